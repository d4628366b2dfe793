/*
 * Turns two repository upload streams into suspend functions using suspendCancellableCoroutine.
 * Each upload subscribes on the io scheduler and observes on the Android main thread. Its success
 * or error then resumes the waiting coroutine. The subscription is captured in onSubscribe, both
 * for the base task's mark and for a cancellation handler that disposes it when the coroutine is
 * cancelled. Apart from the argument each repository method takes, both functions follow the same
 * steps.
 */
package com.youdao.cloud.drive.page.transport.task

import com.youdao.cloud.drive.base.CloudDriveTransportBaseTask
import com.youdao.cloud.drive.net.body.ProgressRequestBody
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveLocalFileUploadResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CloudDriveUploadLocalFileTask : CloudDriveTransportBaseTask() {

    /**
     * Uploads the file at filePath, with an optional columnKey and progress listener, and suspends
     * until the request finishes. It returns the response data, which may be null. On failure it
     * throws the NetworkException, or a bare Throwable when the error is null.
     */
    suspend fun uploadLocalLrcAndMediaFile(
        filePath: String,
        columnKey: String? = null,
        uploadProgress: ProgressRequestBody.ProgressListener? = null
    ): CloudDriveLocalFileUploadResult.CloudDriveLocalFileUploadData? {
        return suspendCancellableCoroutine { continuation ->
            var disposable: Disposable? = null
            // Stop the upload when the coroutine is cancelled
            continuation.invokeOnCancellation {
                // The comparison is false both when the disposable is null and when it is already
                // disposed. In either case dispose is not called.
                if (disposable?.isDisposed == false) {
                    disposable?.dispose()
                }
            }
            cloudDriveRepository.uploadLocalLrcAndMediaFile(filePath, columnKey, uploadProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    CloudDriveSingleObserver<CloudDriveLocalFileUploadResult.CloudDriveLocalFileUploadData>() {
                    override fun whenError(error: NetworkException?) {
                        // A null error still fails the coroutine with a plain Throwable, so a
                        // failed request does not resume the caller with a value.
                        if (error != null) {
                            continuation.resumeWithException(error)
                        } else {
                            continuation.resumeWithException(Throwable())
                        }
                    }

                    // The subscription goes to the base task's mark and is also kept for the
                    // cancellation handler above.
                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                        disposable = d
                    }

                    // Null data resumes the coroutine with null, which the nullable return type
                    // allows.
                    override fun whenSuccess(t: CloudDriveLocalFileUploadResult.CloudDriveLocalFileUploadData?) {
                        continuation.resume(t)
                    }
                })
        }
    }

    /**
     * Works like uploadLocalLrcAndMediaFile, except that it also forwards articleKeys to the
     * repository. Cancellation, error mapping and the nullable result are handled the same way.
     */
    suspend fun uploadLocalLrcFile(
        filePath: String,
        columnKey: String? = null,
        articleKeys: String? = null,
        uploadProgress: ProgressRequestBody.ProgressListener? = null
    ): CloudDriveLocalFileUploadResult.CloudDriveLocalFileUploadData? {
        return suspendCancellableCoroutine { continuation ->
            var disposable: Disposable? = null
            // Stop the upload when the coroutine is cancelled
            continuation.invokeOnCancellation {
                if (disposable?.isDisposed == false) {
                    disposable?.dispose()
                }
            }
            cloudDriveRepository.uploadLocalLrcFile(filePath, columnKey, articleKeys, uploadProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    CloudDriveSingleObserver<CloudDriveLocalFileUploadResult.CloudDriveLocalFileUploadData>() {
                    override fun whenError(error: NetworkException?) {
                        if (error != null) {
                            continuation.resumeWithException(error)
                        } else {
                            continuation.resumeWithException(Throwable())
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                        disposable = d
                    }

                    override fun whenSuccess(t: CloudDriveLocalFileUploadResult.CloudDriveLocalFileUploadData?) {
                        continuation.resume(t)
                    }
                })
        }
    }

}
