/*
 * Pairs a subject with its options; both default to null, so either may be omitted.
 */
package com.youdao.wisdom.bean

data class CopyBookRequestData(
    val subject: String? = null,
    val options: CopyBookOptionsData? = null
)
