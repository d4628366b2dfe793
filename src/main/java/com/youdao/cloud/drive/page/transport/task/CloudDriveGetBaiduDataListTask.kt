/*
 * Fetches one page of a Baidu cloud folder listing through the repository, cast to
 * CloudDriveSource. The sort order comes from cloudListSortType. The request runs on the RxJava IO
 * scheduler and the result is delivered on the Android main thread. The parent-folder values
 * passed in are never sent to the server. They are returned unchanged with the page in
 * onGetDataSuccess, so the caller knows which folder and depth the results belong to.
 */
package com.youdao.cloud.drive.page.transport.task

import androidx.lifecycle.MutableLiveData

import com.youdao.cloud.drive.base.CloudDriveTransportBaseTask
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult
import com.youdao.cloud.drive.net.source.CloudDriveSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveGetBaiduDataListTask : CloudDriveTransportBaseTask() {
    /**
     * Replaced on every call, so it refers only to the latest page request.
     */
    var getBaiduDataListDisposable: Disposable? = null
    /**
     * The sort preference is read each time a request is built. Only the values sort_by_date and
     * sort_by_name are recognised.
     */
    private val cloudListSortType: MutableLiveData<String> = MutableLiveData<String>()

    fun getBaiduDataList(
        userid: String,
        parentPath: String,
        page: Int,
        pageSize: Int,
        deep: Int? = 0,
        parentFolderFsId: Long? = null,
        parentFolderName: String? = "",
        parentFolderPath: String? = "",
        parentFolderParentFsId: Long? = null,
        callback: GetBaiduDataListCallback
    ) {
        // The default sort of timeDecrease also covers a null value or an unknown string.
        var sort = "timeDecrease"
        when (cloudListSortType.value) {
            "sort_by_date" -> {
                sort = "timeDecrease"
            }
            "sort_by_name" -> {
                // For example, if the value is sort_by_name, the request is sent with sort set to
                // alphabeticDecrease.
                sort = "alphabeticDecrease"
            }
        }
        (cloudDriveRepository as CloudDriveSource).getBaiduCloudList(
            userid, parentPath, page, pageSize, sort
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<BaiduCloudListResult.BaiduCloudListData>() {
                override fun onSubscribe(d: Disposable) {
                    getBaiduDataListDisposable = d
                    mark(d)
                }

                override fun whenError(error: NetworkException?) {
                    callback.onGetDataError(error)
                }

                // The listing can be null. The echoed parent values are those passed to this call,
                // not values read from the response.
                override fun whenSuccess(dataList: BaiduCloudListResult.BaiduCloudListData?) {
                    callback.onGetDataSuccess(
                        deep,
                        parentFolderFsId,
                        parentFolderName,
                        parentFolderPath,
                        parentFolderParentFsId,
                        dataList
                    )
                }
            })
    }

    interface GetBaiduDataListCallback {
        fun onGetDataError(error: NetworkException?)
        /**
         * The default values here mirror those of getBaiduDataList. Because the task always passes
         * all arguments, those defaults apply only to other callers.
         */
        fun onGetDataSuccess(
            deep: Int? = 0,
            parentFolderFsId: Long? = null,
            parentFolderName: String? = "",
            parentFolderPath: String? = "",
            parentFolderParentFsId: Long? = null,
            dataList: BaiduCloudListResult.BaiduCloudListData?,
        )
    }
}
