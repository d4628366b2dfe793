/*
 * Shows upload transfers as an expandable list with up to two groups, pending uploads and failed
 * uploads, stored in dataList. Rows come in through setUploadGroupData and setErrorGroupData, or
 * through onServiceConnection, which reads both lists as JSON from the upload interface. Task
 * callbacks then update rows, and removeTask and addTask move rows between the groups. User
 * actions such as select, pause, start, retry and delete change the local rows first, then forward
 * a matching call to the upload interface looked up by connectionId, so setConnectionId has to run
 * before those actions do anything. After each change, UploadListener hears whether the list is
 * empty and whether everything is selected.
 */
package com.youdao.cloud.drive.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.databinding.CloudDriveItemTransportChildViewBinding
import com.youdao.cloud.drive.databinding.CloudDriveItemTransportGroupTitleViewBinding
import com.youdao.cloud.drive.net.entity.transport.GroupDataType
import com.youdao.cloud.drive.net.entity.transport.LocalFileUploadChildData
import com.youdao.cloud.drive.net.entity.transport.LocalFileUploadGroupData
import com.youdao.cloud.drive.page.upload.CloudDriveUploadTask
import com.youdao.cloud.drive.page.upload.CloudDriveUploadTaskStatus
import com.youdao.cloud.drive.page.upload.UploadServiceConnectManager
import com.youdao.cloud.drive.utils.CloudDriveFileUtil
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.widget.expand.CloudDriveExpandableAdapter

class CloudDriveUploadAdapter: CloudDriveExpandableAdapter<CloudDriveExpandableAdapter.ViewHolder>() {

    companion object {
        /**
         * isGroup tells the two view types apart by sign alone: GROUP_ITEM is 1, so it counts as a
         * group, and CHILD_ITEM is -1, so it does not.
         */
        private const val CHILD_ITEM = -1
        private const val GROUP_ITEM = 1
        /**
         * setUploadGroupData keeps the upload group at index 0. setErrorGroupData inserts or
         * replaces the failure group at index 1.
         */
        const val UPLOAD_GROUP_INDEX = 0
        const val FAILURE_GROUP_INDEX = 1
    }

    private val dataList = mutableListOf<LocalFileUploadGroupData>()
    /**
     * Passing this payload to notifyChildChange gives a partial bind. bindChildTransportData then
     * redraws the row without re-attaching its click listeners.
     */
    private val progressPayLoad = "progress"
    /**
     * In edit mode, headers and rows show their check buttons instead of the action buttons, and
     * row action-icon clicks are ignored.
     */
    internal var isEditStatus = false
    /**
     * Counts child rows the user has checked. selectAllData sets it to the total child count or to
     * 0, and each row check click moves it by one. It never drops below 0.
     */
    private var selectCount = 0
    /**
     * Stays -1 until setConnectionId runs. Every UploadServiceConnectManager lookup in this
     * adapter uses it.
     */
    internal var connectionId = -1
    private var listener: UploadListener? = null

