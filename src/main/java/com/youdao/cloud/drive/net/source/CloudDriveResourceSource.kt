package com.youdao.cloud.drive.net.source

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceBookInfoResult
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceListResult
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceSubscribeResult

import kotlinx.coroutines.flow.Flow

//资源
interface CloudDriveResourceSource {

    //搜索
    fun resourceSearch(
        userid: String,
        query: String,
        limit: Int?
    ): Flow<CloudDriveBaseParams<CloudDriveResourceBookInfoResult>>

    //资源列表
    fun getResourceList(
        userid: String,
        shareCode: String,
        page: Int?,
        pageSize: Int?,
        columnKey: String?,
        needLrc: Boolean?,
        isApp: Boolean = false,
        isCheckSign: Boolean = false
    ): Flow<CloudDriveBaseParams<CloudDriveResourceListResult>>

    //订阅
    fun batchBookSubscribe(
        userid: String,
        bookListStr: String
    ): Flow<CloudDriveBaseParams<CloudDriveResourceSubscribeResult>>


    //取消订阅
    fun batchBookUnSubscribe(
        userid: String,
        bookListStr: String
    ): Flow<CloudDriveBaseParams<String>>

}
