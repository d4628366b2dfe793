/*
 * Lets any object start a simple transit launch, using its own hashCode() as the clientCode.
 */
@file:JvmName("ActivityUtilsKt")

package com.youdao.scan.utils

import android.content.Context

fun <T : Any> T.startActivityForResultSimple(context: Context, requestCode: Int, activityResultCallback: ActivityResultCallback){
    ActivityUtils.startActivitySimple(context, hashCode(), requestCode, activityResultCallback)
}
