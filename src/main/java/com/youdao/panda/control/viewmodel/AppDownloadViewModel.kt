/*
 * Fetches and updates the app-download restriction for a device hid through the repository from
 * Injection, and puts each result in its own LiveData for the UI to observe. Every request runs on
 * an IO thread and delivers on the main thread, so the LiveData fields are set with value rather
 * than postValue. The three calls are independent and each writes only its own field. Failures are
 * logged, and only sendAppDownloadState also writes a value on error.
 */
package com.youdao.panda.control.viewmodel

import androidx.lifecycle.MutableLiveData

import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.panda.control.Injection
import com.youdao.panda.control.model.bean.AppDownloadData
import com.youdao.panda.control.model.bean.AppInfo
import com.youdao.panda.control.model.bean.ControlItem
import com.youdao.panda.control.model.bean.SendControlDataResult

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AppDownloadViewModel : BaseViewModel() {

    private val TAG = "AppDownloadViewModel"

    /**
     * Filled only by a successful getApplyList, so a failed call leaves the previous list in
     * place.
     */
    val appDownloadList = MutableLiveData<List<AppInfo>>()

    /**
     * Mirrors sceneData.status from the latest successful getAppDownloadState.
     */
    val status = MutableLiveData<Int>()

    /**
     * Holds the controlType from sendAppDownloadState, or -1 when that request fails, so observers
     * are notified however each attempt ends.
     */
    val controlType = MutableLiveData<Int>()
    /**
     * 获取禁用应用下载对应的申请列表
     */
    fun getApplyList(hid: String) {
        // The repository is fetched from Injection on each call rather than held in a field.
        Injection.provideAppDownloadRepository().getApplyList(
            hid
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<AppDownloadData> {
                override fun onSubscribe(d: Disposable) {
                    YdLog.d(TAG, " getApplyList onSubscribe")
                }

                override fun onSuccess(t: AppDownloadData) {
                    YdLog.d(TAG, "getApplyList onSuccess ${t.list}")
                    appDownloadList.value = t.list
                }

                override fun onError(e: Throwable) {
                    YdLog.e(TAG, "getApplyList onSuccess ${e.message}")
                }
            })
    }

    /**
     * 获取禁用应用下载的状态
     */
    fun getAppDownloadState(hid: String, sceneId: String) {
        Injection.provideAppDownloadRepository().getAppDownloadState(
            hid,
            sceneId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ControlItem> {
                override fun onSubscribe(d: Disposable) {
                    YdLog.d(TAG, "getAppDownloadState onSubscribe")
                }

                override fun onSuccess(t: ControlItem) {
                    YdLog.d(TAG, "getAppDownloadState onSuccess ${t.sceneData}")
                    // Only the status of the returned sceneData is kept; the other ControlItem
                    // fields are dropped.
                    status.value = t.sceneData.status
                }

                override fun onError(e: Throwable) {
                    YdLog.e(TAG, "getAppDownloadState onSuccess ${e.message}")
                }
            })
    }

    /**
     * sceneData is a String here and goes to the repository unchanged along with hid and sceneId.
     */
    fun sendAppDownloadState(hid: String, sceneId: String, sceneData: String) {
        Injection.provideAppDownloadRepository().sendAppDownloadState(
            hid,
            sceneId,
            sceneData
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SendControlDataResult> {
                override fun onSubscribe(d: Disposable) {
                    YdLog.d(TAG, "sendAppDownloadState onSubscribe")
                }

                override fun onSuccess(t: SendControlDataResult) {
                    YdLog.d(TAG, "sendAppDownloadState onSuccess ${t.controlType}")
                    controlType.value = t.controlType
                }

                override fun onError(e: Throwable) {
                    YdLog.e(TAG, "sendAppDownloadState onSuccess ${e.message}")
                    // Writing -1 lets observers react to a failed send, unlike the other two
                    // requests, whose errors are only logged.
                    controlType.value = -1
                }
            })
    }
}
