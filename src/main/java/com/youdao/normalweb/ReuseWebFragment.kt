/*
 * Hosts a web page in a fragment that inflates its view binding once and keeps it, so each later
 * view creation returns the same WebView after clearing loading, error and title state instead of
 * building a new one. A custom web client drives the UI: page start shows a loading dialog, a load
 * error shows a no-network panel, and page finish hides both unless an error was flagged. The
 * flags isShowLoading, isError and pageTitle are shared between those callbacks, the reload button
 * and the lifecycle methods. The dialog is shown only while the fragment is resumed, and onPause
 * dismisses it. A JS bridge manager is set up in initYDK, and onViewCreated only reloads the URL
 * when that manager already exists.
 */
package com.youdao.normalweb

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.google.gson.JsonObject
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.log.YLog
import com.youdao.jssdk.HandlerCallback
import com.youdao.jssdk.YDKManager
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.jsbridge.handler.ResponseCallback
import com.youdao.luna.basewebapp.BaseWebFragment
import com.youdao.luna.basewebapp.BaseWebViewClient
import com.youdao.luna.basewebapp.VisibilityChangeUtil
import com.youdao.normalweb.databinding.NormalWebViewBinding
import com.youdao.ydmaterial.YDLoadingDialog

class ReuseWebFragment : BaseWebFragment() {


    /**
     * Last dialog stored by showLoading; hideLoading, onResume and onPause show or dismiss it
     * through this field.
     */
    private var currentLoadingDialog: YDLoadingDialog? = null
    var binding: NormalWebViewBinding? = null
    private var onPageTitleListener: NormalWebChromeClient.OnTitleListener? = null
    private var onClickReloadListener: OnClickReloadListener? = null
    /**
     * Read from the POSITION argument, -1 when no arguments are set; used only in log lines.
     */
    private var position = -1

    /**
     * Set by showNetworkError and cleared by reset, showLoading and the reload button; while true,
     * onPageFinished leaves the error panel visible.
     */
    var isError = false
        private set
    /**
     * Also cleared when the dialog is dismissed, when there is no activity, and by hideLoading.
     */
    var isShowLoading = false
        private set
    var pageTitle: String? = null
        private set
    /**
     * When non-null, getExtraApi returns it, and initYDK passes that value to YDKManager, so it
     * must be set before initYDK runs.
     */
    var apiObject: Any? = null
    private var isDestroyed = false
    var urlInterceptor: UrlInterceptor? = null

    interface UrlInterceptor {
        /**
         * 拦截url，如果返回true拦截掉url
         */
        fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean
    }

    interface OnClickReloadListener {
        /**
         * 重新加载
         */
        fun onTryReload(webView: WebView)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle falls back to -1.
        position = this.arguments?.getInt(POSITION) ?: -1
        YLog.d("qqw", "ReuseWebFragment : onCreate--- $position")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The first call inflates with no parent; later calls reuse the same binding and only
        // reset its state, so the WebView and its loaded page survive.
        if (binding == null) {
            binding = NormalWebViewBinding.inflate(layoutInflater)
        } else {
            reset()
        }
        YLog.d("qqw", "ReuseWebFragment : onCreateView--- $position")
        return binding!!.root
    }


    override fun initYDK() {
        // The manager is built on this fragment's WebView with the extra API object, and the
        // visibility helper shares the same manager.
        ydkManager = YDKManager(activity, extraApi, webView as WebView)
        ydkHandlerCallback =
            WisdomWebAppYDKHandler(this as Fragment, ydkManager) as HandlerCallback
        ydkManager.setHandlerCallback(ydkHandlerCallback)
        visibilityChangeUtil = VisibilityChangeUtil(ydkManager, webView as View)
    }

    private fun reset() {
        isShowLoading = false
        hideLoading()
        isError = false
        binding!!.noNetworkView.root.visibility = View.GONE
        pageTitle = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After onDestroy, or before the bridge manager exists, the base class handles view setup;
        // a reused fragment that already has a manager only calls loadUrl.
        if (isDestroyed) {
            super.onViewCreated(view, savedInstanceState)
            return
        }
        if (ydkManager == null) {
            super.onViewCreated(view, savedInstanceState)
            return
        }
        loadUrl()
    }


    fun isWebFragmentViewCreated(): Boolean {
        return binding != null
    }

    override fun getWebView(): NormalWebView {
        return binding!!.webView
    }

    fun showHelp() {
        if (ydkManager != null) {
            ydkManager.callHandler("showHelp", JsonUtils.makeOkJsonObject(), null)
        }
    }


    override fun initWebViewSettings() {
        super.initWebViewSettings()
        // The agent tag carries the app's product name and version.
        val agent = ("youdaodict/0.0 (jsbridge/1.1; **"
                + AppContext.agent().product() + "/"
                + AppContext.agent().version() + "**)")
        val userAgentString = webView.settings.userAgentString
        // Everything before the first "youdaodict/" is kept and the new tag is appended, so a user
        // agent such as "Mozilla/5.0 … youdaodict/0.0 (…)" gets its tag replaced rather than added
        // twice.
        val webkitIndex = userAgentString.indexOf("youdaodict/")
        val userAgentWebkitPreUrl = userAgentString.subSequence(0, webkitIndex)
        webView.settings.userAgentString = userAgentWebkitPreUrl.toString() + agent
    }

