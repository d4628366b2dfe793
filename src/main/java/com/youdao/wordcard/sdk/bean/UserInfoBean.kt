package com.youdao.wordcard.sdk.bean

/**
 * 用户信息
 * UserId:用户Id
 * HeadIcon:头像
 * NickName:昵称
 * Gender:性别
 * GradeId:学段
 * GradeName:学段的name
 * IsSetPwd:是否设置密码
 * ThirdPlatformUserId:第三方平台用户Id
 */

data class UserInfoBean(
    var UserId: Int = 0,
    var HeadIcon: String? = "",
    var NickName: String? = "",
    var Gender: Int = 0,
    var GradeId: Int = 0,
    var GradeName: String? = "",
    var IsSetPwd: Int = 0,
    var ThirdPlatformUserId: String? = ""
)
