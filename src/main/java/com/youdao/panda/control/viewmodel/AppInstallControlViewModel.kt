/*
 * Loads the app-install apply list for a device hid and answers individual applies, using the
 * install repository from Injection. The list result is published as a Resource in
 * appInstallListResult and moves from loading to success or error. appInstallApply reports through
 * a callback supplied by the caller instead of through LiveData. Both requests run on an IO
 * thread, deliver on the main thread and hand their Disposable to mark.
 */
package com.youdao.panda.control.viewmodel

import androidx.lifecycle.MutableLiveData

import com.youdao.baseapp.AppContext
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.panda.control.R
import com.youdao.panda.control.Injection
import com.youdao.panda.control.model.bean.AppInstallData
import com.youdao.tools.NetWorkUtils

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AppInstallControlViewModel : BaseViewModel() {


    /**
     * Created on first use and then reused by both requests.
     */
    private val dataSource by lazy {
        Injection.provideAppInstallRepository()
    }
    val appInstallListResult = MutableLiveData<Resource<AppInstallData>>()


    fun getAppInstallApplyList(hid: String) {
        // Without a network the request is not attempted: the user gets a toast, and observers get
        // an error resource with no loading state before it.
        if (!NetWorkUtils.isNetworkAvailable(AppContext.context())) {
            ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.panda_control_no_net))
            appInstallListResult.value = Resource.error("")
            return
        }
        // Loading is published before the request starts so observers can show progress.
        appInstallListResult.postValue(Resource.loading())
        dataSource.getAppInstallApplyList(hid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<AppInstallData> {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun onSuccess(t: AppInstallData) {
                    appInstallListResult.value = Resource.success(t)
                }

                override fun onError(e: Throwable) {
                    appInstallListResult.value = Resource.error(e.message)
                }
            })

    }

    /**
     * callback runs on the main thread. It receives false with no message when the request fails,
     * and otherwise the response's isOk and msg.
     */
    fun appInstallApply(userId: String, applyId: Int, status: Int, callback: (result: Boolean, msg: String?) -> Unit) {
        dataSource.appInstallApply(userId, applyId, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<YoudaoParams<String>> {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun onError(e: Throwable) {
                    callback(false, null)
                }

                override fun onSuccess(t: YoudaoParams<String>) {
                    callback(t.isOk, t.msg)
                }
            })
    }
}
