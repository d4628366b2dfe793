/*
 * Stand-in for the maker's material widgets (com.youdao.ydmaterial), which are not in the tree:
 * unit conversion.
 */
package com.youdao.ydmaterial.utils;

import android.content.Context;

public class Utils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
