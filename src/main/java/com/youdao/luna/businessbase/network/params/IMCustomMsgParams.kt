/*
 * Generic holder of five nullable fields, with extraParams typed by T.
 */
package com.youdao.luna.businessbase.network.params

data class IMCustomMsgParams<T>(
        val sceneType: Int?,
        val actionType: Int?,
        val product: String?,
        val ack: String?,
        val extraParams: T?
)
