/*
 * Turns three RxJava requests from NewSystemServiceRepository into suspend functions, so coroutine
 * callers can wait for offline stores, online stores or the online channel list. Each function
 * runs its request on the IO scheduler, gets callbacks on the Android main thread, and resumes the
 * waiting coroutine with the list or with the error. The disposable from onSubscribe is handed to
 * the observer's mark and kept so that cancelling the coroutine also disposes the subscription.
 */
package com.youdao.wisdom.viewmodel

import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.wisdom.bean.OfflineChannelStoreResult
import com.youdao.wisdom.bean.OnLineChannelResult
import com.youdao.wisdom.bean.OnlineChannelStoreResult
import com.youdao.wisdom.model.repository.NewSystemServiceRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class NewServiceViewModel: BaseViewModel() {

    /**
     * Refers to NewSystemServiceRepository by name rather than constructing it.
     */
    private val repository: NewSystemServiceRepository
            = NewSystemServiceRepository


    /**
     * The three codes are passed to the repository unchanged, nulls included; the result may be
     * null when the observer reports success without a list.
     */
    suspend fun getOfflineStoreList(
        provinceCode: String?,
        cityCode: String?,
        districtCode: String?
    ): List<OfflineChannelStoreResult.OfflineChannelStoreData>?
    = suspendCancellableCoroutine {
        // Stays null until onSubscribe runs, so a cancellation that happens before subscription
        // has nothing to dispose.
        var disposable: Disposable? = null
        // Disposing on cancellation stops the request, so the subscription is not left running
        // after the caller has stopped waiting for it.
        it.invokeOnCancellation {
            if (null != disposable && disposable?.isDisposed == false) {
                disposable?.dispose()
            }
        }

        // The request runs on IO threads and results come back on the main thread, so resume and
        // resumeWithException are called from the main thread.
        repository
            .getOfflineStoreList(provinceCode, cityCode, districtCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<List<OfflineChannelStoreResult.OfflineChannelStoreData>>(){

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                    disposable = d
                }

                override fun whenSuccess(t: List<OfflineChannelStoreResult.OfflineChannelStoreData>?) {
                    it.resume(t)
                }

                override fun whenError(error: NetworkException?) {
                    // A null error must still fail the coroutine, or the caller would stay
                    // suspended; it becomes an Exception with an empty message.
                    if (error == null) {
                        it.resumeWithException(Exception(""))
                    } else {
                        it.resumeWithException(error)
                    }
                }
            })
    }


    /**
     * Works the same way as getOfflineStoreList, with the channel string passed through unchanged.
     */
    suspend fun getOnLineStoreList(
        channel: String?
    ):List<OnlineChannelStoreResult.OnlineChannelStoreData>? = suspendCancellableCoroutine {
        var disposable: Disposable? = null
        it.invokeOnCancellation {
            if (null != disposable && disposable?.isDisposed == false) {
                disposable?.dispose()
            }
        }

        repository
            .getOnlineStoreList(channel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<List<OnlineChannelStoreResult.OnlineChannelStoreData>>(){
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                    disposable = d
                }

                override fun whenSuccess(t: List<OnlineChannelStoreResult.OnlineChannelStoreData>?) {
                    it.resume(t)
                }

                // Like the offline case, a null error becomes an Exception with an empty message
                // so the coroutine still resumes.
                override fun whenError(error: NetworkException?) {
                    if (error == null) {
                        it.resumeWithException(Exception(""))
                    } else {
                        it.resumeWithException(error)
                    }
                }

            })
    }


    /**
     * Works the same way for the channel list and takes no filters, so every call makes the same
     * repository request.
     */
    suspend fun getOnlineChannelList():List<OnLineChannelResult.OnLineChannelData>?
    = suspendCancellableCoroutine {
        var disposable: Disposable? = null
        it.invokeOnCancellation {
            if (null != disposable && disposable?.isDisposed == false) {
                disposable?.dispose()
            }
        }

        repository
            .getOnlineChannelList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<List<OnLineChannelResult.OnLineChannelData>>(){
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                    disposable = d
                }

                override fun whenSuccess(t: List<OnLineChannelResult.OnLineChannelData>?) {
                    it.resume(t)
                }

                override fun whenError(error: NetworkException?) {
                    if (error == null) {
                        it.resumeWithException(Exception(""))
                    } else {
                        it.resumeWithException(error)
                    }
                }

            })
    }


}
