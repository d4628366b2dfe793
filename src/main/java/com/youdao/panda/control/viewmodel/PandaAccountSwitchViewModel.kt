/*
 * Wraps two account-switch repository calls, which are RxJava Singles, as suspend functions. Each
 * call subscribes on the IO scheduler and delivers on the main thread. It resumes the coroutine
 * from the observer callback. The captured Disposable is passed to mark, and it is disposed if the
 * coroutine is cancelled first.
 */
package com.youdao.panda.control.viewmodel

import com.youdao.baseapp.AppContext
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.panda.control.Injection
import com.youdao.panda.control.model.bean.AccountSwitchResult
import com.youdao.panda.control.model.source.repository.AccountSwitchRepository
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PandaAccountSwitchViewModel : BaseViewModel() {

    /**
     * Built on first use, so the Injection lookup runs only when one of the suspend functions is
     * first called.
     */
    private val repository: AccountSwitchRepository by lazy {
        Injection.provideAccountSwitchRepository()
    }

    /**
     * Resumes with true when the repository reports success for the current user's id, and the
     * String body is ignored. Failures reach the caller as exceptions thrown at the suspension
     * point, so callers need try/catch.
     */
    suspend fun accountSwitchApply(applyId: Int, status: Int) = suspendCancellableCoroutine<Boolean> {
        var d: Disposable? = null

        // d stays null until onSubscribe runs, so a cancellation that comes before subscription
        // has nothing to dispose.
        it.invokeOnCancellation {
            if (d != null && !d!!.isDisposed) {
                d!!.dispose()
            }
        }
        repository.accountSwitchApply(AppContext.user().userId, applyId, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<String>() {
                override fun onSubscribe(dispose: Disposable) {
                    d = dispose
                    mark(dispose)
                }

                override fun whenSuccess(target: String?) {
                    it.resume(true)
                }

                override fun whenError(error: NetworkException?) {
                    if (error != null) {
                        it.resumeWithException(error)
                    } else {
                        // A null NetworkException still fails the call, with an Exception whose
                        // message is empty.
                        it.resumeWithException(Exception(""))
                    }
                }
            })
    }

    /**
     * Returns the data field of the response. A response without data is raised as an Exception,
     * and any Rx error is wrapped in a new Exception with the original as its cause.
     */
    suspend fun getAccountSwitchApplyInfo(applyId: Int) = suspendCancellableCoroutine<AccountSwitchResult> {
        var d: Disposable? = null

        it.invokeOnCancellation {
            if (d != null && !d!!.isDisposed) {
                d!!.dispose()
            }
        }
        repository.getApplyInfo(AppContext.user().userId, applyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<YoudaoParams<AccountSwitchResult>> {
                override fun onSubscribe(disposable: Disposable) {
                    d = disposable
                    mark(disposable)
                }

                override fun onError(error: Throwable) {
                    it.resumeWithException(Exception(error))
                }

                override fun onSuccess(target: YoudaoParams<AccountSwitchResult>) {
                    if (target.data != null) {
                        it.resume(target.data!!)
                    } else {
                        it.resumeWithException(Exception(""))
                    }
                }

            })
    }
}
