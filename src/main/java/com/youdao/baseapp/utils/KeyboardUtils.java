/*
 * Shows or hides the soft keyboard for a view by passing the view to the luna KeyboardUtils; a
 * null view makes every call do nothing.
 */
package com.youdao.baseapp.utils;

import android.content.Context;
import android.view.View;

/**
 * Soft keyboard helpers, done by com.youdao.luna.businessbase.utils.KeyboardUtils.
 */
public class KeyboardUtils {

    public static void showSoftKeyBoard(Context context, View view) {
        if (view != null) {
            com.youdao.luna.businessbase.utils.KeyboardUtils.showKeyboard(view);
        }
    }

    public static void requestFocusAndShowSoftKeyBoard(Context context, View view) {
        if (view != null) {
            // Focusability, including in touch mode, is set first because requestFocus does not
            // succeed on a view that cannot take focus, so the view holds focus when the keyboard
            // is shown.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            com.youdao.luna.businessbase.utils.KeyboardUtils.showKeyboard(view);
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (view != null) {
            com.youdao.luna.businessbase.utils.KeyboardUtils.hideKeyboard(view);
        }
    }
}
