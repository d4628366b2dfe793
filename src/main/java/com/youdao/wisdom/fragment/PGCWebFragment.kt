/*
 * Shows a web page inside a fragment, switching a multi-state view between loading, error and
 * content as the WebView reports progress, and bridges JavaScript calls through a YDKManager. URL
 * changes go through setUrl, which clears isError and shows loading. The WebViewClient sets
 * isError on main-frame failures, and onPageFinished reveals content only while the flag is still
 * clear. Reload and the retry button clear the flag again. A file-chooser request from the page is
 * held in uploadMessageAboveL until onActivityResult answers it with the picked URIs or null.
 */
package com.youdao.wisdom.fragment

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
import com.youdao.luna.basewebapp.BaseWebViewClient
import com.youdao.luna.basewebapp.VisibilityChangeUtil
import com.youdao.normalweb.NormalWebChromeClient
import com.youdao.normalweb.NormalWebView
import com.youdao.normalweb.WisdomWebAppYDKHandler
import com.youdao.wisdom.base.fragment.BasePGCItemWebFragment
import com.youdao.wisdom.databinding.FragmentPgcWebSBinding
import com.youdao.wisdom.web.WisdomYDKApi
import com.youdao.wisdom.widget.PGCMultiStateView

class PGCWebFragment : BasePGCItemWebFragment() {

    companion object {
        /**
         * Ties the chooser started in openImageChooserActivity to the result handled in
         * onActivityResult.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 1000
    }

    private var onPageTitleListener: NormalWebChromeClient.OnTitleListener? = null
    /**
     * Cleared by setUrl and reload. onPageFinished checks it so that a failed page that still
     * finishes does not replace the error view with content.
     */
    var isError: Boolean = false
        private set
    var isShowLoading = false
        private set
    private var rootView: FragmentPgcWebSBinding? = null
    private var onClickReloadListener: OnClickReloadListener? = null


    var urlInterceptor: UrlInterceptor? = null
    var pageTitle: String? = null
        private set

    /**
     * Handed to the JS bridge through getExtraApi; setting it to null falls back to the base class
     * value. It is read when initYDK builds the YDKManager, so later changes do not reach an
     * existing manager.
     */
    var apiObject: Any? = WisdomYDKApi(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Uses the fragment's own layoutInflater and does not attach to container.
        rootView = FragmentPgcWebSBinding.inflate(layoutInflater)
        return rootView!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        // Registers the content-visibility listener before the base class setup runs.
        super.onViewCreated(view, savedInstanceState)
    }

    fun isWebFragmentViewCreated(): Boolean {
        return rootView != null
    }

    override fun initYDK() {
        ydkManager = YDKManager(activity, extraApi, webView)
        ydkHandlerCallback = WisdomWebAppYDKHandler(this, ydkManager)
        ydkManager.setHandlerCallback(ydkHandlerCallback)
        visibilityChangeUtil = VisibilityChangeUtil(ydkManager, webView)
    }

    override fun getWebView(): NormalWebView {
        // Throws if called before onCreateView has set rootView.
        return rootView!!.webView
    }

    fun showHelp() {
        // Sends "showHelp" to the page with an OK payload and no reply callback; does nothing
        // while ydkManager is null.
        ydkManager?.callHandler("showHelp", JsonUtils.makeOkJsonObject(), null)
    }

    override fun initWebViewSettings() {
        super.initWebViewSettings()
        val customAgent =
            "youdaodict/0.0 (jsbridge/1.1; **" + AppContext.agent().product() + "/" + AppContext.agent().version() + "**)"
        // Replace everything from "youdaodict/" on with this app's own agent part
        var userAgent = webView.settings.userAgentString
        // For example, "Mozilla/5.0 ... youdaodict/..." keeps "Mozilla/5.0 ... " and gets
        // "youdaodict/0.0 (jsbridge/1.1; **product/version**)" appended.
        userAgent = userAgent.subSequence(
            0,
            userAgent.indexOf("youdaodict/", 0)
        ).toString() + customAgent
        webView.settings.userAgentString = userAgent
    }

    override fun initWebViewClient() {
        val client: BaseWebViewClient = object : BaseWebViewClient() {
            override fun shouldOverrideUrlLoading(webview: WebView, url: String?): Boolean {
                // The hook is notified first and its return value is ignored. An interceptor that
                // returns true ends handling here.
                webClient?.shouldOverrideUrlLoading(webview, url)
                urlInterceptor?.let {
                    if (it.shouldOverrideUrlLoading(webview, url)) return true
                }

                if (url == null) return false

                // A link back to the page's original URL reloads the fragment's WebView, then
                // continues below as a normal http(s) URL.
                if (webview.originalUrl == url) {
                    webView.reload()
                }
                // The "http" prefix also covers "https", so web links stay in the WebView. Any
                // other scheme goes to the system as ACTION_VIEW, and a toast is shown if no app
                // takes it. In both of those cases returning true stops the WebView from loading
                // it.
                if (url.startsWith("https") || url.startsWith("http")) {
                    return false
                }
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity?.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.show(activity, "暂无应用打开此链接")
                }
                return true
            }

            override fun onPageStarted(webview: WebView, url: String?, facIcon: Bitmap?) {
                super.onPageStarted(webview, url, facIcon)
                webClient?.onPageStarted(webview, url, facIcon)
                // Loading is shown again on every page start, including reloads.
                rootView?.multiStateView?.showLoading()
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                isError = true
                showNetworkError(errorCode)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Only main-frame HTTP errors count. A failing sub-resource such as an image is
                // ignored, while a page status of, say, 500 is passed on as the error code.
                if (request.isForMainFrame) {
                    onReceivedError(
                        view,
                        errorResponse.statusCode,
                        "",
                        request.url.toString()
                    )
                }
            }

            override fun onPageFinished(webview: WebView, url: String?) {
                super.onPageFinished(webview, url)
                webClient?.onPageFinished(webview, url)
                if (isError) {
                    return
                }
                rootView?.multiStateView?.showContent()
                webView.visibility = View.VISIBLE
            }
        }
        // This reads the visibilityChangeUtil built in initYDK, so it gets that instance only if
        // initYDK ran first.
        client.setVisibilityChangeUtil(visibilityChangeUtil)
        webView.webViewClient = client
    }

