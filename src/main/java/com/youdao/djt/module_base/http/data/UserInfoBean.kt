package com.youdao.djt.module_base.http.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an instance can be built with no arguments; only pwd may hold
 * null.
 */
data class UserInfoBean(
@SerializedName("Id") var id: Int = 0,
@SerializedName("UserName") var userName: String = "",
@SerializedName("Code") var code: String = "",
@SerializedName("Name") var name: String = "",
@SerializedName("Mobile") var mobile: String = "",
@SerializedName("HeadIcon") var headIcon: String = "",
@SerializedName("Status") var status: Boolean = false,
@SerializedName("RoleID") var roleID: Int = 0,
@SerializedName("CreateID") var createID: Int = 0,
@SerializedName("CreateTime") var createTime: String = "",
@SerializedName("SchoolId") var schoolId: Int = 0,
@SerializedName("GradeId") var gradeId: Int = 0,
@SerializedName("ClassId") var classId: Int = 0,
@SerializedName("Gender") var gender: Boolean = false,
var isagent: Boolean = false,
var expirydate: String = "",
@SerializedName("SchoolName") var schoolName: String = "",
@SerializedName("GradeName") var gradeName: String = "",
@SerializedName("ClassName") var className: String = "",
@SerializedName("Proname") var proname: String = "",
@SerializedName("Cityname") var cityname: String = "",
@SerializedName("Disname") var disname: String = "",
@SerializedName("Pwd") var pwd: String? = "",
)
