/*
 * Starts the cloud-music limits screen through its static starter and builds it from the captured
 * intent. With a serial number, the content view is still loading after setup; with an empty
 * serial, the activity finishes during setup.
 */
package com.youdao.wisdom

import android.app.Application
import com.youdao.baseapp.views.MultiStateView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Cloud music limits for a device (job 29): the module switch list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudMusicFunctionManagementActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun theModuleSwitchesLoadForTheDevice() {
        val app = Wisdom2TestEnv.start()
        // Only the fourth argument differs between the two tests: "SN-1" here, and empty in the
        // next test.
        CloudMusicFunctionManagementActivity.goAuthorityManagementActivity(app, "yid-1", "dictpen", "SN-1")

        val activity = Robolectric.buildActivity(
            CloudMusicFunctionManagementActivity::class.java, shadowOf(app).nextStartedActivity
        ).setup().get()

        assertEquals(MultiStateView.ViewState.LOADING, activity.findViewById<MultiStateView>(R.id.msv_content).viewState)
    }

    @Test
    fun aDeviceWithoutItsSerialClosesThePage() {
        val app = Wisdom2TestEnv.start()
        CloudMusicFunctionManagementActivity.goAuthorityManagementActivity(app, "yid-1", "dictpen", "")

        val activity = Robolectric.buildActivity(
            CloudMusicFunctionManagementActivity::class.java, shadowOf(app).nextStartedActivity
        ).setup().get()

        // isFinishing becomes true once finish() has been called, even though the activity object
        // still exists.
        assertTrue(activity.isFinishing)
    }
}
