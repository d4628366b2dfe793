/*
 * Loads one apply record and submits a status decision for it, each through the data source on the
 * io scheduler with results handled on the main thread. getApplyData stores the record in
 * applyData; submitApply then edits that stored record so the view can be refreshed without
 * fetching it again.
 */
package com.youdao.panda.control.presenter

import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.panda.control.model.bean.ApplyData
import com.youdao.panda.control.model.source.UseApplyDataSource
import com.youdao.panda.control.view.UseApplyView

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UseApplyPresenter(mvpView: UseApplyView,
                        private val dataSource: UseApplyDataSource) : Presenter<UseApplyView>(mvpView) {

    /**
     * Null until getApplyData succeeds; submitApply only refreshes the view when it is set.
     */
    var applyData: ApplyData? = null

    fun getApplyData(applyId: String) {
        dataSource.getApplyData(applyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApplyData> {
                    override fun onSuccess(t: ApplyData) {
                        applyData = t
                        mvpView?.refreshView(applyData!!)
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    fun submitApply(applyId: String, status: Int) {
        dataSource.submitApply(applyId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSuccess(t: Boolean) {
                        // The status is applied locally only when the server returns true; with
                        // false nothing changes, and if no record was loaded the safe calls skip
                        // the update.
                        if (t) {
                            applyData?.status = status
                            applyData?.let { mvpView?.refreshView(it) }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }
}
