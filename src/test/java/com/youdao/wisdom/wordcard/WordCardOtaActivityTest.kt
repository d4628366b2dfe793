/*
 * Opens the firmware update page from the intent WisdomWordCardPlusMessenger builds for a card id,
 * serial and firmware path, with no card connected. setUp starts the environment and gives
 * WordCardManager the application before each test. With a real file, creating the page starts the
 * scan screen for a result and shows the failure panel with its retry button; with a path to no
 * file, the page finishes during setup.
 */
package com.youdao.wisdom.wordcard

import android.app.Application
import android.view.View
import com.youdao.wisdom.R
import com.youdao.wisdom.Wisdom2TestEnv
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger
import com.youdao.wordcard.sdk.WordCardManager
import com.youdao.wordcard.ui.WordCardBleScanActivity
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Word-card Plus OTA (job 25): the page the messenger opens for a firmware file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCardOtaActivityTest {

    /**
     * Set in setUp and shared by both tests for file paths and intents.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = Wisdom2TestEnv.start()
        WordCardManager.initContext(app)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun withNoCardConnectedTheUpdateAsksForTheScanScreenAndShowsRetry() {
        // A small file under filesDir, so the path passed in exists; its content is not checked.
        val ota = File(app.filesDir, "system.ufw").apply { writeText("firmware") }
        val intent = WisdomWordCardPlusMessenger.getWordCardOtaIntent(app, "yid-1", "SN-1", ota.absolutePath)

        val activity = Robolectric.buildActivity(WordCardOtaActivity::class.java, intent).setup().get()

        // The scan screen is started for a result, with the request code checked below.
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WordCardBleScanActivity::class.java.name, next.intent.component?.className)
        assertEquals(WordCardOtaActivity.REQUEST_CODE_4_BLE_CONNECT_AND_OTA, next.requestCode)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_oat_failure).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_fail_and_retry).visibility)
    }

    @Test
    fun aFirmwareFileThatIsNotThereClosesThePage() {
        // Nothing is written at this path, so it names no existing file.
        val intent = WisdomWordCardPlusMessenger.getWordCardOtaIntent(
            app, "yid-1", "SN-1", File(app.filesDir, "missing.ufw").absolutePath
        )

        val activity = Robolectric.buildActivity(WordCardOtaActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
    }
}
