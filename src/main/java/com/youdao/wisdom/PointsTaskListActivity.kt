/*
 * Shows one group of points tasks and lets the user refresh it and act on each task. The launcher
 * writes the title and the task list, as JSON, into the intent. doBeforeSetContentView reads them,
 * and initData parses the list, takes the group from the first task and calls updateData. For
 * INTERACT tasks, updateData splits the list by subGroup into taskMap and builds one tab per
 * subGroup. Other groups get a single adapter over the whole list. A successful refresh replaces
 * taskList with the same group's list and reruns updateData, and the remembered subGroup keeps the
 * same tab selected.
 */
package com.youdao.wisdom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.BaseRVAdapter
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.wisdom.databinding.ActivityTaskListBinding
import com.youdao.wisdom.databinding.ItemInteractTaskDeviceTypeBinding
import com.youdao.wisdom.databinding.ItemRvTaskBinding
import com.youdao.wisdom.helper.PointsTaskDispatcher
import com.youdao.wisdom.services.bean.TaskListResult
import com.youdao.wisdom.services.bean.TaskListResult.Task
import com.youdao.wisdom.viewmodel.PointsCenterViewModel
import com.youdao.wisdombase.WisdomNormalActivity
import com.youdao.wisdombase.base.GsonInstance

/**
 * @Description:  任务列表
 */
class PointsTaskListActivity : WisdomNormalActivity<ActivityTaskListBinding>() {

