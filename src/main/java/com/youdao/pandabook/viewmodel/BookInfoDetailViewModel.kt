/*
 * Turns four single-result Rx requests on the book-to-image repository into suspend functions that
 * callers can await. Each method starts the request on the IO scheduler and handles its result on
 * the main thread. It then resumes the waiting coroutine with the success value, or throws the
 * reported error. Each method keeps the subscription's Disposable so that cancelling the caller's
 * coroutine also disposes the request, and it passes the same Disposable to mark.
 */
package com.youdao.pandabook.viewmodel

import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.pandabook.model.BookDetailInfoResult
import com.youdao.pandabook.model.PandaBookResult
import com.youdao.pandabook.model.repository.Book2ImageDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BookInfoDetailViewModel : BaseViewModel() {
    /**
     * Book2ImageDataRepository is referenced by its object name, so lazy only defers that
     * reference until the first request.
     */
    private val book2ImageRepository by lazy { Book2ImageDataRepository }
    /**
     * Suspends until the library request succeeds or fails; the result can be null because
     * whenSuccess receives a nullable value and passes it on unchanged.
     */
    suspend fun getImgLibrary(textBookId: Long, childId: String) =
        suspendCancellableCoroutine<BookDetailInfoResult?> { cont ->
            var disposable: Disposable? = null
            // The handler is registered before subscribing, so disposable may still be null if
            // cancellation comes first; the null check then skips disposal.
            cont.invokeOnCancellation {
                disposable?.let { if (!it.isDisposed) it.dispose() }
            }
            book2ImageRepository.getImgLibrary(textBookId, childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : YoudaoSingleObserver<BookDetailInfoResult>() {
                        override fun onSubscribe(d: Disposable) {
                            mark(d)
                            // Kept in the enclosing local so the cancellation handler above can
                            // dispose this same subscription.
                            disposable = d
                        }
                        override fun whenSuccess(t: BookDetailInfoResult?) {
                            cont.resume(t)
                        }
                        override fun whenError(error: NetworkException?) {
                            // A null error still has to end the suspension, so the caller gets a
                            // plain Exception; the next line returns so the continuation is not
                            // resumed a second time.
                            error ?: cont.resumeWithException(Exception(""))
                            error ?: return
                            // A non-null NetworkException is thrown from the suspend call as-is,
                            // so callers can catch it by type.
                            cont.resumeWithException(error)
                        }

                    }
                )
        }

    /**
     * Same bridge as getImgLibrary, but it awaits the repository's delete response as a nullable
     * String.
     */
    suspend fun deleteImg(packageImgIds: String, textBookId: Long, childId: String) =
        suspendCancellableCoroutine<String?> { cont ->
            var disposable: Disposable? = null
            cont.invokeOnCancellation {
                // Disposing only while not yet disposed keeps a late cancellation from acting on a
                // finished subscription.
                disposable?.let { if (!it.isDisposed) it.dispose() }
            }
            book2ImageRepository.deleteImg(packageImgIds, textBookId, childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : YoudaoSingleObserver<String>() {
                        override fun onSubscribe(d: Disposable) {
                            mark(d)
                            disposable = d
                        }
                        override fun whenSuccess(t: String?) {
                            cont.resume(t)
                        }
                        override fun whenError(error: NetworkException?) {
                            error ?: cont.resumeWithException(Exception(""))
                            error ?: return
                            cont.resumeWithException(error)
                        }

                    }
                )
        }

    /**
     * The child default calls ChildAccountManager.getChildId() anew on each call that omits it,
     * and nowEffect defaults to false; both are forwarded unchanged to the repository.
     */
    suspend fun uploadBook(
        type: String,
        textbookId: String,
        img: String,
        child: String? = ChildAccountManager.getChildId(),
        nowEffect: Boolean? = false
    ) = suspendCancellableCoroutine<PandaBookResult?> { cont ->
        var disposable: Disposable? = null
        // Cancelling the awaiting coroutine reaches the upload through this handler once
        // onSubscribe has stored the Disposable.
        cont.invokeOnCancellation {
            disposable?.let { if (!it.isDisposed) it.dispose() }
        }
        book2ImageRepository.uploadBook(
            type,
            textbookId,
            img,
            child,
            nowEffect
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : YoudaoSingleObserver<PandaBookResult>() {
                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                        disposable = d
                    }
                    // The upload result is handed back as delivered, so a null PandaBookResult
                    // reaches the caller instead of raising an error.
                    override fun whenSuccess(t: PandaBookResult?) {
                        cont.resume(t)
                    }
                    override fun whenError(error: NetworkException?) {
                        error ?: cont.resumeWithException(Exception(""))
                        error ?: return
                        cont.resumeWithException(error)
                    }

                }
            )
    }

    /**
     * Awaits the send request for one textbook and one child, returning the server's String reply
     * or throwing on failure.
     */
    suspend fun sendBookToChild(textbookId: Long, child: String) =
        suspendCancellableCoroutine<String?> { cont ->
            var disposable: Disposable? = null
            cont.invokeOnCancellation {
                disposable?.let { if (!it.isDisposed) it.dispose() }
            }
            book2ImageRepository.sendBookToChild(
                textbookId,
                child
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : YoudaoSingleObserver<String>() {
                        override fun onSubscribe(d: Disposable) {
                            mark(d)
                            disposable = d
                        }

                        override fun whenSuccess(t: String?) {
                            cont.resume(t)
                        }

                        // Errors follow the same rule as the other methods: null becomes a plain
                        // Exception, and otherwise the NetworkException itself is thrown.
                        override fun whenError(error: NetworkException?) {
                            error ?: cont.resumeWithException(Exception(""))
                            error ?: return
                            cont.resumeWithException(error)
                        }

                    }
                )
        }


}
