/*
 * Drives the offline TTS through RampEngine under Robolectric and checks two outcomes. In the
 * first, a preload must leave a correctly sized WAV in the cache. In the second, a play request
 * against a model that fails to load must report exactly one state. awaitOnMain pumps the paused
 * main looper so that listener callbacks posted there can run while the test waits on a latch.
 */
package com.youdao.offlinetts

import android.app.Application
import android.os.Looper
import com.youdao.YoudaoOfflineHelper
import com.youdao.luna.speaker.YoudaoTTSCode
import com.youdao.luna.speaker.tts.IPronouncerStateListener
import com.youdao.tts.common.CallEngine
import com.youdao.tts.common.tts.OfflineTTSConfig
import com.youdao.tts.common.tts.OfflineTTSLang
import com.youdao.tts.common.tts.OnModelStateListener
import com.youdao.tts.common.tts.OnStateChangedContainUUIDListener
import com.youdao.tts.common.tts.TTSState
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YDOfflineTTSTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app: Application = RuntimeEnvironment.getApplication()

    /** An engine that gives 50 000 samples of a ramp for any text (two getWave buffers). */
    private class RampEngine(private val ready: Boolean) : CallEngine {
        // Samples still to hand out. Each initAndPushText resets this to 50 000, so every text
        // yields the same amount of audio.
        private var left = 0
        override fun initAndPushText(lang: String, tone: String, modelBaseDir: String, text: String): Boolean {
            left = 50000
            return true
        }
        // Result of preInit. Passing false makes the model load fail, which the second test relies
        // on.
        override fun preInit(modelBaseDir: String, lang: String, auth_content: String) = ready
        override fun release() = true
        // Fills at most buf.size samples with i % 1000 and subtracts them from left. For example,
        // a 40 000-sample buffer would get 40 000 samples, then 10 000, and every later call
        // returns 0.
        override fun getWave(buf: ShortArray): Int {
            val n = minOf(left, buf.size)
            for (i in 0 until n) buf[i] = (i % 1000).toShort()
            left -= n
            return n
        }
        override fun synthStop() = true
    }

    /**
     * Robolectric holds main-looper posts until the looper is idled, so this alternates idling
     * with 20 ms waits until the latch opens or 5 s pass. The final assert fails the test on
     * timeout.
     */
    private fun awaitOnMain(latch: CountDownLatch) {
        val end = System.currentTimeMillis() + 5000
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            latch.await(20, TimeUnit.MILLISECONDS)
        }
        assertEquals(0, latch.count)
    }

    @Test
    fun preloadingSynthesizesIntoACachedWavWithTheRealDataSize() {
        val config = OfflineTTSConfig.Builder(engine = RampEngine(true))
            .modelBaseDir(folder.newFolder("model").path)
            .cacheDirPath(folder.newFolder("cache").path)
            .build()
        val tts = YDOfflineTTS(config)
        val initialized = CountDownLatch(1)
        val modelListener = object : OnModelStateListener {
            override fun onInit() = initialized.countDown()
            override fun onError(code: Int) {}
            override fun onRelease() {}
        }
        tts.addOnModelStateListener(modelListener)
        tts.initModel(app)
        awaitOnMain(initialized)
        // onInit is posted just before the TTS thread sets up the synthesis queue
        Thread.sleep(200)

        val buffered = CountDownLatch(1)
        var wavPath = ""
        // Only BUFFERED is acted on. Its wavPath is copied out before the latch opens, and the
        // latch's await makes that write visible to this thread.
        tts.preloadingTTS(OfflineTTSLang.EN, "hello", object : OnStateChangedContainUUIDListener {
            override fun onChanged(state: TTSState, uuid: Int) {
                if (state is TTSState.BUFFERED) {
                    wavPath = state.wavPath
                    buffered.countDown()
                }
            }
            override fun getUUID() = 1
        })
        // This await runs without idling the main looper, so it passes only if BUFFERED is
        // delivered off the main thread.
        assertTrue(buffered.await(5, TimeUnit.SECONDS))

        // The expected sizes follow from 50 000 16-bit samples, which make 100 000 data bytes. The
        // RIFF size at offset 4 is 36 plus that, the data size at offset 40 is 100 000, and the
        // file is the 44-byte header plus the data. Offset 24 holds the sample rate.
        val bytes = File(wavPath).readBytes()
        val header = ByteBuffer.wrap(bytes, 0, 44).order(ByteOrder.LITTLE_ENDIAN)
        assertArrayEquals("RIFF".toByteArray(), bytes.copyOfRange(0, 4))
        assertEquals(36 + 100000, header.getInt(4))
        assertEquals(24000, header.getInt(24))
        assertEquals(100000, header.getInt(40))
        assertEquals(44 + 100000, bytes.size)
    }

    @Test
    fun playingWithAModelThatFailsToLoadReportsAnError() {
        val states = mutableListOf<Int>()
        // RampEngine(false) makes preInit fail, so the model never loads.
        val helper = YoudaoOfflineHelper.newInstance()
            .init(app, folder.newFolder("model").path, "", false, RampEngine(false))
        val service = helper.tTSService!!
        // the model is loaded on the TTS thread; give it time before playing
        Thread.sleep(300)
        // The callback may arrive on another thread, so the list is only written under its own
        // lock.
        service.startPlayer("hello", YoudaoTTSCode.LANGUAGE_EN, object : IPronouncerStateListener() {
            override fun onStateChanged(state: Int) {
                synchronized(states) { states.add(state) }
            }
        })
        // Polls with main-looper idling for up to 5 s until a first state appears.
        val end = System.currentTimeMillis() + 5000
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one state, 104, must be reported. A second state, or none, fails the comparison.
        assertEquals(listOf(104), states)
    }
}
