/*
 * Declares what the schedule screen must provide: refreshing calendar markers and toggling its
 * loading, empty and error states.
 */
package com.youdao.aladdin.schedule.view

import com.haibin.calendarview.Calendar
import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface ScheduleView : IMvpView {

    fun refreshCalendar(schemeDateMap: Map<String, Calendar>)

    fun showLoadingView()

    fun hideLoadingView()

    fun showEmptyView()

    fun hideEmptyView()

    fun showErrorToast()
}
