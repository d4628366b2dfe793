package com.youdao.jssdk.jsbridge.handler;

import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.jsbridge.entity.Message;

/**
 * Handles one page call. The manager that received the call is set before {@link #handle} runs,
 * so the handler answers through {@code mYdkManager.response(message, ...)}.
 */
public abstract class BaseJsHandler {

    protected YDKManager mYdkManager;

    public void setYdkManager(YDKManager ydkManager) {
        this.mYdkManager = ydkManager;
    }

    public abstract void handle(Message message);
}
