/*
 * Builds a scrolling points page from one snapshot of task-center data: an optional daily check-in
 * card followed by task cards for the novice, daily and interact groups. Each entry in the list is
 * also a key in a map that gives its view type, and the binding code reads both. Observers on the
 * view model react to check-in, reminder-switch and account-list results. They show or hide the
 * activity's loading indicator, show toasts, reload data, rebind the check-in card or open the
 * points detail screen. The owner must call onDestroy to release those observers.
 */
package com.youdao.wisdom.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.bumptech.glide.Glide
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.BaseRVAdapter
import com.youdao.baseapp.mvvm.Data
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.normalweb.BpWisdomActivity
import com.youdao.wisdom.IntegralDetailActivity
import com.youdao.wisdom.PointsTaskListActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.WisdomWebActivity
import com.youdao.wisdom.databinding.ItemRvDailyCheckInCardBinding
import com.youdao.wisdom.databinding.ItemRvTaskCardBinding
import com.youdao.wisdom.dialog.AccountsChooseDialog
import com.youdao.wisdom.helper.PointsTaskDispatcher
import com.youdao.wisdom.model.PointsCenterModel
import com.youdao.wisdom.model.bean.CheckInRemind
import com.youdao.wisdom.services.bean.CheckInHistoryResult
import com.youdao.wisdom.services.bean.GetYidListResult
import com.youdao.wisdom.services.bean.TaskListResult
import com.youdao.wisdom.viewmodel.PointsCenterViewModel
import com.youdao.wisdombase.base.JitterUtils
import com.youdao.wisdombase.base.SimpleObserverHolder
import com.youdao.wisdombase.base.observe

/**
 * Takes the snapshot once, in init, so later data reaches the page only through the view model's
 * reload, never by changing this adapter's list in place.
 */
class TaskCenterAdapter(val activity: BpWisdomActivity, val pointsCenterViewModel: PointsCenterViewModel, val data: PointsCenterModel.TaskCenterData) : BaseRVAdapter<BaseRVAdapter.BaseViewHolder<*>>() {
    companion object {
        const val VIEW_TYPE_CHECK_IN = 0
        const val VIEW_TYPE_TASK = 1
    }

    /**
     * Owns every observer registered in initObservers, so that onDestroy can release them all
     * together.
     */
    private val observerHolder by lazy { SimpleObserverHolder() }
    /**
     * Holds the items in display order: at most one CheckInHistoryResult.Data, then up to three
     * sorted task lists.
     */
    private val dataList by lazy { ArrayList<Any>() }
    /**
     * Maps each item in dataList to its view type. Lookup uses equals/hashCode, so the key must be
     * the same object (or an equal one) as the entry in dataList.
     */
    private val taskCenterData by lazy { HashMap<Any, Int>() }

    init {
        // check in
        data.checkInHistoryResult?.data?.let {
            // The check-in card always comes first when present, because it is added before any
            // task list.
            dataList.add(it)
            taskCenterData[it] = VIEW_TYPE_CHECK_IN
        }
        // 新手任务
        data.taskListResult?.data?.novice?.let {
            if (it.isNotEmpty()) {
                val resortTaskList = resortTaskList(it)
                // After sorting, completed tasks are at the end, so an incomplete first task means
                // at least one novice task is still open. When every novice task is done, the
                // whole novice card is left out.
                if (!resortTaskList[0].isCompleted) {
                    dataList.add(resortTaskList)
                    taskCenterData[resortTaskList] = VIEW_TYPE_TASK
                }
            }    // 每日任务
        }
        // The daily and interact groups are added whenever they are non-empty, even if every task
        // in them is completed.
        data.taskListResult?.data?.daily?.let {
            if (it.isNotEmpty()) {
                val resortTaskList = resortTaskList(it)
                dataList.add(resortTaskList)
                taskCenterData[resortTaskList] = VIEW_TYPE_TASK
            }    // 互动任务
        }
        data.taskListResult?.data?.interact?.let {
            if (it.isNotEmpty()) {
                val resortTaskList = resortTaskList(it)
                dataList.add(resortTaskList)
                taskCenterData[resortTaskList] = VIEW_TYPE_TASK
            }
        }

        // Runs last so that dataList is filled before any observer callback can call
        // notifyItemChanged against it.
        initObservers()
    }

