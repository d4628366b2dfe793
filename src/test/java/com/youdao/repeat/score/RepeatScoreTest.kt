/*
 * Runs a scoring session against a service host that cannot be reached. It checks that the
 * listener first hears the recording start and later gets a NETWORK_INVALID error. The error is
 * stored in a field, and the test polls for it for up to a minute, draining the main looper each
 * round so callbacks posted there can run.
 */
package com.youdao.repeat.score

import android.app.Application
import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepeatScoreTest {

    @Test
    fun scoringAgainstAnUnreachableServiceRecordsAndReportsANetworkError() {
        val app: Application = RuntimeEnvironment.getApplication()
        // the test service's host (*.example) does not resolve
        RepeatScore.init(app, object : RepeatScore.Bridge {
            override fun serverKey() = RepeatScore.ServerKey("YOUR_APP_KEY", "YOUR_APP_SECRET", false)
        })
        val events = mutableListOf<String>()
        val session = RepeatScore.start(app, "good morning", object : RepeatListener {
            override fun onStartRecording() { events.add("start") }
            override fun onFinishedRecording() { events.add("finished") }
            override fun onVolumeChanged(percent: Float) {}
            override fun onSuccess(result: String, isLast: Boolean, file: File?) { events.add("success") }
            override fun onError(error: RepeatError, throwable: Throwable?) {
                events.add("error")
                errorHolder = error
            }
        })
        val end = System.currentTimeMillis() + 60000
        // The loop stops as soon as onError has stored a value or 60000 ms have passed. The 20 ms
        // sleep gives background threads time to progress between drains.
        while (errorHolder == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The session is cancelled before the asserts, so recording stops even when an assert
        // fails.
        session.cancel()
        assertEquals("start", events.first())
        assertEquals(RepeatError.NETWORK_INVALID, errorHolder)
    }

    /**
     * Written by onError and read by the polling loop.
     */
    private var errorHolder: RepeatError? = null
}
