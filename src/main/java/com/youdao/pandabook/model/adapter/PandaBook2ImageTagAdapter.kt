/*
 * Shows each string as a checkbox in a flow layout and keeps one selected value. Selection
 * callbacks check or uncheck the box, store or clear the item, then notify the listener, which can
 * read selectedData.
 */
package com.youdao.pandabook.model.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.youdao.pandabook.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class PandaBook2ImageTagAdapter (list: List<String> = ArrayList<String>()) : TagAdapter<String>(list) {

   private var selectData:String ?=null
    var onSelectChangeListener:OnSelectChangeListener ?=null

    override fun getView(parent: FlowLayout, position: Int, t: String?): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.panda_layout_item_checkbox,
                parent,
                false
            )
        // A null item leaves the layout's own text. The cast assumes the inflated root is a
        // CheckBox.
        if (t != null) {
            (view as CheckBox).text = t
        }
        return view
    }
    override fun onSelected(position: Int, view: View?) {
        (view as? CheckBox)?.run {
            isChecked=true
        }
        selectData=getItem(position)
        // The listener is notified after the stored value changes, so it reads the new selection.
        onSelectChangeListener?.onSelectChange()

    }
    override fun unSelected(position: Int, view: View?) {
        (view as? CheckBox)?.run {
            isChecked=false
        }
        // Any unselect clears the stored value, whichever item it was for, so selectedData is null
        // after it.
        selectData=null
        onSelectChangeListener?.onSelectChange()
    }
    val selectedData: String?
        get() = selectData


    interface OnSelectChangeListener{
        fun onSelectChange()
    }
}
