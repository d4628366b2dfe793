/*
 * Declares the login-status response: a CloudDriveBaseParams whose data holds a single status
 * string.
 */
package com.youdao.cloud.drive.net.entity.baidu

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class BaiduLoginStatusResult: CloudDriveBaseParams<BaiduLoginStatusResult.BaiduLoginStatusData>(){
    /** 百度云登录状态*/
    data class BaiduLoginStatusData(
            val status: String
    )
}
