/*
 * Reports the result of zipping the logs: the archive's absolute path, or an error text.
 */
package com.youdao.log

interface LogCallback {

    fun onSuccess(filePath: String)

    fun onFailed(msg: String)
}
