/*
 * Shows a report web page full screen inside a NormalWebFragment and gives the page's scripts a
 * set of native calls. The companion's start and startIntent put a page URL and a child id into
 * the Intent, and initObserver reads both back. initObserver also makes the window edge-to-edge,
 * attaches the fragment once and installs ReportAPI4YDK as its script API. On every onResume,
 * refreshWebView loads the URL if the web view has none yet, then reloads. ReportAPI4YDK reports
 * bar heights, opens the PDF download and schedule pages through router lookups, handles closing,
 * and passes three calls to a shared BaseYDKApi.
 */
package com.youdao.aladdin.report.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.youdao.aladdin.report.R
import com.youdao.aladdin.report.databinding.AlaActivityStudyReportBinding
import com.youdao.aladdin.report.util.SystemUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.hardware.common.utils.px2dp
import com.youdao.hardware.common.web.SimpleJsApi
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.common.util.YDKMsgUtils
import com.youdao.jssdk.jsbridge.JsBridgeInterface
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.router.provider.ModuleAlaScheduleRouter
import com.youdao.luna.router.provider.ModuleHwCommonRouter
import com.youdao.normalweb.BaseYDKApi
import com.youdao.normalweb.NormalWebFragment

class StudyReportActivity : MvvmActivity<AlaActivityStudyReportBinding>() {

    /**
     * Read from the launching Intent in initObserver and handed unchecked to the schedule page by
     * setTask, so it is null when the extra is absent.
     */
    var childYid: String? = null
    private var normalWebFragment: NormalWebFragment? = null
    private var webUrl: String? = null
    /**
     * A single instance, built with this activity, that serves the request, openWebview and
     * openDeeplink bridge calls.
     */
    private val baseYDKApi = BaseYDKApi(this)

    override fun initObserver() {
        // Draw behind transparent system bars with dark status bar icons
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // A missing extra leaves null here, which refreshWebView treats the same as an empty URL
        // and answers with a toast.
        webUrl = intent.getStringExtra(REPORT_WEB_URL_KEY)
        childYid = intent.getStringExtra(CHILD_YID_KEY)

        // Creates and commits the fragment only when this instance does not already hold one.
        if (normalWebFragment == null) {
            normalWebFragment = NormalWebFragment().apply {
                setOnClickReloadListener(object : NormalWebFragment.OnClickReloadListener {
                    override fun onTryReload(webView: WebView?) {
                        // Retries only when the web view never got a URL; a page that already
                        // loaded is left to the fragment's own handling.
                        if (TextUtils.isEmpty(webView?.url)) {
                            refreshWebView()
                        }
                    }
                })
            }
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.ala_report_web_container,
                    normalWebFragment!!,
                    NormalWebFragment::class.java.simpleName
                )
                .commit()
        }

