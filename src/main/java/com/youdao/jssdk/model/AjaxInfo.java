package com.youdao.jssdk.model;

import com.google.gson.JsonObject;

/**
 * A request a page asks native code to make: GET or POST to url with data as its parameters.
 */
public class AjaxInfo {

    private String url;
    private String type;
    private JsonObject data;
    private boolean async = true;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public JsonObject getData() {
        return data;
    }

    public boolean isAsync() {
        return async;
    }
}
