/*
 * A RelativeLayout that inflates its empty-state layout into itself when constructed and lets
 * callers replace the message text.
 */
package com.youdao.hardware.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.youdao.aladdin.common.R

class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var tvEmpty: TextView? = null

    init {
        initView()
    }

    private fun initView() {
        // With attachToRoot set to true, the returned view is this layout, so findViewById
        // searches the newly added children.
        val view = LayoutInflater.from(context).inflate(
            R.layout.hw_layout_empty, this, true
        )
        tvEmpty = view.findViewById(R.id.tvEmpty)
    }

    /**
     * Does nothing if the layout has no view with the tvEmpty id.
     */
    fun setEmptyText(text: String) {
        tvEmpty?.text = text
    }
}
