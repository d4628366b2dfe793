/*
 * Stand-in for the maker's ydinternet library (com.youdao.ydinternet), which no file of the tree
 * holds: a response body with its headers.
 */
package com.youdao.ydinternet;

import org.apache.http.Header;

public class YDNetworkResponse {
    private final byte[] data;
    private final Header[] headers;

    public YDNetworkResponse(byte[] data, Header[] headers) {
        this.data = data;
        this.headers = headers;
    }

    public byte[] getData() {
        return data;
    }

    public Header[] getHeaders() {
        return headers;
    }
}
