/*
 * Carries a delegated request's code, its permissions and the grant results, matched by index.
 */
package com.youdao.permission.inject.library

data class DelegateResultEvent(
	val requestCode: Int,
	val permissions: Array<String>,
	val grantResults: IntArray
)
