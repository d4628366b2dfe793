/*
 * Hosts a scrolling WebView whose page talks to native code through YDKManager, and manages what
 * appears around that page. Page loads open a loading dialog. Navigation to non-HTTP links is sent
 * to other apps. Main-frame failures show a network or server error view. A file input on the page
 * opens the system chooser. Optional hooks (urlInterceptor, webClient and the title and reload
 * listeners) are called from the matching WebView callbacks. The isError flag is set by error
 * callbacks and cleared by setUrl and reload, and onPageFinished checks it before it shows the
 * page.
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
import com.youdao.normalweb.databinding.NormalScrollWebBinding
import com.youdao.ydmaterial.YDLoadingDialog

class NormalScrollWebFragment : BaseWebFragment() {

    /**
     * Stays null until onCreateView runs; getWebView and the error view use it with !!, so they
     * must only be called after the view is created.
     */
    var binding: NormalScrollWebBinding? = null

    /**
     * Returned by getExtraApi, which initYDK passes to YDKManager, so it must be set before
     * initYDK runs to take effect.
     */
    var apiObject: Any? = null

    var isError: Boolean = false
        private set

    var pageTitle: String? = null
        private set

    var isShowLoading: Boolean = false
        private set


    /**
     * Checked before the built-in rules in shouldOverrideUrlLoading, so returning true from it
     * stops the navigation before any other check.
     */
    var urlInterceptor: UrlInterceptor? = null

    private var webClient: WebViewClient? = null
    private var onClickReloadListener: OnClickReloadListener? = null
    private var onPageTitleListener: NormalWebChromeClient.OnTitleListener? = null
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    private var currentLoadingDialog : YDLoadingDialog? = null

    interface UrlInterceptor {
        fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean
    }
    interface OnClickReloadListener {
        fun onTryReload(webView: WebView)
    }

    companion object {
        private const val FILE_CHOOSER_RESULT_CODE = 1000

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NormalScrollWebBinding.inflate(layoutInflater)

        return binding!!.root;
    }

    fun isWebFragmentViewCreated(): Boolean{
        return binding != null;
    }

    override fun initYDK() {
        // The handler callback and the visibility helper both receive this manager, so it has to
        // be created first.
        ydkManager = YDKManager(activity, getExtraApi(), webView)
        ydkHandlerCallback = WisdomWebAppYDKHandler(this, ydkManager)
        ydkManager.setHandlerCallback(ydkHandlerCallback)
        visibilityChangeUtil = VisibilityChangeUtil(ydkManager, webView)
    }

    override fun getWebView(): NormalWebView {
        return binding!!.webView;
    }

    fun showHelp() {
        ydkManager?.callHandler("showHelp", JsonUtils.makeOkJsonObject(), null)
    }

    override fun initWebViewSettings() {
        super.initWebViewSettings()

        val agent = "youdaodict/0.0 (jsbridge/1.1; **" + AppContext.agent().product() + "/" +
                AppContext.agent().version() + "**)"
        // Keeps everything before the first "youdaodict/" in the current agent string, so the
        // suffix appended next replaces any earlier one instead of stacking.
        val ua = webView.settings.userAgentString.subSequence(0, webView.settings.userAgentString.indexOf("youdaodict/"))

        webView.settings.userAgentString = ua.toString() + agent
    }


    override fun initWebViewClient() {
        webView.webViewClient = object : BaseWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // The hook is only notified here, and its return value does not decide the
                // navigation.
                webClient?.shouldOverrideUrlLoading(view, url)
                if (urlInterceptor != null && urlInterceptor!!.shouldOverrideUrlLoading(view, url)) {
                    return true
                }
                if (url == null) {
                    return false
                }
                // A link to the page's own original URL reloads the view, and the checks below
                // still run for that URL.
                if (view.originalUrl == url) {
                    webView.reload()
                }


                // Any scheme that is not http or https, such as a tel: or market: link, is handed
                // to an ACTION_VIEW intent. The WebView never loads it, and a toast reports when
                // no app can handle it.
                if (!url.startsWith("https") && !url.startsWith("http")) {
                    try {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity?.startActivity(i)
                    } catch (e: Exception) {
                        ToastUtils.show(activity, "暂无应用打开此链接")
                    }

                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webClient?.onPageStarted(view, url, favicon)
                showLoading()
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Stays true until setUrl or reload clears it, which keeps onPageFinished from
                // showing the WebView again over the error view.
                isError = true
                showNetworkError(errorCode)

            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Only main-frame HTTP errors are turned into a full error screen, so a failing
                // image or script leaves the page visible.
                if (request.isForMainFrame) {
                    onReceivedError(view, errorResponse.statusCode, "", request.url.toString())
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                webClient?.onPageFinished(view, url)
                activity?.run {
                    // Skips dismissing the dialog once the host activity is destroyed; onDestroy
                    // handles that case.
                    if(!this.isDestroyed) {
                        hideLoading()
                    }
                }
                if (isError) {
                    return
                }
                webView.visibility = View.VISIBLE
                binding!!.noNetworkView.root.visibility = View.GONE
            }
        }.apply {
            setVisibilityChangeUtil(visibilityChangeUtil)
        }
    }

    fun showNetworkError(errorCode: Int) {
        webView.visibility = View.INVISIBLE
        hideLoading()
        // Status codes from 500 to 599 get the server-error icon and texts. Anything else, for
        // example 404 or a negative WebView error code, gets the no-network variant.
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
        binding!!.noNetworkView.btReload.setOnClickListener { v ->
            onClickReloadListener?.onTryReload(webView)
            // The reload listener is always notified, but the view only reloads when it already
            // has a URL. A load that failed before any URL was set therefore needs the listener to
            // act.
            if (!TextUtils.isEmpty(webView.url)) {
                reload()
            }
        }
    }

    override fun resetCookie() {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isShowLoading) {
            hideLoading()
        }
    }

    fun showLoading() {
        // The flag is set before the checks, so it reads true while a dialog is already up. It is
        // reset when no activity is attached and cleared again by the dismiss listener.
        isShowLoading = true
        if(currentLoadingDialog?.isShowing == true)
            return;
        val activity = this.activity?:run{
            isShowLoading = false
            return;
        }
        val loadingDialog = YDLoadingDialog(activity,R.style.NoMaskDialog)
        loadingDialog.setCancelable(true)
        loadingDialog.setLoadingText(R.string.normal_loading)
        // A cancelable dialog can be closed by the user, and this listener keeps isShowLoading in
        // step with that.
        loadingDialog.setOnDismissListener { isShowLoading = false }
        try {
            loadingDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stored even if show() threw, so hideLoading still checks isShowing on this instance.
        currentLoadingDialog = loadingDialog
    }

    fun hideLoading() {
        isShowLoading = false
        if(currentLoadingDialog?.isShowing == true) {
            currentLoadingDialog?.dismiss()
        }
    }

    override fun getExtraApi(): Any? {
        Log.e("Youdao", "" + apiObject)
        return apiObject ?: super.getExtraApi()
    }

    override fun setUrl(url: String?) {
        isError = false
        if (isAdded) {
            // Loading the URL already on screen becomes a reload. Before the fragment is attached,
            // the URL goes to the base class instead, and in every case the loading dialog is
            // shown.
            if (webView.url == url) {
                reload()
            } else {
                this.url = url
                webView.loadUrl(url!!)
            }
        } else {
            super.setUrl(url)
        }
        showLoading()
    }

    fun reload() {
        isError = false
        webView.reload()
    }

    fun callHandler(handlerName: String, data: JsonObject, responseCallback: ResponseCallback? = null) {
        ydkManager?.callHandler(handlerName, data, responseCallback)
    }

    override fun initWebChromeClient() {
        webView.webChromeClient = object : NormalWebChromeClient(activity) {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                // The callback is kept until onActivityResult answers it. Returning true tells the
                // WebView that this fragment will deliver the result.
                uploadMessageAboveL = filePathCallback
                openImageChooserActivity()
                return true
            }
        }.setOnTitleListener({ title ->
            pageTitle = title
            onPageTitleListener?.onPageTitle(title)
        })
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
        // Accepts any MIME type although the chooser is labelled for images, and the result
        // arrives with FILE_CHOOSER_RESULT_CODE.
        i.type = "*/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data)
        } else if (uploadMessageAboveL != null) {
            uploadMessageAboveL!!.onReceiveValue(null)
            uploadMessageAboveL = null
        }

    }

    fun setWebClientHooker(webClient: WebViewClient?) {
        this.webClient = webClient
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return
        // Stays null when the user cancels or no intent comes back, and the page reads that as no
        // file chosen.
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    // With multiple selection, each clip item's URI becomes one entry, for example
                    // three picked files give an array of three.
                    results = Array(clipData.itemCount,
                            { i -> clipData.getItemAt(i).uri })
                }
                // A non-null data string replaces the clip-data array with a single URI, so it
                // takes precedence when both are present.
                if (dataString != null)
                    results = arrayOf(Uri.parse(dataString))
            }
        }
        uploadMessageAboveL!!.onReceiveValue(results)
        // Cleared after answering, because the WebView callback must be invoked exactly once per
        // chooser request.
        uploadMessageAboveL = null
    }
}
