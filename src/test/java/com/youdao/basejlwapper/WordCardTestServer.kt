package com.youdao.basejlwapper

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

/**
 * The word-card server on this machine, for both card generations. Both SDKs build their Retrofit
 * service once, from the base URL set at that moment, so this server starts once and lives as long
 * as the test sandbox: each path answers the JSON body set in [answers] (404 when none).
 */
internal object WordCardTestServer {
    val answers: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf())
    val asked: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val url: String

    init {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            asked.add(ex.requestURI.toString())
            val body = answers[ex.requestURI.path]?.toByteArray()
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        server.start()
        url = "http://127.0.0.1:${server.address.port}/"
        com.talsarel.module_base.http.HttpConstants.Server.BASE_URL = url
        com.youdao.djt.module_base.http.HttpConstants.Server.BASE_URL = url
    }
}
