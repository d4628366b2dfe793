package com.youdao.ydasr.asrengine.utils

import java.net.InetSocketAddress
import java.net.Socket

object Utils {
    private const val PORT = 443
    private const val CONNECT_TIMEOUT_MS = 1500

    /**
     * The domain that answers a TCP connect on port 443 first; the first one when none answers.
     * Blocks, so it is called off the main thread.
     */
    fun getFasterHost(domains: List<String>): String {
        var fastest = domains.firstOrNull() ?: ""
        var best = Long.MAX_VALUE
        for (domain in domains) {
            val start = System.currentTimeMillis()
            try {
                Socket().use { it.connect(InetSocketAddress(domain, PORT), CONNECT_TIMEOUT_MS) }
            } catch (e: Exception) {
                continue
            }
            val cost = System.currentTimeMillis() - start
            if (cost < best) {
                best = cost
                fastest = domain
            }
        }
        return fastest
    }
}
