/*
 * Treats the receiver as dp and returns pixels from the system display metrics, so 8f at density 2
 * gives 16f.
 */
package com.youdao.wisdom.utils

import android.content.res.Resources
import android.util.TypedValue

fun Float.toDp(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}
