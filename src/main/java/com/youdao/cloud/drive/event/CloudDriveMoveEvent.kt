/*
 * Event pairing an old column string with a mutable list for the new column path, which any holder
 * can change.
 */
package com.youdao.cloud.drive.event

data class CloudDriveMoveEvent(
    val oldColumn: String,
    val newColumnPath: MutableList<String>
)
