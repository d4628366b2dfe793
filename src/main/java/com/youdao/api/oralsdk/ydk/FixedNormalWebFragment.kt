/*
 * Hosts a web page in a FixedWebView with a JavaScript bridge, a loading dialog, an error panel
 * and a file chooser. setUrl or reload clears isError and starts a load. onPageStarted shows the
 * loading dialog. onPageFinished hides it and reveals the page unless an error arrived first;
 * onReceivedError sets isError and swaps in the error panel, whose button reloads. A page's file
 * chooser request stores a callback, opens a system chooser, and onActivityResult answers and
 * clears that callback.
 */
package com.youdao.api.oralsdk.ydk

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.JsonObject
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.oral.FixedWebView
import com.youdao.jssdk.YDKManager
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.jsbridge.handler.ResponseCallback
import com.youdao.luna.basewebapp.BaseWebFragment
import com.youdao.luna.basewebapp.BaseWebViewClient
import com.youdao.luna.basewebapp.VisibilityChangeUtil
import com.youdao.oralsdk.OralResultActivity
import com.youdao.oralsdk.R
import com.youdao.oralsdk.databinding.OralNormalWebViewBinding
import com.youdao.ydmaterial.YDLoadingDialog

open class FixedNormalWebFragment : BaseWebFragment() {

    var apiObject: Any? = null
    /**
     * Set by onReceivedError, including main-frame HTTP errors, and cleared by setUrl and reload;
     * while true, onPageFinished leaves the error panel up instead of showing the page.
     */
    var isError = false
        private set

    /**
     * Consulted first on every navigation; returning true skips all default handling. It is also
     * told when each page finishes.
     */
    var urlInterceptor: UrlInterceptor? = null
    private var onPageTitleListener: NormalWebChromeClient.OnTitleListener? = null
    private var onClickReloadListener: OnClickReloadListener? = null
    private var currentLoadingDialog: YDLoadingDialog? = null
    var pageTitle: String? = null
        private set
    /**
     * Hook set through setWebClientHooker that is notified of navigation, page start and page
     * finish; its shouldOverrideUrlLoading result does not affect the decision.
     */
    private var webClient: WebViewClient? = null
    /**
     * True from showLoading until hideLoading runs or the dialog is dismissed; onDestroy reads it
     * to close a dialog still on screen.
     */
    var isShowLoading = false
        private set

    override fun getWebView(): FixedWebView {
        // Throws if called before onCreateView has inflated the binding.
        return binding!!.webView
    }

    var binding: OralNormalWebViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and does not attach to container.
        binding = OralNormalWebViewBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * Lets callers check that onCreateView has run before anything reaches getWebView.
     */
    fun isWebFragmentViewCreated(): Boolean {
        return binding != null
    }

    /**
     * 通知H5展示帮助
     */
    fun showHelp() {
        if (ydkManager != null) {
            ydkManager.callHandler("showHelp", JsonUtils.makeOkJsonObject(), null)
        }
    }

    override fun initYDK() {
        // The manager is built first because both the handler and the visibility util take it;
        // extraApi comes from getExtraApi, so it is apiObject when one is set.
        ydkManager = YDKManager(activity, extraApi, webView)
        ydkHandlerCallback = WisdomWebAppYDKHandler(this, ydkManager)
        ydkManager.setHandlerCallback(ydkHandlerCallback)
        visibilityChangeUtil = VisibilityChangeUtil(ydkManager, webView)
    }

    override fun initWebViewSettings() {
        super.initWebViewSettings()
        val settings = webView.settings
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setDatabasePath(AppContext.context().cacheDir.absolutePath)
        // The agent is cut at the first "youdaodict/" and the rebuilt token with product and
        // version is appended, so the existing agent must already contain that marker.
        val str = "youdaodict/0.0 (jsbridge/1.1; **" + AppContext.agent().product() + "/" +
                AppContext.agent().version() + "**)"
        val userAgentString = webView.settings.userAgentString
        val index = webView.settings.userAgentString.indexOf("youdaodict/")
        webView.settings.userAgentString = userAgentString.subSequence(0, index).toString() + str
        (activity as? OralResultActivity)?.let {
            webView.addJavascriptInterface(it,"android")
        }
    }

