/*
 * Stand-in for the maker's ydvolley library (com.youdao.ydvolley), which no file of the tree
 * holds: the callbacks of a request.
 */
package com.youdao.ydvolley;

public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
