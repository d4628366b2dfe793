/*
 * Gson model of a response that holds a code, a msg and a data block.
 */
package com.youdao.cloud.drive.net.entity.source

import com.google.gson.annotations.SerializedName

data class SourceSubscribeResult(

	@SerializedName("data")
	val data: Data?,

	@SerializedName("code")
	val code: Int?,

	@SerializedName("msg")
	val msg: String?
){

	/**
	 * Splits integers into a success list and a fail list; the lists and their elements may be
	 * null.
	 */
	data class Data(

		@SerializedName("successList")
		val successList: List<Int?>?,

		@SerializedName("failList")
		val failList: List<Int?>?
	)
}
