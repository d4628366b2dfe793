package com.youdao.cloud.drive.net.core.params

import com.google.gson.annotations.SerializedName
import com.youdao.luna.businessbase.network.params.BaseParams

/**
 * Envelope of every drive answer: code 0 is success, msg explains a failure, data is the payload
 * and requestId names the request in the server's logs. Gson fills the fields.
 */
open class CloudDriveBaseParams<out T> : BaseParams() {

    val code: Int = 0

    val msg: String? = null

    @SerializedName("data")
    private val payload: T? = null

    @SerializedName("requestId")
    private val serverRequestId: String? = null

    @Suppress("UNCHECKED_CAST")
    val data: T
        get() = payload as T

    val requestId: String
        get() = serverRequestId ?: ""

    override fun isOk(): Boolean = code == 0
}
