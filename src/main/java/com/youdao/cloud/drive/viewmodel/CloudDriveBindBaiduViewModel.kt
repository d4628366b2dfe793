/*
 * Requests a Baidu login URL for a user and articleKey through the repository cast to
 * CloudDriveSource, on the IO scheduler with the result handled on the main thread. It publishes
 * loading, then success or error, into baiduLoginUrl. The subscription is stored and passed to
 * mark.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.baidu.BaiduLoginUrlResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduUserResult
import com.youdao.cloud.drive.net.source.CloudDriveSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveBindBaiduViewModel : CloudDriveBaseViewModel() {

    /**
     * Subscription of the latest login URL request, overwritten on each call.
     */
    var bindBaiduModelDisposable: Disposable? = null

    // 百度登陆地址
    val baiduLoginUrl = MutableLiveData<CloudDriveBaseResource<String?>>()

    // 百度用户信息
    val baiduUserInfo = MutableLiveData<CloudDriveBaseResource<BaiduUserResult.BaiduUserData>>()

    fun getBaiduLoginUrl(userid: String, articleKey: String) {
        baiduLoginUrl.setValue(CloudDriveBaseResource.loading())
        (cloudDriveRepository as CloudDriveSource).getBaiduLoginUrl(userid, articleKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CloudDriveSingleObserver<BaiduLoginUrlResult.BaiduLoginUrlData?>() {
                    override fun whenSuccess(data: BaiduLoginUrlResult.BaiduLoginUrlData?) {
                        // Only the url field of the payload is published; a null payload publishes
                        // nothing and leaves the loading state in place.
                        data?.let { baiduLoginUrl.setValue(CloudDriveBaseResource.success(it.url)) }
                    }

                    override fun whenError(e: NetworkException?) {
                        // Only the exception message is passed on, and it is null when the
                        // exception is null.
                        baiduLoginUrl.setValue(CloudDriveBaseResource.error(e?.message))
                    }

                    override fun onSubscribe(d: Disposable) {
                        bindBaiduModelDisposable = d
                        mark(d)
                    }
                })
    }
}
