/*
 * Backs an expandable two-section transfer list, with an in-progress group and a failed group,
 * built from the caller's TransportData list, which the adapter mutates in place. The index layout
 * is fixed by convention: the in-progress group, when present, sits at index 0 and the failed
 * group follows it, or sits at 0 when it is alone. Add and remove methods change the children,
 * send fine-grained or full change notifications, and then re-apply each group's collapse or
 * expand state. Pause, start and retry clicks update item statuses, persist the shared
 * "is_pause_all_key" flag in MMKV, and forward the work to CloudDriveDumpObserver or
 * TransportSelectListener.
 */
package com.youdao.cloud.drive.adapter

import android.app.Activity
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.databinding.CloudDriveItemTransportChildViewBinding
import com.youdao.cloud.drive.databinding.CloudDriveItemTransportGroupTitleViewBinding
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult
import com.youdao.cloud.drive.net.entity.transport.TransportData
import com.youdao.cloud.drive.page.transport.observer.CloudDriveDumpObserver
import com.youdao.cloud.drive.utils.CloudDriveFileUtil
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.widget.expand.CloudDriveExpandableAdapter

/**
 * The adapter keeps a reference to dataList and edits it directly, so the caller's list and this
 * adapter always share the same group objects. isEditStatus switches group and child rows into
 * checkbox mode; nullable, and only an explicit true counts as edit mode.
 */
