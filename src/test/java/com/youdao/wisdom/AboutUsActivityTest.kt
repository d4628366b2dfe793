/*
 * Opens the About page through its static starter on an app prepared by Wisdom2TestEnv.start. It
 * checks the version text and that the developer entry starts hidden, then taps the logo. After
 * six taps, a toast formatted from to_be_a_dev with 1 appears and the stored flag is still off.
 * The seventh tap stores is_on_dev_mode as true and shows the entry, which then opens
 * DevSettingsActivity.
 */
package com.youdao.wisdom

import android.app.Application
import android.view.View
import android.widget.TextView
import com.youdao.baseapp.AppContext
import com.youdao.wisdombase.base.Preference
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** About us (job 50): shows the version; seven taps on the logo turn on developer mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutUsActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun sevenTapsOnTheLogoTurnOnDeveloperMode() {
        val app = Wisdom2TestEnv.start()
        AboutUsActivity.goAboutUsActivity(app)
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(AppContext.agent().version(), activity.findViewById<TextView>(R.id.tv_app_version).text.toString())
        val dev = activity.findViewById<View>(R.id.fl_right_options)
        assertEquals(View.GONE, dev.visibility)

        val logo = activity.findViewById<View>(R.id.iv_logo)
        // Six taps leave the logo one short of the count that switches the mode on.
        repeat(6) { logo.performClick() }
        assertEquals(activity.getString(R.string.to_be_a_dev, 1), ShadowToast.getTextOfLatestToast())
        assertFalse(Preference.defaultMMKV().getBoolean("is_on_dev_mode", false))
        logo.performClick()

        // The seventh tap both stores the flag and makes the developer entry visible.
        assertTrue(Preference.defaultMMKV().getBoolean("is_on_dev_mode", false))
        assertEquals(View.VISIBLE, dev.visibility)
        dev.performClick()
        assertEquals(DevSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
