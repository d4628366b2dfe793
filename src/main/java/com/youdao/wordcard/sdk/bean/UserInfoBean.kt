package com.youdao.wordcard.sdk.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户信息
 * userId:用户Id
 * headIcon:头像
 * nickName:昵称
 * gender:性别
 * gradeId:学段
 * gradeName:学段的name
 * isSetPwd:是否设置密码
 * thirdPlatformUserId:第三方平台用户Id
 */

data class UserInfoBean(
    @SerializedName("UserId") var userId: Int = 0,
    @SerializedName("HeadIcon") var headIcon: String? = "",
    @SerializedName("NickName") var nickName: String? = "",
    @SerializedName("Gender") var gender: Int = 0,
    @SerializedName("GradeId") var gradeId: Int = 0,
    @SerializedName("GradeName") var gradeName: String? = "",
    @SerializedName("IsSetPwd") var isSetPwd: Int = 0,
    @SerializedName("ThirdPlatformUserId") var thirdPlatformUserId: String? = ""
)