    companion object {
        /**
         * The FLAG_ACTIVITY_NEW_TASK flag is set when the context is not an Activity, because
         * Android needs it to start an activity from such a context.
         */
        fun goPointsTaskListActivity(context: Context, title: String, taskList: List<TaskListResult.Task>) {
            val intent = Intent(context, PointsTaskListActivity::class.java)
            intent.putExtra(TITLE, title)
            // The list travels as a JSON string, and initData turns it back into ArrayList<Task>
            // with a TypeToken.
            intent.putExtra(TASK_LIST, GsonInstance.gson.toJson(taskList))
            if (context !is Activity) {
                intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        const val TITLE = "title"
        const val TASK_LIST = "task_list"
    }

    private var title: String = ""
    private var taskListStr: String = ""

    /**
     * Set in initData and replaced on each successful refresh. updateData reads element 0, so the
     * list must hold a task when updateData runs.
     */
    private lateinit var taskList: MutableList<Task>

    /**
     * Taken from the first task of the list in the intent. The refresh observer uses it to pick
     * the novice, daily or interact list.
     */
    private lateinit var group: String

    /**
     * Maps a subGroup key to its tasks, in sorted order. It is filled only for INTERACT lists, and
     * updateData clears and rebuilds it.
     */
    private val taskMap = HashMap<String, ArrayList<Task>>()
    private lateinit var taskAdapter: TaskAdapter

    /**
     * The selected tab view and its subGroup key. subGroup survives updateData, so the matching
     * rebuilt tab can be selected again.
     */
    private var currTabView: View? = null
    private var subGroup: String? = null

    private val pointsCenterViewModel by viewModels<PointsCenterViewModel>()

    override fun doBeforeSetContentView(): Boolean {
        intent.getStringExtra(TITLE)?.let {
            title = it
        }
        intent.getStringExtra(TASK_LIST)?.let {
            taskListStr = it
        }
        // Returns true only when both extras are present and non-empty.
        return title.isNotEmpty() && taskListStr.isNotEmpty()
    }

    override fun getPageTitle(): String {
        return title
    }

    override fun isRightOptionsExits(): Boolean {
        return false
    }

    override fun initViews() {
        mContentBinding.srlRefresh.setColorSchemeResources(R.color.c_FFFF333A)
        mContentBinding.srlRefresh.setOnRefreshListener {
            refreshContent()
        }
        val divider = object : RecyclerView.ItemDecoration() {
            val dp24px = UIUtils.dip2px(this@PointsTaskListActivity, 24f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // With 5 items, positions 0 to 3 get a 24dp bottom offset and position 4 gets
                // none.
                val pos = parent.getChildAdapterPosition(view)
                // every item except the last one gets a bottom gap
                if (pos != (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.set(0, 0, 0, dp24px)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        }
        mContentBinding.rvContent.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mContentBinding.rvContent.addItemDecoration(divider)
        initObservers()
    }

    private fun initObservers() {
        // Loading shows the refresh spinner. Success hides it and takes the list matching the
        // current group; any other group value changes nothing. Failure hides it and shows a
        // toast.
        pointsCenterViewModel.taskListResult.observe(this) {
            when(it.state) {
                Data.State.Loading -> {
                    mContentBinding.srlRefresh.isRefreshing = true
                }
                Data.State.Success -> {
                    mContentBinding.srlRefresh.isRefreshing = false
                    // If the data is null, the current list and adapter stay as they are.
                    val taskListResult = it.data as TaskListResult?
                    taskListResult?.let { result ->
                        when (group) {
                            "NOVICE" -> {
                                taskList = result.data.novice
                                updateData()
                            }
                            "DAILY" -> {
                                taskList = result.data.daily
                                updateData()
                            }
                            "INTERACT" -> {
                                taskList = result.data.interact
                                updateData()
                            }
                        }
                    }
                }
                Data.State.Failure -> {
                    mContentBinding.srlRefresh.isRefreshing = false
                    ToastUtils.show(this, R.string.data_refresh_failure)
                }
                else -> { }
            }
        }
    }

    private fun refreshContent() {
        val yid = AppContext.user().yid
        // The result arrives through the taskListResult observer set up in initObservers.
        pointsCenterViewModel.getTaskList(yid)
    }

    override fun getMainContentViewLayoutId(): Int {
        return R.layout.activity_task_list
    }

    override fun initData() {
        val type = object : TypeToken<ArrayList<TaskListResult.Task>>() {}.type
        taskList = GsonInstance.gson.fromJson(taskListStr, type)

        // An empty list closes the page and returns before updateData or the statistics run, since
        // both rely on a first task.
        if (taskList.isNotEmpty()) {
            group = taskList[0].group
            updateData()
        } else {
            finish()
            return
        }

        when {
            // Only DAILY and INTERACT pages log a page view; NOVICE logs none.
            group == "DAILY" -> {
                AppContext.doShowStatistics(null, "integral_daily_task_page_view")
            }
            group == "INTERACT" -> {
                AppContext.doShowStatistics(null, "integral_interact_task_page_view")
            }
        }
    }

    private fun updateData() {
        // The first task's group decides whether tabs are shown.
        val hasSubGroup = taskList[0].group == "INTERACT"
        mContentBinding.hsvSubTabContainer.visibility = if (hasSubGroup) View.VISIBLE else View.GONE

        if (hasSubGroup) {
            // Old tabs and buckets are dropped first, so a refresh does not add duplicate tabs.
            mContentBinding.llSubTabContainer.removeAllViews()
            taskMap.clear()
            // This sorts taskList in place by subGroup, descending, so tabs appear in reverse
            // string order. For example, "b", "a", "c" become "c", "b", "a".
            taskList.sortWith(Comparator { task1, task2 ->
                task2.subGroup.compareTo(task1.subGroup)
            })
            for(task in taskList) {
                // The first task of each subGroup creates its bucket and its tab. The tab's tag
                // holds the subGroup key that the click listener and switchSubGroup use to look up
                // taskMap.
                if (taskMap[task.subGroup] == null) {
                    taskMap[task.subGroup] = ArrayList()
                    val tabViewBinding = ItemInteractTaskDeviceTypeBinding.inflate(layoutInflater, mContentBinding.llSubTabContainer, false)
                    tabViewBinding.root.setOnClickListener(deviceTypeClickListener)
                    tabViewBinding.root.tag = task.subGroup
                    (tabViewBinding.root as TextView).text = task.subGroupName
                    mContentBinding.llSubTabContainer.addView(tabViewBinding.root)
                }
                taskMap[task.subGroup]?.add(task)
            }
            // On the first load no subGroup is remembered yet, so the first tab is selected.
            if (subGroup == null) {
                currTabView = mContentBinding.llSubTabContainer.getChildAt(0)
                currTabView?.let { tabView ->
                    subGroup = (tabView.tag as? String)
                    switchSubGroup(tabView)
                    // let is inline, so this return leaves updateData itself.
                    return
                }
            }
            // After a refresh, this selects the rebuilt tab whose tag equals the remembered
            // subGroup. If no tab matches, the adapter set earlier stays.
            for(i in 0 until mContentBinding.llSubTabContainer.childCount) {
                val subTabView = mContentBinding.llSubTabContainer.getChildAt(i)
                if (subGroup == subTabView.tag) {
                    currTabView = subTabView
                    switchSubGroup(subTabView)
                    return
                }
            }
        } else {
            // Without sub groups, the whole list goes into one adapter, which still puts completed
            // tasks last.
            taskAdapter = TaskAdapter(taskList)
            mContentBinding.rvContent.adapter = taskAdapter
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to the page reloads the tasks, so the progress and completed state shown
        // follow the current server data.
        refreshContent()
    }

    /**
     * A tab click shows that tab's bucket with a new adapter and moves the selected state from the
     * previous tab to this one. It also stores the tab's subGroup for later refreshes.
     */
    private val deviceTypeClickListener = View.OnClickListener {
        (it.tag as? String)?.let { tag ->
            taskMap[tag]?.let { tasks ->
                taskAdapter = TaskAdapter(tasks)
                mContentBinding.rvContent.adapter = taskAdapter
            }
        }
        currTabView?.isSelected = false
        it.isSelected = true
        currTabView = it
        subGroup = (it.tag as? String)
    }

    /**
     * Called only by updateData right after the tabs are rebuilt, so no other tab is selected at
     * that point. The callers set currTabView.
     */
    private fun switchSubGroup(it: View) {
        it.isSelected = true
        taskMap[it.tag]?.let { tasks ->
            taskAdapter = TaskAdapter(tasks)
            mContentBinding.rvContent.adapter = taskAdapter
        }
    }

    inner class TaskHolder(view: View): BaseRVAdapter.BaseViewHolder<ItemRvTaskBinding>(view) {
        init {
            // The task comes from the root tag set in onBindViewHolder. It is always dispatched.
            // The click is logged only for uncompleted DAILY or INTERACT tasks, and INTERACT logs
            // pass subGroup as "type".
            bind.root.setOnClickListener {
                (it.tag as? Task)?.let { task ->
                    PointsTaskDispatcher.dispatchTask(task)
                    if (!task.isCompleted) {
                        when {
                            task.group == "DAILY" -> {
                                AppContext.doActionStatistics(null, "integral_daily_task_page_task_click")
                            }
                            task.group == "INTERACT" -> {
                                AppContext.doActionStatistics(arrayOf("type", task.subGroup), "integral_interact_task_page_task_click")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tab switch or refresh builds a new adapter over its own reordered copy of the tasks.
     * The data is never updated in place.
     */
    inner class TaskAdapter(tasks: List<Task>): BaseRVAdapter<TaskHolder>() {

        // 完成的任务放在最后显示
        private val data = resortTaskList(tasks)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder {
            return TaskHolder(ItemRvTaskBinding.inflate(layoutInflater, parent, false).root)
        }

        override fun onBindViewHolder(holder: TaskHolder, position: Int) {
            val task = data[position]
            // Repeatable tasks show their progress; with current 1 and max 3 the title reads "Name
            // (1/3)".
            if (task.maxCompleteTimes > 1) {
                holder.bind.tvTitle.text = "${task.missionName} (${task.currentCompleteTimes}/${task.maxCompleteTimes})"
            } else {
                holder.bind.tvTitle.text = task.missionName
            }
            holder.bind.tvSubtitle.text = task.missionInfo
            if (task.isCompleted) {
                holder.bind.tvDoTask.text = "已完成"
            } else {
                holder.bind.tvDoTask.text = "+${task.award}积分"
            }
            // Completed tasks get a disabled button, but the row itself can still be clicked.
            holder.bind.tvDoTask.isEnabled = !task.isCompleted
            Glide.with(this@PointsTaskListActivity).load(task.iconUrl).centerInside().into(holder.bind.ivIcon)

            holder.bind.root.tag = task

        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Copies the input, moves completed tasks to a pool in order, then appends the pool,
         * leaving the input unchanged. [A done, B, C done, D] becomes [B, D, A, C].
         */
        private fun resortTaskList(taskList: List<Task>) : ArrayList<Task> {
            val result = ArrayList<Task>()
            val itemPool = ArrayList<Task>()
            result.addAll(taskList)
            val iterator = result.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                if (task.isCompleted) {
                    itemPool.add(task)
                    iterator.remove()
                }
            }
            result.addAll(itemPool)
            return result
        }
    }

}
