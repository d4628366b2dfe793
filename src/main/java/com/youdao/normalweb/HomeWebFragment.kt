/*
 * Hosts a custom WebView in a fragment and rebuilds it through resetWebView, which attaches a
 * fresh view, applies settings, the chrome client, the page client and the JS bridge, and then
 * loads the URL. The page client passes navigation events to an optional hook and interceptor,
 * opens non-http schemes through an external intent, and switches between a loading dialog and an
 * error panel. Error state lives in isError: load errors set it, only setUrl and reload clear it,
 * and while it is set onPageFinished cannot reveal the page. File uploads store the WebView's
 * callback, launch a chooser, and complete that callback in onActivityResult.
 */
package com.youdao.normalweb

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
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
import com.youdao.jssdk.YDKManager
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.jsbridge.handler.ResponseCallback
import com.youdao.luna.basewebapp.BaseWebFragment
import com.youdao.luna.basewebapp.BaseWebViewClient
import com.youdao.luna.basewebapp.VisibilityChangeUtil
import com.youdao.normalweb.databinding.HomeWebViewBinding
import com.youdao.ydmaterial.YDLoadingDialog

class HomeWebFragment : BaseWebFragment() {

    companion object {
        /**
         * 文件选择回调code
         */
        private const val FILE_CHOOSER_RESULT_CODE = 1000
    }

    /**
     * url拦截器
     */
    var urlInterceptor: UrlInterceptor? = null

    /**
     * api扩展对接
     */
    var apiObject: Any? = null

    /**
     * Pending file-chooser callback from the WebView; set in onShowFileChooser, then completed
     * with a result or null and cleared in onActivityResult, so each request is answered once.
     */
    internal var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    var binding: HomeWebViewBinding? = null

    /**
     * Set when a load error is reported and cleared only by setUrl and reload; while true,
     * onPageFinished leaves the error panel in place.
     */
    var isError = false
        private set

    /**
     * webview
     */
    private var webView: NormalWebView? = null

    /**
     * WebClient回调
     */
    private var webClient: WebViewClient? = null
    /**
     * Client last installed by initWebViewClient, kept so initYDK can hand it the
     * VisibilityChangeUtil that initYDK creates afterwards.
     */
    private var pageClient: BaseWebViewClient? = null

    /**
     * webView 的title
     */
    var pageTitle : String ?= null
        private set

    /**
     * 标题回调
     */
    private var onPageTitleListener : NormalWebChromeClient.OnTitleListener ?= null

