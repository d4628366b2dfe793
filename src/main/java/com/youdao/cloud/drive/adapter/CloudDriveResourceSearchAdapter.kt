/*
 * Shows search results of shared resource books in a list that supports selecting several at once,
 * where every selected book must have the same subscribe state. The shared fields selectCount and
 * curIsSubscribe tie the pieces together. Check clicks in convert, selectAll, unSelectAll and
 * removeSelectData change them, and isCanSelect reads them to decide which rows can be checked and
 * which are dimmed. After each change the registered listener gets the state and the count. Row
 * taps either toggle the check or open the resource list, depending on whether a subscribe state
 * has been fixed.
 */
package com.youdao.cloud.drive.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveItemResourceBookBinding
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceBookInfo
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceSubscribe
import com.youdao.cloud.drive.page.resource.CloudDriveResourceListActivity

@SuppressLint("SetTextI18n")
class CloudDriveResourceSearchAdapter :
    BaseQuickAdapter<CloudDriveResourceBookInfo, CloudDriveResourceSearchAdapter.BookInfoViewHolder>(
        R.layout.cloud_drive_item_resource_book
    ) {

    /**
     * Called with (curIsSubscribe, selectCount) after each change to the count, so the host screen
     * can update its selection controls.
     */
    private var eventChangeListener: OnEventChangeListener? = null

    /**
     * Number of checked items. It starts at 0, and a value of 0 is what lets any item be picked
     * next.
     */
    private var selectCount = 0

    /**
     * Subscribe value of the item checked while the count was 0. notifyItemSelectChange clears it
     * when the count drops back to 0, and unSelectAll clears it as well.
     */
    private var curIsSubscribe: Boolean? = null


    override fun convert(
        holder: BookInfoViewHolder,
        item: CloudDriveResourceBookInfo
    ) {

        with(holder.binding) {
            Glide.with(ivAvatar).load(item.bookInfo.avatar).into(ivAvatar)
            tvShareName.text = "来自${item.bookInfo.nickname ?: ""}的分享"
            tvBookName.text = item.bookInfo.name ?: ""

            // Only an explicit true shows the tag, so a null subscribe hides it just as false
            // does.
            tvSubscribeTab.visibility = if (item.bookInfo.subscribe == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Rows that cannot join the current selection drop to half opacity. For example, with
            // curIsSubscribe = true, a book whose subscribe is false is dimmed.
            if (isCanSelect(item)) {
                root.alpha = 1f
            } else {
                root.alpha = 0.5f
            }

            clContentContainer.setOnClickListener {
                // Once a subscribe state is fixed, tapping the row goes through the checkbox
                // handler, so the same selection rules apply. Otherwise the tap opens the list
                // screen, but only when shareCode and id are both non-null.
                if (curIsSubscribe != null) {
                    btnCheck.performClick()
                } else {
                    item.bookInfo.run {
                        if (shareCode != null && id != null) {
                            CloudDriveResourceListActivity.start(
                                context,
                                shareCode,
                                columnKey,
                                id,
                                name,
                                subject,
                                subscribe == true,
                                "search",
                                0
                            )
                        }
                    }
                }
            }

            btnCheck.isSelected = item.isSelected
            // Widens the checkbox hit area by 20dp, converted to pixels for the current screen.
            Utils.setTouchDelegate(btnCheck, UIUtils.dip2px(context, 20f).toFloat())
            btnCheck.setOnClickListener {
                when (selectCount) {
                    // The first pick fixes curIsSubscribe from this item. The full rebind then
                    // lets every other row re-run isCanSelect and update its dimming.
                    0 -> {
                        curIsSubscribe = item.bookInfo.subscribe
                        val select = !btnCheck.isSelected
                        btnCheck.isSelected = select
                        item.isSelected = select
                        notifyItemSelectChange(select)
                        notifyDataSetChanged()
                    }
                    else -> {
                        // Unselected items are toggled only if isCanSelect passes. For example,
                        // with curIsSubscribe = false, tapping an unchecked book whose subscribe
                        // is true does nothing.
                        val select = btnCheck.isSelected
                        // 只有已经被选中的才能取消
                        if (select || (!select && isCanSelect(item))) {
                            btnCheck.isSelected = !select
                            item.isSelected = !select
                            notifyDataSetChanged()
                            notifyItemSelectChange(!select)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when nothing is selected, or when the item's subscribe matches a non-null
     * curIsSubscribe. If the first pick had a null subscribe, no other item passes until the count
     * returns to 0.
     */
    private fun isCanSelect(item: CloudDriveResourceBookInfo): Boolean {
        return selectCount == 0 || (item.bookInfo.subscribe == curIsSubscribe && curIsSubscribe != null)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BookInfoViewHolder {
        val binding = CloudDriveItemResourceBookBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BookInfoViewHolder(binding)
    }

    fun getCurIsSubscribe() = curIsSubscribe

    fun setIsSelectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            selectAll()
        } else {
            unSelectAll()
        }
    }

    /**
     * Walks the list from the end. Each book whose id is in bookIdList is replaced by a copy with
     * subscribe set to the opposite of isSubscribe, keeping its isSelected flag. For example,
     * isSubscribe = true turns the matching books to subscribe = false.
     */
    fun resetSubscribeState(isSubscribe: Boolean, bookIdList: List<Int>) {
        for (index in data.size - 1 downTo 0) {
            if (bookIdList.indexOf(data[index].bookInfo.id) != -1) {
                setData(
                    index,
                    CloudDriveResourceBookInfo(
                        bookInfo = data[index].bookInfo.copy(subscribe = !isSubscribe),
                        isSelected = data[index].isSelected
                    )
                )
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The count becomes the number of items passing isCanSelect, which includes items already
     * checked. With nothing selected, all items pass and curIsSubscribe stays unchanged. For
     * example, 5 unchecked books become 5 checked, with a count of 5.
     */
    fun selectAll() {
        selectCount = data
            .filter {
                if (isCanSelect(it)) {
                    it.isSelected = true
                    return@filter true
                }
                return@filter false
            }
            .size
        eventChangeListener?.updateSelectCount(curIsSubscribe, selectCount)
        notifyDataSetChanged()
    }

    /**
     * Resets all selection state, including curIsSubscribe, so the next pick starts fresh.
     */
    fun unSelectAll() {
        data.forEach { it.isSelected = false }
        selectCount = 0
        curIsSubscribe = null
        eventChangeListener?.updateSelectCount(curIsSubscribe, selectCount)
        notifyDataSetChanged()
    }

    /**
     * Returns true when no selectable item is left unchecked, so an empty list also counts as all
     * selected.
     */
    fun isSelectAll(): Boolean {
        return data.firstOrNull { isCanSelect(it) && !it.isSelected } == null
    }

    /**
     * The count is reduced and reported before the checked items are removed from data.
     */
    fun removeSelectData() {
        val selectList = getSelectList()
        selectCount -= selectList.size
        eventChangeListener?.updateSelectCount(curIsSubscribe, selectCount)
        data.removeAll(selectList)
        notifyDataSetChanged()
    }

    fun getSelectList(): List<CloudDriveResourceBookInfo> {
        return data.filter { it.isSelected }
    }

    /**
     * Builds one subscription entry per checked book. The `!!` throws if a checked book has a null
     * id or shareCode.
     */
    fun getSelectListBookId(): List<CloudDriveResourceSubscribe> {
        return data.filter { it.isSelected }
            .map { CloudDriveResourceSubscribe(it.bookInfo.id!!, it.bookInfo.shareCode!!) }
    }

    fun setOnEventChangeListener(listener: OnEventChangeListener) {
        this.eventChangeListener = listener
    }

    /**
     * Adds or subtracts one from the count. Reaching 0 clears curIsSubscribe, so any item can be
     * picked next.
     */
    private fun notifyItemSelectChange(isSelect: Boolean) {
        if (isSelect) {
            selectCount += 1
        } else {
            selectCount -= 1
        }
        if (selectCount == 0) {
            curIsSubscribe = null
        }
        eventChangeListener?.updateSelectCount(curIsSubscribe, selectCount)
    }

    interface OnEventChangeListener {
        fun updateSelectCount(isSubscribe: Boolean?, select: Int)
    }

    /**
     * Keeps the view binding so convert can reach the row's views directly.
     */
    class BookInfoViewHolder(val binding: CloudDriveItemResourceBookBinding) :
        BaseViewHolder(binding.root)

}
