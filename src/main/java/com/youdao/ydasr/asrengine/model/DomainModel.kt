package com.youdao.ydasr.asrengine.model

/**
 * @Description: 转写引擎的模型
 */
data class DomainModel(
        var productId: Int,
        var domain: List<String>
)
