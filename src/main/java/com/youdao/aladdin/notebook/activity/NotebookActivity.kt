/*
 * Hosts a web page of saved questions inside a NormalWebFragment and connects it to native screens
 * in both directions. initObserver reads the intent extras, builds the page URL with query
 * parameters, attaches the fragment and installs the JS bridge object and a URL interceptor; the
 * page itself is only loaded on the first onResume. The page calls handlers on NoteBookAPI4YDK to
 * set the title bar and open label editing, answer editing, image preview and paper preview.
 * Native results flow back through onActivityResult, the ViewModel's modifyStateSuccess and
 * EventBus events, each of which calls a JS handler such as refreshQuestion. questionId and btnId
 * are written by bridge handlers and read later by native callbacks, and back presses walk the
 * WebView history before closing the activity.
 */
package com.youdao.aladdin.notebook.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.youdao.aladdin.notebook.R
import com.youdao.aladdin.notebook.databinding.AlaActivityNotebookBinding
import com.youdao.aladdin.notebook.event.QuestionDeleteEvent
import com.youdao.aladdin.notebook.event.QuestionRefreshEvent
import com.youdao.aladdin.notebook.model.bean.QuestionBean
import com.youdao.aladdin.notebook.viewmodel.NotebookViewModel
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.hardware.common.activity.PicturesPreviewActivity
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.web.SimpleJsApi
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.common.util.YDKMsgUtils
import com.youdao.jssdk.jsbridge.JsBridgeInterface
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.router.consts.BusinessEnum
import com.youdao.luna.router.provider.ModuleAppRouter
import com.youdao.normalweb.BaseYDKApi
import com.youdao.normalweb.NormalWebFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotebookActivity : MvvmActivity<AlaActivityNotebookBinding>() {

    /**
     * Log tag shared by this class and the bridge handlers.
     */
    val TAG = "NotebookActivity"
    /**
     * Menu button id last sent by the page through setMenuBtnName; it is echoed back when the
     * subtitle is tapped, and it stays null until the page sets it.
     */
    var btnId: String? = null
    private var webUrl: String? = null
    private var subjectName: String? = null
    private var subjectId: Int = 0
    /**
     * Read from the intent and force-unwrapped in openTagEdit and onActivityResult, so it must be
     * non-null by the time those paths run.
     */
    var childYID: String? = null
    private var deviceSn: String? = null
    var normalWebFragment: NormalWebFragment? = null
    /**
     * Question whose labels are being edited; openTagEdit sets it and onActivityResult and
     * refreshQuestion read it.
     */
    var questionId: String? = null
    /**
     * Ensures onResume loads the page only once per activity instance.
     */
    private var firstLoad = true
    /**
     * Time and URL captured just before a WebView goBack; the URL interceptor compares against
     * them.
     */
    private var lastGoBackTime: Long = 0
    private var lastGoBackUrl:String? = null
    /**
     * Supplies the shared request, openWebview and openDeeplink handlers that the bridge class
     * delegates to.
     */
    private val baseYDKApi: BaseYDKApi = BaseYDKApi(this)

    override fun initObserver() {


        // Needed for the @Subscribe methods below to receive events; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this)

        subjectName = intent.getStringExtra(GOOD_QUESTION_SUBJECT_NAME_KEY)
        webUrl = intent.getStringExtra(GOOD_QUESTION_WEB_URL_KEY)
        // Falls back to -1 when the extra is absent, and that value is then sent as subject=-1.
        subjectId = intent.getIntExtra(GOOD_QUESTION_SUBJECT_KEY, -1)
        childYID = intent.getStringExtra(GOOD_QUESTION_CHILD_YID_KEY)
        deviceSn = intent.getStringExtra(GOOD_QUESTION_DEVICE_SN_KEY)
        // Appends the query to the base URL with a leading "?", so a base of "/notes" with subject
        // 3 becomes "/notes?subject=3&childYid=...&product=...&sn=...".
        webUrl += "?subject=" + subjectId + "&childYid=" + childYID + "&product=" +
                ChildAccountManager.getProduct() + "&sn=" + deviceSn

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Tells the page which of its menu buttons was tapped by calling menuBtnCallback with the
        // stored btnId.
        binding.tvSubTitle.setOnClickListener {
            val jsonRet = JsonUtils.makeOkJsonObject()
            val jsonData = JsonObject()
            jsonData.addProperty("id", btnId)
            jsonRet.add("data", jsonData)
            YdLog.d(TAG, "menuBtnCallback")
            normalWebFragment?.callHandler("menuBtnCallback", jsonData, null)
        }
        // Creates the fragment once; its reload listener only reloads when the WebView has no URL
        // yet, meaning the page never loaded.
        if (normalWebFragment == null) {
            normalWebFragment = NormalWebFragment()
            normalWebFragment?.setOnClickReloadListener(object : NormalWebFragment.OnClickReloadListener{
                override fun onTryReload(webView: WebView?) {
                    if (TextUtils.isEmpty(webView?.url)) {
                        refreshWebview()
                    }
                }
            })
        }
        // The tag lookup keeps the fragment from being added a second time.
        if (supportFragmentManager.findFragmentByTag(
                NormalWebFragment::class.java.simpleName
            ) == null
        ) {
            supportFragmentManager.beginTransaction().add(
                R.id.ala_good_book_web_container,
                normalWebFragment!!,
                NormalWebFragment::class.java.simpleName
            ).commit()
        }
        // Registers the bridge handlers the page can call by name.
        normalWebFragment!!.apiObject = NoteBookAPI4YDK(this)
        // Treats the page asking for the URL it just left, within 2000 ms of a goBack, as a
        // further back press. For example, after going back from page A at t=0, a request for A at
        // t=1500 triggers onBackPressed again, while the same request at t=2500 loads normally.
        normalWebFragment!!.urlInterceptor = object : NormalWebFragment.UrlInterceptor{
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (System.currentTimeMillis() - lastGoBackTime < 2000 && TextUtils.equals(url, lastGoBackUrl)) {
                    onBackPressed()
                    return true
                }
                return false
            }
        }

        // Fires after the ViewModel saves edited labels, so the page redraws that question.
        notebookViewModel.modifyStateSuccess.observe(this) { result ->
            if (result) {
                refreshQuestion()
            }
        }

    }

    /**
     * Asks the page to reload one question by id; questionId may still be null if openTagEdit
     * never ran.
     */
    private fun refreshQuestion() {
        val jsonRet = JsonUtils.makeOkJsonObject()
        val jsonData = JsonObject()
        jsonData.addProperty("qcollectQuesId", questionId)
        jsonRet.add("data", jsonData)
        normalWebFragment?.callHandler("refreshQuestion", jsonData, null)
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            refreshWebview()
            firstLoad = false
        }
    }

    /**
     * Delivered on the main thread; it refreshes the question whose id comes in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshQuestionById(event: QuestionRefreshEvent) {
        val jsonRet = JsonUtils.makeOkJsonObject()
        val jsonData = JsonObject()
        jsonData.addProperty("qcollectQuesId", event.id)
        jsonRet.add("data", jsonData)
        normalWebFragment?.callHandler("refreshQuestion", jsonData, null)
    }

    /**
     * Triggered by QuestionDeleteEvent and reports an ok result to the page's pdfDownloadComplete
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pdfDownloadComplete(event: QuestionDeleteEvent) {
        val jsonRet = JsonUtils.makeOkJsonObject()
        normalWebFragment?.callHandler("pdfDownloadComplete", jsonRet, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Goes back in WebView history first and closes the activity only when there is none; time and
     * URL are recorded before goBack so the interceptor can detect a bounce.
     */
    override fun onBackPressed() {
        if (normalWebFragment!!.webView.canGoBack()) {
            lastGoBackTime = System.currentTimeMillis()
            lastGoBackUrl = normalWebFragment!!.webView.url
            normalWebFragment!!.webView.goBack() // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Created lazily on first access, which happens when initObserver sets up the observer.
     */
    private val notebookViewModel: NotebookViewModel by viewModels()

    override fun bind() = AlaActivityNotebookBinding.inflate(layoutInflater)

    /**
     * Each annotated method returns a handler that reads fields from the page message and posts
     * any UI work through runOnUIThread.
     */
    internal inner class NoteBookAPI4YDK : SimpleJsApi {
        constructor(owner: LifecycleOwner) : super(owner)

        @JsBridgeInterface
        fun setPageTitle(): BaseJsHandler {
            return object : BaseJsHandler() {
                override fun handle(msg: Message) {
                    // Missing title becomes an empty string, which clears the title bar.
                    val title: String = YDKMsgUtils.optString(msg, "title", "")
                    runOnUIThread {
                        setTitle(title)
                    }
                }
            }
        }

        @JsBridgeInterface
        fun setMenuBtnName(): BaseJsHandler {
            return object : BaseJsHandler() {
                override fun handle(msg: Message) {
                    val btnName: String = YDKMsgUtils.optString(msg, "name", "")
                    // Stored before the UI post so a subtitle tap sees the new id.
                    btnId = YDKMsgUtils.optString(msg, "id", "")
                    YdLog.d(TAG, "setMenuBtnName name:$btnName")
                    runOnUIThread(Runnable {
                        normalWebFragment?.let {
                            YdLog.d(
                                TAG,
                                "webview history: " + it.webView.copyBackForwardList().size
                            )

                        }
                        setSubtitle(btnName)
                    })
                }
            }
        }

        @JsBridgeInterface
        fun openTagEdit(): BaseJsHandler {
            return object : BaseJsHandler() {
                override fun handle(msg: Message) {
                    YdLog.d(TAG, "msg = " + msg.data)

                    runOnUIThread {
                        // msg.data is parsed into a QuestionBean and its label texts are
                        // collected; the question id is kept so the result of the label page can
                        // be applied to it in onActivityResult.
                        val questionBean = Gson().fromJson(msg.data, QuestionBean::class.java)
                        val labels = arrayListOf<String>()
                        for (label in questionBean.labels) {
                            labels.add(label.label)
                        }
                        questionId = questionBean.qcollectQuesId;
                        val moduleAppRouter = ARouter.getInstance().navigation(ModuleAppRouter::class.java)
                        moduleAppRouter.openLabelEditPage(this@NotebookActivity, childYID!!, labels, EDIT_REQUEST_CODE, BusinessEnum.GOOD_QUESTION)
                    }
                }
            }
        }

        /**
         * 编辑答案
         */
        @JsBridgeInterface
        fun openImageEdit(): BaseJsHandler {
            return object : BaseJsHandler() {
                override fun handle(msg: Message) {
                    val qcollectQuesId = YDKMsgUtils.optString(msg, "qcollectQuesId", "")
                    val eraseAnswerImageUrl = YDKMsgUtils.optString(msg, "eraseAnswerImageUrl", "")
                    val binaryImageUrl = YDKMsgUtils.optString(msg, "binaryImageUrl", "")
                    // An answer counts as already edited when the erased image differs from the
                    // binary one. For example, binary "b" and erase "e" re-edits from "e", while
                    // equal URLs pass null and false.
                    val isReEdit = binaryImageUrl != eraseAnswerImageUrl

                    val editAnswerUrl = if (isReEdit) eraseAnswerImageUrl else null
                    runOnUIThread {
                        CleanAnswerActivity.start(this@NotebookActivity, childYID, qcollectQuesId, binaryImageUrl, editAnswerUrl, isReEdit)
                    }
                }
            }
        }

        @JsBridgeInterface
        fun showImg(): BaseJsHandler {
            return object : BaseJsHandler() {
                override fun handle(msg: Message) {
                    val imgUrl: String = YDKMsgUtils.optString(msg, "url", "")
                    YdLog.d(TAG, "imgView url:$imgUrl")
                    runOnUIThread {
                        // Blank URLs are ignored; otherwise the preview opens a one-image list at
                        // index 0.
                        if (!imgUrl.isNullOrBlank()) {
                            val urls = arrayListOf<String>()
                            urls.add(imgUrl)
                            PicturesPreviewActivity.start(this@NotebookActivity, urls, 0)
                        }
                    }
                }
            }
        }

        @JsBridgeInterface
        fun exportPdf(): BaseJsHandler {
            return object : BaseJsHandler() {
                override fun handle(msg: Message) {
                    val paperSubject: String = YDKMsgUtils.optString(msg, "subject", "")
                    val paperName: String = YDKMsgUtils.optString(msg, "paperName", "")
                    val quesIds = YDKMsgUtils.optString(msg, "quesIds", "")
                    // The child id comes from the message here, not from the activity's childYID.
                    val childYid = YDKMsgUtils.optString(msg, "childYid", "")
                    runOnUIThread {
                        PaperPreviewActivity.start(this@NotebookActivity, childYid, paperSubject, paperName, quesIds)
                    }
                }
            }
        }

        @JsBridgeInterface
        fun closeView(): BaseJsHandler {
            return object : BaseJsHandler() {
                override fun handle(msg: Message) {
                    YdLog.d(TAG, "closeView")
                    runOnUIThread(Runnable {
                        // Uses the same back logic, so a page with history goes back instead of
                        // closing.
                        onBackPressed()
                    })
                }
            }
        }

        /**
         * 网络请求
         */
        @JsBridgeInterface
        fun request(): BaseJsHandler {
            // Delegates to the shared API, so these three handlers behave as in other web screens.
            return baseYDKApi.request()
        }

        /**
         * 启动activity
         */
        @JsBridgeInterface
        fun openWebview(): BaseJsHandler {
            return baseYDKApi.openWebview()
        }

        /**
         * 启动指定 activity
         */
        @JsBridgeInterface
        fun openDeeplink(): BaseJsHandler {
            return baseYDKApi.openDeeplink()
        }
    }

    /**
     * Shows a toast and stops when no URL is set; sets the URL only if the WebView has none, then
     * reloads in either case.
     */
    private fun refreshWebview() {
        if (webUrl.isNullOrEmpty()) {
            ToastUtils.show(
                AppContext.context(),
                "没有找到对应的内容~_~"
            )
            return
        }
        if (normalWebFragment?.webView?.url.isNullOrEmpty()) {
            normalWebFragment?.setUrl(webUrl)
        }
        normalWebFragment?.reload()
    }

    companion object {
        /**
         * Request code for the label edit page, matched in onActivityResult.
         */
        private const val EDIT_REQUEST_CODE = 0x1251
        private const val GOOD_QUESTION_SUBJECT_NAME_KEY = "GOOD_QUESTION_SUBJECT_NAME_KEY"
        private const val GOOD_QUESTION_WEB_URL_KEY = "GOOD_QUESTION_WEB_URL_KEY"
        private const val GOOD_QUESTION_SUBJECT_KEY = "GOOD_QUESTION_SUBJECT_KEY"
        private const val GOOD_QUESTION_CHILD_YID_KEY = "GOOD_QUESTION_CHILD_YID_KEY"
        private const val GOOD_QUESTION_DEVICE_SN_KEY = "GOOD_QUESTION_DEVICE_SN_KEY"

        /**
         * isNewTask defaults to false, but NEW_TASK is added anyway when the context is not an
         * Activity, because starting an activity from a non-activity context requires it. The
         * literal extra keys match the constants that initObserver reads.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            subject: Int,
            subjectName: String,
            childYID: String,
            webUrl: String,
            deviceSn: String,
            isNewTask: Boolean = false,
        ) {
            val starter = Intent(context, NotebookActivity::class.java)
            if (isNewTask || context !is Activity) {
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            starter.putExtra("GOOD_QUESTION_SUBJECT_NAME_KEY", subjectName)
            starter.putExtra("GOOD_QUESTION_SUBJECT_KEY", subject)
            starter.putExtra("GOOD_QUESTION_CHILD_YID_KEY", childYID)
            starter.putExtra("GOOD_QUESTION_WEB_URL_KEY", webUrl)
            starter.putExtra("GOOD_QUESTION_DEVICE_SN_KEY", deviceSn)
            context.startActivity(starter)
        }
    }

    /**
     * 设置TitleBar
     */
    private fun setTitle(str:String) {
        binding.tvTitle.text = str;
    }

    fun setSubtitle(str:String) {
        binding.tvSubTitle.text = str;
    }

    /**
     * Handles only an OK result from the label page. The refresh flag refreshes the page at once;
     * non-blank labels with a known questionId are saved through the ViewModel, and when that
     * succeeds the observer refreshes the page again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //是否修改了标签
        if (requestCode == EDIT_REQUEST_CODE && RESULT_OK == resultCode) {
            val labels: String? = data?.getStringExtra("labels")
            val refresh:Boolean = data?.getBooleanExtra("refresh", false) ?: false
            if (refresh) {
                refreshQuestion()
            }
            if (!labels.isNullOrBlank()) {
                if (!questionId.isNullOrBlank()) {
                    notebookViewModel.modifyQuestion(this@NotebookActivity, childYID!!, questionId!!, labels!!)
                }
            }
        }
    }
}
