/*
 * Fetches video call records for the child account from the NIM message history and resolves a
 * child's account id. Each request and its RequestCallback go straight to YoudaoIMManager or
 * YoudaoRTCVideoManager, so results arrive asynchronously through the callback rather than as a
 * return value.
 */
package com.youdao.aladdin.im.model.source.remote

import android.content.Context
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.youdao.aladdin.im.model.source.CallRecordDataSource
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.im.nertc.YoudaoRTCVideoManager
import com.youdao.im.nim.YoudaoIMManager

class RemoteCallRecordDataSource : CallRecordDataSource {
    override fun getCallRecordList(
        timeAnchor: Long,
        toTime: Long,
        pageSize: Int,
        direction: QueryDirectionEnum,
        callback: RequestCallback<List<IMMessage>>,
    ) {
        // The query covers only nrtc_netcall messages in the ChildAccountManager.accid
        // conversation, and timeAnchor, toTime and pageSize are passed through unchanged.
        YoudaoIMManager.pullMessageHistoryExType(
            ChildAccountManager.accid,
            timeAnchor,
            toTime,
            arrayOf<MsgTypeEnum>(MsgTypeEnum.nrtc_netcall),
            QueryDirectionEnum.QUERY_OLD, pageSize, callback)
    }

    override fun getRecentCallRecord(callback: RequestCallback<List<IMMessage>>) {
        // The query is anchored at System.currentTimeMillis(), so it is measured from the moment
        // of the call and covers only nrtc_netcall messages in the child account's conversation.
        YoudaoIMManager.queryHistoryMessageByType(ChildAccountManager.accid,System.currentTimeMillis(),
            MsgTypeEnum.nrtc_netcall, 1, callback)
    }

    override fun getChildAccountId(
        context: Context,
        childYid: String,
        hardwareProduct: String,
        callback: RequestCallback<String>,
    ) {
        YoudaoRTCVideoManager.getInstance().getAccountIdByYid(context,childYid, hardwareProduct,callback)
    }
}
