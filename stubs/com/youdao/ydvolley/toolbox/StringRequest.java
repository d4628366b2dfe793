/*
 * Stand-in for the maker's ydvolley library (com.youdao.ydvolley), which no file of the tree
 * holds: a GET request whose body is read as text. Nothing here runs requests: its listeners
 * are never called.
 */
package com.youdao.ydvolley.toolbox;

import com.youdao.ydvolley.Response;

public class StringRequest {

    private final String url;
    private final Response.Listener<String> listener;
    private final Response.ErrorListener errorListener;
    private Object tag;

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
