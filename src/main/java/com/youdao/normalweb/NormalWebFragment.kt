/*
 * Hosts a web page in a fragment and wires up a JS bridge manager, a rewritten user agent, a page
 * client that drives a loading dialog and an error panel, and a chrome client for page titles and
 * file pickers. A page start shows the loading dialog and a page finish hides it. Network errors
 * and main-frame HTTP errors set isError and swap in the error panel, and its reload button clears
 * the flag again through reload. The binding exists only after onCreateView, and every method that
 * dereferences it with !! needs that first. File picking parks the WebView callback in
 * uploadMessageAboveL until onActivityResult answers it once and clears it.
 */
package com.youdao.normalweb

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
import com.youdao.jssdk.YDKManager
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.jsbridge.handler.ResponseCallback
import com.youdao.luna.basewebapp.BaseWebFragment
import com.youdao.luna.basewebapp.BaseWebViewClient
import com.youdao.luna.basewebapp.VisibilityChangeUtil
import com.youdao.normalweb.databinding.NormalWebViewBinding
import com.youdao.ydmaterial.YDLoadingDialog

open class NormalWebFragment : BaseWebFragment() {

    /**
     * 外部初始化注入的时候，需要返回一个api object
     */
    var apiObject: Any? = null
    /**
     * Null until onCreateView inflates the layout; isWebFragmentViewCreated reports exactly this.
     */
    var binding: NormalWebViewBinding? = null
    private var onPageTitleListener: NormalWebChromeClient.OnTitleListener? = null
    /**
     * Optional hook that receives copies of the URL-override, page-start and page-finish events;
     * its return value from shouldOverrideUrlLoading is ignored.
     */
    private var webClient: WebViewClient? = null
    private var currentLoadingDialog: YDLoadingDialog? = null
    /**
     * Set by onReceivedError and cleared by setUrl and reload; while true, onPageFinished leaves
     * the page hidden and the error panel shown.
     */
    var isError = false
        private set
    var isShowLoading = false
        private set
    var pageTitle: String? = null
        private set

    private var onClickReloadListener: OnClickReloadListener? = null

