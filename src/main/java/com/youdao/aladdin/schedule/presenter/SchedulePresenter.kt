/*
 * Drives a schedule screen in two ways: it fetches which days of a month carry schedules so a
 * calendar can mark them, and it fetches one day's schedules and groups them for a list adapter.
 * Both requests run on the io scheduler and deliver on the main thread. monthList makes sure each
 * month is fetched only once, until refreshScheduleDateList clears it together with dayMap. Day
 * results refill mDisplayData, which the adapter holds by reference, so initAdapter should run
 * before results arrive for notifyDataSetChanged to reach it.
 */
package com.youdao.aladdin.schedule.presenter

import android.content.Context

import com.haibin.calendarview.Calendar
import com.youdao.aladdin.schedule.adapter.ScheduleAdapter
import com.youdao.aladdin.schedule.model.bean.ScheduleItem
import com.youdao.aladdin.schedule.model.source.ScheduleDataSource
import com.youdao.aladdin.schedule.view.ScheduleView
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.date2Stamp
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SchedulePresenter(mvpView: ScheduleView, private val dataSource: ScheduleDataSource, private var context: Context) : Presenter<ScheduleView>(mvpView) {

    /**
     * Holds one inner list for each run of items with the same displayDate. The adapter shares
     * this object, so it is cleared and refilled in place.
     */
    var mDisplayData: MutableList<MutableList<ScheduleItem>> = mutableListOf()
    var scheduleAdapter: ScheduleAdapter? = null
    var selectYear: Int? = null
    var selectMonth: Int? = null
    var selectCalendar: Calendar? = null
    private var monthList: MutableList<String> = mutableListOf<String>()
    /**
     * LinkedHashMap keeps dates in the order they arrive, gathered across all months fetched since
     * the last refresh.
     */
    private var dayMap: MutableMap<String, Calendar> = LinkedHashMap<String, Calendar>()

    fun refreshScheduleDateList() {
        monthList.clear()
        dayMap.clear()
        getScheduleDateList()
    }

    fun getDateSelect(calendar: Calendar?): String {
        var dateSelect = if (calendar != null) {
            val year = calendar.year
            // Zero-padding keeps the string at eight yyyyMMdd digits, so it can be compared as an
            // integer below.
            val month = String.format("%02d", calendar.month)
            val day = String.format("%02d", calendar.day)
            "$year$month$day"
        } else {
            stamp2Date("yyyyMMdd", System.currentTimeMillis()).toString()
        }
        //早于今天或晚于今天100天以上的日期都回退到今天
        val currentDate = stamp2Date("yyyyMMdd", System.currentTimeMillis()).toString()
        // yyyyMMdd runs from the largest unit to the smallest, so integer order matches date
        // order.
        if(dateSelect.toInt() < currentDate.toInt()){
            dateSelect = currentDate
        }
        // The 100L makes this Long arithmetic, because 100 days is 8,640,000,000 ms, which would
        // overflow Int.
        if (date2Stamp(dateSelect, "yyyyMMdd") - System.currentTimeMillis() > 100L * 24 * 60 * 60 * 1000) {
            dateSelect = currentDate
        }
        return dateSelect
    }

    fun refreshScheduleList(calendar: Calendar?) {
        if (calendar != null) {
            val year = calendar.year
            val month = String.format("%02d", calendar.month)
            val day = String.format("%02d", calendar.day)
            val data = "$year$month$day"
            getScheduleList(data)
        } else {
            // stamp2Date can return null here, and in that case no request is made.
            val data = stamp2Date("yyyyMMdd", System.currentTimeMillis())
            data?.let {
                getScheduleList(data)
            }
        }
    }

    fun getScheduleDateList() {
        // The key is the year followed by a two-digit month. The request below spans days 01 to 31
        // of that month whatever its real length.
        val data = "$selectYear${String.format("%02d", selectMonth)}"
        if (monthList.contains(data)) {
            return
        } else {
            monthList.add(data)
        }
        // The month is recorded before the call, so a failed request is not retried until
        // refreshScheduleDateList clears monthList.
        dataSource.getScheduleDateList(ChildAccountManager.childId, "${data}01", "${data}31")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MutableList<String>> {
                override fun onSuccess(t: MutableList<String>) {
                    if (t.isNullOrEmpty()) {
                        return
                    }
                    for (date in t) {
                        dayMap[date] = getCalendar(date)
                    }
                    // The whole accumulated map is sent, not only this month's dates.
                    mvpView?.refreshCalendar(dayMap)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(error: Throwable) {
                }
            })
    }

    private fun getCalendar(data: String): Calendar {
        // A string shorter than eight characters yields an empty Calendar with no scheme attached.
        if (data.length < 8) {
            return Calendar()
        }
        val calendar = Calendar()
        calendar.year = data.substring(0, 4).toInt()
        calendar.month = data.substring(4, 6).toInt()
        calendar.day = data.substring(6, 8).toInt()
        // The attached Scheme is what sets these days apart from plain Calendar objects in
        // refreshCalendar.
        calendar.addScheme(Calendar.Scheme())
        return calendar
    }

    fun getScheduleList(date: String) {
        mvpView?.showLoadingView()
        StatisticsHelper.doShowStatistics(null, "schedule_view_list_refresh")
        dataSource.getScheduleList(ChildAccountManager.childId, date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MutableList<ScheduleItem>> {
                override fun onSuccess(t: MutableList<ScheduleItem>) {
                    mvpView?.hideLoadingView()
                    // An empty result keeps the previous mDisplayData and only shows the empty
                    // view, as the error path does too.
                    if (t.isNullOrEmpty().not()) {
                        mDisplayData.clear()
                        mvpView?.hideEmptyView()
                        splitData(t)
                        scheduleAdapter?.notifyDataSetChanged()
                    } else {
                        mvpView?.showEmptyView()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(error: Throwable) {
                    mvpView?.showEmptyView()
                    mvpView?.showErrorToast()
                    mvpView?.hideLoadingView()
                }
            })
    }

    fun splitData(list: MutableList<ScheduleItem>) {
        for (item in list) {
            // Only neighbouring items are merged, so the input must already be ordered by
            // displayDate. For example, dates A, A, B, A give the groups [A, A], [B], [A]. New
            // items are appended to existing groups, so callers clear mDisplayData first.
            if (mDisplayData.isNotEmpty() && mDisplayData.last()[0].displayDate == item.displayDate) {
                mDisplayData.last().add(item)
                continue
            }
            val items = mutableListOf<ScheduleItem>()
            items.add(item)
            mDisplayData.add(items)
        }
    }

    fun initAdapter() {
        scheduleAdapter = ScheduleAdapter(mDisplayData, context)
    }

}
