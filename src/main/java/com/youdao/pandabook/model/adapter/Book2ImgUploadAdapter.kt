/*
 * Keeps an expandable two-section list of image-upload tasks for one textbook and forwards the
 * user's commands on those tasks to a remote upload service. Groups are LocalFileUploadGroupData
 * entries in dataList. Each child wraps one PandaBook2ImageUploadTask. When inserted, the upload
 * group goes to UPLOAD_GROUP_INDEX, and the error group goes to FAILURE_GROUP_INDEX, or to 0 if
 * the list was empty. Data comes in through onServiceConnection and the onTask* callbacks, which
 * parse JSON, swap task copies with new statuses and move children between groups. User actions
 * such as select, delete, start, pause and retry change dataList first, then notify the view, then
 * call the service interface found by connectionId. After most changes the adapter reports
 * emptiness and whole-selection state to UploadListener.
 */
package com.youdao.pandabook.model.adapter

import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.pandabook.R
import com.youdao.pandabook.databinding.PandaItemTransportChildViewBinding
import com.youdao.pandabook.databinding.PandaItemTransportGroupTitleViewBinding
import com.youdao.pandabook.event.PandaBookContentDetailAddedEvent
import com.youdao.pandabook.model.Book2ImageUploadData
import com.youdao.pandabook.model.GroupDataType
import com.youdao.pandabook.model.LocalFileUploadGroupData
import com.youdao.pandabook.model.PandaBookLocalFileUploadChildData
import com.youdao.pandabook.upload.PandaBook2ImageUploadTask
import com.youdao.pandabook.upload.PandaUploadTaskStatus
import com.youdao.pandabook.upload.UploadServiceConnectManager
import com.youdao.pandabook.util.isFastClick
import com.youdao.pandabook.widget.expand.PandaExpandableAdapter
import java.io.File

/**
 * textBookId is passed to every service call, so each request is scoped to this book's task lists.
 */
