/*
 * Renders publishers as checkable tags in a FlowLayout and remembers the selected one. The
 * layout's selection callbacks set the CheckBox state, update the stored selection and then notify
 * OnSelectChangeListener. Because the listener is called last, it can read getSelectedData during
 * the callback.
 */
package com.youdao.wisdom.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.youdao.wisdom.R
import com.youdao.wisdom.services.bean.EnglishPublisherResult.EnglishPublisherInfo
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class EnglishPublisherAdapter(list: List<EnglishPublisherInfo> = arrayListOf()) : TagAdapter<EnglishPublisherInfo>(list) {
    /**
     * Holds at most one selection. Unselecting any tag clears this to null, whichever tag was
     * stored.
     */
    private var selectData: EnglishPublisherInfo? = null
    var onSelectChangeListener: OnSelectChangeListener? = null
    override fun onSelected(position: Int, view: View?) {
        (view as? CheckBox)?.isChecked = true
        selectData = getItem(position)
        onSelectChangeListener?.onSelectChange()
    }

    override fun unSelected(position: Int, view: View?) {
        (view as? CheckBox)?.isChecked = false
        selectData = null
        onSelectChangeListener?.onSelectChange()
    }

    fun getSelectedData(): EnglishPublisherInfo? {
        return selectData
    }

    override fun getView(parent: FlowLayout, position: Int, t: EnglishPublisherInfo?): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_english_publisher_checkbox, parent, false).apply {
            // The inflated layout is treated as a CheckBox. When the item or its name is null, the
            // text from the layout is kept.
            t?.name?.let { name ->
                (this as CheckBox).text = name
            }
        }
    }

    interface OnSelectChangeListener {
        fun onSelectChange()
    }
}
