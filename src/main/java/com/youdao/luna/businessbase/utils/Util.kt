/*
 * Provides the current local time as a formatted string, which LogHelper uses as the date stamp on
 * events, and reads the device serial number.
 */
package com.youdao.luna.businessbase.utils

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.util.Log
import androidx.annotation.RequiresPermission
import java.text.SimpleDateFormat
import java.util.Date

object Util {

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun getCurrentTimeFormat(): String {
        // Produces 19 characters in the yyyy-MM-dd HH:mm:ss pattern, with a 24-hour clock and the
        // default time zone; each call creates a new formatter, so no SimpleDateFormat is shared
        // between calls.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    fun getSerial(): String? {
        try {
            // From Android O the serial comes from Build.getSerial, which needs READ_PHONE_STATE
            // and may throw SecurityException; any exception is logged and null is returned.
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                return Build.getSerial()
            } else if (VERSION.SDK_INT < VERSION_CODES.O) {
                return Build.SERIAL
            }
        } catch (e: java.lang.Exception) {
            Log.d("getSerial", "getSerial ${e.message}")
        }
        return null
    }
}
