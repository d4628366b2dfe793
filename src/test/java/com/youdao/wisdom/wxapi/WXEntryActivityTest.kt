/*
 * Looks up the activity declared under the app's package name plus .wxapi.WXEntryActivity and
 * checks that it resolves to WXEntryActivity and is exported, so another app can start it by that
 * component name.
 */
package com.youdao.wisdom.wxapi

import android.content.ComponentName
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The WeChat callback (job 51): WeChat finds it by name under the app's id, open to outside callers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WXEntryActivityTest {

    @Test
    fun theCallbackSitsWhereWeChatLooksForIt() {
        val app = RuntimeEnvironment.getApplication()
        // Throws NameNotFoundException if no such activity is declared, before any assertion runs.
        val info = app.packageManager.getActivityInfo(
            ComponentName(app.packageName, app.packageName + ".wxapi.WXEntryActivity"), PackageManager.GET_META_DATA
        )
        assertEquals(WXEntryActivity::class.java.name, info.name)
        assertTrue(info.exported)
    }
}
