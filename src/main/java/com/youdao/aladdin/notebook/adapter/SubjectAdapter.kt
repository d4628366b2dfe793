/*
 * Shows a list of SubjectBean items in a RecyclerView, with one inflated row for each entry. Each
 * row shows the subject name, a capped question count and a background image loaded with Glide.
 * When a row is clicked, that row's bean is passed to the listener set through
 * setOnItemClickListener; if no listener is set, the click does nothing.
 */
package com.youdao.aladdin.notebook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.youdao.aladdin.notebook.R
import com.youdao.aladdin.notebook.model.bean.SubjectBean

/**
 * @description: 学科 Adapter
 **/
class SubjectAdapter(private var dataList: List<SubjectBean>, private var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {

        val holder = SubjectViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ala_item_subject_view, parent, false)
        )
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The views are looked up again on the bound item view each time a row is bound.
        val tvSubject: TextView = holder.itemView.findViewById(R.id.tvSubject)
        val tvCount: TextView = holder.itemView.findViewById(R.id.tvCount)
        val ivSubject: ImageView = holder.itemView.findViewById(R.id.ivSubject)
        // Any count outside 0..99 shows "99+道题", including a negative count: 5 gives "5道题" and 150
        // gives "99+道题".
        tvSubject.text = dataList[position].subjectName
        // 超过 99 道题时显示 "99+道题"
        tvCount.text = if (dataList[position].count in 0..99) (dataList[position].count.toString() + "道题") else "99+道题"

        // The same drawable is shown while the image loads and stays if loading fails.
        Glide.with(context)
            .load(dataList[position].backgroundImageUrl)
            .error(R.drawable.ala_note_ic_subject)
            .placeholder(R.drawable.ala_note_ic_subject)
            .into(ivSubject)

        // The listener is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Finds the three views once, when the holder is created.
     */
    class SubjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvSubject: TextView = itemView.findViewById(R.id.tvSubject)
        var tvCount: TextView = itemView.findViewById(R.id.tvCount)
        var ivSubject: ImageView = itemView.findViewById(R.id.ivSubject)
    }

    interface OnItemClickListener {
        fun onItemClick(subjectBean: SubjectBean)
    }
}
