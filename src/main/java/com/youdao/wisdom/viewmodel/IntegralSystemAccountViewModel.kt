/*
 * Fetches the account list for the user returned by AppContext.user() and publishes loading, then
 * success or error, as a Resource in accountListLiveData. The request subscribes on the io
 * scheduler and reports back on the main thread, and its Disposable is handed to the base class's
 * mark.
 */
package com.youdao.wisdom.viewmodel

import androidx.lifecycle.MutableLiveData
import com.youdao.baseapp.AppContext
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.wisdom.model.repository.IntegralSystemRepository
import com.youdao.wisdom.services.bean.IntegralSystemAccountListResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class IntegralSystemAccountViewModel : BaseViewModel() {
    private val repository = IntegralSystemRepository
    val accountListLiveData: MutableLiveData<Resource<List<IntegralSystemAccountListResult.AccountData>>> by lazy {
        MutableLiveData<Resource<List<IntegralSystemAccountListResult.AccountData>>>()
    }

    fun getAccountList() {
        // This uses setValue rather than postValue, so getAccountList must be called on the main
        // thread or LiveData throws; the yid is read at call time.
        accountListLiveData.value = Resource.loading()
        repository.getAccountList(AppContext.user().yid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                YoudaoSingleObserver<List<IntegralSystemAccountListResult.AccountData>>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: List<IntegralSystemAccountListResult.AccountData>?) {
                    // A null list is reported as Resource.error() without a message, not as an
                    // empty success.
                    t?.let {
                        accountListLiveData.value = Resource.success(t)
                    } ?: accountListLiveData.setValue(Resource.error())
                }

                // error?.message leaves the message null when no exception is supplied.
                override fun whenError(error: NetworkException?) {
                    accountListLiveData.setValue(
                        Resource.error(
                            error?.message
                        )
                    )
                }
            })
    }
}
