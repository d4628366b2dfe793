/*
 * Wraps one nullable status string, so callers must handle a missing value.
 */
package com.youdao.cloud.drive.net.entity.cloud

data class CreateLrcStatusData(val status: String?)
