/*
 * Builds MainActivity with a logged-in base layer, offline, and a current device set in
 * DeviceUtils from JSON, then reads the home fragment at pager page 0. The dashboard URL must come
 * from the device's urls.homepage field. tearDown clears currDatum as well as the Rx hooks,
 * because it is static state that would otherwise carry into other tests.
 */
package com.youdao.wisdom.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import com.youdao.normalweb.HomeWebFragment
import com.youdao.wisdom.MainActivity
import com.youdao.wisdom.MineTestEnv
import com.youdao.wisdom.Offline
import com.youdao.wisdom.R
import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdom.utils.DeviceUtils
import com.youdao.wisdombase.base.GsonInstance
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home tab (job 4): logged in, the home tab shows its title bar and the current device's H5 dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFragmentTest {

    @After
    fun tearDown() {
        DeviceUtils.currDatum = null
        RxJavaPlugins.reset()
    }

    @Test
    fun loggedInHomeShowsTheCurrentDevicesDashboard() {
        MineTestEnv.start()
        Offline.on()
        // Parsed with the app's own Gson, so the device goes through the same field mapping as
        // real device data.
        DeviceUtils.currDatum = GsonInstance.gson.fromJson(
            """{"yid":"c1","hid":"h1","device_sn":"sn1","device_product":"dictpen","urls":{"homepage":"https://m.example/home","wordbook":"https://m.example/book"}}""",
            DeviceListResult.Datum::class.java)
        // The device is set before the build, so the home tab finds it when its views are created.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val home = main.getFragment(0) as HomeFragment
        val view = home.requireView()
        // Logged in, the login prompt is hidden and the title bar is shown.
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_login).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_title_bar).visibility)
        // The H5 dashboard is a HomeWebFragment nested in the home fragment's child manager, under
        // home_web_container.
        val web = home.childFragmentManager.findFragmentById(R.id.home_web_container) as HomeWebFragment
        // The homepage URL is loaded, not the wordbook one.
        assertEquals("https://m.example/home", shadowOf(web.webView).lastLoadedUrl)
    }
}