class Book2ImgUploadAdapter(
    private val textBookId: String
) : PandaExpandableAdapter<PandaExpandableAdapter.ViewHolder>() {
    /**
     * In edit mode, checkboxes are shown, the header's all-option button is hidden, and child
     * action icons ignore clicks.
     */
    private var isEditStatus = false
    private var listener: UploadListener? = null
    /**
     * Running count kept by selectAllData and child checkbox clicks, never allowed below zero;
     * getSelectCount recomputes from the isSelect flags instead of reading it.
     */
    private var selectCount = 0
    /**
     * Stays -1 until setConnectionId is called. Every service lookup uses it through "?.", so when
     * the lookup returns null the remote call is silently skipped.
     */
    private var connectionId = -1
    private val dataList: MutableList<LocalFileUploadGroupData> = ArrayList()
    /**
     * Passed as the payload of progress updates. A non-empty payload makes bindChildTransportData
     * redraw the row without reattaching its click listeners.
     */
    private val progressPayLoad = "progress"

    override fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val group = PandaItemTransportGroupTitleViewBinding.inflate(
            LayoutInflater.from(
                viewGroup.context
            ), viewGroup, false
        )
        return GroupViewHolder(group)
    }

    override fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val transportBinding = PandaItemTransportChildViewBinding.inflate(
            LayoutInflater.from(
                viewGroup.context
            ), viewGroup, false
        )
        return UploadViewHolder(transportBinding)
    }

    fun setUploadListener(listener: UploadListener) {
        this.listener = listener
    }

    fun setConnectionId(connectionId: Int) {
        this.connectionId = connectionId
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

    /**
     * Only swaps the arrow drawable. The stored isCollapseGroup flag is changed by the title click
     * handler in bindGroupData.
     */
    override fun onGroupViewHolderExpandChange(
        holder: ViewHolder,
        groupPosition: Int,
        animDuration: Long,
        expand: Boolean
    ) {
        if (holder is GroupViewHolder) {
            if (expand) {
                holder.itemBinding.ivGroupArrow.setBackgroundResource(R.drawable.panda_ic_expand)
            } else {
                holder.itemBinding.ivGroupArrow.setBackgroundResource(R.drawable.panda_ic_closure)
            }
        }
    }

    override fun onBindChildViewHolder(
        holder: ViewHolder,
        groupPosition: Int,
        childPosition: Int,
        payloads: List<Any>
    ) {
        // The group and child are looked up before the holder type check, so the positions must be
        // valid for dataList even when the holder is not an UploadViewHolder.
        val data = dataList[groupPosition]
        val childData = data.childList[childPosition]
        if (holder is UploadViewHolder) {
            bindChildTransportData(holder, groupPosition, childPosition, data, childData, payloads)
        }
    }

    override fun getGroupCount() = dataList.size

    override fun getChildCount(groupPosition: Int) = dataList[groupPosition].childList.size

    /**
     * Uses the hash of the group stored at this index. An index past the end of dataList throws,
     * and the id falls back to the position itself.
     */
    override fun getItemId(position: Int): Long {
        return try {
            dataList[position].hashCode().toLong()
        } catch (ex: Exception) {
            position.toLong()
        }
    }

    override fun getGroupItemViewType(groupPosition: Int): Int {
        return GROUP_ITEM
    }

    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        return CHILD_ITEM
    }

    /**
     * GROUP_ITEM is 1 and CHILD_ITEM is -1, so a positive view type marks a group row.
     */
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
     * Replaces the whole upload group. isAllPaused stays true only if every task is PAUSE, so
     * [PAUSE, UPLOADING] gives false and an empty list gives true.
     */
    fun setUploadGroupData(uploadList: List<PandaBook2ImageUploadTask>) {
        val tempList = arrayListOf<PandaBookLocalFileUploadChildData>()
        var isAllPaused = true
        uploadList.forEach {
            if (it.status != PandaUploadTaskStatus.PAUSE) {
                isAllPaused = false
            }
            tempList.add(
                PandaBookLocalFileUploadChildData(
                    it
                )
            )
        }
        val data = LocalFileUploadGroupData(
            AppContext.context().getString(R.string.panda_book_upload_group_title), tempList, GroupDataType.UPLOAD, isAllPaused
        )
        // If no upload group exists it is inserted at index 0, pushing any error group to index 1.
        if (dataList.isEmpty()) {
            dataList.add(data)
        } else {
            if (hasUploadData()) {
                dataList[UPLOAD_GROUP_INDEX] = data
            } else {
                dataList.add(UPLOAD_GROUP_INDEX, data)
            }
        }
        notifyDataSetChanged()
        // Reapplies each group's stored collapse flag after the rebuild, because an insert at
        // index 0 shifts which index each group's expand state belongs to.
        resetAllGroupExpandState()
        listener?.onIsEmpty(isEmpty())
        listener?.onSelectChange(isSelectAll())
    }

    /**
     * 数据累加
     */
    fun addUploadGroupData(uploadList: List<PandaBook2ImageUploadTask>) {
        val tempList = arrayListOf<PandaBookLocalFileUploadChildData>()
        var isAllPaused = true
        uploadList.forEach {
            if (it.status != PandaUploadTaskStatus.PAUSE) {
                isAllPaused = false
            }
            tempList.add(
                PandaBookLocalFileUploadChildData(
                    it
                )
            )
        }
        val data = LocalFileUploadGroupData(
            AppContext.context().getString(R.string.panda_book_upload_group_title), tempList, GroupDataType.UPLOAD, isAllPaused
        )
        if (dataList.isEmpty()) {
            dataList.add(data)
        } else {
            if (hasUploadData()) {
                dataList[UPLOAD_GROUP_INDEX].childList.addAll(tempList)
                dataList[UPLOAD_GROUP_INDEX].isPauseAll = isAllPaused
            } else {
                dataList.add(UPLOAD_GROUP_INDEX, data)
            }
        }
        notifyDataSetChanged()
        resetAllGroupExpandState()
        // 是否有数据
        listener?.onIsEmpty(isEmpty())
        listener?.onSelectChange(isSelectAll())
    }

    /**
     * Replaces the error group with new children. No isPauseAll argument is passed, so the group's
     * constructor default applies.
     */
    fun setErrorGroupData(errorList: List<PandaBook2ImageUploadTask>) {
        val tempList = arrayListOf<PandaBookLocalFileUploadChildData>()
        errorList.forEach {
            tempList.add(
                PandaBookLocalFileUploadChildData(
                    it
                )
            )
        }
        val data = LocalFileUploadGroupData(
            AppContext.context().getString(R.string.panda_book_error_group_title), tempList, GroupDataType.ERROR
        )
        // The first group added to an empty list lands at index 0. Otherwise the error group goes
        // to FAILURE_GROUP_INDEX, after the upload group.
        if (dataList.isEmpty()) {
            dataList.add(data)
        } else {
            if (hasErrorData()) {
                dataList[FAILURE_GROUP_INDEX] = data
            } else {
                dataList.add(FAILURE_GROUP_INDEX, data)
            }
        }
        notifyDataSetChanged()
        resetAllGroupExpandState()
        // 是否有数据
        listener?.onIsEmpty(isEmpty())
        listener?.onSelectChange(isSelectAll())
    }

    /**
     * Only the upload group is searched. The first child with a matching id gets an UPLOADING copy
     * of its task, and the return ends the whole method.
     */
    fun onTaskStart(taskId: String?) {
        dataList.forEach { group ->
            if (group.groupType == GroupDataType.UPLOAD) {
                group.childList.forEach { child ->
                    if (child.task.taskId == taskId) {
                        child.task = child.task.copy(status = PandaUploadTaskStatus.UPLOADING)
                        notifyDataSetChanged()
                        return
                    }
                }
            }
        }
    }

    /**
     * With isPauseAll, every upload child is paused and its progress reset and taskId is ignored.
     * Otherwise only the first matching child changes.
     */
    fun onTaskPause(isPauseAll: Boolean, taskId: String?) {
        dataList.forEach { group ->
            if (group.groupType == GroupDataType.UPLOAD) {
                if (isPauseAll) {
                    group.childList.forEach { child ->
                        child.task = child.task.copy(status = PandaUploadTaskStatus.PAUSE)
                        child.task.resetProgress()
                    }
                    notifyDataSetChanged()
                } else {
                    group.childList.forEach { child ->
                        if (child.task.taskId == taskId) {
                            child.task = child.task.copy(status = PandaUploadTaskStatus.PAUSE)
                            child.task.resetProgress()
                            notifyDataSetChanged()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Progress is written into the existing task object rather than a copy. Only that one child
     * row is notified, with the progress payload, so its listeners are not rebound.
     */
    fun onTaskProgress(taskId: String?, currentProgress: Int, progressInfo: String?, speed: String?) {
        dataList.forEachIndexed { groupIndex, group ->
            if (group.groupType == GroupDataType.UPLOAD) {
                group.childList.forEachIndexed { childIndex, child ->
                    if (child.task.taskId == taskId) {
                        child.task.setProgress(currentProgress, progressInfo, speed)
                        notifyChildChange(groupIndex, childIndex, progressPayLoad)
                        return
                    }
                }
            }
        }
    }

    /**
     * Moves the task out of the upload group and into the error group with status ERROR. A child
     * with ERROR status ignores action-icon clicks and is skipped by retryAll.
     */
    fun onTaskError(taskId: String?, errorMsg: String?) {
        taskId?.let {
            removeTask(it, GroupDataType.UPLOAD)?.let {
                it.task?.let {
                    addTask(it.copy(status = PandaUploadTaskStatus.ERROR, errorMsg = errorMsg), GroupDataType.ERROR)
                }
            }
        }
    }

    /**
     * Same move as onTaskError, but with status FAILURE. Those children can be retried one at a
     * time from the action icon or all together with retryAll.
     */
    fun onTaskFailure(taskId: String?, errorMsg: String?) {
        taskId?.let {
            removeTask(it, GroupDataType.UPLOAD)?.let {
                it.task?.let {
                    addTask(it.copy(status = PandaUploadTaskStatus.FAILURE, errorMsg = errorMsg), GroupDataType.ERROR)
                }
            }
        }
    }

    /**
     * The completion event is posted even when taskId is null. The task is then dropped from the
     * upload group, which may remove the group entirely.
     */
    fun onTaskComplete(taskId: String?, data: Book2ImageUploadData) {
        EventBusUtils.post(PandaBookContentDetailAddedEvent())
        taskId?.let {
            removeTask(it, GroupDataType.UPLOAD)
        }
    }

    /**
     * Parses a JSON array of tasks and appends them through addUploadGroupData. A null or empty
     * result changes nothing.
     */
    fun onTaskAdded(taskList: String?) {
        val tempList = GsonUtils.fromJson<List<PandaBook2ImageUploadTask>>(taskList, object : TypeToken<List<PandaBook2ImageUploadTask>>() {}.type)
        if (!tempList.isNullOrEmpty()) {
            addUploadGroupData(tempList)
        }
    }

    /**
     * With two groups of 3 and 2 children, selecting all sets selectCount to 5, and deselecting
     * leaves it at 0. Group flags are set too, since isSelectAll reads only those.
     */
    fun selectAllData(isSelectAll: Boolean) {
        selectCount = 0
        dataList.forEach { groupData ->
            groupData.isSelect = isSelectAll
            groupData.childList.forEach {
                if (isSelectAll) {
                    selectCount++
                }
                it.isSelect = isSelectAll
            }
        }
        notifyDataSetChanged()
        listener?.onSelectChange(isSelectAll)
    }

    /**
     * If every group flag is set, the whole list is cleared and the service clears the book's task
     * list in one call.
     */
    fun deleteSelectedData() {
        if (isSelectAll()) {
            clearGroupData()
            UploadServiceConnectManager.getUpLoadInterface(connectionId)?.clearTaskList(textBookId)
            notifyDataSetChanged()
            listener?.onIsEmpty(true)
            return
        }
        // Groups are visited from last to first, so removing one does not shift the indexes still
        // to be visited.
        for (groupPosition in dataList.indices.reversed()) {
            val groupType = dataList[groupPosition].groupType
            // A selected group is dropped whole, and the service is told to delete all tasks of
            // that kind (true, no ids).
            if (dataList[groupPosition].isSelect) {
                removeGroup(groupPosition)
                notifyDataSetChanged()
                if (groupType == GroupDataType.UPLOAD) {
                    UploadServiceConnectManager.getUpLoadInterface(connectionId)?.deleteUploadTasks(true, null, textBookId)
                } else if (groupType == GroupDataType.ERROR) {
                    UploadServiceConnectManager.getUpLoadInterface(connectionId)?.deleteErrorTasks(true, null, textBookId)
                }
            } else {
                val ids = mutableListOf<String>()
                val childs = dataList[groupPosition].childList
                // Iterating children backwards keeps removeAt from skipping the element that moves
                // into the removed slot. Ids are collected in reverse list order.
                for (childPosition in childs.indices.reversed()) {
                    if (childs[childPosition].isSelect) {
                        ids.add(childs[childPosition].task.taskId)
                        childs.removeAt(childPosition)
                    }
                }
                if (childs.isEmpty()) {
                    removeGroup(groupPosition)
                }
                notifyDataSetChanged()
                // The collected ids, possibly an empty list, are sent with false so the service
                // deletes only those tasks of this group's kind.
                if (groupType == GroupDataType.UPLOAD) {
                    UploadServiceConnectManager.getUpLoadInterface(connectionId)?.deleteUploadTasks(false, ids, textBookId)
                } else if (groupType == GroupDataType.ERROR) {
                    UploadServiceConnectManager.getUpLoadInterface(connectionId)?.deleteErrorTasks(false, ids, textBookId)
                }
            }
        }
        // 是否有数据
        listener?.onIsEmpty(isSelectAll())
    }

    /**
     * Returns true when there are no groups, or when every group has no children.
     */
    fun isEmpty(): Boolean {
        if (dataList.isEmpty()) {
            return true
        }
        dataList.forEach {
            if (it.childList.isNotEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * A negative position is ignored. A group with zero children keeps its row but hides the
     * header layout.
     */
    private fun refreshGroupTitleView(holder: GroupViewHolder, groupPosition: Int) {
        if (groupPosition < 0) return
        val data = dataList[groupPosition]
        when (data.groupType) {
            GroupDataType.UPLOAD -> {
                refreshTransportGroupView(holder, groupPosition)
            }
            GroupDataType.ERROR -> {
                refreshFailureGroupView(holder)
            }
            else -> {
            }
        }
        if (getChildCount(groupPosition) == 0) {
            holder.itemBinding.layoutGroup.visibility = View.GONE
        } else {
            holder.itemBinding.layoutGroup.visibility = View.VISIBLE
        }
        // The checkbox state is written only in edit mode. Outside edit mode the checkbox is
        // hidden by the type-specific refresh.
        if (isEditStatus) {
            holder.itemBinding.btnGroupCheck.isSelected = data.isSelect
        }
        holder.itemBinding.tvGroupTitle.text = data.groupTitle
        holder.itemBinding.tvGroupNum.text = getChildCount(groupPosition).toString()
    }

    /**
     * The all-option label shows "start all" when the group's isPauseAll is set and "pause all"
     * otherwise, matching what startAll and pauseAll will do when clicked.
     */
    private fun refreshTransportGroupView(holder: GroupViewHolder, groupPosition: Int) {
        val data = dataList[groupPosition]
        holder.itemBinding.lineGroup.visibility = View.GONE
        holder.itemBinding.ivAllRetry.visibility = View.GONE
        holder.itemBinding.tvAllOption.text = if (data.isPauseAll) {
            AppContext.context().getString(R.string.panda_book_upload_start_all)
        } else {
            AppContext.context().getString(R.string.panda_book_upload_pause_all)
        }
        holder.itemBinding.tvAllOption.visibility = if (isEditStatus) View.GONE else View.VISIBLE
        holder.itemBinding.btnGroupCheck.visibility = if (isEditStatus) View.VISIBLE else View.GONE
    }

    /**
     * The separator line shows only when an upload group also exists. The retry icon's visibility
     * is set twice, and the last assignment follows edit mode.
     */
    private fun refreshFailureGroupView(holder: GroupViewHolder) {
        val hasUploadData = dataList.find {
            it.groupType == GroupDataType.UPLOAD
        }
        holder.itemBinding.lineGroup.visibility = if (hasUploadData == null) View.GONE else View.VISIBLE
        holder.itemBinding.ivAllRetry.visibility = View.VISIBLE
        holder.itemBinding.tvAllOption.text = AppContext.context().getString(R.string.panda_book_error_retry_all)
        holder.itemBinding.tvAllOption.visibility = if (isEditStatus) View.GONE else View.VISIBLE
        holder.itemBinding.btnGroupCheck.visibility = if (isEditStatus) View.VISIBLE else View.GONE
        holder.itemBinding.ivAllRetry.visibility = if (isEditStatus) View.GONE else View.VISIBLE
    }

    /**
     * Every listener captures this data object and groupPosition at bind time. Later structural
     * changes rely on the notify calls that follow them to rebind.
     */
    private fun bindGroupData(holder: GroupViewHolder, groupPosition: Int, payloads: List<Any>) {
        val data = dataList[groupPosition]
        refreshGroupTitleView(holder, groupPosition)
        // An empty listener still makes the header layout clickable, so taps on it are handled
        // here rather than passed on.
        holder.itemBinding.layoutGroup.setOnClickListener { }
        // The new state is the inverse of the checkbox's shown state. It is copied to every child
        // so the group and its rows agree, then the whole-selection state is reported.
        holder.itemBinding.btnGroupCheck.setOnClickListener { v ->
            if (isFastClick(v)) return@setOnClickListener
            data.isSelect = !holder.itemBinding.btnGroupCheck.isSelected
            notifyGroupChange(groupPosition, payloads)

            data.childList.forEachIndexed { index, child ->
                child.isSelect = data.isSelect
                notifyChildChange(groupPosition, index, payloads)
            }
            listener?.onSelectChange(isSelectAll())
        }
        // On the upload group the button toggles between startAll and pauseAll based on
        // isPauseAll. On the error group it runs retryAll.
        holder.itemBinding.tvAllOption.setOnClickListener { v ->
            if (isFastClick(v)) return@setOnClickListener
            when (data.groupType) {
                GroupDataType.UPLOAD -> {
                    // 全部开始或暂停
                    if (data.isPauseAll) {
                        startAll(data, holder.itemBinding)
                    } else {
                        pauseAll(data, holder.itemBinding)
                    }
                }
                GroupDataType.ERROR -> {
                    // 全部重试
                    retryAll(groupPosition, data)
                }
                else -> {
                }
            }
            notifyDataSetChanged()
        }
        // The brackets, count and arrow all forward to the title, so tapping any part of the
        // header toggles the group.
        holder.itemBinding.tvGroupLeftBracket.setOnClickListener { holder.itemBinding.tvGroupTitle.performClick() }
        holder.itemBinding.tvGroupNum.setOnClickListener { holder.itemBinding.tvGroupTitle.performClick() }
        holder.itemBinding.tvGroupRightBracket.setOnClickListener { holder.itemBinding.tvGroupTitle.performClick() }
        holder.itemBinding.ivGroupArrow.setOnClickListener { holder.itemBinding.tvGroupTitle.performClick() }
        holder.itemBinding.ivGroupArrow.setBackgroundResource(
            if (data.isCollapseGroup) {
                R.drawable.panda_ic_closure
            } else {
                R.drawable.panda_ic_expand
            }
        )
        // The collapse flag is stored on the group data so that resetAllGroupExpandState can
        // restore it after later list rebuilds.
        holder.itemBinding.tvGroupTitle.setOnClickListener { v ->
            if (isFastClick(v)) return@setOnClickListener
            if (dataList[groupPosition].isCollapseGroup) {
                dataList[groupPosition].isCollapseGroup = false
                expandGroup(groupPosition, true)
            } else {
                dataList[groupPosition].isCollapseGroup = true
                collapseGroup(groupPosition, true)
            }
        }
    }

    /**
     * When isUseMobileTraffic is true, the observer is notified, nothing starts and the group
     * stays marked as paused. Otherwise all children become WAIT and the service starts every
     * task.
     */
    private fun startAll(groupData: LocalFileUploadGroupData, itemBinding: PandaItemTransportGroupTitleViewBinding) {
        if (isUseMobileTraffic()) {
            UploadServiceConnectManager.getConnection(connectionId)?.observer?.mobileTrafficNotify(true, null, textBookId)
            groupData.isPauseAll = true
            notifyDataSetChanged()
            return
        }
        groupData.isPauseAll = false
        itemBinding.tvAllOption.text = AppContext.context().getString(R.string.panda_book_upload_pause_all)
        groupData.childList.forEach {
            it.task = it.task.copy(status = PandaUploadTaskStatus.WAIT)
        }
        UploadServiceConnectManager.getConnection(connectionId)?.uploadInterface?.startUploadTask(true, null, textBookId)
    }

    /**
     * Children are marked PAUSE locally before the service is asked to pause all. The caller's
     * notifyDataSetChanged then redraws them.
     */
    private fun pauseAll(groupData: LocalFileUploadGroupData, itemBinding: PandaItemTransportGroupTitleViewBinding) {
        groupData.childList.forEach {
            it.task = it.task.copy(status = PandaUploadTaskStatus.PAUSE)
        }
        UploadServiceConnectManager.getConnection(connectionId)?.uploadInterface?.pauseUploadTask(true, null, textBookId)
        itemBinding.tvAllOption.text = AppContext.context().getString(R.string.panda_book_upload_start_all)
        groupData.isPauseAll = true
    }

    /**
     * Needs connectionId to be set first. Both lists are read as JSON from the service, and null
     * or empty lists leave their group unchanged.
     */
    @Throws(RemoteException::class)
    fun onServiceConnection() {
        val type = object : TypeToken<List<PandaBook2ImageUploadTask>?>() {}.type
        val uploadTaskArrayStr = UploadServiceConnectManager.getUpLoadInterface(connectionId)?.getAllUploadTaskList(textBookId)
        val uploadList: MutableList<PandaBook2ImageUploadTask>? =
            GsonUtils.fromJson(uploadTaskArrayStr, type)
        val errorTaskArrayStr = UploadServiceConnectManager.getUpLoadInterface(connectionId)?.getAllErrorTaskList(textBookId)
        val errorList: MutableList<PandaBook2ImageUploadTask>? =
            GsonUtils.fromJson(errorTaskArrayStr, type)
        // Logs a statistics event whose count is the number of error tasks, or 0 when the list is
        // null.
        AppContext.doShowStatistics(arrayOf("count", "${errorList?.size ?: 0}"), "panda_bookScreen_photoGallery_uploadTab_repeat_view")
        if (!uploadList.isNullOrEmpty()){
            setUploadGroupData(uploadList)
        }
        if (!errorList.isNullOrEmpty()) {
            setErrorGroupData(errorList)
        }
        // 是否有数据
        listener?.onIsEmpty(isEmpty())
    }

    /**
     * Only FAILURE children move. For example, an error group of [FAILURE, ERROR, FAILURE] sends
     * two tasks to upload as WAIT with reset progress, and keeps one ERROR child.
     */
    private fun retryAll(groupPosition: Int, groupData: LocalFileUploadGroupData) {
        val errorChildList = arrayListOf<PandaBookLocalFileUploadChildData>()
        val errorDataList = groupData.childList
        for (index in errorDataList.indices.reversed()) {
            if (errorDataList[index].task.status == PandaUploadTaskStatus.FAILURE) {
                val retryTask = errorDataList[index].task
                errorDataList[index].task = retryTask.copy(status = PandaUploadTaskStatus.WAIT)
                errorDataList[index].task.resetProgress()
                errorChildList.add(errorDataList[index])
                errorDataList.removeAt(index)
            }
        }
        // If nothing had FAILURE status, nothing is refreshed and no retry request is sent.
        if (errorChildList.isEmpty()) return
        if (errorDataList.isEmpty()) {
            removeGroup(groupPosition)
            notifyDataSetChanged()
        } else {
            notifyGroupChange(groupPosition)
        }
        // The moved children are appended to an existing upload group. Otherwise a new upload
        // group holding them is inserted at index 0.
        if (dataList.isNotEmpty() && hasUploadData()) {
            dataList.find {
                it.groupType == GroupDataType.UPLOAD
            }?.childList?.addAll(errorChildList)

            val uploadGroupPosition = dataList.indexOfFirst {
                it.groupType == GroupDataType.UPLOAD
            }
            // isUploadAllPause is evaluated after the WAIT tasks have been added, so the group is
            // not marked as all paused.
            dataList[uploadGroupPosition].isPauseAll = isUploadAllPause()
            notifyGroupChange(uploadGroupPosition)
        } else {
            dataList.add(
                UPLOAD_GROUP_INDEX,
                LocalFileUploadGroupData(
                    AppContext.context().getString(R.string.panda_book_upload_group_title),
                    arrayListOf<PandaBookLocalFileUploadChildData>().apply { addAll(errorChildList) },
                    GroupDataType.UPLOAD
                )
            )
            dataList[UPLOAD_GROUP_INDEX].isPauseAll = isUploadAllPause()
            resetAllGroupExpandState()
            notifyDataSetChanged()
        }
        // One retry request with true and no ids asks the service to retry the book's error tasks
        // as a whole.
        UploadServiceConnectManager.getUpLoadInterface(connectionId)?.retryErrorTask(true, null, textBookId)
    }

    /**
     * Removes the first child with this id from a group of the given type and returns it, or
     * returns null when there is none. An emptied group is removed as well.
     */
    private fun removeTask(taskId: String, groupType: GroupDataType): PandaBookLocalFileUploadChildData? {
        for (groupPosition in dataList.indices.reversed()) {
            if (dataList[groupPosition].groupType == groupType) {
                val groupData = dataList[groupPosition]
                val childDataList: MutableList<PandaBookLocalFileUploadChildData> = groupData.childList
                for (childPosition in childDataList.indices.reversed()) {
                    if (childDataList[childPosition].task.taskId == taskId) {
                        val childData = childDataList[childPosition]
                        childDataList.removeAt(childPosition)
                        if (groupType == GroupDataType.UPLOAD) {
                            // isUploadAllPause reads the upload group after the removal. Removing
                            // the last non-paused task therefore flips the group to all paused.
                            groupData.isPauseAll = isUploadAllPause()
                        }
                        if (childDataList.isEmpty()) {
                            removeGroup(groupPosition)
                            notifyDataSetChanged()
                        } else {
                            notifyDataSetChanged()
                        }
                        // Emptiness is reported whether or not a task was found.
                        listener?.onIsEmpty(isEmpty())
                        return childData
                    }
                }
            }
        }
        listener?.onIsEmpty(isEmpty())
        return null
    }

    /**
     * A new child inherits the target group's selection flag, so adding to a fully selected group
     * keeps it selected. Without such a group, one is built through set*GroupData.
     */
    private fun addTask(child: PandaBook2ImageUploadTask, groupType: GroupDataType) {
        val group = dataList.find { it.groupType == groupType }
        if (group != null) {
            when (groupType) {
                GroupDataType.UPLOAD, GroupDataType.ERROR -> {
                    group.childList.add(
                        PandaBookLocalFileUploadChildData(
                            child, group.isSelect
                        )
                    )
                    listener?.onSelectChange(isSelectAll())
                    notifyDataSetChanged()
                }
                else -> {

                }
            }
        } else {
            when (groupType) {
                GroupDataType.UPLOAD -> setUploadGroupData(listOf(child))
                GroupDataType.ERROR -> setErrorGroupData(listOf(child))
                else -> {

                }
            }
        }
    }

    /**
     * Glide loads the thumbnail from the task's file path. The progress view is reset to the
     * task's maximum before the current status and progress are drawn.
     */
    private fun refreshChildView(holder: UploadViewHolder, childData: PandaBookLocalFileUploadChildData) {
        Glide.with(holder.transportBinding.ivChildFileTypeIcon.context)
            .load(File(childData.task.filePath))
            .into(holder.transportBinding.ivChildFileTypeIcon)
        holder.transportBinding.transportProgressView.initProgress(childData.task.maxProgress)
        holder.transportBinding.transportProgressView.updateUploadProgress(
            childData.task.status,
            childData.task.currentProgress, // 当前进度
            childData.task.progressInfo, // 进度信息
            childData.task.speed, // 上传速度
            childData.task.errorMsg ?: ""
        )
        if (isEditStatus) {
            holder.transportBinding.transportProgressView.getTransportCheck().isSelected = childData.isSelect
        }
        holder.transportBinding.transportProgressView.setEditStatus(isEditStatus)
    }

    private fun bindChildTransportData(
        holder: UploadViewHolder,
        groupPosition: Int,
        childPosition: Int,
        groupData: LocalFileUploadGroupData,
        childData: PandaBookLocalFileUploadChildData,
        payloads: List<Any>,
    ) {
        refreshChildView(holder, childData)

        // Listeners are attached only on a full bind. Payload binds, such as progress updates,
        // just redraw through refreshChildView.
        if (payloads.isEmpty()) {
            holder.transportBinding.transportProgressView.getTransportCheck().setOnClickListener { v ->
                if (isFastClick(v)) return@setOnClickListener
                // The captured positions can be stale after removals, so out-of-range clicks are
                // ignored.
                if (groupPosition < 0 || groupPosition >= groupCount) return@setOnClickListener
                if (childPosition < 0 || childPosition >= getChildCount(groupPosition)) return@setOnClickListener
                childData.isSelect = !holder.transportBinding.transportProgressView.getTransportCheck().isSelected
                holder.transportBinding.transportProgressView.getTransportCheck().isSelected = childData.isSelect
                if (childData.isSelect){
                    selectCount++
                }else{
                    if (selectCount > 0) {
                        selectCount--
                    }
                }
                // The group counts as selected only when every child is selected, so unchecking
                // one child clears the group flag.
                var isGroupSelect = true
                for (data in groupData.childList) {
                    if (!data.isSelect) {
                        isGroupSelect = false
                    }
                }
                groupData.isSelect = isGroupSelect
                notifyGroupChange(groupPosition, payloads)
                notifyChildChange(groupPosition, childPosition, payloads)
                listener?.onSelectChange(isSelectAll())
            }
            holder.transportBinding.transportProgressView.setOnActionIconClick { v ->
                if (isFastClick(v)) return@setOnActionIconClick
                // ERROR tasks and edit mode ignore the action icon. WAIT or UPLOADING pauses the
                // task, PAUSE starts it, and FAILURE retries it.
                if (childData.task.status == PandaUploadTaskStatus.ERROR || isEditStatus) return@setOnActionIconClick
                if (childData.task.status == PandaUploadTaskStatus.WAIT || childData.task.status == PandaUploadTaskStatus.UPLOADING) {
                    childData.task = childData.task.copy(status = PandaUploadTaskStatus.PAUSE)
                    holder.transportBinding.transportProgressView.updateUploadStatus(PandaUploadTaskStatus.PAUSE)
                    UploadServiceConnectManager.getConnection(connectionId)?.uploadInterface?.pauseUploadTask(false, childData.task.taskId, textBookId)
                    // post defers the header refresh to the view's message queue, so it runs after
                    // this click handler has finished.
                    holder.transportBinding.transportProgressView.post {
                        groupData.isPauseAll = isUploadAllPause()
                        notifyGroupChange(groupPosition)
                    }
                } else if (childData.task.status == PandaUploadTaskStatus.PAUSE) {
                    // Starting a single task on mobile data goes to the observer with this task's
                    // id. The task stays PAUSE and the group is kept marked as paused.
                    if (isUseMobileTraffic()) {
                        UploadServiceConnectManager.getConnection(connectionId)?.observer?.mobileTrafficNotify(false, childData.task.taskId, textBookId)
                        groupData.isPauseAll = true
                        notifyDataSetChanged()
                        return@setOnActionIconClick
                    }
                    childData.task = childData.task.copy(status = PandaUploadTaskStatus.WAIT)
                    UploadServiceConnectManager.getUpLoadInterface(connectionId)?.startUploadTask(false, childData.task.taskId, textBookId)
                    holder.transportBinding.transportProgressView.updateUploadStatus(childData.task.status)
                    holder.transportBinding.transportProgressView.post {
                        groupData.isPauseAll = isUploadAllPause()
                        notifyGroupChange(groupPosition)
                    }
                } else if (childData.task.status == PandaUploadTaskStatus.FAILURE) {
                    // Without a network the retry is refused with a toast, and the task stays in
                    // the error group.
                    if (!NetworkUtils.isNetworkAvailable(AppContext.context())) {
                        Toast.makeText(AppContext.context(), AppContext.context().getString(R.string.no_net_subtitle), Toast.LENGTH_SHORT).show()
                        return@setOnActionIconClick
                    }
                    // 重试
                    val errorTask = removeTask(childData.task.taskId, GroupDataType.ERROR)
                    errorTask?.let {
                        it.task = it.task.copy(status = PandaUploadTaskStatus.WAIT)
                        addTask(it.task, GroupDataType.UPLOAD)
                        UploadServiceConnectManager.getUpLoadInterface(connectionId)?.retryErrorTask(false, it.task.taskId, textBookId)
                    }
                }
            }
        }
    }

    /**
     * Only group flags are checked, so an empty list counts as all selected.
     */
    private fun isSelectAll(): Boolean {
        for (groupData in dataList) {
            if (!groupData.isSelect) return false
        }
        return true
    }

    /**
     * Counts selected children across all groups from their flags. Group flags are not counted.
     */
    fun getSelectCount(): Int{
        var count = 0
        dataList.forEach {
            count += it.childList.filter { it1 ->
                it1.isSelect
            }.size
        }
        return count
    }

    /**
     * Both entering and leaving edit mode clear every group and child selection.
     */
    fun setEditStatus(isEdit: Boolean) {
        isEditStatus = isEdit
        dataList.forEach { groupData ->
            groupData.isSelect = false
            groupData.childList.forEachIndexed { index, pandaBookLocalFileUploadChildData ->
                pandaBookLocalFileUploadChildData.isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * True when there is no upload group, when it is empty, or when every child is PAUSE.
     */
    private fun isUploadAllPause(): Boolean {
        dataList.find { it.groupType == GroupDataType.UPLOAD }?.childList?.forEach {
            if (it.task.status != PandaUploadTaskStatus.PAUSE) {
                return false
            }
        }
        return true
    }

    /**
     * True only when a network is available, it is not Wi-Fi, and the stored flag reads exactly
     * false. A null from a missing MMKV instance yields false.
     */
    private fun isUseMobileTraffic(): Boolean {
        val netShowDialog = MMKV.defaultMMKV()?.decodeBool("panda_book_upload_has_show_mobile_dialog")
        return com.youdao.baseapp.utils.NetworkUtils.isNetworkAvailable(AppContext.context())
            && !NetworkUtils.isConnectWifi(AppContext.context())
            && netShowDialog == false
    }

    /**
     * Pushes each group's stored collapse flag into the base adapter's expand state, by current
     * index.
     */
    private fun resetAllGroupExpandState() {
        dataList.forEachIndexed { index, data ->
            if (data.isCollapseGroup) {
                collapseGroup(index, true)
            } else {
                expandGroup(index, true)
            }
        }
    }

    /**
     * Emptying the list clears the base adapter's expand state. Otherwise the stored flags are
     * reapplied because the indexes shifted.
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

    class UploadViewHolder(val transportBinding: PandaItemTransportChildViewBinding) : ViewHolder(transportBinding.root)

    private class GroupViewHolder(val itemBinding: PandaItemTransportGroupTitleViewBinding) : ViewHolder(itemBinding.root)

    /**
     * Implemented by the hosting screen to update its empty view and its select-all control.
     */
    interface UploadListener {
        /**
         * 是否有数据
         */
        fun onIsEmpty(isEmpty: Boolean)

        /**
         * 全选状态是否改变
         */
        fun onSelectChange(isSelectAll: Boolean)
    }

    companion object {
        /**
         * Target indexes used when inserting the upload and error groups.
         */
        const val UPLOAD_GROUP_INDEX = 0
        const val FAILURE_GROUP_INDEX = 1
        /**
         * Group type is positive and child type is negative, which isGroup depends on.
         */
        private const val GROUP_ITEM = 1
        private const val CHILD_ITEM = -1
    }
}
