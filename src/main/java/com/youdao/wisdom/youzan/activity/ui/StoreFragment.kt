/*
 * Shows a Youzan storefront inside an X5 WebView and logs the SDK in for the app's signed-in user.
 * The store URL arrives through fragment arguments. setupYouzan asks the shared view model for a
 * token, and the page loads once the login succeeds. The bindResult observer and the SDK's auth
 * event repeat that token request. The page callbacks, reload and goBack share the loadError flag,
 * which decides whether the page or the no-network view is shown. The host activity calls
 * canGoBack, goBack and onNewIntent, and SDK file choosers come back through onActivityResult.
 */
package com.youdao.wisdom.youzan.activity.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.log.YLog
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.oralloginsdk.entity.User
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.FragmentStoreBinding
import com.youdao.wisdom.youzan.activity.model.StoreViewModel
import com.youdao.wisdombase.base.Preference
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.YzLoginCallback
import com.youzan.androidsdk.event.AbsAuthEvent
import com.youzan.androidsdk.event.AbsAuthorizationErrorEvent
import com.youzan.androidsdk.event.AbsAuthorizationSuccessEvent
import com.youzan.androidsdk.event.AbsCheckAuthMobileEvent
import com.youzan.androidsdk.event.AbsChooserEvent
import com.youzan.androidsdk.event.AbsPaymentFinishedEvent
import com.youzan.androidsdk.event.AbsShareEvent
import com.youzan.androidsdk.event.AbsStateEvent
import com.youzan.androidsdk.model.goods.GoodsShareModel
import com.youzan.androidsdk.model.trade.TradePayFinishedModel
import com.youzan.androidsdkx5.compat.CompatWebChromeClient
import com.youzan.androidsdkx5.compat.WebChromeClientConfig

class StoreFragment : MvvmFragment<FragmentStoreBinding>(), View.OnClickListener {

    /**
     * Scoped to the host activity, so a bindResult posted from the activity side reaches this
     * fragment.
     */
    private val viewModel: StoreViewModel by activityViewModels()

    /**
     * Read from the arguments in initView. It is the page loaded after a successful login, and the
     * fallback for reload when the WebView has no current URL.
     */
    private var storeUrl: String? = null

    /**
     * Set by onReceivedError and cleared by reload and goBack. onPageFinished reveals the WebView
     * only while this is false, so a failed page stays hidden behind the error view even if a
     * finish callback follows.
     */
    private var loadError = false