    override fun onCreateGroupViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val groupBinding =
            CloudDriveItemTransportGroupTitleViewBinding
                .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return GroupViewHolder(groupBinding)
    }

    override fun onCreateChildViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val childBinding =
            CloudDriveItemTransportChildViewBinding
                .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return TransportViewHolder(childBinding)
    }

    fun setUploadListener(listener: UploadListener) {
        this.listener = listener
    }

    fun setConnectionId(id: Int) {
        connectionId = id
    }

    override fun onBindGroupViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        expand: Boolean,
        payloads: List<Any>
    ) {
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
        if (holder is GroupViewHolder) {
            if (expand) {
                holder.itemBinding.ivGroupArrow.setBackgroundResource(R.drawable.cloud_drive_icon_expand)
            } else {
                holder.itemBinding.ivGroupArrow.setBackgroundResource(R.drawable.cloud_drive_icon_closure)
            }
        }
    }

    override fun onBindChildViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        childPosition: Int,
        payloads: List<Any>
    ) {
        val groupData = dataList[groupPosition]
        val childData = groupData.childList[childPosition]
        when (holder) {
            is TransportViewHolder -> {
                bindChildTransportData(holder, groupPosition, childPosition, groupData, childData, payloads)
            }
        }
    }

    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun getChildCount(groupPosition: Int): Int {
        return dataList[groupPosition].childList.size
    }

    /**
     * The id comes from the group stored at this position. An index with no group, such as 5 when
     * there are 2 groups, throws inside the try and falls back to 5.
     */
    override fun getItemId(position: Int): Long {
        return try {
            dataList[position].hashCode().toLong()
        } catch (e: Exception) {
            position.toLong()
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

    private fun hasErrorData(): Boolean {
        return dataList.any { it.groupType == GroupDataType.ERROR }
    }

    private fun hasUploadData(): Boolean {
        return dataList.any { it.groupType == GroupDataType.UPLOAD }
    }

    /**
     * isAllPause starts true and turns false at the first task that is not PAUSE. An empty list
     * therefore yields a group flagged as all paused.
     */
    fun setUploadGroupData(uploadList: List<CloudDriveUploadTask>) {
        val childList = arrayListOf<LocalFileUploadChildData>()
        var isAllPause = true
        for (i in uploadList.indices) {
            if (uploadList[i].status != CloudDriveUploadTaskStatus.PAUSE) {
                isAllPause = false
            }
            childList.add(LocalFileUploadChildData(uploadList[i]))
        }
        val groupData = LocalFileUploadGroupData(
            AppContext.context().getString(R.string.cloud_drive_upload_group_title),
            childList, GroupDataType.UPLOAD, isAllPause
        )
        // An existing upload group is replaced in place. Otherwise the new group is inserted at
        // index 0 so it comes before any failure group.
        if (dataList.isEmpty()) {
            dataList.add(groupData)
        } else {
            if (hasUploadData()) {
                dataList[UPLOAD_GROUP_INDEX] = groupData
            } else {
                dataList.add(UPLOAD_GROUP_INDEX, groupData)
            }
        }
        // After the group list changes, the stored collapse flags are applied again, because group
        // positions can shift when a group is inserted.
        notifyDataSetChanged()
        resetAllGroupExpandState()
        listener?.onIsEmpty(this.isEmpty())
        listener?.onSelectChange(isSelectAll())
    }

    /**
     * No pause flag is passed here, because the failure header offers retry-all instead of start
     * or pause.
     */
    fun setErrorGroupData(errorList: List<CloudDriveUploadTask>) {
        val childList = arrayListOf<LocalFileUploadChildData>()
        for (i in errorList.indices) {
            childList.add(LocalFileUploadChildData(errorList[i]))
        }
        val groupData = LocalFileUploadGroupData(
            AppContext.context().getString(R.string.cloud_drive_error_group_title),
            childList, GroupDataType.ERROR
        )
        if (dataList.isEmpty()) {
            dataList.add(groupData)
        } else {
            if (hasErrorData()) {
                dataList[FAILURE_GROUP_INDEX] = groupData
            } else {
                dataList.add(FAILURE_GROUP_INDEX, groupData)
            }
        }
        notifyDataSetChanged()
        resetAllGroupExpandState()
        listener?.onIsEmpty(this.isEmpty())
        listener?.onSelectChange(isSelectAll())
    }

    /**
     * Looks for the task only in the upload group. It swaps in a copy marked UPLOADING and stops
     * at the first match. An unknown id changes nothing.
     */
    fun onTaskStart(taskId: String?) {
        for (i in dataList.indices) {
            val groupData = dataList[i]
            if (groupData.groupType == GroupDataType.UPLOAD) {
                val childList = groupData.childList
                for (j in 0 until childList.size) {
                    val child = childList[j]
                    if (child.task.taskId == taskId) {
                        childList[j].task = child.task.copy(status = CloudDriveUploadTaskStatus.UPLOADING)
                        notifyDataSetChanged()
                        return
                    }
                }
            }
        }
    }

    /**
     * With isPauseAll, every upload row is marked PAUSE and has its progress reset, and taskId is
     * ignored. Otherwise only the matching row changes. The group's pause-all flag is not updated
     * here.
     */
    fun onTaskPause(isPauseAll: Boolean, taskId: String?) {
        for (i in dataList.indices) {
            val groupData = dataList[i]
            if (groupData.groupType == GroupDataType.UPLOAD) {
                if(isPauseAll){
                    for (data in groupData.childList) {
                        data.task = data.task.copy(status = CloudDriveUploadTaskStatus.PAUSE)
                        data.task.resetProgress()
                    }
                    notifyDataSetChanged()
                }else{
                    val childList = groupData.childList
                    for (j in 0 until childList.size) {
                        val child = childList[j]
                        if (child.task.taskId == taskId) {
                            childList[j].task = child.task.copy(status = CloudDriveUploadTaskStatus.PAUSE)
                            childList[j].task.resetProgress()
                            notifyDataSetChanged()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the matching task in place instead of copying it. It then refreshes only that row
     * with the progress payload, so listeners are not rebound on each progress tick.
     */
    fun onTaskProgress(taskId: String?, currentProgress: Int, progressInfo: String?, speed: String?) {
        for (i in dataList.indices) {
            val groupData = dataList[i]
            if (groupData.groupType == GroupDataType.UPLOAD) {
                val childList = groupData.childList
                for (j in 0 until childList.size) {
                    val child = childList[j]
                    if (child.task.taskId == taskId) {
                        childList[j].task.setProgress(currentProgress, progressInfo, speed)
                        notifyChildChange(i, j, progressPayLoad)
                        return
                    }
                }
            }
        }
    }

    /**
     * Moves the row from the upload group into the failure group as ERROR with the given message.
     * A null or unknown id does nothing, because removeTask returns null. Row action-icon clicks
     * ignore ERROR rows, and retryAll skips them.
     */
    fun onTaskError(taskId: String?, errorMsg: String?) {
        taskId?.let { id ->
            removeTask(id, GroupDataType.UPLOAD)?.apply {
                addTask(task.copy(status = CloudDriveUploadTaskStatus.ERROR, errorMsg = errorMsg), GroupDataType.ERROR)
            }
        }
    }

    /**
     * Same move as onTaskError but with FAILURE status. FAILURE rows can be retried one at a time
     * from their action icon, or all together with retryAll.
     */
    fun onTaskFailure(taskId: String?, errorMsg: String?) {
        taskId?.let { id ->
            removeTask(id, GroupDataType.UPLOAD)?.apply {
                addTask(task.copy(status = CloudDriveUploadTaskStatus.FAILURE, errorMsg = errorMsg), GroupDataType.ERROR)
            }
        }
    }

    /**
     * A finished task just leaves the upload group. removeTask drops the group once it is empty
     * and reports emptiness.
     */
    fun onTaskComplete(taskId: String?) {
        taskId?.let { id ->
            removeTask(id, GroupDataType.UPLOAD)
        }
    }

    /**
     * Sets every group and child flag to the same value. For example, 3 uploads and 2 failures
     * give selectCount 5 when selecting and 0 when clearing.
     */
    fun selectAllData(isSelectAll: Boolean) {
        selectCount = 0
        for (i in dataList.indices) {
            dataList[i].setSelect(isSelectAll)
            val childList = dataList[i].childList
            for (j in childList.indices) {
                if (isSelectAll) selectCount++
                childList[j].setSelect(isSelectAll)
            }
        }
        notifyDataSetChanged()
        listener?.onSelectChange(isSelectAll)
    }

    /**
     * If every group is selected, everything is dropped locally and the service is told to clear
     * its whole task list.
     */
    fun deleteSelectedData() {
        if (isSelectAll()) {
            clearGroupData()
            val uploadInterface = UploadServiceConnectManager.getUpLoadInterface(connectionId)
            uploadInterface?.clearTaskList()
            notifyDataSetChanged()
            listener?.onIsEmpty(true)
            return
        }

        // Groups are walked from last to first, so removing a group never shifts one that has not
        // been visited yet.
        for (i in dataList.size - 1 downTo 0) {
            val groupType = dataList[i].groupType
            // When a whole group is selected, it is removed and the service deletes every task of
            // that kind, which the (true, null) arguments request.
            if (dataList[i].isSelect()) {
                removeGroup(i)
                notifyDataSetChanged()
                if (groupType == GroupDataType.UPLOAD) {
                    val uploadInterface = UploadServiceConnectManager.getUpLoadInterface(connectionId)
                    uploadInterface?.deleteUploadTasks(true, null)
                } else if (groupType == GroupDataType.ERROR) {
                    val uploadInterface = UploadServiceConnectManager.getUpLoadInterface(connectionId)
                    uploadInterface?.deleteErrorTasks(true, null)
                }
            } else {
                // Otherwise selected rows are removed from the end backward and their ids are
                // collected. The ids, possibly none, go to the service, and a group left with no
                // rows is removed.
                val taskIds = mutableListOf<String>()
                val childList = dataList[i].childList
                for (j in childList.size - 1 downTo 0) {
                    if (childList[j].isSelect()) {
                        taskIds.add(childList[j].task.taskId)
                        childList.removeAt(j)
                    }
                }
                if (childList.isEmpty()) {
                    removeGroup(i)
                }
                notifyDataSetChanged()
                if (groupType == GroupDataType.UPLOAD) {
                    val uploadInterface = UploadServiceConnectManager.getUpLoadInterface(connectionId)
                    uploadInterface?.deleteUploadTasks(false, taskIds)
                } else if (groupType == GroupDataType.ERROR) {
                    val uploadInterface = UploadServiceConnectManager.getUpLoadInterface(connectionId)
                    uploadInterface?.deleteErrorTasks(false, taskIds)
                }
            }
        }
        listener?.onIsEmpty(this.isSelectAll())
    }

    /**
     * Returns true when there are no groups, or when every group has zero rows.
     */
    fun isEmpty(): Boolean {
        if (dataList.isEmpty()) return true
        for (data in dataList) {
            if (data.childList.isNotEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * A negative position returns early. The header layout is hidden when its group has no rows.
     * The check state is only written in edit mode, so outside it the check keeps whatever state
     * it had.
     */
    private fun refreshGroupTitleView(
        holder: GroupViewHolder, groupPosition: Int
    ) {
        if (groupPosition < 0) return
        val groupData = dataList[groupPosition]
        when (groupData.groupType) {
            GroupDataType.UPLOAD -> {
                refreshTransportGroupView(holder, groupPosition)
            }
            GroupDataType.ERROR -> {
                refreshFailureGroupView(holder)
            }
        }
        if (getChildCount(groupPosition) == 0) {
            holder.itemBinding.layoutGroup.visibility = View.GONE
        } else {
            holder.itemBinding.layoutGroup.visibility = View.VISIBLE
        }
        if (isEditStatus) {
            holder.itemBinding.btnGroupCheck.isSelected = groupData.isSelect()
        }
        holder.itemBinding.tvGroupTitle.text = groupData.groupTitle
        holder.itemBinding.tvGroupNum.text =
            getChildCount(groupPosition).toString()
    }

    /**
     * The upload header has no divider and no retry icon. Its option reads start-all while the
     * group is flagged all paused, and pause-all otherwise.
     */
    private fun refreshTransportGroupView(holder: GroupViewHolder, groupPosition: Int) {
        val groupData = dataList[groupPosition]
        holder.itemBinding.lineGroup.visibility = View.GONE
        holder.itemBinding.ivAllRetry.visibility = View.GONE
        holder.itemBinding.tvAllOption.text = if (groupData.isPauseAll()) {
            AppContext.context().getString(R.string.cloud_drive_upload_start_all)
        } else {
            AppContext.context().getString(R.string.cloud_drive_upload_pause_all)
        }
        holder.itemBinding.tvAllOption.visibility = if (isEditStatus) View.GONE else View.VISIBLE
        holder.itemBinding.btnGroupCheck.visibility = if (isEditStatus) View.VISIBLE else View.GONE
    }

    private fun refreshFailureGroupView(holder: GroupViewHolder) {
        // The divider appears only when an upload group exists above this header. The retry icon's
        // visibility is set twice, and the edit-mode rule at the end is the one that holds.
        holder.itemBinding.lineGroup.visibility = if (dataList.find { it.groupType == GroupDataType.UPLOAD } != null) View.VISIBLE else View.GONE
        holder.itemBinding.ivAllRetry.visibility = View.VISIBLE
        holder.itemBinding.tvAllOption.text = AppContext.context().getString(R.string.cloud_drive_error_retry_all)
        holder.itemBinding.tvAllOption.visibility = if (isEditStatus) View.GONE else View.VISIBLE
        holder.itemBinding.btnGroupCheck.visibility = if (isEditStatus) View.VISIBLE else View.GONE
        holder.itemBinding.ivAllRetry.visibility = if (isEditStatus) View.GONE else View.VISIBLE
    }

    private fun bindGroupData(
        holder: GroupViewHolder,
        groupPosition: Int,
        payloads: List<Any>
    ) {
        // The click handlers below capture this groupData and groupPosition. They stay correct
        // only as long as a later rebind refreshes them after groups move.
        val groupData = dataList[groupPosition]
        refreshGroupTitleView(holder, groupPosition)
        // Clicks on the group row itself are consumed without action
        holder.itemBinding.layoutGroup.setOnClickListener {
        }
        holder.itemBinding.btnGroupCheck.setOnClickListener { v: View? ->
            if (isFastClick(
                    v
                )
            ) {
                return@setOnClickListener
            }

            // The new group selection is the opposite of the check's current visual state. It is
            // then copied to every row, and each row is refreshed.
            groupData.setSelect(!holder.itemBinding.btnGroupCheck.isSelected)
            notifyGroupChange(groupPosition, payloads)
            for ((index, value) in groupData.childList.withIndex()) {
                value.setSelect(groupData.isSelect())
                notifyChildChange(groupPosition, index, payloads)
            }
            listener?.onSelectChange(isSelectAll())
        }

        // On the upload header, this toggles start-all or pause-all based on the group flag. On
        // the failure header, it retries all. Either way the whole list is rebound afterward.
        holder.itemBinding.tvAllOption.setOnClickListener { v: View? ->
            if (isFastClick(
                    v
                )
            ) {
                return@setOnClickListener
            }
            when (groupData.groupType) {
                GroupDataType.UPLOAD -> {
                    if (groupData.isPauseAll()) {
                        startAll(groupData, holder.itemBinding)
                    } else {
                        pauseAll(groupData, holder.itemBinding)
                    }
                }
                GroupDataType.ERROR -> retryAll(groupPosition, groupData)
            }
            notifyDataSetChanged()
        }
        // The brackets, count and arrow pass their clicks to the title, so tapping anywhere on the
        // header toggles the group.
        holder.itemBinding.tvGroupLeftBracket.setOnClickListener {
            holder.itemBinding.tvGroupTitle.performClick() }
        holder.itemBinding.tvGroupNum.setOnClickListener {
            holder.itemBinding.tvGroupTitle.performClick()
        }
        holder.itemBinding.tvGroupRightBracket.setOnClickListener { holder.itemBinding.tvGroupTitle.performClick() }
        holder.itemBinding.ivGroupArrow.setOnClickListener {
            holder.itemBinding.tvGroupTitle.performClick() }

        // The arrow is drawn from the stored collapse flag, so a rebind shows the same state the
        // user left.
        holder.itemBinding.ivGroupArrow.setBackgroundResource(
            if (groupData.isCollapseGroup()) R.drawable.cloud_drive_icon_closure
            else R.drawable.cloud_drive_icon_expand
        )
        // Flips the stored collapse flag before animating. resetAllGroupExpandState reads that
        // flag later to restore the state after the group list changes.
        holder.itemBinding.tvGroupTitle.setOnClickListener {
            if (isFastClick(it)) {
                return@setOnClickListener
            }
            if (dataList[groupPosition].isCollapseGroup()) {
                dataList[groupPosition].setCollapseGroup(false)
                this@CloudDriveUploadAdapter.expandGroup(groupPosition, true)
            } else {
                dataList[groupPosition].setCollapseGroup(true)
                this@CloudDriveUploadAdapter.collapseGroup(groupPosition, true)
            }
        }
    }

    /**
     * On mobile data without the saved permission, the observer is asked to confirm with (true,
     * null) and the group stays flagged paused. Nothing is started.
     */
    private fun startAll(groupData: LocalFileUploadGroupData, itemBinding: CloudDriveItemTransportGroupTitleViewBinding) {
        if (isUseMobileTraffic()) {
            UploadServiceConnectManager.getConnection(connectionId)?.observer?.mobileTrafficNotify(true, null)
            groupData.setPauseAll(true)
            notifyDataSetChanged()
            return
        }
        // Otherwise every row is shown as WAIT right away, and the service is asked to start all
        // uploads.
        groupData.setPauseAll(false)
        itemBinding.tvAllOption.text = AppContext.context().getString(R.string.cloud_drive_upload_pause_all)
        for (i in groupData.childList.indices) {
            val data = groupData.childList[i]
            data.task = data.task.copy(status = CloudDriveUploadTaskStatus.WAIT)
        }
        UploadServiceConnectManager.getConnection(connectionId)?.uploadInterface?.startUploadTask(true, null)
        CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_download_all_click")
    }

    /**
     * Rows are marked PAUSE locally without resetting progress, unlike onTaskPause. The button
     * text and flag switch to the start-all state.
     */
    private fun pauseAll(groupData: LocalFileUploadGroupData, itemBinding: CloudDriveItemTransportGroupTitleViewBinding) {
        for (i in groupData.childList.indices) {
            val data = groupData.childList[i]
            data.task = data.task.copy(status = CloudDriveUploadTaskStatus.PAUSE)
        }
        UploadServiceConnectManager.getConnection(connectionId)?.uploadInterface?.pauseUploadTask(true, null)
        itemBinding.tvAllOption.text = AppContext.context().getString(R.string.cloud_drive_upload_start_all)
        groupData.setPauseAll(true)
        CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_pause_all_click")
    }

    fun onServiceConnection() {
        // The TypeToken keeps the generic List element type so Gson can build CloudDriveUploadTask
        // objects from the JSON strings.
        val taskType = object : TypeToken<List<CloudDriveUploadTask>>() {}.type

        val successTasks= GsonUtils.fromJson<List<CloudDriveUploadTask>>(
            UploadServiceConnectManager.getUpLoadInterface(connectionId)?.getAllUploadTaskList(),taskType)

        val errorTasks= GsonUtils.fromJson<List<CloudDriveUploadTask>>(
            UploadServiceConnectManager.getUpLoadInterface(connectionId)?.getAllErrorTaskList(),taskType)
        // Only a non-empty result replaces a group. An empty or null result leaves an existing
        // group as it is.
        if(!successTasks.isNullOrEmpty()) {
            setUploadGroupData(successTasks)
        }
        if(!errorTasks.isNullOrEmpty()) {
            setErrorGroupData(errorTasks)
        }

        listener?.onIsEmpty(isEmpty())
    }

    /**
     * Only FAILURE rows are retried. ERROR rows stay in the failure group.
     */
    private fun retryAll(groupPosition: Int, groupData: LocalFileUploadGroupData) {
        CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_retry_all_click")
        val videoAndMusic = arrayListOf<LocalFileUploadChildData>()
        val lrcList = arrayListOf<LocalFileUploadChildData>()

        val childList = groupData.childList
        // The walk goes backward so removeAt does not skip rows. Adding each row at index 0 of its
        // list puts the rows back in their original order.
        for (i in childList.size - 1 downTo 0) {
            if (childList[i].task.status == CloudDriveUploadTaskStatus.FAILURE) {
                val child = childList[i]
                // Each retried row becomes WAIT with progress reset. Lrc files go to lrcList, and
                // mp4 or music files go to videoAndMusic.
                val retryTask = childList[i].task.copy(status = CloudDriveUploadTaskStatus.WAIT)
                retryTask.resetProgress()
                child.task = retryTask
                when {
                    CloudDriveFileUtil.isLrcFile(childList[i].task.fileName) -> {
                        lrcList.add(0, childList[i])
                    }
                    CloudDriveFileUtil.isMp4File(childList[i].task.fileName) || CloudDriveFileUtil.isMusicFile(childList[i].task.fileName) -> {
                        videoAndMusic.add(0, childList[i])
                    }
                }
                childList.removeAt(i)
            }
        }
        // If no rows remain, the failure group is removed. Otherwise only its header is refreshed
        // to update the count.
        if (childList.isEmpty()) {
            removeGroup(groupPosition)
            notifyDataSetChanged()
        } else {
            notifyGroupChange(groupPosition)
        }

        // Retried lrc rows go before the first lrc row already in the upload group, or at the end
        // if there is none. Video and music rows go to the front. Example: upload rows [a.mp3,
        // b.lrc] plus retried c.lrc and d.mp4 give [d.mp4, a.mp3, c.lrc, b.lrc].
        if (dataList.isNotEmpty() && hasUploadData()) {
            val groupTitle = dataList.find { it.groupType == GroupDataType.UPLOAD }
            groupTitle?.let {
                val childList = it.childList
                for (j in childList.indices) {
                    if (CloudDriveFileUtil.isLrcFile(childList[j].task.fileName)) {
                        childList.addAll(j, lrcList)
                        break
                    }else if (j == childList.size-1){
                        childList.addAll(lrcList)
                    }
                }
                childList.addAll(0, videoAndMusic)
            }
            val groupIndex = dataList.indexOfFirst { it.groupType == GroupDataType.UPLOAD }
            // The upload group's pause-all flag is recomputed, because the new WAIT rows usually
            // clear it.
            dataList[groupIndex].setPauseAll(isUploadAllPause())
            notifyGroupChange(groupIndex)
        }else{
            // With no upload group, a new one is built with the video and music rows first, then
            // the lrc rows, and inserted at index 0 ahead of the failure group.
            val groupData = LocalFileUploadGroupData(
                AppContext.context().getString(R.string.cloud_drive_upload_group_title),
                arrayListOf<LocalFileUploadChildData>().apply {
                    addAll(videoAndMusic)
                    addAll(lrcList)
                },
                GroupDataType.UPLOAD
            )
            dataList.add(0, groupData)
            dataList[0].setPauseAll(isUploadAllPause())
            resetAllGroupExpandState()
            notifyDataSetChanged()
        }
        // The service is told to retry every error task, matching the rows moved above.
        UploadServiceConnectManager.getUpLoadInterface(connectionId)?.retryErrorTask(true, null)
    }

    /**
     * Searches only groups of the given type, from the end, and removes the first matching row it
     * finds. It reports emptiness whether or not a row was found. It returns the removed row, or
     * null.
     */
    internal fun removeTask(taskId: String?, groupType: GroupDataType): LocalFileUploadChildData? {
        for (i in dataList.size - 1 downTo 0) {
            if (dataList[i].groupType == groupType) {
                val childList = dataList[i].childList
                for (j in childList.size - 1 downTo 0) {
                    if (childList[j].task.taskId == taskId) {
                        val removeData = childList[j]
                        childList.removeAt(j)
                        if (groupType == GroupDataType.UPLOAD) {
                            // The pause-all flag is recomputed after the removal. If the group is
                            // now empty, isUploadAllPause sees no rows left and returns true.
                            dataList[i].setPauseAll(isUploadAllPause())
                        }
                        if (childList.isEmpty()) {
                            removeGroup(i)
                            notifyDataSetChanged()
                        } else {
                            notifyDataSetChanged()
                        }
                        listener?.onIsEmpty(isEmpty())
                        return removeData
                    }
                }
            }
        }
        listener?.onIsEmpty(isEmpty())
        return null
    }

    /**
     * A new row inherits its group's current selection flag, and the listener is told the
     * select-all state afterward.
     */
    internal fun addTask(child: CloudDriveUploadTask, groupType: GroupDataType) {
        var isNullGroup = true
        for (i in dataList.indices) {
            if (dataList[i].groupType == groupType) {
                isNullGroup = false
                when (groupType) {
                    GroupDataType.UPLOAD -> {
                        when {
                            // In the upload group, an lrc task is appended at the end.
                            CloudDriveFileUtil.isLrcFile(child.fileName) -> {
                                dataList[i].childList.add(LocalFileUploadChildData(child, dataList[i].isSelect()))
                                listener?.onSelectChange(isSelectAll())
                                notifyDataSetChanged()
                                return
                            }
                            // A music or mp4 task is inserted at the first lrc row, or at the last
                            // index when no lrc row is found. For example, [a.mp3, b.mp4] plus
                            // c.mp3 becomes [a.mp3, c.mp3, b.mp4].
                            CloudDriveFileUtil.isMusicFile(child.fileName) || CloudDriveFileUtil.isMp4File(child.fileName) -> {
                                for (j in dataList[i].childList.indices) {
                                    if (CloudDriveFileUtil.isLrcFile(dataList[i].childList[j].task.fileName) || j == dataList[i].childList.size - 1) {
                                        dataList[i].childList.add(j, LocalFileUploadChildData(child, dataList[i].isSelect()))
                                        listener?.onSelectChange(isSelectAll())
                                        notifyDataSetChanged()
                                        return
                                    }
                                }
                            }
                        }
                    }
                    GroupDataType.ERROR -> {
                        dataList[i].childList.add(LocalFileUploadChildData(child, dataList[i].isSelect()))
                        listener?.onSelectChange(isSelectAll())
                        notifyDataSetChanged()
                        return
                    }
                }
            }
        }
        // With no group of that type yet, a one-row group is built through the matching set
        // method. That method also restores expand states and notifies the listener.
        if (isNullGroup) {
            when (groupType) {
                GroupDataType.UPLOAD -> setUploadGroupData(listOf(child))
                GroupDataType.ERROR -> setErrorGroupData(listOf(child))
            }
        }
    }

    /**
     * The icon comes from the first check that matches, in the order lrc, mp4, then music. Null
     * progress text, speed and error message are shown as empty strings.
     */
    private fun refreshChildView(holder: TransportViewHolder, childData: LocalFileUploadChildData) {
        when {
            CloudDriveFileUtil.isLrcFile(childData.task.fileName) -> {
                holder.transportBinding.ivChildFileTypeIcon.setBackgroundResource(R.drawable.cloud_drive_icon_lrc_file)
            }
            CloudDriveFileUtil.isMp4File(childData.task.fileName) -> {
                holder.transportBinding.ivChildFileTypeIcon.setBackgroundResource(R.drawable.cloud_drive_icon_video_file)
            }
            CloudDriveFileUtil.isMusicFile(childData.task.fileName) -> {
                holder.transportBinding.ivChildFileTypeIcon.setBackgroundResource(R.drawable.cloud_drive_icon_music_file)
            }
        }
        holder.transportBinding.transportProgressView.initTitle(childData.task.fileName)
        holder.transportBinding.transportProgressView.initProgress(childData.task.maxProgress)
        holder.transportBinding.transportProgressView.updateUploadProgress(
            childData.task.status,
            childData.task.currentProgress,
            childData.task.progressInfo ?: "",
            childData.task.speed ?: "",
            childData.task.errorMsg ?: ""
        )
        // The row check is written only in edit mode. setEditStatus, however, runs on every bind.
        if (isEditStatus) {
            holder.transportBinding.transportProgressView.getTransportCheck().isSelected = childData.isSelect()
        }
        holder.transportBinding.transportProgressView.setEditStatus(isEditStatus)
    }

    private fun bindChildTransportData(
        holder: TransportViewHolder,
        groupPosition: Int,
        childPosition: Int,
        groupData: LocalFileUploadGroupData,
        childData: LocalFileUploadChildData,
        payloads: List<Any>
    ) {
        refreshChildView(holder, childData)

        // Listeners are attached only on a full bind. Partial binds, such as progress ticks, keep
        // the listeners from the last full bind.
        if (payloads.isEmpty()) {
            holder.transportBinding.transportProgressView.getTransportCheck().setOnClickListener { v: View? ->
                if (isFastClick(
                        v
                    )
                ) {
                    return@setOnClickListener
                }
                // The captured positions can be stale after rows or groups were removed, so clicks
                // that point past the current counts are ignored.
                if(groupPosition < 0 || groupPosition >= getGroupCount()) {
                    return@setOnClickListener
                }
                
                if(childPosition < 0 || childPosition >= getChildCount(groupPosition)) {
                    return@setOnClickListener
                }

                // The row's selection becomes the opposite of what its check currently shows, and
                // the check is updated to match.
                childData.setSelect(!holder.transportBinding.transportProgressView.getTransportCheck().isSelected)
                holder.transportBinding.transportProgressView.getTransportCheck().isSelected = childData.isSelect()
                if (childData.isSelect()) {
                    selectCount++
                } else {
                    if (selectCount > 0) selectCount--
                }
                // The group counts as selected only when every one of its rows is selected. An
                // empty row list leaves it true.
                var isSelectGroup = true
                for (index in groupData.childList) {
                    if (!index.isSelect()) {
                        isSelectGroup = false
                    }
                }
                groupData.setSelect(isSelectGroup)
                notifyGroupChange(groupPosition, payloads)
                notifyChildChange(groupPosition, childPosition, payloads)
                listener?.onSelectChange(isSelectAll())
            }

            holder.transportBinding.transportProgressView.setOnActionIconClick {
                v ->
                if (isFastClick(
                        v
                    )
                ) {
                    return@setOnActionIconClick
                }
                // ERROR rows and edit mode ignore the action icon.
                if (childData.task.status == CloudDriveUploadTaskStatus.ERROR || isEditStatus){
                    return@setOnActionIconClick
                }
                // A waiting or uploading row is paused locally and in the service. The group's
                // pause flag is recomputed in a posted block, so it runs after this click handler
                // has returned.
                if (childData.task.status == CloudDriveUploadTaskStatus.WAIT || childData.task.status == CloudDriveUploadTaskStatus.UPLOADING) {
                    childData.task = childData.task.copy(status = CloudDriveUploadTaskStatus.PAUSE)
                    holder.transportBinding.transportProgressView.updateUploadStatus(CloudDriveUploadTaskStatus.PAUSE)
                    UploadServiceConnectManager.getConnection(connectionId)?.uploadInterface?.pauseUploadTask(false, childData.task.taskId)
                    holder.transportBinding.transportProgressView.post {
                        groupData.setPauseAll(isUploadAllPause())
                        this@CloudDriveUploadAdapter.notifyGroupChange(groupPosition)
                    }
                    CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_pause_click")
                } else if (childData.task.status == CloudDriveUploadTaskStatus.PAUSE) {
                    // A paused row on mobile data without the saved permission asks the observer
                    // to confirm with (false, taskId) and starts nothing. Otherwise it becomes
                    // WAIT and the service starts that one task.
                    if (isUseMobileTraffic()) {
                        UploadServiceConnectManager.getConnection(connectionId)?.observer?.mobileTrafficNotify(false, childData.task.taskId)
                        groupData.setPauseAll(true)
                        notifyDataSetChanged()
                        return@setOnActionIconClick
                    } else {
                        childData.task = childData.task.copy(status = CloudDriveUploadTaskStatus.WAIT)
                    }
                    UploadServiceConnectManager.getUpLoadInterface(connectionId)?.startUploadTask(false, childData.task.taskId)
                    holder.transportBinding.transportProgressView.updateUploadStatus(childData.task.status)
                    holder.transportBinding.transportProgressView.post {
                        groupData.setPauseAll(isUploadAllPause())
                        this@CloudDriveUploadAdapter.notifyGroupChange(groupPosition)
                    }
                    CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_download_click")
                } else if (childData.task.status == CloudDriveUploadTaskStatus.FAILURE) {
                    if(!NetworkUtils.isNetworkAvailable(AppContext.context())) {
                        Toast.makeText(AppContext.context(), AppContext.context().getString(
                            R.string.cloud_drive_net_error), Toast.LENGTH_SHORT).show()
                        return@setOnActionIconClick
                    }
                    // The row leaves the failure group and goes back into the upload group as WAIT
                    // with progress 0. The service is then asked to retry that task.
                    val errorData = removeTask(childData.task.taskId, GroupDataType.ERROR)
                    errorData?.let {
                        it.task = it.task.copy(status = CloudDriveUploadTaskStatus.WAIT, currentProgress = 0)
                        addTask(it.task, GroupDataType.UPLOAD)
                        UploadServiceConnectManager.getUpLoadInterface(connectionId)?.retryErrorTask(false, it.task.taskId)
                    }
                    CloudDriveBridge.bridge().doActionEvent("cloud_transfer_page_retry_click")
                }
            }
        }
    }

    /**
     * Reads only the group flags, which row and header clicks keep up to date. With no groups at
     * all, it returns true.
     */
    private fun isSelectAll(): Boolean {
        for (i in dataList.indices) {
            val groupData = dataList[i]
            if (!groupData.isSelect()) {
                return false
            }
        }
        return true
    }

    /**
     * Entering or leaving edit mode clears every group and row selection, then rebinds the whole
     * list.
     */
    fun setEditStatus(isEdit:Boolean) {
        isEditStatus = isEdit
        for(i in dataList.indices) {
            dataList[i].setSelect(false)
            for (j in dataList[i].childList.indices) {
                dataList[i].childList[j].setSelect(false)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns true when there is no upload group, when it has no rows, or when every row is PAUSE.
     * A single non-paused row returns false.
     */
    internal fun isUploadAllPause(): Boolean {
        val data = dataList.find { it.groupType == GroupDataType.UPLOAD }
        data?.childList?.forEach {
            if (it.task.status != CloudDriveUploadTaskStatus.PAUSE){
                return false
            }
        }
        return true
    }

    /**
     * True only when a network is available, it is not Wi-Fi, and the saved flag under
     * global_mobile_traffic_key decodes to false. If MMKV is null, isConnect is null and the
     * result is false.
     */
    internal fun isUseMobileTraffic(): Boolean {
        val kv = MMKV.defaultMMKV()
        val isConnect = kv?.decodeBool("global_mobile_traffic_key")
        return NetworkUtils.isNetworkAvailable(AppContext.context()) && !NetworkUtils.isConnectWifi(AppContext.context()) && isConnect == false
    }

    /**
     * Applies each group's stored collapse flag to the expandable base, using animation.
     */
    private fun resetAllGroupExpandState() {
        for(i in dataList.indices) {
            if (dataList[i].isCollapseGroup()) {
                collapseGroup(i, true)
            } else {
                expandGroup(i, true)
            }
        }
    }

    /**
     * Once the last group is removed, the base's expand state is cleared instead of being
     * re-applied to groups that no longer exist.
     */
    private fun removeGroup(groupPosition: Int) {
        dataList.removeAt(groupPosition)
        if (dataList.isEmpty()) {
            clearExpandState()
        } else {
            resetAllGroupExpandState()
        }
    }

    private fun clearGroupData() {
        dataList.clear()
        clearExpandState()
    }

    class TransportViewHolder(val transportBinding: CloudDriveItemTransportChildViewBinding) :
        ViewHolder(transportBinding.root)

    private class GroupViewHolder(val itemBinding: CloudDriveItemTransportGroupTitleViewBinding) :
        ViewHolder(itemBinding.root)

    /**
     * onIsEmpty reports whether any rows are left. onSelectChange reports whether every group is
     * selected.
     */
    interface UploadListener {
        fun onIsEmpty(isEmpty:Boolean)
        fun onSelectChange(isSelectAll:Boolean)
    }
}
