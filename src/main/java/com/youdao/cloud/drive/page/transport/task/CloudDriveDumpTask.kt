/*
 * Performs the actual dump request and turns the server's reply into either a success or a
 * CloudDriveServerException. The request runs on the RxJava IO scheduler and the outcome arrives
 * on the Android main thread. The DownloadTask passed in is not used in the request. It is handed
 * back in both callbacks so the caller can tell which transfer the outcome belongs to. The dispose
 * method can cancel the request while it is in flight.
 */
package com.youdao.cloud.drive.page.transport.task

import com.liulishuo.okdownload.DownloadTask
import com.youdao.cloud.drive.base.CloudDriveTransportBaseTask
import com.youdao.cloud.drive.net.core.exception.CloudDriveServerException
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.dump.DumpResult
import com.youdao.cloud.drive.net.source.CloudDriveSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveDumpTask : CloudDriveTransportBaseTask() {
    /**
     * Overwritten by each dump call, so dispose cancels only the latest request.
     */
    var dumpTaskDisposable: Disposable? = null

    /**
     * A null folderName or path is sent as an empty string. The remaining ids and the fileInfoList
     * are sent unchanged.
     */
    fun dump(
        task: DownloadTask,
        userid: String,
        fsId: Long?,
        folderName: String?,
        path: String?,
        parentFsId: Long?,
        deep: Int,
        fileInfoList: String,
        callback: DumpCallback
    ) {
        (cloudDriveRepository as CloudDriveSource).dump(
            userid,
            fsId,
            folderName.orEmpty(),
            path.orEmpty(),
            parentFsId,
            deep,
            fileInfoList
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<DumpResult.DumpCheckData>() {
                override fun onSubscribe(d: Disposable) {
                    dumpTaskDisposable = d
                    mark(d)
                }

                // A network error is turned into a CloudDriveServerException. A null error becomes
                // code 0 with a null message.
                override fun whenError(error: NetworkException?) {
                    callback.onDumpError(
                        task, CloudDriveServerException(
                            error?.errorCode ?: 0,
                            error?.errorMsg
                        )
                    )
                }

                // Only the first entry of the list decides the outcome. A status of 1 is success,
                // -2 means there is no matching audio, and anything else is an error.
                override fun whenSuccess(dumpResult: DumpResult.DumpCheckData?) {
                    if (dumpResult != null && dumpResult.list.isNotEmpty()) {
                        val checkList = dumpResult?.list?.get(0)

                        val status = checkList?.status
                        when (status) {
                            -2 -> {
                                callback.onDumpError(
                                    task,
                                    CloudDriveServerException(-2, "无匹配的音频，无法单独转存字幕")
                                )
                            }
                            1 -> {
                                callback.onDumpSuccess(task, dumpResult)
                            }
                            else -> {
                                callback.onDumpError(
                                    task,
                                    CloudDriveServerException(0, "DumpResult Is Null")
                                )
                            }
                        }
                    } else {
                        callback.onDumpError(
                            task,
                            CloudDriveServerException(0, "DumpResult Is Null")
                        )
                    }
                }

            })
    }

    /**
     * Calling this before any dump is harmless, because the field is then null.
     */
    fun dispose() {
        dumpTaskDisposable?.dispose()
    }

    interface DumpCallback {
        fun onDumpError(task: DownloadTask, error: CloudDriveServerException)
        fun onDumpSuccess(task: DownloadTask, dumpResult: DumpResult.DumpCheckData?)
    }
}
