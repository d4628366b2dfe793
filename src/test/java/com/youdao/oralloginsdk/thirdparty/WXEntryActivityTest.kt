/*
 * Feeds a WeChat SendAuth answer straight into WXEntryActivity.onResp when no binding has asked
 * for one. It checks that WXLoginManager keeps nothing and that the activity closes.
 */
package com.youdao.oralloginsdk.thirdparty

import android.app.Application
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** WeChat's answer (job 38): kept for the binding screen only when a binding asked for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WXEntryActivityTest {

    @Test
    fun anAnswerNoBindingAskedForIsNotKept() {
        // WXLoginManager state outlives a single test, so it is cleared before the answer arrives.
        WXLoginManager.clean()
        // create() alone is enough here, since onResp is called directly.
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()

        activity.onResp(SendAuth.Resp().apply { code = "wx-code" })

        assertNull(WXLoginManager.getResponse())
        assertTrue(activity.isFinishing)
    }
}
