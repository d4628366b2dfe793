/*
 * Holds one banner's image URL, click-target URL and pass-through info, each nullable.
 */
package com.youdao.wisdom.bean

data class PGCBannerItem(
    val bannerContentURL: String?,//点击后跳转的内容链接
    val bannerInfo: String?, //透传信息
    val bannerURL: String?, //banner图url
)