class CloudDriveTransportAdapter(
    val context: Activity,
    private val dataList: ArrayList<TransportData>,
    val listener: TransportSelectListener?,
    val dumpObserver: CloudDriveDumpObserver?,
    var isEditStatus: Boolean? = false
) : CloudDriveExpandableAdapter<CloudDriveExpandableAdapter.ViewHolder>() {

    /**
     * The two group indexes describe positions in dataList. The view-type constants rely on their
     * sign: isGroup treats any positive type as a group row.
     */
    companion object {
        const val TRANSPORTING_GROUP_INDEX = 0
        const val FAILURE_GROUP_INDEX = 1
        private const val GROUP_ITEM = 1
        private const val CHILD_ITEM = -1
    }

    /**
     * Running count of checked children. Selecting all sets it to the total child count, clearing
     * all resets it to 0, and single-row checkbox clicks move it by one without letting it go
     * below 0.
     */
    private var selectCount: Int = 0

    /**
     * Callbacks to the hosting screen. onSelectChange receives whether every child across both
     * groups is checked. onRetryDump receives the failed items to retry, with isRetryAll true for
     * the group button and false for a single row.
     */
    interface TransportSelectListener {
        fun onSelectChange(isSelectAll: Boolean)
        fun onRetryDump(isRetryAll: Boolean, failureData: ArrayList<BaiduCloudListResult.BaiduCloudData>)
        fun onDeleteItem()
        /**
         * Consulted before a single resumed item is started. Only an explicit false reply leads to
         * startDownload, so with no listener attached nothing is started.
         */
        fun isDownloadingTaskSaturation(fsId: Long): Boolean

        /**
         * Declared to throw RemoteException, so callers of implementations must handle that
         * checked failure.
         */
        @Throws(RemoteException::class)
        fun isDownloadComplete(fsId: Long): Boolean
    }

    override fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = CloudDriveItemTransportGroupTitleViewBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return GroupViewHolder(binding)
    }

    override fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = CloudDriveItemTransportChildViewBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return TransportViewHolder(binding)
    }

    override fun onBindGroupViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        expand: Boolean,
        payloads: List<Any>
    ) {
        // Only GroupViewHolder rows are bound; any other holder type is left untouched.
        if (holder is GroupViewHolder) {
            bindGroupData(holder, groupPosition, payloads)
        }
    }

    override fun onGroupViewHolderExpandChange(
        holder: ViewHolder,
        groupPosition: Int,
        animDuration: Long,
        expand: Boolean
    ) {
        // Swaps the arrow drawable to match the new expand state; holders of other types are
        // ignored.
        val groupHolder = holder as? GroupViewHolder ?: return
        groupHolder.itemBinding.run {
            if (expand) {
                ivGroupArrow.setBackgroundResource(R.drawable.cloud_drive_icon_expand)
            } else {
                ivGroupArrow.setBackgroundResource(R.drawable.cloud_drive_icon_closure)
            }
        }
    }

    override fun onBindChildViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        childPosition: Int,
        payloads: List<Any>
    ) {
        // Indexes are used without bounds checks, so the positions passed by the base adapter must
        // match the current dataList.
        val groupData = dataList[groupPosition]
        val childData = groupData.childList[childPosition]

        if (holder is TransportViewHolder) {
            bindChildTransportData(holder, groupPosition, childPosition, groupData, childData, payloads)
        }
    }

    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        return CHILD_ITEM
    }

    override fun getGroupItemViewType(groupPosition: Int): Int {
        return GROUP_ITEM
    }

    override fun isGroup(viewType: Int): Boolean {
        return viewType > 0
    }

    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun getChildCount(groupPosition: Int): Int {
        return dataList[groupPosition].childList.size
    }

    /**
     * Ids come from the group entry's hashCode. An out-of-range position throws inside the try,
     * and the position itself becomes the id.
     */
    override fun getItemId(position: Int): Long {
        return try {
            dataList[position].hashCode().toLong()
        } catch (e: Exception) {
            position.toLong()
        }
    }

    /**
     * Re-applies the failed group's stored iscCollapseGroup choice after its index may have
     * shifted, for example from 1 to 0 once the in-progress group is removed. A true flag leads to
     * collapseGroup, false to expandGroup.
     */
    private fun expandFailureGroup() {
        if (!hasFailureTitle()) return
        if (dataList[getFailureGroupIndex()].iscCollapseGroup) {
            collapseGroup(getFailureGroupIndex(), true)
        } else {
            expandGroup(getFailureGroupIndex(), true)
        }
    }

    /**
     * An in-progress group can only live at index 0, so checking the first entry's isTransportData
     * is enough.
     */
    fun hasTransportTitle(): Boolean {
        if (dataList.isEmpty()) return false
        return dataList[0].isTransportData
    }

    /**
     * With one group, the failed group is present when that group is not the in-progress one. With
     * two groups, the second entry is checked. Any other count yields false, so the code assumes
     * at most two groups.
     */
    fun hasFailureTitle(): Boolean {
        if (dataList.isEmpty()) return false
        return when {
            getGroupCount() == 1 -> !dataList[0].isTransportData
            getGroupCount() == 2 -> !dataList[1].isTransportData
            else -> false
        }
    }

    @Synchronized
    fun addTransportGroupData() {
        // The new group inherits the persisted pause-all flag, defaulting to false when MMKV is
        // unavailable.
        val isPauseAll = MMKV.defaultMMKV()?.decodeBool("is_pause_all_key") ?: false
        val transportData = TransportData("传输中", ArrayList(), true, isPauseAll)
        // Insertion at 0 pushes an existing failed group to index 1, matching
        // getFailureGroupIndex.
        dataList.add(0, transportData)
        // Guarantees the failed group exists too. Starting from an empty list, the result is
        // [in-progress, failed], because addFailureGroupData inserts at 1 once the list is
        // non-empty.
        if (!hasFailureTitle()) {
            addFailureGroupData()
        }
        notifyDataSetChanged()
    }

    @Synchronized
    fun addFailureGroupData() {
        // The failed group is created with isTransportData false, which is how hasFailureTitle
        // recognises it.
        val failureData = TransportData("传输失败", ArrayList(), false)
        // Index 1 assumes the first entry is the in-progress group; on an empty list index 0 is
        // the only valid position.
        if (dataList.isEmpty()) {
            dataList.add(0, failureData)
        } else {
            dataList.add(1, failureData)
        }
        notifyDataSetChanged()
    }

    /**
     * Synchronized on the adapter instance, as the other add methods are.
     */
    @Synchronized
    fun addTransportingDataList(items: ArrayList<BaiduCloudListResult.BaiduCloudData>) {
        if (!hasTransportTitle()) return
        val transportGroupData = dataList[0]
        if (!transportGroupData.isTransportData) return
        // While the group is paused as a whole, incoming items get status 4, the same value
        // pauseAll assigns. The caller's item objects are modified.
        if (transportGroupData.isPauseAll) {
            items.forEach {
                it.transportStatus = 4
            }
        }
        transportGroupData.childList.addAll(items)
        // A full refresh is used because many children are appended at once; the collapse or
        // expand state is re-applied afterwards.
        notifyDataSetChanged()
        if (transportGroupData.iscCollapseGroup) {
            collapseGroup(TRANSPORTING_GROUP_INDEX, true)
        } else {
            expandGroup(TRANSPORTING_GROUP_INDEX, true)
        }
        // The failed group's state is re-applied as well, since the full refresh covers it too.
        expandFailureGroup()
    }

    @Synchronized
    fun addTransportingData(item: BaiduCloudListResult.BaiduCloudData) {
        if (!hasTransportTitle()) return
        val transportGroupData = dataList[0]
        if (!transportGroupData.isTransportData) return
        if (transportGroupData.isPauseAll) {
            item.transportStatus = 4
        }
        // The new child's position is the old size; with three children present, it lands at index
        // 3 and notifyChildInserted(0, 3) is sent.
        val startIndex = transportGroupData.childList.size
        transportGroupData.childList.add(item)
        // In edit mode, an unchecked newcomer means the group and the whole list can no longer be
        // fully selected, so both the group flag and the listener are cleared.
        if (isEditStatus == true && !item.isTransportSelect) {
            transportGroupData.isSelect = false
            listener?.onSelectChange(false)
        }
        notifyChildInserted(TRANSPORTING_GROUP_INDEX, startIndex)
        // The group row is refreshed so its child-count text matches the new size.
        notifyGroupChange(TRANSPORTING_GROUP_INDEX)
        if (transportGroupData.iscCollapseGroup) {
            collapseGroup(TRANSPORTING_GROUP_INDEX, true)
        } else {
            expandGroup(TRANSPORTING_GROUP_INDEX, true)
        }
        expandFailureGroup()
    }

    @Synchronized
    fun addFailureData(item: BaiduCloudListResult.BaiduCloudData) {
        if (!hasFailureTitle()) return
        val failureGroupIndex = getFailureGroupIndex()
        val failureGroupData = dataList[failureGroupIndex]
        val childList = failureGroupData.childList
        // Duplicates are skipped using the item's equals, so repeated failure reports add nothing.
        if (childList.contains(item)) return
        // Analytics counts are taken before the item is added, plus one, so they include the new
        // item. With two status-316 items already in the failed group, a third sends count "3".
        if (isOverMaxLayer(item)) {
            val label = "count"
            val count = (getOverMaxLayerCount() + 1).toString()
            CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_large_audio_view", *arrayOf(label, count))
        }
        // Files with an mp4 name never take this branch, because isOverMaxSize rules them out
        // first.
        if (isOverMaxSize(item)) {
            val label = "count"
            val count = (getOverMaxSizeCount() + 1).toString()
            CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_tier_six_view", *arrayOf(label, count))
        }
        // Same append and notify pattern as addTransportingData, applied at the failed group's
        // current index.
        val startIndex = childList.size
        childList.add(item)
        if (isEditStatus == true && !item.isTransportSelect) {
            failureGroupData.isSelect = false
            listener?.onSelectChange(false)
        }
        notifyChildInserted(failureGroupIndex, startIndex)
        notifyGroupChange(failureGroupIndex)
        expandFailureGroup()
    }

    /**
     * Returns 1 when the in-progress group occupies index 0, otherwise 0.
     */
    private fun getFailureGroupIndex(): Int {
        return if (hasTransportTitle()) FAILURE_GROUP_INDEX else TRANSPORTING_GROUP_INDEX
    }

    /**
     * Not synchronized, unlike the add methods.
     */
    fun removeTransportingData(fsId: Long) {
        if (!hasTransportTitle()) return
        removeData(fsId, TRANSPORTING_GROUP_INDEX, dataList[TRANSPORTING_GROUP_INDEX].childList)
        // An in-progress group that becomes empty is dropped, and the persisted pause-all flag is
        // reset, so the next group created by addTransportGroupData starts unpaused.
        if (dataList[TRANSPORTING_GROUP_INDEX].childList.isEmpty()) {
            dataList.removeAt(TRANSPORTING_GROUP_INDEX)
            MMKV.defaultMMKV()?.encode("is_pause_all_key", false)
            notifyDataSetChanged()
            // After the removal the failed group has moved to index 0, so its collapse or expand
            // state is applied again at the new position.
            expandFailureGroup()
        }
    }

    /**
     * Removes by fsId from the failed group and drops the group once it has no children left.
     */
    fun removeFailureData(fsId: Long) {
        if (!hasFailureTitle()) return
        val failureGroupIndex = getFailureGroupIndex()
        removeData(fsId, failureGroupIndex, dataList[failureGroupIndex].childList)
        if (dataList[failureGroupIndex].childList.isEmpty()) {
            dataList.removeAt(failureGroupIndex)
            notifyDataSetChanged()
        }
    }

    /**
     * Only the first child with a matching fsId is removed. The observer is told to drop that
     * transfer task before the row leaves the list; if no child matches, the observer is not
     * called.
     */
    private fun removeData(
        fsId: Long,
        groupPosition: Int,
        childList: ArrayList<BaiduCloudListResult.BaiduCloudData>
    ) {
        if (childList.isEmpty()) return
        val childPosition = childList.indexOfFirst {
            fsId == it.fsId
        }
        if (childPosition == -1) return
        dumpObserver?.removeDumpTask(fsId)
        removeNotify(childPosition, groupPosition, childList)
    }

    /**
     * Sends the removal notification, removes the item, then refreshes the shifted row and the
     * group header so its count updates.
     */
    private fun removeNotify(
        childPosition: Int,
        groupPosition: Int,
        childList: ArrayList<BaiduCloudListResult.BaiduCloudData>
    ) {
        val group = groupPosition
        val child = childPosition
        if (child == -1 || group == -1 || childPosition == -1) return
        val childData = if (child < childList.size) childList[child] else null
        if (child != -1 && childData != null) {
            try {
                notifyChildRemove(group, child)
                childList.removeAt(child)
                notifyChildChange(group, child, null)
                notifyGroupChange(group)
            } catch (e: Exception) {
                // If any notification throws, the whole list is redrawn instead, so the view never
                // stays out of step with dataList.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes every checked child from both groups, drops any group left empty, hands all removed
     * items to the observer in one batch, and tells the listener once at the end.
     */
    fun deleteSelectData() {
        if (dataList.isEmpty()) return
        val deleteData = ArrayList<BaiduCloudListResult.BaiduCloudData>()
        if (hasTransportTitle()) {
            // retainAll keeps unchecked children and, as a side effect of the predicate, gathers
            // the checked ones into deleteData.
            dataList[TRANSPORTING_GROUP_INDEX].childList.retainAll { data ->
                if (data.isTransportSelect) deleteData.add(data)
                !data.isTransportSelect
            }
            if (dataList[TRANSPORTING_GROUP_INDEX].childList.isEmpty()) {
                notifyGroupChange(TRANSPORTING_GROUP_INDEX)
                dataList.removeAt(TRANSPORTING_GROUP_INDEX)
                MMKV.defaultMMKV()?.encode("is_pause_all_key", false)
                // Removing the in-progress group shifts the failed group to index 0, which is why
                // the failure index is looked up again below.
                expandFailureGroup()
            }
        }
        if (hasFailureTitle()) {
            // Looked up after any in-progress group removal, so it points at the failed group's
            // current position.
            val failureGroupIndex = getFailureGroupIndex()
            dataList[failureGroupIndex].childList.retainAll { data ->
                if (data.isTransportSelect) deleteData.add(data)
                !data.isTransportSelect
            }
            if (dataList[failureGroupIndex].childList.isEmpty()) {
                notifyGroupChange(failureGroupIndex)
                dataList.removeAt(failureGroupIndex)
            }
        }
        dumpObserver?.deleteDumpTasks(deleteData)
        // A single full refresh covers all removals and group drops made above.
        notifyDataSetChanged()
        listener?.onDeleteItem()
    }

    /**
     * Applies one selection state to every group and child. selectCount ends at the total child
     * count when selecting, or 0 when clearing.
     */
    fun selectAllData(isSelectAll: Boolean) {
        selectCount = 0
        dataList.forEach {
            it.isSelect = isSelectAll
            it.childList.forEach { data ->
                if (isSelectAll) selectCount++
                data.isTransportSelect = isSelectAll
            }
        }
        notifyDataSetChanged()
        listener?.onSelectChange(isSelectAll)
    }

    /**
     * True when there are no groups, or when every group has no children; an empty group header
     * alone does not count as content.
     */
    fun isEmpty(): Boolean {
        if (dataList.isEmpty()) return true
        var result = true
        dataList.forEach {
            if (it.childList.isNotEmpty()) {
                result = false
            }
        }
        return result
    }

    /**
     * Picks the header layout by position: with an in-progress group, index 0 uses the transport
     * layout and index 1 the failed layout; otherwise the single group is the failed one.
     */
    private fun refreshGroupTitleView(holder: GroupViewHolder, groupPosition: Int) {
        if (!hasTransportTitle() && !hasFailureTitle()) return
        val transportData = dataList[groupPosition]
        if (hasTransportTitle()) {
            when (groupPosition) {
                TRANSPORTING_GROUP_INDEX -> refreshTransportGroupView(holder, groupPosition)
                FAILURE_GROUP_INDEX -> refreshFailureGroupView(holder)
            }
        } else {
            refreshFailureGroupView(holder)
        }
        // A header whose group has no children is hidden with GONE.
        if (getChildCount(groupPosition) == 0) {
            holder.itemBinding.layoutGroup.visibility = View.GONE
        } else {
            holder.itemBinding.layoutGroup.visibility = View.VISIBLE
        }
        holder.itemBinding.run {
            // The header checkbox state is only written in edit mode; outside it the checkbox is
            // hidden by the layout helpers.
            if (isEditStatus == true) {
                btnGroupCheck.isSelected = transportData.isSelect
            }
            tvGroupTitle.text = transportData.groupTitle
            tvGroupNum.text = getChildCount(groupPosition).toString()
        }
    }

    /**
     * The in-progress header has no divider and no retry icon. Its action label offers resume when
     * the group is paused as a whole and pause otherwise, and is hidden in edit mode in favour of
     * the checkbox.
     */
    private fun refreshTransportGroupView(holder: GroupViewHolder, groupPosition: Int) {
        val transportData = dataList[groupPosition]
        holder.itemBinding.run {
            lineGroup.visibility = View.GONE
            ivAllRetry.visibility = View.GONE
            tvAllOption.text = if (transportData.isPauseAll) "全部下载" else "全部暂停"
            tvAllOption.visibility = if (isEditStatus == true) View.GONE else View.VISIBLE
            btnGroupCheck.visibility = if (isEditStatus == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * The divider is shown only when an in-progress header sits above. Visibility of ivAllRetry is
     * assigned twice, and the last assignment wins: hidden in edit mode, shown otherwise.
     */
    private fun refreshFailureGroupView(holder: GroupViewHolder) {
        holder.itemBinding.run {
            lineGroup.visibility = if (hasTransportTitle()) View.VISIBLE else View.GONE
            ivAllRetry.visibility = View.VISIBLE
            tvAllOption.text = "全部重试"
            tvAllOption.visibility = if (isEditStatus == true) View.GONE else View.VISIBLE
            btnGroupCheck.visibility = if (isEditStatus == true) View.VISIBLE else View.GONE
            ivAllRetry.visibility = if (isEditStatus == true) View.GONE else View.VISIBLE
        }
    }

    /**
     * Listeners are set on every bind and capture this bind's groupPosition and group object, so a
     * later shift in group indexes needs a rebind to take effect.
     */
    private fun bindGroupData(holder: GroupViewHolder, groupPosition: Int, payloads: List<Any>) {
        val transportData = dataList[groupPosition]
        refreshGroupTitleView(holder, groupPosition)
        holder.itemBinding.layoutGroup.setOnClickListener {
        }
        // The new group selection is the inverse of the checkbox's current displayed state and is
        // copied to every child. The listener is called once per child with the overall select-all
        // result, and not at all for an empty group.
        holder.itemBinding.btnGroupCheck.setOnClickListener { v ->
            if (v.isFastClick()) return@setOnClickListener
            transportData.isSelect = !holder.itemBinding.btnGroupCheck.isSelected
            notifyGroupChange(groupPosition, payloads)
            transportData.childList.forEachIndexed { index, data ->
                data.isTransportSelect = transportData.isSelect
                notifyChildChange(groupPosition, index, payloads)
                listener?.onSelectChange(isSelectAll().second)
            }
        }
        // With no in-progress group, the only group is the failed one, so the button always
        // retries. Otherwise index 0 toggles between starting and pausing everything, and any
        // other index retries.
        holder.itemBinding.tvAllOption.setOnClickListener { v ->
            if (v.isFastClick()) return@setOnClickListener
            if (!hasTransportTitle()) {
                retryAll(transportData)
            } else {
                when (groupPosition) {
                    TRANSPORTING_GROUP_INDEX -> {
                        if (transportData.isPauseAll) {
                            startAll(transportData, holder.itemBinding)
                        } else {
                            pauseAll(transportData, holder.itemBinding)
                        }
                        notifyDataSetChanged()
                    }
                    else -> retryAll(transportData)
                }
            }
        }
        holder.itemBinding.run {
            // Taps on the brackets, the count and the arrow are forwarded to the title, so the
            // whole header toggles the same way.
            tvGroupLeftBracket.setOnClickListener { tvGroupTitle.performClick() }
            tvGroupNum.setOnClickListener { tvGroupTitle.performClick() }
            tvGroupRightBracket.setOnClickListener { tvGroupTitle.performClick() }
            ivGroupArrow.setOnClickListener { tvGroupTitle.performClick() }
            // Flips iscCollapseGroup and picks the action from its previous value: a true flag
            // becomes false and the group collapses, a false flag becomes true and the group
            // expands.
            tvGroupTitle.setOnClickListener { v ->
                if (v.isFastClick()) return@setOnClickListener
                if (dataList[groupPosition].iscCollapseGroup) {
                    dataList[groupPosition].iscCollapseGroup = false
                    collapseGroup(groupPosition, true)
                } else {
                    dataList[groupPosition].iscCollapseGroup = true
                    expandGroup(groupPosition, true)
                }
            }
        }
    }

    /**
     * Resumes every item in the in-progress group unless either guard blocks it.
     */
    private fun startAll(groupTransportData: TransportData, itemBinding: CloudDriveItemTransportGroupTitleViewBinding) {
        if (!hasTransportTitle()) return
        // When mobile data is in use without permission, or storage is short, the group is forced
        // into the paused state and persisted. The observer shows its notice, the list redraws,
        // and nothing is started.
        if (isUseMobileTraffic()) {
            MMKV.defaultMMKV()?.encode("is_pause_all_key", true)
            dumpObserver?.mobileTrafficNotify(true, 0L)
            groupTransportData.isPauseAll = true
            notifyDataSetChanged()
            return
        }
        if (CloudDriveFileUtil.isCacheSizeNotEnough(context)) { //内存空间不足
            MMKV.defaultMMKV()?.encode("is_pause_all_key", true)
            dumpObserver?.memoryNotEnoughNotify()
            groupTransportData.isPauseAll = true
            notifyDataSetChanged()
            return
        }
        groupTransportData.isPauseAll = false
        MMKV.defaultMMKV()?.encode("is_pause_all_key", false)
        itemBinding.tvAllOption.text = "全部暂停"
        // Every in-progress child gets status 1 before the observer is asked to start. As in
        // pauseAll, the observer call passes true with fsId 0L, whereas single-row actions pass
        // false and the item's own fsId.
        dataList[TRANSPORTING_GROUP_INDEX].childList.forEach { data ->
            data.transportStatus = 1
        }
        CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_download_all_click")
        dumpObserver?.startDownload(true, 0L)
    }

    /**
     * Marks every in-progress child with status 4, asks the observer to pause, and persists the
     * pause-all flag as true. No notify call is made here; the caller issues notifyDataSetChanged
     * afterwards.
     */
    private fun pauseAll(groupData: TransportData, itemBinding: CloudDriveItemTransportGroupTitleViewBinding) {
        if (!hasTransportTitle()) return
        dataList[TRANSPORTING_GROUP_INDEX].childList.forEach { data ->
            data.transportStatus = 4
        }
        dumpObserver?.pauseDownload(true, 0L)
        itemBinding.tvAllOption.text = "全部下载"
        groupData.isPauseAll = true
        MMKV.defaultMMKV()?.encode("is_pause_all_key", true)
        CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_pause_all_click")
    }

    /**
     * Uses the same mobile-data and storage guards as startAll, including marking the passed group
     * as paused when blocked.
     */
    private fun retryAll(groupTransportData: TransportData) {
        if (isUseMobileTraffic()) {
            MMKV.defaultMMKV()?.encode("is_pause_all_key", true)
            dumpObserver?.mobileTrafficNotify(true, 0L)
            groupTransportData.isPauseAll = true
            notifyDataSetChanged()
            return
        }
        if (CloudDriveFileUtil.isCacheSizeNotEnough(context)) { //存空间不足
            MMKV.defaultMMKV()?.encode("is_pause_all_key", true)
            dumpObserver?.memoryNotEnoughNotify()
            groupTransportData.isPauseAll = true
            notifyDataSetChanged()
            return
        }
        val failureGroupIndex = getFailureGroupIndex()
        CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_retry_all_click")
        val retryDataList = ArrayList<BaiduCloudListResult.BaiduCloudData>()
        // Only failed children with status 5 are collected. If none qualify, the listener is never
        // called, although the analytics event above has already been sent.
        for (baiduCloudData in dataList[failureGroupIndex].childList) {
            if (baiduCloudData.transportStatus == 5) {
                retryDataList.add(baiduCloudData)
            }
        }
        if (retryDataList.isNotEmpty()) {
            listener?.onRetryDump(true, retryDataList)
        }
    }

    /**
     * For plain files (isDir 0), the music icon is the default, a lrc name replaces it, and an mp4
     * name replaces either, since that check runs last. Folders (isDir 1) get the folder icon; any
     * other isDir value sets no icon.
     */
    private fun refreshChildView(holder: TransportViewHolder, childData: BaiduCloudListResult.BaiduCloudData) {
        when (childData.isDir) {
            0 -> {
                var fileTypeIcon = R.drawable.cloud_drive_icon_music_file
                if (CloudDriveFileUtil.isLrcFile(childData.serverFilename)) {
                    fileTypeIcon = R.drawable.cloud_drive_icon_lrc_file
                }
                if (CloudDriveFileUtil.isMp4File(childData.serverFilename)) {
                    fileTypeIcon = R.drawable.cloud_drive_icon_video_file
                }
                holder.transportBinding.ivChildFileTypeIcon.setBackgroundResource(fileTypeIcon)
            }
            1 -> {
                holder.transportBinding.ivChildFileTypeIcon.setBackgroundResource(R.drawable.cloud_drive_icon_folder)
            }
        }
        holder.transportBinding.transportProgressView.initTitle(childData.serverFilename)
        // Items with status 5 or 6 are not bound to the observer; all other items are, so their
        // progress updates can reach this holder.
        if (childData.transportStatus != 5 && childData.transportStatus != 6) {
            dumpObserver?.bind(holder, childData)
        }
        holder.transportBinding.transportProgressView.initProgress(childData.maxProgress)
        // Null progress text, speed or error reason is replaced with an empty string before
        // display.
        holder.transportBinding.transportProgressView.updateTransportProgress(
            childData.transportStatus,
            childData.progress,
            childData.progressInfo.orEmpty(),
            childData.speed ?: "",
            childData.dumpErrorReason ?: ""
        )
        // The row checkbox reflects the item's selection only in edit mode; setEditStatus then
        // switches the row's layout for either mode.
        if (isEditStatus == true) {
            holder.transportBinding.transportProgressView.getTransportCheck().isSelected = childData.isTransportSelect
        }
        holder.transportBinding.transportProgressView.setEditStatus(isEditStatus == true)
    }

    /**
     * Binds a child row and, on full binds only, attaches its checkbox and action-icon listeners.
     */
    private fun bindChildTransportData(
        holder: TransportViewHolder,
        groupPosition: Int,
        childPosition: Int,
        groupData: TransportData,
        childData: BaiduCloudListResult.BaiduCloudData,
        payloads: List<Any>
    ) {
        refreshChildView(holder, childData)
        // Listeners are only attached when payloads is empty, so partial rebinds keep the handlers
        // from the last full bind, along with the positions and data they captured.
        if (payloads.isEmpty()) {
            holder.transportBinding.transportProgressView.getTransportCheck().setOnClickListener { v ->
                if (v.isFastClick()) return@setOnClickListener
                // The captured positions may be stale after removals; out-of-range clicks are
                // ignored so list indexing cannot fail.
                if (groupPosition < 0 || groupPosition >= getGroupCount()) return@setOnClickListener
                if (childPosition < 0 || childPosition >= getChildCount(groupPosition)) return@setOnClickListener
                // The new selection is the inverse of what the checkbox currently shows, and the
                // checkbox is updated immediately instead of waiting for the rebind.
                childData.isTransportSelect = !holder.transportBinding.transportProgressView.getTransportCheck().isSelected
                holder.transportBinding.transportProgressView.getTransportCheck().isSelected = childData.isTransportSelect
                if (childData.isTransportSelect) {
                    selectCount++
                } else {
                    if (selectCount > 0) {
                        selectCount--
                    }
                }
                // The group counts as selected only when every one of its children is checked. For
                // example, with three children and one unchecked, isSelect becomes false.
                var isAllDataSelect = true
                groupData.childList.forEach {
                    if (!it.isTransportSelect) {
                        isAllDataSelect = false
                    }
                }
                groupData.isSelect = isAllDataSelect
                notifyGroupChange(groupPosition, payloads)
                notifyChildChange(groupPosition, childPosition, payloads)
                listener?.onSelectChange(isSelectAll().second)
            }
            holder.transportBinding.transportProgressView.setOnActionIconClick{ v ->
                if (v.isFastClick()) return@setOnActionIconClick
                // Taps on status-6 items are ignored; in edit mode the icon does nothing.
                if (childData.transportStatus == 6) return@setOnActionIconClick
                when {
                    isEditStatus == true -> {
                    }
                    // Items with status 1, 2 or 3 are switched to status 4 and paused
                    // individually.
                    childData.transportStatus == 1 || childData.transportStatus == 2 || childData.transportStatus == 3 -> {
                        childData.transportStatus = 4
                        holder.transportBinding.transportProgressView.updateTransportStatus(childData.transportStatus)
                        dumpObserver?.pauseDownload(false, childData.fsId)
                        // Posting to the view's queue defers the group pause-all recalculation
                        // until after the current click has been handled, then persists the result
                        // and refreshes only the header.
                        holder.transportBinding.transportProgressView.post {
                            val isAllPause = isAllPause()
                            MMKV.defaultMMKV()?.encode("is_pause_all_key", isAllPause)
                            groupData.isPauseAll = isAllPause
                            notifyGroupChange(groupPosition)
                        }
                        CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_pause_click")
                    }
                    // Resuming a status-4 item goes through the same mobile-data and storage
                    // guards as startAll. When blocked, the whole group is marked paused and
                    // persisted, not just this item.
                    childData.transportStatus == 4 -> {
                        if (isUseMobileTraffic()) {
                            MMKV.defaultMMKV()?.encode("is_pause_all_key", true)
                            dumpObserver?.mobileTrafficNotify(false, childData.fsId)
                            groupData.isPauseAll = true
                            notifyDataSetChanged()
                            return@setOnActionIconClick
                        } else if (CloudDriveFileUtil.isCacheSizeNotEnough(context)) { //存空间不足
                            MMKV.defaultMMKV()?.encode("is_pause_all_key", true)
                            dumpObserver?.memoryNotEnoughNotify()
                            groupData.isPauseAll = true
                            notifyDataSetChanged()
                            return@setOnActionIconClick
                        }
                        // The row shows status 1 even when the listener reports saturation and
                        // startDownload is skipped.
                        childData.transportStatus = 1
                        holder.transportBinding.transportProgressView.updateTransportStatus(childData.transportStatus)
                        val isDownloadingTaskSaturation = listener?.isDownloadingTaskSaturation(childData.fsId)
                        if (isDownloadingTaskSaturation == false) { //未饱和
                            dumpObserver?.startDownload(false, childData.fsId)
                        }
                        holder.transportBinding.transportProgressView.post {
                            val isAllPause = isAllPause()
                            MMKV.defaultMMKV()?.encode("is_pause_all_key", isAllPause)
                            groupData.isPauseAll = isAllPause
                            notifyGroupChange(groupPosition)
                        }
                        CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_download_click")
                    }
                    // Retrying a status-5 item first requires a network, showing a short toast
                    // when there is none, then the same guards, and finally hands a one-item list
                    // to onRetryDump.
                    childData.transportStatus == 5 -> {
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                            return@setOnActionIconClick
                        }
                        if (isUseMobileTraffic()) {
                            MMKV.defaultMMKV()?.encode("is_pause_all_key", true)
                            dumpObserver?.mobileTrafficNotify(false, childData.fsId)
                            groupData.isPauseAll = true
                            notifyDataSetChanged()
                            return@setOnActionIconClick
                        } else if (CloudDriveFileUtil.isCacheSizeNotEnough(context)) { //存空间不足
                            MMKV.defaultMMKV()?.encode("is_pause_all_key", true)
                            dumpObserver?.memoryNotEnoughNotify()
                            groupData.isPauseAll = true
                            notifyDataSetChanged()
                            return@setOnActionIconClick
                        }
                        val retryDataList = ArrayList<BaiduCloudListResult.BaiduCloudData>()
                        retryDataList.add(childData)
                        listener?.onRetryDump(false, retryDataList)
                        CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_retry_click")
                    }
                }
            }
        }
    }

    /**
     * Returns the checked-child count, whether every child in every group is checked, and the
     * checked fsIds. No groups, or only empty groups, count as all selected.
     */
    private fun isSelectAll(): Triple<Int, Boolean, ArrayList<Long>> {
        val selectedIds = ArrayList<Long>(10)
        if (dataList.isEmpty()) return Triple(0, true, selectedIds)
        var isSelectCount = 0
        var isSelectAll = true
        dataList.forEach {
            it.childList.forEach inner@{ data ->
                if (!data.isTransportSelect) {
                    isSelectAll = false
                    // The label return only skips this unchecked child, so counting continues over
                    // the remaining children.
                    return@inner
                }
                selectedIds.add(data.fsId)
                isSelectCount++
            }
        }
        return Triple(isSelectCount, isSelectAll, selectedIds)
    }

    /**
     * Classifies a failed item by its dumpStatus code; only the code comparison shown here decides
     * it.
     */
    private fun isOverMaxLayer(cloudData: BaiduCloudListResult.BaiduCloudData): Boolean {
        return cloudData.dumpStatus == 316
    }

    /**
     * mp4 file names are excluded before the status code is checked.
     */
    private fun isOverMaxSize(cloudData: BaiduCloudListResult.BaiduCloudData): Boolean {
        if (CloudDriveFileUtil.isMp4File(cloudData.serverFilename)) return false
        return cloudData.dumpStatus == 315
    }

    /**
     * Counts matching items in the failed group. A failed lookup, an empty list or a missing group
     * all yield 0.
     */
    private fun getOverMaxLayerCount(): Int {
        if (dataList.isEmpty()) return 0
        val failureGroupList = try { dataList[getFailureGroupIndex()].childList } catch (e: Exception) { null }
        if (failureGroupList.isNullOrEmpty()) return 0
        var count = 0
        failureGroupList.forEach { cloudData ->
            if (isOverMaxLayer(cloudData)) {
                count++
            }
        }
        return count
    }

    private fun getOverMaxSizeCount(): Int {
        if (dataList.isEmpty()) return 0
        val failureGroupList = try { dataList[getFailureGroupIndex()].childList } catch (e: Exception) { null }
        if (failureGroupList.isNullOrEmpty()) return 0
        var count = 0
        failureGroupList.forEach { cloudData ->
            if (isOverMaxSize(cloudData)) {
                count++
            }
        }
        return count
    }

    /**
     * Switching modes redraws the whole list, because headers and rows both change layout.
     */
    fun setEditStatus(isEdit: Boolean) {
        isEditStatus = isEdit
        notifyDataSetChanged()
    }

    /**
     * Recomputes the group pause-all state from the children, persists it, and refreshes only the
     * in-progress header.
     */
    fun updateAllPauseStatus() {
        if (!hasTransportTitle()) return
        val groupData = dataList[TRANSPORTING_GROUP_INDEX]
        val isPauseAll = isAllPause()
        MMKV.defaultMMKV()?.encode("is_pause_all_key", isPauseAll)
        groupData.isPauseAll = isPauseAll
        notifyGroupChange(TRANSPORTING_GROUP_INDEX)
    }

    /**
     * False when there is no in-progress group or it has no children. Otherwise true unless some
     * child has status 1, 2 or 3: statuses [4, 5] give true, [4, 2] give false.
     */
    fun isAllPause(): Boolean {
        if (!hasTransportTitle()) return false
        val groupData = dataList[TRANSPORTING_GROUP_INDEX]
        if (groupData.childList.isEmpty()) return false
        var result = true
        groupData.childList.forEach {
            if (it.transportStatus == 1 || it.transportStatus == 2 || it.transportStatus == 3) {
                result = false
            }
        }
        return result
    }

    private fun isLrcFile(fileName: String): Boolean {
        try {
            return fileName.takeLast(4) == ".lrc"
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * True only when a network is available, it is not Wi-Fi, and the stored
     * "global_mobile_traffic_key" is explicitly false. If MMKV is unavailable the stored value is
     * null and the result is false.
     */
    fun isUseMobileTraffic(): Boolean {
        val mmkv = MMKV.defaultMMKV()
        val mobileTraffic = mmkv?.decodeBool("global_mobile_traffic_key")
        return NetworkUtils.isNetworkAvailable(context)
                && !NetworkUtils.isConnectWifi(context)
                && mobileTraffic == false
    }

    /**
     * Header holder exposing the group title binding.
     */
    private class GroupViewHolder(
        val itemBinding: CloudDriveItemTransportGroupTitleViewBinding
    ) : ViewHolder(itemBinding.root)

    /**
     * Child-row holder; it is public, unlike the header holder, so code outside the adapter can
     * receive it, as dumpObserver.bind does.
     */
    class TransportViewHolder(
        val transportBinding: CloudDriveItemTransportChildViewBinding
    ) : ViewHolder(transportBinding.root)
}
