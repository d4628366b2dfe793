/*
 * Opens the pen real-time word page for a pen built from a DeviceInfo in which only the serial
 * varies, using the page's static starter and replaying the started intent into a real activity. A
 * non-empty serial keeps the page open after setup; an empty one finishes it and shows a toast.
 */
package com.youdao.wisdom.ydpen

import android.app.Application
import com.youdao.wisdom.Wisdom2TestEnv
import com.youdao.wisdom.services.bean.DeviceInfo
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Pen real-time word display (job 43): the page opens for the chosen pen and checks its owner first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YDPenRealTimeWordActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Each call starts the environment again and consumes the next started intent from the
     * application's shadow.
     */
    private fun open(sn: String): YDPenRealTimeWordActivity {
        val app = Wisdom2TestEnv.start()
        // Only the serial changes between tests; the other values are fixed sample data.
        val pen = YDPenInfo(DeviceInfo("hid-1", "yid-1", "YDP-1", "dictpen", sn, "", "pen", "1.0", false, true))
        YDPenRealTimeWordActivity.goYDPenRealTimeWordActivity(app, pen, "https://pen.example/wordbook", "")
        return Robolectric.buildActivity(YDPenRealTimeWordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun theChosenPenKeepsThePageOpen() {
        assertFalse(open("SN-1").isFinishing)
    }

    @Test
    fun aPenWithoutASerialClosesThePage() {
        assertTrue(open("").isFinishing)
        // The exact toast text is compared.
        assertEquals("没有对应的设备待连接", ShadowToast.getTextOfLatestToast())
    }
}
