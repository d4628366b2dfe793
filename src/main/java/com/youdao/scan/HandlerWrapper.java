/*
 * Wraps an IHandler with a random UUID key fixed at construction; handle simply delegates, and
 * ScanDispatcher uses the key for routing.
 */
package com.youdao.scan;

import com.youdao.api.scan.IHandler;

import java.util.UUID;

public class HandlerWrapper implements IHandler {
    private final IHandler iHandler;
    private final String key = UUID.randomUUID().toString();

    public HandlerWrapper(IHandler iHandler) {
        this.iHandler = iHandler;
    }

    @Override
    public final boolean handle(String result) {
        return iHandler.handle(result);
    }

    public String getKey() {
        return key;
    }
}
