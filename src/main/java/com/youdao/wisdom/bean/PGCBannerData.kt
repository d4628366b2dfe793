package com.youdao.wisdom.bean

/**
 *
 * PGC banner 列表 数据
 */
data class PGCBannerData(
    val data: PGCBannerItem
)
