/*
 * Asks the server to check whether a set of files can be dumped into the folder fsId at the given
 * depth. The call goes through the repository cast to CloudDriveSource, runs on the RxJava IO
 * scheduler, and reports back on the Android main thread through DumpCheckCallback. The result is
 * not interpreted here: both the check data and any error pass through unchanged.
 */
package com.youdao.cloud.drive.page.transport.task

import com.youdao.cloud.drive.base.CloudDriveTransportBaseTask
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.dump.DumpResult
import com.youdao.cloud.drive.net.source.CloudDriveSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveDumpCheckTask : CloudDriveTransportBaseTask() {
    /**
     * Replaced on each dumpCheck call, so it refers only to the latest request.
     */
    var dumpCheckDisposable: Disposable? = null

    /**
     * fsId can be null and is forwarded as is. fileInfoList is passed to the server without being
     * parsed.
     */
    fun dumpCheck(
        userid: String,
        fsId: Long?,
        deep: Int,
        fileInfoList: String,
        callback: DumpCheckCallback
    ) {
        (cloudDriveRepository as CloudDriveSource).dumpCheck(userid, fsId, deep, fileInfoList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<DumpResult.DumpCheckData>() {
                // The subscription is stored locally and also registered with the base class
                // through mark.
                override fun onSubscribe(d: Disposable) {
                    dumpCheckDisposable = d
                    mark(d)
                }

                override fun whenError(error: NetworkException?) {
                    callback.onCheckError(error)
                }

                // The data can be null. Unlike CloudDriveDumpTask, no status is checked here.
                override fun whenSuccess(dumpData: DumpResult.DumpCheckData?) {
                    callback.onCheckSuccess(dumpData)
                }
            })
    }

    interface DumpCheckCallback {
        fun onCheckError(error: NetworkException?)
        fun onCheckSuccess(dumpData: DumpResult.DumpCheckData?)
    }
}
