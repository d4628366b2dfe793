/*
 * Custom view that inflates a single-text layout into itself and shows the creator of a
 * HomeworkCommenterBean. It has a checked state that swaps the text background and color. setData
 * keeps the bean so that getData can hand it back later.
 */
package com.youdao.aladdin.homework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.youdao.aladdin.homework.R
import com.youdao.aladdin.homework.model.bean.HomeworkCommenterBean

class ParentTextView : FrameLayout {

    /**
     * Null until setData is first called, so getData returns null before then.
     */
    private var homeworkCommenterBean: HomeworkCommenterBean? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.ala_view_parent_textview, this, true)
    }

    /**
     * Checked applies the parent background drawable with the g00 text color; unchecked removes
     * the background and uses g50.
     */
    fun setChecked(checked: Boolean) {
        if (checked) {
            findViewById<TextView>(R.id.tvContent).setBackgroundResource(R.drawable.ala_hw_bg_parent)
            findViewById<TextView>(R.id.tvContent).setTextColor(resources.getColor(R.color.color_neutral_g00, null))
        } else {
            findViewById<TextView>(R.id.tvContent).background = null
            findViewById<TextView>(R.id.tvContent).setTextColor(resources.getColor(R.color.color_neutral_g50, null))
        }
    }

    fun setData(homeworkCommenterBean: HomeworkCommenterBean) {
        this.homeworkCommenterBean = homeworkCommenterBean
        findViewById<TextView>(R.id.tvContent).text = homeworkCommenterBean.creator
    }

    fun getData() = this.homeworkCommenterBean

}
