/*
 * Fetches PGC banners, tabs, article pages and collected articles from the repository as RxJava
 * Singles and turns each outcome into a Resource on its own MutableLiveData. Every request does
 * its work on the io scheduler and delivers on the main thread, and its Disposable is passed to
 * the base class's mark when the subscription starts. A first-page method and its "More" variant
 * make the same repository call but publish to separate LiveData, so the screen can tell a reload
 * from an appended page. A null payload and a failed request both become an error Resource with an
 * empty message. The companion articleInteract needs no ViewModel instance and reports only a
 * boolean to an optional callback.
 */
package com.youdao.wisdom.viewmodel

import androidx.lifecycle.MutableLiveData
import com.youdao.baseapp.AppContext
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.BaseViewModel
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.Injection
import com.youdao.wisdom.bean.PGCArticlesData
import com.youdao.wisdom.bean.PGCArticlesDataResult
import com.youdao.wisdom.bean.PGCBannerDataResult
import com.youdao.wisdom.bean.PGCBannerItem
import com.youdao.wisdom.bean.PGCTabDataResult
import com.youdao.wisdom.bean.PGCTabInfoData
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Describe: 通过仓库请求 PGC 数据，处理后以 LiveData 反馈给界面
 */
class PGCViewModel : BaseViewModel() {
    private val TAG = "PGCViewModel"

    /**
     * Each LiveData is created lazily on first access. Its value setter must run on the main
     * thread, which is why every chain below calls observeOn(AndroidSchedulers.mainThread()).
     */
    val bannerData by lazy { MutableLiveData<Resource<List<PGCBannerItem>>>() }
    val tabInfoResult by lazy { MutableLiveData<Resource<List<PGCTabInfoData>>>() }
    val articleInfoResult by lazy { MutableLiveData<Resource<List<PGCArticlesData>?>>() }
    val articleInfoResultMore by lazy { MutableLiveData<Resource<List<PGCArticlesData>?>>() }
    val collectData by lazy { MutableLiveData<Resource<List<PGCArticlesData>>>() }
    val collectDataMore by lazy { MutableLiveData<Resource<List<PGCArticlesData>>>() }

    fun getBannerData_2() {
        // The current user's yid is read when the call is made, not when the ViewModel is built,
        // so a user switch between calls changes the request.
        Injection.providePGCRepository().getBannerData(AppContext.user().yid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<PGCBannerDataResult> {
            override fun onSubscribe(d: Disposable) {
                mark(d)
            }

            override fun onSuccess(result: PGCBannerDataResult) {
                val bannerItems = result.data
                // An empty banner list is not null, so it becomes a success carrying an empty
                // list, not an error.
                if (bannerItems == null) {
                    bannerData.value = Resource.error("")
                } else {
                    // Only each wrapper's inner data is kept. For example, three wrappers give a
                    // list of three PGCBannerItem, in the same order.
                    val list = bannerItems.map { it.data }
                    bannerData.value = Resource.success(list)
                }
            }

            override fun onError(e: Throwable) {
                bannerData.value = Resource.error("")
                // The exception text goes only to the debug log. Observers get the same empty
                // error message as for a null payload.
                YdLog.d(TAG, "requestBannerData ${e.message}")
            }

        })
    }

