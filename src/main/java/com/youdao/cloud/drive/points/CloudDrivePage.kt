/*
 * Page types used for points reporting; each constant returns its label as desc, and the companion
 * holds separate integer codes.
 */
package com.youdao.cloud.drive.points

enum class CloudDrivePage (private val value: String)  : IPage {
    CLOUD_DRIVE_HOME_PAGE("有道云盘_首页"),
    CLOUD_DRIVE_FILE_SET("有道云盘_文件操作");


    override val desc: String
        get() = value

    companion object {

        const val CLOUD_DRIVE_HOME_PAGE_VALUE = 1

        const val CLOUD_DRIVE_FILE_SET_VALUE = 2

    }
}
