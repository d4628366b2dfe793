/*
 * Pairs a file path with the listener for its transfer.
 */
package com.youdao.basejlwapper.bean

import com.jieli.jl_rcsp.task.TaskListener

data class SendFileWaitBean(
    val path: String,val taskListener: TaskListener
) {
}
