/*
 * Application startup for the business layer. After the base LunaApp setup, onCreate runs
 * environment, logging, network, router and download-manager initialisation in a fixed order.
 * Networking is delegated to NetworkHelper, while OkDownload gets its own OkHttp builder with
 * 70-second timeouts. The companion's rebirth restarts the app by launching an activity and then
 * killing the current process.
 */
package com.youdao.luna.businessbase.application

import android.app.Application
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.youdao.commoninfo.Env
import com.youdao.log.YdLog
import com.youdao.luna.appbase.application.LunaApp
import com.youdao.luna.businessbase.consts.Const
import com.youdao.luna.businessbase.network.NetworkHelper
import com.youdao.luna.businessbase.utils.Util
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

open class BusinessApp : LunaApp() {
    override fun onCreate(context: Application) {
        // The base class runs first, so its setup is done before any business-layer
        // initialisation.
        super.onCreate(context)
        initEnv(context)
        initLog(context)
        initNetwork()
        initARouter(context)
        initOkDownload(context)
    }

    companion object {
        /**
         * Seconds, applied to the download client's connect, read and write timeouts.
         */
        private const val DEFAULT_TIMEOUT = 70L

        @JvmStatic
        fun rebirth(context: Context, intent: Intent? = null) {
            val actualIntent = intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (actualIntent == null) {
                Timber.w("No rebirth intent for %s", context.packageName)
                return
            }

            Timber.w("***** rebirth -> %s *****", context.packageName)
            // NEW_TASK is required when the context is not an Activity, and CLEAR_TOP drops
            // activities above the target if it is already in the task.
            actualIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(actualIntent)
            // Never returns, so code after a rebirth call does not run.
            exitProcess(0)
        }
    }

    private fun initEnv(context: Context) {
        Env.init(
                context,
                Const.PRODUCT,
                null,
                Util.getSerial()
        )
    }

    private fun initNetwork() {
        NetworkHelper.initNetwork()
        NetworkHelper.initInterceptor()
    }

    private fun initARouter(context: Application) {
        ARouter.init(context)
    }

    private fun hideCrash() {
        Thread.setDefaultUncaughtExceptionHandler { _, _ ->

        }
    }

    private fun initOkDownload(context: Application) {
        // The factory receives a builder rather than a built client, so the same settings can be
        // applied again to an already-existing singleton.
        val connectionFactory = DownloadOkHttp3Connection.Factory()
        val okClientBuilder = OkHttpClient.Builder().apply {
            connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        }
        connectionFactory.setBuilder(okClientBuilder)
        val builder = OkDownload.Builder(context)
                .processFileStrategy(CustomProcessFileStrategy())
                .connectionFactory(connectionFactory)
        try {
            // Throws IllegalArgumentException if an OkDownload instance has already been set, for
            // example by an earlier init.
            OkDownload.setSingletonInstance(builder.build())
        } catch (e: IllegalArgumentException) {
            // Singleton already set: reuse its factory with our client settings
            val factory = OkDownload.with().connectionFactory()
            // Only an OkHttp3 factory accepts the builder; any other existing factory keeps its
            // own timeouts.
            if (factory is DownloadOkHttp3Connection.Factory) {
                factory.setBuilder(okClientBuilder)
            }
            YdLog.d("okDownLoad init", "")
        }
    }

    private fun initLog(context: Application) {
        fun initUMeng(application: Application) {
            UMConfigure.init(application, Const.UMENG_APP_KEY, Env.agent().vendor(), 1, null)
            UMConfigure.setLogEnabled(false)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }
    }
}
