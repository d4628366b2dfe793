/*
 * Turns scan results into in-app navigation. defaultHandle rewrites the two mini-scan web URLs
 * into the c.youdao.com dc page form. linkHandle then unwraps that form's d and t parameters into
 * a short path such as p/l?t=..., and recurses until it reaches one of two ends. An http(s) URL
 * opens in NormalWebViewActivity. A non-web link gets a route prefix, gets the yddict host if it
 * has no scheme, and goes to DeepLinkWisdom through a RouterActivity intent. checkScanResult does
 * the same unwrapping without navigating, and dispatchCustomEvent handles the scan help event.
 */
package com.youdao.wisdom.component

import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.youdao.api.scan.ScanMessenger
import com.youdao.baseapp.AppContext
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.scan.CustomEvent
import com.youdao.wisdom.R
import com.youdao.wisdom.RouterActivity
import com.youdao.wisdom.Settings
import com.youdao.wisdom.deeplink.DeepLinkWisdom

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

object WisdomScanMessenger : ScanMessenger() {

    /**
     * Only EVENT_OPEN_SCAN_HELP is handled; the help page opens on the current activity, and
     * nothing happens when there is none.
     */
    override fun dispatchCustomEvent(event: CustomEvent?) {
        if (event == CustomEvent.EVENT_OPEN_SCAN_HELP) {
            AppContext.extension().currActivity?.let {
                NormalWebViewActivity.startActivity(it, NormalWebViewActivity::class.java, Settings.getConnectHelpUrl(), it.getString(R.string.connect_help_title))
            }
        }
    }

    const val DEFAULT_SCHEME_HOST = "yddict://youdao.com/"

//             deeplink 跳转
    override fun defaultHandle(result: String?): Boolean {
        LogUtils.i("defaultHandle result：", result.toString())
        // Null or empty results are reported as not handled.
        if (result.isNullOrEmpty()) return false
        var schemeUri = Uri.parse(result)
        if (schemeUri.scheme == "http" || schemeUri.scheme == "https") {

            // d and shareD are dash-separated route codes for the personal and share cases;
            // linkHandle later turns the dash into a slash.
            var d = "p-l"
            var shareD = "s-l"
            var path = ""
            if (result.contains("c.youdao.com/dict/hardware/activity/mini_scan.html")) {
                path = "https://c.youdao.com/dict/dc/s.html#/s?"
                d = "p-l"
                shareD = "s-l"
            } else if (result.contains("c.youdao.com/dict/hardware/activity/mini_scan_test.html")) {
                path = "https://c.youdao.com/dict/dc/t.html#/s?"
                d = "p-lt"
                shareD = "s-lt"
            } else {
                // Any other http(s) URL goes to linkHandle unchanged.
                return linkHandle(result)
            }

            // The parameters sit after '#', which Uri treats as a fragment; removing it makes them
            // part of the query so getQueryParameter can read them.
            schemeUri = Uri.parse(schemeUri.toString().replace("#",""))
            val p = schemeUri.getQueryParameter("p")
            // p picks the route: 1 to 6 switch to the share code (s-l or s-lt), and 0 keeps the
            // personal code. Anything else, including a missing p, clears d so the original URL is
            // used.
            when (p) {
                "1", "2", "3", "4", "5", "6" -> d = shareD
                "0" -> { }
                else -> d = ""
            }

            // query is URL-decoded and must start with "t=", so query=t%3Dabc gives t = "abc".
            val queryString = schemeUri.getQueryParameter("query")
            val oc = if (queryString == null) {
                null
            } else {
                URLDecoder.decode(queryString, "UTF-8")
            }

            var t: String? = null
            if (oc != null && oc.startsWith("t=")) {
                t = oc.substring(2)
            }

            val other = "d=%s&t=%s&p=%s"
            val dt = String.format(Locale.US, other, d, t, p)

            val newtyResult = path + dt
            if (d.isNotEmpty() && !p.isNullOrEmpty() && !t.isNullOrEmpty()) {
                LogUtils.i("newUrl", newtyResult)
                return linkHandle(newtyResult)
            } else {
                return linkHandle(result)
            }
        } else {
            return linkHandle(result)
        }
    }

