package com.youdao.djt.base.utils

import android.content.Context
import android.text.TextUtils
import androidx.annotation.StringRes

/**
 * Toasts through utilcode's ToastUtils (set up by Utils.init in initContext); empty text shows
 * nothing.
 */
object ToastUtils {

    @JvmStatic
    fun showShort(text: CharSequence?) {
        if (TextUtils.isEmpty(text)) return
        com.blankj.utilcode.util.ToastUtils.showShort(text)
    }

    @JvmStatic
    fun showLong(text: CharSequence?) {
        if (TextUtils.isEmpty(text)) return
        com.blankj.utilcode.util.ToastUtils.showLong(text)
    }

    @JvmStatic
    fun show(context: Context, @StringRes resId: Int) {
        showShort(context.getString(resId))
    }
}
