/*
 * Builds the drive home along the host's path: the base layer first, then the bridge with the
 * shared host listener, then start without the source flag. The captured intent is fed to
 * Robolectric's activity builder. After the main looper is idled, the test checks that the title
 * holds a single file tab, that the refresh list is visible and that the sort label shows its
 * default text.
 */
package com.youdao.cloud.drive.page.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.youdao.baseapp.BaseModuleApplication
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.api.CloudDriveBridgeTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The drive home, as the bridge's start opens it: the title, the file tab and the file list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudDriveHomeActivityTest {

    @Test
    fun homeShowsTheDriveTitleWithOnlyTheFileTab() {
        val app = RuntimeEnvironment.getApplication()
        // The app's start sets up the base layer before the drive's bridge.
        BaseModuleApplication.init(app)
        CloudDriveBridge.init(CloudDriveBridgeTest.HostListener())
        // With the flag false the resource tab is left out, which is why exactly one center tab is
        // expected below.
        CloudDriveBridge.start(false)
        val intent = shadowOf(app).getNextStartedActivity()

        val activity = Robolectric.buildActivity(CloudDriveHomeActivity::class.java, intent).setup().get()
        // Runs posted main-thread work so the fragment's views and texts are set before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = activity.getRootBinding()
        val tabs = binding.baseTitle.getCenterTabLayoutTitleView()
        assertEquals(1, tabs.tabCount)
        // The tab's text lives in its custom view, so a tab without one would fail here with a
        // null error.
        val tabText = tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv_tab)
        assertEquals(app.getString(R.string.cloud_drive_home_tab_title), tabText.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.refreshLayout).visibility)
        // The default sort label expected when the list first opens.
        assertEquals("按修改时间", activity.findViewById<TextView>(R.id.tvSortType).text.toString())
    }
}
