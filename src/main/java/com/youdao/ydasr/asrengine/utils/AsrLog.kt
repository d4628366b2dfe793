/*
 * Sends each message at the chosen level to Android logcat under one fixed tag, but only when
 * AsrConfig reports debug mode. Every message is also passed to LogManager.write, whatever that
 * flag says.
 */
package com.youdao.ydasr.asrengine.utils

import android.util.Log
import com.youdao.ydasr.AsrConfig
import com.youdao.ydasr.log.LogManager

class AsrLog {

    companion object {
        private const val TAG = "AsrManager"
        fun d(msg: String) {
            // The config singleton is read on every call, so a change to isDebug takes effect on
            // the next message.
            if (AsrConfig.getInstance().isDebug) {
                Log.d(TAG, msg)
            }
            LogManager.write(msg)
        }

        fun e(msg: String) {
            if (AsrConfig.getInstance().isDebug) {
                Log.e(TAG, msg)
            }
            LogManager.write(msg)
        }

        fun v(msg: String) {
            if (AsrConfig.getInstance().isDebug) {
                Log.v(TAG, msg)
            }
            LogManager.write(msg)
        }

        fun w(msg: String) {
            if (AsrConfig.getInstance().isDebug) {
                Log.w(TAG, msg)
            }
            LogManager.write(msg)
        }

        fun i(msg: String) {
            if (AsrConfig.getInstance().isDebug) {
                Log.i(TAG, msg)
            }
            LogManager.write(msg)
        }
    }
}
