/*
 * Loads the error-message record for a message id on an IO thread and hands it to the attached
 * WrongInfoView on the main thread. The view shows the record through refreshView, or shows an
 * error toast when the request fails.
 */
package com.youdao.panda.control.presenter

import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.panda.control.model.bean.ErrorMsgData
import com.youdao.panda.control.model.source.WrongInfoDataSource
import com.youdao.panda.control.view.WrongInfoView

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WrongInfoPresenter constructor(mvpView: WrongInfoView, private val dataSource: WrongInfoDataSource) :
    Presenter<WrongInfoView>(mvpView) {

    /**
     * mesId goes to the data source unchanged, and each call starts a new request.
     */
    fun getErrorMsgData(mesId: String) {
        dataSource.getErrorMsgData(mesId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ErrorMsgData> {
                override fun onSubscribe(d: Disposable) {
                }

                // This runs on the main thread because of observeOn, so the view can be touched
                // directly.
                override fun onSuccess(t: ErrorMsgData) {
                    mvpView?.refreshView(t)
                }

                override fun onError(e: Throwable) {
                    mvpView?.showErrorToast()
                }
            })
    }
}
