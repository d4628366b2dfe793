/*
 * Classifies audio output as a wired headset, a connected Bluetooth device, or neither, using
 * AudioManager and the default BluetoothAdapter. Both boolean helpers compare against WIRE or
 * WIRELESS, so -2 and UNKNOW make them false.
 */
package com.youdao.fr.ui.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.media.AudioManager

class HeadsetUtil {
    companion object {
        const val UNKNOW = -1
        const val WIRE = 1
        const val WIRELESS = 2

        fun isConnectWireHeadset(context: Context): Boolean {
            return getHeadsetStatus(context) == WIRE
        }

        fun isConnectWirelessHeadset(context: Context): Boolean {
            return getHeadsetStatus(context) == WIRELESS
        }


        // Returns -2 when bluetooth is off or no headset profile is connected.
        fun getHeadsetStatus(context: Context): Int {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (audioManager != null) {
                // Wired is checked first, so it wins even when a Bluetooth device is also
                // connected.
                if (audioManager.isWiredHeadsetOn) {
                    return WIRE
                } else {
                    val mbtAdapter = BluetoothAdapter.getDefaultAdapter() ?: return UNKNOW
                    return if (!mbtAdapter.isEnabled) {
                        -2
                    } else {
                        // Profiles 2, 1, 3 (A2DP, HEADSET, HEALTH); state 2 means connected
                        var type1 = mbtAdapter.getProfileConnectionState(2)
                        val type2 = mbtAdapter.getProfileConnectionState(1)
                        val type3 = mbtAdapter.getProfileConnectionState(3)
                        // The first connected profile in the order 2, 1, 3 is kept. For example,
                        // states 0, 2, 0 give type1 = 2 and WIRELESS, while 0, 0, 0 give -1 and
                        // then -2.
                        if (type1 == 2) {
                            type1 = type1
                        } else if (type2 == 2) {
                            type1 = type2
                        } else if (type3 == 2) {
                            type1 = type3
                        } else {
                            type1 = -1
                        }

                        if (type1 != -1) WIRELESS else -2
                    }
                }
            }

            // This is reached only when the audio service is unavailable.
            return UNKNOW
        }
    }
}
