package com.youdao.cloud.drive.net.entity.cloud

/**
 *
 * type : 什么类型的条目
 */
 data class CloudListBean(
    var type : Int = 1,
    val article: CloudListResult.Article? = null,
    val column : CloudListResult.Column?,
    var isSelect : Boolean = false,
)
