/*
 * Implements the module router contract for the control module by forwarding each request to a
 * static start or intent factory on the matching activity. openControlPage launches
 * ControlActivity directly. The other open methods only build and return an Intent, so the caller
 * must start it. init does nothing, so no method depends on it being called first.
 */
package com.youdao.panda.control.router

import android.content.Context
import android.content.Intent

import com.youdao.luna.router.provider.ModulePandaControlRouter
import com.youdao.panda.control.activity.AppInstallManageActivity
import com.youdao.panda.control.activity.ControlActivity
import com.youdao.panda.control.activity.LongUseActivity
import com.youdao.panda.control.activity.PandaAccountSwitchActivity
import com.youdao.panda.control.activity.UseApplyActivity
import com.youdao.panda.control.activity.WrongInfoActivity

class PandaControlRouter : ModulePandaControlRouter {

    override fun init(context: Context) {

    }

    override fun openControlPage(context: Context, hid: String, childYid: String, quesResolution: String) {
        ControlActivity.start(context, hid, childYid, quesResolution)
    }

    override fun getOpenControlPageIntent(context: Context, hid: String, childYid: String, quesResolution: String): Intent {
        return ControlActivity.getIntent(context, childYid, hid, quesResolution)
    }

    /**
     * Only builds the WrongInfoActivity intent for mesId and starts nothing.
     */
    override fun openWrongInfoPage(context: Context, mesId: String): Intent {
        return WrongInfoActivity.startIntent(context, mesId)
    }

    override fun openUseApplyPage(context: Context, applyId: String, hid: String): Intent {
        return UseApplyActivity.startIntent(context, applyId, hid)
    }

    override fun openLongUsePage(context: Context, appName: String, nickName: String): Intent {
        return LongUseActivity.startIntent(context, appName, nickName)
    }

    override fun openAppInstallControlPage(context: Context, hid: String): Intent {
        // Passes a fixed "2" to the intent factory ahead of hid.
        return AppInstallManageActivity.startIntent(context, "2", hid)
    }

    override fun openAccountSwitchPage(context: Context, applyId: Int): Intent {
        return PandaAccountSwitchActivity.startIntent(context, applyId)
    }

}
