package com.talsarel.module_base.http.data

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Only Pwd may
 * be null; other fields start empty, zero or false.
 */
data class UserInfoBean(
    var Id: Int = 0,
    var UserName: String = "",
    var Code: String = "",
    var Name: String = "",
    var Mobile: String = "",
    var HeadIcon: String = "",
    var Status: Boolean = false,
    var RoleID: Int = 0,
    var CreateID: Int = 0,
    var CreateTime: String = "",
    var SchoolId: Int = 0,
    var GradeId: Int = 0,
    var ClassId: Int = 0,
    var Gender: Boolean = false,
    var isagent: Boolean = false,
    var expirydate: String = "",
    var SchoolName: String = "",
    var GradeName: String = "",
    var ClassName: String = "",
    var Proname: String = "",
    var Cityname: String = "",
    var Disname: String = "",
    var Pwd: String? = ""
)
