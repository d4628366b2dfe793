/*
 * Stand-in for the maker's ydinternet library (com.youdao.ydinternet), which no file of the tree
 * holds: the request queue's set-up and the listener its requests report to.
 */
package com.youdao.ydinternet;

import android.content.Context;

import com.youdao.ydvolley.VolleyError;

public class VolleyManager {
    private static Context context;

    public interface Listener<T> {
        void onSuccess(T response);

        void onError(VolleyError error);
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
