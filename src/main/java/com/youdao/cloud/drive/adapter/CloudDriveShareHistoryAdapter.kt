/*
 * Lists share-history entries with checkboxes for selecting several at once. A nested binder draws
 * each CloudListBean row: its title, creation date, folder icon and validity text. Check taps in
 * the binder call back into the adapter's notifyItemSelectChange, which updates selectCount and
 * passes it to the listener. Bulk operations (select all, unselect all, remove selected) and
 * setList reset or recompute the same count.
 */
package com.youdao.cloud.drive.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveItemShareHistoryLayoutBinding
import com.youdao.cloud.drive.net.entity.cloud.CloudListBean
import com.youdao.cloud.drive.utils.CloudDriveDateUtil

class CloudDriveShareHistoryAdapter : BaseBinderAdapter() {

    init {
        // Binds CloudListBean items to the share-history row. The methods below cast every data
        // item to CloudListBean, so items of any other type would throw.
        addItemBinder(CloudListBean::class.java, CloudDriveShareHistoryBinder())
    }

    private var eventChangeListener: OnEventChangeListener? = null

    /**
     * Number of checked rows. Each toggle adjusts it by one, and setList and unSelectAll reset it
     * to 0.
     */
    private var selectCount = 0

    fun setIsSelectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            selectAll()
        } else {
            unSelectAll()
        }
    }

    /**
     * Marks every row, so the count equals the full list size whatever was checked before.
     */
    fun selectAll() {
        data.forEach {
            (it as CloudListBean).isSelect = true
        }
        selectCount = data.size
        eventChangeListener?.updateSelectCount(selectCount)
        notifyDataSetChanged()
    }

    fun unSelectAll() {
        data.forEach {
            (it as CloudListBean).isSelect = false
        }
        selectCount = 0
        eventChangeListener?.updateSelectCount(selectCount)
        notifyDataSetChanged()
    }

    /**
     * The checked list is computed once for the count and again for the removal. The listener is
     * told the new count before the rows disappear.
     */
    fun removeSelectData() {
        selectCount -= getSelectList().size
        eventChangeListener?.updateSelectCount(selectCount)
        data.removeAll(getSelectList())
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun getSelectList(): List<CloudListBean> {
        // Filters on isSelect, then casts the result, which holds only CloudListBean items because
        // of the cast inside the filter.
        return data.filter { (it as CloudListBean).isSelect } as List<CloudListBean>
    }

    /**
     * Called from the binder on each checkbox tap, adding or subtracting one before notifying the
     * listener.
     */
    fun notifyItemSelectChange(isSelect: Boolean) {
        if (isSelect) {
            selectCount += 1
        } else {
            selectCount -= 1
        }
        eventChangeListener?.updateSelectCount(selectCount)
    }

    fun setOnEventChangeListener(listener: OnEventChangeListener) {
        this.eventChangeListener = listener
    }

    override fun setList(list: Collection<Any>?) {
        // Replacing the list restarts the count at 0.
        super.setList(list)
        selectCount = 0
    }

    interface OnEventChangeListener {
        fun updateSelectCount(select: Int)
    }

    class CloudDriveShareHistoryBinder :
        QuickViewBindingItemBinder<CloudListBean, CloudDriveItemShareHistoryLayoutBinding>() {
        override fun convert(
            holder: BinderVBHolder<CloudDriveItemShareHistoryLayoutBinding>,
            data: CloudListBean
        ) {
            val viewBinding = holder.viewBinding
            // Title, date, icon and validity text are filled only when column is non-null. A
            // missing days value becomes -1, which shows the invalid text.
            data.column?.let {
                viewBinding.tvName.text = it.title
                viewBinding.tvDate.text = CloudDriveDateUtil.timeFormat(it.createTime)
                viewBinding.ivFileTypeIcon.background =
                    ContextCompat.getDrawable(context, R.drawable.cloud_drive_icon_folder)
                setDaysText(viewBinding.tvInterval, it.days ?: -1)
            }
            with(viewBinding) {
                btnCheck.isSelected = data.isSelect
                // Flips both the model flag and the checkbox, then reports the change through the
                // owning adapter.
                btnCheck.setOnClickListener {
                    val select = btnCheck.isSelected
                    data.isSelect = !select
                    btnCheck.isSelected = !select
                    (adapter as CloudDriveShareHistoryAdapter).notifyItemSelectChange(!select)
                }
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): CloudDriveItemShareHistoryLayoutBinding {
            return CloudDriveItemShareHistoryLayoutBinding.inflate(layoutInflater, parent, false)
        }

        /**
         * Picks the text by range. Negative days show the invalid string, more than 365 shows the
         * forever string, and 0 to 365 shows the valid string with the day count filled in. For
         * example, -1 is invalid, 30 is valid with 30, and 366 is forever. Each case uses its own
         * text color.
         */
        private fun setDaysText(textView: AppCompatTextView, days: Int) {
            when {
                days < 0 -> {
                    SpanUtils.with(textView)
                        .append(context.getString(R.string.cloud_drive_share_history_invalid))
                        .setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.cloud_drive_BF
                            )
                        )
                        .create()
                }
                days > 365 -> {
                    SpanUtils.with(textView)
                        .append(context.getString(R.string.cloud_drive_share_history_forever))
                        .setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.cloud_drive_blue
                            )
                        )
                        .create()
                }
                else -> {
                    SpanUtils.with(textView)
                        .append(context.getString(R.string.cloud_drive_share_history_valid, days))
                        .setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.cloud_drive_3A
                            )
                        )
                        .create()
                }
            }
        }

    }
}
