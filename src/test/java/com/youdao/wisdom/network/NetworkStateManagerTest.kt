/*
 * Checks that NetworkStateManager turns each connectivity broadcast into one callback and stops
 * after unregistering. The shadowed ConnectivityManager gets a wifi and a mobile NetworkInfo, a
 * CONNECTIVITY_ACTION broadcast is sent, and the main looper is drained so the receiver runs. Each
 * callback appends a tag to a shared list that is compared once at the end.
 */
package com.youdao.wisdom.network

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

/** Connectivity listener (job 52): each change reports wifi first, then mobile data, else none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkStateManagerTest {

    /**
     * Replaces the shadow's NetworkInfo for one transport type, with state and detailed state both
     * connected or both disconnected; 0 is the subtype and true marks it available.
     */
    private fun set(cm: ConnectivityManager, type: Int, up: Boolean) {
        val state = if (up) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detail = if (up) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detail, type, 0, true, state))
    }

    @Test
    fun eachChangeReportsTheConnectionInUse() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val heard = mutableListOf<String>()
        val manager = NetworkStateManager()
        manager.registerNetworkListener(app, object : NetworkStateManager.NetworkStateListener {
            override fun onWifiConnect() { heard.add("wifi") }
            override fun onMobileDataConnect() { heard.add("mobile") }
            override fun onNetworkDisConnect() { heard.add("none") }
        })
        // Both types are rewritten on every change, so no earlier state carries into the next
        // broadcast.
        fun change(wifi: Boolean, mobile: Boolean) {
            set(cm, ConnectivityManager.TYPE_WIFI, wifi)
            set(cm, ConnectivityManager.TYPE_MOBILE, mobile)
            @Suppress("DEPRECATION")
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            // Delivery to the registered receiver is queued on the main looper, so it is drained
            // before the next change.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Both up: wifi is reported, not mobile, so the first tag is wifi.
        change(wifi = true, mobile = true)
        change(wifi = false, mobile = true)
        change(wifi = false, mobile = false)
        manager.unRegisterNetworkListener(app)
        // Sent after unregistering; the list still holds only three tags, so this broadcast
        // reached no listener.
        change(wifi = true, mobile = false)

        assertEquals(listOf("wifi", "mobile", "none"), heard)
    }
}
