package com.youdao.wisdom

import android.app.Application
import com.youdao.baseapp.BaseAppApplication
import com.youdao.baseapp.SimpleAgent
import com.youdao.baseapp.SimpleStats
import com.youdao.baseapp.SimpleUser
import com.youdao.wisdombase.base.Preference
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.RuntimeEnvironment

/**
 * The base layer as the app's start sets it up (default agent, stats and user; MMKV preferences). Work sent to the
 * io scheduler is parked, so a screen shows what it shows before any server answers and no
 * request leaves the test. Tests call RxJavaPlugins.reset() afterwards.
 */
internal object Wisdom2TestEnv {
    fun start(): Application {
        val app = RuntimeEnvironment.getApplication()
        BaseAppApplication.getInstance(app).onCreate(
            BaseAppApplication.BaseSettings.Builder().agent(SimpleAgent()).stats(SimpleStats()).user(SimpleUser()).build()
        )
        Preference.initialize(app)
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        return app
    }
}
