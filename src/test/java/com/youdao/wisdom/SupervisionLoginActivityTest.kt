package com.youdao.wisdom

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Scan to log in, bind or activate a device (job 30): the scanned code is the page's token. */
@RunWith(RobolectricTestRunner::class)
// Runs under WisdomApplication from the manifest (its start sets up the log and the base layer);
// the UMeng SDK it starts needs instrumenting.
@Config(instrumentedPackages = ["com.tencent.mmkv", "com.umeng"])
class SupervisionLoginActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(token: String): SupervisionLoginActivity {
        val app = RuntimeEnvironment.getApplication()
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        SupervisionLoginActivity.goSupervisionLoginActivity(app, token)
        return Robolectric.buildActivity(SupervisionLoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun aScannedCodeOpensTheLoginChoice() {
        assertFalse(open("token-1").isFinishing)
    }

    @Test
    fun withoutAScannedCodeThePageCloses() {
        assertTrue(open("").isFinishing)
    }
}