    override fun initWebViewClient() {
        val webViewClient: BaseWebViewClient = object : BaseWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // The external interceptor is asked first; if it returns true, the URL is
                // consumed.
                if (urlInterceptor?.shouldOverrideUrlLoading(view, url) == true) {
                    return true
                }
                if (url != null) {
                    // Navigating to the page's original URL also triggers a reload, and the method
                    // still returns false so the WebView handles the URL itself.
                    if (view.originalUrl == url) {
                        webView.reload()
                    }
                    if (url.startsWith("https")) {
                    } else if (url.startsWith("http")) {
                    }
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Every page start, including redirects and reloads, asks for the loading dialog.
                showLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                showNetworkError()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // An error reported earlier in this load keeps the WebView invisible and the error
                // panel visible.
                if (isError) {
                    return
                }
                webView.visibility = View.VISIBLE
                // The dialog is hidden only while the activity is still alive.
                if (activity != null) {
                    if (!activity!!.isDestroyed) {
                        hideLoading()
                    }
                }
                binding!!.noNetworkView.root.visibility = View.GONE
            }

        }
        (webViewClient as BaseWebViewClient).setVisibilityChangeUtil(visibilityChangeUtil)
        webView.webViewClient = webViewClient
    }

    /**
     * Hides the WebView rather than removing it, so its URL is kept for the retry below.
     */
    fun showNetworkError() {
        webView.visibility = View.INVISIBLE
        isError = true
        hideLoading()
        binding!!.noNetworkView.root.visibility = View.VISIBLE
        // Retry clears the error flag and shows loading before notifying the listener; the WebView
        // reloads only if it already has a URL, otherwise the listener must load one.
        binding!!.noNetworkView.btReload.setOnClickListener {
            isError = false
            showLoading()
            binding!!.noNetworkView.root.visibility = View.GONE
            onClickReloadListener?.onTryReload(webView)
            if (!TextUtils.isEmpty(webView.url)) {
                webView.reload()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        // Shows the stored dialog again if a loading state is still pending.
        if (isShowLoading && currentLoadingDialog != null) {
            currentLoadingDialog!!.show()
        }
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
        if (currentLoadingDialog != null) {
            currentLoadingDialog!!.dismiss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        YLog.d("qqw", "ReuseWebFragment : onDestroyView--- $position")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the fragment so a later onViewCreated skips loadUrl.
        isDestroyed = true
        if (isShowLoading) {
            hideLoading()
        }
        YLog.d("qqw", "ReuseWebFragment : onDestroy--- $position")
    }


    fun showLoading() {
        isShowLoading = true
        isError = false
        // An already visible dialog is reused, and the flag stays true.
        if (currentLoadingDialog != null && currentLoadingDialog!!.isShowing) {
            return
        }
        // Without an activity no dialog can be built, so the loading state is dropped.
        if (activity == null) {
            isShowLoading = false
            return
        }
        val dialog = YDLoadingDialog(activity as Context)
        dialog.setCancelable(true)
        dialog.setLoadingText(R.string.normal_loading)
        dialog.setOnDismissListener {
            isShowLoading = false
        }
        try {
            // When the fragment is not resumed, the method returns before the new dialog is
            // stored, so that dialog is discarded while isShowLoading stays true.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stored even if show threw, so later dismiss calls can reach it.
        currentLoadingDialog = dialog
    }

    fun hideLoading() {
        // Clears the flag even when no dialog is showing.
        isShowLoading = false
        if (currentLoadingDialog != null && currentLoadingDialog!!.isShowing) {
            currentLoadingDialog!!.dismiss()
        }
    }

    override fun getExtraApi(): Any? {
        // A non-null apiObject replaces the base class value.
        return if (apiObject != null) {
            apiObject
        } else super.getExtraApi()
    }

    override fun setUrl(url: String?) {
        super.setUrl(url)
        // Setting a URL starts the loading state before the page-start callback arrives.
        showLoading()
    }

    override fun resetCookie() {

    }

    fun reload() {
        webView.reload()
    }

    fun response(message: Message, responseData: JsonObject) {
        if (ydkManager != null) {
            // Answers a message from the page; does nothing until the bridge manager exists.
            ydkManager.response(message, responseData)
        }
    }

    fun callHandler(
        handlerName: String,
        data: JsonObject,
        responseCallback: ResponseCallback? = null
    ) {
        // Silently skipped when the bridge manager is not yet created.
        if (ydkManager != null) {
            ydkManager.callHandler(handlerName, data, responseCallback)
        }
    }

    override fun initWebChromeClient() {
        webView.webChromeClient = NormalWebChromeClient(activity)
            .setOnTitleListener { title: String? ->
                pageTitle = title
                if (onPageTitleListener != null) {
                    onPageTitleListener!!.onPageTitle(title)
                }
            } as WebChromeClient
    }

    fun setOnTitleListener(listener: NormalWebChromeClient.OnTitleListener) {
        onPageTitleListener = listener
    }

    fun setOnClickReloadListener(listener: OnClickReloadListener) {
        onClickReloadListener = listener
    }

    companion object {
        /**
         * Argument key holding the fragment's position, read in onCreate.
         */
        const val POSITION = "POSITION"
    }

}
