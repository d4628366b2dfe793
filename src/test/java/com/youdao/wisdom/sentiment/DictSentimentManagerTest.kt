package com.youdao.wisdom.sentiment

import android.view.View
import com.youdao.luna.businessbase.utils.PreferenceUtil
import com.youdao.wisdom.sentiment.DictSentimentManager.setColorBlindness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Gray mode (job 49): the home page turns gray inside the configured window, and only then. */
@RunWith(RobolectricTestRunner::class)
// Runs under WisdomApplication from the manifest; the UMeng SDK it starts needs instrumenting.
@Config(instrumentedPackages = ["com.tencent.mmkv", "com.umeng"])
class DictSentimentManagerTest {
    private val key = "com.youdao.wisdom.sentiment_json"

    private fun window(start: Long, end: Long) =
        """{"startTime":$start,"endTime":$end,"grayOptions":{"homePage":true,"startUp":false}}"""

    @Test
    fun theHomePageIsGrayInsideTheWindow() {
        val now = System.currentTimeMillis()
        PreferenceUtil.putString(key, window(now - 60_000, now + 60_000))
        val home = View(RuntimeEnvironment.getApplication())

        home.setColorBlindness(true, DictSentimentManager.BLINDNESS_TYPE_HOME)
        assertEquals(View.LAYER_TYPE_HARDWARE, home.layerType)

        // The splash is not configured gray, and a logged-out home page is shown in colour again.
        val splash = View(RuntimeEnvironment.getApplication())
        splash.setColorBlindness(true, DictSentimentManager.BLINDNESS_TYPE_SPLASH)
        assertEquals(View.LAYER_TYPE_NONE, splash.layerType)
        home.setColorBlindness(false, DictSentimentManager.BLINDNESS_TYPE_HOME)
        assertEquals(View.LAYER_TYPE_NONE, home.layerType)
    }

    @Test
    fun anExpiredWindowIsDropped() {
        val now = System.currentTimeMillis()
        PreferenceUtil.putString(key, window(now - 120_000, now - 60_000))
        val home = View(RuntimeEnvironment.getApplication())

        home.setColorBlindness(true, DictSentimentManager.BLINDNESS_TYPE_HOME)

        assertEquals(View.LAYER_TYPE_NONE, home.layerType)
        assertNull(PreferenceUtil.getString(key, null))
    }
}
