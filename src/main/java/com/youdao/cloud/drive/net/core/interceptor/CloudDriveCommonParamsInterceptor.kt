/*
 * Adds a shared set of app and device query parameters to requests whose host contains "youdao",
 * and passes every other request through unchanged. `intercept` decides whether to rewrite the
 * request. `appendParamsToUrl` decides where the parameter string goes in the URL. `getCommonInfo`
 * builds that string fresh from the bridge's environment agent on each rewrite, so values such as
 * network reflect the moment the request is sent.
 */
package com.youdao.cloud.drive.net.core.interceptor

import android.text.TextUtils
import com.youdao.cloud.drive.api.CloudDriveBridge
import okhttp3.Interceptor
import okhttp3.Response
import java.net.URLEncoder

internal class CloudDriveCommonParamsInterceptor : Interceptor {
    private val defaultEncName = "UTF-8"

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val originRequestUrl = originRequest.url

        // luna上传接口不追加公共参数
        if (originRequest.url.toString().contains("luna-nos.youdao.com/client/upload", true)) {
            return chain.proceed(originRequest)
        }

        // This is a case-sensitive substring test on the host only, so any host containing
        // "youdao" anywhere is rewritten.
        return if (originRequestUrl.host.contains("youdao")) {
            chain.proceed(originRequest.newBuilder().url(appendParamsToUrl(originRequest.url.toString())).build())
        } else {
            chain.proceed(originRequest)
        }
    }

    /**
     * Every value is URL-encoded as UTF-8. `product`, `appVersion`, `client`, `mid`, `vendor`,
     * `screen`, `model`, `keyfrom` and `network` are always present, even when empty, while
     * `imei`, `oaid` and `abtest` appear only when non-empty. The result has no leading "?" or
     * "&", so the caller supplies the separator.
     */
    private fun getCommonInfo() : String {
        val infoBuilder = StringBuilder()

        infoBuilder.append("product=").append(URLEncoder.encode("apollo", defaultEncName))
        infoBuilder.append("&appVersion=").append(URLEncoder.encode(CloudDriveBridge.bridge().envAgent.version(), defaultEncName))
        infoBuilder.append("&client=").append(URLEncoder.encode("android", defaultEncName))
        infoBuilder.append("&mid=").append(URLEncoder.encode(CloudDriveBridge.bridge().envAgent.mid(), defaultEncName))
        infoBuilder.append("&vendor=").append(URLEncoder.encode(CloudDriveBridge.bridge().envAgent.vendor(), defaultEncName))
        infoBuilder.append("&screen=").append(URLEncoder.encode(CloudDriveBridge.bridge().envAgent.screen(), defaultEncName))
        infoBuilder.append("&model=").append(URLEncoder.encode(CloudDriveBridge.bridge().envAgent.model(), defaultEncName))

        if (!TextUtils.isEmpty(CloudDriveBridge.bridge().envAgent.imei())) {
            infoBuilder.append("&imei=").append(URLEncoder.encode(CloudDriveBridge.bridge().envAgent.imei(), defaultEncName))
        }

        if (!TextUtils.isEmpty(CloudDriveBridge.bridge().envAgent.oaid())) {
            infoBuilder.append("&oaid=").append(URLEncoder.encode(CloudDriveBridge.bridge().envAgent.oaid(), defaultEncName))
        }

        infoBuilder.append("&keyfrom=").append(URLEncoder.encode(keyFrom(), defaultEncName))

        val commonInfo = infoBuilder.toString()
        val resultBuilder = StringBuilder(commonInfo)

        resultBuilder.append("&network=").append(URLEncoder.encode(CloudDriveBridge.bridge().envAgent.network(), defaultEncName))

        if (!TextUtils.isEmpty(CloudDriveBridge.bridge().envAgent.abtest())) {
            resultBuilder.append("&abtest=").append(URLEncoder.encode(CloudDriveBridge.bridge().envAgent.abtest(), defaultEncName))
        }

        return resultBuilder.toString()
    }

    private fun keyFrom() : String {
        return "apollo.${CloudDriveBridge.bridge().envAgent.version()}.android"
    }

    // Puts the common params at the start of the query, keeping any fragment after them
    private fun appendParamsToUrl(originUrl: String) : String {

        // Cases, with P as the common string: "a#f" becomes "a?P#f"; "a?x=1#f" becomes
        // "a?P&x=1#f", split at the first "?"; "a?x=1" becomes "a?x=1&P"; "a?" becomes "a?P"; "a"
        // becomes "a?P".
        val fullUrlString = when {
            originUrl.contains("#") -> {
                when {
                    originUrl.contains("?") -> {
                        if (originUrl.endsWith("?")) {
                            StringBuilder(originUrl).append(getCommonInfo())
                        } else {
                            val frontPartUrl = originUrl.substring(0, originUrl.indexOf("?"))
                            val tailPartUrl = originUrl.substring(originUrl.indexOf("?") + 1)
                            StringBuilder(frontPartUrl).append("?").append(getCommonInfo()).append("&").append(tailPartUrl)
                        }
                    }
                    else -> {
                        val frontPartUrl = originUrl.substring(0, originUrl.indexOf("#"))
                        val tailPartUrl = originUrl.substring(originUrl.indexOf("#") + 1)
                        StringBuilder(frontPartUrl).append("?").append(getCommonInfo()).append("#").append(tailPartUrl)
                    }
                }
            }
            else -> {
                val stringBuilder = StringBuilder(originUrl)

                when {
                    originUrl.contains("?") -> {
                        if (originUrl.endsWith("?")) {
                            stringBuilder.append(getCommonInfo())
                        } else {
                            stringBuilder.append("&").append(getCommonInfo())
                        }
                    }
                    else -> {
                        stringBuilder.append("?").append(getCommonInfo())
                    }
                }
            }
        }

        return fullUrlString.toString()
    }

}
