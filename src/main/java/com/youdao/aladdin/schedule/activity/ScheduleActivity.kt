/*
 * Shows a calendar with markers on days that have schedules, and below it the list for the
 * selected day. The launch extras give a child id and an optional yyyyMMdd date, which decides the
 * day the calendar first scrolls to. Calendar callbacks feed the presenter: a month change updates
 * selectYear and selectMonth and asks for that month's dates, and a day selection asks for that
 * day's list. The presenter answers through the ScheduleView methods for loading, empty, error and
 * calendar markers. curCalendar holds the selected day for the refresh on a new intent and for the
 * add button.
 */
package com.youdao.aladdin.schedule.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.youdao.aladdin.schedule.Injection
import com.youdao.aladdin.schedule.R
import com.youdao.aladdin.schedule.databinding.AlaActivityScheduleBinding
import com.youdao.aladdin.schedule.presenter.SchedulePresenter
import com.youdao.aladdin.schedule.view.ScheduleView
import com.youdao.aladdin.schedule.widget.CustomSingleMonthView
import com.youdao.aladdin.schedule.widget.CustomSingleWeekView
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.date2Stamp
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils

/**
 * @description 课表 activity
 *
 */
class ScheduleActivity : MvpActivity<AlaActivityScheduleBinding, SchedulePresenter>(),
    ScheduleView, CalendarView.OnViewChangeListener, CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarSelectListener {

    /**
     * Read from the launch extras and also pushed into ChildAccountManager.
     */
    private var childId: String? = null
    /**
     * Optional yyyyMMdd string from the extras. A null or blank value means the calendar starts on
     * today.
     */
    private var date: String? = null
    /**
     * Day last reported by onCalendarSelect. It stays null until a selection arrives.
     */
    private var curCalendar: Calendar? = null
    private val TAG = "ScheduleActivity"

    companion object {
        private const val CHILD_ID_KEY = "childId"
        private const val DATE_KEY = "date"

        @JvmStatic
        fun start(context: Context, childId: String, date: String?) {
            // Launching from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, hence the
            // check below.
            val intent = Intent(context, ScheduleActivity::class.java)
            intent.putExtra(CHILD_ID_KEY, childId)
            intent.putExtra(DATE_KEY, date)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startIntent(context: Context, childId: String, date: String?): Intent {
            // Same extras and flag rule as start, but the Intent is returned for the caller to
            // launch.
            val intent = Intent(context, ScheduleActivity::class.java)
            intent.putExtra(CHILD_ID_KEY, childId)
            intent.putExtra(DATE_KEY, date)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent's extras are not read. Both lists are reloaded for the current month
        // state and the day held in curCalendar.
        mvpPresenter.refreshScheduleDateList()
        mvpPresenter.refreshScheduleList(curCalendar)
    }

    override fun initView() {
        super.initView()
        childId = intent.getStringExtra(CHILD_ID_KEY)
        // Set before any presenter request, so loads run for this child.
        ChildAccountManager.setChildId(childId)
        date = intent.getStringExtra(DATE_KEY)
        mvpPresenter.initAdapter()
        // The month must be set before getScheduleDateList, which loads the schedule dates for
        // that month.
        mvpPresenter.selectYear = binding.calendarView.curYear
        mvpPresenter.selectMonth = binding.calendarView.curMonth
        mvpPresenter.getScheduleDateList()
        // initAdapter above must run first so that scheduleAdapter exists here.
        binding.scheduleRecycler.adapter = mvpPresenter.scheduleAdapter
        binding.scheduleRecycler.layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivExpend.setOnClickListener {
            // Toggles on the layout's current state and logs a separate statistics event for each
            // direction.
            if (binding.calendarLayout.isExpand) {
                StatisticsHelper.doActionStatistics(null, "schedule_fold_calendar_click")
                binding.calendarLayout.shrink()
            } else {
                StatisticsHelper.doActionStatistics(null, "schedule_unfold_calendar_click")
                binding.calendarLayout.expand()
            }
        }
        binding.tvToday.setOnClickListener {
            binding.calendarView.scrollToCurrent()
            StatisticsHelper.doActionStatistics(null, "schedule_today_click")
        }
        binding.tvTitle.text = "${binding.calendarView.curYear}年${binding.calendarView.curMonth}月"
        binding.calendarView.setOnViewChangeListener(this)
        binding.calendarView.setOnMonthChangeListener(this)
        binding.calendarView.setOnCalendarSelectListener(this)
        // setMonthView and setWeekView take a class. An instance is built only to read its
        // javaClass.
        binding.calendarView.setMonthView(CustomSingleMonthView(this).javaClass)
        binding.calendarView.setWeekView(CustomSingleWeekView(this).javaClass)
        if (date == null || date?.isBlank() == true) {
            binding.calendarView.scrollToCurrent()
            YdLog.d(TAG, "date == null")
        } else {
            // The date is parsed as yyyyMMdd, then each part is formatted back out and converted
            // to Int. For example, the "MM" part "03" becomes 3.
            val stamp = date2Stamp(date, "yyyyMMdd")
            YdLog.d(TAG, "date = $date")
            binding.calendarView.scrollToCalendar(
                stamp2Date("yyyy", stamp)!!.toInt(),
                stamp2Date("MM", stamp)!!.toInt(),
                stamp2Date("dd", stamp)!!.toInt()
            )
        }
        binding.alaScheduleAdd.setOnClickListener {
            // Opens the setting screen for the day the presenter derives from curCalendar, with
            // the child id taken again from the launching intent.
            ScheduleSettingActivity.start(
                this,
                date = mvpPresenter.getDateSelect(curCalendar),
                childId = intent.getStringExtra(CHILD_ID_KEY)
            )
        }
    }

    override fun createPresenter(): SchedulePresenter {
        // The activity itself is passed as both the first and the third argument.
        return SchedulePresenter(this, Injection.provideScheduleRepository(), this)
    }

    override fun bind(): AlaActivityScheduleBinding {
        return AlaActivityScheduleBinding.inflate(layoutInflater)
    }

    override fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun hideLoadingView() {
        binding.loadingView.visibility = View.GONE
    }

    override fun showEmptyView() {
        // The empty view and the list are always shown opposite each other.
        binding.rlEmpty.visibility = View.VISIBLE
        binding.scheduleRecycler.visibility = View.GONE
    }

    override fun hideEmptyView() {
        binding.rlEmpty.visibility = View.GONE
        binding.scheduleRecycler.visibility = View.VISIBLE
    }

    override fun refreshCalendar(map: Map<String, Calendar>) {
        // Each map entry becomes a scheme marker on the calendar.
        binding.calendarView.setSchemeDate(map)
    }

    override fun showErrorToast() {
        ToastUtils.show(this, resources.getString(R.string.hw_com_net_error))
    }

    /**
     *  月/周切换回调
     */
    override fun onViewChange(isMonthView: Boolean) {
        // Month view shows the shrink icon and week view shows the expand icon, matching the
        // toggle in initView.
        if (isMonthView) {
            this.binding.ivExpend.setImageResource(R.drawable.ala_ic_calendar_shrink)
        } else {
            this.binding.ivExpend.setImageResource(R.drawable.ala_ic_calendar_expand)
        }
    }

    /**
     * 月份切换回调
     */
    override fun onMonthChange(year: Int, month: Int) {
        // Keeps the presenter's month in step with the calendar before reloading that month's
        // dates.
        binding.tvTitle.text = "${year}年${month}月"
        mvpPresenter.selectYear = year
        mvpPresenter.selectMonth = month
        mvpPresenter.getScheduleDateList()
    }

    /**
     * 日期选中回调
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        curCalendar = calendar
        // The "today" shortcut is hidden only when the selected day is the current day.
        if (curCalendar != null && curCalendar!!.isCurrentDay) {
            binding.tvToday.visibility = View.GONE
        } else {
            binding.tvToday.visibility = View.VISIBLE
        }
        // Month and day are zero-padded to build yyyyMMdd. For example, month 3 and day 7 add
        // "0307" after the year.
        val date = "${calendar?.year}${String.format("%02d", calendar?.month)}${String.format("%02d", calendar?.day)}"
        YdLog.d(TAG, "onCalendarSelect date = $date")
        mvpPresenter.getScheduleList(date)
    }

    /**
     * Selections outside the calendar's range are ignored.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }
}
