/*
 * Feeds the app-install screens: each public method posts a loading Resource to its own LiveData,
 * runs the matching repository Single on the io scheduler, and reports the outcome on the main
 * thread as a success or error Resource in that same LiveData. The four calls share only the
 * repository and write separate LiveData, so their order does not matter. Only the recommendation
 * list is reshaped, turning mixed JSON entries into typed beans.
 */
package com.youdao.wisdom.ydpen.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.youdao.luna.appbase.network.exception.NetworkException
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver
import com.youdao.wisdom.ydpen.bean.AppInfoData
import com.youdao.wisdom.ydpen.bean.TopicInfoData
import com.youdao.wisdom.ydpen.repository.YDPenInstallRepository
import com.youdao.wisdombase.base.GsonInstance
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class YDPenInstallViewModel : BaseViewModel(){

    private val repository = YDPenInstallRepository

    /**
     * Typed as Any because after conversion an entry may be AppInfoData, TopicInfoData or an
     * untouched JsonObject.
     */
    val mSuggestListLiveData = MutableLiveData<Resource<List<Any>>>()
    val mAllAppLiveData = MutableLiveData<Resource<List<AppInfoData>>>()
    val mAllInstalledAppLiveData = MutableLiveData<Resource<List<AppInfoData>>>()
    val mAppInstallLiveData = MutableLiveData<Resource<String>>()

    /**
     * 获取运营推荐列表
     */
    fun getSuggestList(yid: String, deviceSn: String) {
        // postValue lets this be called from any thread; the results below use value directly,
        // which works because observeOn delivers the callbacks on the main thread.
        mSuggestListLiveData.postValue(Resource.loading())
        // subscribeOn moves the network request onto the io scheduler, and observeOn returns the
        // callbacks to the main thread.
        repository.getSuggestList(yid, deviceSn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<List<JsonObject>>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: List<JsonObject>?) {
                    // A successful response with no data is reported as an error with an empty
                    // message, so observers see a failure rather than an empty list.
                    if (t == null) {
                        mSuggestListLiveData.value = Resource.error<List<Any>>("")
                    } else {
                        // Conversion keeps the list's order and length: each input object yields
                        // exactly one output element.
                        val suggestList = t.map {
                            // Objects with no type field skip conversion and fall through
                            // unchanged.
                            if (it.has("type")) {
                                // Matching is exact and case-sensitive: {"type":"APP"} becomes
                                // AppInfoData and {"type":"Topic"} becomes TopicInfoData, while
                                // {"type":"app"} or {"type":"Video"} stays a JsonObject.
                                if ("APP" == it["type"].asString) {
                                    return@map GsonInstance.gson.fromJson(
                                        it,
                                        AppInfoData::class.java
                                    )
                                } else if ("Topic" == it["type"].asString) {
                                    return@map GsonInstance.gson.fromJson(
                                        it,
                                        TopicInfoData::class.java
                                    )
                                }
                            }
                            // Unrecognised or untyped entries are returned as the raw JsonObject,
                            // so consumers of mSuggestListLiveData must handle that type as well.
                            it
                        }
                        mSuggestListLiveData.value = Resource.success<List<Any>>(suggestList)
                    }
                }

                // error can be null, and then the Resource carries a null message rather than the
                // empty string used for null data.
                override fun whenError(error: NetworkException?) {
                    mSuggestListLiveData.value = Resource.error<List<Any>>(error?.errorMsg)
                }
            })
    }

    /**
     * 获取应用列表
     */
    fun getAllAppList(yid: String, deviceSn: String) {
        mAllAppLiveData.postValue(Resource.loading())
        repository.getAllAppList(yid, deviceSn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<List<AppInfoData>>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                // Same null-to-error rule as the recommendation list; a non-null list, even an
                // empty one, counts as success.
                override fun whenSuccess(t: List<AppInfoData>?) {
                    if (t == null) {
                        mAllAppLiveData.value = Resource.error<List<AppInfoData>>("")
                    } else {
                        mAllAppLiveData.value = Resource.success(t)
                    }
                }

                override fun whenError(error: NetworkException?) {
                    mAllAppLiveData.value = Resource.error<List<AppInfoData>>(error?.errorMsg)
                }
            })
    }

    /**
     * 获取已安装应用列表
     */
    fun getInstalledList(yid: String, deviceSn: String){
        // Same flow as getAllAppList, but for the installed-list endpoint and its own LiveData.
        mAllInstalledAppLiveData.postValue(Resource.loading())
        repository.getInstalledList(yid, deviceSn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<List<AppInfoData>>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                override fun whenSuccess(t: List<AppInfoData>?) {
                    if (t == null) {
                        mAllInstalledAppLiveData.value = Resource.error<List<AppInfoData>>("")
                    } else {
                        mAllInstalledAppLiveData.value = Resource.success(t)
                    }
                }

                override fun whenError(error: NetworkException?) {
                    mAllInstalledAppLiveData.value = Resource.error<List<AppInfoData>>(error?.errorMsg)
                }
            })
    }
    /**
     * 安装应用
     */
    fun appInstall(yid: String, deviceSn: String, applyId:String){
        // applyId is sent to the repository as its appId argument.
        mAppInstallLiveData.postValue(Resource.loading())
        repository.appInstall(yid, deviceSn, applyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : YoudaoSingleObserver<String>() {
                override fun onSubscribe(d: Disposable) {
                    mark(d)
                }

                // Unlike the list getters there is no null check, so a null body is still posted
                // as success.
                override fun whenSuccess(t: String?) {
                    mAppInstallLiveData.value = Resource.success(t)
                }

                override fun whenError(error: NetworkException?) {
                    mAppInstallLiveData.value = Resource.error<String>(error?.errorMsg)
                }
            })
    }
}
