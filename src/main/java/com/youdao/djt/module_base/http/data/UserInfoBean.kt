package com.youdao.djt.module_base.http.data

/**
 * Every property has a default, so an instance can be built with no arguments; only Pwd may hold
 * null.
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
var Pwd: String? = "",
)
