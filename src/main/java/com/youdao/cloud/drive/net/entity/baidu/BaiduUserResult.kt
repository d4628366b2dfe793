/*
 * Binds CloudDriveBaseParams to a nested data class holding one user's avatar, names, user id and
 * vip type.
 */
package com.youdao.cloud.drive.net.entity.baidu

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class BaiduUserResult : CloudDriveBaseParams<BaiduUserResult.BaiduUserData>() {

    /**
     * Every field is non-null, unlike the nullable fields in the dump and upload results.
     */
    data class BaiduUserData(
        val avatarUrl: String,
        val baiduName: String,
        val netdiskName: String,
        val baiduUserId: String,
        val vipType: Int
    )

}
