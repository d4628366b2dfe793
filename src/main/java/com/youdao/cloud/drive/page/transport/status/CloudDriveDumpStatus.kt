/*
 * Defines the integer status codes 300 to 317 that record whether each step of a cloud-drive dump
 * failed or succeeded: creating folders, the check, listing child files, getting a download URL,
 * download, upload and the whole dump. Three further codes report limits being exceeded. Three
 * predicates sort a stored code into failure, transport or useless-folder groups, so callers never
 * compare raw numbers.
 */
package com.youdao.cloud.drive.page.transport.status

object CloudDriveDumpStatus {
    /**
     * Each step uses a pair of adjacent numbers, the even one for failure and the odd one for
     * success; for example, 306 and 307 are for the download URL.
     */
    const val CREATE_FOLDER_FAILURE = 300
    const val CREATE_FOLDER_SUCCESS = 301
    const val DUMP_CHECK_FAILURE = 302
    const val DUMP_CHECK_SUCCESS = 303
    const val GET_CHILD_FILE_INFO_FAILURE = 304
    const val GET_CHILD_FILE_INFO_SUCCESS = 305
    const val GET_DOWNLOAD_URL_FAILURE = 306
    const val GET_DOWNLOAD_URL_SUCCESS = 307
    const val DOWNLOAD_FAILURE = 308
    const val DOWNLOAD_SUCCESS = 309
    const val UPLOAD_FAILURE = 310
    const val UPLOAD_SUCCESS = 311
    const val DUMP_FAILURE = 312
    const val DUMP_SUCCESS = 313
    const val DUMP_FAILURE_NO_MATCH_AUDIO_FILE = 314

    /**
     * These limit errors have no success partner and are counted only by isDumpFailureData.
     */
    const val DUMP_ERROR_OVER_MAX_SIZE = 315
    const val DUMP_ERROR_OVER_MAX_LAYER = 316
    const val DUMP_ERROR_OVER_MAX_CACHE_SIZE = 317

    /**
     * True for the seven even step failures from 300 to 312 and for every code from 314 to 317.
     */
    fun isDumpFailureData(dumpStatus: Int): Boolean {
        return dumpStatus == CREATE_FOLDER_FAILURE
                || dumpStatus == DUMP_CHECK_FAILURE
                || dumpStatus == GET_CHILD_FILE_INFO_FAILURE
                || dumpStatus == GET_DOWNLOAD_URL_FAILURE
                || dumpStatus == DOWNLOAD_FAILURE
                || dumpStatus == UPLOAD_FAILURE
                || dumpStatus == DUMP_FAILURE
                || dumpStatus == DUMP_FAILURE_NO_MATCH_AUDIO_FILE
                || dumpStatus == DUMP_ERROR_OVER_MAX_SIZE
                || dumpStatus == DUMP_ERROR_OVER_MAX_LAYER
                || dumpStatus == DUMP_ERROR_OVER_MAX_CACHE_SIZE
    }

    /**
     * Only 309, 311 and 313 match. The successes 301, 303 and 307 return false from all three
     * predicates.
     */
    fun isTransportData(dumpStatus: Int): Boolean {
        return dumpStatus == DOWNLOAD_SUCCESS
                || dumpStatus == UPLOAD_SUCCESS
                || dumpStatus == DUMP_SUCCESS
    }

    /**
     * Only 305 matches.
     */
    fun isUselessFolderData(dumpStatus: Int): Boolean {
        return dumpStatus == GET_CHILD_FILE_INFO_SUCCESS
    }
}
