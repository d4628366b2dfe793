/*
 * Sets up app-wide services at process start. Preference is initialised first, and log debugging
 * is turned off before YdLog.init.
 */
package com.youdao.wisdom

import android.app.Application
import com.umeng.commonsdk.UMConfigure
import com.youdao.baseapp.AppContext
import com.youdao.log.LogConfig
import com.youdao.log.YdLog
import com.youdao.wisdom.permission.PermissionBridge
import com.youdao.wisdom.services.ApiMonitorRegister
import com.youdao.wisdombase.base.Preference

class WisdomApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Preference.initialize(this)
        NewArchHelper.onCreate(this)
        ApiMonitorRegister.init()
        LogConfig.setDebug(false)
        YdLog.init(this)
        // The Umeng pre-init comes just before initAfterPrivacyAgree, which runs on every start
        // with no check here.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", AppContext.agent().vendor())
        NewArchHelper.initAfterPrivacyAgree()
        PermissionBridge.init()
    }
}
