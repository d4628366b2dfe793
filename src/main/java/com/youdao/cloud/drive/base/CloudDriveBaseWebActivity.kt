/*
 * Drives every web screen through one fixed order in onCreate: read the extras, take the web view
 * and loading view from the subclass, configure the web view and its JavaScript bridge, then let
 * the subclass build the rest. The bridge is a YDKManager joining a JS holder, built from the
 * subclass's callback, to the web view; the holder and a handler callback both hold that manager.
 * Activity results reach the handler callback, and on destroy the manager and the web view are
 * torn down before the activity itself.
 */
package com.youdao.cloud.drive.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.youdao.cloud.drive.page.web.config.CloudDriveAbstractWebJsCallback
import com.youdao.cloud.drive.page.web.config.CloudDriveWebJSHolder
import com.youdao.cloud.drive.page.web.config.CloudDriveWebUserAgent
import com.youdao.cloud.drive.page.web.config.CloudDriveYDKHandlerCallback
import com.youdao.cloud.drive.viewmodel.CloudDriveWebViewModel
import com.youdao.cloud.drive.widget.CloudDriveLoadingView
import com.youdao.jssdk.YDKManager

/**
 * A drive screen around a web page. The subclass hands over its web view, loading view and page
 * callbacks; the page gets the drive's user agent and the YDK bridge (closeWebview, user and
 * product info, toast). The loading view hides when a page has loaded.
 */
abstract class CloudDriveBaseWebActivity<VB : ViewBinding> : CloudDriveBaseActivity<VB>() {

    /**
     * Set once in onCreate from initWebView; reading it before then throws because it is lateinit.
     */
    lateinit var webView: WebView
        private set

    protected val viewModel by viewModels<CloudDriveWebViewModel>()

    private lateinit var loadingView: CloudDriveLoadingView
    private var ydkManager: YDKManager? = null
    private var ydkHandlerCallback: CloudDriveYDKHandlerCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initWebView, so a subclass can already rely on its extras when building the
        // view.
        initBundleExtra()
        webView = initWebView()
        loadingView = initLoadingView()
        // Must follow initWebView and initLoadingView, since it reads both lateinit properties.
        setupWebView()
        initView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Appends the drive's marker to the system agent rather than replacing it, so the usual
        // browser tokens stay.
        webView.settings.userAgentString = "${webView.settings.userAgentString} ${CloudDriveWebUserAgent.DEFAULT_USER_AGENT}"
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadingView.visibility = View.GONE
            }
        }
        // The holder is made before the manager and handed it afterwards, because the manager's
        // constructor needs the holder.
        val holder = CloudDriveWebJSHolder(this, initWebJsCallback())
        val manager = YDKManager(this, holder, webView)
        holder.ydkManager = manager
        val handlerCallback = CloudDriveYDKHandlerCallback(this, manager)
        manager.setHandlerCallback(handlerCallback)
        ydkManager = manager
        ydkHandlerCallback = handlerCallback
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The handler callback only sees results once setupWebView has created it; it is null
        // before then.
        ydkHandlerCallback?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Releases the bridge before destroying the web view it is tied to, and both before the
        // activity's own teardown.
        ydkManager?.onDestroy()
        webView.destroy()
        super.onDestroy()
    }

    protected abstract fun initWebView(): WebView

    protected abstract fun initLoadingView(): CloudDriveLoadingView

    protected abstract fun initWebJsCallback(): CloudDriveAbstractWebJsCallback

    protected abstract fun initBundleExtra()

    protected abstract fun initView()
}
