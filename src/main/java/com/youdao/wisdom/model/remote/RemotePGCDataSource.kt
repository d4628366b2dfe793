/*
 * Fetches PGC content (banners, tabs, article pages and collected items) and sends article
 * interaction updates. Each method gets PGCService from NetworkManager.instance and returns its
 * Single. No state or caching lives here; PGCDataRepository reaches it through a lazy property.
 */
package com.youdao.wisdom.model.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.wisdom.bean.PGCArticlesDataResult
import com.youdao.wisdom.bean.PGCBannerDataResult
import com.youdao.wisdom.bean.PGCTabDataResult
import com.youdao.wisdom.model.PGCDataResource
import com.youdao.wisdom.services.PGCService
import io.reactivex.Single

object RemotePGCDataSource : PGCDataResource {

    override fun getBannerData(yid: String): Single<PGCBannerDataResult> {
        return NetworkManager.instance.getApi(PGCService::class.java).getBannerData(yid)
    }

    override fun getTabInfoData(yid: String): Single<PGCTabDataResult> {
        return NetworkManager.instance.getApi(PGCService::class.java).getTabInfoData(yid)
    }

    /**
     * pageNum is forwarded as given, and mainCode and subCode may be null; no page arithmetic or
     * code checks happen here.
     */
    override fun getArticleData(
        yid: String, pageNum: Int, mainCode: String?, subCode: String?
    ): Single<PGCArticlesDataResult> {
        return NetworkManager.instance.getApi(PGCService::class.java)
            .getArticleData(yid, pageNum, mainCode, subCode)
    }

    override fun getCollectsData(
        yid: String, interactType: String, pageNum: Int
    ): Single<PGCArticlesDataResult> {
        return NetworkManager.instance.getApi(PGCService::class.java)
            .getCollectsData(yid, interactType, pageNum)
    }

    /**
     * The reply is typed as a bare String, so any parsing is up to the subscriber.
     */
    override fun updateArticleData(
        yid: String, articleId: Int, interactType: String, interactMode: String
    ): Single<String> {
        return NetworkManager.instance.getApi(PGCService::class.java)
            .updateArticleData(yid, articleId, interactType, interactMode)
    }

}
