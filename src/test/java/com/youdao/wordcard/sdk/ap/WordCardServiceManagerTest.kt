/*
 * Checks that a log download from the card's hotspot server goes to whatever base address
 * WordCardServiceManager.apBaseUrl holds at the time of the call. The test points that address at
 * a local HttpServer on a free loopback port, records each request path, and fetches one log file
 * through getLogFileFromDevice. The network layer needs AppContext's agent and user set first, so
 * the test gives it proxies that answer defaults. apBaseUrl keeps its value after the test, so
 * tearDown stops the server and puts the default address back.
 */
package com.youdao.wordcard.sdk.ap

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.youdao.api.baseapp.IAgent
import com.youdao.api.baseapp.IUser
import com.youdao.baseapp.AppContext
import com.youdao.wordcard.sdk.WordCardManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.lang.reflect.Proxy

/**
 * Wi-Fi AP link (job 14/16): requests for the card's hotspot server go where the ydcard_ap_url
 * setting points, which is this machine, never the card's fixed address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCardServiceManagerTest {
    /**
     * Kept so tearDown can stop the server even when an assertion fails after it started; null
     * until the test starts one.
     */
    private var server: HttpServer? = null

    /**
     * Builds an object for any interface whose every call answers by return type: false, 0, 0L or
     * an empty string, and null for any other return type.
     */
    private fun <T> defaults(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                String::class.java -> ""
                else -> null
            }
        })

    @After
    fun tearDown() {
        server?.stop(0)
        // Restores the default that the test asserts at its start, so the next test begins from
        // it.
        WordCardServiceManager.apBaseUrl = "http://127.0.0.1:32768/"
    }

    @Test
    fun logRequestReachesTheHostTheSettingNames() {
        WordCardManager.initContext(RuntimeEnvironment.getApplication())
        // The network layer asks the app's agent and user (server, cookies); these answer defaults.
        AppContext::class.java.getDeclaredMethod("initAgent", IAgent::class.java).apply { isAccessible = true }
            .invoke(null, defaults(IAgent::class.java))
        AppContext.initUser(defaults(IUser::class.java))
        assertEquals("http://127.0.0.1:32768/", WordCardServiceManager.apBaseUrl)

        val paths = ArrayList<String>()
        // Port 0 lets the system choose a free port, which is read back through http.address.port;
        // a backlog of 0 means the system default.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // One handler serves every path: it records the path, then sends the status and the body
        // length before it writes the body.
        http.createContext("/") { exchange ->
            paths.add(exchange.requestURI.path)
            val body = "log line".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        server = http
        // Only the host and port change, so the path the manager adds reaches the server
        // unaltered.
        WordCardServiceManager.apBaseUrl = "http://127.0.0.1:${http.address.port}/"

        val response = runBlocking { WordCardServiceManager.getLogFileFromDevice("17.txt") }

        assertTrue(response.isSuccessful)
        assertEquals("log line", response.body()?.string())
        // The name 17.txt is appended to the card's log folder, and exactly one request reached
        // the server.
        assertEquals(listOf("/storage/sd0/C/log/17.txt"), paths)
    }
}