    /**
     * 重试回调
     */
    private var onClickReloadListener : OnClickReloadListener ?= null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeWebViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        resetWebView()
    }

    /**
     * Order matters: the view must exist before settings and clients are applied, the page client
     * must exist before initYDK passes it the visibility helper, and loading comes last. An old
     * view is only detached from the layout before the field is replaced.
     */
    fun resetWebView() {
        if (null != webView) {
            removeWebView()
        }
        addWebView()
        initWebViewSettings()
        initWebChromeClient()
        initWebViewClient()
        initYDK()
        resetCookie()
        loadUrl()
    }

    override fun resetCookie() {
    }

    val isWebFragmentViewCreated get() = binding != null

    /**
     * add自定义的WebView
     */
    private fun addWebView() {
        webView = NormalWebView(activity)
        webView?.isFocusable = false
        binding?.let {
            it.layoutWebView?.addView(webView)
        }
    }

    /**
     * 移除自定义的WebView
     */
    private fun removeWebView() {
        binding?.let {
            it.layoutWebView?.removeView(webView)
        }
    }

    /**
     * 初始化YDK
     */
    public override fun initYDK() {
        // extraApi resolves through getExtraApi, so apiObject must be assigned before this runs
        // for it to be exposed to the bridge.
        ydkManager = YDKManager(activity, extraApi, webView)
        ydkHandlerCallback = WisdomWebAppYDKHandler(this, ydkManager!!)
        ydkManager!!.setHandlerCallback(ydkHandlerCallback)
        visibilityChangeUtil = VisibilityChangeUtil(ydkManager, webView)
        // initWebViewClient ran earlier with the previous helper or none, so the newly created one
        // is set on the page client here.
        pageClient?.setVisibilityChangeUtil(visibilityChangeUtil)
    }

    override fun getWebView(): NormalWebView {
        return webView as NormalWebView
    }

    fun showHelp() {
        // Calls are dropped silently until initYDK has created the manager.
        if (ydkManager != null) {
            ydkManager!!.callHandler("showHelp", JsonUtils.makeOkJsonObject(), null)
        }
    }

    override fun initWebViewSettings() {
        super.initWebViewSettings()
        val agent = "youdaodict/0.0 (jsbridge/1.1; **" + AppContext.agent().product() + "/" + AppContext.agent().version() + "**)"
        // Keeps the default agent string up to the first "youdaodict/" and replaces everything
        // from there on with the app's own token.
        val ua = webView!!.settings.userAgentString.subSequence(0, webView!!.settings.userAgentString.indexOf("youdaodict/")).toString() + agent
        webView!!.settings.setUserAgentString(ua)
    }

    /**
     * 初始化WebViewClient
     */
    override fun initWebViewClient() {
        val webViewClient: BaseWebViewClient = object : BaseWebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
                // The hook is notified first and its result is ignored; the interceptor can then
                // consume the URL by returning true.
                webClient?.shouldOverrideUrlLoading(webView, url)
                if (urlInterceptor != null) {
                    val isIntercepted = urlInterceptor!!.shouldOverrideUrlLoading(webView, url)
                    if (isIntercepted) {
                        return true
                    }
                }
                if (url == null) {
                    return false
                }
                // Navigating to the page's own original URL triggers a reload, and handling then
                // continues with the checks below.
                if (webView.originalUrl == url) {
                    this@HomeWebFragment.webView!!.reload()
                }
                // A scheme not starting with http, e.g. "tel:123", goes to an external app as a
                // browsable VIEW intent with component and selector cleared, and the WebView never
                // loads it; a launch failure shows a toast. http and https URLs return false so
                // the WebView loads them itself.
                if (!url.startsWith("https") && !url.startsWith("http")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        activity?.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        ToastUtils.show(activity, "暂无应用打开此链接")
                    }
                    return true
                }
                return false
            }

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                webClient?.onPageStarted(webView, url, favicon)
                // Every page start shows the loading dialog; onPageFinished hides it.
                showLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                //有错误回调时，设置加在错误页面
                isError = true
                showNetworkError(errorCode)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Only main-frame HTTP errors switch to the error panel; the status code is passed
                // as errorCode, so 503 shows the server message and 404 the network one.
                if (request!!.isForMainFrame) {
                    onReceivedError(view, errorResponse!!.statusCode, "", request.url.toString())
                }
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // Set even when the load failed.
                isShowWebView = true
                webClient?.onPageFinished(webView, url)
                activity?.let {
                    // Skips dismissing the dialog once the activity is destroyed.
                    if (!it.isDestroyed) {
                        hideLoading()
                    }
                }

                if (isError){
                    return
                }

                this@HomeWebFragment.webView?.visibility = View.VISIBLE
                binding!!.noNetworkView.root.visibility = View.GONE
            }
        }
        webViewClient.setVisibilityChangeUtil(visibilityChangeUtil)
        pageClient = webViewClient
        webView?.webViewClient = webViewClient
    }

    fun showNetworkError(errorCode: Int) {
        webView?.visibility = View.GONE
        hideLoading()
        // HTTP 5xx codes pick the server-error texts; any other code, including WebView's negative
        // error codes, shows the connection texts.
        if (errorCode in 500..599) {
            //服务器错误
            binding!!.noNetworkView.ivIcon.setImageResource(R.drawable.no_server_error)
            binding!!.noNetworkView.tvTitle.setText(R.string.no_server_title)
            binding!!.noNetworkView.tvSubtitle.setText(R.string.no_server_subtitle)
        } else {
            //网络断开
            binding!!.noNetworkView.ivIcon.setImageResource(R.drawable.no_net_error)
            binding!!.noNetworkView.tvTitle.setText(R.string.no_net_title)
            binding!!.noNetworkView.tvSubtitle.setText(R.string.no_net_subtitle)
        }
        binding!!.noNetworkView.root.visibility = View.VISIBLE

        // The retry button only forwards to the registered listener; with none registered, tapping
        // it does nothing.
        binding!!.noNetworkView.btReload.setOnClickListener { webView?.let { onClickReloadListener?.onTryReload(it) } }
    }


    interface UrlInterceptor {
        fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
    }

    interface OnClickReloadListener {
        fun onTryReload(webView: WebView)
    }

    private var currentLoadingDialog: YDLoadingDialog? = null

    var isShowLoading = false
        private set

    var isShowWebView : Boolean = false
        private set

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-visible dialog so it does not outlive the fragment.
        if (isShowLoading) {
            hideLoading()
        }
    }

    fun showLoading() {
        // The flag is raised before the early return, so a repeated call keeps it true while
        // reusing the visible dialog.
        isShowLoading = true
        if (currentLoadingDialog != null && currentLoadingDialog!!.isShowing) {
            return
        }
        // Without an activity no dialog is created and the flag drops back to false.
        activity?.let {
            currentLoadingDialog = YDLoadingDialog(it, R.style.NoMaskDialog)
            currentLoadingDialog!!.setCancelable(true)
            currentLoadingDialog!!.setLoadingText(R.string.normal_loading)
            // Dismissal by any route, including the user cancelling, clears the flag.
            currentLoadingDialog!!.setOnDismissListener {
                isShowLoading = false
            }
            // A failure to show is only logged.
            try {
                currentLoadingDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: kotlin.run { isShowLoading = false }

    }

    fun hideLoading() {
        isShowLoading = false
        if (currentLoadingDialog != null && currentLoadingDialog!!.isShowing) {
            currentLoadingDialog!!.dismiss()
        }
    }

    override fun getExtraApi(): Any? {
        Log.e("Youdao", apiObject.toString())
        // Falls back to the base class value when apiObject is null; in that case the log above
        // prints "null".
        return apiObject ?: super.getExtraApi()
    }

    override fun setUrl(url: String?) {
        isError = false
        // Once attached, the URL of the current page reloads and any other URL loads directly;
        // before that, the base class only records it for the later loadUrl. The loading dialog is
        // shown in both cases.
        if (isAdded) {
            if (webView?.url == url) {
                reload()
            } else {
                this.url = url
                webView?.loadUrl(url!!)
            }

        } else {
            super.setUrl(url)
        }
        showLoading()
    }

    fun reload() {
        isError = false
        webView?.requestLayout()
        webView?.reload()
    }

    fun callHandler(handlerName: String, data: JsonObject, responseCallback: ResponseCallback? = null) {
        // Calls are dropped silently until initYDK has created the manager.
        if (ydkManager != null) {
            ydkManager!!.callHandler(handlerName, data, responseCallback)
        }
    }


    override fun initWebChromeClient() {
        webView?.webChromeClient = object : NormalWebChromeClient(activity) {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                // Returning true claims the request, so the stored callback must later receive a
                // value, which onActivityResult provides.
                uploadMessageAboveL = filePathCallback
                openImageChooserActivity()
                return true
            }
        }.setOnTitleListener { title ->
            pageTitle = title
            // The title is cached in pageTitle before the optional listener is told.
            onPageTitleListener?.onPageTitle(title)
        }
    }

    fun setOnTitleListener(listener : NormalWebChromeClient.OnTitleListener) {
        onPageTitleListener = listener
    }

    fun setOnClickReloadListener(listener : OnClickReloadListener ) {
        this.onClickReloadListener = listener
    }

    /**
     * 获取Uri返回数据
     */
    fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        // Any MIME type is accepted despite the chooser title.
        i.type = "*/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
    }


    /**
     * 设置Webclient 的钩子
     */
    fun setWebClientHooker(webClient: WebViewClient?) {
        this.webClient = webClient
    }



    /**
     * 上传数据回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A result for another request code, or one with no pending callback, still answers any
        // pending callback with null so the WebView is not left waiting.
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent)
        } else {
            uploadMessageAboveL?.onReceiveValue(null)
            uploadMessageAboveL = null
        }
    }

    /**
     * 回调后置Callback
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return
        }
        var results: Array<Uri>? = null
        // Cancelling or any non-OK result delivers null.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                // Multiple picks arrive in clipData, e.g. three items give three URIs; a non-null
                // dataString afterwards replaces them with its single URI.
                if (clipData != null) {
                    results = Array(clipData.itemCount) { i ->
                        clipData.getItemAt(i).uri
                    }
                }
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }
        // The callback is used once and cleared.
        uploadMessageAboveL!!.onReceiveValue(results)
        uploadMessageAboveL = null
    }

}
