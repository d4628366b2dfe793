package com.youdao.wisdom.deeplink

import android.content.Context
import android.content.Intent
import com.youdao.baseapp.AppContext
import com.youdao.normalweb.NormalWebViewActivity

/**
 * The app's deep-link dispatcher: each handler is asked in turn and the first that takes the link
 * ends the dispatch. A web address that no handler takes opens in the app's web page.
 */
object DeepLinkWisdom : IDispatchUri {

    private val handlers: List<IDispatchUri> = listOf(DeepLinkScan, DeepLinkPointsTask)

    override fun dispatch(context: Context?, intent: Intent?): Boolean {
        val uri = intent?.data ?: return false
        val ctx = context ?: AppContext.extension().activityContext
        for (handler in handlers) {
            if (handler.dispatch(ctx, intent)) {
                return true
            }
        }
        val scheme = uri.scheme
        if ("http".equals(scheme, true) || "https".equals(scheme, true)) {
            NormalWebViewActivity.startActivity(ctx, NormalWebViewActivity::class.java, uri.toString(), "")
            return true
        }
        return false
    }
}
