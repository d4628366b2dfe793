package com.youdao.wisdom

import android.app.Application
import com.youdao.baseapp.BaseAppApplication
import com.youdao.baseapp.BaseModuleApplication
import com.youdao.baseapp.SimpleAgent
import com.youdao.baseapp.SimpleExtension
import com.youdao.baseapp.SimpleStats
import com.youdao.baseapp.SimpleUser
import com.youdao.baseapp.log.YLog
import com.youdao.commoninfo.Env
import com.youdao.log.YdLog
import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.wisdombase.base.Preference
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.RuntimeEnvironment

/**
 * The base layer as the app's start sets it up, with a logged-in user "y1". Work sent to the io
 * scheduler is parked, so a screen shows what it shows before any server answers and no request
 * leaves the test. Tests call RxJavaPlugins.reset() afterwards.
 */
internal object MineTestEnv {
    fun start(): Application {
        val app = RuntimeEnvironment.getApplication()
        YLog.initialize(null)
        YdLog.init(app)
        BaseModuleApplication.init(app)
        Preference.initialize(app)
        Env.initContext(app)
        NetworkManager.initBaseUrl("http://localhost/")
        BaseAppApplication.getInstance(app).onCreate(
            BaseAppApplication.BaseSettings.Builder().agent(SimpleAgent()).stats(SimpleStats())
                .extension(SimpleExtension())
                .user(object : SimpleUser() {
                    override fun isLogin() = true
                    override fun getYid() = "y1"
                    override fun getUserId() = "u1"
                }).build()
        )
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        return app
    }
}
