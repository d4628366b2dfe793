/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager taken from the given
 * view's context. Each call does nothing if that service is unavailable.
 */
package com.youdao.luna.businessbase.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method shows the keyboard for the focused
            // view.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
        Log.d("KeyboardUtils", "showKeyboard");
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to a window for the hide
            // to take effect.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        Log.d("KeyboardUtils", "hideKeyboard");
    }

    public static void toggleSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // With flags of 0, the toggle is neither forced nor implicit-only. The view serves
            // only to reach the service.
            imm.toggleSoftInput(0, 0);
        }
    }
}
