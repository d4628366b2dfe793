/*
 * Shows cloud list entries as rows with an optional check button and keeps a running count of
 * checked rows, which it reports to one listener. When a row's check is tapped, the binder flips
 * the entry's isSelect flag and calls back into the adapter, which adjusts selectCount. The bulk
 * select, deselect and remove methods rewrite the flags, set or recompute the count, and then
 * redraw the whole list. Taps on folder rows go to the listener's openFolder. Updates sent while
 * no listener is set are dropped, and setList sets the count back to zero.
 */
package com.youdao.cloud.drive.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveItemCommonLayoutBinding
import com.youdao.cloud.drive.net.entity.cloud.CloudListBean
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.net.entity.cloud.FileType
import com.youdao.cloud.drive.utils.CloudDriveDateUtil
import com.youdao.cloud.drive.utils.CloudDriveFileUtil

class CloudDriveSimpleAdapter(isCanSelect: Boolean = true) :
    BaseBinderAdapter() {

    /**
     * The count is changed step by step by row taps and reset by the bulk methods. It is never
     * recounted from data, so it stays correct only while flags change through these paths.
     */
    private var selectCount = 0
    private var eventChangeListener: OnEventChangeListener? = null

    init {
        // Only CloudListBean has a binder, and every method below casts each item to
        // CloudListBean, so any other item type throws ClassCastException.
        addItemBinder(CloudListBean::class.java, CloudDriveSimpleBinder(isCanSelect))
    }

    /*
        外部调用 全选，取消全选
    */
    fun setIsSelectAll(isSelectAll: Boolean) {
        if(isSelectAll) {
            selectAll()
        } else {
            unSelectAll()
        }
    }

    fun selectAll() {
        for (item in data) {
            val cloudListBean: CloudListBean = item as CloudListBean
            cloudListBean.isSelect = true
        }
        // Every item is now checked, so the count equals the list size: five items give five.
        selectCount = data.size
        eventChangeListener?.updateSelectCount(selectCount)
        notifyDataSetChanged()
    }

    fun unSelectAll() {
        for (item in data) {
            val cloudListBean: CloudListBean = item as CloudListBean
            cloudListBean.isSelect = false
        }
        selectCount = 0
        eventChangeListener?.updateSelectCount(0)
        notifyDataSetChanged()
    }

    fun removeSelectData() {
        // The count drops by the number of checked items before they are removed. For example, a
        // count of 3 with 3 checked gives 0. getSelectList scans the data twice, once here and
        // once for the removal.
        selectCount -= getSelectList().size
        eventChangeListener?.updateSelectCount(selectCount)
        data.removeAll(getSelectList())
        notifyDataSetChanged()
    }

    fun getSelectList(): List<Any> {
        val selectList = arrayListOf<Any>()
        for (item in data) {
            val cloudListBean: CloudListBean = item as CloudListBean
            if(cloudListBean.isSelect) {
                selectList.add(cloudListBean)
            }
        }
        return selectList
    }

    /**
     * Called by the binder after one row's check flips: true adds one and false subtracts one.
     * With 2 checked, tapping an unchecked row reports 3.
     */
    fun notifyItemSelectChange(isSelect: Boolean) {
        if(isSelect) {
            selectCount ++
        } else {
            selectCount --
        }
        eventChangeListener?.updateSelectCount(selectCount)
    }

    fun openFolder(column: CloudListResult.Column) {
        eventChangeListener?.openFolder(column)
    }

    fun setOnEventChangeListener(listener: OnEventChangeListener) {
        this.eventChangeListener = listener
    }

    /**
     * Replacing the list sets the count to zero but sends no listener update.
     */
    override fun setList(list: Collection<Any>?) {
        super.setList(list)
        selectCount = 0
    }

    interface OnEventChangeListener {
        fun updateSelectCount(select: Int)
        fun openFolder(column: CloudListResult.Column)
    }

    class CloudDriveSimpleBinder(private val isCanSelect: Boolean) :
        QuickViewBindingItemBinder<CloudListBean, CloudDriveItemCommonLayoutBinding>() {

        override fun convert(
            holder: BinderVBHolder<CloudDriveItemCommonLayoutBinding>,
            data: CloudListBean
        ) {
            val viewBinding = holder.viewBinding
            // INVISIBLE rather than GONE keeps the right-side space reserved, so rows line up
            // whether or not selection is allowed.
            if(isCanSelect) {
                viewBinding.rightLayout.visibility = View.VISIBLE
            }else{
                viewBinding.rightLayout.visibility = View.INVISIBLE
            }
            // A row whose type matches the article code is shown as a file, with an icon chosen
            // from its title. Every other type is shown as a folder.
            if(data.type == FileType.TYPE_ARTICLE.type) {
                data.article?.let {
                    viewBinding.tvName.text = it.title
                    viewBinding.tvDate.text = CloudDriveDateUtil.timeFormat(it.createTime)
                    viewBinding.ivFileTypeIcon.background =
                        CloudDriveFileUtil.getFileDrawable(context, it.title)
                }
            } else {
                data.column?.let {
                    viewBinding.tvName.text = it.title
                    viewBinding.tvDate.text = CloudDriveDateUtil.timeFormat(it.createTime)
                    viewBinding.ivFileTypeIcon.background =
                        ContextCompat.getDrawable(context, R.drawable.cloud_drive_icon_folder)
                }
                // 打开文件夹
                viewBinding.leftLayout.setOnClickListener {
                    // column is read when the click happens, so if it is null the click does
                    // nothing.
                    data.column?.let {
                        (adapter as CloudDriveSimpleAdapter).openFolder(it)
                    }
                }
            }

            // The check state is set from the model on every bind because row views are reused.
            // Without this, a reused row would show the previous item's check.
            viewBinding.btnCheck.isSelected = data.isSelect
            viewBinding.btnCheck.setOnClickListener {
                // The view is toggled first and copied into the model, then the adapter is told,
                // so the flag and the count change together.
                viewBinding.btnCheck.isSelected = !viewBinding.btnCheck.isSelected
                data.isSelect = viewBinding.btnCheck.isSelected
                (adapter as CloudDriveSimpleAdapter).notifyItemSelectChange(viewBinding.btnCheck.isSelected)
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): CloudDriveItemCommonLayoutBinding {
            // attachToParent is false because RecyclerView adds the row view itself.
            return CloudDriveItemCommonLayoutBinding.inflate(layoutInflater, parent, false)
        }

    }
}
