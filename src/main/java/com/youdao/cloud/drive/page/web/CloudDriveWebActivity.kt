/*
 * Hosts one web page in a WebView, reading its URL, title and a bind-account flag from a Bundle
 * passed under a single intent extra. Loading shows either the WebView with a loading spinner or a
 * no-network panel with a retry button. When the page asks to close through the JS bridge, or back
 * is pressed on a bind-account page with no history left, the activity asks the view model to
 * check the Baidu login. The observed result stores the bind state in MMKV and either opens the
 * Baidu drive page with an OK result or finishes.
 */
package com.youdao.cloud.drive.page.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseWebActivity
import com.youdao.cloud.drive.databinding.CloudDriveActivityWebBinding
import com.youdao.cloud.drive.page.baidu.CloudDriveBaiduActivity
import com.youdao.cloud.drive.page.web.config.CloudDriveAbstractWebJsCallback
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.widget.CloudDriveLoadingView
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper

class CloudDriveWebActivity : CloudDriveBaseWebActivity<CloudDriveActivityWebBinding>() {
    companion object {
        //url的key
        const val WEB_URL_KEY = "web_url_key"

        //标题的key
        const val WEB_TITLE_KEY = "web_title_key"

        /**
         * When true, backing out of the page with no web history checks the Baidu login instead of
         * finishing at once.
         */
        const val IS_BIND_ACCOUNT_PAGE_KEY = "is_bind_account_page_key"

        //Bundle的key
        private const val BUNDLE_KEY = "bundle_key"

        /**
         * Callers put WEB_URL_KEY, WEB_TITLE_KEY and IS_BIND_ACCOUNT_PAGE_KEY into the bundle,
         * which is wrapped under BUNDLE_KEY so initBundleExtra reads it back as one extra.
         */
        fun start(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, CloudDriveWebActivity::class.java)
            intent.putExtra(BUNDLE_KEY, bundle)
            context.startActivity(intent)
        }

        /**
         * Same as start, but launched through the given launcher so the caller receives the
         * RESULT_OK set when binding succeeds or the page closes itself.
         */
        fun startForResult(
            context: Context,
            bundle: Bundle? = null,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, CloudDriveWebActivity::class.java)
            intent.putExtra(BUNDLE_KEY, bundle)
            PermissionInjectDelegateWrapper.launch(launcher, intent)
        }
    }

    private lateinit var title: String
    private lateinit var url: String
    private var isBindAccountPage: Boolean = false

    override fun bind(): CloudDriveActivityWebBinding {
        return CloudDriveActivityWebBinding.inflate(layoutInflater)
    }

    override fun initWebView(): WebView {
        return binding.webView
    }

    override fun initLoadingView(): CloudDriveLoadingView {
        return binding.loadingView
    }

    override fun initWebJsCallback(): CloudDriveAbstractWebJsCallback {
        return WebJSCallback()
    }

    /**
     * A missing bundle or missing key leaves url and title as empty strings and the flag false, so
     * the lateinit fields are set whenever this runs.
     */
    override fun initBundleExtra() {
        intent.getBundleExtra(BUNDLE_KEY).apply {
            //获取URL
            url = this?.getString(WEB_URL_KEY) ?: ""
            //获取标题
            title = this?.getString(WEB_TITLE_KEY) ?: ""
            isBindAccountPage = this?.getBoolean(IS_BIND_ACCOUNT_PAGE_KEY) ?: false
        }
    }

    override fun initView() {
        initListener()
        binding.baseTitle.setTitle(title)
        loadWebView()
    }

    /**
     * Connectivity is checked only at load time; without a network the no-net panel replaces the
     * WebView and nothing loads until retry calls this again.
     */
    private fun loadWebView() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showNetErrorView(false)
            binding.loadingView.visibility = VISIBLE
            binding.webView.loadUrl(url)
        } else {
            showNetErrorView(true)
        }
    }

    private fun showNetErrorView(isShow: Boolean) {
        if (isShow) {
            binding.webView.visibility = GONE
            binding.rlLayoutNoNet.visibility = VISIBLE
        } else {
            binding.rlLayoutNoNet.visibility = GONE
            binding.webView.visibility = VISIBLE
        }
    }

    private fun initListener() {
        //网络未能显示页面点击事件
        binding.layoutNoNet.layoutRetry.setOnClickListener {
            // Taps that isFastClick flags are ignored, so they do not start another load.
            if (!it.isFastClick()) loadWebView()
        }
        viewModel.baiduLoginStatus.observe(this) {
            when (it) {
                is CloudDriveBaseResource.Loading -> {
                    binding.loadingView.visibility = VISIBLE
                }
                is CloudDriveBaseResource.Success -> {
                    // Stores true only when the data is exactly true, so a null result counts as
                    // not bound.
                    MMKV.defaultMMKV()?.encode("bind_baidu_key", it.data == true)
                    if (it.data == true) {
                        val bundle = Bundle()
                        //保存数据
                        bundle.putString("parent_path_key", "/")
                        bundle.putString("titleKey", "百度网盘")
                        CloudDriveBaiduActivity.start(this, bundle)
                        // Success with true opens the Baidu drive page at path "/" and returns
                        // RESULT_OK to a startForResult caller before closing; false shows a toast
                        // and closes without setting a result.
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        Toast.makeText(this, "绑定账号失败", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                    binding.loadingView.visibility = GONE
                }
                is CloudDriveBaseResource.Error -> {
                    // On an error the bound flag is forced to false and the page closes.
                    finish()
                    MMKV.defaultMMKV()?.encode("bind_baidu_key", false)
                    binding.loadingView.visibility = GONE
                }
            }
        }
    }

    /**
     * Posts to the UI thread before starting the login check and finishing, and returns RESULT_OK
     * whatever the check later reports.
     */
    inner class WebJSCallback : CloudDriveAbstractWebJsCallback() {
        override fun closeWebView() {
            runOnUiThread {
                refreshBaiduLoginStatus()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Back walks the web history first; on a bind-account page with no history it does not finish
     * directly, and the activity closes only when the login check result reaches the observer.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else if (isBindAccountPage) {
            refreshBaiduLoginStatus()
        } else {
            finish()
        }
    }

    /**
     * The result of this check arrives through baiduLoginStatus at the observer set in
     * initListener.
     */
    private fun refreshBaiduLoginStatus() {
        viewModel.checkBaiduLogin(CloudDriveBridge.bridge().userId)
    }
}
