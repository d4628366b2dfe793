/*
 * Contract for resolving a child's account id and loading call records as IMMessage lists, each
 * result handed to a NetEase RequestCallback instead of returned.
 */
package com.youdao.aladdin.im.model.source

import android.content.Context

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

interface CallRecordDataSource {
    /**
     * Maps childYid and hardwareProduct to an account id string, given through the callback.
     */
    fun getChildAccountId(
        context: Context,
        childYid: String,
        hardwareProduct: String,
        callback: RequestCallback<String>
    )

    fun getRecentCallRecord(callback: RequestCallback<List<IMMessage>>)
    fun getCallRecordList(
        timeAnchor: Long,
        toTime: Long,
        pageSize: Int,
        direction: QueryDirectionEnum,
        callback: RequestCallback<List<IMMessage>>
    )
}
