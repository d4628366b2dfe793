/*
 * Loads and changes a user's avatar borders and order list through IntegralSystemRepository, and
 * exposes each request's outcome as a Resource in its own LiveData. Every request subscribes on
 * the io scheduler and delivers on the main thread. There, an anonymous YoudaoSingleObserver turns
 * a result into Resource.success and a NetworkException into Resource.error carrying its message.
 * Each subscription's Disposable is handed to the base class's mark. The four request methods
 * share only the repository, so no call order is required.
 */
package com.youdao.wisdom.viewmodel

import androidx.lifecycle.MutableLiveData
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.wisdom.model.repository.IntegralSystemRepository
import com.youdao.wisdom.services.bean.ExchangeBorderResult
import com.youdao.wisdom.services.bean.OrderInfoResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class IntegralMineViewModel : BaseViewModel() {
    /**
     * Refers to the IntegralSystemRepository object itself rather than a new instance, so the same
     * repository serves every request here.
     */
    private val repository = IntegralSystemRepository

    /**
     * Created on first access; getAvatarList fills it with loading, then either success with the
     * border list or error.
     */
    val avatarListLiveData: MutableLiveData<Resource<List<ExchangeBorderResult.BorderInfo>>> by lazy {
        MutableLiveData<Resource<List<ExchangeBorderResult.BorderInfo>>>()
    }

    val orderListLiveData: MutableLiveData<Resource<List<OrderInfoResult.OrderInfoData>>> by lazy {
        MutableLiveData<Resource<List<OrderInfoResult.OrderInfoData>>>()
    }

    val setOrderResultLiveData: MutableLiveData<Resource<String>> by lazy {
        MutableLiveData<Resource<String>>()
    }

    val cancelBorderResultLiveData: MutableLiveData<Resource<String>> by lazy {
        MutableLiveData<Resource<String>>()
    }


    fun getAvatarList(yid: String) {
        // postValue can be called from any thread, whereas the result callbacks below already run
        // on the main thread through observeOn and so use setValue.
        avatarListLiveData.postValue(Resource.loading())
        repository.getBorderList(yid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<List<ExchangeBorderResult.BorderInfo>>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: List<ExchangeBorderResult.BorderInfo>?) {
                    // A null list counts as a failure and becomes Resource.error() with no
                    // message, not an empty success.
                    t?.let {
                        avatarListLiveData.value = Resource.success(t)
                    } ?: avatarListLiveData.setValue(Resource.error())
                }

                // When error is null, the Resource carries a null message.
                override fun whenError(error: NetworkException?) {
                    avatarListLiveData.setValue(
                        Resource.error(
                            error?.message
                        )
                    )
                }
            })
    }

    /**
     * timestamp and pageSize are passed straight to the repository; unlike the other requests, no
     * loading state is posted first, so observers only see the final success or error.
     */
    fun getOrderList(yid: String, timestamp: Long, pageSize: Int) {
        repository.getOrderList(yid, timestamp, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<List<OrderInfoResult.OrderInfoData>>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: List<OrderInfoResult.OrderInfoData>?) {
                    t?.let {
                        orderListLiveData.value = Resource.success(t)
                    } ?: orderListLiveData.setValue(Resource.error())
                }

                override fun whenError(error: NetworkException?) {
                    orderListLiveData.setValue(
                        Resource.error(
                            error?.message
                        )
                    )
                }
            })
    }

    fun setOrder(yid: String, headFrameCode: String) {
        setOrderResultLiveData.postValue(Resource.loading())
        // The repository takes the frame code first and yid second, the reverse of this method's
        // parameter order.
        repository.setBorder(headFrameCode, yid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<String>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                // Unlike the list requests, a null string is still reported as success.
                override fun whenSuccess(t: String?) {
                    setOrderResultLiveData.value = Resource.success(t)
                }

                override fun whenError(error: NetworkException?) {
                    setOrderResultLiveData.setValue(
                        Resource.error(
                            error?.message
                        )
                    )
                }
            })
    }

    /**
     * Follows the same steps as setOrder: loading first, then success with whatever string comes
     * back, null included, or error with the exception's message.
     */
    fun cancelBorder(yid: String) {
        cancelBorderResultLiveData.postValue(Resource.loading())
        repository.cancelBorder(yid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<String>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: String?) {
                    cancelBorderResultLiveData.value = Resource.success(t)
                }

                override fun whenError(error: NetworkException?) {
                    cancelBorderResultLiveData.setValue(
                        Resource.error(
                            error?.message
                        )
                    )
                }
            })
    }

}
