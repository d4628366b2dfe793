/*
 * Runs cloud-drive searches, a delete and a Baidu download-URL lookup with RxJava, and publishes
 * each outcome as loading, then success or error, on a MutableLiveData. Each method sets loading
 * synchronously, subscribes on the IO scheduler and observes on the Android main thread. This is
 * needed because LiveData.value may only be assigned on the main thread, so every method must also
 * be called from it. Searches send their results to a "root" LiveData or a "current folder"
 * LiveData, chosen before the request starts. Each subscription is handed to mark(d), and its
 * Disposable is also kept in a shared field.
 */
package com.youdao.cloud.drive.viewmodel

import androidx.lifecycle.MutableLiveData
import com.youdao.cloud.drive.CloudDriveApp
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.core.exception.NetworkException
import com.youdao.cloud.drive.net.core.observer.CloudDriveSingleObserver
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult
import com.youdao.cloud.drive.net.entity.baidu.BaiduDownloadUrlResult
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CloudDriveSearchViewModel : CloudDriveBaseViewModel() {
    /**
     * Results of a root-level search, which is a search whose columnKey is "defaultColumnKey";
     * searchCurrentCloudListResult gets the results of any other folder.
     */
    val searchCloudListResult = MutableLiveData<CloudDriveBaseResource<CloudListResult.CloudListData>>()
    val searchCurrentCloudListResult = MutableLiveData<CloudDriveBaseResource<CloudListResult.CloudListData>>()
    /**
     * These are the Baidu counterparts, where the root case is dir == "/".
     */
    val searchBaiduCloudListResult = MutableLiveData<CloudDriveBaseResource<BaiduCloudListResult.BaiduCloudListData>>()
    val searchBaiduCurrentCloudListResult = MutableLiveData<CloudDriveBaseResource<BaiduCloudListResult.BaiduCloudListData>>()
    val searchDeleteResult = MutableLiveData<CloudDriveBaseResource<String>>()
    val clearYouDaoSearch = MutableLiveData<Boolean>()
    val clearBaiduSearch = MutableLiveData<Boolean>()
    val hideYouDaoSearchLoading = MutableLiveData<Boolean>()
    val hideBaiduSearchLoading = MutableLiveData<Boolean>()
    val youDaoSearchQuitEditStatus = MutableLiveData<Boolean>()
    val baiduSearchQuitEditStatus = MutableLiveData<Boolean>()
    /**
     * Only the latest subscription is kept here. searchCloudList, deleteSearchCloudList and
     * searchBaiduCloudList all overwrite it, so an earlier request's Disposable is lost once a
     * later one starts.
     */
    var searchViewModelDisposable: Disposable? = null
    var baiduUrlDisposable: Disposable? = null
    val baiduUrlResult = MutableLiveData<CloudDriveBaseResource<BaiduDownloadUrlResult.BaiduDownloadUrlData>>()

    companion object{
        // If a searchCloudList or deleteSearchCloudList error has this code, the "500" variant of
        // the service-error message is shown.
        const val YOU_DAO_ERROR_CODE_REQUEST_FAILURE = 500
        // If a Baidu search error has this code, a "requested too often, try later" message is
        // shown instead of the generic one.
        const val BAIDU_ERROR_CODE_FREQUENT_REQUEST = 31034
    }
    fun searchCloudList(userid: String, query: String, columnKey:String){

        // This flag is captured once, so the loading, success and error states of one call always
        // go to the same LiveData.
        val isSearchRoot = columnKey == "defaultColumnKey"
        if (isSearchRoot){
            searchCloudListResult.value = CloudDriveBaseResource.loading()
        }else{
            searchCurrentCloudListResult.value = CloudDriveBaseResource.loading()
        }
       // "sort_by_name" maps to "alphabeticDecrease"; "sort_by_date" and every other value,
       // including unknown ones, map to "timeDecrease".
       val order = when(CloudDriveApp.getInstance().sortType){
            "sort_by_name" -> {
                "alphabeticDecrease"
            }
            "sort_by_date" -> {
                "timeDecrease"
            }
            else -> {
                "timeDecrease"
            }
        }
        cloudDriveRepository.searchCloudList(userid,query,columnKey,order).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<CloudListResult.CloudListData>(){
                override fun whenSuccess(t: CloudListResult.CloudListData?) {
                    // A null payload sets no new value, so the LiveData stays in the loading
                    // state.
                    t?.let {
                        // The query is stamped on the result so observers can tell which query
                        // produced it.
                        it.queryKey = query
                        if (isSearchRoot) {
                            searchCloudListResult.value = CloudDriveBaseResource.success(it)
                        } else {
                            searchCurrentCloudListResult.value = CloudDriveBaseResource.success(it)
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    searchViewModelDisposable = d
                    mark(d)

                }

                override fun whenError(error: NetworkException?) {
                    // A null error or any other code falls back to the generic message. For
                    // example, code 500 gives the "(500)" text and code 404 gives the plain text.
                    val errorMessage = if (error?.errorCode == YOU_DAO_ERROR_CODE_REQUEST_FAILURE){
                        "服务异常（500）"
                    }else{
                        "服务异常"
                    }
                    if (isSearchRoot){
                        searchCloudListResult.value  = CloudDriveBaseResource.error(errorMessage)
                    }else{
                        searchCurrentCloudListResult.value  = CloudDriveBaseResource.error(errorMessage)
                    }
                }
            })
    }

    /**
     * The download-URL lookup has its own LiveData and Disposable, so it does not replace a
     * running search's stored subscription.
     */
    fun getBaiduDownloadUrl(userid: String, fsId:Long){
        baiduUrlResult.value = CloudDriveBaseResource.loading()
        cloudDriveRepository.getBaiduDownloadUrl(userid, fsId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<BaiduDownloadUrlResult.BaiduDownloadUrlData>(){
                override fun whenSuccess(t: BaiduDownloadUrlResult.BaiduDownloadUrlData?) {
                    // As in the searches, a null payload leaves baiduUrlResult in the loading
                    // state.
                    t?.let {
                        baiduUrlResult.value = CloudDriveBaseResource.success(it)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    baiduUrlDisposable = d
                    mark(d)

                }

                override fun whenError(error: NetworkException?) {
                    // The exception's own message is passed through without a fallback, so the
                    // error text is null when error or its message is null.
                    baiduUrlResult.value = CloudDriveBaseResource.error(error?.message)
                }
            })
    }
    /**
     * The column and article key lists are passed to the repository as single strings.
     */
    fun deleteSearchCloudList(userid: String, currentColumnKey: String,  columnKeyList: String, articleKeyList: String){
        searchDeleteResult.value = CloudDriveBaseResource.loading()
        cloudDriveRepository.deleteCloudList(userid, currentColumnKey, columnKeyList, articleKeyList).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<String>(){
                override fun whenSuccess(t: String?) {
                    // A null response still counts as success and is replaced with a fixed
                    // "deleted successfully" text.
                    searchDeleteResult.value = CloudDriveBaseResource.success(t?:"删除成功")
                }

                override fun onSubscribe(d: Disposable) {
                    searchViewModelDisposable = d
                    mark(d)

                }

                override fun whenError(error: NetworkException?) {
                    val errorMessage =if (error?.errorCode == YOU_DAO_ERROR_CODE_REQUEST_FAILURE){
                        "服务异常（500）"
                    }else{
                        "服务异常"
                    }
                    // This uses the same 500-versus-generic mapping as searchCloudList.
                    searchDeleteResult.value = CloudDriveBaseResource.error(errorMessage)
                }
            })

    }

    fun searchBaiduCloudList(userid: String, query: String, dir: String){
        // Only the exact path "/" counts as root; any other dir, including an empty one, goes to
        // the current-folder LiveData.
        val isSearchRoot = dir == "/"
        if (isSearchRoot){
            searchBaiduCloudListResult.value = CloudDriveBaseResource.loading()
        }else{
            searchBaiduCurrentCloudListResult.value = CloudDriveBaseResource.loading()
        }
        // The sort type is read, but the Baidu search request is sent without a sort order
        when(CloudDriveApp.getInstance().sortType){
            "sort_by_name" -> Unit
            "sort_by_date" -> Unit
            else -> Unit
        }
        cloudDriveRepository.searchBaiduCloudList(userid,query, dir).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CloudDriveSingleObserver<BaiduCloudListResult.BaiduCloudListData>(){
                override fun whenSuccess(t: BaiduCloudListResult.BaiduCloudListData?) {
                    t?.let {
                        it.queryKey = query
                        if (isSearchRoot) {
                            searchBaiduCloudListResult.value = CloudDriveBaseResource.success(it)
                        } else {
                            searchBaiduCurrentCloudListResult.value = CloudDriveBaseResource.success(it)
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    searchViewModelDisposable = d
                    mark(d)

                }

                override fun whenError(error: NetworkException?) {
                    // Here the special code is the Baidu one, not
                    // YOU_DAO_ERROR_CODE_REQUEST_FAILURE, so a 500 from this request gets the
                    // generic message.
                    val errorMessage = if (error?.errorCode == BAIDU_ERROR_CODE_FREQUENT_REQUEST){
                        "请求频繁，请稍后重试"
                    }else{
                        "服务异常"
                    }
                    if (isSearchRoot){
                        searchBaiduCloudListResult.value  = CloudDriveBaseResource.error(errorMessage)
                    }else{
                        searchBaiduCurrentCloudListResult.value  = CloudDriveBaseResource.error(errorMessage)
                    }
                }
            })
    }
}
