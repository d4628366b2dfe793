/*
 * Hosts a web-based mini program page in a WebView inside an applet toolbar activity. The static
 * startActivity merges the MiniProgram's extra parameters into its URL and parcels it into the
 * intent; initViews reads it back, shows a loading screen, installs the WebView clients and the JS
 * bridge, and then loads the URL. The WebView callbacks drive the progress bar, the title, the
 * loading screen and the no-network view, with isError linking an error to the onPageFinished that
 * follows it. AppletCommonEvent posts and pageConfigProcessorCallback let other code change
 * loading, error, menu and toolbar state. EventBus registration in initViews is paired with
 * unregistration in onDestroy.
 */
package com.youdao.wisdom.applet.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.dict.NoNetworkView
import com.youdao.luna.basewebapp.ydk.WebAppYDKHandler
import com.youdao.wisdom.R
import com.youdao.wisdom.applet.CommonJsBridgeInterface
import com.youdao.wisdom.applet.YDKBinding
import com.youdao.wisdom.applet.event.AppletCommonEvent
import com.youdao.wisdom.applet.event.CommonEventCode
import com.youdao.wisdom.applet.inteface.AppletPageCallback
import com.youdao.wisdom.applet.model.Menus
import com.youdao.wisdom.applet.model.MiniProgram
import com.youdao.wisdom.applet.model.PageConfig
import com.youdao.wisdom.databinding.ActivityAppletBaseLayoutBinding
import com.youdao.ydmaterial.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseAppletActivity : NormalAppletToolBarDBActivity<ActivityAppletBaseLayoutBinding>(), AppletPageCallback {

    companion object {
        const val TAG                                = "BaseAppletActivity"
        const val TITLE                              = "title"
        const val INFO                               = "info"
        const val MINI_PROGRAM_DATA                  = "data"
        const val REQUEST_ESSAY_CORRECT_TAKE_PHOTO_CODE = 0
        /**
         * Mutates data.url in place before launching. Keys already in the URL's query are skipped,
         * so existing values win. r_path is appended as an encoded path segment and not as a query
         * parameter. r_fragment becomes the encoded fragment and is also appended as a query
         * parameter. For example, a URL whose query holds x, merged with {x, y, r_path=b}, gains
         * only y in its query and b as a path segment.
         */
        fun startActivity(context: Context, data: MiniProgram, clazz: Class<out BaseAppletActivity>) {
            val intent = Intent(context, clazz)
            val bundle = Bundle()
            val map = data.extraParameters
            // Nothing is rewritten when there are no extras or no URL; the MiniProgram is still
            // parcelled unchanged.
            if (!map.isNullOrEmpty() && !TextUtils.isEmpty(data.url)) {
                val uri = Uri.parse(data.url)
                val uriBuilder = uri.buildUpon()
                val queryParams = uri.queryParameterNames
                var path: String? = null
                var fragment: String? = null
                for ((key, value) in map) {
                    if (TextUtils.isEmpty(key))
                        continue
                    if ("r_path" == key) {
                        path = value
                        continue
                    }
                    if ("r_fragment" == key) {
                        fragment = value
                    }
                    if (!queryParams.contains(key)) {
                        uriBuilder.appendQueryParameter(key, value)
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    uriBuilder.appendEncodedPath(path)
                }
                if (!TextUtils.isEmpty(fragment)) {
                    uriBuilder.encodedFragment(fragment)
                }
                data.url = uriBuilder.toString()
            }
            bundle.putString(TITLE, data.title)
            bundle.putParcelable(MINI_PROGRAM_DATA, data)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // the platform throws.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Parcelled MiniProgram from the launching intent; when it is absent, initViews finishes the
     * activity at once.
     */
    var data: MiniProgram? = null

    /**
     * Supplied by each subclass and handed to YDKBinding.bind together with the WebView.
     */
    abstract val businessJsBridgeInterface: CommonJsBridgeInterface

    open val handlerCallback: WebAppYDKHandler?
        get() = null

    protected var ydkBinding: YDKBinding? = null
    /**
     * Set by onReceivedError and consumed by the next onPageFinished, which then resets it, so one
     * failed load does not count as a success.
     */
    private var isError = false
    /**
     * Scroll distance in pixels, equal to 8dp, beyond which the toolbar shadow may appear; stays 0
     * until initListeners runs.
     */
    private var mShadowThreShold = 0

    override fun getMainContentViewLayoutId(): Int {
        return R.layout.activity_applet_base_layout
    }

    override fun initViews() {
        // Registered before the null check, so a finishing activity still has its matching
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        val intent = intent
        data = intent?.getParcelableExtra(MINI_PROGRAM_DATA)
        if (data != null) {

            mContentBinding.appletIndexPageLoadingBinding.appletIndexPageLoading.apply {
                bindData(data?.title, data?.iconImg)
            }
            showInitLoading()

            hideShadowAndLineBelowToolbar()

            // Clients and the user agent are installed and the bridge is bound before loadUrl, so
            // the first request and its callbacks already see them.
            initWeb()
            bindWeb()
            data?.url?.let { mContentBinding.webView.loadUrl(it) }

            mContentBinding.progressBarHorizontal.visibility = View.GONE
            mToolbarContentBinding.ivBackArrow.setOnClickListener(this)
        } else {
            finish()
        }
    }

    private fun bindWeb() {
        ydkBinding = YDKBinding()
        ydkBinding?.bind(mContentBinding.webView, this, businessJsBridgeInterface)
    }

    /**
     * The branded loading page is used only when both icon and title are non-empty; otherwise the
     * generic loading view is used. hideInitLoading applies the same test, so it stops whichever
     * one was started.
     */
    private fun showInitLoading() {
        if (!TextUtils.isEmpty(data?.iconImg) && !TextUtils.isEmpty(data?.title)) {
            mContentBinding.appletIndexPageLoadingBinding.appletIndexPageLoading.startPageLoading()
        } else {
            showLoadingView()
        }
    }

    /**
     * Waits 500 ms before reading the WebView title and removing the loading screen.
     */
    protected fun onPageLoadSuccess() {
        mToolbarContentBinding.tvAppletTitle.postDelayed({
            setTitle()
            hideInitLoading()
        }, 500)
    }

    private fun hideInitLoading() {
        if (!TextUtils.isEmpty(data?.iconImg) && !TextUtils.isEmpty(data?.title)) {
            mContentBinding.appletIndexPageLoadingBinding.appletIndexPageLoading.post { mContentBinding.appletIndexPageLoadingBinding.appletIndexPageLoading.stopPageLoading() }
        } else {
            dismissLoadingView()
        }
    }

    protected fun onPageLoadFail() {
        showFail()
    }

    override fun initData() {

    }

    /**
     * Shows an empty title instead of a null one or one starting with "http", so a URL reported as
     * the page title is not displayed.
     */
    open fun setTitle() {
        val title = mContentBinding.webView.title
        mToolbarContentBinding.tvAppletTitle.text = if (title.isNullOrEmpty() || title.startsWith("http")) "" else title
    }

    override fun getTitleText(): String {
        return ""
    }

    private fun downloadByBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Resets the progress bar and the title and shows the no-network view. Its reload button loads
     * the original data.url, not the page that failed.
     */
    protected fun showFail() {
        hideInitLoading()
        ToastUtils.show(AppContext.application(), R.string.net_error_title)
        mToolbarContentBinding.tvAppletTitle.text = ""
        mContentBinding.notNetworkLayout.show()
        mContentBinding.progressBarHorizontal.progress = 0
        mContentBinding.progressBarHorizontal.visibility = View.GONE
        mContentBinding.notNetworkLayout.setReloadCallback(object : NoNetworkView.ReloadCallback {
            override fun onReloadClick() {
                data?.url?.let { mContentBinding.webView.loadUrl(it) }
            }
        })
    }

    fun hideFail() {
        mContentBinding.notNetworkLayout.hide()
        mContentBinding.progressBarHorizontal.progress = 0
        mContentBinding.progressBarHorizontal.visibility = View.GONE
    }

    override fun handleMessage(msg: Message) {
    }


    /**
     * WebView history is walked back first; the activity only closes when the history is empty.
     */
    override fun onBackPressed() {
        if (mContentBinding.webView.canGoBack()) {
            mContentBinding.webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun initListeners() {
        super.initListeners()
        mShadowThreShold = Utils.dip2px(applicationContext, 8f)
        // Reads the WebView's scrollY rather than the lambda arguments. The shadow shows only when
        // a subclass opts in through isShowShadowBelowToolbar and the page has scrolled past the
        // threshold; it is hidden in every other case.
        mContentBinding.webView.setOnScrollChangedListener { scrollX, scrollY, slowedScrollX, slowedScrollY ->
            if (mContentBinding.webView.scrollY > mShadowThreShold && isShowShadowBelowToolbar()) {
                showShadowBelowToolbar()
            } else {
                hideShadowBelowToolbar()
            }
        }
    }

    protected open fun isShowShadowBelowToolbar(): Boolean {
        return false
    }

    override fun isStatusBarImmersive(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        mContentBinding.webView.onResume()
    }

    /**
     * The bridge is unbound before the WebView is destroyed, then the EventBus subscription is
     * dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        ydkBinding?.unbind()
        mContentBinding.webView.destroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back_arrow -> {
                onBackPressed()
            }
            else -> {
                super.onClick(v)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Replaces the default exit transition with a slide animation for every finish, including
        // the one in initViews.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    private fun initWeb() {
        mContentBinding.webView.apply {
            webChromeClient = object : WebChromeClient() {
                // Mirrors the WebView's 0–100 load progress onto the horizontal bar.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    mContentBinding.progressBarHorizontal.progress = newProgress
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    setTitle()
                }
            }
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    mContentBinding.progressBarHorizontal.visibility = View.VISIBLE
                }

                // onPageFinished also fires after an error, so success handling runs only when no
                // error was flagged since the last finish.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (!isError) {//onRecievedError后也会走onPageFinished()
                        mContentBinding.progressBarHorizontal.visibility = View.GONE
                        onPageLoadSuccess()
                        hideFail()
                    }
                    isError = false
                }

                // Marks the load as failed so the onPageFinished that follows skips the success
                // path, and shows the failure UI.
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    isError = true
                    onPageLoadFail()
                }
            }
            // The user agent becomes the default string followed by "/mini_program".
            settings.userAgentString = String.format("%s/%s", settings.userAgentString, "mini_program")
        }
    }

    /**
     * Both loading-view changes are posted through the activity handler, so callers on other
     * threads can use them.
     */
    override fun dismissLoadingView() {
        getHandler().post { mContentBinding.loading.show(1, 3) {} }
    }

    override fun showLoadingView() {
        getHandler().post { mContentBinding.loading.show(1, 0) {} }
    }

    /**
     * EventBus delivers on the posting thread by default, so each branch posts its UI work through
     * the activity handler.
     */
    @Subscribe
    fun commonEventSubscribe(event: AppletCommonEvent) {
        when (event.code) {
            CommonEventCode.SHOW_LOAD_ERROR -> {
                getHandler().post {
                    showFail()
                }
            }
            CommonEventCode.SHOW_LOADING -> {
                getHandler().post {
                    showLoadingView()
                }
            }
            CommonEventCode.DISMISS_LOADING -> {
                getHandler().post {
                    dismissLoadingView()
                }
            }
            CommonEventCode.SET_PAGE_CONFIG -> {
                getHandler().post {

                }
            }
            // The event payload is parsed as JSON into Menus. A parse or binding failure is caught
            // and printed, and the capsule menu stays unchanged.
            CommonEventCode.SET_MENUS -> {
                getHandler().post {
                    try {
                        val text = event.message.data.toString()
                        val menus = Gson().fromJson(text, Menus::class.java)
                        mToolbarContentBinding.clCapsuleBinding.clCapsule.onMenuDataRequestComplete(data?.title, menus)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Lets page configuration drive the toolbar: capsule, back arrow, title, colours and icons. It
     * also records the isExit and hasSetTitle flags that callers read back.
     */
    var pageConfigProcessorCallback: PageConfig.PageConfigProcessorCallback = object : PageConfig.PageConfigProcessorCallback {
        override fun setCapsuleVisible(visible: Boolean) {
            // The capsule is shown only if the page asks for it and the subclass allows it through
            // isShowCapsule; otherwise it becomes INVISIBLE, so it keeps its layout space.
            mToolbarContentBinding.clCapsuleBinding.clCapsule.visibility = if (visible && isShowCapsule()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        override fun canGoBack(visible: Boolean) {
            mToolbarContentBinding.ivBackArrow.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            // isExit is the inverse of the back-arrow visibility, so a page without back
            // navigation is treated as an exit point.
            isExit = !visible
        }

        override fun setBackVisible(visible: Boolean) {
            mToolbarContentBinding.ivBackArrow.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        override fun setTitle(title: String?) {
            // A null title only clears hasSetTitle and leaves the current toolbar text as it is.
            if (title == null) {
                hasSetTitle =false
            } else {
                hasSetTitle = true
                mToolbarContentBinding.tvAppletTitle.text = title
            }
        }

        override fun setNavigationBarTextStyle(titleTextColor: Int) {
            mToolbarContentBinding.tvAppletTitle.setTextColor(titleTextColor)
        }

        // Perceived brightness as a weighted sum of the RGB channels. White gives 255 > 128, so it
        // is light; pure red gives 0.2126 × 255 ≈ 54.2, so it is dark.
        fun isLightColor(color: Int): Boolean {
            val redLuminance: Double = 0.2126 * Color.red(color)
            val greenLuminance = 0.7152 * Color.green(color)
            val blueLuminance = 0.0722 * Color.blue(color)

            return (redLuminance + greenLuminance + blueLuminance) > 128
        }

        // The toolbar background always changes. The status bar colour and its light mode change
        // only on devices that support light mode, and light mode is chosen for light backgrounds.
        override fun setNavigationBarBg(color: Int) {
            mToolbarContentBinding.root.setBackgroundColor(color)
            val isLightColor = isLightColor(color)
            val isSupport = StatusBarUtil.isSupportStatusBarLightMode(this@BaseAppletActivity)
            if (isSupport) {
                StatusBarUtil.setColor(this@BaseAppletActivity, color)
                StatusBarUtil.setSystemStatusBarLightMode(this@BaseAppletActivity, isLightColor)
            }
        }

        override fun setNavigationCustomeStyle() {

        }

        override fun setNavigationDefaultStyle() {
        }

        // Night icons clear the capsule's selected state and force the capsule visible, even when
        // isShowCapsule returns false.
        override fun setNightIcon() {
            mToolbarContentBinding.apply {
                clCapsuleBinding.clCapsule.isSelected = false
                clCapsuleBinding.vSplit.isSelected = false
                clCapsuleBinding.clCapsule.visibility = View.VISIBLE
                clCapsuleBinding.ivMore.setImageResource(R.drawable.ic_applet_nav_more_night)
                clCapsuleBinding.ivExit.setImageResource(R.drawable.ic_applet_nav_exit_night)
                ivBackArrow.setImageResource(R.drawable.ic_applet_back_night)
            }
        }

        // The light-icon counterpart of setNightIcon, which sets the selected state instead and
        // also forces the capsule visible.
        override fun setLightIcon() {
            mToolbarContentBinding.apply {
                clCapsuleBinding.clCapsule.isSelected = true
                clCapsuleBinding.vSplit.isSelected = true
                clCapsuleBinding.clCapsule.visibility = View.VISIBLE
                clCapsuleBinding.ivMore.setImageResource(R.drawable.ic_applet_nav_more_light)
                clCapsuleBinding.ivExit.setImageResource(R.drawable.ic_applet_nav_exit_light)
                ivBackArrow.setImageResource(R.drawable.ic_applet_back_light)
            }
        }

        // Updated only by canGoBack; it stays false until page configuration calls it.
        private var isExit: Boolean = false

        private var hasSetTitle: Boolean = false

        override fun isExit(): Boolean {
            return isExit
        }

        override fun hasSetTitle(): Boolean {
            return hasSetTitle
        }

    }

    override fun getResIdForBackArrow(): Int {
        return R.drawable.ic_applet_back
    }


    /**
     * Subclass gate checked by setCapsuleVisible; setNightIcon and setLightIcon do not consult it.
     */
    abstract fun isShowCapsule(): Boolean
}