    var urlInterceptor: UrlInterceptor? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NormalWebViewBinding.inflate(layoutInflater)
        return binding!!.root
    }

    fun isWebFragmentViewCreated(): Boolean {
        return binding != null
    }

    override fun initYDK() {
        // Builds the bridge manager against webView, so the binding must already be inflated; the
        // handler and visibility util share this one manager.
        ydkManager = YDKManager(activity, extraApi, webView)
        ydkHandlerCallback = WisdomWebAppYDKHandler(this, ydkManager)
        ydkManager?.setHandlerCallback(ydkHandlerCallback)
        visibilityChangeUtil = VisibilityChangeUtil(ydkManager, webView)
    }

    override fun getWebView(): NormalWebView {
        return binding!!.webView
    }

    fun showHelp() {
        ydkManager?.run {
            callHandler("showHelp", JsonUtils.makeOkJsonObject(), null)
        }
    }

    override fun initWebViewSettings() {
        super.initWebViewSettings()
        val AGENT = "youdaodict/0.0 (jsbridge/1.1; **${AppContext.agent().product()}/" +
                "${AppContext.agent().version()}**)"
        // 要删除一部分特定的ua后面的值
        webView.settings.userAgentString =
            webView.settings.userAgentString.subSequence(
                0,
                webView.settings.userAgentString.indexOf("youdaodict/")
            ).toString() + AGENT
    }

    override fun initWebViewClient() {
        var webViewClient: BaseWebViewClient = object : BaseWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // The hook is told first, but only urlInterceptor can consume the navigation by
                // returning true.
                webClient?.shouldOverrideUrlLoading(view, url)
                if (urlInterceptor?.shouldOverrideUrlLoading(view, url) == true) {
                    return true
                }
                if (url == null) {
                    return false
                }
                // Navigating to the view's original URL forces a reload, and an http(s) URL then
                // falls through and loads normally too.
                if (view.originalUrl == url) {
                    webView.reload()
                }
                // Because "https" starts with "http", the second check alone admits both; these
                // stay inside the WebView by returning false.
                if (url.startsWith("https") || url.startsWith("http")) {
                    return false
                }
                try {
                    //针对非http或者https协议的URL需要做容错处理。
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    activity?.run {
                        this.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Reached when no app can take the intent (startActivity throws); true is
                    // still returned so the WebView never tries to load the scheme itself.
                    ToastUtils.show(activity, "暂无应用打开此链接")
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webClient?.onPageStarted(view, url, favicon)
                showLoading()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Setting the flag before onPageFinished runs keeps that callback from revealing
                // the failed page.
                this@NormalWebFragment.isError = true
                showNetworkError(errorCode)
            }

            /**
             * 收到错误的4xx或5xx 后，可在这里做对应的处理，如给出指定的网络错误页面
             * 4xx 5xx作为HTTP错误码呈现，像404，500等
             */
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)

                // 仅判断mainFrame上的资源加载错误
                if (request.isForMainFrame) {
                    // Main-frame HTTP failures reuse the error path with the status code, so 503
                    // shows the server panel and 404 the network panel; subresource failures are
                    // ignored.
                    onReceivedError(view, errorResponse.statusCode, "", request.url.toString())
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webClient?.onPageFinished(view, url)
                // Activity已销毁时不再关闭dialog
                activity?.run {
                    // Skips dismissal once the activity is destroyed; onDestroy handles that case.
                    if (!this.isDestroyed) {
                        hideLoading()
                    }
                }

                urlInterceptor?.onPageLoadFinish()
                if (isError) return
                webView.visibility = View.VISIBLE
                binding!!.noNetworkView.root.visibility = View.GONE
            }
        }
        // Passes the util created in initYDK to the client.
        webViewClient.setVisibilityChangeUtil(visibilityChangeUtil)
        webView.webViewClient = webViewClient
    }

    open fun showNetworkError(errorCode: Int) {
        webView.visibility = View.INVISIBLE
        hideLoading()
        // Only status codes 500 to 599 pick the server-error art; anything else, including
        // WebView's negative error codes such as -2, shows the no-network art.
        if (errorCode in 500..599) {
            binding!!.noNetworkView.ivIcon.setImageResource(R.drawable.no_server_error)
            binding!!.noNetworkView.tvTitle.setText(R.string.no_server_title)
            binding!!.noNetworkView.tvSubtitle.setText(R.string.no_server_subtitle)
        } else {
            binding!!.noNetworkView.ivIcon.setImageResource(R.drawable.no_net_error)
            binding!!.noNetworkView.tvTitle.setText(R.string.no_net_title)
            binding!!.noNetworkView.tvSubtitle.setText(R.string.no_net_subtitle)
        }
        binding!!.noNetworkView.root.visibility = View.VISIBLE

        // Replaced on each error, so only one listener is active; the listener is notified first,
        // and a reload happens only when the view already has a URL.
        binding!!.noNetworkView.btReload.setOnClickListener {
            onClickReloadListener?.onTryReload(webView)
            if (!TextUtils.isEmpty(webView.url)) { //若webView有已经加载过的URL,执行reload
                reload()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isShowLoading) {
            hideLoading()
        }
    }

    fun showLoading() {
        // The flag is set even when a dialog is already showing; the early return then keeps it
        // true.
        isShowLoading = true
        currentLoadingDialog?.run {
            if (isShowing) return
        }
        val activity = activity ?: let {
            // Without an activity no dialog can be built, so the flag is reset before returning.
            isShowLoading = false
            return
        }
        val dialog = YDLoadingDialog(activity, R.style.NoMaskDialog)
        dialog.setCancelable(true)
        dialog.setLoadingText(R.string.normal_loading)
        // Keeps the flag accurate when the user cancels the dialog with back.
        dialog.setOnDismissListener { isShowLoading = false }
        try {
            // show can throw if the window is gone; the dialog is still stored so hideLoading can
            // reach it.
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentLoadingDialog = dialog
    }

    fun hideLoading() {
        isShowLoading = false
        currentLoadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun getExtraApi(): Any? {
        // Logs the injected object on every call, then falls back to the base API when none was
        // injected.
        Log.e("Youdao", apiObject.toString())

        return apiObject ?: super.getExtraApi()
    }

    override fun setUrl(url: String?) {
        isError = false
        // Fragment已经加入到Activity
        if (isAdded) {
            // Once the fragment is added, loading the current URL again becomes a delayed reload;
            // a different URL is stored and loaded directly and must be non-null here.
            if (webView.url == url) {
                reload()
            } else {
                this.url = url
                webView.loadUrl(url!!)
            }
        } else {
          // Before attachment the base class keeps the URL.
          super.setUrl(url)
        }
        showLoading()
    }

    fun reload() {
        isError = false
        // The reload runs 300 ms later on the view's queue, while isError is cleared at once.
        webView.postDelayed(Runnable { webView.reload() }, 300)
    }

    fun callHandler(handlerName: String, data: JsonObject, responseCallback: ResponseCallback? = null) {
        ydkManager?.run {
            this.callHandler(handlerName, data, responseCallback)
        }
    }

    override fun initWebChromeClient() {
        // Returning true from onShowFileChooser commits to answering the callback later in
        // onActivityResult.
        webView.webChromeClient = object : NormalWebChromeClient(activity) {
            /**
             * 处理input标签的文件选择
             */
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                           fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                uploadMessageAboveL = filePathCallback
                openImageChooserActivity()
                return true
            }
        }.setOnTitleListener(object : NormalWebChromeClient.OnTitleListener{
            override fun onPageTitle(title: String?) {
                // Cached so callers can read the latest title without a listener.
                pageTitle = title
                onPageTitleListener?.onPageTitle(title)
            }
        })
    }

    fun setOnTitleListener(listener: NormalWebChromeClient.OnTitleListener) {
        this.onPageTitleListener = listener
    }

    fun setOnClickReloadListener(listener: OnClickReloadListener) {
        this.onClickReloadListener = listener
    }

    override fun resetCookie() {

    }
    /**
     * Pending WebView file callback between onShowFileChooser and onActivityResult; it is answered
     * once and then nulled.
     */
    internal var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * 调用系统文件选择
     */
    fun openImageChooserActivity() {
        // Any openable content type is allowed, wrapped in a chooser and tagged with
        // FILE_CHOOSER_RESULT_CODE.
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
    }

    fun setWebClientHooker(webClient: WebViewClient) {
        this.webClient = webClient
    }

    interface UrlInterceptor {
        /**
         * Returning true consumes the navigation before any scheme handling.
         */
        fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean
        fun onPageLoadFinish(){}
    }

    interface OnClickReloadListener {
        fun onTryReload(webView: WebView?)
    }

    /**
     * Lets subclasses implement only the URL check.
     */
    abstract class AbsUrlInterceptor : UrlInterceptor {
        override fun onPageLoadFinish() {
        }
    }

    companion object {
        private const val FILE_CHOOSER_RESULT_CODE = 1000
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for another request code while a callback is pending answers it with null, so
        // the page's file input is not left waiting.
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL!=null) {
            onActivityResultAboveL(requestCode, resultCode, data)
        }else if (uploadMessageAboveL != null) {
            uploadMessageAboveL?.onReceiveValue(null)
            uploadMessageAboveL = null
        }
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return
        }
        // Stays null on cancel; a multi-pick clipData with three items yields three URIs, but a
        // non-null dataString then overwrites them with a single URI.
        var results: Array<Uri?>? = null
        if (resultCode == Activity.RESULT_OK) {
            intent?.run {
                results = null
                val dataString = this.dataString
                val clipData = this.clipData
                if (clipData != null) {
                    results = arrayOfNulls(clipData.getItemCount())
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results!![i] = item.uri
                    }
                }
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }
        // The nullable array is cast to the callback type, then the callback is cleared so it
        // cannot be answered twice.
        uploadMessageAboveL!!.onReceiveValue(results as Array<Uri>?)
        uploadMessageAboveL = null
    }
}
