/*
 * Opens ShareAccountActivity for share login with a logged-in user and a link that has no token
 * parameter. It checks that the page shows the invalid-code toast and is finishing once setup
 * ends.
 */
package com.youdao.scan

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.SimpleUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Share-account QR login (job 42): a code without its token is refused and the page closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareAccountActivityTest {

    @Test
    fun aCodeWithoutTokenIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.initContext(app)
        AppContext.initUser(object : SimpleUser() {
            // The user reports being logged in, so the refusal cannot come from a login prompt and
            // must come from the link itself.
            override fun isLogin() = true
        })
        val intent = Intent(app, ShareAccountActivity::class.java)
            .setData(Uri.parse("https://m.example/share?x=1"))
            .putExtra(ShareAccountActivity.OPEN_TYPE, ShareAccountActivity.SHARE_LOGIN_TYPE)

        val activity = Robolectric.buildActivity(ShareAccountActivity::class.java, intent).setup().get()

        assertEquals("无效二维码，请重新扫描", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
