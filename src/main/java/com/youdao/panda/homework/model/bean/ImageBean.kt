package com.youdao.panda.homework.model.bean

/**
 * 图片、视频信息
 */
data class ImageBean(
        var thumbnail:String,//缩略图路径
        var path: String,
        var multiMediaType: MultiMediaType
)
