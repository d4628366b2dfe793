package com.youdao.cloud.drive

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.youdao.baseapp.BaseModuleApplication
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.api.CloudDriveBridgeTest
import com.youdao.cloud.drive.page.home.CloudDriveHomeActivity
import com.youdao.cloud.drive.page.home.CloudDriveHomeFragment
import com.youdao.wisdom.MineTestEnv
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The drive as the app starts it: the base layer with a logged-in user, the bridge inited with a
 * host listener. Requests are parked (see MineTestEnv), so screens show what they show before a
 * server answers. Tests call RxJavaPlugins.reset() afterwards.
 */
internal object DriveTestEnv {
    fun start(): Application {
        val app = MineTestEnv.start()
        BaseModuleApplication.init(app)
        CloudDriveBridge.init(CloudDriveBridgeTest.HostListener())
        return app
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The drive home that the bridge's start opens, and its file fragment. */
    fun openHome(app: Application): Pair<CloudDriveHomeActivity, CloudDriveHomeFragment> {
        CloudDriveBridge.start(false)
        val home = open(shadowOf(app).nextStartedActivity, CloudDriveHomeActivity::class.java)
        return home to find(home.supportFragmentManager)
    }

    /** Builds the screen that [intent] starts, after checking that it is [screen]. */
    fun <T : Activity> open(intent: android.content.Intent, screen: Class<T>): T {
        assertEquals(screen.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        idle()
        return activity
    }

    /** The screen that [from] started last. */
    fun <T : Activity> next(from: Activity, screen: Class<T>): T = open(shadowOf(from).nextStartedActivity, screen)

    /** The first fragment of type T under [fm], searched through the child fragments too. */
    inline fun <reified T : Fragment> find(fm: FragmentManager): T = findOrNull(fm, T::class.java)!!

    fun <T : Fragment> findOrNull(fm: FragmentManager, type: Class<T>): T? {
        for (f in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            findOrNull(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    fun <T : Fragment> findIn(activity: FragmentActivity, type: Class<T>): T = findOrNull(activity.supportFragmentManager, type)!!
}
