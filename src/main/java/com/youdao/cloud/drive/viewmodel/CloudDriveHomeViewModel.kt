/*
 * Drives the cloud drive home screen. Each public method sets a value on its own MutableLiveData,
 * starts a cloudDriveRepository request, and turns the outcome into a CloudDriveBaseResource
 * success or error. Every request runs on the RxJava io scheduler and is observed on the Android
 * main thread, so the callbacks can assign LiveData.value directly. Each subscription's Disposable
 * goes to mark. The list, delete and two Baidu calls also overwrite homeViewModelDisposable, so
 * that field refers only to the most recent of those requests. The screen watches one LiveData per
 * operation, and the methods do not depend on each other or on call order.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData

import com.youdao.cloud.drive.CloudDriveApp
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.baidu.BaiduLoginOutResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduLoginStatusResult
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * cloudDriveRepository and mark come from CloudDriveBaseViewModel, and every method below relies
 * on both.
 */
class CloudDriveHomeViewModel : CloudDriveBaseViewModel() {

    /**
     * The two status strings are matched against BaiduLoginStatusData.status in checkBaiduLogin.
     * The code 500 is the only error code that getCloudList and deleteCloudList show in their
     * message.
     */
    companion object {
        /**
         * 百度登录状态.
         * 已登录
         */
        const val BAIDU_IS_LOGIN = "login"

        /**
         * 百度登录状态.
         * 未登录
         */
        const val BAIDU_NOT_LOGIN = "notLogin"

        /**
         * 有道云错误-服务异常
         */
        const val YOU_DAO_ERROR_CODE_REQUEST_FAILURE = 500
    }

    /** 首页观察者 */
    var homeViewModelDisposable: Disposable? = null

    /** 云课本列表返回结果 */
    val cloudListResult = MutableLiveData<CloudDriveBaseResource<CloudListResult.CloudListData>>()

    /** 云课本删除返回结果 */
    val deleteResult = MutableLiveData<CloudDriveBaseResource<String>>()

    /** 百度登录状态返回结果 */
    val baiduLoginStatusResult = MutableLiveData<CloudDriveBaseResource<Boolean>>()

    /** 退出百度登录返回结果 */
    val baiduLoginOutStatus = MutableLiveData<CloudDriveBaseResource<String>>()

    /** 创建文件夹 */
    val createFolderResult = MutableLiveData<CloudDriveBaseResource<CloudListResult.Column>>()

    /** 文件夹重命名 */
    val columnRenameResult = MutableLiveData<CloudDriveBaseResource<CloudListResult.Column>>()

    /** 课本重命名 */
    val articleRenameResult = MutableLiveData<CloudDriveBaseResource<CloudListResult.Article>>()

    /**
     * 获取首页列表
     * @param userid String 用户id
     * @param page Int 页码
     * @param pageSize Int 页容量
     * @param columnKey String key
     * @param isShowLoading Boolean 展示加载中动画
     */
    fun getCloudList(
        userid: String,
        page: Int,
        pageSize: Int,
        columnKey: String,
        isShowLoading: Boolean
    ) {
        // 记录上次的排好顺序
        val sort = when (CloudDriveApp.instance.sortType) {
            "sort_by_name" -> {
                "alphabeticDecrease"
            }
            else -> {
                "timeDecrease"
            }
        }
        // When isShowLoading is false, no loading value is emitted, and cloudListResult keeps its
        // previous value until the request finishes.
        if (isShowLoading) {
            cloudListResult.value = CloudDriveBaseResource.loading()
        }
        // sort is sent to the repository. A sortType of "sort_by_name" sends "alphabeticDecrease",
        // and any other sortType sends "timeDecrease".
        cloudDriveRepository.getCloudList(
            userid,
            page,
            pageSize,
            sort,
            columnKey
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudListResult.CloudListData>() {

                override fun onSubscribe(d: Disposable) {
                    // This replaces whatever disposable an earlier list, delete or Baidu request
                    // left in the field; that earlier request is not disposed here.
                    homeViewModelDisposable = d
                    mark(d)
                }

                // A null body posts nothing. After a loading value, cloudListResult then stays in
                // the loading state.
                override fun whenSuccess(t: CloudListResult.CloudListData?) {
                    t?.let {
                        cloudListResult.value = CloudDriveBaseResource.success(it)
                    }
                }

                override fun whenError(error: NetworkException?) {

                    // The message defaults to "服务异常" for every error, including a null exception.
                    // For example, errorCode 500 becomes "服务异常（500）", while 404 or a null error
                    // keeps "服务异常".
                    var msg = "服务异常"

                    error?.let {
                        if (it.errorCode == YOU_DAO_ERROR_CODE_REQUEST_FAILURE){
                            msg = "服务异常（500）"
                        }
                    }

                    cloudListResult.value = CloudDriveBaseResource.error(msg)
                }
            })
    }

