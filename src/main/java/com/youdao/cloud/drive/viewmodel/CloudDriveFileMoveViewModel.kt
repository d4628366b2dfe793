/*
 * Drives the move-destination screen: it loads a folder's listing page by page and sends move
 * requests for selected files, or for folders with files, through the repository. Each request
 * runs on the IO scheduler and is observed on the main thread, where its outcome is written into
 * one of four LiveData fields as a loading, success or error resource. Every subscription's
 * Disposable is handed to mark from the base ViewModel. Results are only published here, and the
 * observing screen decides how to react to them.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData

import com.youdao.baseapp.AppContext
import com.youdao.cloud.drive.CloudDriveApp
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult.CloudListData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 文件移动页面ViewModel
 */

class CloudDriveFileMoveViewModel : CloudDriveBaseViewModel() {
    /**
     * First-page listings and later pages go to separate fields, so a load-more result never
     * overwrites the state of a fresh listing.
     */
    val cloudListResult = MutableLiveData<CloudDriveBaseResource<CloudListData>>()
    val cloudListMoreResult = MutableLiveData<CloudDriveBaseResource<CloudListData>>()
    /**
     * Filled by moveFileList, while fileAndColumnMoveResult below is filled by
     * moveColumnAndFileList; on success both hold the destination folder key.
     */
    val fileMoveResult = MutableLiveData<CloudDriveBaseResource<String>>()
    val fileAndColumnMoveResult = MutableLiveData<CloudDriveBaseResource<String>>()

    /** 获取云盘列表 */
    fun getCloudList(page: Int, pageSize: Int, columnKey: String,isShowLoading:Boolean = false) {
        //根据本地存储的值判断排序类型
        val sortBy = CloudDriveApp.getInstance().sortType
        // Only "sort_by_name" selects "alphabeticDecrease"; "sort_by_date" and any other stored
        // value, for example "sort_by_size", fall back to "timeDecrease".
        val sortType =
            if (sortBy == "sort_by_name") "alphabeticDecrease"
            else if (sortBy == "sort_by_date") "timeDecrease" else "timeDecrease"

        // Loading is posted only when asked, so with the default false a reload replaces the list
        // without a loading state first. The value is set directly, so this method must be called
        // on the main thread.
        if (isShowLoading){
            cloudListResult.value = CloudDriveBaseResource.loading()
        }
        // Delivery on the main thread is what lets the callbacks below assign LiveData.value
        // directly.
        cloudDriveRepository.getCloudList(
            CloudDriveBridge.bridge().getUserId(),
            page,
            pageSize,
            sortType,
            columnKey
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudListData>() {
                override fun whenError(error: NetworkException?) {
                    // A 500 code maps to its own message; any other code, or a null exception,
                    // gives the generic server-error text.
                    val errorMessage = error?.let { err ->
                        if (err.errorCode == 500) {
                            AppContext.context().getString(R.string.cloud_drive_server_error_500)
                        } else {
                            //提示服务器错误
                            AppContext.context().getString(R.string.cloud_drive_server_error)
                        }
                    } ?: AppContext.context().getString(R.string.cloud_drive_server_error)
                    cloudListResult.value = CloudDriveBaseResource.error(errorMessage)
                }

                override fun whenSuccess(t: CloudListData?) {
                    // A successful call with no body is turned into an error with an empty
                    // message, so observers never receive a success holding null.
                    t?.let {
                        cloudListResult.value = CloudDriveBaseResource.success(it)
                    } ?: run { cloudListResult.value = CloudDriveBaseResource.error("") }
                }

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }
            })
    }

    /** 获取云盘列表 */
    fun getCloudListMore(page: Int, pageSize: Int, columnKey: String) {
        //根据本地存储的值判断排序类型
        val sortBy = CloudDriveApp.getInstance().sortType
        // Same mapping as in getCloudList: only "sort_by_name" gives alphabetic order.
        val sortType =
            if (sortBy == "sort_by_name") "alphabeticDecrease"
            else if (sortBy == "sort_by_date") "timeDecrease" else "timeDecrease"

        // Unlike getCloudList, loading is always posted before a further page is requested.
        cloudListMoreResult.value = CloudDriveBaseResource.loading()
        cloudDriveRepository.getCloudList(
            CloudDriveBridge.bridge().getUserId(),
            page,
            pageSize,
            sortType,
            columnKey
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudListData>() {
                override fun whenError(error: NetworkException?) {
                    val errorMessage = error?.let { err ->
                        if (err.errorCode == 500) {
                            AppContext.context().getString(R.string.cloud_drive_server_error_500)
                        } else {
                            //提示服务器错误
                            AppContext.context().getString(R.string.cloud_drive_server_error)
                        }
                    } ?: AppContext.context().getString(R.string.cloud_drive_server_error)
                    // Errors for later pages go only to cloudListMoreResult, so the first-page
                    // result stays untouched.
                    cloudListMoreResult.value = CloudDriveBaseResource.error(errorMessage)
                }

                override fun whenSuccess(t: CloudListData?) {
                    t?.let {
                        cloudListMoreResult.value = CloudDriveBaseResource.success(it)
                    } ?: run { cloudListMoreResult.value = CloudDriveBaseResource.error("") }
                }

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }
            })
    }


    /**移动选中的文件和目录 */
    fun moveFileList(
        articleKeyList: String,
        oldColumnKey: String,
        newColumnKey: String,
    ) {
        fileMoveResult.value = CloudDriveBaseResource.loading()
        cloudDriveRepository.moveFileList(
            CloudDriveBridge.bridge().getUserId(),
            articleKeyList,
            oldColumnKey,
            newColumnKey
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<String>() {
                override fun whenError(error: NetworkException?) {
                    // Only the numeric code is passed on, and it is null when no exception
                    // arrives, so any message text is left to the observer.
                    fileMoveResult.value = CloudDriveBaseResource.error(errorCode = error?.errorCode)
                }

                override fun whenSuccess(t: String?) {
                    // The reply string t is ignored; success carries newColumnKey, the folder the
                    // items were moved into.
                    fileMoveResult.value = CloudDriveBaseResource.success(newColumnKey)
                }

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }
            })
    }

    /**移动选中的文件和目录 */
    fun moveColumnAndFileList(
        articleKeyList: String? = null,//文章ids
        columnKeyList: String,//文件夹ids
        oldColumnKey: String,
        newColumnKey: String,
    ) {
        fileAndColumnMoveResult.value = CloudDriveBaseResource.loading()
        // articleKeyList defaults to null for a folders-only move and is passed to the repository
        // unchanged.
        cloudDriveRepository.moveColumnAndFileList(
            CloudDriveBridge.bridge().getUserId(),
            articleKeyList,
            columnKeyList,
            oldColumnKey,
            newColumnKey
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<String>() {
                override fun whenError(error: NetworkException?) {
                    // As in moveFileList, only the error code travels with the error resource.
                    fileAndColumnMoveResult.value = CloudDriveBaseResource.error(errorCode = error?.errorCode)
                }

                override fun whenSuccess(t: String?) {
                    // Success again reports newColumnKey rather than the server's reply.
                    fileAndColumnMoveResult.value = CloudDriveBaseResource.success(newColumnKey)
                }

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }
            })
    }

}
