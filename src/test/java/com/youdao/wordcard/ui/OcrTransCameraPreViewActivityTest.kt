/*
 * Checks that each of the two word-card managers' getOcrContent starts the camera screen from a
 * page. It also checks that backing out of that screen cancels through the page's listener and
 * leaves the manager able to start it again. The helper openAndLeave runs an open, back, open,
 * back cycle for whichever manager call it is given. It returns how many cancels the listener
 * heard, and each test expects two.
 */
package com.youdao.wordcard.ui

import android.app.Activity
import android.app.Application
import android.view.View
import com.youdao.basejlwapper.listener.ICameraTransListener
import com.youdao.wordcard.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Photo to text for the word-card pages: both managers open the camera screen (jobs 6 and 17), and
 * leaving it tells the page's listener and frees the next call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OcrTransCameraPreViewActivityTest {

    /**
     * The caller must set its manager's context first; one listener serves both openings, so the
     * count adds up over the two back presses.
     */
    private fun openAndLeave(getOcrContent: (Activity, ICameraTransListener) -> Unit): Int {
        var cancelled = 0
        val listener = object : ICameraTransListener {
            override fun onTransparentSuccess(content: String) {}
            override fun onTransparentCancle() { cancelled++ }
        }
        // A plain started Activity acts as the page; Robolectric records the intents it starts
        // instead of launching them.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        getOcrContent(page, listener)
        // nextStartedActivity removes the recorded intent, so the later check reads only the
        // intent from the second call.
        val started = shadowOf(page).nextStartedActivity
        assertEquals(OcrTransCameraPreViewActivity::class.java.name, started.component?.className)

        // The camera screen is built from the captured intent, so it gets whatever extras the
        // manager put in.
        val camera = Robolectric.buildActivity(OcrTransCameraPreViewActivity::class.java, started).setup().get()
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.yd_wordcard_takepicture).visibility)
        assertEquals(View.GONE, camera.findViewById<View>(R.id.ala_tv_title).visibility)
        // The back press must reach onTransparentCancle and also finish the screen.
        camera.onBackPressed()
        assertTrue(camera.isFinishing)

        // The next call opens the camera again.
        getOcrContent(page, listener)
        assertEquals(OcrTransCameraPreViewActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        // This screen is built from the first captured intent, not the second; its back press
        // gives the second cancel.
        Robolectric.buildActivity(OcrTransCameraPreViewActivity::class.java, started).setup().get().onBackPressed()
        return cancelled
    }

    @Test
    fun plusCardsPhotoScreenOpensAndCancels() {
        com.youdao.wordcard.sdk.WordCardManager.initContext(RuntimeEnvironment.getApplication())
        assertEquals(2, openAndLeave { a, l -> com.youdao.wordcard.sdk.WordCardManager.getOcrContent(a, l) })
    }

    @Test
    fun firstCardsPhotoScreenOpensAndCancels() {
        com.torvora.wordcard.blelibrary.WordCardManager.initContext(RuntimeEnvironment.getApplication())
        assertEquals(2, openAndLeave { a, l -> com.torvora.wordcard.blelibrary.WordCardManager.getOcrContent(a, l) })
    }
}
