/*
 * Sends one batch folder-creation request for the dump through the repository, cast to
 * CloudDriveSource. The request runs on the RxJava IO scheduler and the result is handed to the
 * caller on the Android main thread. The caller receives either the list of per-folder results or
 * the network error through BatchCreateFolderCallback.
 */
package com.youdao.cloud.drive.page.transport.task

import com.youdao.cloud.drive.base.CloudDriveTransportBaseTask
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.dump.DumpCreateFolderResult
import com.youdao.cloud.drive.net.source.CloudDriveSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class CloudDriveBatchCreateFolderTask : CloudDriveTransportBaseTask() {
    /**
     * Set in onSubscribe, so it holds the subscription of the most recent batchCreateFolder call
     * only.
     */
    var batchCreateFolderDisposable: Disposable? = null

    /**
     * folderInfoList is passed to the server unchanged. The casted repository must be a
     * CloudDriveSource, or the cast throws before any request is made.
     */
    fun batchCreateFolder(
        userid: String,
        parentFsId: Long? = null,
        deep: Int,
        folderInfoList: String,
        callback: BatchCreateFolderCallback
    ) {
        (cloudDriveRepository as CloudDriveSource).dumpBatchCreateFolder(userid, parentFsId, deep, folderInfoList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<ArrayList<DumpCreateFolderResult.DumpCreateFolderData>>() {
                // The subscription is kept here and also given to the base class through mark.
                override fun onSubscribe(d: Disposable) {
                    batchCreateFolderDisposable = d
                    mark(d)
                }

                // The error can be null, and it is forwarded unchanged.
                override fun whenError(error: NetworkException?) {
                    callback.onCreateError(error)
                }

                // dataList can be null and is not checked here, so the callback must handle null.
                override fun whenSuccess(dataList: ArrayList<DumpCreateFolderResult.DumpCreateFolderData>?) {
                    callback.onCreateSuccess(dataList)
                }

            })
    }

    /**
     * Both methods run on the main thread because of observeOn.
     */
    interface BatchCreateFolderCallback {
        fun onCreateError(error: NetworkException?)
        fun onCreateSuccess(dataList: ArrayList<DumpCreateFolderResult.DumpCreateFolderData>?)
    }
}
