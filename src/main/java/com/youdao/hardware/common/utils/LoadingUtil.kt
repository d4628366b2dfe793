/*
 * Shows a LoadingView over an Activity's window, creating it on first use and afterwards toggling
 * its visibility and animation.
 */
package com.youdao.hardware.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.youdao.hardware.common.widget.LoadingView

/**
 * Nothing is shown unless context is an Activity.
 */
class LoadingUtil constructor(private val context: Context) {
    private var decorView: ViewGroup? = null
    private var loadingView: LoadingView? = null

    fun showLoading() {
        //此处强制转化后是null表示context不是Activity
        val activity = context as? Activity ?: return
        if (decorView == null) {
            decorView = activity.window.decorView as ViewGroup
        }
        if (loadingView == null) {
            // The view is added to the decor view once; later calls reuse it, and it is never
            // removed.
            loadingView = LoadingView(context).apply {
                decorView?.addView(this)
                startAnim()
            }
        } else {
            loadingView?.apply {
                visibility = View.VISIBLE
                startAnim()
            }
        }
    }

    fun hideLoadingView() {
        // Before any showLoading call this does nothing.
        loadingView?.apply {
            visibility = View.GONE
            stopAnim()
        }
    }
}
