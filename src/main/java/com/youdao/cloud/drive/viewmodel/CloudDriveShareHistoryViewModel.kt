/*
 * Loads the user's share history and cancels shares through cloudDriveRepository, and publishes
 * each outcome as a CloudDriveBaseResource in one of three LiveData fields. Every request takes
 * the user id from CloudDriveBridge, runs on the RxJava io scheduler and is observed on the
 * Android main thread, which lets the callbacks use setValue. Each subscription is handed to mark
 * from the base class.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData

import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveShareHistoryResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveShareHistoryViewModel : CloudDriveBaseViewModel() {

    /**
     * Created on first access, it receives the results of getShareHistoryList, including its
     * optional Loading state.
     */
    val shareHistoryResult: MutableLiveData<CloudDriveBaseResource<CloudDriveShareHistoryResult.ShareHistoryData>> by lazy {
        MutableLiveData()
    }

    /**
     * Receives only the results of getShareHistoryListMore and never gets a Loading state.
     */
    val shareHistoryMoreResult: MutableLiveData<CloudDriveBaseResource<CloudDriveShareHistoryResult.ShareHistoryData>> by lazy {
        MutableLiveData()
    }

    val cancelShareResult: MutableLiveData<CloudDriveBaseResource<String>> by lazy {
        MutableLiveData()
    }

    /**
     * 获取分享记录列表
     * @param page 页码
     * @param pageSize 一页的元素数量
     */
    fun getShareHistoryList(isShowLoading: Boolean, page: Int?, pageSize: Int?, status: Int?) {
        // This setValue runs on the caller's thread, so when isShowLoading is true the method must
        // be called from the main thread. When it is false, observers see no Loading state before
        // the result.
        if(isShowLoading) {
            shareHistoryResult.setValue(CloudDriveBaseResource.Loading())
        }
        cloudDriveRepository
            .getShareHistoryList(CloudDriveBridge.bridge().userId, page, pageSize, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudDriveShareHistoryResult.ShareHistoryData>() {
                override fun whenError(error: NetworkException?) {
                    // If error is null, the error resource carries a null message.
                    shareHistoryResult.value = CloudDriveBaseResource.error(error?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: CloudDriveShareHistoryResult.ShareHistoryData?) {
                    // A successful call with no payload is reported as an error, so a success
                    // resource always holds non-null data.
                    if (t != null) {
                        shareHistoryResult.setValue(CloudDriveBaseResource.success(t))
                    } else {
                        shareHistoryResult.setValue(CloudDriveBaseResource.error(""))
                    }
                }

            })
    }

    /**
     * Sends the same request as getShareHistoryList, but shows no Loading state and posts to
     * shareHistoryMoreResult. The page, pageSize and status values are passed on unchanged,
     * including nulls.
     */
    fun getShareHistoryListMore(page: Int?, pageSize: Int?, status: Int?) {
        cloudDriveRepository
            .getShareHistoryList(CloudDriveBridge.bridge().userId, page, pageSize, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudDriveShareHistoryResult.ShareHistoryData>() {
                override fun whenError(error: NetworkException?) {
                    shareHistoryMoreResult.value = CloudDriveBaseResource.error(error?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: CloudDriveShareHistoryResult.ShareHistoryData?) {
                    if (t != null) {
                        shareHistoryMoreResult.setValue(CloudDriveBaseResource.success(t))
                    } else {
                        shareHistoryMoreResult.setValue(CloudDriveBaseResource.error(""))
                    }
                }

            })
    }

    /**
     * 取消分享
     * @param shareKeys 分享码
     */
    fun cancelShare(shareKeys: String) {
        cloudDriveRepository
            .cancelShare(CloudDriveBridge.bridge().userId, shareKeys)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<String>() {
                override fun whenError(error: NetworkException?) {
                    cancelShareResult.value = CloudDriveBaseResource.error(error?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: String?) {
                    // The response t is ignored, and success always carries an empty string, so
                    // observers learn only that the cancel completed.
                    cancelShareResult.setValue(CloudDriveBaseResource.success(""))
                }

            })
    }
}
