/*
 * Resolves hostnames through the system resolver on a new thread and waits at most timeout seconds
 * for the result.
 */
package com.youdao.luna.appbase.network

import java.net.InetAddress
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

import okhttp3.Dns

/**
 * 带超时时间的Dns服务器
 *
 */

class TimeoutDns(private val timeout: Long) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        val future = FutureTask { Dns.SYSTEM.lookup(hostname) }
        Thread(future).start()
        // A slow lookup makes get throw TimeoutException; resolver errors come wrapped in
        // ExecutionException.
        return future[timeout, TimeUnit.SECONDS]
    }
}
