/*
 * Attaches a WebView to a DictYDKManager bridge, sets the view's web settings and later tears both
 * down. A bind call stores the view and bridge interface, builds the manager on the application
 * context and links the interface and manager to each other. unbind blanks the page, destroys the
 * interface and then the manager, and drops every reference so the object can be bound again.
 */
package com.youdao.wisdom.applet

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.youdao.baseapp.AppContext
import com.youdao.jssdk.YDKManager
import com.youdao.luna.basewebapp.ydk.DictYDKManager
import com.youdao.luna.basewebapp.ydk.WebAppYDKHandler

class YDKBinding {
    private var webview: WebView? = null

    var yDKManager: YDKManager? = null
    private var commonJsBridgeInterface: CommonJsBridgeInterface? = null


    fun bind(webView: WebView, attach: Activity, commonJsBridgeInterface: CommonJsBridgeInterface = CommonJsBridgeInterface()) {
        this.innerBind(webView, attach, commonJsBridgeInterface)
    }

    fun bind(webView: WebView, attach: Fragment, commonJsBridgeInterface: CommonJsBridgeInterface = CommonJsBridgeInterface()) {
        this.innerBind(webView, attach, commonJsBridgeInterface)
    }


    private fun innerBind(webView: WebView, attach: Any, commonJsBridgeInterface: CommonJsBridgeInterface) {
        webview = webView
        this.commonJsBridgeInterface = commonJsBridgeInterface
        // The manager is built on the application context rather than on attach. Inside apply,
        // this is the new manager, so the handler is given the same instance it is installed on.
        val manager = DictYDKManager(AppContext.application() as Context, commonJsBridgeInterface, webView).apply {
            setHandlerCallback(
                    WebAppYDKHandler(attach as Activity, this)
            )
        }
        yDKManager = manager
        // The bridge interface holds the same manager that yDKManager exposes, so both sides of
        // the bridge share one instance.
        commonJsBridgeInterface.ydkManager = manager
        webViewSetting(webView)
    }

    private fun webViewSetting(webView: WebView) {
        with(webView.settings) {
            setSupportZoom(false)
            domStorageEnabled = true
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // With LOAD_NO_CACHE, every load goes to the network and ignores cached copies.
            cacheMode = WebSettings.LOAD_NO_CACHE
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    fun unbind() {
        // Loading about:blank replaces the current page before the view reference is released.
        webview?.loadUrl("about:blank")
        webview = null
        // The bridge interface is destroyed before the manager it points to.
        this.commonJsBridgeInterface?.onDestroy()
        commonJsBridgeInterface = null
        yDKManager?.onDestroy()
        yDKManager = null
    }
}