    fun getTabInfoData() {
        Injection.providePGCRepository().getTabInfoData(AppContext.user().yid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<PGCTabDataResult> {
                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                    }

                    override fun onSuccess(result: PGCTabDataResult) {
                        val tabData = result.data
                        // Tab observers can only tell failure from success by status, since both
                        // error paths carry the same empty message.
                        if (tabData == null) {
                            tabInfoResult.value = Resource.error("")
                        } else {
                            tabInfoResult.value = Resource.success(tabData)
                        }
                    }

                    override fun onError(e: Throwable) {
                        tabInfoResult.value = Resource.error("")
                        YdLog.d(TAG, "getTabInfo ${e.message}")
                    }
                })
    }

    /**
     * pageNum, mainCode and subCode are forwarded unchanged, and null codes are passed through as
     * null. Results go to articleInfoResult, kept apart from the paging stream below.
     */
    fun getArticleData(pageNum: Int, mainCode: String?, subCode: String?) {
        Injection.providePGCRepository().getArticleData(AppContext.user().yid, pageNum, mainCode, subCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<PGCArticlesDataResult> {
                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                    }

                    override fun onSuccess(result: PGCArticlesDataResult) {
                        val articleData = result.data
                        if (articleData == null) {
                            articleInfoResult.value = Resource.error("")
                        } else {
                            articleInfoResult.value = Resource.success(articleData)
                        }
                    }

                    override fun onError(e: Throwable) {
                        articleInfoResult.value = Resource.error("")
                        YdLog.d(TAG, "getArticleData ${e.message}")
                    }
                })
    }

    /**
     * This makes the same request as getArticleData but publishes to articleInfoResultMore. A
     * reload and a load-more can therefore both be in flight without overwriting each other's
     * LiveData.
     */
    fun getArticleDataMore(pageNum: Int, mainCode: String?, subCode: String?) {
        Injection.providePGCRepository().getArticleData(AppContext.user().yid, pageNum, mainCode, subCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<PGCArticlesDataResult> {
                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                    }

                    override fun onSuccess(result: PGCArticlesDataResult) {
                        val articleData = result.data
                        if (articleData == null) {
                            articleInfoResultMore.value = Resource.error("")
                        } else {
                            articleInfoResultMore.value = Resource.success(articleData)
                        }
                    }

                    override fun onError(e: Throwable) {
                        articleInfoResultMore.value = Resource.error("")
                        // This logs under the same label as getArticleData, so the log alone does
                        // not show which stream failed.
                        YdLog.d(TAG, "getArticleData ${e.message}")
                    }
                })
    }

    /**
     * Unlike the article methods, the yid is taken from the caller rather than from
     * AppContext.user(), so any user's collection list can be requested.
     */
    fun getCollectsData(yid: String, interactType: String, pageNum: Int) {
        Injection.providePGCRepository().getCollectsData(yid, interactType, pageNum)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<PGCArticlesDataResult> {
                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                    }

                    // onError and onSuccess are declared in the reverse order here. A Single calls
                    // exactly one of them, so the order has no effect.
                    override fun onError(e: Throwable) {
                        collectData.value = Resource.error("")
                        YdLog.d(TAG, "requestCollect ${e.message}")
                    }

                    override fun onSuccess(result: PGCArticlesDataResult) {
                        val data = result.data
                        if (data == null) {
                            collectData.value = Resource.error("")
                        } else {
                            collectData.value = Resource.success(data)
                        }
                    }
                })
    }

    /**
     * This mirrors getCollectsData but writes to collectDataMore, the paging counterpart of
     * collectData.
     */
    fun getCollectsDataMore(yid: String, interactType: String, pageNum: Int) {
        Injection.providePGCRepository().getCollectsData(yid, interactType, pageNum)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<PGCArticlesDataResult> {
                    override fun onSubscribe(d: Disposable) {
                        mark(d)
                    }

                    override fun onError(e: Throwable) {
                        collectDataMore.value = Resource.error("")
                        YdLog.d(TAG, "requestCollect ${e.message}")
                    }

                    override fun onSuccess(result: PGCArticlesDataResult) {
                        val data = result.data
                        if (data == null) {
                            collectDataMore.value = Resource.error("")
                        } else {
                            collectDataMore.value = Resource.success(data)
                        }
                    }
                })
    }

    companion object {
        /**
         * This lives in the companion, so it can be called without a ViewModel and posts to no
         * LiveData. The outcome reaches the caller only through the optional callback, which is
         * invoked on the main thread.
         */
        fun articleInteract(articleId: Int, interactType: String, interactMode: String, callback: ((isSuccess: Boolean) -> Unit)? = null) {
            Injection.providePGCRepository().updateArticleData(AppContext.user().yid, articleId, interactType, interactMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<String> {
                        // The Disposable is not handed to mark or kept anywhere, so this request
                        // runs to completion whatever the caller's lifecycle does.
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onSuccess(result: String) {
                            // The response string is ignored, and any successful emission counts
                            // as true.
                            callback?.invoke(true)
                        }

                        override fun onError(e: Throwable) {
                            callback?.invoke(false)
                        }
                    })
        }
    }
}
