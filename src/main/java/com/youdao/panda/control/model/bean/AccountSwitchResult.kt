/*
 * Payload returned by getAccountSwitchApplyInfo; every field is a nullable String.
 */
package com.youdao.panda.control.model.bean

data class AccountSwitchResult (

	val applyText : String?,
	val applyType : String?,
	val nickname : String?,
	val avatar : String?,
	val packageName : String?,
	val status : String?
)
