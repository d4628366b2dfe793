/*
 * Builds the register web screen from the intent that NormalWebViewActivity.getActivityIntent
 * makes, finds the WebView inside its web fragment and checks the loaded URL and page title. It
 * then calls the WebView's client directly with two URLs. An ordinary one must load in place and
 * leave the activity open, and the close page must be taken over and finish the activity.
 */
package com.youdao.oralloginsdk

import android.app.Application
import com.youdao.baseapp.BaseModuleApplication
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.wisdom.Wisdom2TestEnv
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

/** Register (job 32): the login page's register link opens the web form, which its close page ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun theRegisterFormLoadsAndItsClosePageEndsIt() {
        val app = Wisdom2TestEnv.start()
        // Base module setup has to run before the intent is built and the activity created.
        BaseModuleApplication.init(app)
        val url = "https://zc.reg.163.com/regInitialized?pd=wisdom&pkid=MqWpmUg&pkht=www.youdao.com"
        val intent = NormalWebViewActivity.getActivityIntent(app, RegisterActivity::class.java, url, app.getString(R.string.register))

        val activity = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        // The WebView lives in the NormalWebFragment hosted at web_view_fragment, not in the
        // activity's own layout.
        val webView = (activity.supportFragmentManager.findFragmentById(com.youdao.normalweb.R.id.web_view_fragment)
            as com.youdao.normalweb.NormalWebFragment).getWebView()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals(app.getString(R.string.register), activity.pageTitle)

        val client = shadowOf(webView).webViewClient
        // false means the WebView keeps loading this page itself, so the activity must still be
        // open.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://zc.reg.163.com/next"))
        assertFalse(activity.isFinishing)
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.account-site.example/close.html"))
        assertTrue(activity.isFinishing)
    }
}
