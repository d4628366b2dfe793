/*
 * Stand-in for the maker's ydvolley library (com.youdao.ydvolley), which no file of the tree
 * holds: a failed request.
 */
package com.youdao.ydvolley;

public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }
}
