/*
 * Checks that the intent from WordCardManager.getScanAndConnectDeviceIntent opens
 * WordCardBleScanActivity, which shows its scan title once pending main-thread work has run.
 */
package com.youdao.wordcard.ui

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.youdao.wordcard.sdk.R
import com.youdao.wordcard.sdk.WordCardManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Plus scan and connect (job 10): the manager's intent opens the device scan screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCardBleScanActivityTest {

    @Test
    fun scanIntentOpensTheScanScreen() {
        val app = RuntimeEnvironment.getApplication()
        WordCardManager.initContext(app)
        // The last argument is an empty string; the screen still opens and sets its title.
        val intent = WordCardManager.getScanAndConnectDeviceIntent(app, "yid-1", "parent", "SN-1", "")

        val activity = Robolectric.buildActivity(WordCardBleScanActivity::class.java, intent).setup().get()
        // Runs posted work, so a title set after setup is in place before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("设备扫描", activity.findViewById<TextView>(R.id.ala_tv_title).text.toString())
    }
}
