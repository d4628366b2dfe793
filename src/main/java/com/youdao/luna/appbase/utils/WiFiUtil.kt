/*
 * Returns the Wi-Fi adapter's MAC address as colon-separated uppercase hex. It finds the network
 * interface whose name matches the system's wifi.interface property and formats that interface's
 * hardware address bytes.
 */
package com.youdao.luna.appbase.utils

import java.net.NetworkInterface
import java.net.SocketException

object WiFiUtil {
    @Throws(SocketException::class)
    fun getMACAddress(): String {
        // If the property is unset, the name is "unknown", which matches no interface, so the
        // method returns an empty string.
        val iface = getInterfaceName()
        val interfaces = NetworkInterface.getNetworkInterfaces()
        while (interfaces.hasMoreElements()) {
            val networkInterface = interfaces.nextElement()
            if (iface == networkInterface.name) {
                val macBytes = networkInterface.hardwareAddress

                // An interface with no hardware address is skipped and scanning continues, instead
                // of returning a partial result.
                if (macBytes == null || macBytes.isEmpty()) {
                    continue
                }

                val buf = StringBuilder()

                for (b in macBytes) {
                    // %02X on a signed byte adds 256 to negative values, so -1 prints as FF.
                    buf.append(String.format("%02X:", b))
                }

                if (buf.isNotEmpty()) {
                    // Removes the trailing colon, so six bytes become 17 characters, e.g.
                    // 00:1A:2B:3C:4D:5E.
                    buf.deleteCharAt(buf.length - 1)
                }

                return buf.toString()
            }
        }

        return ""
    }

    private fun getInterfaceName(): String {
        return try {
            // android.os.SystemProperties is a hidden platform class, so it is reached by
            // reflection; any reflective failure falls back to "wlan0".
            val props = Class.forName("android.os.SystemProperties")
            return props.getMethod("get", String::class.java, String::class.java)
                    .invoke(props, "wifi.interface", "unknown") as String
        } catch (e: Exception) {
            e.printStackTrace()
            "wlan0"
        }
    }
}
