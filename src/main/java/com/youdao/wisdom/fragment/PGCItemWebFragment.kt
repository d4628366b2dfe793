/*
 * Shows a web page as the header of a RecyclerView, connects it to a JS bridge (YDKManager), and
 * switches a multi-state view between loading, content and error. onCreateView inflates the outer
 * binding, and initView inflates the header that holds the web view. Load callbacks share the
 * isError flag: error callbacks set it, setUrl and reload clear it, and onPageFinished reads it to
 * decide whether content may be shown. An optional hook client observes navigation, and
 * urlInterceptor can consume a URL. Web file choosing stores the page's callback, launches a
 * picker and answers the callback in onActivityResult.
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

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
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
import com.youdao.wisdom.R
import com.youdao.wisdom.base.fragment.BasePGCItemWebFragment
import com.youdao.wisdom.databinding.FragmentPgcWebBinding
import com.youdao.wisdom.databinding.FragmentPgcWebHeadBinding
import com.youdao.wisdom.web.WisdomYDKApi
import com.youdao.wisdom.widget.PGCMultiStateView

class PGCItemWebFragment : BasePGCItemWebFragment() {
    private var rootView: FragmentPgcWebBinding? = null
    private var headBinding: FragmentPgcWebHeadBinding? = null
    private var onPageTitleListener: NormalWebChromeClient.OnTitleListener? = null
    private var onClickReloadListener: OnClickReloadListener? = null
    var isShowLoading = false
        private set
    /**
     * Set by onReceivedError, including main-frame HTTP errors routed there; cleared by setUrl and
     * reload. onPageFinished checks it so a failed load keeps the error view.
     */
    var isError = false
        private set
    /**
     * Hook client that is handed shouldOverrideUrlLoading, onPageStarted and onPageFinished; the
     * navigation decision itself comes from urlInterceptor and the scheme check.
     */
    private var webClient: WebViewClient? = null
    /**
     * Returned by getExtraApi; when set to null, the base class value is used instead.
     */
    var apiObject: Any? = WisdomYDKApi(this)
    var pageTitle: String? = null
        private set
    /**
     * Returning true from it stops the navigation before any scheme handling.
     */
    var urlInterceptor: UrlInterceptor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = FragmentPgcWebBinding.inflate(layoutInflater)
        return rootView!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super so headBinding exists; getWebView dereferences it with !! and throws
        // until then.
        initView()
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * True once initView has inflated the header holding the web view.
     */
    val isWebFragmentViewCreated: Boolean
        get() = headBinding != null

    /**
     * Builds the bridge on the current web view and extra API; the handler and visibility util
     * share this same manager, and initWebViewClient later passes the stored visibilityChangeUtil
     * to the client.
     */
    override fun initYDK() {
        ydkManager = YDKManager(activity, extraApi, webView)
        ydkHandlerCallback = WisdomWebAppYDKHandler(this, ydkManager!!)

        ydkManager!!.setHandlerCallback(ydkHandlerCallback)
        visibilityChangeUtil = VisibilityChangeUtil(
            ydkManager,
            webView
        )
    }

    override fun getWebView(): NormalWebView {
        return headBinding!!.webView
    }

    /**
     * Does nothing until the bridge exists; sends "showHelp" with an ok payload and no response
     * callback.
     */
    fun showHelp() {
        if (ydkManager != null) {
            ydkManager!!.callHandler("showHelp", JsonUtils.makeOkJsonObject(), null)
        }
    }

    override fun initWebViewSettings() {
        super.initWebViewSettings()
        // Keeps the existing agent up to the "youdaodict/" marker and appends a fresh token, so
        // e.g. "Mozilla/5.0 X youdaodict/..." becomes "Mozilla/5.0 X " plus this product/version
        // token.
        val extraUserAgent = "youdaodict/0.0 (jsbridge/1.1; **" + AppContext.agent().product() +
                "/" + AppContext.agent().version() + "**)"
        val userAgent: CharSequence? =
            (webView.settings.userAgentString).subSequence(0,webView.settings.userAgentString.indexOf("youdaodict/"))
        webView.settings.userAgentString = userAgent.toString() + extraUserAgent
    }

    override fun initWebViewClient() {
        val client = object : BaseWebViewClient() {
            // Order: notify the hook, let the interceptor consume, let WebView load a null URL,
            // then treat http(s) as in-page loads and hand every other scheme, e.g. "tel:123", to
            // an ACTION_VIEW intent.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String?
            ): Boolean {

                if (webClient != null) {
                    webClient!!.shouldOverrideUrlLoading(view, url)
                }
                if (urlInterceptor?.shouldOverrideUrlLoading(view,url)==true){
                    return true
                }
                if (url == null) return false
                // Reload the web view when navigating to its original URL; control still falls
                // through to the scheme check below.
                if (view.originalUrl == url) {
                    //home url
                    webView.reload()
                }
                // startsWith("http") already matches "https" URLs.
                if (url.startsWith("https") || url.startsWith("http")) {
                    return false
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity?.startActivity(intent)
                    } catch (e: Exception) {
                        // Reached when no activity can handle the scheme; the URL is still
                        // consumed.
                        ToastUtils.show(activity,  "暂无应用打开此链接")
                    }
                    return true
                }

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (webClient != null) {
                    webClient!!.onPageStarted(view, url, favicon)
                }
                // Every page start, redirects included, puts the view back into loading.
                rootView?.multiStateView?.showLoading()

            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?

            ) {
                // isError must be set before showNetworkError so the following onPageFinished does
                // not replace the error view with content.
                super.onReceivedError(view, errorCode, description, failingUrl)
                isError = true
                showNetworkError(errorCode)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Only main-frame failures count; a 404 on an image or script leaves the page
                // displayed. The status code becomes errorCode.
                if (request.isForMainFrame) {
                    onReceivedError(
                        view, errorResponse.statusCode,
                        "", request.url.toString()
                    )
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (webClient != null) {
                    webClient!!.onPageFinished(view, url)
                }
                // onPageFinished also fires after a failed load, so content is shown only when no
                // error was recorded.
                if (isError) {
                    return
                }
                rootView?.multiStateView?.showContent()
                webView.visibility = View.VISIBLE

            }
        }
        client.setVisibilityChangeUtil(visibilityChangeUtil)
        webView.webViewClient = client
    }

    fun showNetworkError(errorCode: Int) {
        // Hides the web view and shows the error state. Retry first notifies the listener, then
        // reloads only if the web view already has a URL; when nothing has loaded yet, only the
        // listener acts.
        webView.visibility = View.INVISIBLE
        rootView?.multiStateView?.showError()
        rootView?.multiStateView?.setRetryListener {
            onClickReloadListener?.onTryReload(webView)
            if (!TextUtils.isEmpty(webView.url)) {
                reload()
            }

        }
    }

    override fun getExtraApi(): Any? {
        Log.e("Youdao", apiObject.toString())
        return apiObject ?: super.getExtraApi()

    }

    /**
     * When attached, loading the current URL becomes a reload, and a different URL is stored and
     * loaded (a null URL throws here). Before attachment, the base class keeps the URL. Loading is
     * shown afterwards, which does nothing before the view exists.
     */
    override fun setUrl(url: String?) {
        isError = false
        if(isAdded){
            if (webView.url == url) {
                reload()
            } else {
                this.url = url
                webView.loadUrl(url!!)
            }
        }else{
            super.setUrl(url);
        }

        rootView?.multiStateView?.showLoading()
    }

    fun reload() {
        // Clearing the flag lets the next onPageFinished show content again.
        isError = false
        webView.reload()
    }

    fun callHandler(
        handlerName: String, data: JsonObject,
        responseCallback: ResponseCallback? = null
    ) {
        // Silently dropped when the bridge has not been built.
        ydkManager?.callHandler(handlerName, data, responseCallback)
    }

    override fun initWebChromeClient() {

        webView.webChromeClient = object : NormalWebChromeClient(activity) {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Returning true means this fragment now owns the callback and must answer it in
                // onActivityResult.
                this@PGCItemWebFragment.uploadMessageAboveL = filePathCallback
                openImageChooserActivity()
                return true
            }
        }.setOnTitleListener { title: String? ->

            pageTitle = title
            if (onPageTitleListener != null) {
                onPageTitleListener!!.onPageTitle(title)
            }
        }
    }

    fun setOnTitleListener(onTitleListener: NormalWebChromeClient.OnTitleListener) {
        onPageTitleListener = onTitleListener
    }

    fun setOnClickReloadListener(onClickReloadListener: OnClickReloadListener) {
        this.onClickReloadListener = onClickReloadListener
    }

    fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        // Accepts any MIME type; the result returns to onActivityResult under
        // FILE_CHOOSER_RESULT_CODE.
        i.type = "*/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
    }

    fun setWebClientHooker(webClient: WebViewClient?) {
        this.webClient = webClient
    }

    interface OnClickReloadListener {
        fun onTryReload(webView: WebView?)
    }

    interface UrlInterceptor {
        fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
    }

    //<editor-fold desc="Web File Choose">
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        super.onActivityResult(requestCode, resultCode, intent)
        // A pending callback is always answered and cleared: with the picked files for the chooser
        // request code, or with null for any other request code.
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent)
        } else if (uploadMessageAboveL != null) {
            uploadMessageAboveL!!.onReceiveValue(null)
            uploadMessageAboveL = null
        }
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return
        // Stays null unless the result is OK with data, which the page receives as a cancel.
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    // A multi-select result carries clipData, e.g. three picked files give an
                    // array of three URIs.
                    results = Array(clipData.itemCount) { i ->
                        clipData.getItemAt(i).uri
                    }
                }
                // A data URI, when present, replaces the clipData result with a single-element
                // array.
                if (dataString != null) results = arrayOf(Uri.parse(dataString))
            }
        }
        uploadMessageAboveL!!.onReceiveValue(results)
        uploadMessageAboveL = null
    }

    companion object {
        private const val FILE_CHOOSER_RESULT_CODE = 1000
    }
    //</editor-fold>

    private fun initView() {
        // The web view lives in this header; the adapter below has no items, so the list shows
        // only the header.
        headBinding = FragmentPgcWebHeadBinding.inflate(layoutInflater)
        rootView?.recyclerView?.addHeaderView(headBinding?.root)
        rootView?.recyclerView?.layoutManager = LinearLayoutManager(context)
        rootView?.recyclerView?.adapter = WebAdapter()
        // Keeps the RecyclerView visible only while the multi-state view reports its content as
        // visible.
        rootView?.multiStateView?.setContentIsVisibleListener(object :
            PGCMultiStateView.ContentIsVisibleListener {
            override fun isVisible(isVisible: Boolean) {
                rootView?.recyclerView?.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        })
        webView.isFocusable = false
    }

    override fun resetCookie() {
    }

    override fun refreshData() {
        // Goes through reload so isError is cleared first.
        reload()
    }

    /**
     * Exists only to host the header view; convert binds nothing because no items are added.
     */
    class WebAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_pgc_web_head) {
        override fun convert(holder: BaseViewHolder, item: String) {

        }

    }
}