    /**
     * 删除云课本列表
     * @param userid String 用户id
     * @param currentColumnKey String 当前栏目key
     * @param columnKeyList String 列表型info，要删除的栏目列表
     * @param articleKeyList String 列表型info，要删除的文件列表
     */
    fun deleteCloudList(
        userid: String,
        currentColumnKey: String,
        columnKeyList: String,
        articleKeyList: String
    ) {

        // Unlike getCloudList, delete always emits loading before the request starts.
        deleteResult.value = CloudDriveBaseResource.loading()

        // The column and article key lists are passed as single strings, exactly as received,
        // alongside the column currently shown.
        cloudDriveRepository.deleteCloudList(
            userid,
            currentColumnKey,
            columnKeyList,
            articleKeyList
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<String>() {

                override fun onSubscribe(d: Disposable) {
                    // As in getCloudList, this overwrites homeViewModelDisposable with the delete
                    // subscription.
                    homeViewModelDisposable = d
                    mark(d)
                }

                override fun whenSuccess(t: String?) {
                    // A null body still counts as success, with "删除成功" as the payload, so
                    // observers always leave the loading state on success.
                    deleteResult.value = CloudDriveBaseResource.success(t ?: "删除成功")
                }

                // The error mapping is the same as getCloudList's: 500 adds the code to the
                // message, and any other error or a null error gives the plain text.
                override fun whenError(error: NetworkException?) {

                    var msg = "服务异常"

                    error?.let {
                        if (it.errorCode == YOU_DAO_ERROR_CODE_REQUEST_FAILURE){
                            msg = "服务异常（500）"
                        }
                    }

                    deleteResult.value = CloudDriveBaseResource.error(msg)
                }
            })
    }

    /**
     * 百度登录状态.
     * @param userid String 用户id
     * @param isShowLoading Boolean 展示加载中动画
     */
    fun checkBaiduLogin(userid: String, isShowLoading: Boolean) {
        // As in getCloudList, loading is emitted only on request, so a silent check leaves the
        // last known status visible.
        if (isShowLoading) {
            baiduLoginStatusResult.value = CloudDriveBaseResource.loading()
        }
        cloudDriveRepository.checkBaiduLogin(userid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<BaiduLoginStatusResult.BaiduLoginStatusData>() {

                override fun onSubscribe(d: Disposable) {
                    homeViewModelDisposable = d
                    mark(d)
                }

                override fun whenSuccess(t: BaiduLoginStatusResult.BaiduLoginStatusData?) {
                    t?.let {
                        // Only the two known status strings post a value. Any other status, or a
                        // null body, leaves baiduLoginStatusResult unchanged, and it stays in
                        // loading if loading was emitted.
                        when (it.status) {
                            BAIDU_IS_LOGIN -> {
                                baiduLoginStatusResult.value = CloudDriveBaseResource.success(true)
                            }
                            BAIDU_NOT_LOGIN -> {
                                baiduLoginStatusResult.value = CloudDriveBaseResource.success(false)
                            }
                        }
                    }
                }

                // The exception message is forwarded as is; it is null when the error itself is
                // null.
                override fun whenError(error: NetworkException?) {
                    baiduLoginStatusResult.value =
                        CloudDriveBaseResource.error(error?.message)
                }
            })
    }

