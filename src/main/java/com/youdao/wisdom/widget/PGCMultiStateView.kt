/*
 * Shows at most one of three inflated panels (loading, error, empty) over the caller's content. It
 * hides itself entirely in the NONE state. setViewState hides the panel of the previous state,
 * records the new one, then shows itself with the matching panel or goes GONE. It also tells the
 * optional ContentIsVisibleListener whether the content should be shown. The show* methods are
 * shorthands for the four states.
 */
package com.youdao.wisdom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.youdao.wisdom.R

class PGCMultiStateView : NestedScrollView{
    private var mEmptyView: ViewGroup? = null
    private var mErrorView: ViewGroup? = null
    private var mLoadingView: ViewGroup? = null

    /**
     * curState starts as null, so the first setViewState call runs even for NONE.
     */
    private var curState: ViewState ? = null
    private var mContentIsVisibleListener: ContentIsVisibleListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pgc_multitem_view,this,true)
        mEmptyView = view.findViewById(R.id.layoutEmpty)
        mErrorView = view.findViewById(R.id.layoutError)
        mLoadingView = view.findViewById(R.id.layoutLoading)
        // The ScrollView stretches its child to the viewport height, so the panels fill the
        // visible area.
        isFillViewport = true
    }

    fun setViewState(state: ViewState) {
        // A repeated state returns early, and the listener is not notified again.
        if (state == curState) {
            return
        }

        val curStateView = getCurStateView()
        if (curStateView != null) {
            curStateView.visibility = View.GONE
        }
        curState = state

        when(state) {
            ViewState.LOADING -> {
                mContentIsVisibleListener?.isVisible(false)
                visibility = View.VISIBLE
                mLoadingView?.visibility = View.VISIBLE
            }
            ViewState.ERROR -> {
                mContentIsVisibleListener?.isVisible(false)
                visibility = View.VISIBLE
                mErrorView?.visibility = View.VISIBLE
            }
            ViewState.EMPTY -> {
                mContentIsVisibleListener?.isVisible(false)
                visibility = View.VISIBLE
                mEmptyView?.visibility = View.VISIBLE
            }
            else -> {
                // NONE hides this whole view, not just a panel, so the content underneath becomes
                // visible.
                visibility = View.GONE
                mContentIsVisibleListener?.isVisible(true)
            }
        }
    }

    private fun getCurStateView() : View? {
        return when(curState) {
            ViewState.LOADING -> {
                mLoadingView
            }
            ViewState.ERROR -> {
                mErrorView
            }
            ViewState.EMPTY -> {
                mEmptyView
            }
            else -> {
                null
            }
        }
    }

    fun setRetryListener(listener: (() -> Unit)) {
        // The click handler goes on tvRetry inside the error layout, replacing any earlier one.
        // Nothing is set if either view is missing.
        mErrorView?.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
            listener()
        }
    }

    fun setContentIsVisibleListener(listener: ContentIsVisibleListener) {
        this.mContentIsVisibleListener = listener
    }

    fun showLoading() {
        setViewState(ViewState.LOADING)
    }

    fun showError() {
        setViewState(ViewState.ERROR)
    }

    fun showEmpty() {
        setViewState(ViewState.EMPTY)
    }

    fun showContent() {
        setViewState(ViewState.NONE)
    }

    enum class ViewState { //视图状态
        NONE, LOADING, EMPTY, ERROR
    }

    interface ContentIsVisibleListener {
        fun isVisible(isVisible: Boolean)
    }
}
