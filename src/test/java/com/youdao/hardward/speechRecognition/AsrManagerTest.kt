/*
 * Tests that AsrManager reports an error to the listener instead of recording when the microphone
 * permission or the network is missing. listen records every callback in order: a marker string
 * for recording start and finish, the error object, or the result text. An expected list of one
 * error therefore also shows that no recording started.
 */
package com.youdao.hardward.speechRecognition

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 28: the speech wrapper refuses to record before it may, and says so to the plan screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AsrManagerTest {

    private fun listen(): List<Any?> {
        // The list is returned right after startListening, so the assertions see only the
        // callbacks delivered during that call.
        val events = mutableListOf<Any?>()
        AsrManager.startListening("zh-CHS", object : AsrListener {
            override fun onStartedRecording() { events.add("started") }
            override fun onFinishedRecording() { events.add("finished") }
            override fun onError(error: AsrError?) { events.add(error) }
            override fun onSuccess(result: String?, isLast: Boolean) { events.add(result) }
            override fun onVolumeChanged(volume: Float) {}
        })
        return events
    }

    @Test
    fun withoutTheMicrophonePermissionNothingIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        AsrManager.init(app, AsrConfig())
        // With only the microphone denied, the single event must be the permission error, so the
        // permission check happens before anything is recorded.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        assertEquals(listOf(AsrError.NO_RECORD_PERMISSION), listen())
    }

    @Test
    fun withoutANetworkTheListenerHearsSo() {
        val app = RuntimeEnvironment.getApplication()
        AsrManager.init(app, AsrConfig())
        // Both permissions are granted so the permission check passes and the network check is
        // reached.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        assertEquals(listOf(AsrError.NO_NETWORK), listen())
    }
}
