/*
 * Checks that the app's start gives the pronouncer a working player. With the manifest's
 * application already started, it asks the pronouncer to play an empty temporary mp3 and runs the
 * main looper. It fails if TTS_STATE_INIT_ERROR appears among the states and error codes it
 * received.
 */
package com.youdao.wisdom

import android.os.Looper
import com.youdao.luna.speaker.Pronouncer
import com.youdao.luna.speaker.tts.IPronouncerStateListener
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * No application class is named, so Robolectric starts the one in the manifest; the listed
 * packages are instrumented because that start uses them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mmkv", "com.umeng"])
class NewArchHelperTest {

    /** Follow-read and the word books play through the pronouncer: the app's start gives it its player. */
    @Test
    fun startGivesThePronouncerItsPlayer() {
        // State changes and error codes go into one list, so the check catches the init error
        // whichever callback reports it.
        val states = mutableListOf<Int>()
        val file = File.createTempFile("voice", ".mp3")
        Pronouncer.getInstance(RuntimeEnvironment.getApplication()).asyncPronounceFile(file.path,
            object : IPronouncerStateListener() {
                override fun onStateChanged(state: Int) {
                    states += state
                }

                override fun onError(errorCode: Int) {
                    states += errorCode
                }
            })
        shadowOf(Looper.getMainLooper()).idle()
        // The list is the failure message, so a failing run shows every code received.
        assertFalse(states.toString(), IPronouncerStateListener.TTS_STATE_INIT_ERROR in states)
    }
}
