/*
 * Plain holder of three nullable strings: from, to and key.
 */
package com.youdao.wisdom.services.bean

data class WordDelete(
    val from : String?,
    val to : String?,
    val key : String?
)
