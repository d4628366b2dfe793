/*
 * Builds the upgrade intent from the manager and starts the upgrade activity with it, checking
 * that the given title is shown, the progress bar starts at 0 and the screen stays open while no
 * card answers.
 */
package com.torvora.wordcard.blelibrary.ui

import android.app.Application
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import com.torvora.wordcard.blelibrary.R
import com.torvora.wordcard.blelibrary.WordCardManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Gen-1 OTA (job 7): the manager's upgrade intent opens the upgrade screen, which waits for the card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeDataActivityTest {

    @Test
    fun localOtaIntentOpensTheUpgradeScreenWithItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        WordCardManager.initContext(app)
        // The title passed here is the text the screen is expected to show.
        val intent = WordCardManager.getLocalStartOTAIntent(app, "yid-1", "SN-1", "/sdcard/fw.ufw", "正在升级", false)

        val activity = Robolectric.buildActivity(UpgradeDataActivity::class.java, intent).setup().get()
        // Runs work posted to the main looper during setup before asserting.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("正在升级", activity.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        assertEquals(0, activity.findViewById<ProgressBar>(R.id.rpb_dialog_progress).progress)
        assertFalse(activity.isFinishing)
    }
}
