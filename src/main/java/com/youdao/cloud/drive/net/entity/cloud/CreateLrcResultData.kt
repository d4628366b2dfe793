/*
 * Carries a single nullable task id, so callers must handle its absence.
 */
package com.youdao.cloud.drive.net.entity.cloud

data class CreateLrcResultData(val taskId: String?)