    /**
     * Resolves a link in up to three passes. A dc s.html or t.html URL becomes its short path, the
     * short path gets a route prefix and the default host, and the result is dispatched as a deep
     * link.
     */
    private fun linkHandle(in_result: String?): Boolean {
        if (in_result.isNullOrEmpty()) return false
        var result = in_result
        var finalSchemeUri: Uri = Uri.parse(result)
        val scheme = finalSchemeUri.scheme
        if (scheme == "http" || scheme == "https") {
            if (finalSchemeUri.toString().contains("://c.youdao.com/dict/dc/s.html") || finalSchemeUri.toString().contains("://c.youdao.com/dict/dc/t.html")) {

                val schemeUri = Uri.parse(finalSchemeUri.toString().replace("#", ""))
                val d = schemeUri.getQueryParameter("d")
                val t = schemeUri.getQueryParameter("t")
                val p = schemeUri.getQueryParameter("p")
                val m = schemeUri.getQueryParameter("m")

                // The URL is unwrapped only when both d and t are present. d=p-l, t=abc, p=0
                // becomes "p/l?t=abc&p=0", which the recursive call routes through the non-web
                // branch.
                if (!d.isNullOrEmpty() && !t.isNullOrEmpty()) {
                    val path = d.replace("-", "/")
                    return if (TextUtils.isEmpty(m)) {
                        val url = String.format(Locale.US, "%s?t=%s&p=%s", path, t, p)
                        linkHandle(url)
                    } else {
                        // m is URL-encoded again because getQueryParameter returned it decoded.
                        val url = String.format(Locale.US, "%s?t=%s&p=%s&m=%s", path, t, p, URLEncoder.encode(m, "UTF-8"))
                        linkHandle(url)
                    }
                }
            }
            // Every other http(s) URL, including a dc page lacking d or t, opens in the in-app web
            // view and counts as handled.
            NormalWebViewActivity.startActivity(AppContext.context(), NormalWebViewActivity::class.java, finalSchemeUri.toString(), null)
            return true
        } else {
            // Short route paths get their module prefix: p/ becomes dictpen/p/, s/ becomes
            // shareAccount/s/ and w/ becomes watchBind/w/.
            if (result.startsWith("p/l?") || result.startsWith("p/lt?")) {
                result = String.format("dictpen/%s", result)
            }
            if (result.startsWith("s/l?") || result.startsWith("s/lt?")) {
                result = String.format("shareAccount/%s", result)
            }
            if (result.startsWith("w/b?") || result.startsWith("w/bt?")) {
                result = String.format("watchBind/%s", result)
            }
            // The URI is reparsed only here; a result that already had a scheme keeps its original
            // parse.
            if (TextUtils.isEmpty(scheme)) {
                result = String.format(Locale.US, "%s%s", DEFAULT_SCHEME_HOST, result)
                finalSchemeUri = Uri.parse(result)
            }
            val intent = Intent(AppContext.context(), RouterActivity::class.java)
            // Marks the deep link as coming from a scan; the boolean result is whatever
            // DeepLinkWisdom.dispatch returns.
            intent.putExtra("deeplink_from", "deeplink_from_scan")
            intent.data = finalSchemeUri
            return DeepLinkWisdom.dispatch(AppContext.context(), intent)
        }
    }

    /**
     * Rewrites an s.html result to its short path without navigating, so d=p-l and t=abc give
     * "p/l?t=abc". t.html URLs, other inputs, and null or empty input are returned unchanged.
     */
    fun checkScanResult(in_result: String?): String? {
        if (TextUtils.isEmpty(in_result)) return in_result
        var result = in_result
        val finalSchemeUri: Uri = Uri.parse(result)
        val scheme = finalSchemeUri.scheme
        if (scheme == "http" || scheme == "https") {
            if (finalSchemeUri.toString().contains("://c.youdao.com/dict/dc/s.html")) {

                val schemeUri = Uri.parse(finalSchemeUri.toString().replace("#", ""))
                val d = schemeUri.getQueryParameter("d")
                val t = schemeUri.getQueryParameter("t")

                if (!d.isNullOrEmpty() && !t.isNullOrEmpty()) {
                    val path = d.replace("-", "/")
                    result = String.format(Locale.US, "%s?t=%s", path, t)
                }
            }
        }

        return result
    }
}
