/*
 * Holds an optional image string and an optional package image id.
 */
package com.youdao.pandabook.model

data class PandaBookResult(
    val img: String?,
    val packageImgId: Int?
) {
}
