/*
 * Stand-in for the maker's ydvolley library (com.youdao.ydvolley), which no file of the tree
 * holds: a failed request, with the response when one came back.
 */
package com.youdao.ydvolley;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError(String message, NetworkResponse networkResponse) {
        super(message);
        this.networkResponse = networkResponse;
    }
}
