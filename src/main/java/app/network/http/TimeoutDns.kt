/*
 * Resolves host names through the system resolver on a separate thread, so the wait for a lookup
 * has a time limit.
 */
package app.network.http

import okhttp3.Dns
import java.net.InetAddress
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

 class TimeoutDns(timeout: Long) : Dns {

    override  fun lookup(hostname: String): List<InetAddress> {
        val futureTask: FutureTask<List<InetAddress>> = FutureTask(Callable {
            Dns.SYSTEM.lookup(hostname)
        })
        Thread(futureTask).start()
        // Blocks the caller for up to 10 seconds, after which get throws TimeoutException.
        return futureTask.get(10, TimeUnit.SECONDS)
    }

}
