/*
 * Applies the same once-per-view lazy loading to a web page. lazyInit loads the URL on the first
 * resume while the fragment is not hidden, and onDestroyView clears the flag so a recreated view
 * reloads the page. onViewCreated sets up the WebView in a fixed order before any load happens.
 */
package com.youdao.wisdom.base.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import com.youdao.luna.basewebapp.BaseWebFragment
import com.youdao.wisdom.api.PGCItemCommonApi

abstract class BasePGCItemWebFragment : BaseWebFragment(), PGCItemCommonApi {

    private var mIsLoaded: Boolean = false

    override fun getMIsLoaded(): Boolean {
        return mIsLoaded
    }

    override fun setMIsLoaded(isLoaded: Boolean) {
        mIsLoaded = isLoaded
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initWebViewSettings()
        // Compatibility mode lets an HTTPS page load some insecure content, such as images, within
        // the WebView's own limits.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        initWebChromeClient()
        initWebViewClient()
        initYDK()
        resetCookie()
    }

    override fun onResume() {
        super.onResume()
        // 首先需要判定显示隐藏状态以及初始化lazyinit状态
        if (!isHidden && !getMIsLoaded()) {
            // 并且需要手动设置loaded 为true
            setMIsLoaded(true)
            lazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setMIsLoaded(false)
    }

    override fun lazyInit() {
        // Reached from onResume only after the loaded flag is set, so the page loads once for each
        // view lifecycle.
        loadUrl()
    }
}
