/*
 * Extends MultiStateView so one listener hears about each real change of state. The state held
 * before the call is captured first, and the listener runs only for a non-null state that differs
 * from it. For example, setting the same state twice fires the listener once.
 */
package com.youdao.baseapp.views

import android.content.Context
import android.util.AttributeSet

/**
 * A MultiStateView that tells a listener each state it is set to.
 */
class SimpleMultiStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultiStateView(context, attrs, defStyleAttr) {

    /**
     * A single slot, so a later call to setOnViewStateChange replaces the earlier listener.
     */
    private var onViewStateChange: ((ViewState) -> Unit)? = null

    fun setOnViewStateChange(listener: (ViewState) -> Unit) {
        onViewStateChange = listener
    }

    override fun setViewState(state: ViewState?) {
        val old = viewState
        super.setViewState(state)
        if (state != null && state != old) {
            onViewStateChange?.invoke(state)
        }
    }
}
