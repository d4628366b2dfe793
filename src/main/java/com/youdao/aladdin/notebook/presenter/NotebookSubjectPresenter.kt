/*
 * Loads the subject list for a child and shows it through a SubjectAdapter that holds the
 * presenter's own list. Results are copied into that list in place, so an adapter built by
 * initAdapter before or after loading sees the same data. Success and failure both end the loading
 * state and record a subject_show statistic, "0" for success and "1" for failure.
 */
package com.youdao.aladdin.notebook.presenter

import android.content.Context

import com.youdao.aladdin.notebook.R
import com.youdao.aladdin.notebook.adapter.SubjectAdapter
import com.youdao.aladdin.notebook.model.bean.SubjectBean
import com.youdao.aladdin.notebook.model.source.NotebookSubjectDataResource
import com.youdao.aladdin.notebook.view.NotebookSubjectView
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NotebookSubjectPresenter(
        mvpView: NotebookSubjectView,
        private val dataSource: NotebookSubjectDataResource,
        private val context: Context
) : Presenter<NotebookSubjectView>(mvpView) {

    /**
     * This instance is never replaced, only cleared and refilled, which keeps it in sync with the
     * adapter that holds it.
     */
    private val subjectList = ArrayList<SubjectBean>()

    var adapter: SubjectAdapter? = null

    fun initAdapter() {
        adapter = SubjectAdapter(subjectList, context)
    }

    fun getSubjectList(childId: String) {
        dataSource.getSubjectList(childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<List<SubjectBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: List<SubjectBean>) {
                        subjectList.clear()
                        subjectList.addAll(t)
                        // When initAdapter has not been called yet the adapter is null and nothing
                        // is notified; an adapter made later still reads the filled list.
                        adapter?.notifyDataSetChanged()
                        mvpView?.loadingFinish()
                        StatisticsHelper.doShowStatistics(arrayOf("success", "0"), "subject_show")
                    }

                    override fun onError(e: Throwable) {
                        // The error text comes from resources through the context passed to the
                        // constructor, and loading is still ended after a failure.
                        mvpView?.showToast(context.resources.getString(R.string.hw_com_net_error))
                        mvpView?.loadingFinish()
                        StatisticsHelper.doShowStatistics(arrayOf("success", "1"), "subject_show")
                    }

                })
    }

}
