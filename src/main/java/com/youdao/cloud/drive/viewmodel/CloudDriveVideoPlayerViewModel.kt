/*
 * Fetches the download address of one Baidu file and publishes its state through baiduUrlResult.
 * getBaiduFileUrl first sets a loading resource, then casts the inherited cloudDriveRepository to
 * CloudDriveSource. The request runs on the io scheduler and is delivered on the Android main
 * thread, which lets the LiveData be written with value. The observer keeps the Disposable both in
 * baiduUrlDisposable and through mark.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData

import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.baidu.BaiduDownloadUrlResult
import com.youdao.cloud.drive.net.source.CloudDriveSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveVideoPlayerViewModel : CloudDriveBaseViewModel() {

    /**
     * Holds the subscription of the most recent getBaiduFileUrl call so a caller can cancel it.
     * Each call overwrites it.
     */
    var baiduUrlDisposable: Disposable? = null

    val baiduUrlResult = MutableLiveData<CloudDriveBaseResource<BaiduDownloadUrlResult.BaiduDownloadUrlData>>()

    // 调用下载接口 获取文件的下载地址
    fun getBaiduFileUrl(userid: String, fsId: Long) {
        // This is assigned through value, so getBaiduFileUrl must be called on the main thread.
        baiduUrlResult.value = CloudDriveBaseResource.loading()
        (cloudDriveRepository as CloudDriveSource).getBaiduDownloadUrl(userid, fsId).
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CloudDriveSingleObserver<BaiduDownloadUrlResult.BaiduDownloadUrlData>() {
            override fun whenError(error: NetworkException?) {
                // A null error produces an error resource whose message is null.
                baiduUrlResult.value = CloudDriveBaseResource.error(error?.message)
            }

            override fun onSubscribe(d: Disposable) {
                this@CloudDriveVideoPlayerViewModel.baiduUrlDisposable = d
                mark(d)
            }

            override fun whenSuccess(t: BaiduDownloadUrlResult.BaiduDownloadUrlData?) {
                // A null payload emits neither success nor error, so baiduUrlResult stays at
                // loading.
                t?.let {
                    baiduUrlResult.value = CloudDriveBaseResource.success(it)
                }
            }

        })
    }
}
