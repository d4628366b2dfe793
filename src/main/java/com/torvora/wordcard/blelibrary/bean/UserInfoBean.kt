/*
 * Holds a user profile Gson maps from capitalized keys; numbers default to 0, and the nullable
 * strings default to empty but become null when the JSON holds null.
 */
package com.torvora.wordcard.blelibrary.bean

import com.google.gson.annotations.SerializedName

data class UserInfoBean(
    @SerializedName("UserId") var userId: Int = 0,
    @SerializedName("HeadIcon") var headIcon: String? = "",
    @SerializedName("NickName") var nickName: String? = "",
    @SerializedName("Gender") var gender: Int = 0,
    @SerializedName("GradeId") var gradeId: Int = 0,
    @SerializedName("GradeName") var gradeName: String? = "",
    @SerializedName("IsSetPwd") var isSetPwd: Int = 0,
    @SerializedName("ThirdPlatformUserId") var thirdPlatformUserId: String? = "",
)
