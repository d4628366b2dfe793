package com.torvora.wordcard.blelibrary.bean

data class UserInfoBean(
    var UserId: Int = 0,
    var HeadIcon: String? = "",
    var NickName: String? = "",
    var Gender: Int = 0,
    var GradeId: Int = 0,
    var GradeName: String? = "",
    var IsSetPwd: Int = 0,
    var ThirdPlatformUserId: String? = "",
)
