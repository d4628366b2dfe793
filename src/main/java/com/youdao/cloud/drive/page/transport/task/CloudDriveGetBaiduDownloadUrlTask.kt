/*
 * Requests a download link for a remote file identified by a user id and an fsId. The repository
 * call runs on the io scheduler, and its result or error reaches the caller's callback on the
 * Android main thread. The subscription is stored in a field and also passed to the base task's
 * mark.
 */
package com.youdao.cloud.drive.page.transport.task

import com.youdao.cloud.drive.base.CloudDriveTransportBaseTask
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.baidu.BaiduDownloadUrlResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveGetBaiduDownloadUrlTask: CloudDriveTransportBaseTask() {

    /**
     * Set in onSubscribe, so it stays null until a request has subscribed. Each new call
     * overwrites it, leaving only the latest request reachable here.
     */
    var getBaiduDownloadUrlDisposable: Disposable? = null

    fun getBaiduDownloadUrl(userid: String, fsId: Long, callback: GetBaiduDownloadUrlCallback) {
        cloudDriveRepository.getBaiduDownloadUrl(userid, fsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<BaiduDownloadUrlResult.BaiduDownloadUrlData>() {
                // A null error is passed on unchanged, so implementers of onGetUrlError must
                // accept null.
                override fun whenError(error: NetworkException?) {
                    callback.onGetUrlError(error)
                }

                override fun onSubscribe(d: Disposable) {
                    getBaiduDownloadUrlDisposable = d
                    mark(d)
                }

                // The data may be null, and it is forwarded as is.
                override fun whenSuccess(t: BaiduDownloadUrlResult.BaiduDownloadUrlData?) {
                    callback.onGetUrlSuccess(t)
                }

            })
    }

    interface GetBaiduDownloadUrlCallback {

        fun onGetUrlSuccess(t: BaiduDownloadUrlResult.BaiduDownloadUrlData?)

        fun onGetUrlError(error: NetworkException?)

    }

}
