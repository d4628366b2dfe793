/*
 * Keeps one flat list mixing date-header strings with homework items and loads it page by page
 * from the data source, optionally filtered by a date range. It also drives the view and adapter
 * for calendar picking, edit-mode multi-select and delete, read marking and thumb-up. initAdapter
 * hands dataList and selectElements to the adapter, and every change to them is followed by
 * notifyDataSetChanged. Until initAdapter runs, every adapter call is skipped. startCalendar and
 * endCalendar hold the picks in the open calendar. getHomeworkList copies them into
 * realStartCalendar and realEndCalendar, which showCalendar and handleCancel use to redraw the
 * range last applied.
 */
package com.youdao.aladdin.homework.presenter

import android.content.Context
import com.haibin.calendarview.Calendar
import com.youdao.aladdin.homework.R
import com.youdao.aladdin.homework.activity.HomeworkPreviewActivity
import com.youdao.aladdin.homework.activity.VideoCommentActivity
import com.youdao.aladdin.homework.adapter.HomeworkListAdapter
import com.youdao.aladdin.homework.model.bean.HomeworkItemBean
import com.youdao.aladdin.homework.model.source.HomeworkListDataResource
import com.youdao.aladdin.homework.view.HomeworkListView
import com.youdao.hardware.common.manager.ParentInfoManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeworkListPresenter(
    mvpView: HomeworkListView,
    private val childId: String,
    private val context: Context,
    private val dataSource: HomeworkListDataResource
) : Presenter<HomeworkListView>(mvpView) {

    private val TAG = "HomeworkListPresenter"

    /**
     * Holds String date headers, each followed by its HomeworkItemBean rows. The positions the
     * view passes in index this list, so methods check the element type before casting.
     */
    private val dataList = mutableListOf<Any>()
    var adapter: HomeworkListAdapter? = null
    /**
     * Ids of homework checked in edit mode. refreshSelectElement toggles ids and selectAll clears
     * the list first, so neither adds an id twice.
     */
    var selectElements = mutableListOf<Long>()
    /**
     * Dates that already have a header in dataList, so each date gets only one header across all
     * loaded pages.
     */
    private val titleList = mutableListOf<String>()
    /**
     * A 1-based page number, advanced only when a full page comes back.
     */
    private var page = 1
    private var pageSize = 20
    var calendarIsShow = false
    /**
     * The pending start and end picks in the open calendar. They are sent with the next request.
     */
    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null
    /**
     * The range the last request was built from. It is shown again when the calendar reopens or a
     * pick is cancelled.
     */
    private var realStartCalendar: Calendar? = null
    private var realEndCalendar: Calendar? = null
    private var isAllSelect: Boolean = false
    var isEdit = false
    /**
     * Set to false once a short page arrives, which stops getHomeworkList until reset turns it
     * back on.
     */
    private var canloading = true

    fun initAdapter() {
        adapter = HomeworkListAdapter(context, dataList, selectElements)
    }

    /**
     * The adapter is told the new mode and redrawn, so rows show or hide their selection state at
     * once.
     */
    fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        adapter?.setEdit(isEdit)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Toggles the calendar. On opening, pending picks are dropped and the last applied range is
     * drawn. If only a start was applied, the start day is used as both ends.
     */
    fun showCalendar() {
        if (calendarIsShow) {
            calendarIsShow = false
            mvpView?.hideCalendar()
        } else {
            calendarIsShow = true
            startCalendar = null
            endCalendar = null
            if (realStartCalendar != null && realEndCalendar != null) {
                mvpView?.setCalendarRange(realStartCalendar!!, realEndCalendar!!)
            } else if (realStartCalendar != null && realEndCalendar == null) {
                mvpView?.setCalendarRange(realStartCalendar!!, realStartCalendar!!)
            }
            mvpView?.showCalendar()
        }
    }

    /**
     * Clears paging, rows and headers but keeps the calendar picks and the selection, so the next
     * load still uses the chosen range.
     */
    fun reset() {
        page = 1
        canloading = true
        dataList.clear()
        titleList.clear()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Does nothing when no day is pending. Otherwise it wipes the drawn picks and restores the
     * last applied range, as showCalendar does.
     */
    fun handleCancel() {
        if (startCalendar == null && endCalendar == null) {
            return
        }
        mvpView?.clearCalendarRange()
        startCalendar = null
        endCalendar = null
        if (realStartCalendar != null && realEndCalendar != null) {
            mvpView?.setCalendarRange(realStartCalendar!!, realEndCalendar!!)
        } else if (realStartCalendar != null && realEndCalendar == null) {
            mvpView?.setCalendarRange(realStartCalendar!!, realStartCalendar!!)
        }
    }

    /**
     * Handles each tap as a step. With nothing picked, the tap becomes the start. Tapping the
     * start again with no end set clears it. A different day becomes the end if it is not earlier
     * than the start. A new tap after both are set starts a new range.
     */
    fun selectCalendar(
        calendar: Calendar?
    ) {
        if (startCalendar == null && endCalendar == null) {
            startCalendar = calendar
        } else if (startCalendar == calendar && endCalendar == null) {
            startCalendar = null
            mvpView?.clearCalendarRange()
        } else if (startCalendar != calendar && endCalendar == null) {
            // An earlier day than the start clears both fields and asks the view to draw the range
            // with the earlier day first. For example, start 10 then tap 5 draws 5 to 10.
            if (startCalendar!!.timeInMillis > calendar!!.timeInMillis) {
                val tempCalendar = startCalendar
                startCalendar = null
                endCalendar = null
                mvpView?.clearCalendarRange()
                mvpView?.setCalendarRange(calendar, tempCalendar!!)
            } else {
                endCalendar = calendar
            }
        } else if (startCalendar != null && endCalendar != null) {
            startCalendar = calendar
            endCalendar = null
        }
    }

    fun refreshHomeworkList() {
        reset()
        getHomeworkList()
    }

    /**
     * Marks the matching row as thumbed up. id must parse as a Long, or toLong throws
     * NumberFormatException.
     */
    fun setItemThumbUp(id: String) {
        for (item in dataList) {
            if (item is HomeworkItemBean) {
                if (item.hwId == id.toLong()) {
                    item.thumbUp = true
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Same lookup as setItemThumbUp, but clears the unread flag.
     */
    fun setItemRead(id: String) {
        for (item in dataList) {
            if (item is HomeworkItemBean) {
                if (item.hwId == id.toLong()) {
                    item.unread = false
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Skipped once the last page has been reached. Loads after the first page show a loading
     * footer in the list.
     */
    fun getHomeworkList() {
        if (canloading.not()) {
            return
        }
        if (page > 1) {
            adapter?.showLoading()
        }
        // Dates are sent as year followed by a zero-padded month and day. For example, month 3 and
        // day 7 give year + "0307".
        var start: String? = null
        if (startCalendar != null) {
            start =
                "${startCalendar?.year}${
                    String.format(
                        "%02d",
                        startCalendar?.month
                    )
                }${
                    String.format(
                        "%02d",
                        startCalendar?.day
                    )
                }"
        }
        // Without an end date the range ends on the start date
        var end: String? = start
        if (endCalendar != null) {
            end =
                "${endCalendar?.year}${
                    String.format(
                        "%02d",
                        endCalendar?.month
                    )
                }${
                    String.format(
                        "%02d",
                        endCalendar?.day
                    )
                }"
        }
        // Recorded before the request, so the calendar redraws this range even if the request
        // fails.
        realStartCalendar = startCalendar
        realEndCalendar = endCalendar
        // The calendar-confirm statistic is sent only when a date filter is active.
        if (!start.isNullOrEmpty() || !end.isNullOrEmpty()) {
            StatisticsHelper.doActionStatistics(
                arrayOf("date", "start:$start end:$end"),
                "homework_list_page_calendar_confirm_click"
            )
            YdLog.d(
                TAG,
                "homework_list_page_calendar_confirm_click data = start:$start end:$end"
            )
        }
        // The request runs on the io scheduler, and the results are handled on the main thread,
        // where the view and adapter are touched.
        dataSource.getHomeworkList(childId, start, end, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<HomeworkItemBean>> {
                override fun onSuccess(t: List<HomeworkItemBean>) {
                    YdLog.d(TAG, "homework_list_show success = 1")
                    adapter?.hideFooter()
                    // Rows are merged before the empty check and the selection updates, so
                    // getHomeworkSize below counts the new items.
                    mergeHomeworkList(t)
                    if (page == 1 && t.isEmpty()) {
                        mvpView?.showEmptyView()
                    } else {
                        mvpView?.hideEmptyView()
                    }
                    // If everything was selected when a later page arrives, the new items are
                    // selected too, so select-all stays true.
                    if (isAllSelect && isEdit && page > 1) {
                        selectAllAndRefreshView()
                    }
                    // After a first-page reload in edit mode, only selected ids that appear in the
                    // new first page are kept.
                    if (isEdit && page == 1) {
                        refreshFirstPageElement(t)
                    }
                    if (t.isEmpty()) {
                        StatisticsHelper.doShowStatistics(
                            arrayOf(
                                "data",
                                "0",
                                "success",
                                "1"
                            ), "homework_list_show"
                        )
                    } else {
                        StatisticsHelper.doShowStatistics(
                            arrayOf(
                                "data",
                                "1",
                                "success",
                                "1"
                            ), "homework_list_show"
                        )
                    }
                    // A full page means more may follow. With pageSize 20, a page of 20 moves on
                    // to page 2. A page of 7 stops loading and shows the no-more footer.
                    if (!t.isEmpty() && t.size >= pageSize) {
                        page++
                    } else {
                        canloading = false
                        adapter?.showLoadNoMore()
                    }
                    mvpView?.refreshFinish()
                }

                override fun onSubscribe(d: Disposable) {
                }

                // On error, page and canloading are left as they were, so the same page is
                // requested again next time.
                override fun onError(error: Throwable) {
                    StatisticsHelper.doShowStatistics(
                        arrayOf("success", "0", "data", "0"),
                        "homework_list_show"
                    )
                    if (page == 1) {
                        mvpView?.showEmptyView()
                        adapter?.hideFooter()
                    }
                    mvpView?.refreshFinish()
                    mvpView?.showToast(context.resources.getString(R.string.hw_com_net_error))
                }
            })
    }

    /**
     * Joins the selected ids with commas, for example [4, 9] becomes "4,9". At least one id must
     * be selected: with none, substring(0, -1) throws.
     */
    fun deleteHomework() {
        var query = StringBuilder()
        for (s in selectElements.iterator()) {
            query.append("${s},")
        }
        var result = query.substring(0, query.length - 1)
        dataSource.homeworkDel(childId, result)
            .subscribeOn(
                Schedulers
                    .io()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                // After a successful delete, edit mode is left, the selection is cleared and the
                // list reloads from page 1.
                override fun onSuccess(t: Boolean) {
                    isEdit = false
                    adapter?.setEdit(false)
                    selectElements.clear()
                    mvpView?.clearEditStatus()
                    refreshHomeworkList()
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    mvpView?.showToast("删除失败，请稍后重试")
                }
            })
    }

    /**
     * Sends a read request only for an item still marked unread. The flag is cleared locally only
     * when the server returns true.
     */
    fun homeworkRead(position: Int) {
        if (dataList[position] is HomeworkItemBean) {
            if ((dataList[position] as HomeworkItemBean).unread == true) {
                dataSource.homeworkRead(
                    childId,
                    mutableListOf((dataList[position] as HomeworkItemBean).hwId)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Boolean> {
                        override fun onSuccess(t: Boolean) {
                            if (t) {
                                (dataList[position] as HomeworkItemBean).unread = false
                                adapter?.notifyDataSetChanged()
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onError(error: Throwable) {
                            mvpView?.showToast(context.resources.getString(R.string.hw_com_net_error))
                        }
                    })
            }
        }
    }

    /**
     * Updates optimistically: the row is marked and redrawn before the request, then reverted on a
     * false result or an error. An item already thumbed up gets a repeat statistic and a toast,
     * and no request is sent.
     */
    fun homeworkThumbUp(
        hwId: Long,
        position: Int
    ) {
        if (dataList[position] !is HomeworkItemBean) {
            return
        }
        if ((dataList[position] as HomeworkItemBean).thumbUp == true) {
            StatisticsHelper.doActionStatistics(
                arrayOf("repeat", "1"),
                "homework_list_page_upvote_click"
            )
            YdLog.d(
                TAG,
                "homework_list_page_upvote_click repeat = 1"
            )
            mvpView?.showToast(context.getString(R.string.ala_homework_has_thumb_up))
            return
        } else {
            StatisticsHelper.doActionStatistics(
                arrayOf("repeat", "0"),
                "homework_list_page_upvote_click"
            )
            YdLog.d(
                TAG,
                "homework_list_page_upvote_click repeat = 0"
            )
        }
        (dataList[position] as HomeworkItemBean).thumbUp = true
        adapter?.notifyDataSetChanged()
        dataSource.homeworkThumbUp(childId, hwId, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(t: Boolean) {
                    if (t.not()) {
                        if (dataList[position] is HomeworkItemBean) {
                            (dataList[position] as HomeworkItemBean).thumbUp = false
                        }
                        adapter?.notifyDataSetChanged()
                        mvpView?.showToast(context.getString(R.string.ala_homework_thumb_up_failed))
                    } else {
                        mvpView?.showToast(context.getString(R.string.ala_homework_thumb_up))
                        // A successful thumb-up also marks the item read, through the same unread
                        // check as a tap.
                        homeworkRead(position)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(error: Throwable) {
                    if (dataList[position] is HomeworkItemBean) {
                        (dataList[position] as HomeworkItemBean).thumbUp = false
                    }
                    adapter?.notifyDataSetChanged()
                    mvpView?.showToast(context.getString(R.string.ala_homework_thumb_up_failed))
                }

            })
    }

    /**
     * Opens a detail screen by hwType: 1 opens the picture preview, and 2 or 3 open the video
     * comment. Any other type, a header row or a blank parent id does nothing.
     */
    fun startActivity(position: Int) {
        if (dataList[position] !is HomeworkItemBean) {
            return
        }
        if (ParentInfoManager.getParentId().isNullOrBlank()) {
            return
        }
        val currentData = dataList[position] as HomeworkItemBean
        when (currentData.hwType) {
            1 -> {
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", "1"),
                    "homework_list_page_picture_click"
                )
                YdLog.d(
                    TAG,
                    "homework_list_page_picture_click type = picture comment"
                )
                HomeworkPreviewActivity.start(
                    context,
                    childId,
                    currentData.hwId.toString()
                )
            }

            2, 3 -> {
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", "${currentData.hwType}"),
                    "homework_list_page_picture_click"
                )
                YdLog.d(
                    TAG,
                    "homework_list_page_picture_click type = video comment"
                )
                // The video screen takes a non-null thumb-up flag, so an item without one is not
                // opened.
                if (currentData.thumbUp == null) {
                    return
                }
                VideoCommentActivity.start(
                    context,
                    currentData.hwId,
                    childId,
                    currentData.thumbnail,
                    currentData.thumbUp!!
                )
            }
        }
    }

    /**
     * Puts a header string before the first item of each date not yet seen. Items with a null
     * displayDate get no header. For example, pages with dates A,A,B and then B,C give A,a,a,B,b
     * then b,C,c, so B is not repeated.
     */
    private fun mergeHomeworkList(list: List<HomeworkItemBean>) {
        val resultList = mutableListOf<Any>()
        for (item in list) {
            if (!titleList.contains(item.displayDate)) {
                if (item.displayDate != null) {
                    //标题放入
                    resultList.add(item.displayDate!!)
                    titleList.add(item.displayDate!!)
                }
            }
            resultList.add(item)
        }

        dataList.addAll(resultList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Toggles one id, then compares the selection count with the number of loaded items to update
     * the select-all state shown by the view.
     */
    fun refreshSelectElement(hwId: Long) {
        if (selectElements.contains(hwId)) {
            selectElements.remove(hwId)
        } else {
            selectElements.add(hwId)
        }
        adapter?.notifyDataSetChanged()
        if (getHomeworkSize() == selectElements.size) {
            mvpView?.refreshSelectAllView(true)
            isAllSelect = true
        } else {
            mvpView?.refreshSelectAllView(false)
            isAllSelect = false
        }
        mvpView?.refreshSelectSize(selectElements.size)
    }

    /**
     * If every loaded item is selected, this clears all. Otherwise it selects every loaded item.
     * Pages not yet loaded are not included.
     */
    fun operateSelectAll() {
        if (getHomeworkSize() == selectElements.size) {
            clearSelectAll()
            mvpView?.refreshSelectAllView(false)
        } else {
            selectAll()
            mvpView?.refreshSelectAllView(true)
        }
        mvpView?.refreshSelectSize(selectElements.size)
        adapter?.notifyDataSetChanged()
        StatisticsHelper.doActionStatistics(
            arrayOf("number", selectElements.size.toString()),
            "homework_all"
        )
    }

    /**
     * Clears first so that ids are not duplicated when select-all runs again after more pages
     * load.
     */
    fun selectAll() {
        clearSelectAll()
        dataList.forEach {
            if (it is HomeworkItemBean) {
                selectElements.add(it.hwId)
            }
        }
        isAllSelect = true
    }

    fun selectAllAndRefreshView() {
        selectAll()
        mvpView?.refreshSelectAllView(true)
        mvpView?.refreshSelectSize(selectElements.size)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Filters the current selection down to ids in homeworkList, then recomputes select-all
     * against all loaded items.
     */
    fun refreshFirstPageElement(homeworkList: List<HomeworkItemBean>) {
        val firstPageElements = mutableListOf<Long>()
        homeworkList.forEach {
            if (selectElements.contains(it.hwId)) {
                firstPageElements.add(it.hwId)
            }
        }
        selectElements.clear()
        selectElements.addAll(firstPageElements)

        if (getHomeworkSize() == selectElements.size) {
            mvpView?.refreshSelectAllView(true)
            isAllSelect = true
        } else {
            mvpView?.refreshSelectAllView(false)
            isAllSelect = false
        }
        mvpView?.refreshSelectSize(selectElements.size)
    }

    fun clearSelectAll() {
        selectElements.clear()
        isAllSelect = false
    }

    /**
     * Counts only HomeworkItemBean rows, leaving out date headers. It walks the whole list on each
     * call.
     */
    fun getHomeworkSize(): Int {
        var size = 0
        dataList.forEach {
            if (it is HomeworkItemBean) {
                size += 1
            }
        }
        return size
    }
}
