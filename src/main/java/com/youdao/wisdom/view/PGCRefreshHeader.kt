/*
 * Turns a separate, externally supplied view group into a pull-to-refresh header for the
 * SmartRefreshLayout library, sizing and scrolling it to follow the user's drag. The constructors
 * inflate a layout into this frame. bindRealRefreshView then stores the external view and the
 * progress bar. It must run before the refresh layout calls onInitialized, because every callback
 * works through those two nullable fields and does nothing while they are null. onInitialized
 * collapses the external view, onMoving grows and scrolls it with the drag offset, and
 * onStateChanged toggles its visibility and starts or stops the spinner.
 */
package com.youdao.wisdom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.youdao.wisdom.R
import com.youdao.ydmaterial.views.YDProgressView

class PGCRefreshHeader : FrameLayout, RefreshHeader{

    private var realRefreshLayout: ViewGroup? = null
    private var progressBar: YDProgressView? = null

    /**
     * The progress bar is looked up among this header's own inflated children, not inside
     * viewGroup, so it is only found once a constructor has run initView.
     */
    fun bindRealRefreshView(viewGroup: ViewGroup) {
        realRefreshLayout = viewGroup
        progressBar = findViewById(R.id.progress_bar)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_pgc_refresh_head_empty, this, true)
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        // Hide the real refresh view by scrolling it up by the progress bar's height
        progressBar?.apply {
            realRefreshLayout?.scrollTo(0, this.height)
        }
        // A zero height keeps the external view collapsed until the first drag, when onMoving
        // starts growing it from its minimum height.
        realRefreshLayout?.let {
            val params = it.layoutParams
            params.height = 0
            it.layoutParams = params
        }
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // The external view's height becomes its minimum height plus the drag offset, and its
        // content is scrolled up by the header height minus that offset. For example, with a
        // header height of 120 and an offset of 30 the scroll is 90, and at an offset of 120 the
        // scroll reaches 0 so the content sits fully in place.
        realRefreshLayout?.let {
            val params = it.layoutParams
            params.height = it.minimumHeight + offset
            it.layoutParams = params
        }
        realRefreshLayout?.scrollTo(0, height-offset)
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * The refresh layout reads the returned value as a delay before closing, so 0 closes the
     * header at once.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // None hides the external view entirely, and only the start of a new pull makes it visible
        // again. The spinner runs only in the Refreshing, RefreshReleased and Loading states and
        // is stopped while pulling or when ready to release.
        when(newState) {
            RefreshState.None -> {
                realRefreshLayout?.visibility = View.GONE
            }
            RefreshState.PullDownToRefresh -> {
                realRefreshLayout?.visibility = View.VISIBLE
                progressBar?.stopSpinning()
            }
            RefreshState.ReleaseToRefresh -> {
                progressBar?.stopSpinning()
            }
            RefreshState.Refreshing,
            RefreshState.RefreshReleased -> {
                progressBar?.spin()
            }
            RefreshState.Loading -> {
                progressBar?.spin()
            }
            else -> {}
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the header together with the content while it is pulled.
        return SpinnerStyle.Translate
    }
}
