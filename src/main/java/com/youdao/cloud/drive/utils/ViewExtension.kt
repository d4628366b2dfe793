/*
 * Extension helpers for an EditText's soft keyboard and caret, for copying a text view's text to
 * the clipboard with a toast, and for converting dp to pixels; they share no state.
 */
package com.youdao.cloud.drive.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.cloud.drive.R

/**
 * EditText 隐藏键盘
 * */
fun EditText.hideInputKeyboard() {
    val manager = ContextCompat.getSystemService(context, InputMethodManager::class.java)
    // Flags 0 hides the keyboard for this view's window; if the service is missing, nothing
    // happens.
    manager?.hideSoftInputFromWindow(windowToken, 0)

}

/**
 * EditText 显示键盘
 * */
fun EditText.showInputKeyboard(): Boolean {
    val manager = ContextCompat.getSystemService(context, InputMethodManager::class.java)
    // False when the service lookup fails or the system declines to show the keyboard.
    return manager?.showSoftInput(this, 0) == true
}

fun EditText.setCursorToEnd() {
    // Selecting at length() places the caret after the last character.
    setSelection(length())
}

/**
 * 复制到粘贴板
 * */
fun AppCompatTextView.copyToClipboard() {
    val clipboard: ClipboardManager =
        AppContext.context()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label is empty, and the text is read from this view at call time.
    val clip: ClipData = ClipData.newPlainText("", text)
    clipboard.setPrimaryClip(clip)

    // 仅在 Android 12 及以下提示复制成功
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
        ToastUtils.show(
            AppContext.context(),
            AppContext.context().getString(R.string.cloud_drive_share_copy_success)
        )
    }
}


/**
 * dp转px
 * */
fun dp2px(dp: Int): Int {
    // Uses the system display metrics rather than this view's context and truncates: 10 dp at
    // density 2.75 gives 27.5, returned as 27.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
}
