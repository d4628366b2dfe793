/*
 * Wraps the resource repository's list, batch-subscribe and batch-unsubscribe calls as cold flows,
 * so no request is sent until a caller collects. Each method forwards its arguments by name and
 * applies flowOn(Dispatchers.IO), which moves only the repository's upstream work onto IO and
 * leaves the collector's context unchanged. Each method then passes the flow through
 * requestStartAndResultCheck(true). The class holds no state of its own.
 */
package com.youdao.cloud.drive.viewmodel

import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.base.CloudDriveBaseViewModel
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceListResult
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceSubscribeResult
import com.youdao.cloud.drive.net.requestStartAndResultCheck
import com.youdao.cloud.drive.net.source.repository.CloudDriveResourceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class CloudDriveResourceViewModel: CloudDriveBaseViewModel() {
  /**
   * Passes page and pageSize through without changing them, so the caller works out the next page
   * (for example page 3 after two pages of 20); both may be null.
   */
  fun getMoreResourceList(
    userid: String,
    shareCode: String,
    columnKey:String?,
    page: Int?,
    pageSize: Int?,
    needLrc: Boolean? = false,
    isApp:Boolean = false,
    isCheckSign:Boolean = true
  ) : Flow<CloudDriveBaseResource<CloudDriveResourceListResult>>{

    // The named arguments do not follow the declaration order, so keep the names if a parameter is
    // added or moved.
    return CloudDriveResourceRepository.getResourceList(
      userid = userid,
      shareCode =  shareCode,
      page = page,
      pageSize = pageSize,
      columnKey = columnKey,
      needLrc = needLrc,
      isApp = isApp,
      isCheckSign = isCheckSign
    ).flowOn(Dispatchers.IO).requestStartAndResultCheck(true)
  }

  /**
   * Builds the same request as getMoreResourceList, so the page the caller passes is the only
   * thing that can make a refresh differ from a load-more.
   */
  fun refreshResourceList(
    userid: String,
    shareCode: String,
    columnKey:String?,
    page: Int?,
    pageSize: Int?,
    needLrc:Boolean? = false,
    isApp:Boolean = false,
    isCheckSign:Boolean = true
  ) :Flow<CloudDriveBaseResource<CloudDriveResourceListResult>>{

    return CloudDriveResourceRepository.getResourceList(
      userid = userid,
      shareCode =  shareCode,
      page = page,
      pageSize = pageSize,
      columnKey = columnKey,
      needLrc = needLrc,
      isApp = isApp,
      isCheckSign = isCheckSign
    ).flowOn(Dispatchers.IO).requestStartAndResultCheck(true)
  }

  /**
   * bookListStr is passed on as one string and is not parsed or checked here.
   */
  fun batchBookSubscribe(userid: String, bookListStr: String)
  :Flow<CloudDriveBaseResource<CloudDriveResourceSubscribeResult>>
  {
    return CloudDriveResourceRepository.batchBookSubscribe(
      userid = userid,
      bookListStr = bookListStr
    ).flowOn(Dispatchers.IO).requestStartAndResultCheck(true)
  }


  /**
   * Returns a String result rather than a typed entity, unlike batchBookSubscribe.
   */
  fun batchBookUnSubscribe(userid: String, bookListStr: String)
  :Flow<CloudDriveBaseResource<String>>{
    return CloudDriveResourceRepository.batchBookUnSubscribe(
      userid = userid,
      bookListStr = bookListStr
    ).flowOn(Dispatchers.IO).requestStartAndResultCheck(true)
  }
}
