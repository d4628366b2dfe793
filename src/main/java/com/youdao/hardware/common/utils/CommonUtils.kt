/*
 * Top-level helpers for date strings, dp/px conversion, the soft keyboard, string-list JSON and
 * view bounds, most of them also exposed as an extension on their first argument that forwards to
 * the plain function.
 */
package com.youdao.hardware.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray

@SuppressLint("SimpleDateFormat")
@Throws(ParseException::class)
fun date2Stamp(s: String?, format: String): Long {
    // Builds a new SimpleDateFormat per call, using the default locale and time zone, and returns
    // epoch milliseconds; text that does not match format throws ParseException.
    return SimpleDateFormat(format).parse(s).time
}
/**
 * 将时间戳转为时间字符串
 * 格式为用户要求自己价格的格式
 */
@SuppressLint("SimpleDateFormat")
fun stamp2Date(format: String, date: Long): String {
    return SimpleDateFormat(format).format(Date(date))
}

fun dp2px(dp: Int): Int {
    // Uses the system display metrics rather than a context, and truncates: 10 dp at density 2.75
    // gives 27.5, returned as 27.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

fun px2dp(context: Context, pxValue: Int): Int {
    val scale: Float = context.getResources()
            .getDisplayMetrics().density
    // Adds 0.5 to round: 100 px at density 3 gives 33.33 + 0.5 = 33.83, returned as 33.
    return (pxValue / scale + 0.5f).toInt()
}

fun showSoftKeyboard(etInput: EditText, context: Context) {
    // Focus comes first so the input method targets this field.
    etInput.requestFocus()
    val inputManager: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT)
}

fun hideSoftKeyboard(editText: EditText?, context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(editText?.windowToken, 0)
}

fun json2List(jsonList: String): MutableList<String> {
    // Blank input returns an empty list without calling Gson.
    if (jsonList.isBlank()) {
        return ArrayList()
    }
    return Gson().fromJson(jsonList, object : TypeToken<MutableList<String>>() {}.type)
}

fun <T> list2Json(list: List<T>): String {
    return JSONArray(list).toString()
}

/**
 * 获取View在窗口中的位置
 */
fun getViewLocation(view: View): IntArray {
    // Slots hold left, top, right, bottom in window coordinates; a view at (10, 20) sized 100 by
    // 50 gives [10, 20, 110, 70].
    val coords = IntArray(4)
    view.getLocationInWindow(coords)
    coords[2] = coords[0] + (view.right - view.left)
    coords[3] = coords[1] + (view.bottom - view.top)
    return coords
}

/*
 * Callers use these helpers both as plain functions and as extensions on their first argument; the extension
 * forms forward to the plain ones.
 */
@JvmName("dp2pxOf")
fun Int.dp2px(): Int = dp2px(this)

/**
 * Each extension compiles to a static method whose first parameter is its receiver, which is the
 * same JVM signature as the plain function, so a distinct JVM name is needed.
 */
@JvmName("px2dpOf")
fun Context.px2dp(pxValue: Int): Int = px2dp(this, pxValue)

@JvmName("showSoftKeyboardOf")
fun EditText.showSoftKeyboard(context: Context) = showSoftKeyboard(this, context)

@JvmName("hideSoftKeyboardOf")
fun EditText?.hideSoftKeyboard(context: Context) = hideSoftKeyboard(this, context)

@JvmName("getViewLocationOf")
fun View.getViewLocation(): IntArray = getViewLocation(this)

@JvmName("json2ListOf")
fun String.json2List(): MutableList<String> = json2List(this)

@JvmName("list2JsonOf")
fun <T> List<T>.list2Json(): String = list2Json(this)
