/*
 * Builds a mini-program jump target from a URI's appid, path and sign query parameters, and
 * returns null when appid or sign is blank; the constants name the values that miniprogramType can
 * take.
 */
package com.youdao.ydshare.umshare

import android.net.Uri

class JumpWxMiniProgram(
    val appid: String,
    val path: String = "",
    val sign: String? = null,
    val miniprogramType: Int = 0
) {

    companion object {

        const val MINIPTOGRAM_TYPE_RELEASE = 0

        const val MINIPROGRAM_TYPE_TEST = 1

        const val MINIPROGRAM_TYPE_PREVIEW = 2

        @JvmStatic
        fun of(uri: Uri): JumpWxMiniProgram? {
            val appId = uri.getQueryParameter("appid").orEmpty()
            val ghId = uri.getQueryParameter("path").orEmpty()
            val sign = uri.getQueryParameter("sign").orEmpty()
            // A missing parameter becomes an empty string through orEmpty, so a URI with only
            // appid=abc yields null; path may be absent and stays empty.
            return if (appId.isBlank() or sign.isBlank()) {
                null
            } else {
                // TODO 校验
                JumpWxMiniProgram(appId, ghId, sign).takeIf { it.checkSign() }
            }
        }
    }

    private fun checkSign(): Boolean {
        return true
    }

}
