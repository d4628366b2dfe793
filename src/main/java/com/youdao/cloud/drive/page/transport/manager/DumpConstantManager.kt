/*
 * Holds shared constants for the transfer flow: paging and concurrency limits, UI refresh types,
 * scheduled handler message codes, check and folder status codes, failure codes and message
 * delays, so that producers and consumers of these values agree.
 */
package com.youdao.cloud.drive.page.transport.manager

object DumpConstantManager {

    const val PAGE_SIZE = 1000
    const val CONCURRENCY_SIZE = 1
    const val MAX_PARALLEL_DOWNLOAD_COUNT = 2
    const val MAX_FOLDER_SIZE = 5


    /**
     * The refresh types (200 to 202) lie outside the 100 to 104 range of message codes, so no
     * refresh type equals a message code.
     */
    const val TYPE_REFRESH_FAILURE_INFO = 200
    const val TYPE_REFRESH_DOWNLOADING_INFO = 201
    const val TYPE_REFRESH_TRANSPORT_INFO = 202

    //定时任务msg.what
    const val MSG_GET_BAIDU_LIST = 100
    const val MSG_GET_BAIDU_URL = 101
    const val MSG_LOOP_TRANSPORTING_DATA = 102
    const val MSG_LOOP_FAILURE_DATA = 103
    const val MSG_LAST_FILE_SYNC_DONE = 104

    // 校验状态 0：已转存，1：校验成功
    const val DUMP_CODE_CHECK_STATUS_ALREADY_DUMP = 0
    const val DUMP_CODE_CHECK_STATUS_SUCCESS = 1

    // 创建文件夹后的状态码，1：成功
    const val DUMP_CODE_CREATE_FOLDER_STATUS_SUCCESS = 1

    // -300:懂狗下载失败 -301:上传有道云失败 -2:无适配的格式
    const val FAILURE_CODE_DOWNLOAD_ERROR = -300
    const val FAILURE_CODE_UPLOAD_ERROR = -301
    const val FAILURE_CODE_NO_MATCH_AUDIO_FILE = -2
    /**
     * This failure code is positive, unlike the other failure codes above.
     */
    const val FAILURE_CODE_OVER_CACHE_SIZE = 3104

    // 失败数据轮询消息延迟
    const val FAILURE_DATA_MSG_DELAY_MILLIS = 100L

    // 上次数据同步完成消息延迟
    const val SYNC_DONE_MSG_DELAY_MILLIS = 2 * 1000L
}
