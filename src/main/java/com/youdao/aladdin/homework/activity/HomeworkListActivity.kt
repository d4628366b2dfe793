/*
 * Shows a child's homework as a two-column grid with pull-to-refresh, load-more on scroll, a
 * date-range calendar filter and an edit mode for selecting and deleting items. The activity is
 * the view side of an MVP pair: widget events are handed to HomeworkListPresenter, which holds the
 * adapter, the selected ids and the calendar and edit flags. The HomeworkListView overrides here
 * are the calls that presenter, given this activity in createPresenter, can make to change the
 * screen. EventBus events for thumb-ups, reads and refreshes reach the same presenter while the
 * activity is registered, from initView until onDestroy. The launch intent must carry the child
 * id.
 */
package com.youdao.aladdin.homework.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.youdao.aladdin.homework.Injection
import com.youdao.aladdin.homework.R
import com.youdao.aladdin.homework.adapter.GridSpacingItemDecoration
import com.youdao.aladdin.homework.adapter.HomeworkListAdapter
import com.youdao.aladdin.homework.databinding.AlaActivityHomeworkListBinding
import com.youdao.aladdin.homework.event.ReadEvent
import com.youdao.aladdin.homework.event.RefreshEvent
import com.youdao.aladdin.homework.event.ThumbUpEvent
import com.youdao.aladdin.homework.presenter.HomeworkListPresenter
import com.youdao.aladdin.homework.view.HomeworkListView
import com.youdao.aladdin.schedule.widget.CustomRangeMonthView
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.DeviceEnum
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.widget.CommonDialog
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeworkListActivity : MvpActivity<AlaActivityHomeworkListBinding, HomeworkListPresenter>(),
    HomeworkListView, CalendarView.OnCalendarRangeSelectListener,
    CalendarView.OnMonthChangeListener {

    private val TAG = "HomeworkListActivity"

    /**
     * Title shown while the calendar is open, as year年month月. It starts at the calendar's current
     * month and is replaced in onMonthChange, so reopening the calendar shows the last month the
     * user moved to.
     */
    private var currentCalendarText: String = ""

    /**
     * All three handlers run on the main thread, so the presenter and adapter calls they make
     * happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun thumbUpEvent(event: ThumbUpEvent) {
        mvpPresenter.setItemThumbUp(event.getId())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun readEvent(event: ReadEvent) {
        mvpPresenter.setItemRead(event.getId())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent) {
        mvpPresenter.refreshHomeworkList()
    }

    /**
     * Picks the Panda theme only for the Panda product; Aladdin and any other product value fall
     * back to the Aladdin theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val product = ChildAccountManager.getProduct()
        if (product == DeviceEnum.ALADDIN.value) {
            setTheme(R.style.AladdinTheme)
        } else if (product == DeviceEnum.PANDA.value) {
            setTheme(R.style.PandaTheme)
        } else {
            setTheme(R.style.AladdinTheme)
        }
        // The theme is set before super.onCreate so that attributes resolved later against this
        // theme, such as theme_color and homework_calendar_select, come from the chosen theme.
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        YdLog.d(TAG, "view init")

        // Registration here is matched by unregister in onDestroy; events posted before initView
        // are not delivered to this activity.
        EventBus.getDefault().register(this)
        // initAdapter must come first: the span lookup, the RecyclerView and initListener all read
        // mvpPresenter.adapter after this point.
        mvpPresenter.initAdapter()
        mvpPresenter.getHomeworkList()
        val layoutManager = GridLayoutManager(this, 2)
        // View types 0 and 2 take both columns and every other type takes one. For example, types
        // 0, 1, 1, 2 lay out as a full row, a row of two cells, then another full row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 类型 0 和 2 的条目占满一行
                return if (mvpPresenter.adapter?.getItemViewType(position) == 0
                    || mvpPresenter.adapter?.getItemViewType(position) == 2
                ) 2 else 1
            }
        }
        val typedValue = TypedValue()
        // theme_color is a theme attribute, so resourceId points to the colour defined by
        // whichever theme onCreate applied.
        theme.resolveAttribute(R.attr.theme_color, typedValue, true)
        binding.swipeRefreshLayout.setColorSchemeColors(
            getColor(typedValue.resourceId)
        )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration())
        binding.recyclerView.adapter = mvpPresenter.adapter
        binding.calendar.calendarView.setOnMonthChangeListener(this)
        binding.calendar.calendarView.setOnCalendarRangeSelectListener(this)
        binding.calendar.calendarView.setMonthView(CustomRangeMonthView(this).javaClass)
        // Posting delays scrollToCurrent until the calendar has been attached and laid out.
        binding.calendar.calendarView.post {
            binding.calendar.calendarView.scrollToCurrent()
        }
        currentCalendarText =
            "${binding.calendar.calendarView.curYear}年${binding.calendar.calendarView.curMonth}月"
        // Listeners are attached only after the adapter exists, because the item, thumb-up and
        // select listeners are set on it.
        initListener()
        showEditView()
    }

    private fun initListener() {
        binding.run {
            ivBack.setOnClickListener {
                finish()
            }
            ivCalendar.setOnClickListener {
                // The event records the calendar state before the presenter call, so "off" means
                // the calendar was open when the icon was tapped.
                if (mvpPresenter.calendarIsShow) {
                    StatisticsHelper.doActionStatistics(arrayOf("type", "off"), "homework_list_page_calendar_click")
                } else {
                    StatisticsHelper.doActionStatistics(arrayOf("type", "on"), "homework_list_page_calendar_click")
                }
                mvpPresenter.showCalendar()
            }
            tvEdit.setOnClickListener {
                // Leaving edit mode resets the bar, drops every selection and then clears the
                // flag; entering edit mode only changes the bar and sets the flag.
                if (mvpPresenter.isEdit) {
                    clearEditStatus()
                    mvpPresenter.clearSelectAll()
                    mvpPresenter.setIsEdit(false)
                } else {
                    setEditStatus()
                    mvpPresenter.setIsEdit(true)
                    StatisticsHelper.doActionStatistics(null, "homework_edit")
                }
            }
            flOperation.setOnClickListener {
                // 防误触
            }
            tvSelectAll.setOnClickListener {
                mvpPresenter.operateSelectAll()
            }
            tvDelete.setOnClickListener {
                // The reported number is the selection size at the moment the dialog opens, before
                // the user confirms or cancels.
                showDeleteDialog()
                StatisticsHelper.doActionStatistics(
                    arrayOf("number", "${mvpPresenter.selectElements.size}"),
                    "homework_delete"
                )
            }
            // Returning true consumes every touch on the overlay so nothing underneath receives
            // it, and acting only on ACTION_UP makes one tap call showCalendar once rather than on
            // both down and up.
            calendar.flCalendar.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    mvpPresenter.showCalendar()
                }
                true
            }
            calendar.tvCancel.setOnClickListener {
                StatisticsHelper.doActionStatistics(null, "homework_list_page_calendar_cancel_click")
                // The presenter call comes before handleCancel, so the overlay's visibility is
                // handled first and the presenter then deals with the cancelled range.
                mvpPresenter.showCalendar()
                mvpPresenter.handleCancel()
            }
            calendar.tvConfirm.setOnClickListener {
                mvpPresenter.showCalendar()
                // reset runs before getHomeworkList so the reload starts from the presenter's
                // reset state with the chosen range instead of continuing the previous paging.
                mvpPresenter.reset()
                mvpPresenter.getHomeworkList()
            }
            swipeRefreshLayout.setOnRefreshListener {
                mvpPresenter.refreshHomeworkList()
            }
            // Loads the next page only when scrolling stops, the last fully visible position is
            // the adapter's last item and the last scroll step moved the content up. For example,
            // with 20 items, stopping at position 19 after dy = 12 loads more, while stopping
            // there after dy = -5 does not.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var isSlidingUpward = false
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val manager = recyclerView.layoutManager as GridLayoutManager
                    // 当不滑动时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //获取最后一个完全显示的ItemPosition
                        val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                        val totalItemCount = manager.itemCount

                        // 判断是否滑动到了最后一个item，并且是向上滑动
                        if (lastVisibleItem == totalItemCount - 1 && isSlidingUpward) {
                            // 加载更多
                            mvpPresenter.getHomeworkList()
                        }
                    }
                }

                // isSlidingUpward follows only the latest step: any step with dy <= 0 clears it,
                // including a step with no vertical movement.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 用户上滑
                    isSlidingUpward = dy > 0
                }
            })
            // The adapter is reached with ?. so these three listeners are silently skipped if
            // initAdapter left the adapter null.
            mvpPresenter.adapter?.setOnItemClickListener(object :
                HomeworkListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    mvpPresenter.startActivity(position)
                }
            })
            mvpPresenter.adapter?.setOnThumbUpClickListener(object :
                HomeworkListAdapter.OnThumbUpClickListener {
                override fun onThumbUpClick(hwId: Long, thumbUp: Boolean, position: Int) {
                    // Points are reported with this activity's launch intent before the presenter
                    // handles the thumb-up for that homework id and position.
                    AppContext.extension().getPointsReporter().reportPoints(intent)
                    mvpPresenter.homeworkThumbUp(hwId, position)
                }
            })
            mvpPresenter.adapter?.setOnItemSelectListener(object :
                HomeworkListAdapter.OnSelectClickListener {
                override fun onSelectClick(hwId: Long) {
                    mvpPresenter.refreshSelectElement(hwId)
                }
            })
        }
    }

    override fun createPresenter(): HomeworkListPresenter {
        // The child id extra is required: start and startIntent put it, and the cast to String
        // fails if the intent lacks it.
        val childId = intent.getStringExtra(CHILD_ID_KEY) as String
        return HomeworkListPresenter(
            this,
            childId,
            this,
            Injection.provideHomeworkListRepository()
        )
    }

    override fun bind(): AlaActivityHomeworkListBinding {
        return AlaActivityHomeworkListBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        // Unregistering from EventBus stops the three @Subscribe handlers from being called on a
        // destroyed activity.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showCalendar() {
        // The open-calendar icon is resolved from the theme attribute so it matches the active
        // theme, while hideCalendar restores a fixed drawable.
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.homework_calendar_select, typedValue, true)
        binding.ivCalendar.setImageResource(typedValue.resourceId)
        binding.calendar.flCalendar.visibility = View.VISIBLE
        binding.tvTitle.text = currentCalendarText
    }

    override fun setCalendarRange(start: Calendar, end: Calendar) {
        binding.calendar.calendarView.setSelectCalendarRange(start, end)
    }

    override fun clearCalendarRange() {
        binding.calendar.calendarView.clearSelectRange()
    }

    override fun hideCalendar() {
        binding.ivCalendar.setImageResource(R.drawable.ala_hw_ic_calendar)
        binding.calendar.flCalendar.visibility = View.GONE
        binding.tvTitle.text = getString(R.string.ala_homework_manage)
    }

    /**
     * The edit bar is hidden with the empty state, since there is nothing to select; hideEmptyView
     * shows it again.
     */
    override fun showEmptyView() {
        binding.llEmpty.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        hideEditView()
    }

    override fun hideEmptyView() {
        binding.llEmpty.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        showEditView()
    }

    private fun showEditView() {
        binding.flEdit.visibility = View.VISIBLE
    }

    private fun hideEditView() {
        binding.flEdit.visibility = View.GONE
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    override fun refreshFinish() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Undoes setEditStatus and resets the counter, select-all icon and delete colour to their
     * greyed defaults, so the next edit session starts from zero selected.
     */
    override fun clearEditStatus() {
        binding.run {
            tvStatistics.visibility = View.GONE
            tvStatistics.text = "已选中0个"
            tvStatistics.setTextColor(ContextCompat.getColor(this@HomeworkListActivity, R.color.color_neutral_g50))
            val statisticsUnableDrawable =
                resources.getDrawable(R.drawable.ala_hw_ic_recovery_unable, null)
            // setCompoundDrawables draws a drawable using the bounds already set on it, so each
            // drawable here is given its intrinsic minimum size first.
            statisticsUnableDrawable.setBounds(
                0, 0, statisticsUnableDrawable.minimumWidth,
                statisticsUnableDrawable.minimumHeight
            )
            tvStatistics.setCompoundDrawables(statisticsUnableDrawable, null, null, null)
            tvEdit.text = getString(R.string.ala_homework_edit)
            val selectUnableDrawable =
                resources.getDrawable(R.drawable.ala_hw_ic_un_select_grey, null)
            selectUnableDrawable.setBounds(
                0, 0, selectUnableDrawable.minimumWidth,
                selectUnableDrawable.minimumHeight
            )
            tvSelectAll.setCompoundDrawables(selectUnableDrawable, null, null, null)
            tvDelete.text = getString(R.string.ala_homework_delete)
            tvDelete.setTextColor(ContextCompat.getColor(this@HomeworkListActivity, R.color.color_neutral_g50))
            flOperation.visibility = View.GONE
            // The calendar icon is re-enabled only here, since setEditStatus disables it so the
            // date filter cannot change while items are selected.
            ivCalendar.isEnabled = true
            ivCalendar.setImageResource(R.drawable.ala_hw_ic_calendar)
        }
    }

    /**
     * Shows the counter and the operation bar and turns the edit button into cancel; the counter's
     * text and colour are left to refreshSelectSize.
     */
    override fun setEditStatus() {
        binding.run {
            tvStatistics.visibility = View.VISIBLE
            tvEdit.text = getString(R.string.ala_homework_cancel)
            flOperation.visibility = View.VISIBLE
            ivCalendar.isEnabled = false
            ivCalendar.setImageResource(R.drawable.ala_hw_ic_calendar_unable)
        }
    }

    override fun refreshSelectAllView(selectAll: Boolean) {
        // The filled icon marks that everything is selected; any other state uses the grey
        // unselected icon.
        val selectDrawable: Drawable = if (selectAll) {
            resources.getDrawable(R.drawable.ala_hw_ic_select, null)
        } else {
            resources.getDrawable(R.drawable.ala_hw_ic_un_select_grey, null)
        }
        selectDrawable.setBounds(
            0, 0, selectDrawable.minimumWidth,
            selectDrawable.minimumHeight
        )
        binding.tvSelectAll.setCompoundDrawables(
            selectDrawable, null, null, null
        )
    }

    override fun refreshSelectSize(count: Int) {
        // Zero selected greys the counter and delete text and disables delete; any positive count
        // enables delete, uses the theme colour and highlights the number.
        if (count == 0) {
            binding.run {
                tvStatistics.visibility = View.VISIBLE
                tvStatistics.text = "已选中 0 个"
                tvStatistics.setTextColor(
                    ContextCompat.getColor(
                        this@HomeworkListActivity,
                        R.color.color_neutral_g50
                    )
                )
                val statisticsUnableDrawable =
                    resources.getDrawable(R.drawable.ala_hw_ic_recovery_unable, null)
                statisticsUnableDrawable.setBounds(
                    0, 0, statisticsUnableDrawable.minimumWidth,
                    statisticsUnableDrawable.minimumHeight
                )
                tvStatistics.setCompoundDrawables(statisticsUnableDrawable, null, null, null)
                tvDelete.setTextColor(
                    ContextCompat.getColor(
                        this@HomeworkListActivity,
                        R.color.color_neutral_g50
                    )
                )
                // Disabling the button means its click listener, and so the delete dialog, cannot
                // be reached with an empty selection.
                tvDelete.isEnabled = false
            }
        } else {
            binding.run {
                tvStatistics.visibility = View.VISIBLE
                tvStatistics.setTextColor(
                    ContextCompat.getColor(
                        this@HomeworkListActivity,
                        R.color.color_neutral_g100
                    )
                )
                val statisticsAbleDrawable =
                    resources.getDrawable(R.drawable.ala_hw_ic_recovery_able, null)
                statisticsAbleDrawable.setBounds(
                    0, 0, statisticsAbleDrawable.minimumWidth,
                    statisticsAbleDrawable.minimumHeight
                )
                tvStatistics.text = getSpannableString("已选中 $count 个")
                tvStatistics.setCompoundDrawables(statisticsAbleDrawable, null, null, null)
                tvDelete.setTextColor(
                    ContextCompat.getColor(
                        this@HomeworkListActivity,
                        R.color.color_theme_t50
                    )
                )
                tvDelete.isEnabled = true
            }
        }
    }

    /**
     * Created once on first use and reused, so the button listener is attached only once per
     * activity.
     */
    private var commonDialog: CommonDialog? = null
    private fun showDeleteDialog() {
        if (commonDialog == null) {
            commonDialog = CommonDialog(this)
            commonDialog?.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                override fun onLeftButtonClick() {
                    commonDialog?.dismiss()
                    StatisticsHelper.doActionStatistics(null, "homework_delete_cancel")
                }
                override fun onRightButtonClick() {
                    // Confirming hands the deletion of the current selection to the presenter
                    // before the dialog closes.
                    mvpPresenter.deleteHomework()
                    commonDialog?.dismiss()
                    StatisticsHelper.doActionStatistics(null, "homework_delete_confirm")
                }
            })
        }
        // Content and the confirm colour are reapplied on every show, with the Panda colour for
        // the Panda product and the Aladdin colour for all others.
        commonDialog?.show()
        commonDialog?.setContent(
            getString(R.string.ala_homework_confirm_deletion), getString(R.string.ala_homework_deletion_cannot_be_retrieved),
            getString(R.string.ala_homework_cancel), getString(R.string.ala_homework_confirm))
        if (ChildAccountManager.getProduct() == DeviceEnum.PANDA.value) {
            commonDialog?.setRightTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_panda_theme_50
                )
            )
        } else {
            commonDialog?.setRightTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_aladdin_theme_50
                )
            )
        }
    }

    private fun getSpannableString(text: String): SpannableString {
        // The coloured span runs from index 3 to one before the end. For "已选中 5 个", which has
        // length 7, it covers indices 3 to 5, the number with its surrounding spaces, leaving "个"
        // uncoloured.
        val spanString = SpannableString(text)
        val span = ForegroundColorSpan(
            ContextCompat.getColor(this, R.color.color_theme_t50)
        )
        // 设置文字颜色的起始和结束下标
        spanString.setSpan(span, 3, text.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    /**
     * Selections outside the calendar's allowed range get no reaction here.
     */
    override fun onCalendarSelectOutOfRange(calendar: Calendar?) {

    }

    override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {

    }

    /**
     * Each tapped date, whether it starts or ends the range, is passed to the presenter; isEnd is
     * not passed on.
     */
    override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) {
        LogUtils.d("calendar", "calendar select -- month = ${calendar?.month} day = ${calendar?.day}")
        mvpPresenter.selectCalendar(calendar)
    }

    /**
     * Updates both the stored text and the title, so showCalendar later shows the same month.
     */
    override fun onMonthChange(year: Int, month: Int) {
        currentCalendarText = "${year}年${month}月"
        binding.tvTitle.text = currentCalendarText
        YdLog.d(TAG, "onMonthChange date =$currentCalendarText")
    }

    companion object {
        private const val CHILD_ID_KEY = "childId"

        /**
         * An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
         * there is no existing task to place it in.
         */
        @JvmStatic
        fun start(context: Context, childId: String) {
            val intent = Intent(context, HomeworkListActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(CHILD_ID_KEY, childId)
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as start, child id included, but returns it for the caller to
         * launch.
         */
        @JvmStatic
        fun startIntent(
            context: Context,
            childId: String,
            product: String?
        ): Intent {
            val intent = Intent(context, HomeworkListActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(CHILD_ID_KEY, childId)
            return intent
        }
    }
}
