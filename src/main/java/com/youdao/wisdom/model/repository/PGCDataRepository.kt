/*
 * Repository object for PGC banners, tabs, articles and collections. It passes every call through
 * to RemotePGCDataSource and returns its Single as is, with no caching, paging state or merging.
 */
package com.youdao.wisdom.model.repository

import com.youdao.wisdom.bean.PGCArticlesDataResult
import com.youdao.wisdom.bean.PGCBannerDataResult
import com.youdao.wisdom.bean.PGCTabDataResult
import com.youdao.wisdom.model.PGCDataResource
import com.youdao.wisdom.model.remote.RemotePGCDataSource
import io.reactivex.Single

object PGCDataRepository : PGCDataResource {

    /**
     * The lazy delegate resolves the remote object on first read, synchronized by default, and
     * returns the same reference afterwards.
     */
    private val remotePGCDataResource by lazy { RemotePGCDataSource }

    override fun getBannerData(yid: String): Single<PGCBannerDataResult> {
        return remotePGCDataResource.getBannerData(yid)
    }

    override fun getTabInfoData(yid: String): Single<PGCTabDataResult> {
        return remotePGCDataResource.getTabInfoData(yid)
    }

    override fun getArticleData(
        yid: String,
        pageNum: Int,
        mainCode: String?,
        subCode: String?
    ): Single<PGCArticlesDataResult> {
        return remotePGCDataResource.getArticleData(yid, pageNum, mainCode, subCode)
    }

    override fun getCollectsData(
        yid: String,
        interactType: String,
        pageNum: Int
    ): Single<PGCArticlesDataResult> {
        return remotePGCDataResource.getCollectsData(yid, interactType, pageNum)
    }

    /**
     * interactType and interactMode reach the remote source exactly as given; no validation
     * happens at this layer.
     */
    override fun updateArticleData(
        yid: String,
        articleId: Int,
        interactType: String,
        interactMode: String
    ): Single<String> {
        return remotePGCDataResource.updateArticleData(yid, articleId, interactType, interactMode)
    }
}
