/*
 * Checks the copybook screen end to end. The base app layer is initialised directly, the static
 * starter is called on the application, and the captured intent builds the activity. After the
 * main looper idles, three things must hold: the web fragment has loaded the given URL, its
 * vertical scroll bar is turned off, and the activity's ydkApi is the CopyBookYDKApi bridge.
 */
package com.youdao.wisdom

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.youdao.baseapp.BaseAppApplication
import com.youdao.baseapp.BaseModuleApplication
import com.youdao.baseapp.SimpleAgent
import com.youdao.normalweb.NormalWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The copybook page, as the home tab's copybook entry opens it: its H5 page with the copybook bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CopyBookActivityTest {

    @Test
    fun opensTheCopybookPageInItsWebFragmentWithTheCopybookBridge() {
        val app = RuntimeEnvironment.getApplication()
        // The base module and base app must be initialised before the starter runs; here that is
        // done inline with a SimpleAgent rather than through a test environment helper.
        BaseModuleApplication.init(app)
        BaseAppApplication.getInstance(app).onCreate(
            BaseAppApplication.BaseSettings.Builder().agent(SimpleAgent()).build()
        )
        CopyBookActivity.startActivity(app, "https://m.example/copybook")
        val intent = shadowOf(app).nextStartedActivity
        // Started from the application context, it needs a task of its own.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val activity = Robolectric.buildActivity(CopyBookActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // findFragmentById is cast straight to NormalWebFragment, so a different fragment in that
        // container throws ClassCastException.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.web_view_fragment) as NormalWebFragment
        assertEquals("https://m.example/copybook", shadowOf(fragment.webView).lastLoadedUrl)
        assertFalse(fragment.webView.isVerticalScrollBarEnabled)
        assertTrue(activity.ydkApi is CopyBookActivity.CopyBookYDKApi)
    }
}
