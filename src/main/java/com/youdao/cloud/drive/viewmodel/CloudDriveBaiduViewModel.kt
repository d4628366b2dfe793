/*
 * Fetches Baidu cloud file lists, category lists and download links through the repository cast to
 * CloudDriveSource, running each request on the IO scheduler and handling its result on the main
 * thread. Each request publishes a loading, success or error resource into its own LiveData for
 * the UI to observe. Each subscription is stored in one of two Disposable fields and also passed
 * to mark. The companion holds the error codes that the file list request turns into messages.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData
import com.youdao.cloud.drive.CloudDriveApp
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudCategoryListResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduDownloadUrlResult
import com.youdao.cloud.drive.net.source.CloudDriveSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveBaiduViewModel : CloudDriveBaseViewModel() {

    /**
     * Both the file list and category list requests assign this, so it holds whichever of them
     * subscribed most recently.
     */
    var baiduModelDisposable: Disposable? = null

    /**
     * Subscription of the most recent download link request, replaced on each call.
     */
    var baiduUrlDisposable: Disposable? = null

    // 百度网盘列表结果
    val baiduCloudListResult = MutableLiveData<CloudDriveBaseResource<BaiduCloudListResult.BaiduCloudListData>>()

    // 百度网盘下载地址
    val baiduUrlResult = MutableLiveData<CloudDriveBaseResource<BaiduDownloadUrlResult.BaiduDownloadUrlData>>()

    // 百度网盘分类列表
    val baiduCloudCategoryListResult = MutableLiveData<CloudDriveBaseResource<BaiduCloudCategoryListResult.BaiduCloudCategoryListData>>()

    /**
     * @param userid         用户id
     * @param parentPath     父路径
     * @param start          分页起始位置
     * @param limit          分页大小
     * @param lastFileIsDir  上一页最后一个文件是否为文件夹
     * @param isShowLoading  是否显示加载状态
     */
    fun getBaiduCloudList(userid: String, parentPath: String, start: Int, limit: Int, lastFileIsDir: String?,isShowLoading:Boolean) {
        // 按名称排序时用名称倒序，其余情况按时间倒序
        val sortOrder = if (CloudDriveApp.getInstance().sortType == "sort_by_name") "alphabeticDecrease" else "timeDecrease"
        // Loading is published only when asked for, so a request can run without first resetting
        // observers to a loading state.
        if(isShowLoading){
            baiduCloudListResult.setValue(CloudDriveBaseResource.loading())
        }
        (cloudDriveRepository as CloudDriveSource).getBaiduCloudList(userid, parentPath, start, limit, sortOrder, lastFileIsDir.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CloudDriveSingleObserver<BaiduCloudListResult.BaiduCloudListData?>() {
                    override fun whenSuccess(data: BaiduCloudListResult.BaiduCloudListData?) {
                        // A null payload publishes nothing, so observers keep the previous state,
                        // which may still be loading.
                        data?.let { baiduCloudListResult.setValue(CloudDriveBaseResource.success(data)) }
                    }

                    override fun whenError(e: NetworkException?) {
                        // Default for a null exception or an unmapped code. For example, code
                        // 31034 becomes the frequent-request message. The two token codes yield
                        // the constant keys rather than display text, which observers can compare
                        // against those constants.
                        var errorMessage = "服务异常"
                        when (e?.errorCode) {
                            BAIDU_ERROR_CODE_REQUEST_FAILURE -> errorMessage = "服务异常（1）"
                            BAIDU_TOKEN_EXPIRED_BY_SERVER_CODE -> errorMessage = BAIDU_TOKEN_EXPIRED_BY_SERVER
                            BAIDU_TOKEN_EXPIRED_CODE -> errorMessage = BAIDU_TOKEN_EXPIRED
                            BAIDU_ERROR_CODE_FREQUENT_REQUEST -> errorMessage = "请求频繁，请稍后重试"
                        }
                        // The raw error code is sent along with the message and is null when e is
                        // null.
                        baiduCloudListResult.setValue(CloudDriveBaseResource.error(errorMessage, null, e?.errorCode))
                    }

                    // The subscription is stored as soon as it starts, so it can be disposed while
                    // the request is still in flight.
                    override fun onSubscribe(d: Disposable) {
                        baiduModelDisposable = d
                        mark(d)
                    }
                })
    }

    /**
     * 获取百度云下载地址
     *
     * @param userid  用户id
     * @param fsId    百度云文件fsId
     */
    fun getBaiduDownloadUrl(userid: String, fsId: Long) {
        // Unlike the file list, this request always publishes loading first.
        baiduUrlResult.setValue(CloudDriveBaseResource.loading())
        (cloudDriveRepository as CloudDriveSource).getBaiduDownloadUrl(userid, fsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CloudDriveSingleObserver<BaiduDownloadUrlResult.BaiduDownloadUrlData?>() {
                    override fun whenSuccess(data: BaiduDownloadUrlResult.BaiduDownloadUrlData?) {
                        data?.let { baiduUrlResult.setValue(CloudDriveBaseResource.success(data)) }
                    }

                    override fun whenError(e: NetworkException?) {
                        // Only the exception message is passed on; no code mapping applies here.
                        baiduUrlResult.setValue(CloudDriveBaseResource.error(e?.message))
                    }

                    override fun onSubscribe(d: Disposable) {
                        baiduUrlDisposable = d
                        mark(d)
                    }
                })
    }

    /**
     * Null order and desc become empty strings before they reach the repository. Results flow into
     * baiduCloudCategoryListResult with the same loading, success and error pattern as the
     * download link.
     */
    fun getBaiduCloudCategoryList(userid: String, parentPath: String, page: Int, pageSize: Int, order: String?, desc: String?,
                                  recursion: Int) {
        baiduCloudCategoryListResult.setValue(CloudDriveBaseResource.loading())
        (cloudDriveRepository as CloudDriveSource).getBaiduCloudCategoryList(userid, parentPath, page, pageSize, order.orEmpty(), desc.orEmpty(), recursion).
        subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CloudDriveSingleObserver<BaiduCloudCategoryListResult.BaiduCloudCategoryListData?>() {
                    override fun whenError(e: NetworkException?) {
                        baiduCloudCategoryListResult.setValue(CloudDriveBaseResource.error(e?.message))
                    }

                    override fun onSubscribe(d: Disposable) {
                        // This overwrites the field the file list also uses, so after this call it
                        // refers to the category request.
                        baiduModelDisposable = d
                        mark(d)
                    }

                    override fun whenSuccess(data: BaiduCloudCategoryListResult.BaiduCloudCategoryListData?) {
                        // A null payload publishes nothing, leaving the loading state in place.
                        data?.let { baiduCloudCategoryListResult.setValue(CloudDriveBaseResource.success(data)) }
                    }

                })
    }

    /**
     * These are the codes matched in getBaiduCloudList's error branch; the two string constants
     * are the messages used for the two token codes.
     */
    companion object {
        // 错误码，服务端token过期
        const val BAIDU_TOKEN_EXPIRED_BY_SERVER_CODE = -100

        // 错误码，token过期
        const val BAIDU_TOKEN_EXPIRED_CODE = -6

        // token过期
        const val BAIDU_TOKEN_EXPIRED = "baidu_token_expired"

        // 服务端token过期
        const val BAIDU_TOKEN_EXPIRED_BY_SERVER = "baidu_token_expired_by_server"

        // 服务异常
        const val BAIDU_ERROR_CODE_REQUEST_FAILURE = 1

        // 请求频繁
        const val BAIDU_ERROR_CODE_FREQUENT_REQUEST = 31034

    }
}
