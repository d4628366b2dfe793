/*
 * Reports whether a possibly null activity is neither destroyed nor finishing.
 */
package com.youdao.aladdin.im.utils

import android.app.Activity

fun Activity?.isActivityActive(): Boolean {
    return null != this && this.isDestroyed.not() && this.isFinishing.not()
}
