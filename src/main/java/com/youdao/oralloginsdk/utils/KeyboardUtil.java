package com.youdao.oralloginsdk.utils;

import com.youdao.baseapp.utils.KeyboardUtils;

/**
 * The app's KeyboardUtils (hideSoftKeyboard) under the name the login widgets use.
 */
public class KeyboardUtil extends KeyboardUtils {
}
