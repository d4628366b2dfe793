package com.youdao.wisdom

import android.app.Application
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Scan to log in, bind or activate a device (job 30): the scanned code is the page's token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupervisionLoginActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(token: String): SupervisionLoginActivity {
        val app = Wisdom2TestEnv.start()
        SupervisionLoginActivity.goSupervisionLoginActivity(app, token)
        return Robolectric.buildActivity(SupervisionLoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    @Ignore("waits for com.youdao.wisdom.DataBinderMapperImpl in the merged mapper (part wisdom)")
    fun aScannedCodeOpensTheLoginChoice() {
        assertFalse(open("token-1").isFinishing)
    }

    @Test
    fun withoutAScannedCodeThePageCloses() {
        assertTrue(open("").isFinishing)
    }
}
