/*
 * Wraps two Rx Single requests from Book2ImageDataRepository as suspend functions, so coroutine
 * callers get the textbook list or a child's textbook history directly. Each call subscribes on
 * the IO scheduler, delivers on the main thread, and resumes the coroutine once, with the list or
 * with an exception. The disposable captured in onSubscribe lets coroutine cancellation dispose of
 * the pending request, and it is also handed to the base class's mark.
 */
package com.youdao.pandabook.viewmodel

import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.pandabook.model.BookInfoResult
import com.youdao.pandabook.model.HistoryBookInfo
import com.youdao.pandabook.model.repository.Book2ImageDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class Book2ImageConfigViewModel : BaseViewModel() {
    private val book2ImageRepository by lazy { Book2ImageDataRepository }

    /**
     * Suspends until the Single settles. A null list from the success callback comes back as a
     * null result, not as an error.
     */
    suspend fun getTextBooks(): List<BookInfoResult>? = suspendCancellableCoroutine { cont ->
        var disposable: Disposable? = null
        // This handler is registered before subscribing, but the disposable is only set in
        // onSubscribe, so a cancellation that arrives earlier has nothing to dispose.
        cont.invokeOnCancellation {
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
        book2ImageRepository.getTextBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : YoudaoSingleObserver<List<BookInfoResult>>() {
                    override fun whenSuccess(t: List<BookInfoResult>?) {
                        cont.resume(t)
                    }

                    override fun whenError(error: NetworkException?) {
                        // a missing error still fails the call
                        error?.let {
                            cont.resumeWithException(it)
                        } ?: cont.resumeWithException(Exception(""))
                    }

                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                        // Stored so the cancellation handler above can stop the request.
                        disposable = d
                    }

                })
    }

    /**
     * Bridges the request the same way getTextBooks does, keyed by childId. The cancellation
     * handler reaches the captured disposable through a safe call.
     */
    suspend fun getTextbookRecord(childId: String): List<HistoryBookInfo>? = suspendCancellableCoroutine { cont ->
        var disposable: Disposable? = null
        cont.invokeOnCancellation {
            disposable?.dispose()
        }
        book2ImageRepository.getTextbookRecord(childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : YoudaoSingleObserver<List<HistoryBookInfo>>() {
                    override fun whenSuccess(t: List<HistoryBookInfo>?) {
                        cont.resume(t)
                    }

                    override fun whenError(error: NetworkException?) {
                        // a missing error still fails the call
                        error?.let {
                            cont.resumeWithException(it)
                        } ?: cont.resumeWithException(Exception(""))
                    }

                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                        disposable = d
                    }
                })
    }

}
