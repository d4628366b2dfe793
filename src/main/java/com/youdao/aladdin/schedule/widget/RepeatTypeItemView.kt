/*
 * Provides one checkable row of text and check box that reports user toggles to a listener. The
 * row inflates its layout into itself, and setData fills the label and the type code. The owner
 * reads or forces the state through setChecked and isChecked.
 */
package com.youdao.aladdin.schedule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.youdao.aladdin.schedule.R

class RepeatTypeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var onItemClickListener: OnItemClickListener? = null
    private var checkBox: CheckBox? = null
    private var textView: TextView? = null


    /**
     * Stays 0 until setData is called.
     */
    var type = 0
    var text = ""

    init {
        initView()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }


    private fun initView() {
        // With attachToRoot true, the returned view is this row itself, so a tap anywhere on the
        // row toggles it.
        val view = LayoutInflater.from(context).inflate(R.layout.ala_repeat_item_view, this, true)

        checkBox = findViewById(R.id.ala_cb_repeat)
        textView = findViewById(R.id.ala_tv_repeat)


        // Clicking the item toggles the check box and reports the new state
        view.setOnClickListener {
            if (checkBox?.isChecked == true) {
                checkBox?.isChecked = false
                onItemClickListener?.onItemClickListener(textView?.text.toString(), false, type)
            } else {
                checkBox?.isChecked = true
                onItemClickListener?.onItemClickListener(textView?.text.toString(), true, type)
            }
        }
    }

    fun setChecked(checked: Boolean) {
        // Changes the state without calling the listener, unlike a tap.
        checkBox?.isChecked = checked
    }

    /**
     * Returns null if the check box was not found, so callers compare the result with true.
     */
    fun isChecked() = checkBox?.isChecked

    fun setData(text: String, type: Int) {
        textView?.text = text
        this.type = type
        this.text = text
    }

    interface OnItemClickListener {
        fun onItemClickListener(text: String, checked: Boolean, type: Int)
    }
}
