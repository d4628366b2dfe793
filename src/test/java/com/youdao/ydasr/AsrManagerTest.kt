/*
 * Checks the error AsrManager reports through its listener when start cannot go ahead. A listener
 * records each error, and params builds the options map for start. Without storage permission,
 * start reports that permission error alone. With permissions granted, a package signature set and
 * no active network, the first error is NO_NETWORK with detail code -13. tearDown destroys the
 * manager that getInstance returns, so it does not carry into the next test.
 */
package com.youdao.ydasr

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.os.Looper
import com.youdao.ydasr.asrengine.model.AsrError
import com.youdao.ydasr.asrengine.model.AsrErrorMsg
import com.youdao.ydasr.asrengine.model.AsrResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AsrManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled only by onAsrError; each test reads it after start.
     */
    private val errors = mutableListOf<AsrError>()

    private val listener = object : AsrListener {
        override fun onAsrVolumeChange(volume: Float) {}
        override fun onAsrNext(result: AsrResult, isSentence: Boolean) {}
        override fun onAsrError(error: AsrError) { errors.add(error) }
        override fun onAsrStart() {}
        override fun onAsrStop() {}
        override fun onAsrRestart() {}
        override fun onAsrSilentStart() {}
        override fun onAsrSilentEnd() {}
        override fun onAsrReconnecting() {}
        override fun onBluetoothAudioConnected() {}
        override fun onBluetoothAudioDisconnected() {}
    }

    // the parameters the app's voice input passes (hardward AsrManager.getAsrParams)
    private fun params(): MutableMap<String, Any> = mutableMapOf(
        "LANG" to "zh-CHS", "SILENT_TIMEOUT_START" to 8000L, "SILENT_TIMEOUT_END" to 2000L,
        "SENTENCE_TIMEOUT" to 3000L, "CONNECT_TIMEOUT" to 10000L, "ASR_DURATION_TYPE" to "short"
    )

    @After
    fun tearDown() {
        AsrManager.getInstance(app, listener)?.destroy()
    }

    @Test
    fun startWithoutStoragePermissionReportsPermissionError() {
        // The app is initialised, but no permission is granted, so start stops at the storage
        // check.
        YDASRApplication.init(app, "YOUR_APP_KEY")
        AsrManager.getInstance(app, listener)!!.start(params())

        // single() also fails if a second error arrives, so the permission error must be the only
        // one start reports.
        assertEquals(AsrErrorMsg.NO_WRITE_STORAGE_PERMISSION, errors.single().asrErrorMsg)
    }

    @Test
    fun startWithoutNetworkReportsNoNetwork() {
        // All three permissions are granted, so start gets past its permission checks to the
        // network check.
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
        // Gives the app's package a signature, so code that reads the signatures finds one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("0123"))
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, which start takes as being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        AsrManager.getInstance(app, listener)!!.start(params())
        // Runs posted work, so an error delivered on the main thread is in the list before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        // first() rather than single(), so errors that follow NO_NETWORK do not fail the test.
        assertEquals(AsrErrorMsg.NO_NETWORK, errors.first().asrErrorMsg)
        assertEquals("-13", errors.first().asrDetailError.code)
    }
}
