/*
 * Lists local files in a RecyclerView with per-row check buttons, and reports a running selection
 * count to an optional listener. The row binder decides from the file name whether a file can be
 * selected, which covers video, music and lyric files. It writes that decision back into the
 * item's `isCanSelect`, which the adapter's select-all, query and removal methods rely on. Every
 * item in `data` is cast to `LocalFileData`, so any other item type throws.
 */
package com.youdao.cloud.drive.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveItemCommonLayoutBinding
import com.youdao.cloud.drive.utils.CloudDriveFileUtil
import java.io.File

class CloudDriveLocalFileAdapter: BaseBinderAdapter() {
    /**
     * A counter kept in step by hand rather than recomputed: select all, unselect all, removal and
     * single toggles adjust it, and `setList` resets it to 0.
     */
    private var selectCount = 0

    init {
        addItemBinder(LocalFileData::class.java, LocalFileBinder())
    }

    fun setIsSelectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            selectAll()
        } else {
            unSelectAll()
        }
    }

    /**
     * Counts only items that are selectable and not yet selected, so repeating the call adds
     * nothing. For example, with 5 items, 2 already selected and 1 unselectable, the count goes up
     * by 2, to 4. Items that have never been bound still have the default `isCanSelect` = true.
     */
    fun selectAll() {
        data.forEach {
            it as LocalFileData
            if (it.isCanSelect && !it.isSelect) {
                it.isSelect = true
                selectCount++
            }
        }
        selectChangeListener?.updateSelectCount(selectCount)
        notifyDataSetChanged()
    }

    /**
     * Clears every item, including unselectable ones, and sets the counter to 0 directly instead
     * of counting down.
     */
    fun unSelectAll() {
        data.forEach {
            it as LocalFileData
            it.isSelect = false
        }
        selectCount = 0
        selectChangeListener?.updateSelectCount(selectCount)
        notifyDataSetChanged()
    }

    fun isSelectAll(): Boolean {
        // Fast path when the counter equals the list size. This includes an empty list, where 0 ==
        // 0 gives true.
        if (selectCount == data.size) {
            return true
        }

        // Otherwise the list is selected-all only if no selectable item is left unselected, so
        // unselectable rows are ignored.
        var isSelectAll = true
        data.forEach {
            it as LocalFileData
            if (it.isCanSelect && !it.isSelect) {
                isSelectAll = false
            }
        }
        return isSelectAll
    }

    fun removeSelectData() {
        val selectList = getSelectList()
        // The counter and the listener are updated before the items are removed. `removeAll`
        // matches items by data-class equality.
        selectCount -= selectList.size
        selectChangeListener?.updateSelectCount(selectCount)

        data.removeAll(getSelectList())
        notifyDataSetChanged()
    }

    /**
     * Returned as `List<Any>` so that it can be passed directly to `data.removeAll`.
     */
    fun getSelectList(): List<Any> {
        val selectList = mutableListOf<Any>()
        data.forEach {
            it as LocalFileData
            if (it.isCanSelect && it.isSelect) {
                selectList.add(it)
            }
        }
        return selectList
    }

    /**
     * Called by the binder on each check tap; it moves the counter by exactly one in either
     * direction.
     */
    fun notifyItemSelectChange(isSelect: Boolean) {
        if (isSelect) {
            selectCount++
        } else {
            selectCount--
        }
        selectChangeListener?.updateSelectCount(selectCount)
    }

    class LocalFileBinder: QuickViewBindingItemBinder<LocalFileData, CloudDriveItemCommonLayoutBinding>() {

        /**
         * Sets the row's icon and selectability from the file's extension via
         * `CloudDriveFileUtil`. Non-media rows are shown at half opacity, their check button is
         * hidden and `rightLayout` is disabled.
         */
        override fun convert(
            holder: BinderVBHolder<CloudDriveItemCommonLayoutBinding>,
            data: LocalFileData
        ) {

            val viewBinding = holder.viewBinding
            val file = data.file
            val fileNameWithExtension = file.name
            viewBinding.tvName.text = fileNameWithExtension
            viewBinding.tvDate.text = TimeUtils.millis2String(file.lastModified(), "yyyy-MM-dd HH:mm")

            var isMedia = false
            if (CloudDriveFileUtil.isMp4File(fileNameWithExtension)) {
                isMedia = true
                viewBinding.ivFileTypeIcon.background = ContextCompat.getDrawable(context, R.drawable.cloud_drive_icon_video_file)
            } else if (CloudDriveFileUtil.isMusicFile(fileNameWithExtension)) {
                isMedia = true
                viewBinding.ivFileTypeIcon.background = ContextCompat.getDrawable(context, R.drawable.cloud_drive_icon_music_file)
            } else if (CloudDriveFileUtil.isLrcFile(fileNameWithExtension)) {
                isMedia = true
                viewBinding.ivFileTypeIcon.background = ContextCompat.getDrawable(context, R.drawable.cloud_drive_icon_lrc_file)
            } else {
                isMedia = false
                viewBinding.ivFileTypeIcon.background = ContextCompat.getDrawable(context, R.drawable.cloud_drive_icon_unknow_file)
            }

            if (isMedia) {
                holder.viewBinding.root.alpha = 1f
                holder.viewBinding.root.isClickable = false
                viewBinding.btnCheck.visibility = View.VISIBLE
                viewBinding.rightLayout.isEnabled = true
                data.isCanSelect = true
            } else {
                holder.viewBinding.root.alpha = 0.5f
                holder.viewBinding.root.isClickable = true
                viewBinding.btnCheck.visibility = View.GONE
                viewBinding.rightLayout.isEnabled = false
                data.isCanSelect = false
            }
            // Rows are recycled, so the check state is always restored from the item rather than
            // left from the previous binding.
            viewBinding.btnCheck.isSelected = data.isSelect
            // Tapping the right-hand area triggers the check button, so both go through one toggle
            // path.
            viewBinding.rightLayout.setOnClickListener(View.OnClickListener {
                viewBinding.btnCheck.performClick()
            })
            // Flips the view and the item together, then reports the new state so the adapter's
            // counter moves by one.
            viewBinding.btnCheck.setOnClickListener(View.OnClickListener {
                val selected = viewBinding.btnCheck.isSelected
                viewBinding.btnCheck.isSelected = !selected
                data.isSelect = !selected
                (adapter as CloudDriveLocalFileAdapter).notifyItemSelectChange(!selected)
            })
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): CloudDriveItemCommonLayoutBinding {
            val viewBinding = CloudDriveItemCommonLayoutBinding.inflate(layoutInflater, parent, false)
            return viewBinding
        }

    }

    /**
     * `isSelect` and `isCanSelect` are mutable and are changed in place by both the adapter and
     * the binder.
     */
    data class LocalFileData(
        val file: File,
        var isSelect: Boolean = false,
        var isCanSelect: Boolean = true)

    interface OnSelectChangeListener {
        fun updateSelectCount(select: Int)
    }

    /**
     * Optional: every update is sent with `?.`, so nothing is reported until a listener is set.
     */
    private var selectChangeListener: OnSelectChangeListener? = null

    fun setOnSelectChangeListener(listener: OnSelectChangeListener) {
        this.selectChangeListener = listener
    }

    /**
     * A new list starts the counter at 0.
     */
    override fun setList(list: Collection<Any>?) {
        super.setList(list)
        selectCount = 0
    }
}