    companion object {
        const val TAG = "StoreFragment"
        private const val KEY_STORE_URL = "KEY_STORE_URL"

        /**
         * Keeping the URL in the arguments bundle lets it survive fragment recreation, unlike a
         * constructor parameter.
         */
        fun newInstance(url: String): StoreFragment {
            val fragment = StoreFragment()
            val bundle = Bundle()
            LogUtils.i(TAG, "newInstance() url:$url")
            bundle.putString(KEY_STORE_URL, url)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initView() {
        setupViews()
        setupYouzan()
        // Every load goes to the network instead of the cache. DOM storage is turned on for page
        // scripts that use localStorage.
        binding.storeView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.storeView.settings.domStorageEnabled = true
        storeUrl = requireArguments().getString(KEY_STORE_URL)
        LogUtils.i(TAG, "initView() storeUrl:$storeUrl")
        // Shown every time initView runs, including after the fragment's view is recreated.
        ToastUtils.show(AppContext.context(), R.string.youzan_hint)
    }

    override fun initObserver() {
        // Every emission re-requests the token, true or false alike. The value is only logged.
        this.viewModel.bindResult.observe(this) { b: Boolean ->
            LogUtils.i(TAG, "initObserver() loginYouzan() bindResult:$b")
            requestToken()
        }
    }

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): FragmentStoreBinding {
        return FragmentStoreBinding.inflate(inflater, container, false)
    }

    private fun setupViews() {
        binding.imFinish.setOnClickListener { activity?.finish() }
        binding.swipeRefreshLayout.setOnRefreshListener { this.reload() }
        // Video playback parameters for the X5 kernel
        binding.storeView.x5WebViewExtension?.let {
            val arg = Bundle()
            arg.putBoolean("standardFullScreen", true)
            arg.putBoolean("supportLiteWnd", true)
            arg.putInt("DefaultVideoScreen", 1)
            it.invokeMiscMethod("setVideoParams", arg)
        }
        binding.storeView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, icon: Bitmap?) {
                super.onPageStarted(view, url, icon)
                LogUtils.i(TAG, "onPageStarted:$url")
                // Both views are hidden at page start. onPageFinished or onReceivedError then
                // decides which one becomes visible.
                binding.noNetworkView.root.visibility = View.INVISIBLE
                binding.storeView.visibility = View.INVISIBLE
            }

            override fun onPageFinished(webview: WebView, url: String) {
                super.onPageFinished(webview, url)
                LogUtils.i(TAG, "onPageFinished:$url")
                // Stops the pull-to-refresh spinner that reload triggers, whether or not the page
                // loaded.
                binding.swipeRefreshLayout.isRefreshing = false
                if (!loadError) {
                    binding.storeView.visibility = View.VISIBLE
                }
            }

            override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                LogUtils.i(TAG, "onReceivedError:$failingUrl")
                loadError = true
                showFail()
            }
        }
        binding.storeView.webChromeClient =
            object : CompatWebChromeClient(WebChromeClientConfig(true) { isFull ->
                LogUtils.i(TAG, "onVideoCallback:$isFull")
            }) {
                // Replaces the base progress handling with nothing.
                override fun onProgressChanged(webview: WebView, newProgress: Int) {}
            }
        binding.noNetworkView.btReload.setOnClickListener(this)
    }

    /**
     * If the WebView has never loaded anything, such as after a login failure, the url is null or
     * empty and storeUrl is loaded fresh. Otherwise the current page, possibly one the user
     * navigated to, is reloaded.
     */
    fun reload() {
        loadError = false
        val url = binding.storeView.url
        if (url.isNullOrEmpty()) {
            if (storeUrl != null) {
                binding.storeView.loadUrl(storeUrl!!)
            }
        } else {
            binding.storeView.reload()
        }
    }

    /**
     * Used both for page errors and for Youzan login failure, so the reload button covers both
     * cases.
     */
    private fun showFail() {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.storeView.visibility = View.INVISIBLE
        binding.noNetworkView.root.visibility = View.VISIBLE
    }

    /**
     * Does nothing when the app user is not logged in. Both callbacks post to the root view so the
     * WebView is touched on the main thread. A success loads the page only if storeUrl is
     * non-empty and the SDK reports ready.
     */
    private fun requestToken() {
        if (User.getInstance().isLogin()) {
            viewModel.loginYouzan(
                AppContext.context(), binding.storeView,
                object : YzLoginCallback {
                    override fun onSuccess(token: YouzanToken) {
                        if (!storeUrl.isNullOrEmpty() && YouzanSDK.isReady()) {
                            binding.root.post {
                                binding.storeView.loadUrl(storeUrl!!)
                            }
                        }
                    }

                    override fun onFail(error: String?) {
                        binding.root.post { showFail() }
                    }
                })
        }
    }

    private fun setupYouzan() {
        binding.storeView.needLoading(true)
        // This is the first of several triggers for the login. An auth event with needLogin true
        // and every bindResult emission request it again.
        requestToken()
        binding.storeView.subscribe(object : AbsCheckAuthMobileEvent() {})
        binding.storeView.subscribe(object : AbsAuthEvent() {
            // Reacts only when the page reports that login is needed.
            override fun call(context: Context, needLogin: Boolean) {
                LogUtils.i(TAG, "AbsAuthEvent needLogin:$needLogin")
                if (needLogin) {
                    requestToken()
                }
            }
        })
        binding.storeView.subscribe(object : AbsStateEvent() {
            override fun call(context: Context) {
                LogUtils.i(TAG, "AbsStateEvent")
            }
        })
        // The text is the description and link joined with no separator. For example, desc "Tea
        // set " and link "x/y" give "Tea set x/y".
        binding.storeView.subscribe(object : AbsShareEvent() {
            override fun call(context: Context, goodsShareModel: GoodsShareModel) {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, "${goodsShareModel.desc}${goodsShareModel.link}")
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, goodsShareModel.title)
                // The new-task flag is set on the share intent even though it starts from this
                // fragment.
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                shareIntent.type = "text/plain"
                startActivity(shareIntent)
            }
        })
        binding.storeView.subscribe(object : AbsPaymentFinishedEvent() {
            override fun call(context: Context, tradePayFinishedModel: TradePayFinishedModel) {

            }
        })
        // Launches the page's chooser with the SDK's own request code. The result comes back
        // through onActivityResult to receiveFile.
        binding.storeView.subscribe(object : AbsChooserEvent() {
            override fun call(context: Context, intent: Intent, requestCode: Int) {
                LogUtils.i(TAG, "AbsChooserEvent")
                startActivityForResult(intent, requestCode)
            }
        })
        binding.storeView.subscribe(object : AbsAuthorizationSuccessEvent() {
            override fun call(context: Context?) {
                LogUtils.i(TAG, "AbsAuthorizationSuccessEvent")
                // Stores a persistent "youzan_auth" true in the default MMKV instance. Nothing
                // here ever sets it back to false.
                Preference.defaultMMKV().putBoolean("youzan_auth", true)
            }
        })
        binding.storeView.subscribe(object : AbsAuthorizationErrorEvent() {
            override fun call(context: Context?, code: Int, message: String?) {
                LogUtils.i(TAG, "AbsAuthorizationErrorEvent:$code")
                LogUtils.i(TAG, "AbsAuthorizationErrorEvent:$message")
            }
        })
    }

    fun canGoBack(): Boolean {
        return binding.storeView.canGoBack()
    }

    /**
     * Clears the error state and hides the error view first, so the previous page can show once it
     * finishes loading. Returns whatever pageGoBack returns.
     */
    fun goBack(): Boolean {
        loadError = false
        binding.noNetworkView.root.visibility = View.INVISIBLE
        return binding.storeView.pageGoBack()
    }

    /**
     * The reload button is the only view registered with this listener.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.noNetworkView.btReload -> {
                binding.noNetworkView.root.visibility = View.INVISIBLE
                reload()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.i(TAG, "onActivityResult:$resultCode")
        // Any result other than RESULT_OK hands receiveFile null, so a cancelled pick delivers no
        // data to the page.
        if (resultCode == Activity.RESULT_OK) {
            binding.storeView.receiveFile(requestCode, data)
        } else {
            binding.storeView.receiveFile(requestCode, null)
        }
    }

    /**
     * Loads the new URL directly and leaves storeUrl unchanged. A later reload with no current URL
     * therefore falls back to the original store page.
     */
    fun onNewIntent(newUrl: String) {
        YLog.i(TAG, "onNewIntent$newUrl")
        binding.storeView.loadUrl(newUrl)
    }

}
