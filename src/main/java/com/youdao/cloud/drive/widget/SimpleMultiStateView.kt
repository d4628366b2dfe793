/*
 * Switches a FrameLayout between the children from its layout and two views it adds itself, a
 * centered ProgressBar and a centered TextView, according to viewState. Every child other than
 * those two counts as content and is visible only in CONTENT.
 */
package com.youdao.cloud.drive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Shows its content child, or in its place a spinner (loading) or a line of text (empty, error).
 * The first child from the layout is the content.
 */
class SimpleMultiStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class ViewState { CONTENT, LOADING, EMPTY, ERROR }

    private val progressBar = ProgressBar(context)
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }
    private var emptyText: CharSequence = "暂无内容"
    private var errorText: CharSequence = "加载失败，点击重试"

    /**
     * Each assignment applies visibility again, even when the value is the same, so children added
     * later take the current state on the next assignment.
     */
    var viewState: ViewState = ViewState.CONTENT
        set(value) {
            field = value
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // The two views it adds are told apart by reference, not by index, so layout
                // children may sit before or after them.
                if (child !== progressBar && child !== messageView) {
                    child.visibility = if (value == ViewState.CONTENT) View.VISIBLE else View.GONE
                }
            }
            progressBar.visibility = if (value == ViewState.LOADING) View.VISIBLE else View.GONE
            messageView.visibility = if (value == ViewState.EMPTY || value == ViewState.ERROR) View.VISIBLE else View.GONE
            // Any state other than EMPTY gets errorText, though the text shows only in ERROR.
            messageView.text = if (value == ViewState.EMPTY) emptyText else errorText
        }

    init {
        // These views are added during construction, before any children the layout inflates into
        // the view.
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressBar.visibility = View.GONE
        messageView.visibility = View.GONE
    }

    fun setEmptyText(text: CharSequence) {
        emptyText = text
    }

    /**
     * A tap on the error line runs retry.
     */
    fun setOnRetryListener(retry: () -> Unit) {
        messageView.setOnClickListener {
            // Taps in other states, such as on the empty text, are ignored.
            if (viewState == ViewState.ERROR) retry()
        }
    }
}
