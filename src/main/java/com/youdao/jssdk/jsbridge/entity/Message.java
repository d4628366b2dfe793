package com.youdao.jssdk.jsbridge.entity;

import com.google.gson.JsonObject;

/**
 * One call from the page: the handler it names, the id its reply goes back under (null when the
 * page wants none) and its arguments.
 */
public class Message {

    public String handlerName;

    public String callbackId;

    public JsonObject data;

    public Message() {
    }

    public Message(String handlerName, String callbackId, JsonObject data) {
        this.handlerName = handlerName;
        this.callbackId = callbackId;
        this.data = data;
    }
}
