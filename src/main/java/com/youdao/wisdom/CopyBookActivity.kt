/*
 * Hosts a copybook web page in a NormalWebFragment and gives that page native handlers it can call
 * over the JS bridge. startActivity passes the page URL as an intent extra, initView reads it back
 * and loads it into the fragment, and getYDKApi hands the bridge a CopyBookYDKApi bound to this
 * activity. After that, the page's messages drive everything: print requests open
 * CopyBookPdfPreviewActivity with a numeric subject code, subject switches change the header
 * background, and a subject filter string is saved to and read from preferences under one key.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.jssdk.jsbridge.JsBridgeInterface
import com.youdao.jssdk.jsbridge.entity.Message
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.basewebapp.YDKApiProvider
import com.youdao.normalweb.BaseYDKApi
import com.youdao.normalweb.NormalWebFragment
import com.youdao.wisdom.databinding.ActivityCopyBookBinding

class CopyBookActivity : MvvmActivity<ActivityCopyBookBinding>(), YDKApiProvider {

    override fun bind(): ActivityCopyBookBinding = ActivityCopyBookBinding.inflate(layoutInflater)
    override fun initObserver() {}

    companion object {
        /**
         * Intent extra key that carries the URL from startActivity to initView.
         */
        private const val COPY_BOOK_URL = "copy_book_url"
        /**
         * Preference key shared by setCopyBookFilter, which writes the filter, and
         * getCopyBookFilter, which reads it back.
         */
        private const val COPY_BOOK_SUBJECT_FILTER_KEY = "copy_book_subject_filter_key"
        private const val languageEn = "en"
        private const val languageZh = "zh"
        private const val subjectEn = "english"
        private const val subjectZh = "chinese"

        fun startActivity(context: Context, url: String) {
            Intent(context, CopyBookActivity::class.java).also {
                // A context that is not an Activity has no task to launch into, so
                // FLAG_ACTIVITY_NEW_TASK is set; when the caller is an Activity the flags are left
                // unset.
                if (context !is Activity) {
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                it.putExtra(COPY_BOOK_URL, url)
            }.let {
                context.startActivity(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, 0)
        StatusBarUtil.setSystemStatusBarLightMode(this, true)
        // getStringExtra returns null when the activity was started without this extra, for
        // example not through startActivity.
        val url = intent.getStringExtra(COPY_BOOK_URL)
        // If no fragment sits in web_view_fragment, the block is skipped and no page is loaded; a
        // fragment there is cast to NormalWebFragment.
        supportFragmentManager.findFragmentById(R.id.web_view_fragment)?.let {
            (it as NormalWebFragment).let { fragment ->
                fragment.webView.isVerticalScrollBarEnabled = false
                fragment.webView.isHorizontalScrollBarEnabled = false
                fragment.setUrl(url)
            }
        }
    }

    fun changeHeadBg(subject: String) {
        // post queues the change on the header view, so it runs on the UI thread whichever thread
        // the bridge handler calls from.
        binding.vHeader.post {
            // Any subject other than english or chinese leaves the current header background as it
            // is.
            when (subject) {
                subjectEn -> {
                    binding.vHeader.background = ContextCompat.getDrawable(this, R.drawable.ic_copy_book_head_en)
                }
                subjectZh -> {
                    binding.vHeader.background = ContextCompat.getDrawable(this, R.drawable.ic_copy_book_head_zh)
                }
            }
        }
    }

    // 字帖页面提供给网页调用的 JS 接口
    class CopyBookYDKApi(val activity: CopyBookActivity) : BaseYDKApi(activity) {
        // 打印字帖，按学科打开预览页
        @JsBridgeInterface
        fun printCopyBook(): BaseJsHandler  {
            return object : BaseJsHandler() {
                override fun handle(message: Message) {
                    // The handler reads the "data" element of the message; if it or its "subject"
                    // string is missing, no preview opens and no response is sent.
                    message.data?.get("data")?.let { dataValue ->
                        dataValue.asJsonObject?.let { data ->
                            data.get("subject")?.asString?.let { subject ->
                                val userSelectedSubject = when (subject) {
                                    // The codes are chinese to 1 and english to 2, and any other
                                    // subject becomes -1; the whole data element is forwarded as
                                    // JSON text, not just the subject.
                                    subjectZh -> 1
                                    subjectEn -> 2
                                    else -> -1
                                }
                                CopyBookPdfPreviewActivity.startActivity(activity as Context, userSelectedSubject, dataValue.toString())
                            }
                        }
                    }
                }
            }
        }

        // 打印空白字帖
        @JsBridgeInterface
        fun printBlankCopyBook(): BaseJsHandler  {
            return object : BaseJsHandler() {
                override fun handle(message: Message) {
                    message.data?.get("data")?.let { dataValue ->
                        dataValue.asJsonObject?.let { data ->
                            val curSubject = when (data.get("language").asString) {
                                // The codes are en to 3 and zh to 4; any other language also falls
                                // back to 3, the same as English.
                                languageEn -> 3
                                languageZh -> 4
                                else -> 3
                            }
                            CopyBookPdfPreviewActivity.startActivity(activity as Context, curSubject, data.toString())
                        }
                    }
                }
            }
        }

        // 切换学科，更换背景
        @JsBridgeInterface
        fun switchCopySubject(): BaseJsHandler {
            return object : BaseJsHandler() {
                override fun handle(message: Message) {
                    message.data?.get("data")?.let { dataValue ->
                        dataValue.asJsonObject?.let { data ->
                            data.get("subject")?.asString?.let { subject ->
                                activity.changeHeadBg(subject)
                            }
                        }
                    }

                }
            }
        }

        // 设置过滤学科
        @JsBridgeInterface
        fun setCopyBookFilter(): BaseJsHandler {
            return object : BaseJsHandler() {
                override fun handle(message: Message) {
                    message.data?.get("data")?.let { dataValue ->
                        dataValue.asString?.let {
                            PreferenceUtil.putString(COPY_BOOK_SUBJECT_FILTER_KEY, it)
                            mYdkManager.response(message, JsonUtils.makeOkJsonObject())
                        }
                    }
                }
            }
        }

        // 获取之前过滤的学科
        @JsBridgeInterface
        fun getCopyBookFilter(): BaseJsHandler {
            return object : BaseJsHandler() {
                override fun handle(message: Message) {
                    // Returns the string last saved by setCopyBookFilter, with a default of null
                    // when none was ever saved.
                    val subjectFilter = PreferenceUtil.getString(COPY_BOOK_SUBJECT_FILTER_KEY, null)
                    val filterJson = JsonUtils.makeOkJsonObject().apply {
                        // The saved filter, or null, goes into the OK object under "data", the
                        // same key the page used when saving it.
                        addProperty("data", subjectFilter)
                    }
                    mYdkManager.response(message, filterJson)
                }
            }
        }
    }

    /**
     * Each call creates a new CopyBookYDKApi holding this activity, which its handlers use for
     * changeHeadBg and as the Context that starts the preview.
     */
    override fun getYDKApi(): Any {
        return CopyBookYDKApi(this)
    }

}
