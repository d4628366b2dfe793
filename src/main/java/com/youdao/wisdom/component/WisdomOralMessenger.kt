/*
 * Connects the oral-correction module to the app through one lazily created instance. The module
 * reads the app mode from it in two ways: synchronously from the locally stored value, or through
 * a server lookup that answers by callback. It also calls this instance to open login, mode
 * switching, the supported question types page and video playback. Page addresses come from the
 * default preference store, with a fallback when a key is absent.
 */
package com.youdao.wisdom.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.youdao.api.oralsdk.IOralSupporter
import com.youdao.api.oralsdk.OralSdkMessenger
import com.youdao.api.oralsdk.SwitchMode
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.wisdom.ModeSwitchActivity
import com.youdao.wisdom.SimplePGCVideoPlayActivity
import com.youdao.wisdom.SupportTypeActivity
import com.youdao.wisdom.utils.getAppModeFromServer
import com.youdao.wisdom.utils.getAppModeLocal
import com.youdao.wisdombase.base.Preference

/**
 * The app's side of the oral-correction module: the app mode, login, the mode switch page, the
 * page of supported question types and the configured addresses of the module's pages.
 */
class WisdomOralMessenger private constructor() : OralSdkMessenger() {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance still
         * build one instance.
         */
        private val INSTANCE by lazy { WisdomOralMessenger() }

        @JvmStatic
        fun getInstance(): WisdomOralMessenger = INSTANCE
    }

    override fun getCurrAppMode(): SwitchMode = SwitchMode.convert2SwitchMode(getAppModeLocal() ?: "")

    override fun getCurrAppMode(callback: IOralSupporter.OnGetAppModeCallback) {
        // The server lookup yields a single flag, so only PARENT or STUDENT comes back this way,
        // never any other mode.
        getAppModeFromServer { isParent ->
            callback.onGetAppMode(if (isParent) SwitchMode.PARENT else SwitchMode.STUDENT)
        }
    }

    override fun goToLoginActivity(context: Activity, requestCode: Int, productId: String?) {
        WisdomAccountMessenger.goToLoginActivity(context, productId, requestCode, false, true)
    }

    override fun getSwitchModePageIntent(context: Context): Intent =
        ModeSwitchActivity.getModeSwitchActivityIntent(context, ModeSwitchActivity.FROM_CORRECTION)

    override fun goToSupportType(context: Context) {
        // With no stored address, no page opens; an empty stored string is not caught and still
        // opens one.
        val url = Preference.defaultMMKV().decodeString("correct_oral_type_server_url") ?: return
        NormalWebViewActivity.startActivity(context, SupportTypeActivity::class.java, url, "")
    }

    override fun getOralDetailUrl(): String =
        Preference.defaultMMKV().decodeString("correct_oral_server_url") ?: super.getOralDetailUrl()

    override fun goToPlayVideo(context: Context, targetUrl: String) {
        SimplePGCVideoPlayActivity.startActivity(context, targetUrl)
    }
}
