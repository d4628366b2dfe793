/*
 * Reports a caught throwable to the crash SDK as a custom log tagged with type and carrying its
 * stack trace, marked for immediate upload. Nothing is sent unless e is non-null and type is
 * non-empty, so a call that relies on the default type only logs an error.
 */
package com.youdao.luna.businessbase.statistics

import android.text.TextUtils
import com.uc.crashsdk.export.CrashApi
import com.umeng.umcrash.UMCrash
import com.umeng.umcrash.UMCustomLogInfoBuilder
import timber.log.Timber

object UMHelper {

    @JvmStatic
    fun generateCustomLogUploadNow(e: Throwable?, type: String? = null) {
        if (null != e && !TextUtils.isEmpty(type)) {
            try {
                val customLogInfo =
                    UMCustomLogInfoBuilder(type)
                        .stack(e)
                        .build()
                val addCallbackMessage = arrayListOf("um_umid", "um_action_log")
                customLogInfo.mCallbacks = addCallbackMessage
                customLogInfo.mUploadNow = true
                val crashApi = CrashApi.getInstance()
                // A null instance means the crash SDK has not been set up; the log is then not
                // sent and only an error is written.
                if (null != crashApi) {
                    crashApi.generateCustomLog(customLogInfo)
                } else {
                    Timber.tag(UMCrash::class.java.simpleName).e("CrashApi is null, not init .")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            Timber.tag(UMCrash::class.java.simpleName).e("generate custom log failed ! e is null or type is empty")
        }
    }
}
