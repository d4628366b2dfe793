package com.youdao.cloud.drive.net.consts

/**
 * Hosts of the cloud drive and the share-code errors that the server answers with.
 */
object HttpConst {

    /**
     * Default base URL of the drive API; the BASE_URL header can pick another one by key.
     */
    const val baseUrl = "https://cloud-disk.example"

    /**
     * 网盘使用指南
     */
    fun getGuideUrl(): String = "https://docs.example/dict/hardware/cloud_drive_guide.html"

    /**
     * Errors of a share code that are shown under the input rather than as a toast.
     */
    enum class ShareError(val errorCode: Int, val errorMsg: String) {
        SHARE_CODE_NOT_EXIST(4001, "分享码不存在"),
        SHARE_CODE_EXPIRED(4002, "分享码已过期"),
        SHARE_CODE_CLOSED(4003, "分享已被取消")
    }
}
