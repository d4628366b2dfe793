/*
 * Shows control items as rows, each with a name, an optional description and an allow or forbid
 * label. A tap on a row is passed to the listener given at construction, with the row's position
 * and its item. onCreateViewHolder inflates one row layout per holder. onBindViewHolder then fills
 * that row from controlList by position.
 */
package com.youdao.aladdin.control.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.youdao.aladdin.control.R
import com.youdao.aladdin.control.model.bean.ControlItem

class FuncPermissionListAdapter(var context: Context, var controlList: List<ControlItem>, var onItemSelectedListener: OnItemSelectedListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ala_layout_func_permission, parent, false)
        return FuncPermissionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FuncPermissionViewHolder) {
            holder.name.text = controlList[position].sceneName
            // An empty description hides the view with GONE, so the row collapses. VISIBLE has to
            // be set again here because recycled holders keep whatever visibility they had last.
            if (controlList[position].sceneInfo.isNotEmpty()) {
                holder.des.visibility = View.VISIBLE
                holder.des.text = controlList[position].sceneInfo
            } else {
                holder.des.visibility = View.GONE
            }
            // Allow is shown only when sceneData exists and its status is 0. A null sceneData, or
            // any other status such as 1, shows forbid.
            if (controlList[position].sceneData != null && controlList[position].sceneData!!.status == 0) {
                holder.permission.text = context.resources.getString(R.string.ala_func_permission_allow)
            } else {
                holder.permission.text = context.resources.getString(R.string.ala_func_permission_forbid)
            }
            // The lambda captures the position at bind time, so the tap reports that index and
            // looks the item up again from controlList.
            holder.layout.setOnClickListener { onItemSelectedListener.onItemSelected(position, controlList[position]) }
        }
    }

    override fun getItemCount() = controlList.size


    class FuncPermissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout = itemView.findViewById<RelativeLayout>(R.id.ala_func_item_layout)
        var name = itemView.findViewById<TextView>(R.id.ala_func_item_name)
        var des = itemView.findViewById<TextView>(R.id.ala_func_item_des)
        var permission = itemView.findViewById<TextView>(R.id.ala_func_item_permission)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, controlItem: ControlItem)
    }

}
