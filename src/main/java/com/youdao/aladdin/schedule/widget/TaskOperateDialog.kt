/*
 * A bottom-anchored dialog in which the user picks at most one subject and one task from two flow
 * layouts, adds custom entries and, in edit mode, deletes or renames them. Each chip is a
 * TaskItemView bound to a TaskInfo. The TaskInfo's type (0 subject, otherwise task) picks the
 * list, and its state decides how the chip draws and what a click does. Built-in config entries
 * are listed first, then user entries stored as JSON string lists in preferences under two keys.
 * Chip callbacks route into refreshData, deleteTask and modifyTaskToNative, which change the
 * in-memory lists and the stored JSON, then rebuild the affected container. Callers read the
 * result through getSelectSubject and getSelectTask.
 */
package com.youdao.aladdin.schedule.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.youdao.aladdin.schedule.R
import com.youdao.aladdin.schedule.bean.TaskInfo
import com.youdao.aladdin.schedule.bean.subjectConfig
import com.youdao.aladdin.schedule.bean.taskConfig
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.json2List
import com.youdao.hardware.common.utils.list2Json
import com.youdao.hardware.common.widget.FlowLayout
import com.youdao.luna.businessbase.utils.PreferenceUtil
import com.youdao.luna.businessbase.utils.ToastUtils

/**
 * Serves both as the click listener for the header views and as the callback target for every chip
 * it creates, so all chip events come back into this class.
 */
class TaskOperateDialog(context: Context) : Dialog(context), View.OnClickListener, TaskItemView.OnViewClickListener {


    /**
     * Holds the subject chips, and is emptied and refilled on every refreshSubjectLayout call.
     */
    private var subjectContainer: FlowLayout? = null

    private var taskContainer: FlowLayout? = null

    /**
     * Header button that toggles edit mode; its text and colour show the current mode.
     */
    private var tvEdit: TextView? = null

    /**
     * The subject TaskInfo currently shown as DEFAULT_SELECT, or null; on leaving edit mode it
     * decides which chip gets its selection back.
     */
    private var selectSubject: TaskInfo? = null

    private var selectTask: TaskInfo? = null

    /**
     * Placeholder for the subject "add" chip, created once by createAddItemView and reused for
     * every later refresh.
     */
    private var subjectAddInfo: TaskInfo? = null

    private var taskAddInfo: TaskInfo? = null

    private var subjectAddItemView: TaskItemView? = null

    private var taskAddItemView: TaskItemView? = null

    /**
     * Backing info for the reusable subject input chip. INPUT-state callbacks carry this object,
     * and its content is what gets added.
     */
    private var subjectInputInfo: TaskInfo? = null

    private var taskInputInfo: TaskInfo? = null

    private var subjectInputItemView: TaskItemView? = null

    private var taskInputItemView: TaskItemView? = null

    /**
     * True while edit mode is on; refreshData then leaves the add chip out so that only editable
     * chips show.
     */
    private var editing = false

    /**
     * Value passed in by setSelect and sent only as the "state" parameter of statistics events.
     */
    private var type = 0

    /**
     * Display order is built-in entries first, then stored entries, then entries added in this
     * session, appended at the end.
     */
    private val subjectViewList = mutableListOf<TaskItemView>()
    private val taskViewList = mutableListOf<TaskItemView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views must be set up first; initView's findViewById calls need this layout.
        setContentView(R.layout.ala_dialog_course_type_detail)

        initWindow()

        initView()

        initListener()

