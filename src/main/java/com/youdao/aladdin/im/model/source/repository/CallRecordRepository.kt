/*
 * Exposes call records and child account lookups through the CallRecordDataSource interface and
 * forwards every call unchanged to the RemoteCallRecordDataSource given at construction. Nothing
 * is cached or transformed here, so results and errors reach the caller's RequestCallback directly
 * from the remote source.
 */
package com.youdao.aladdin.im.model.source.repository

import android.content.Context
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.youdao.aladdin.im.model.source.CallRecordDataSource
import com.youdao.aladdin.im.model.source.remote.RemoteCallRecordDataSource

class CallRecordRepository(
    private val httpCallRecordDataSource: RemoteCallRecordDataSource,
    ): CallRecordDataSource {
    override fun getCallRecordList(
        timeAnchor: Long,
        toTime: Long,
        pageSize: Int,
        direction: QueryDirectionEnum,
        callback: RequestCallback<List<IMMessage>>,
    ) {
        // All arguments are forwarded exactly as given, and the remote source decides how they
        // shape the query.
        httpCallRecordDataSource.getCallRecordList(timeAnchor, toTime, pageSize, direction, callback)
    }

    override fun getRecentCallRecord(callback: RequestCallback<List<IMMessage>>) {
        httpCallRecordDataSource.getRecentCallRecord(callback)
    }

    override fun getChildAccountId(
        context: Context,
        childYid: String,
        hardwareProduct: String,
        callback: RequestCallback<String>,
    ) {
        httpCallRecordDataSource.getChildAccountId(context,childYid, hardwareProduct,callback)
    }

}
