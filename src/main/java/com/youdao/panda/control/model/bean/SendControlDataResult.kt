/*
 * Wraps a single controlType integer, which sendAppDownloadState emits after it sends scene data.
 */
package com.youdao.panda.control.model.bean

data class SendControlDataResult(
        var controlType: Int
)
