/*
 * Sends a request to change the labels on one collected question for a child, and records a
 * statistics event for the tag confirmation first. The repository call runs on the IO scheduler
 * and delivers on the main thread. On success, the result is published through modifyStateSuccess.
 * On failure, the error is logged and a network-error toast is shown.
 */
package com.youdao.aladdin.notebook.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.youdao.aladdin.notebook.Injection
import com.youdao.aladdin.notebook.R
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.ToastUtils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NotebookViewModel: BaseViewModel() {

    //修改标签的返回数据
    var modifyStateSuccess=MutableLiveData<Boolean>()


    /**
     * 修改题目标签问题
     */
    fun modifyQuestion(context: Context, childId:String, questionId:String, labels:String){
        // The map keys are the field names handed to the repository, and labels travels as a
        // single string.
        val requestParams = mutableMapOf<String, Any>()
        requestParams["childYid"] = childId
        requestParams["qcollectQuesId"] = questionId
        requestParams["labels"] = labels
        // The event is sent before the request starts, so it is recorded even when the request
        // later fails.
        StatisticsHelper.doActionStatistics(arrayOf("tag", requestParams["labels"].toString()), "topic_details_tag_confirm_click")
        Injection.provideNotebookRepository().modifyQuestion(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: Any) {
                        // Setting value directly is allowed here only because observeOn moved
                        // delivery to the main thread.
                        modifyStateSuccess.value=t as Boolean
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("Youdao", "sendFuncState onError " + e.message)
                        // The caller's context is used to build this toast, so it stays referenced
                        // until the request finishes.
                        ToastUtils.show(context, context.resources.getString(R.string.hw_com_net_error))
                    }

                })
    }

}
