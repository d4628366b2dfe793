package com.youdao.cloud.drive.net.entity.baidu

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

/**
 * Address of the Baidu Netdisk sign-in page.
 */
class BaiduLoginUrlResult : CloudDriveBaseParams<BaiduLoginUrlResult.BaiduLoginUrlData>() {
    data class BaiduLoginUrlData(
            val url: String
    )
}
