/*
 * Stand-in for the maker's ydvolley library (com.youdao.ydvolley), which no file of the tree
 * holds: the status and body of an HTTP response.
 */
package com.youdao.ydvolley;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