        // Set outside the guard, so the script API is assigned on every pass through initObserver,
        // including when the fragment already existed.
        normalWebFragment!!.apiObject = ReportAPI4YDK(this)
        AppContext.extension().pointsReporter.reportPoints(intent)
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back from the PDF or schedule page reloads the
        // report.
        refreshWebView()
    }

    private fun refreshWebView() {
        // Checked before the fragment so a missing URL always shows the toast, even while the
        // fragment view is not ready.
        if (webUrl.isNullOrEmpty()) {
            ToastUtils.show(AppContext.context(),"没有找到对应的内容~_~")
            return
        }
        normalWebFragment?.run {
            // With no fragment view there is no web view to load into; a later onResume or the
            // reload listener calls this again.
            if (!isWebFragmentViewCreated()) {
                return
            }
            // The URL is set only while the web view has none, so later refreshes reload the
            // current page and keep in-page navigation.
            if (TextUtils.isEmpty(normalWebFragment?.webView?.url)) {
                normalWebFragment?.setUrl(webUrl)
            }
            reload()
        }
    }

    override fun bind(): AlaActivityStudyReportBinding = AlaActivityStudyReportBinding.inflate(
        layoutInflater
    )

    /**
     * Converts the platform's pixel height to dp for the page's layout; getStateBarHeight returns
     * this value to scripts.
     */
    fun getStatusBarHeightCompat() = this.px2dp(SystemUtils.getStatusBarHeightCompat(this))

    fun getNavigationBarHeightCompat() = this.px2dp(SystemUtils.getNavigationBarHeight(this))

    /**
     * Back first walks the web history and leaves the activity only from the first page; the !!
     * assumes initObserver already created the fragment.
     */
    override fun onBackPressed() {
        if (normalWebFragment!!.webView.canGoBack()) {
            normalWebFragment!!.webView.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * Each annotated method returns a handler; the height handlers answer with an ok object from
     * JsonUtils that holds their value under "data".
     */
    inner class ReportAPI4YDK(owner: LifecycleOwner) : SimpleJsApi(owner) {
        @JsBridgeInterface
        fun getTittleBarHeight() = object : BaseJsHandler() {
            override fun handle(message: Message) {
                val data = JsonObject()
                val result = JsonUtils.makeOkJsonObject()
                // A fixed 60 on every device, unlike the status and navigation bar heights, which
                // are measured.
                data.addProperty("tittleBarHeight", 60)
                result.add("data", data)
                mYdkManager.response(message, result)
            }
        }

        @JsBridgeInterface
        fun getStateBarHeight() = object : BaseJsHandler() {
            override fun handle(message: Message) {
                val data = JsonObject()
                val result = JsonUtils.makeOkJsonObject()
                data.addProperty("stateBarHeight", getStatusBarHeightCompat())
                result.add("data", data)
                mYdkManager.response(message, result)
            }
        }

        @JsBridgeInterface
        fun getNavigationBarHeight() = object : BaseJsHandler() {
            override fun handle(message: Message) {
                val data = JsonObject()
                val result = JsonUtils.makeOkJsonObject()
                data.addProperty("navigationBarHeight", getNavigationBarHeightCompat())
                result.add("data", data)
                mYdkManager.response(message, result)
            }
        }

        @JsBridgeInterface
        fun pdfDownload() = object : BaseJsHandler() {
            override fun handle(message: Message) {
                // Runs on the UI thread because it starts another screen.
                runOnUIThread {
                    // Keys missing from the message become empty strings and are passed on as they
                    // are.
                    val pdfUrl = YDKMsgUtils.optString(message, "pdfUrl", "")
                    val title = YDKMsgUtils.optString(message, "title", "")
                    val loadDesc = YDKMsgUtils.optString(message, "loadDesc", "")
                    val pdfName = YDKMsgUtils.optString(message, "pdfName", "")

                    (ARouter.getInstance().build("/hwcommon/basic")
                        .navigation() as ModuleHwCommonRouter)
                        .openPdfDownloadPage(this@StudyReportActivity, pdfUrl, title, loadDesc, pdfName)
                }
            }
        }

        @JsBridgeInterface
        fun setTask() = object : BaseJsHandler() {
            override fun handle(message: Message) {
                // Passes childYid even when it is null; the last argument is always null.
                runOnUIThread {
                    (ARouter.getInstance().build("/alaschedule/basic")
                        .navigation() as ModuleAlaScheduleRouter).openSchedulePage(
                        this@StudyReportActivity,
                        childYid,
                        null
                    )
                }
            }
        }

        @JsBridgeInterface
        fun closeView() = object : BaseJsHandler() {
            override fun handle(message: Message) {
                runOnUIThread {
                    // Goes through onBackPressed, so while the web view can go back this steps
                    // back a page instead of closing.
                    this@StudyReportActivity.onBackPressed()
                }
            }
        }

        /**
         * This call and the two after it are handled entirely by baseYDKApi.
         */
        @JsBridgeInterface
        fun request() = baseYDKApi.request()

        @JsBridgeInterface
        fun openWebview() = baseYDKApi.openWebview()

        @JsBridgeInterface
        fun openDeeplink() = baseYDKApi.openDeeplink()
    }

    companion object {
        private const val CHILD_YID_KEY = "CHILD_YID_KEY"
        private const val REPORT_WEB_URL_KEY = "REPORT_WEB_URL_KEY"

        @JvmStatic
        @JvmOverloads
        @JvmName("start")
        fun start(context: Context, webUrl: String, childYId: String, isNewTask: Boolean = false) {
            val intent = Intent(context, StudyReportActivity::class.java)
            // A context that is not an Activity has no task to join, so NEW_TASK is added then as
            // well as on request.
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(REPORT_WEB_URL_KEY, webUrl)
            intent.putExtra(CHILD_YID_KEY, childYId)

            // When a current activity is known, the Intent started is the one
            // transportPointsBundle builds from that activity's Intent and this one; otherwise the
            // plain Intent is started.
            AppContext.extension().currActivity?.let {
                val pointsBundle: Intent =
                    AppContext.extension().pointsReporter.transportPointsBundle(it.intent, intent)
                context.startActivity(pointsBundle)
                return
            }
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        @JvmName("startIntent")
        fun startIntent(context: Context, webUrl: String, childYId: String, isNewTask: Boolean = false) = Intent(context, StudyReportActivity::class.java).also {
            if (isNewTask || context !is Activity) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            it.putExtra(REPORT_WEB_URL_KEY, webUrl)
            it.putExtra(CHILD_YID_KEY, childYId)
        }
    }
}
