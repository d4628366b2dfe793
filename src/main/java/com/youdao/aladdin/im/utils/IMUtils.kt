/*
 * Stores call and chat state for the IM feature as keyed values in PreferenceUtil and sets up the
 * RTC video manager. Each value has an update method that writes it and usually a getter that
 * reads it back with a fixed default. Timestamps are stored as the current time in ms and read
 * back as 0 when never set. Two of the flags are read only together, through showNoticeGuide.
 */
package com.youdao.aladdin.im.utils

import android.content.Context
import android.net.Uri

import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.activity.VideoAndAudioActivity
import com.youdao.im.nertc.YoudaoRTCVideoManager
import com.youdao.luna.businessbase.utils.PreferenceUtil

object IMUtils {
    private const val CALL_RECORD_TIME_KEY = "CALL_RECORD_TIME_KEY"
    private const val IM_RECORD_TIME_KEY = "IM_RECORD_TIME_KEY"
    private const val TUTORING_RETURN_STATE_KEY = "TUTORING_RETURN_STATE_KEY"
    private const val CALL_CHILD_YID_KEY = "CALL_CHILD_YID_KEY"
    private const val CALL_PRODUCT_KEY = "CALL_PRODUCT_KEY"
    private const val FIRST_CALL_PAGE_KEY = "FIRST_CALL_PAGE_KEY"
    private const val SET_PERMISSION_KEY = "SET_PERMISSION_KEY"
    private const val MISS_CALL_KEY = "MISS_CALL_KEY"
    const val CALL_REJECT_KEY = 2

    fun updateCallRecordTime() {
        PreferenceUtil.putLong(CALL_RECORD_TIME_KEY, System.currentTimeMillis())
    }

    fun getCallRecordTime(): Long {
        return PreferenceUtil.getLong(CALL_RECORD_TIME_KEY, 0)
    }

    fun updateIMHistoryTime() {
        PreferenceUtil.putLong(IM_RECORD_TIME_KEY, System.currentTimeMillis())
    }

    fun getIMHistoryTime(): Long {
        return PreferenceUtil.getLong(IM_RECORD_TIME_KEY, 0)
    }

    fun updateReturnState(state: Boolean) {
        PreferenceUtil.putBoolean(TUTORING_RETURN_STATE_KEY, state)
    }

    /**
     * Reads true until updateReturnState has stored a value.
     */
    fun getReturnState(): Boolean {
        return PreferenceUtil.getBoolean(TUTORING_RETURN_STATE_KEY, true)
    }

    fun updateCallChildYId(childYId: String?) {
        PreferenceUtil.putString(CALL_CHILD_YID_KEY, childYId)
    }

    /**
     * Returns an empty string when nothing has been stored.
     */
    fun getCallChildYId(): String {
        return PreferenceUtil.getString(CALL_CHILD_YID_KEY, "")
    }

    fun updateCallProduct(product: String?) {
        PreferenceUtil.putString(CALL_PRODUCT_KEY, product)
    }

    fun getCallProduct(): String {
        return PreferenceUtil.getString(CALL_PRODUCT_KEY, "")
    }

    /**
     * Writes the flag that showNoticeGuide reads; no getter of its own reads it.
     */
    fun updateLoadCallPage(first: Boolean) {
        PreferenceUtil.putBoolean(FIRST_CALL_PAGE_KEY, first)
    }

    fun updatePermissionState(permission: Boolean) {
        PreferenceUtil.putBoolean(SET_PERMISSION_KEY, permission)
    }

    fun getPermissionState(): Boolean {
        return PreferenceUtil.getBoolean(SET_PERMISSION_KEY, false)
    }

    /**
     * Read only through showNoticeGuide.
     */
    fun updateMissCall(missCall: Boolean) {
        PreferenceUtil.putBoolean(MISS_CALL_KEY, missCall)
    }

    /**
     * True only when the first-call-page flag is still true (its default) and a missed call has
     * been stored as true. For example, after updateMissCall(true) with no updateLoadCallPage call
     * it returns true, and a later updateLoadCallPage(false) makes it false.
     */
    fun showNoticeGuide(): Boolean {
        return PreferenceUtil.getBoolean(FIRST_CALL_PAGE_KEY, true)
                && PreferenceUtil.getBoolean(MISS_CALL_KEY, false)
    }

    /**
     * Initialises the RTC manager only if getInstance returns one. It then passes the call
     * activity for both activity arguments, the launcher icon for both icon arguments, and a ring
     * URI built from the app's raw resource hardware_call_ring.
     */
    fun configRTC(context: Context) {
        val youdaoRTCVideoManager = YoudaoRTCVideoManager.getInstance()
        youdaoRTCVideoManager?.init(context)
        val uri =
            Uri.parse(("android.resource://" + context.packageName).toString() + "/raw/hardware_call_ring")
        youdaoRTCVideoManager?.configNERtc(
            context,
            VideoAndAudioActivity::class.java,
            VideoAndAudioActivity::class.java,
            R.drawable.ic_launcher_wisdom,
            R.drawable.ic_launcher_wisdom,
            uri
        )
    }
}
