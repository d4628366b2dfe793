package com.youdao.wisdom

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.youdao.api.baseapp.IStats
import com.youdao.baseapp.BaseAppApplication
import com.youdao.baseapp.BaseModuleApplication
import com.youdao.baseapp.SimpleAgent
import com.youdao.baseapp.SimpleExtension
import com.youdao.baseapp.SimpleUser
import com.youdao.log.YdLog
import com.youdao.luna.appbase.network.NetworkManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.Collections

/**
 * The app's base layer with a logged-in user, and the maker's API answered by a server on this
 * machine: each path gets the JSON body set in [answers] (404 when none). Requests run at once on
 * the caller's thread; their results arrive on the main looper.
 */
class LocalApi(app: Application) {
    val answers = Collections.synchronizedMap(mutableMapOf<String, String>())
    val asked: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val stats: MutableList<Map<String, *>> = mutableListOf()
    /** The screen on top, as the app's extension reports it. */
    var topActivity: android.app.Activity? = null
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    init {
        server.createContext("/") { ex ->
            asked.add(ex.requestURI.toString())
            val body = answers[ex.requestURI.path]?.toByteArray()
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        server.start()
        val url = "http://localhost:${server.address.port}"
        NetworkManager.initBaseUrl("$url/")
        renewClient()
        NetworkManager.setDynamicBaseUrl("hardware", url)
        NetworkManager.setDynamicBaseUrl("panda", url)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        YdLog.init(app)
        BaseModuleApplication.init(app)
        BaseAppApplication.getInstance(app).onCreate(
            BaseAppApplication.BaseSettings.Builder().agent(SimpleAgent()).extension(object : SimpleExtension() {
                    override fun getCurrActivity() = topActivity
                    override fun getActivityContext() = topActivity ?: super.getActivityContext()
                })
                .user(object : SimpleUser() {
                    override fun isLogin() = true
                    override fun getYid() = "y1"
                    override fun getUserId() = "u1"
                })
                .stats(object : IStats {
                    override fun doStatistics(params: MutableMap<String, *>?) {
                        params?.let { stats.add(it) }
                    }

                    override fun doApiStatistics(json: JSONObject?) {}
                }).build()
        )
    }

    /**
     * The app's Retrofit client is built once per JVM, on the base URL of its time: a client built for an
     * earlier LocalApi would still call that one's (stopped) port, so a new client is put in its place.
     */
    private fun renewClient() {
        val lazy = NetworkManager::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        if (value.get(lazy) is NetworkManager) {
            value.set(lazy, NetworkManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
        }
    }

    fun stop() {
        server.stop(0)
        RxJavaPlugins.reset()
    }
}