    /**
     * 退出百度登录.
     * @param userid String 用户id
     */
    fun loginOutBaidu(userid: String) {
        // Logout always emits loading before the request.
        baiduLoginOutStatus.value = CloudDriveBaseResource.loading()
        cloudDriveRepository.loginOutBaidu(userid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<BaiduLoginOutResult.BaiduLoginOutData>() {

                override fun onSubscribe(d: Disposable) {
                    homeViewModelDisposable = d
                    mark(d)
                }

                override fun whenSuccess(t: BaiduLoginOutResult.BaiduLoginOutData?) {
                    t?.let {
                        // The raw status string of the logout response is posted, not a Boolean. A
                        // null body posts nothing.
                        baiduLoginOutStatus.value = CloudDriveBaseResource.success(it.status)
                    }
                }

                override fun whenError(error: NetworkException?) {
                    baiduLoginOutStatus.value =
                        CloudDriveBaseResource.error(error?.message)
                }
            })
    }

    /**
     * 创建文件夹
     */
    fun createFolder(userid: String, title: String, parentColumnKey: String?) {
        // The create, rename and article rename methods below always emit loading first.
        createFolderResult.value = CloudDriveBaseResource.loading()
        // A null parentColumnKey is sent through orEmpty as an empty string.
        cloudDriveRepository.createFolder(userid, title, parentColumnKey.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudListResult.Column>() {

                override fun onSubscribe(d: Disposable) {
                    // Only mark receives this disposable. homeViewModelDisposable keeps pointing
                    // at the last list, delete or Baidu request.
                    mark(d)
                }

                // Unlike getCloudList, a null body becomes error("error"), so observers always
                // leave the loading state.
                override fun whenSuccess(t: CloudListResult.Column?) {
                    t?.let {
                        createFolderResult.value = CloudDriveBaseResource.success(it)
                    } ?: run {
                        createFolderResult.value = CloudDriveBaseResource.error("error")
                    }

                }

                // Only the exception message is kept; the error code is dropped here.
                override fun whenError(error: NetworkException?) {
                    createFolderResult.value =
                        CloudDriveBaseResource.error(error?.message)
                }
            })
    }

    /**
     * 文件夹重命名
     * @param columnKey String key
     * @param title String 标题
     */
    fun columnRename(columnKey: String, title: String) {
        columnRenameResult.value = CloudDriveBaseResource.loading()
        // The user id comes from CloudDriveBridge, not from a parameter as in getCloudList and
        // createFolder.
        cloudDriveRepository.columnRename(CloudDriveBridge.bridge().userId, columnKey, title)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudListResult.Column>() {

                // As with createFolder, the subscription is only marked and not stored in
                // homeViewModelDisposable.
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                // A null body is reported as error("error"), the same as createFolder.
                override fun whenSuccess(t: CloudListResult.Column?) {
                    t?.let {
                        columnRenameResult.value = CloudDriveBaseResource.success(it)
                    } ?: run {
                        columnRenameResult.value = CloudDriveBaseResource.error("error")
                    }

                }

                override fun whenError(error: NetworkException?) {
                    columnRenameResult.value =
                        CloudDriveBaseResource.error(error?.message)
                }
            })
    }

    /**
     * 课本重命名
     * @param columnKey String? 当前栏目key
     * @param articleKey String Key
     * @param title String Final name
     */
    fun articleRename(columnKey: String?, articleKey: String, title: String) {
        articleRenameResult.value = CloudDriveBaseResource.loading()
        // The user id also comes from CloudDriveBridge, and a null columnKey is sent as an empty
        // string through orEmpty.
        cloudDriveRepository.articleRename(
            CloudDriveBridge.bridge().userId,
            columnKey.orEmpty(),
            articleKey,
            title
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudListResult.Article>() {

                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                // A null body is reported as error("error"), so observers never stay in loading
                // after success.
                override fun whenSuccess(t: CloudListResult.Article?) {
                    t?.let {
                        articleRenameResult.value = CloudDriveBaseResource.success(it)
                    } ?: run {
                        articleRenameResult.value = CloudDriveBaseResource.error("error")
                    }
                }

                // Only this method forwards error?.errorCode along with the message, so its
                // observers can tell failures apart by code.
                override fun whenError(error: NetworkException?) {
                    articleRenameResult.value =
                        CloudDriveBaseResource.error(error?.message, errorCode = error?.errorCode)
                }
            })
    }
}
