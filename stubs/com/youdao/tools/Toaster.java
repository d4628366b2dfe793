/*
 * Stand-in for the maker's tools library (com.youdao.tools), which no file of the tree holds:
 * short toasts.
 */
package com.youdao.tools;

import android.content.Context;
import android.widget.Toast;

public class Toaster {
    public static void showMsg(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
