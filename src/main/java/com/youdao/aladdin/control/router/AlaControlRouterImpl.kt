/*
 * Implements the ModuleAlaControlRouter provider by forwarding each navigation request to the
 * start helpers of ScreenForbiddenActivity or AlaControlListActivity, passing the context and
 * identifiers through unchanged.
 */
package com.youdao.aladdin.control.router

import android.content.Context
import android.content.Intent

import com.youdao.aladdin.control.activity.AlaControlListActivity
import com.youdao.aladdin.control.activity.ScreenForbiddenActivity
import com.youdao.luna.router.provider.ModuleAlaControlRouter

class AlaControlRouterImpl : ModuleAlaControlRouter {

    override fun openScreenForbiddenPage(
        context: Context,
        childId: String,
        hid: String,
        sceneId: String
    ) {
        ScreenForbiddenActivity.start(context, childId, hid, sceneId)
    }

    override fun openControlPage(context: Context, hId: String, childId: String) {
        AlaControlListActivity.start(context, hId, childId)
    }

    /**
     * Returns the Intent built by AlaControlListActivity.startIntent without launching it, so the
     * caller decides when and how to start it.
     */
    override fun openControlIntent(context: Context, hId: String, childId: String): Intent {
        return AlaControlListActivity.startIntent(context, hId, childId)
    }

    override fun init(context: Context) {
    }
}
