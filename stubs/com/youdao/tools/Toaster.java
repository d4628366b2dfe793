/*
 * Stand-in for the maker's tools library (com.youdao.tools), which is not in the tree: short
 * toasts.
 */
package com.youdao.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class Toaster {

    public static void showMsg(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
