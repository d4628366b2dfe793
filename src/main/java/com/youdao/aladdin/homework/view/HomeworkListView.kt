/*
 * View contract for the homework list screen, covering the calendar range, the empty state,
 * refresh completion, toasts, and an edit mode with select-all and selected-count updates.
 */
package com.youdao.aladdin.homework.view

import com.haibin.calendarview.Calendar
import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface HomeworkListView : IMvpView {
    fun clearCalendarRange()
    fun hideCalendar()
    fun setCalendarRange(start: Calendar, end: Calendar)
    fun showCalendar()

    fun hideEmptyView()
    fun showEmptyView()

    fun refreshFinish()
    fun showToast(msg: String)

    fun setEditStatus()
    fun clearEditStatus()

    fun refreshSelectAllView(selectAll: Boolean)
    fun refreshSelectSize(count: Int)
}
