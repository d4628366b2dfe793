/*
 * Null-safe check on an Activity; null, destroyed or finishing counts as inactive.
 */
package com.youdao.oralloginsdk.utils

import android.app.Activity

fun Activity?.isActivityActive(): Boolean {
    return !(this == null || isDestroyed || isFinishing)
}
