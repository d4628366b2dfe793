/*
 * Uploads an audio file through the repository and hands the outcome to a callback, together with
 * the DownloadTask the caller passed in. No schedulers are applied here, so the threads the
 * callbacks run on come from the repository stream. The subscription is given to mark and also
 * kept in uploadDisposable so that dispose can cancel it.
 */
package com.youdao.cloud.drive.page.transport.task

import com.liulishuo.okdownload.DownloadTask
import com.youdao.cloud.drive.base.CloudDriveTransportBaseTask
import com.youdao.cloud.drive.net.entity.transport.FileInfo
import io.reactivex.disposables.Disposable
import org.json.JSONException

class CloudDriveUploadTask: CloudDriveTransportBaseTask() {

    var uploadDisposable: Disposable? = null

    fun uploadAudio(task: DownloadTask, audioPath: String, callback: UploadCallback) {
        mark(
            cloudDriveRepository.uploadAudio(audioPath)
                .doOnSubscribe {
                    // Overwritten on each call, so only the most recent upload can be cancelled
                    // through dispose.
                    uploadDisposable = it
                }
                .subscribe(
                    {
                        // If the response or its data is null, neither callback is called.
                        it?.data?.let { data ->
                            callback.onUploadSuccess(task, data)
                        }
                    },
                    { e ->
                        callback.onUploadError(task, e)
                    }
                )
        )
    }

    /**
     * Does nothing when no upload has subscribed yet.
     */
    fun dispose() {
        uploadDisposable?.dispose()
    }

    interface UploadCallback {

        fun onUploadError(task: DownloadTask, throwable: Throwable)

        @Throws(JSONException::class)
        fun onUploadSuccess(task: DownloadTask, uploadResult: FileInfo)

    }

}
