package com.youdao.cloud.drive.net.entity.baidu

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

/**
 * Download address of one Baidu Netdisk file (by fsId).
 */
class BaiduDownloadUrlResult : CloudDriveBaseParams<BaiduDownloadUrlResult.BaiduDownloadUrlData>() {
    data class BaiduDownloadUrlData(
            val url: String?
    )
}
