/*
 * Shows a preview of a web page snapshot. On construction it inflates its layout, registers itself
 * as the SnapshotWebview's listener, and after the first layout pass sizes the preview and loads
 * the URL from the SNAPSHOT_URL parameter. The webview's callbacks then drive the UI: onStart
 * shows loading, onSuccess displays the bitmap and stores it for getSnapShotBitmap, and onFail
 * shows a toast and offers a retry that reloads the same URL.
 */
package com.youdao.ydshare.snapshot

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.ydshare.R

class SnapshotShareWebviewLayout(extraParamters: Map<String, String>, context: Context) : SnapshotShareUILayout(extraParamters, context) {

    companion object {
        const val EXTRA_PARAMETERS_SNAPSHOT_URL = "SNAPSHOT_URL"
    }

    private var bitmap: Bitmap? = null

    init {
        setPadding(paddingLeft, UIUtils.dip2px(context, 40f), paddingRight, UIUtils.dip2px(context, 56f))
        View.inflate(context, R.layout.layout_snapshot_share_webview, this)
        findViewById<SnapshotWebview>(R.id.snapshot_webview).snapshootListener = this
        // Deferred until after layout, because before that height is 0 and the computed width
        // would be 0 too.
        post {
            context.resources?.also {
                // Keeps the preview at the webview's aspect ratio. For example, dimensions of 300
                // by 500 give f = 0.6, so a preview 1000 px tall becomes 600 px wide.
                val f = it.getDimension(R.dimen.snapshot_webview_width) / it.getDimension(R.dimen.snapshot_webview_height)
                findViewById<RoundedImageView>(R.id.iv_snapshot_preview).apply {
                    layoutParams.width = (height * f).toInt()
                    requestLayout()
                }

            }
            loadSnapshot()
        }
    }

    /**
     * 开始截图
     */
    private fun loadSnapshot() {
        (extraParameters.get(EXTRA_PARAMETERS_SNAPSHOT_URL) as? String)?.also {
            findViewById<SnapshotWebview>(R.id.snapshot_webview).loadUrl(it)
        }
    }

    override fun onStart() {
        findViewById<View>(R.id.iv_snapshot_preview_bg).visibility = View.VISIBLE
        findViewById<AppletLoadingView>(R.id.snapshot_loading).show(1, 0)

    }

    override fun onSuccess(bitmap: Bitmap?) {
        // Ignores the result once the activity is finishing, since Glide rejects loads for a
        // destroyed activity.
        if (context is Activity && (context as Activity).isFinishing) return

        val loadingView = findViewById<AppletLoadingView>(R.id.snapshot_loading)
        loadingView.show(1, 3)
        findViewById<View>(R.id.iv_snapshot_preview_bg).visibility = View.INVISIBLE
        findViewById<RoundedImageView>(R.id.iv_snapshot_preview).visibility = View.VISIBLE
        Glide.with(this).load(bitmap).into(findViewById<ImageView>(R.id.iv_snapshot_preview))
        // Stays null until the first success, so the callback returns null before then.
        this.bitmap = bitmap
    }

    override fun onFail() {
        if (context is Activity && (context as Activity).isFinishing) return
        ToastUtils.show(AppContext.context(), R.string.net_error_title)
        // The lambda is the retry action: it hides the stale preview and loads the URL again.
        findViewById<AppletLoadingView>(R.id.snapshot_loading).show(1, 1) {
            findViewById<RoundedImageView>(R.id.iv_snapshot_preview).visibility = View.INVISIBLE
            loadSnapshot()
        }
    }

    /**
     * A new callback is created on each call, but it reads the field when asked, so later
     * successes are reflected.
     */
    override fun getSnapShotBitmap(): SnapShotCallback = object : SnapShotCallback {
        override fun getSnapShotBitmap(): Bitmap? {
            return bitmap
        }

        override fun source() = ""

    }

    override fun onDestroy() {
        // Releases the webview when the hosting page is destroyed.
        findViewById<SnapshotWebview>(R.id.snapshot_webview).destroy()
    }

    override fun onFinish() {

    }
}
