/*
 * Loads the device control list and the Aladdin focus state, and sends screen-forbidden settings
 * for a device and scene. Each call runs a repository Single on the io scheduler and observes it
 * on the main thread. Results are posted to MutableLiveData fields that the observing UI reacts
 * to. getAladdinFocus picks one of three fields to post, and uses ControlUtils so the reminder
 * dialog is requested at most once per calendar day.
 */
package com.youdao.aladdin.control.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.youdao.aladdin.control.Injection
import com.youdao.aladdin.control.R
import com.youdao.aladdin.control.model.bean.ControlData
import com.youdao.aladdin.control.model.bean.FocusBean
import com.youdao.aladdin.control.utils.ControlUtils
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class ControlListViewModel : BaseViewModel() {

    /**
     * Receives the list payload when the response reports isOk, and null on a network error; a
     * response that is not ok posts nothing.
     */
    var controlListDataSource = MutableLiveData<ControlData>()

    var aladdinFocusDataSource = MutableLiveData<Boolean>()

    /**
     * 弹出屏蔽管理提示小窗
     */
    var showScreenDialogDataSource = MutableLiveData<Boolean>()

    /**
     * 将屏蔽管理页面打开屏幕状态重置通知viewModel
     */
    var sendControlDataSource = MutableLiveData<Boolean>()

    /**
     * Receives the reply of sendScreenControl converted to Int; it stays unchanged when that
     * request fails.
     */
    var updateSwitchDataSource = MutableLiveData<Int>()

    fun getControlList(context: Context, hid: String) {
        Injection.provideControlListRepository()
                .getControlDeviceList(hid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<YoudaoParams<ControlData>> {

                    override fun onSuccess(t: YoudaoParams<ControlData>) {
                        // When isOk is false nothing is posted, so observers keep the previous
                        // value; only the error path clears it to null.
                        if (t.isOk) {
                            controlListDataSource.value = t.data
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        controlListDataSource.value = null
                        LogUtils.e("Youdao", "getControlList onError ${e.message}")
                        ToastUtils.show(
                                context,
                                context.resources.getString(R.string.hw_com_net_error)
                        )
                    }
                })
    }

    fun getAladdinFocus(
        childId: String
    ) {
        Injection.provideScreenForbiddenRepository()
                .getAladdinState(childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<FocusBean> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: FocusBean) {
                        // Three outcomes: in focus posts aladdinFocusDataSource; out of focus for
                        // the first time today posts showScreenDialogDataSource and records the
                        // current time, so a second call on the same day posts
                        // sendControlDataSource instead.
                        if (t.inFocus) {
                            aladdinFocusDataSource.value = true
                        } else {
                            if (ControlUtils.isFirstForbiddenToday()) {
                                showScreenDialogDataSource.value = true
                                ControlUtils.updateForbiddenTime(System.currentTimeMillis())
                            } else {
                                sendControlDataSource.value = true
                            }
                        }
                    }

                    // Errors are dropped here: none of the three LiveData fields changes and no
                    // toast is shown, so the UI gets no signal.
                    override fun onError(e: Throwable) {
                    }
                })
    }

    fun sendScreenControl(
        context: Context,
        hid: String,
        sceneId: String,
        status: Int,
        autoStatus: Int?,
        autoOpenTime: String?,
        autoCloseTime: String?
    ) {
        // With org.json, put with a null value removes the key, so a null autoStatus, autoOpenTime
        // or autoCloseTime is absent from the body; with all three null the body is just
        // {"status":1} for status 1.
        val jsonObject = JSONObject().apply {
            put("status", status)
            put("autoOpenTime", autoOpenTime)
            put("autoCloseTime", autoCloseTime)
            put("autoStatus", autoStatus)
        }
        Injection.provideScreenForbiddenRepository()
                .sendControlData(hid, sceneId, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Any> {

                    override fun onSuccess(t: Any) {
                        // The reply is treated as a number and truncated to Int, so for example
                        // 1.0 posts 1.
                        updateSwitchDataSource.value = (t as Number).toInt()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // On failure updateSwitchDataSource is left unchanged; only the network-error
                    // toast reports it.
                    override fun onError(e: Throwable) {
                        ToastUtils.show(
                                context,
                                context.resources.getString(R.string.hw_com_net_error)
                        )
                    }
                })
    }
}
