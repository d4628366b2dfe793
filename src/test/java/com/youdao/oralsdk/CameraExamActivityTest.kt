/*
 * Starts the oral module as the app does before each test and reaches its screens only through the
 * app's oral messenger, capturing each intent from a plain host activity. The camera test follows
 * the permission path: on first show the screen must ask for the camera, and the test answers with
 * a denial directly through onRequestPermissionsResult. The history test checks that a user who
 * never logged in already holds a guest id, then that the history screen opens with its title.
 */
package com.youdao.oralsdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import com.youdao.baseapp.MessengerFactory
import com.youdao.wisdom.Wisdom2TestEnv
import com.youdao.wisdom.component.WisdomOralMessenger
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Oral arithmetic (base job 4; jobs 23, 25, 26): the app's oral messenger opens the camera and the
 * history, and a logged-out user gets a guest id for the records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraExamActivityTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = Wisdom2TestEnv.start()
        OralSdkApplication.getInstance(app).onCreate()
        MessengerFactory.getInstance().register(OralSdkApplication.getInstance(app), WisdomOralMessenger.getInstance())
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun theCameraAsksForTheCameraAndSaysSoWhenRefused() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        WisdomOralMessenger.getInstance().goToCameraExam(home, "home")
        val started = shadowOf(home).nextStartedActivity
        assertEquals(CameraExamActivity::class.java.name, started.component?.className)

        val camera = Robolectric.buildActivity(CameraExamActivity::class.java, started).setup().get()
        // Neither the empty-result view nor the capture spinner may show before anything is taken.
        assertEquals(View.GONE, camera.findViewById<View>(R.id.fl_empty_result_container).visibility)
        assertEquals(View.GONE, camera.findViewById<View>(R.id.camera_capture_button_loading).visibility)
        // Robolectric records the last permission request. Its request code and permissions are
        // passed back with a single denial.
        val request = shadowOf(camera).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        // A refused camera permission is reported with the oral_no_net_subtitle string.
        assertEquals(camera.getString(R.string.oral_no_net_subtitle), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGuestGetsAnIdAndTheHistoryOpens() {
        // The id must be available right after setUp, before any screen has opened.
        assertFalse(OralSdkApplication.INSTANCE.guestID.isNullOrEmpty())

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        WisdomOralMessenger.getInstance().goToExamHistory(home)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ExamHistoryActivity::class.java.name, started.component?.className)
        val history = Robolectric.buildActivity(ExamHistoryActivity::class.java, started).setup().get()
        assertEquals(history.getString(R.string.oral_item_check_examination),
            history.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
    }
}
