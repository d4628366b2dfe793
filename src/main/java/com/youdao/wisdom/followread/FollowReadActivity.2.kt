package com.youdao.wisdom.followread

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * A non-Activity context has no task to start into, so the settings screen needs a new one.
 */
fun Context.openAppSetting() {
    val intent = Intent()
    if (this !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.data = Uri.parse("package:" + packageName)
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}