    /**
     * Returns a new list with incomplete tasks first and completed tasks after them, each group
     * keeping its input order. The input list is not changed. For example, [A done, B open, C
     * done, D open] becomes [B, D, A, C].
     */
    private fun resortTaskList(taskList: List<TaskListResult.Task>): ArrayList<TaskListResult.Task> {
        // 任务排顺序：任务未完成排在前面，任务已完成排在后面
        val completedTaskList = ArrayList<TaskListResult.Task>()
        val taskCopyList = ArrayList<TaskListResult.Task>()
        taskCopyList.addAll(taskList)
        val iterator = taskCopyList.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.isCompleted) {
                completedTaskList.add(task)
                iterator.remove()
            }
        }
        // Appending the removed completed tasks to the end of the remaining open ones is what
        // produces the stable two-part order.
        taskCopyList.addAll(completedTaskList)
        return taskCopyList
    }

    private fun initObservers() {
        // The value held when the observer is registered is saved, and the callback drops a
        // delivery equal to it. This way only results produced after this adapter was created take
        // effect.
        val checkInLastValue = pointsCenterViewModel.checkInResult.value
        pointsCenterViewModel.checkInResult.observe(observerHolder, activity) { data ->
            // 去除重复回调
            if (data == checkInLastValue) return@observe
            when (data.state) {
                Data.State.Loading -> {
                    activity.showDefaultLoading()
                }
                Data.State.Success -> {
                    activity.hideDefaultLoading()
                    // A successful check-in reloads the whole task center for the current user,
                    // because the check-in can change points and task progress shown elsewhere on
                    // the page.
                    pointsCenterViewModel.getTaskCenterData(AppContext.user().yid)
                }
                Data.State.Failure -> {
                    activity.hideDefaultLoading()
                }
            }
        }
        val checkInRemindLastValue = pointsCenterViewModel.checkInRemindResult.value
        // Here data.data is the server outcome, with CheckInRemind.FAILURE as the failure marker,
        // and extraData carries the requested state. isCheckInRemind true means the user asked to
        // turn the reminder on, which selects the open or close message.
        pointsCenterViewModel.checkInRemindResult.observe(observerHolder, activity) { data ->
            // 去除重复回调
            if (data == checkInRemindLastValue) return@observe
            when (data.state) {
                Data.State.Loading -> {
                    activity.showDefaultLoading()
                }
                Data.State.Success -> {
                    val checkInRemind = data.extraData as? CheckInRemind
                    if (checkInRemind != null) {
                        if (data.data == CheckInRemind.FAILURE) {
                            val messageResId = if (checkInRemind.isCheckInRemind) R.string.check_in_remind_open_failure else R.string.check_in_remind_close_failure
                            ToastUtils.show(activity, messageResId)
                        } else {
                            val messageResId = if (checkInRemind.isCheckInRemind) R.string.check_in_remind_open_success else R.string.check_in_remind_close_success
                            ToastUtils.show(activity, messageResId)
                        }
                    }
                    activity.hideDefaultLoading()
                    // Rebinds the check-in card whatever the outcome, so the switch shows the
                    // stored reminder state.
                    notifyCheckInRemindChange(data)
                }
                Data.State.Failure -> {
                    activity.hideDefaultLoading()
                    val checkInRemind = data.extraData as? CheckInRemind
                    if (checkInRemind != null) {
                        val messageResId = if (checkInRemind.isCheckInRemind) R.string.check_in_remind_open_failure else R.string.check_in_remind_close_failure
                        ToastUtils.show(activity, messageResId)
                    }
                    // On failure data.data may be null, so the stored flag stays unchanged. The
                    // rebind then puts the switch the user just toggled back to its previous
                    // position.
                    notifyCheckInRemindChange(data)
                }
            }
        }
        val getYidListLastValue = pointsCenterViewModel.getYidListResult4PointsDetail.value
        // Opens the points detail directly for a single account. Any other count, including zero,
        // shows the chooser dialog instead.
        pointsCenterViewModel.getYidListResult4PointsDetail.observe(observerHolder, activity) { data ->
            if (getYidListLastValue == data) return@observe
            when (data.state) {
                Data.State.Loading -> {
                    activity.showDefaultLoading()
                }
                Data.State.Success -> {
                    activity.hideDefaultLoading()
                    // A success without a payload only hides the loading indicator and opens
                    // nothing.
                    val getYidListResult = data.data ?: return@observe
                    if (getYidListResult.data.size == 1) {
                        goIntegralDetailActivity(getYidListResult.data[0])
                    } else {
                        // 多个账号时由用户选择查看
                        showAccountsChooseDialog(getYidListResult.data)
                    }
                }
                Data.State.Failure -> {
                    activity.hideDefaultLoading()
                    ToastUtils.show(activity, R.string.accounts_list_get_failure)
                }
            }
        }
    }

    /**
     * Finds the first check-in entry in the map and copies the new reminder flag onto it unless
     * the result is the failure marker. It then rebinds that row, so onBindViewHolder sets the
     * switch from isSignRemind.
     */
    private fun notifyCheckInRemindChange(data: Data<CheckInRemind>) {
        for (item in taskCenterData) {
            if (item.value != VIEW_TYPE_CHECK_IN) continue
            (item.key as? CheckInHistoryResult.Data)?.let {
                data.data?.let { checkInRemind ->
                    if (checkInRemind != CheckInRemind.FAILURE) {
                        it.isSignRemind = checkInRemind.isCheckInRemind
                    }
                }
            }
            // indexOf uses equality, giving the position of the first entry equal to the key. The
            // loop stops after the first check-in entry.
            notifyItemChanged(dataList.indexOf(item.key))
            break
        }
    }

    /**
     * Must be called by the owner when the page goes away, otherwise the observers stay registered
     * with the view model's streams.
     */
    fun onDestroy() {
        observerHolder.onDestroy()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        val key = dataList[position]
        // Falls back to the check-in type when an item has no entry in the map.
        return taskCenterData[key] ?: VIEW_TYPE_CHECK_IN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return if (viewType == VIEW_TYPE_CHECK_IN) {
            val view = ItemRvDailyCheckInCardBinding.inflate(activity.layoutInflater, parent, false).root
            CheckInCardHolder(view)
        } else {
            val view = ItemRvTaskCardBinding.inflate(activity.layoutInflater, parent, false).root
            TaskCardHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The holder class, not the item, decides how to bind. The item is then cast to the
        // matching type, and a failed cast leaves the holder as it was.
        if (holder is CheckInCardHolder) {
            val checkInCardData = dataList[position] as? CheckInHistoryResult.Data
            checkInCardData?.apply {
                holder.bind.tvTotalPoints.text = integrals.toString()
                holder.setSwitchCheckInRemindSafe(isSignRemind)
                // The seven day cells are filled only when signTable has exactly seven entries.
                // Otherwise the cells keep whatever they showed before, and null entries are
                // skipped one by one.
                if (signTable.size == 7) {
                    signTable[0]?.apply {
                        // A signed day shows empty text and a disabled cell. An unsigned day shows
                        // its reward, for example "+5" when integrals is 5.
                        holder.bind.tvOne.text = if (isSigned) "" else "+$integrals"
                        holder.bind.tvOneText.text = name
                        holder.bind.tvOne.isEnabled = !isSigned
                    }
                    signTable[1]?.apply {
                        holder.bind.tvTwo.text = if (isSigned) "" else "+$integrals"
                        holder.bind.tvTwoText.text = name
                        holder.bind.tvTwo.isEnabled = !isSigned
                    }
                    signTable[2]?.apply {
                        holder.bind.tvThree.text = if (isSigned) "" else "+$integrals"
                        holder.bind.tvThreeText.text = name
                        holder.bind.tvThree.isEnabled = !isSigned
                    }
                    signTable[3]?.apply {
                        holder.bind.tvFour.text = if (isSigned) "" else "+$integrals"
                        holder.bind.tvFourText.text = name
                        holder.bind.tvFour.isEnabled = !isSigned
                    }
                    signTable[4]?.apply {
                        holder.bind.tvFive.text = if (isSigned) "" else "+$integrals"
                        holder.bind.tvFiveText.text = name
                        holder.bind.tvFive.isEnabled = !isSigned
                    }
                    signTable[5]?.apply {
                        holder.bind.tvSix.text = if (isSigned) "" else "+$integrals"
                        holder.bind.tvSixText.text = name
                        holder.bind.tvSix.isEnabled = !isSigned
                    }
                    signTable[6]?.apply {
                        holder.bind.tvSeven.text = if (isSigned) "" else "+$integrals"
                        holder.bind.tvSevenText.text = name
                        holder.bind.tvSeven.isEnabled = !isSigned
                    }
                }
                // Once today is signed, the button is disabled and drawn at half opacity, and the
                // tip shows the consecutive-day count instead of the daily reminder text.
                holder.bind.tvCheckInNow.isEnabled = !isTodaySigned
                if (isTodaySigned) {
                    holder.bind.tvCheckInNow.alpha = 0.5F
                    holder.bind.tvCheckInNow.text = activity.resources.getString(R.string.has_check_in_today)
                    holder.bind.tvTip.text = "已连续签到" + continueSignDays + "天"
                } else {
                    holder.bind.tvCheckInNow.alpha = 1.0F
                    holder.bind.tvCheckInNow.text = activity.resources.getString(R.string.check_in_now)
                    holder.bind.tvTip.text = activity.resources.getString(R.string.tip_check_in_everyday)
                }
            }
        } else if (holder is TaskCardHolder) {
            val taskList = dataList[position] as? List<TaskListResult.Task>
            taskList?.let {
                if (it.isNotEmpty()) {
                    // The card title comes from the group of the first task, so every list is
                    // expected to hold tasks of a single group. Any group other than NOVICE or
                    // DAILY is titled as interact.
                    when (it[0].group) {
                        "NOVICE" -> holder.bind.tvTitle.text = activity.getString(R.string.novice_task)
                        "DAILY" -> holder.bind.tvTitle.text = activity.getString(R.string.daily_task)
                        else -> holder.bind.tvTitle.text = activity.getString(R.string.interact_task)
                    }
                    // The card has five task rows, so "more" appears only when the list has six or
                    // more tasks.
                    if (it.size > 5) {
                        holder.bind.tvMore.visibility = View.VISIBLE
                        // 点击“更多”时打开完整任务列表
                        holder.bind.tvMore.tag = it
                    } else {
                        holder.bind.tvMore.visibility = View.GONE
                    }

                    // Shows progress only for repeatable tasks. For example, with maxCompleteTimes
                    // 3 and currentCompleteTimes 1 the title becomes "name (1/3)".
                    val oneTitle = if (it[0].maxCompleteTimes > 1) {
                        "${it[0].missionName} (${it[0].currentCompleteTimes}/${it[0].maxCompleteTimes})"
                    } else {
                        it[0].missionName
                    }
                    holder.bind.tvOneTitle.text = oneTitle
                    holder.bind.tvOneSubtitle.text = it[0].missionInfo
                    if (it[0].isCompleted) {
                        holder.bind.tvOneDoTask.text = "已完成"
                    } else {
                        holder.bind.tvOneDoTask.text = "+${it[0].award}积分"
                    }
                    // 如果任务已完成则点击任务按钮无效
                    holder.bind.tvOneDoTask.isEnabled = !it[0].isCompleted
                    Glide.with(activity).load(it[0].iconUrl).centerInside().into(holder.bind.ivOneIcon)
                    // The row's tag carries the task to TaskCardHolder's shared click listener.
                    // Rows two to five are filled the same way, and each one is reached only when
                    // the list is long enough.
                    holder.bind.rlOneTask.tag = it[0]
                    if (it.size > 1) {
                        val twoTitle = if (it[1].maxCompleteTimes > 1) {
                            "${it[1].missionName} (${it[1].currentCompleteTimes}/${it[1].maxCompleteTimes})"
                        } else {
                            it[1].missionName
                        }
                        holder.bind.tvTwoTitle.text = twoTitle
                        holder.bind.tvTwoSubtitle.text = it[1].missionInfo
                        if (it[1].isCompleted) {
                            holder.bind.tvTwoDoTask.text = "已完成"
                        } else {
                            holder.bind.tvTwoDoTask.text = "+${it[1].award}积分"
                        }
                        holder.bind.tvTwoDoTask.isEnabled = !it[1].isCompleted
                        Glide.with(activity).load(it[1].iconUrl).centerInside().into(holder.bind.ivTwoIcon)
                        holder.bind.rlTwoTask.tag = it[1]
                        if (it.size > 2) {
                            val threeTitle = if (it[2].maxCompleteTimes > 1) {
                                "${it[2].missionName} (${it[2].currentCompleteTimes}/${it[2].maxCompleteTimes})"
                            } else {
                                it[2].missionName
                            }
                            holder.bind.tvThreeTitle.text = threeTitle
                            holder.bind.tvThreeSubtitle.text = it[2].missionInfo
                            if (it[2].isCompleted) {
                                holder.bind.tvThreeDoTask.text = "已完成"
                            } else {
                                holder.bind.tvThreeDoTask.text = "+${it[2].award}积分"
                            }
                            holder.bind.tvThreeDoTask.isEnabled = !it[2].isCompleted
                            Glide.with(activity).load(it[2].iconUrl).centerInside().into(holder.bind.ivThreeIcon)
                            holder.bind.rlThreeTask.tag = it[2]
                            if (it.size > 3) {
                                val fourTitle = if (it[3].maxCompleteTimes > 1) {
                                    "${it[3].missionName} (${it[3].currentCompleteTimes}/${it[3].maxCompleteTimes})"
                                } else {
                                    it[3].missionName
                                }
                                holder.bind.tvFourTitle.text = fourTitle
                                holder.bind.tvFourSubtitle.text = it[3].missionInfo
                                if (it[3].isCompleted) {
                                    holder.bind.tvFourDoTask.text = "已完成"
                                } else {
                                    holder.bind.tvFourDoTask.text = "+${it[3].award}积分"
                                }
                                holder.bind.tvFourDoTask.isEnabled = !it[3].isCompleted
                                Glide.with(activity).load(it[3].iconUrl).centerInside().into(holder.bind.ivFourIcon)
                                holder.bind.rlFourTask.tag = it[3]
                                if (it.size > 4) {
                                    val fiveTitle = if (it[4].maxCompleteTimes > 1) {
                                        "${it[4].missionName} (${it[4].currentCompleteTimes}/${it[4].maxCompleteTimes})"
                                    } else {
                                        it[4].missionName
                                    }
                                    holder.bind.tvFiveTitle.text = fiveTitle
                                    holder.bind.tvFiveSubtitle.text = it[4].missionInfo
                                    if (it[4].isCompleted) {
                                        holder.bind.tvFiveDoTask.text = "已完成"
                                    } else {
                                        holder.bind.tvFiveDoTask.text = "+${it[4].award}积分"
                                    }
                                    holder.bind.tvFiveDoTask.isEnabled = !it[4].isCompleted
                                    Glide.with(activity).load(it[4].iconUrl).centerInside().into(holder.bind.ivFiveIcon)
                                    holder.bind.rlFiveTask.tag = it[4]
                                } else {
                                    // Rows beyond the list size are hidden. For example, a list of
                                    // two hides rows three, four and five.
                                    holder.bind.rlFiveTask.visibility = View.GONE
                                }
                            } else {
                                holder.bind.rlFourTask.visibility = View.GONE
                                holder.bind.rlFiveTask.visibility = View.GONE
                            }
                        } else {
                            holder.bind.rlThreeTask.visibility = View.GONE
                            holder.bind.rlFourTask.visibility = View.GONE
                            holder.bind.rlFiveTask.visibility = View.GONE
                        }
                    } else {
                        holder.bind.rlTwoTask.visibility = View.GONE
                        holder.bind.rlThreeTask.visibility = View.GONE
                        holder.bind.rlFourTask.visibility = View.GONE
                        holder.bind.rlFiveTask.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun showAccountsChooseDialog(data: List<GetYidListResult.Account>) {
        // The dialog reports the chosen account through the listener, which opens the same detail
        // screen as the single-account path.
        AccountsChooseDialog()
            .setParams(data)
            .setOnItemClickListener(object : AccountsChooseDialog.OnItemClickListener {
                override fun onItemClick(account: GetYidListResult.Account) {
                    goIntegralDetailActivity(account)
                }
            })
            .showNow(activity.supportFragmentManager, AccountsChooseDialog::class.java.simpleName)
    }

    private fun goIntegralDetailActivity(account: GetYidListResult.Account) {
        // The detail screen receives the account's yid and a title built from its nickname.
        IntegralDetailActivity.startActivity(activity, account.yid, "${account.nickname}的积分")
    }

    inner class TaskCardHolder(itemView: View) : BaseViewHolder<ItemRvTaskCardBinding>(itemView) {
        /**
         * One listener serves all five rows and reads the task from the tapped row's tag. The task
         * is dispatched even if it is completed, but the click statistic is recorded only for
         * incomplete tasks.
         */
        private val taskClickListener = View.OnClickListener {
            val task = it.tag as? TaskListResult.Task
            task?.let {
                PointsTaskDispatcher.dispatchTask(task)
                if (!it.isCompleted) {
                    AppContext.doActionStatistics(arrayOf("type", it.group), "integral_task_page_task_click")
                }
            }
        }

        init {
            bind.rlOneTask.setOnClickListener(taskClickListener)
            bind.rlTwoTask.setOnClickListener(taskClickListener)
            bind.rlThreeTask.setOnClickListener(taskClickListener)
            bind.rlFourTask.setOnClickListener(taskClickListener)
            bind.rlFiveTask.setOnClickListener(taskClickListener)

            // The tag holds the full sorted list set in onBindViewHolder, and the title is read
            // from the card's current title text, so both follow the last binding.
            bind.tvMore.setOnClickListener {
                val task = it.tag as? List<TaskListResult.Task>
                task?.let {
                    val title = bind.tvTitle.text.toString()
                    PointsTaskListActivity.goPointsTaskListActivity(activity, title, task)
                    if (task.isNotEmpty()) {
                        AppContext.doActionStatistics(arrayOf("type", task[0].group), "integral_task_page_moreTask_click")
                    }
                }
            }
        }
    }

    inner class CheckInCardHolder(itemView: View) : BaseViewHolder<ItemRvDailyCheckInCardBinding>(itemView) {
        /**
         * Fires for user taps and for any programmatic change made while it is attached. It sends
         * the switch's current checked state to the view model as the requested reminder state.
         */
        private val onCheckChangeListener = CompoundButton.OnCheckedChangeListener { _, _ ->
            AppContext.doActionStatistics(null, "integral_task_page_signIn_reminder_click")
            pointsCenterViewModel.switchCheckInRemind(AppContext.user().yid, bind.switchCheckInRemind.isChecked)
        }

        init {
            bind.viewContinueCheckInRules.setOnClickListener {
                // Repeated taps are ignored whenever isJitter reports true for this view, so the
                // rules page is not opened twice.
                if (with(JitterUtils) { it.isJitter() }) return@setOnClickListener
                WisdomWebActivity.startActivity(activity, WisdomWebActivity::class.java, "https://pages.example/dict/hardware/intelligence/hardware_hybrid_app2.0.7.html#/signin-rules", "")
                AppContext.doActionStatistics(null, "integral_task_page_signInRule_click")
            }
            bind.tvCheckInNow.setOnClickListener {
                // The result arrives through the checkInResult observer, which shows loading and
                // then reloads the task center on success.
                pointsCenterViewModel.checkIn(AppContext.user().yid)
                AppContext.doActionStatistics(null, "integral_task_page_signIn_click")
            }
            bind.switchCheckInRemind.setOnCheckedChangeListener(onCheckChangeListener)
            bind.llPointsDetail.setOnClickListener {
                // Starts the account lookup. The getYidListResult4PointsDetail observer then opens
                // the detail screen or the chooser.
                pointsCenterViewModel.getYidList4PointsDetail(AppContext.user().yid)
                AppContext.doActionStatistics(null, "integral_task_page_details_click")
            }

            // Sizes the seven day containers to the screen once per holder. The available width is
            // the screen width minus a 40dp margin on each side, compared against one 30dp icon
            // plus four 70dp cells, that is 310dp.
            val iconImageSize = UIUtils.dip2px(AppContext.context(), 30.0F)
            val margin = UIUtils.dip2px(AppContext.context(), 40.0F)
            val itemViewWidth = UIUtils.dip2px(AppContext.context(), 70.0F)
            val itemViewExceptSeventh = itemViewWidth * 4
            val parentWidth = Utils.getScreenWH().widthPixels - margin * 2
            // On a narrow screen, for example at density 1 with a 360px screen, the parent is
            // 280px. Each of the first six containers gets (280-30)/4 = 62px, and the seventh gets
            // 30/3 + 62*2 = 134px.
            if (parentWidth < iconImageSize + itemViewExceptSeventh) {
                val widthTemp = (parentWidth - iconImageSize) / 4
                bind.llOneContainer.layoutParams.width = widthTemp
                bind.llTwoContainer.layoutParams.width = widthTemp
                bind.llThreeContainer.layoutParams.width = widthTemp
                bind.llFourContainer.layoutParams.width = widthTemp
                bind.llFiveContainer.layoutParams.width = widthTemp
                bind.llSixContainer.layoutParams.width = widthTemp
                bind.llSevenContainer.layoutParams.width = iconImageSize / 3 + widthTemp * 2
            } else {
                // On a wider screen, for example a 411px screen at density 1, the parent is 331px.
                // The seventh container gets (331-280)/3 + 140 = 157px by integer division, and
                // the others keep their layout widths.
                val layoutWidthLast = (parentWidth - itemViewExceptSeventh) / 3 + itemViewWidth * 2
                bind.llSevenContainer.layoutParams.width = layoutWidthLast
            }
        }

        /**
         * Detaches the listener while setting the value, so a rebind does not send a reminder
         * request or a click statistic. The listener is reattached for later user taps.
         */
        fun setSwitchCheckInRemindSafe(isChecked: Boolean) {
            bind.switchCheckInRemind.setOnCheckedChangeListener(null)
            bind.switchCheckInRemind.isChecked = isChecked
            bind.switchCheckInRemind.setOnCheckedChangeListener(onCheckChangeListener)
        }
    }
}
