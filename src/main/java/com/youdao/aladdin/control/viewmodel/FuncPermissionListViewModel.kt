/*
 * Fetches the function permission list for one device and scene, and sends a single status change
 * for that scene. Both calls run the repository Single on the io scheduler, deliver on the main
 * thread, and report back through the two LiveData fields. A network failure is logged and shown
 * as a toast.
 */
package com.youdao.aladdin.control.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.youdao.aladdin.control.Injection
import com.youdao.aladdin.control.R
import com.youdao.aladdin.control.model.bean.ControlItem
import com.youdao.aladdin.control.model.bean.FuncPermissionData
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.ToastUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class FuncPermissionListViewModel : BaseViewModel() {

    /**
     * Holds the list inside FuncPermissionData; it becomes null when the data or its list is null,
     * or on a network error.
     */
    var funcListDataSource: MutableLiveData<List<ControlItem>> =
        MutableLiveData()

    /**
     * Posts the numeric reply of sendFuncState; nothing is posted when the request fails.
     */
    var sendStateSuccess = MutableLiveData<Int>()

    fun getFuncPermissionList(context: Context, hid: String, sceneId: String) {
        Injection.provideFucPermissionListRepository()
                .getFunSceneList(hid, sceneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<YoudaoParams<FuncPermissionData>> {
                    override fun onSuccess(t: YoudaoParams<FuncPermissionData>) {
                        // A response that is not ok posts nothing, leaving the last list in place
                        // for observers.
                        if (t.isOk) {
                            val data = t.data
                            funcListDataSource.value = data?.list
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        funcListDataSource.value = null
                        LogUtils.e("Youdao", "getControlList onError ${e.message}")
                        ToastUtils.show(
                                context,
                                context.resources.getString(R.string.hw_com_net_error)
                        )
                    }
                })
    }

    fun sendFuncState(context: Context, hid: String, sceneId: String, status: Int) {
        // The body carries only the status, for example {"status":0}; hid and sceneId are passed
        // to the repository separately.
        val jsonObject = JSONObject().apply {
            put("status", status)
        }

        Injection.provideFucPermissionListRepository()
                .sendFuncControlState(hid, sceneId, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Any> {
                    override fun onSuccess(t: Any) {
                        // The reply is cast to Number and truncated to Int, so for example 2.0
                        // posts 2.
                        sendStateSuccess.value = (t as Number).toInt()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("Youdao", "sendFuncState onError ${e.message}")
                        ToastUtils.show(
                                context,
                                context.resources.getString(R.string.hw_com_net_error)
                        )
                    }
                })
    }


}
