/*
 * Reports whether the app may draw overlay windows, choosing a check by SDK level. Below 23 it
 * reaches the app-ops service through reflection. From 23 up to, but not including, O it asks
 * Settings.canDrawOverlays. From O on it queries AppOpsManager directly. Any exception in the
 * reflective path ends in false.
 */
package com.youdao.aladdin.im.utils

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process
import android.provider.Settings

fun checkFloatPermission(context: Context): Boolean {
    if (Build.VERSION.SDK_INT < 23) {
        try {
            val cls = Class.forName("android.content.Context")
            val declaredField = cls.getDeclaredField("APP_OPS_SERVICE")
            declaredField.isAccessible = true
            // The field is static, so the receiver passed to get is ignored. A value that is not a
            // String returns false at once.
            val serviceName = declaredField.get(cls) as? String ?: return false
            val appOps = cls.getMethod("getSystemService", String::class.java).invoke(context, serviceName)
            val opsClass = Class.forName("android.app.AppOpsManager")
            val modeAllowedField = opsClass.getDeclaredField("MODE_ALLOWED")
            modeAllowedField.isAccessible = true
            val checkOp = opsClass.getMethod(
                    "checkOp",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
            )
            // opcode 24 is OP_SYSTEM_ALERT_WINDOW
            val result = checkOp.invoke(appOps, 24, Binder.getCallingUid(), context.packageName) as Int
            // MODE_ALLOWED is also read through reflection. Only an exact match counts as granted,
            // and every other mode gives false.
            return result == modeAllowedField.getInt(opsClass)
        } catch (e: Exception) {
        }
    } else {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Settings.canDrawOverlays(context)
        } else {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val value = ops.checkOpNoThrow(
                    AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                    Process.myUid(),
                    context.packageName
            )
            return value == AppOpsManager.MODE_ALLOWED
        }
    }
    // Reached only when the reflective branch throws, because the empty catch block swallows the
    // exception.
    return false
}
