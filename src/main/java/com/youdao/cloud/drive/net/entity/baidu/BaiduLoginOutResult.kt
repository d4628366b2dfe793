/*
 * Declares the logout response: a CloudDriveBaseParams whose data holds a single status string.
 */
package com.youdao.cloud.drive.net.entity.baidu

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class BaiduLoginOutResult: CloudDriveBaseParams<BaiduLoginOutResult.BaiduLoginOutData>() {
    /**百度云退出登录数据*/
    data class BaiduLoginOutData(
            val status: String
    )
}
