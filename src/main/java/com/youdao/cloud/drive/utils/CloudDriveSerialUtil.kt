/*
 * Top-level helpers that format the current time as "yyyy-MM-dd HH:mm:ss" in the default time zone
 * and read the device serial.
 */
package com.youdao.cloud.drive.utils

import android.os.Build
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date

fun getCurrentTimeFormat(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
    Date(
        System.currentTimeMillis()
    )
)

fun getSerial(): String? {
    try {
        val mDeviceId: String
        // Build.getSerial throws SecurityException without the phone-state permission; the
        // exception is logged and null is returned.
        mDeviceId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Build.getSerial()
        } else {
            Build.SERIAL
        }

        return mDeviceId
    } catch (e: Exception) {
        Log.d("getSerial", "getSerial " + e.message)
    }
    return null
}
