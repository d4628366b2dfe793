package com.youdao.wisdom.router

import com.alibaba.android.arouter.launcher.ARouter
import com.youdao.luna.router.consts.RouterConst
import com.youdao.luna.router.provider.ModuleAppRouter
import com.youdao.wisdom.ChildProfileInfoActivity
import com.youdao.wisdom.UserProfileInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's router for other modules (job 47): found under its path, it opens the app's screens. */
@RunWith(RobolectricTestRunner::class)
// Runs under WisdomApplication from the manifest, whose start registers the routes; the UMeng SDK
// it starts needs instrumenting.
@Config(instrumentedPackages = ["com.tencent.mmkv", "com.umeng"])
class AppRouterImplTest {

    @Test
    fun otherModulesReachTheAppsScreens() {
        val app = RuntimeEnvironment.getApplication()
        val router = ARouter.getInstance().build(RouterConst.MODULE_APP_ROUTER).navigation() as ModuleAppRouter

        router.openChildDetailPage(app, "c1", "小明")
        assertEquals(ChildProfileInfoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        router.openParentDetailPage(app)
        assertEquals(UserProfileInfoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
