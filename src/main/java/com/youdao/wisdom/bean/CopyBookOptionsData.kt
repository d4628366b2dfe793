/*
 * Copybook filter options: selects stays raw JSON, and the other fields are optional strings.
 */
package com.youdao.wisdom.bean

import com.google.gson.JsonElement

data class CopyBookOptionsData(
    val selects: JsonElement?,
    val grade: String?,
    val semester: String?,
    val tbversion: String?,
    val type: String?
)