    override fun initWebViewClient() {
        val webClient2 = object : BaseWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                webClient?.shouldOverrideUrlLoading(view, url)
                val intercepted =
                    urlInterceptor != null && urlInterceptor!!.shouldOverrideUrlLoading(view, url)
                if (intercepted) {
                    return true
                }
                if (url == null) {
                    return false
                }
                // Navigating to the page's original URL also triggers a reload; an http(s) URL
                // then still reaches the final return false, so the WebView loads it as well.
                if (view.originalUrl == url) {
                    webView.reload()
                }
                // Any URL not starting with "http", such as "tel:123", goes to an external app as
                // a browsable implicit intent; clearing component and selector keeps it implicit,
                // and returning true keeps the WebView from loading it.
                if (!url.startsWith("https") && !url.startsWith("http")) {
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        activity?.let {
                            it.startActivity(intent)
                        }

                    } catch (e: Exception) {
                        // Raised when no app can handle the intent, for example.
                        ToastUtils.show(activity, "暂无应用打开此链接")
                    }
                    return true
                }

                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webClient?.onPageStarted(view, url, favicon)
                showLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Set before the panel is shown so that the onPageFinished that follows keeps the
                // page hidden.
                isError = true
                showNetworkError(errorCode)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Only main-frame responses count; failed subresources are ignored. The HTTP
                // status becomes the error code, so 503 selects the server panel and 404 the
                // network panel.
                if (request!!.isForMainFrame) {
                    onReceivedError(
                        view,
                        errorResponse!!.statusCode,
                        "",
                        request.url.toString()
                    )
                }
            }


            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webClient?.onPageFinished(view, url)
                val activity = activity
                // The dialog is dismissed only while the activity is alive.
                if (activity != null && !activity.isDestroyed) {
                    hideLoading()
                }

                if (urlInterceptor != null) {
                    urlInterceptor!!.onPageLoadFinish()
                }
                if (isError)
                    return
                webView.visibility = View.VISIBLE
                binding!!.noNetworkView.root.visibility = View.GONE
            }

        }

        // Relies on the visibilityChangeUtil created in initYDK.
        webClient2.setVisibilityChangeUtil(visibilityChangeUtil)
        webView.webViewClient = webClient2
    }

    //当WebView.onReceivedError 调用的时候 ，执行此方法
    open fun showNetworkError(errorCode: Int) {
        webView.visibility = View.INVISIBLE
        hideLoading()
        // Codes 500 to 599 show the server panel; every other code, including WebView's negative
        // error constants, shows the network panel.
        if (errorCode in 500..599) {
            binding!!.noNetworkView.ivIcon.setImageResource(R.drawable.oral_no_server_error)
            binding!!.noNetworkView.tvTitle.setText(R.string.oral_no_server_title)
            binding!!.noNetworkView.tvSubtitle.setText(R.string.oral_no_server_subtitle)
        } else {
            binding!!.noNetworkView.ivIcon.setImageResource(R.drawable.oral_no_net_error)
            binding!!.noNetworkView.tvTitle.setText(R.string.oral_no_net_title)
            binding!!.noNetworkView.tvSubtitle.setText(R.string.oral_no_net_subtitle)
        }
        binding!!.noNetworkView.root.visibility = View.VISIBLE
        // The listener is told first; reload only happens when the WebView already has a URL.
        binding!!.noNetworkView.btReload.setOnClickListener {
            onClickReloadListener?.onTryReload(webView)
            if (!TextUtils.isEmpty(webView.url)) {
                reload()
            }
        }
    }

    /**
     * Cookie reset from the base class is turned off here.
     */
    override fun resetCookie() {}
    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog still showing so it does not outlive the fragment.
        if (isShowLoading) {
            hideLoading()
        }
    }

    fun showLoading() {
        isShowLoading = true
        // The flag is set even on this early return, so one dialog is shared by repeated calls.
        if (currentLoadingDialog != null && currentLoadingDialog!!.isShowing) return
        val activity = activity
        if (activity == null) {
            // With no activity no dialog can be made, so the flag is rolled back.
            isShowLoading = false
            return
        }

        currentLoadingDialog = YDLoadingDialog(activity, R.style.OralNoMaskDialog)

        currentLoadingDialog?.setCancelable(true)
        currentLoadingDialog?.setLoadingText(R.string.oral_normal_loading)
        // The dialog is cancelable, so a user dismissal also clears the flag.
        currentLoadingDialog?.setOnDismissListener { isShowLoading = false }
        // Showing can throw if the window is gone; the error is only printed.
        try {
            currentLoadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoading() {
        isShowLoading = false
        // With no dialog or a hidden one, only the flag is cleared.
        if (currentLoadingDialog != null && currentLoadingDialog!!.isShowing) {
            currentLoadingDialog!!.dismiss()
        }
    }

    override fun getExtraApi(): Any? {
        // Logs at error level on each call; a null apiObject prints "null".
        Log.e("Youdao", apiObject.toString())
        return apiObject ?: super.getExtraApi()
    }


    override fun setUrl(url: String?) {
        //每次点击一个新的url要重置标记
        isError = false
        // Before the fragment is added, the base class keeps the URL.
        if (isAdded) {
            //url相同，就重新加载
            if (webView.url == url) {
                reload()
            } else {
                this.url = url
                webView.loadUrl(url!!)
            }
        } else super.setUrl(url)
        // Loading is shown for every path, including the delayed reload.
        showLoading()
    }


    fun reload() {
        //每次reload重置isError标记
        isError = false
        //延迟0.3s后重新加载
        webView.postDelayed({ webView.reload() }, 300)
    }

    fun callHandler(
        handlerName: String,
        data: JsonObject,
        responseCallback: ResponseCallback? = null
    ) {
        // Does nothing when the bridge manager is not set; the response callback is optional.
        if (ydkManager != null) {
            ydkManager.callHandler(handlerName, data, responseCallback)
        }
    }

    override fun initWebChromeClient() {
        webView.webChromeClient =
            object : NormalWebChromeClient(activity) {
                override fun onShowFileChooser(
                    webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    // The callback is kept for onActivityResult to answer; returning true tells
                    // the WebView the app handles the chooser.
                    this@FixedNormalWebFragment.uploadMessageAboveL = filePathCallback
                    openImageChooserActivity()
                    return true
                }
            }.setOnTitleListener {
                // The latest title is cached in pageTitle before the outside listener gets it.
                pageTitle = it
                onPageTitleListener?.onPageTitle(pageTitle)
            }
    }

    fun setOnTitleListener(listener: NormalWebChromeClient.OnTitleListener) {
        onPageTitleListener = listener
    }

    fun setOnClickReloadListener(listener: OnClickReloadListener) {
        onClickReloadListener = listener
    }

    interface OnClickReloadListener {
        fun onTryReload(webView: WebView)
    }

    /**
     * 先处理是否拦截，拦截后外层要尝试处理，再处理一些默认处理
     *
     *
     * shouldOverrideUrlLoading
     * 1. true： 返回True会拦截的URL
     * 2. false：不会拦截的URL
     *
     * onPageLoadFinish
     * 页面加载完成后的回调
     *
     */
    interface UrlInterceptor {
        /**
         * 拦截的url返回True
         * 不拦截的return false
         */
        fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
        fun onPageLoadFinish() {}
    }

    /**
     * Restates the default, so subclasses only implement shouldOverrideUrlLoading.
     */
    abstract class AbsUrlInterceptor : UrlInterceptor {
        override fun onPageLoadFinish() {}
    }

    fun setWebClientHooker(webClient: WebViewClient?) {
        this.webClient = webClient
    }

    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        // Any file type is accepted.
        i.type = "*/*"
        startActivityForResult(
            Intent.createChooser(i, "Image Chooser"),
            FILE_CHOOSER_RESULT_CODE
        )
    }

    companion object {
        private const val FILE_CHOOSER_RESULT_CODE = 1000
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A matching request code is parsed; any other result while a callback is pending answers
        // it with null so the page is not left waiting.
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data)
        } else if (uploadMessageAboveL != null) {
            uploadMessageAboveL!!.onReceiveValue(null)
            uploadMessageAboveL = null
        }
    }


    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return
        // Stays null when the user cancels or returns no data, which the page receives as no
        // selection.
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                // Multiple selections arrive as clipData, one URI per item.
                if (clipData != null) {
                    results = Array(clipData.itemCount) { i ->
                        val item = clipData.getItemAt(i)
                        item.uri
                    }
                }
                // A data string replaces the clip list: three clip items plus a data URI give one
                // URI.
                if (dataString != null) results = arrayOf(Uri.parse(dataString))
            }
        }
        uploadMessageAboveL!!.onReceiveValue(results)
        // Cleared so each callback is answered once and the next chooser starts fresh.
        uploadMessageAboveL = null
    }
}
