package com.youdao.wisdom.component

import com.youdao.baseapp.AppContext
import com.youdao.oralloginsdk.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** App-level providers (job 48): the app's start hands the base layer the app's user and stats. */
@RunWith(RobolectricTestRunner::class)
// Runs under WisdomApplication from the manifest; the UMeng SDK it starts needs instrumenting.
@Config(instrumentedPackages = ["com.tencent.mmkv", "com.umeng"])
class WisdomUserTest {

    @Test
    fun theBaseLayerAsksTheAppsUserAndStats() {
        assertSame(WisdomUser, AppContext.user())
        assertSame(WisdomStats, AppContext.stats())

        // A first start has no account: logged out, no id, and logging in opens the login screen.
        assertFalse(AppContext.user().isLogin)
        assertEquals("", AppContext.user().yid)
        val login = AppContext.user().getLoginIntent(null, null, RuntimeEnvironment.getApplication())
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
    }
}
