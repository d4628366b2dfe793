/*
 * One entry in AppDownloadData; every field is nullable except imageList, and applyId is a Long.
 */
package com.youdao.panda.control.model.bean

data class AppInfo (

		val icon : String?,
		val updateTime : String?,
		val name : String?,
		val logo : String?,
		val info : String?,
		val versionCode : String?,
		val imageList : List<String>,
		val applyId : Long?,
		val createTime : String?,
		val packageName : String?,
		val apkSize : String?,
		val status : String?
)