    /**
     * Left empty, so resetCookie on this fragment has no effect.
     */
    override fun resetCookie() {
    }

    fun showNetworkError(errorCode: Int) {
        webView.visibility = View.INVISIBLE
        rootView?.multiStateView?.showError()
        // Retry notifies the reload listener first, then reloads only if the WebView already holds
        // a URL. If no URL was ever loaded, only the listener runs.
        rootView?.multiStateView?.setRetryListener {
            onClickReloadListener?.onTryReload(webView)
            if (!TextUtils.isEmpty(webView.url)) {
                reload()
            }
        }
    }

    override fun getExtraApi(): Any? {
        Log.e("Youdao", "${apiObject}")
        return apiObject ?: super.getExtraApi()
    }

    /**
     * Before the fragment is added, the URL is stored by the base class. Once added, the same URL
     * triggers a reload and a different one is loaded directly, which requires a non-null url.
     */
    override fun setUrl(url: String?) {
        isError = false
        if (isAdded) {
            if (webView.url == url) {
                reload()
            } else {
                this.url = url
                webView.loadUrl(url!!)
            }
        } else {
            super.setUrl(url)
        }
        // Both branches end in the loading state until the page finishes or fails.
        rootView?.multiStateView?.showLoading()
    }

    fun reload() {
        isError = false
        webView.reload()
    }

    /**
     * Forwards to the JS bridge; does nothing while ydkManager is null.
     */
    fun callHandler(
        handlerName: String,
        data: JsonObject,
        responseCallback: ResponseCallback? = null
    ) {
        ydkManager?.callHandler(handlerName, data, responseCallback)
    }

    /**
     * Refreshing is a plain reload, which also clears isError.
     */
    override fun refreshData() {
        reload()
    }


    override fun initWebChromeClient() {
        webView.webChromeClient = object : NormalWebChromeClient(activity) {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // Returning true tells the WebView that the app will answer this callback later in
                // onActivityResult.
                uploadMessageAboveL = filePathCallback
                openImageChooserActivity()
                return true
            }
        }.setOnTitleListener {
            pageTitle = it
            onPageTitleListener?.onPageTitle(it)
        }
    }

    fun setOnTitleListener(listener: NormalWebChromeClient.OnTitleListener) {
        onPageTitleListener = listener
    }

    fun setOnClickReloadListener(listener: OnClickReloadListener) {
        onClickReloadListener = listener
    }

    fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        // Accepts any file type, not only images.
        i.type = "*/*"
        startActivityForResult(
            Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE
        )
    }


    /**
     * Holds at most one pending file-chooser callback and is set back to null once it has been
     * answered.
     */
    internal var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    private var webClient: WebViewClient? = null

    fun setWebClientHooker(webClient: WebViewClient?) {
        this.webClient = webClient
    }

    interface OnClickReloadListener {
        fun onTryReload(webView: WebView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code while a callback is pending answers it with null, so the page is
        // not left waiting.
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data)
        } else {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL!!.onReceiveValue(null)
                uploadMessageAboveL = null
            }
        }
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    // A multi-select result arrives as clipData; for example, two picked files
                    // give an array of two URIs.
                    results = Array(clipData.itemCount) { i ->
                        clipData.getItemAt(i).uri
                    }
                }
                // A single data URI replaces any clipData result. A cancelled or empty result
                // leaves results null.
                if (dataString != null) results = arrayOf(Uri.parse(dataString))
            }
        }
        uploadMessageAboveL!!.onReceiveValue(results)
        uploadMessageAboveL = null
    }

    /**
     * Returning true consumes the URL before any of the fragment's own handling runs.
     */
    interface UrlInterceptor {
        fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean
    }

    private fun initView() {
        rootView?.multiStateView?.setContentIsVisibleListener(object :
            PGCMultiStateView.ContentIsVisibleListener {
            override fun isVisible(isVisible: Boolean) {
                // Uses GONE here, while showNetworkError uses INVISIBLE.
                rootView?.webView?.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        })
    }


}
