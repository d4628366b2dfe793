/*
 * Drives the Baidu account steps of a web screen. Each public method sets its LiveData to loading,
 * asks the repository for the matching call on the IO scheduler, and delivers the result on the
 * main thread. Observers of the four LiveData fields see loading first, then either an error
 * carrying the exception message or a success value. Every subscription is passed to mark and
 * stored in bindWebModelDisposable, so that field always holds the subscription started most
 * recently by any method. The methods do not depend on each other and can be called in any order.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.baidu.BaiduLoginOutResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduLoginStatusResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduLoginUrlResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduUserResult
import com.youdao.cloud.drive.net.source.CloudDriveSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveWebViewModel : CloudDriveBaseViewModel() {

    /**
     * Carries the login URL string, and stays at loading if the request succeeds with no data.
     */
    val baiduLoginUrl = MutableLiveData<CloudDriveBaseResource<String>>()
    /**
     * All four requests share this field, and each new subscription overwrites it, so it refers
     * only to the most recently started one.
     */
    var bindWebModelDisposable: Disposable? = null
    val baiduLoginOutStatus = MutableLiveData<CloudDriveBaseResource<String>>()
    /**
     * Holds true for a logged-in status and false for not logged in, as mapped in checkBaiduLogin.
     */
    val baiduLoginStatus = MutableLiveData<CloudDriveBaseResource<Boolean>>()
    val baiduUserInfo = MutableLiveData<CloudDriveBaseResource<BaiduUserResult.BaiduUserData>>()

    /**
     * 获取百度登录URL
     */
    fun getBaiduLoginUrl(userid: String, articleKey: String) {
        // The loading state is set synchronously through setValue, which LiveData only allows on
        // the main thread, so every method here must be called from the main thread.
        baiduLoginUrl.value = CloudDriveBaseResource.loading()
        (cloudDriveRepository as CloudDriveSource).getBaiduLoginUrl(userid, articleKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<BaiduLoginUrlResult.BaiduLoginUrlData?>() {

                // The message is null when the error or its message is null, and observers still
                // receive an error resource in that case.
                override fun whenError(error: NetworkException?) {
                    baiduLoginUrl.value = CloudDriveBaseResource.error(error?.message)
                }
                override fun onSubscribe(d: Disposable) {
                    bindWebModelDisposable = d
                    mark(d)
                }
                override fun whenSuccess(t: BaiduLoginUrlResult.BaiduLoginUrlData?) {
                    // A null payload posts nothing, which leaves the field at loading.
                    t?.let {
                        baiduLoginUrl.value = CloudDriveBaseResource.success(it.url)
                    }
                }
            })
    }

    /**
     * Signs the user out of Baidu and publishes the status string returned by the repository.
     */
    fun loginOutBaidu(userid: String) {
        baiduLoginOutStatus.value = CloudDriveBaseResource.loading()
        (cloudDriveRepository as CloudDriveSource).loginOutBaidu(userid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<BaiduLoginOutResult.BaiduLoginOutData?>() {

                override fun whenError(error: NetworkException?) {
                    baiduLoginOutStatus.value = CloudDriveBaseResource.error(error?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    bindWebModelDisposable = d
                    mark(d)
                }

                override fun whenSuccess(t: BaiduLoginOutResult.BaiduLoginOutData?) {
                    t?.let {
                        // The raw status string is forwarded unchanged, so observers must
                        // interpret its value themselves.
                        baiduLoginOutStatus.value = CloudDriveBaseResource.success(it.status)
                    }
                }
            })
    }


    /**
     * 获取百度用户信息
     */
    fun getBaiduUserInfo(userid: String) {
        baiduUserInfo.value = CloudDriveBaseResource.loading()
        (cloudDriveRepository as CloudDriveSource).getBaiduUserInfo(userid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<BaiduUserResult.BaiduUserData?>() {

                override fun whenError(error: NetworkException?) {
                    baiduUserInfo.value = CloudDriveBaseResource.error(error?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    bindWebModelDisposable = d
                    mark(d)
                }

                override fun whenSuccess(t: BaiduUserResult.BaiduUserData?) {
                    t?.let {
                        // Publishes the whole user data object, not a single field of it.
                        baiduUserInfo.value = CloudDriveBaseResource.success(it)
                    }
                }
            })
    }


    /**
     * 获取百度登陆状态
     */
    fun checkBaiduLogin(userid: String) {
        baiduLoginStatus.value = CloudDriveBaseResource.loading()
        (cloudDriveRepository as CloudDriveSource).checkBaiduLogin(userid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<BaiduLoginStatusResult.BaiduLoginStatusData?>() {

                override fun whenError(error: NetworkException?) {
                    baiduLoginStatus.value = CloudDriveBaseResource.error(error?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    bindWebModelDisposable = d
                    mark(d)
                }

                override fun whenSuccess(t: BaiduLoginStatusResult.BaiduLoginStatusData?) {
                    t?.let {
                        // Only the two exact strings produce a value. For example, a status of
                        // "expired" or null matches neither branch, posts nothing, and leaves the
                        // field at loading.
                        when (it.status) {
                            "login" -> {
                                baiduLoginStatus.value = CloudDriveBaseResource.success(true)
                            }
                            "notLogin" -> {
                                baiduLoginStatus.value = CloudDriveBaseResource.success(false)
                            }
                        }
                    }
                }
            })
    }


}
