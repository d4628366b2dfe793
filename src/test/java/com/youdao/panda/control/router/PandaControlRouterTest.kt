/*
 * Checks the two intents PandaControlRouter builds after init. The control-page intent targets
 * ControlActivity and carries the device id, child id and resolution URL under separate extra
 * keys. The wrong-info intent targets WrongInfoActivity and carries the message id.
 */
package com.youdao.panda.control.router

import android.app.Application
import com.youdao.panda.control.activity.ControlActivity
import com.youdao.panda.control.activity.WrongInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Panda control overview (job 36) as the home page reaches it: the router's intents. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PandaControlRouterTest {

    @Test
    fun controlPageIntentKeepsTheDeviceAndTheChildApart() {
        val app = RuntimeEnvironment.getApplication()
        val router = PandaControlRouter()
        // The router is initialised with the application before any of its intent methods are
        // used, and the test keeps that order.
        router.init(app)

        val intent = router.getOpenControlPageIntent(app, "hid-1", "child-1", "https://c.example/res")
        assertEquals(ControlActivity::class.java.name, intent.component!!.className)
        // Distinct values for hid and childId make any swap of the two arguments fail one of these
        // checks.
        assertEquals("hid-1", intent.getStringExtra("hid"))
        assertEquals("child-1", intent.getStringExtra("childId"))
        assertEquals("https://c.example/res", intent.getStringExtra("ques_resolution"))

        val wrong = router.openWrongInfoPage(app, "msg-7")
        assertEquals(WrongInfoActivity::class.java.name, wrong.component!!.className)
        assertEquals("msg-7", wrong.getStringExtra("mesId"))
    }
}
