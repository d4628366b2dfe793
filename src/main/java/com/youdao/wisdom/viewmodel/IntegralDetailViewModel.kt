/*
 * Fetches a user's point-transaction records through IntegralSystemRepository and publishes each
 * response as a Resource on one of five LiveData fields. Every public method runs the same
 * pipeline: the request is subscribed on the io scheduler, results are delivered on the Android
 * main thread, and then a non-null body becomes success while a null body or NetworkException
 * becomes error. The first three methods post a loading state first and pass null for channel,
 * timestamp and page size. The two channel methods pass those values through and post no loading
 * state. Each subscription's Disposable is handed to the base class through mark.
 */
package com.youdao.wisdom.viewmodel

import androidx.lifecycle.MutableLiveData

import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.wisdom.model.repository.IntegralSystemRepository
import com.youdao.wisdom.services.bean.IntegralDetailResult.IntegralDetail

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class IntegralDetailViewModel : BaseViewModel() {

    private val repository = IntegralSystemRepository

    /**
     * Each field is created on first read, so a screen that only calls the channel methods never
     * allocates the other four.
     */
    val integralDetailLiveData by lazy { MutableLiveData<Resource<IntegralDetail>>() }
    val integralIncomeDetailLiveData by lazy { MutableLiveData<Resource<IntegralDetail>>() }
    val integralExpandDetailLiveData by lazy { MutableLiveData<Resource<IntegralDetail>>() }
    val integralIncomeChannelDetailLiveData by lazy { MutableLiveData<Resource<IntegralDetail>>() }
    val integralExpandChannelDetailLiveData by lazy { MutableLiveData<Resource<IntegralDetail>>() }

    /**
     * Requests the "income" record type with the same arguments as getIntegralIncomeDetail, but
     * reports to integralDetailLiveData, so the two results can be observed separately.
     */
    fun getIntegralDetail(yid: String) {
        // postValue lets this method be called from any thread. The later result assignments use
        // value directly, which only works because observeOn delivers those callbacks on the main
        // thread.
        integralDetailLiveData.postValue(Resource.loading())
        repository.getIntegralDetail(yid,"income",null,null,null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<IntegralDetail>() {
                override fun onSubscribe(d: Disposable) {
                    // The Disposable is passed to BaseViewModel as soon as the subscription
                    // starts, before any result arrives.
                    mark(d)
                }

                override fun whenSuccess(t: IntegralDetail?) {
                    // A successful call with a null body is reported as an error with no message,
                    // so observers never receive a success holding null.
                    if (t == null) {
                        integralDetailLiveData.value = Resource.error()
                    } else {
                        integralDetailLiveData.value = Resource.success(t)
                    }
                }

                override fun whenError(error: NetworkException?) {
                    // error may itself be null, in which case the Resource carries a null message.
                    integralDetailLiveData.value = Resource.error(error?.message)
                }

            })
    }

    fun getIntegralIncomeDetail(yid: String) {
        integralIncomeDetailLiveData.postValue(Resource.loading())
        repository.getIntegralDetail(yid,"income",null,null,null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<IntegralDetail>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: IntegralDetail?) {
                    if (t == null) {
                        integralIncomeDetailLiveData.value = Resource.error()
                    } else {
                        integralIncomeDetailLiveData.value = Resource.success(t)
                    }
                }

                override fun whenError(error: NetworkException?) {
                    integralIncomeDetailLiveData.value = Resource.error(error?.message)
                }

            })
    }

    fun getIntegralExpendDetail(yid: String) {
        integralExpandDetailLiveData.postValue(Resource.loading())
        // "expend" selects outgoing records; the income methods pass "income" in the same argument
        // position.
        repository.getIntegralDetail(yid,"expend",null,null,null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<IntegralDetail>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: IntegralDetail?) {
                    if (t == null) {
                        integralExpandDetailLiveData.value = Resource.error()
                    } else {
                        integralExpandDetailLiveData.value = Resource.success(t)
                    }
                }

                override fun whenError(error: NetworkException?) {
                    integralExpandDetailLiveData.value = Resource.error(error?.message)
                }

            })
    }

    /**
     * The channel, timestamp and page size are forwarded unchanged, and any of them may be null.
     * No loading state is posted, so observers of integralIncomeChannelDetailLiveData see only
     * success or error for these calls.
     */
    fun getIntegralChannelIncomeDetail(yid: String, channel: String?,timestamp:Long?,pageSize:Int?) {
        repository.getIntegralDetail(yid,"income",channel,timestamp,pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<IntegralDetail>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: IntegralDetail?) {
                    if (t == null) {
                        integralIncomeChannelDetailLiveData.value = Resource.error()
                    } else {
                        integralIncomeChannelDetailLiveData.value = Resource.success(t)
                    }
                }

                override fun whenError(error: NetworkException?) {
                    integralIncomeChannelDetailLiveData.value = Resource.error(error?.message)
                }

            })
    }

    fun getIntegralChannelExpandDetail(yid: String, channel: String?,timestamp:Long?,pageSize:Int?) {
        // Follows the same flow as the income channel method, but requests "expend" and publishes
        // to integralExpandChannelDetailLiveData.
        repository.getIntegralDetail(yid,"expend",channel,timestamp,pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<IntegralDetail>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: IntegralDetail?) {
                    if (t == null) {
                        integralExpandChannelDetailLiveData.value = Resource.error()
                    } else {
                        integralExpandChannelDetailLiveData.value = Resource.success(t)
                    }
                }

                override fun whenError(error: NetworkException?) {
                    integralExpandChannelDetailLiveData.value = Resource.error(error?.message)
                }

            })
    }
}
