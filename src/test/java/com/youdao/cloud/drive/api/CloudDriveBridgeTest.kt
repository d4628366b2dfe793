/*
 * Checks the host entry into the drive under Robolectric: a host listener goes in through init, a
 * points listener is registered, and start with a source string and a flag launches the drive home
 * from the listener's context. The test reads the launched intent from the shadow application, and
 * the points listener records each report as a page, source and key triple. The calls must run in
 * this order: init before start, and the listener registered before start, or the home-page report
 * is not captured. The bridge is one shared object, so the listener is unregistered at the end and
 * does not remain on it.
 */
package com.youdao.cloud.drive.api

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.youdao.api.baseapp.IAgent
import com.youdao.cloud.drive.page.home.CloudDriveHomeActivity
import com.youdao.cloud.drive.points.CloudDrivePage
import com.youdao.cloud.drive.points.IPointsReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The host's entry: init with the app's listener, then start the drive from a points task. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudDriveBridgeTest {

    /** A host listener like the app's: one user, the application as the context. */
    class HostListener : ICloudDriveListener {
        /**
         * Fixed id values; the user id is read back through bridge().userId to show init stored
         * this listener.
         */
        override fun getUserId(): String = "user-1"
        override fun getLoginId(): String = "login-1"
        override fun getDeviceId(): String = "device-1"
        /**
         * Start launches with this context, so the started activity is recorded on the
         * application's shadow and read there.
         */
        override fun getActivityContext(): Context = RuntimeEnvironment.getApplication()
        override fun getEnvAgent(): IAgent? = null
    }

    @Test
    fun startWithPointsOpensTheDriveHomeAndReportsTheHomePage() {
        // Each report is kept in call order, so the final check also proves there was exactly one
        // report.
        val reports = mutableListOf<Triple<CloudDrivePage, String, Int>>()
        CloudDriveBridge.init(HostListener())
        assertTrue(CloudDriveBridge.isInit())
        assertEquals("user-1", CloudDriveBridge.bridge().userId)
        CloudDriveBridge.registerPointsReportListener(object : IPointsReport<CloudDrivePage> {
            override fun reportPoints(page: CloudDrivePage, from: String, pointsKey: Int): Boolean {
                reports.add(Triple(page, from, pointsKey))
                return true
            }
        })

        // The true flag is what makes isShowCloudSourceFunc() report true below.
        CloudDriveBridge.start("points_task", true)

        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).getNextStartedActivity()
        assertEquals(CloudDriveHomeActivity::class.java.name, started.component?.className)
        assertTrue(CloudDriveBridge.isShowCloudSourceFunc())
        // One report, with the home page, the same source string passed to start, and key 1.
        assertEquals(listOf(Triple(CloudDrivePage.CLOUD_DRIVE_HOME_PAGE, "points_task", 1)), reports)

        // A second init keeps the first listener.
        val other = HostListener()
        assertSame(CloudDriveBridge, CloudDriveBridge.init(other))
        // bridge() still returns the first listener, compared by identity, so a repeated init does
        // not replace it.
        assertTrue(CloudDriveBridge.bridge() !== other)
        CloudDriveBridge.unRegisterPointsReportListener()
    }
}
