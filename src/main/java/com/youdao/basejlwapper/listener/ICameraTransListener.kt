/*
 * Callback pair that reports either a transparent-operation result string or its cancellation.
 */
package com.youdao.basejlwapper.listener

interface ICameraTransListener {
    fun onTransparentSuccess(content: String)
    fun onTransparentCancle()
}
