/*
 * Drives a paged homework list. It requests pages from the data source on an IO thread, appends
 * the results to a list shared with the adapter, and updates the view and the adapter footer on
 * the main thread. initAdapter must run first, so that the adapter wraps dataList and the list
 * starts with its empty-string entry; reset restores that state for a fresh load. The page number
 * and canloading stop further requests once a short or empty page arrives. Each first-page outcome
 * and any failure is logged as a page-view statistic.
 */
package com.youdao.panda.homework.presenter

import android.content.Context

import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.panda.homework.adapter.HomeworkListAdapter
import com.youdao.panda.homework.model.bean.HomeworkBean
import com.youdao.panda.homework.model.source.HomeworkListDataSource
import com.youdao.panda.homework.view.HomeworkListView

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeworkListPresenter(
    private val childYid: String,
    mvpView: HomeworkListView,
    private val dataSource: HomeworkListDataSource
) : Presenter<HomeworkListView>(mvpView) {

    private var page = 0
    /**
     * Shared by reference with the adapter, so changes here appear in the list after
     * notifyDataSetChanged.
     */
    private val dataList = mutableListOf<Any>()
    private var pageSize = 20
    private var canloading = true
    var adapter: HomeworkListAdapter? = null

    /**
     * Clears the list and puts back the single empty-string entry that initAdapter adds, so the
     * list matches its state after first setup.
     */
    fun reset() {
        page = 0
        canloading = true
        dataList.clear()
        dataList.add("")
        adapter?.notifyDataSetChanged()
    }

    fun getHomeworkList() {
        // Once a page shorter than pageSize has been seen, further calls do nothing until reset.
        if (!canloading) {
            return
        }
        dataSource.getHomeworkList(childYid, page).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<HomeworkBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: List<HomeworkBean>) {
                    // page is advanced below, so remember whether this was the first page
                    val firstPage = page == 0
                    adapter?.hideFooter()
                    dataList.addAll(t)
                    if (page == 0 && t.isEmpty()) {
                        mvpView?.showEmptyView()
                    } else {
                        mvpView?.hideEmptyView()
                    }
                    // With pageSize 20, a 20-item page moves page from 0 to 1 for the next
                    // request. A 12-item page stops loading and shows the no-more footer instead.
                    if (t.isEmpty() || t.size < pageSize) {
                        canloading = false
                        adapter?.showLoadNoMore()
                    } else {
                        page++
                    }
                    mvpView?.refreshFinish()
                    adapter?.notifyDataSetChanged()
                    if (firstPage) {
                        if (t.isEmpty()) {
                            StatisticsHelper.doShowStatistics(
                                arrayOf(
                                    "status",
                                    "0"
                                ), "send_homework_job_list_page_view"
                            )
                        } else {
                            StatisticsHelper.doShowStatistics(
                                arrayOf(
                                    "status",
                                    "1"
                                ), "send_homework_job_list_page_view"
                            )
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    // page is not advanced on error, so the next call retries the same page.
                    if (page == 0) {
                        mvpView?.showEmptyView()
                        adapter?.hideFooter()
                    }
                    mvpView?.showToast("请求失败，请稍后重试")
                    mvpView?.refreshFinish()
                    adapter?.notifyDataSetChanged()
                    StatisticsHelper.doShowStatistics(
                        arrayOf(
                            "status",
                            "2"
                        ), "send_homework_job_list_page_view"
                    )
                }
            })
    }

    fun clearAudioPlaying() {
        adapter?.clearAudioPlaying()
    }

    fun initAdapter(context: Context, childYid: String) {
        dataList.add("")
        adapter = HomeworkListAdapter(dataList, childYid, context)
    }
}
