/*
 * Serves the resource endpoints (paged resource lists, batch book subscribe and unsubscribe, and
 * search) by delegating each call to the CloudDriveResourceApi instance obtained from the
 * CloudDriveNetworkManager singleton. As an object it holds no state of its own. Every method
 * fetches the API again through getApi and returns the Flow the API gives back, typed as
 * CloudDriveBaseParams.
 */
package com.youdao.cloud.drive.net.source.repository

import com.youdao.cloud.drive.net.api.CloudDriveResourceApi
import com.youdao.cloud.drive.net.core.CloudDriveNetworkManager
import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceBookInfoResult
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceListResult
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceSubscribeResult
import com.youdao.cloud.drive.net.source.CloudDriveResourceSource
import kotlinx.coroutines.flow.Flow

/**
 * 资源
 */
object CloudDriveResourceRepository : CloudDriveResourceSource {
    /**
     * The nullable page, pageSize, columnKey and needLrc are forwarded exactly as received, so
     * defaults and null handling belong to the API layer. All eight arguments keep their order.
     */
    override fun getResourceList(
        userid: String,
        shareCode: String,
        page: Int?,
        pageSize: Int?,
        columnKey: String?,
        needLrc: Boolean?,
        isApp: Boolean,
        isCheckSign: Boolean
    ): Flow<CloudDriveBaseParams<CloudDriveResourceListResult>> {
        return CloudDriveNetworkManager.getInstance()
            .getApi(CloudDriveResourceApi::class.java)
            .getResourceList(userid, shareCode, page, pageSize,columnKey, needLrc,isApp,isCheckSign)
    }
    /**
     * bookListStr carries the whole batch as one string and is passed on untouched. Unsubscribe
     * below takes the same shape but yields a plain String payload.
     */
    override fun batchBookSubscribe(
        userid: String,
        bookListStr: String
    ): Flow<CloudDriveBaseParams<CloudDriveResourceSubscribeResult>> {
        return CloudDriveNetworkManager.getInstance()
            .getApi(CloudDriveResourceApi::class.java)
            .batchBookSubscribe(userid, bookListStr)
    }

    override fun batchBookUnSubscribe(
        userid: String,
        bookListStr: String
    ): Flow<CloudDriveBaseParams<String>> {
        return CloudDriveNetworkManager.getInstance()
            .getApi(CloudDriveResourceApi::class.java)
            .batchBookUnSubscribe(userid, bookListStr)
    }

    /**
     * limit may be null and is forwarded unchanged along with the query.
     */
    override fun resourceSearch(
        userid: String,
        query: String,
        limit: Int?
    ): Flow<CloudDriveBaseParams<CloudDriveResourceBookInfoResult>> {
        return CloudDriveNetworkManager.getInstance()
            .getApi(CloudDriveResourceApi::class.java)
            .resourceSearch(userid,query,limit)
    }
}
