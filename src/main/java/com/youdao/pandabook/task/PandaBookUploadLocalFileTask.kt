/*
 * Turns one RxJava upload of a local image into a suspending call that returns the server's upload
 * data. The request runs on the IO scheduler, and its result is delivered on the main thread,
 * where it resumes the coroutine or fails it with the network error. Each subscription is recorded
 * in a lazily created CompositeDisposable, which onCleared empties. Cancelling the coroutine
 * disposes only that one upload.
 */
package com.youdao.pandabook.task

import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.pandabook.model.Book2ImageUploadData
import com.youdao.pandabook.model.repository.Book2ImageDataRepository
import com.youdao.pandabook.widget.ProgressRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class PandaBookUploadLocalFileTask {

    private val book2ImageRepository: Book2ImageDataRepository by lazy { Book2ImageDataRepository }

    /**
     * Kept as a separate delegate so onCleared can ask isInitialized() without creating the
     * container.
     */
    private val compositeDisposableDelegate = lazy { CompositeDisposable() }

    private val compositeDisposable: CompositeDisposable by compositeDisposableDelegate

    internal fun mark(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun onCleared() {
        // Only clear if the container was ever created
        if (compositeDisposableDelegate.isInitialized()) compositeDisposable.clear()
    }

    suspend fun uploadLocalImgFile(
        filePath: String,
        textbookId: String,
        child: String?,
        nowEffect: Boolean?,
        singlePage: Boolean?,
        uploadProgress: ProgressRequestBody.ProgressListener? = null
    ) = suspendCancellableCoroutine<Book2ImageUploadData?> { continuation ->
        var disposable: Disposable? = null
        // Registered before subscribing; if cancellation arrives before onSubscribe has run,
        // disposable is still null and nothing is disposed.
        continuation.invokeOnCancellation {
            if (disposable != null && disposable?.isDisposed == false) {
                disposable?.dispose()
            }
        }
        book2ImageRepository.uploadLocalImgFile(
            filePath,
            textbookId,
            child,
            nowEffect,
            singlePage,
            uploadProgress
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<Book2ImageUploadData>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                    disposable = d
                }

                // t can be null, which is why the suspend function returns Book2ImageUploadData?.
                override fun whenSuccess(t: Book2ImageUploadData?) {
                    continuation.resume(t)
                }

                override fun whenError(error: NetworkException?) {
                    if (error != null) {
                        continuation.resumeWithException(error)
                    } else {
                        // A null error still ends the coroutine with a failure, as a plain
                        // Exception, so the caller does not wait on this path.
                        continuation.resumeWithException(Exception(""))
                    }
                }
            })
    }


}