        initData()

    }

    /**
     * Transparent background, pinned to the bottom of the screen, full width and as tall as its
     * content.
     */
    private fun initWindow() {
        window?.run {
            setBackgroundDrawable(ColorDrawable(0x00000000))
            setGravity(Gravity.BOTTOM)
            val lp = attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
    }

    private fun initView() {
        subjectContainer = findViewById(R.id.ala_fl_subject)
        taskContainer = findViewById(R.id.ala_fl_task)
        tvEdit = findViewById(R.id.ala_tv_edit)
    }

    /**
     * Defaults are loaded before stored entries so built-in chips come first, and both layouts are
     * drawn with the add chip.
     */
    private fun initData() {
        initDefaultData()
        initNativeData()
        refreshSubjectLayout(true, false)
        refreshTaskLayout(true, false)
    }

    /**
     * Matches by content text and resets every other chip to DEFAULT. The lists are filled only in
     * onCreate, so before the dialog is first created nothing matches.
     */
    fun setSelect(selectSubject: String?, selectTask: String?, type: Int) {
        // Saved only for the statistics events sent later.
        this.type = type
        // 选中subject
        subjectViewList.forEach {
            // The let returns null when the argument is null, and null == true is false, so a null
            // argument selects nothing and every chip drops to DEFAULT.
            if (selectSubject?.let { subject -> it.taskInfo?.content == subject } == true) {
                it.taskInfo!!.state = TaskItemView.Type.DEFAULT_SELECT
                this.selectSubject = it.taskInfo
            } else {
                it.taskInfo!!.state = TaskItemView.Type.DEFAULT
            }
        }

        taskViewList.forEach {
            if (selectTask?.let { task -> it.taskInfo?.content == task } == true) {
                it.taskInfo!!.state = TaskItemView.Type.DEFAULT_SELECT
                this.selectTask = it.taskInfo
            } else {
                it.taskInfo!!.state = TaskItemView.Type.DEFAULT
            }
        }

        refreshSubjectLayout(true, false)
        refreshTaskLayout(true, false)
    }

    /**
     * Stored entries get default = false, so entering edit mode marks them EDIT (deletable and
     * renamable), unlike the built-ins.
     */
    private fun initNativeData() {
        // subject
        val subjectContent = PreferenceUtil.getString(sp_subject, null) ?: ""
        // Skips parsing when the key is missing or empty, leaving only the built-in chips.
        if (subjectContent.isNotBlank()) {
            json2List(subjectContent).forEach {
                val taskInfo = TaskInfo()
                taskInfo.content = it
                taskInfo.type = 0
                taskInfo.default = false
                subjectViewList.add(TaskItemView(context).also {
                    it.taskInfo = taskInfo
                    it.setOnViewClickListener(this)
                })
            }
        }

        // task
        val taskContent = PreferenceUtil.getString(sp_task, null) ?: ""
        if (taskContent.isNotBlank()) {
            json2List(taskContent).forEach {
                val taskInfo = TaskInfo()
                taskInfo.content = it
                taskInfo.type = 1
                taskInfo.default = false
                taskViewList.add(TaskItemView(context).also {
                    it.taskInfo = taskInfo
                    it.setOnViewClickListener(this)
                })
            }
        }
    }

    /**
     * Built-in chips keep TaskInfo's own default value, which onClick uses to decide between
     * DEFAULT_UN_EDIT and EDIT.
     */
    private fun initDefaultData() {
        subjectConfig.forEach {
            val taskInfo = TaskInfo()
            taskInfo.content = it
            taskInfo.type = 0

            subjectViewList.add(TaskItemView(context).also {
                it.taskInfo = taskInfo
                it.setOnViewClickListener(this)
            })
        }

        taskConfig.forEach {
            val taskInfo = TaskInfo()
            taskInfo.content = it
            taskInfo.type = 1

            taskViewList.add(TaskItemView(context).also {
                it.taskInfo = taskInfo
                it.setOnViewClickListener(this)
            })
        }
    }


    /**
     * Rebuilds the container from scratch in list order. The optional trailing chip is the add
     * chip, the input chip, both or neither, as the flags ask.
     */
    private fun refreshSubjectLayout(
        needAddView: Boolean = false,
        needInputView: Boolean = false
    ) {
        subjectContainer?.removeAllViews()

        subjectViewList.forEach {
            // Lets each chip redraw for its current state before it is attached.
            it.refreshView()
            subjectContainer?.addView(it)
        }

        // The add chip is offered only while there are fewer than 20 subjects; with 20 it is left
        // out even when needAddView is true.
        if (needAddView && subjectViewList.size < 20) {
            // Returns the same cached view each time, so it is reattached rather than created
            // anew.
            val addItemView = createAddItemView(0)
            addItemView?.refreshView()
            subjectContainer?.removeView(addItemView)
            subjectContainer?.addView(addItemView)
        }

        // Used after the add chip is tapped (refreshData ADD): the input chip replaces the add
        // chip and the soft keyboard opens on it.
        if (needInputView) {
            // 输入用的itemView
            val inputItemView = createInputItemView(0)
            inputItemView?.refreshView()
            subjectContainer?.removeView(inputItemView)
            subjectContainer?.addView(inputItemView)
            inputItemView?.showSoftKeyboard()
        }
    }


    /**
     * Same rebuild as refreshSubjectLayout, for the task list and its own cached add and input
     * chips, with the same 20-item cap.
     */
    private fun refreshTaskLayout(needAddView: Boolean = false, needInputView: Boolean = false) {
        taskContainer?.removeAllViews()

        taskViewList.forEach {
            it.refreshView()
            taskContainer?.addView(it)
        }

        if (needAddView && taskViewList.size < 20) {
            val addItemView = createAddItemView(1)
            addItemView?.refreshView()
            taskContainer?.removeView(addItemView)
            taskContainer?.addView(addItemView)
        }

        if (needInputView) {
            // 输入用的itemView
            val inputItemView = createInputItemView(1)
            inputItemView?.refreshView()
            taskContainer?.removeView(inputItemView)
            taskContainer?.addView(inputItemView)
            inputItemView?.showSoftKeyboard()
        }
    }

    /**
     * Records a delete event, then removes every chip in the matching list whose TaskInfo equals
     * the given one, and deletes its content from the stored JSON. The redraw passes no flags, the
     * same layout that edit mode uses.
     */
    private fun deleteTask(taskInfo: TaskInfo?) {
        StatisticsHelper.doActionStatistics(
            arrayOf("state", type.toString()),
            "schedule_detail_delete"
        )
        if (taskInfo?.type == 0) {
            // Walks backwards so that removing an entry does not shift the indices still to be
            // visited.
            for (i in subjectViewList.size - 1 downTo 0) {
                if (taskInfo == subjectViewList[i].taskInfo) {
                    deleteTaskFromNative(taskInfo?.type, subjectViewList[i].taskInfo?.content)
                    subjectViewList.remove(subjectViewList[i])
                }
            }
            refreshSubjectLayout()
        } else {
            for (i in taskViewList.size - 1 downTo 0) {
                if (taskInfo == taskViewList[i].taskInfo) {
                    deleteTaskFromNative(taskInfo!!.type, taskViewList[i].taskInfo?.content)
                    taskViewList.remove(taskViewList[i])
                }
            }
            refreshTaskLayout()
        }
    }

    /**
     * Reads the stored list for the type, removes the first string equal to content, and writes
     * the list back. For example, ["a","b","a"] minus "a" becomes ["b","a"].
     */
    private fun deleteTaskFromNative(type: Int?, content: String?) {
        val strings: MutableList<String>?
        if (type == 0) {
            val string = PreferenceUtil.getString(sp_subject, "") ?: ""
            strings = json2List(string)
            strings.remove(content)
            PreferenceUtil.putString(sp_subject, list2Json(strings))
        } else {
            val string = PreferenceUtil.getString(sp_task, "") ?: ""
            strings = json2List(string)
            strings.remove(content)
            PreferenceUtil.putString(sp_task, list2Json(strings))
        }
    }

    /**
     * Appends content to the stored list for the type; a null content leaves preferences
     * untouched.
     */
    private fun addTaskToNative(type: Int?, content: String?) {
        val strings: MutableList<String>?
        if (type == 0) {
            val string = PreferenceUtil.getString(sp_subject, "") ?: ""
            strings = json2List(string)
            if (content != null) {
                strings.add(content)
                PreferenceUtil.putString(sp_subject, list2Json(strings))
            }
        } else {
            val string = PreferenceUtil.getString(sp_task, "") ?: ""
            strings = json2List(string)
            if (content != null) {
                strings.add(content)
                PreferenceUtil.putString(sp_task, list2Json(strings))
            }
        }
    }

    /**
     * Renames in place while keeping the entry's position: the new text is inserted at the old
     * index, then the old text is removed. For example, ["a","b","c"] with "b"→"x" becomes
     * ["a","x","b","c"] and then ["a","x","c"].
     */
    private fun modifyTaskToNative(olderContent: String?, newContent: String?, type: Int?) {
        val strings: MutableList<String>?
        if (type == 0) {
            val string = PreferenceUtil.getString(sp_subject, "") ?: ""
            strings = json2List(string)
            if (olderContent != null && newContent != null) {
                val index = strings.indexOf(olderContent)
                strings.add(index, newContent)
                // indexOf is called again because the insert moved the old entry one slot to the
                // right.
                strings.removeAt(strings.indexOf(olderContent))
                PreferenceUtil.putString(sp_subject, list2Json(strings))
            }
        } else {
            val string = PreferenceUtil.getString(sp_task, "") ?: ""
            strings = json2List(string)
            if (olderContent != null && newContent != null) {
                val index = strings.indexOf(olderContent)
                strings.add(index, newContent)
                strings.removeAt(strings.indexOf(olderContent))
                PreferenceUtil.putString(sp_task, list2Json(strings))
            }
        }
    }

    /**
     * Central click handler; what happens depends on the chip's current state. States not listed
     * here, such as EDIT and DEFAULT_UN_EDIT, are ignored.
     */
    private fun refreshData(taskInfo: TaskInfo?) {
        when (taskInfo?.state) {
            // Selecting: marks this chip selected and records it. Any other selected chip of the
            // same type drops back to DEFAULT, so only one stays selected per list.
            TaskItemView.Type.DEFAULT -> {
                taskInfo.state = TaskItemView.Type.DEFAULT_SELECT

                if (taskInfo.type == 0) {
                    selectSubject = taskInfo
                } else {
                    selectTask = taskInfo
                }

                if (taskInfo.type == 0) {
                    subjectViewList.forEach {
                        if (it.taskInfo != taskInfo) {
                            if (it.taskInfo?.state == TaskItemView.Type.DEFAULT_SELECT) {
                                it.taskInfo?.state = TaskItemView.Type.DEFAULT
                            }
                        }
                    }
                    // In edit mode the add chip stays hidden; otherwise it is shown again.
                    if (editing) {
                        refreshSubjectLayout(false, false)
                    } else {
                        refreshSubjectLayout(true, false)
                    }
                } else {
                    taskViewList.forEach {
                        if (it.taskInfo != taskInfo) {
                            if (it.taskInfo?.state == TaskItemView.Type.DEFAULT_SELECT) {
                                it.taskInfo?.state = TaskItemView.Type.DEFAULT
                            }
                        }
                    }
                    if (editing) {
                        refreshTaskLayout(false, false)
                    } else {
                        refreshTaskLayout(true, false)
                    }
                }

            }
            // Tapping the selected chip again deselects it and clears the stored selection for its
            // type.
            TaskItemView.Type.DEFAULT_SELECT -> {
                taskInfo.state = TaskItemView.Type.DEFAULT

                if (taskInfo.type == 0) {
                    selectSubject = null
                } else {
                    selectTask = null
                }

                if (taskInfo.type == 0) {
                    if (editing) {
                        refreshSubjectLayout(false, false)
                    } else {
                        refreshSubjectLayout(true, false)
                    }
                } else {
                    if (editing) {
                        refreshTaskLayout(false, false)
                    } else {
                        refreshTaskLayout(true, false)
                    }
                }

            }
            // Tapping the add chip sends a statistics event and swaps the add chip for the input
            // chip.
            TaskItemView.Type.ADD -> {
                if (taskInfo.type == 0) {
                    StatisticsHelper.doActionStatistics(
                        arrayOf("state", type.toString()),
                        "schedule_detail_add_subject"
                    )
                    refreshSubjectLayout(false, true)
                } else {
                    StatisticsHelper.doActionStatistics(
                        arrayOf("state", type.toString()),
                        "schedule_detail_add_task"
                    )
                    refreshTaskLayout(false, true)
                }
            }
            // The input chip reports its text. Blank text just collapses back to the add chip; a
            // duplicate shows a toast and returns while the input chip stays up.
            TaskItemView.Type.INPUT -> {
                taskInfo.let {
                    val content = it.content
                    if (!content.isNullOrBlank()) {
                        if (checkRepeat(taskInfo)) {
                            if (taskInfo.type == 0) {
                                ToastUtils.show(context, context.getString(R.string.ala_subject_exist))
                            } else {
                                ToastUtils.show(context, context.getString(R.string.ala_task_exist))
                            }
                            return
                        }
                        // Builds a fresh chip rather than reusing the input chip, whose cached
                        // TaskInfo stays tied to the input view.
                        val newItemView = createNormalItemView(
                            taskInfo.type,
                            TaskItemView.Type.DEFAULT,
                            taskInfo.content
                        )
                        // Stored before being added to the list, so the stored JSON and the
                        // in-memory list get the same appended entry.
                        addTaskToNative(taskInfo.type, taskInfo.content)

                        if (taskInfo.type == 0) {
                            subjectViewList.add(newItemView)
                            refreshSubjectLayout(true, false)
                        } else {
                            taskViewList.add(newItemView)
                            refreshTaskLayout(true, false)
                        }
                    } else {
                        if (taskInfo.type == 0) {
                            refreshSubjectLayout(true, false)
                        } else {
                            refreshTaskLayout(true, false)
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Lookups rely on initView having run, and onCreate calls it first.
     */
    private fun initListener() {
        findViewById<ImageView>(R.id.ala_iv_back).setOnClickListener(this)
        tvEdit?.setOnClickListener(this)
    }

    /**
     * The chosen subject's text, or null when none is selected.
     */
    fun getSelectSubject(): String? {
        return selectSubject?.content
    }

    fun getSelectTask(): String? {
        return selectTask?.content
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ala_iv_back -> {
                // 关闭弹窗
                dismiss()
            }
            // Each tap toggles edit mode and sends a statistics event.
            R.id.ala_tv_edit -> {
                StatisticsHelper.doActionStatistics(arrayOf("state", type.toString()), "schedule_detail_edit")
                // Leaving edit mode: each chip's state is rebuilt from selectSubject and
                // selectTask, so only the recorded selections come back as selected.
                if (editing) {
                    // 再次点击时退出编辑状态
                    editing = false
                    tvEdit?.setTextColor(context.getColor(R.color.color_neutral_g50))
                    tvEdit?.text = context.getString(R.string.ala_edit)
                    // 刷新页面
                    subjectViewList.forEach {
                        val taskInfo = it.taskInfo
                        if (taskInfo != null) {
                            if (taskInfo == selectSubject) {
                                taskInfo.state = TaskItemView.Type.DEFAULT_SELECT
                            } else {
                                taskInfo.state = TaskItemView.Type.DEFAULT
                            }
                        }
                    }

                    taskViewList.forEach {
                        val taskInfo = it.taskInfo
                        if (taskInfo != null) {
                            if (taskInfo == selectTask) {
                                taskInfo.state = TaskItemView.Type.DEFAULT_SELECT
                            } else {
                                taskInfo.state = TaskItemView.Type.DEFAULT
                            }
                        }
                    }

                    refreshSubjectLayout(true, false)
                    refreshTaskLayout(true, false)

                } else {
                    // 第一次点击的时候，打开编辑状态
                    editing = true
                    tvEdit?.setTextColor(context.getColor(R.color.color_aladdin_theme_50))
                    tvEdit?.text = context.getString(R.string.ala_complete)
                    subjectViewList.forEach {
                        if (it.taskInfo?.default == true) {
                            it.taskInfo?.state = TaskItemView.Type.DEFAULT_UN_EDIT
                        }

                        if (it.taskInfo?.default == false) {
                            it.taskInfo?.state = TaskItemView.Type.EDIT
                        }
                    }

                    taskViewList.forEach {
                        if (it.taskInfo?.default == true) {
                            it.taskInfo?.state = TaskItemView.Type.DEFAULT_UN_EDIT
                        }

                        if (it.taskInfo?.default == false) {
                            it.taskInfo?.state = TaskItemView.Type.EDIT
                        }
                    }
                    // Neither the add chip nor the input chip is drawn in edit mode.
                    refreshSubjectLayout(false, false)
                    refreshTaskLayout(false, false)
                }
            }
            else -> {

            }
        }
    }

    /**
     * type must not be null, because the !! throws otherwise. Chips made here default to
     * non-default (editable) unless told otherwise.
     */
    private fun createNormalItemView(type: Int?, state: TaskItemView.Type, content: String?, default: Boolean = false): TaskItemView {
        val taskInfo = TaskInfo()
        taskInfo.state = state
        taskInfo.type = type!!
        taskInfo.content = content
        taskInfo.default = default
        return TaskItemView(context).also {
            it.taskInfo = taskInfo
            it.setOnViewClickListener(this)
        }
    }

    /**
     * Lazily builds one add chip per list and returns the same instance afterwards. Type 1 means
     * task, and any other value means subject.
     */
    private fun createAddItemView(type: Int): TaskItemView? {
        return if (type == 1) {

            if (taskAddInfo == null) {
                taskAddInfo = TaskInfo()
                // Shown as the chip's label; it is not added to the subject or task lists.
                taskAddInfo?.content = "添加"
                taskAddInfo?.state = TaskItemView.Type.ADD
                taskAddInfo?.type = 1
                taskAddItemView = TaskItemView(context)
                taskAddItemView?.taskInfo = taskAddInfo
                taskAddItemView?.setOnViewClickListener(this)
            }
            taskAddItemView
        } else {
            if (subjectAddInfo == null) {
                subjectAddInfo = TaskInfo()
                subjectAddInfo?.content = "添加"
                subjectAddInfo?.state = TaskItemView.Type.ADD
                subjectAddInfo?.type = 0
                subjectAddItemView = TaskItemView(context)
                subjectAddItemView?.taskInfo = subjectAddInfo
                subjectAddItemView?.setOnViewClickListener(this)
            }
            subjectAddItemView
        }
    }

    /**
     * Lazily builds one input chip per list and reuses it. refreshView runs here and again in the
     * caller before the chip is attached.
     */
    private fun createInputItemView(type: Int): TaskItemView? {
        return if (type == 1) {
            if (taskInputInfo == null) {
                taskInputInfo = TaskInfo()
                taskInputInfo?.state = TaskItemView.Type.INPUT
                taskInputInfo?.type = 1
                taskInputItemView = TaskItemView(context)
                taskInputItemView?.taskInfo = taskInputInfo
                taskInputItemView?.setOnViewClickListener(this)
            }
            taskInputItemView?.refreshView()
            taskInputItemView
        } else {
            if (subjectInputInfo == null) {
                subjectInputInfo = TaskInfo()
                subjectInputInfo?.state = TaskItemView.Type.INPUT
                subjectInputInfo?.type = 0
                subjectInputItemView = TaskItemView(context)
                subjectInputItemView?.taskInfo = subjectInputInfo
                subjectInputItemView?.setOnViewClickListener(this)
            }
            subjectInputItemView?.refreshView()
            subjectInputItemView
        }
    }

    /**
     * True when an existing chip of the same list has exactly the candidate's content after
     * trimming the candidate. The stored contents are compared as they are, so " math " counts as
     * a duplicate of "math".
     */
    fun checkRepeat(taskInfo: TaskInfo): Boolean {
        when (taskInfo.type) {
            0 -> {
                subjectViewList.forEach {
                    if (it.taskInfo?.content == taskInfo.content?.trim()) {
                        return true
                    }
                }
            }
            1 -> {
                taskViewList.forEach {
                    if (it.taskInfo?.content == taskInfo.content?.trim()) {
                        return true
                    }
                }
            }
            else -> {
                return false
            }
        }
        return false
    }

    /**
     * A chip tap goes to refreshData, which decides what to do from the chip's state.
     */
    override fun onViewClickListener(taskInfo: TaskInfo?) {
        refreshData(taskInfo)
    }

    /**
     * Delete tap on a chip in edit mode.
     */
    override fun onViewDeleteClickListener(taskInfo: TaskInfo?) {
        deleteTask(taskInfo)
    }

    /**
     * Input done on the input chip is handled like a tap on it, in the INPUT branch of
     * refreshData.
     */
    override fun onEditTextInputDone(taskInfo: TaskInfo?) {
        refreshData(taskInfo)
    }

    /**
     * Only the stored JSON is rewritten here; this class does not change the in-memory TaskInfo or
     * rebuild the layout.
     */
    override fun onEditModifyListener(olderContent: String?, newContent: String?, type: Int?) {
        modifyTaskToNative(olderContent, newContent, type)
    }

    /**
     * Preference keys whose values are JSON arrays of user-added strings, one key for subjects and
     * one for tasks.
     */
    companion object{
        const val sp_subject = "ala_subject"
        const val sp_task = "ala_task"
    }

}
