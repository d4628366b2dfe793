/*
 * Pairs a fixed task id with a count that can be changed later.
 */
package com.youdao.cloud.drive.net.entity.cloud

data class DumpShareTask(
        val taskId: String,
        var count: Int,
)
