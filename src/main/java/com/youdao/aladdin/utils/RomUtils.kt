package com.youdao.aladdin.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import java.util.Locale

/**
 * Tells the phone makers' systems apart: the call notification and the set-up guide differ per ROM.
 */
object RomUtils {

    private fun manufacturer(): String = (Build.MANUFACTURER ?: "").lowercase(Locale.ROOT)

    @SuppressLint("PrivateApi")
    private fun systemProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as? String
    } catch (e: Exception) {
        null
    }

    private fun hasPackage(context: Context, vararg packages: String): Boolean = packages.any {
        try {
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Xiaomi's MIUI (or a Xiaomi phone). */
    @JvmStatic
    fun isMiuiRom(): Boolean =
        !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name")) || manufacturer() == "xiaomi"

    /** Huawei's EMUI / HarmonyOS (or an Honor phone). */
    @JvmStatic
    fun isHuaweiRom(): Boolean =
        manufacturer() == "huawei" || manufacturer() == "honor" ||
            !TextUtils.isEmpty(systemProperty("ro.build.version.emui"))

    /** An OPPO-family phone (OPPO, realme, OnePlus) that runs the maker's push service. */
    @JvmStatic
    fun supportOPPOPush(context: Context): Boolean =
        manufacturer() in setOf("oppo", "realme", "oneplus") && hasPackage(context, "com.coloros.mcs", "com.heytap.mcs")

    /** A vivo phone that runs the maker's push service. */
    @JvmStatic
    fun supportVivoPush(context: Context): Boolean =
        manufacturer() == "vivo" && hasPackage(context, "com.vivo.pushservice", "com.vivo.abe")

    /** A Huawei-family phone, whose HMS push channel is used. */
    @JvmStatic
    fun supportHuaweiPush(): Boolean = isHuaweiRom()
}
