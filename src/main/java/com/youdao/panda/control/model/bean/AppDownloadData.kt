/*
 * Payload of getAppApplyList, wrapping a non-null list of app entries.
 */
package com.youdao.panda.control.model.bean

data class AppDownloadData (

		val list : List<AppInfo>
)
