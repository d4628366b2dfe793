package com.youdao.wisdom.model

import com.youdao.wisdom.bean.PGCArticlesDataResult
import com.youdao.wisdom.bean.PGCBannerDataResult
import com.youdao.wisdom.bean.PGCTabDataResult
import io.reactivex.Single

/**
 *  description:PGC内容相关
 */

interface PGCDataResource {

    /**
     * 获取【视频】【问答】【直播】页面的拉取分类数据的接口
     */
    fun getTabInfoData(yid: String): Single<PGCTabDataResult>

    /**
     * 获取【视频】【直播】页面的Banner数据
     */
    fun getBannerData(yid: String): Single<PGCBannerDataResult>

    /**
     * 获取若类型相关的信息列表 数据
     * @param yid childID
     * @param pageNum 页面数
     */
    fun getArticleData(yid: String, pageNum: Int, mainCode: String? = null, subCode: String? = null): Single<PGCArticlesDataResult>

    /**
     * 获取【我的】页面的 【收藏】【喜欢】 相关 信息列表 数据
     * @param yid childID
     * @param interactType 列表类型
     * @param pageNum 页面数
     */
    fun getCollectsData(yid: String, interactType: String, pageNum: Int): Single<PGCArticlesDataResult>

    /**
     * 对若类型的内容进行 收藏和喜欢的行为更新
     * @param yid childID
     * @param articleId 内容的ID
     * @param interactType 更新类型
     * @param interactMode 更新方式
     * @return 是否更新成功
     */
    fun updateArticleData(yid: String, articleId: Int, interactType: String, interactMode: String): Single<String>
}
