/*
 * Upload response for a book image: a correction code and message, the origin, a task id and a
 * nullable list of results.
 */
package com.youdao.pandabook.model

data class Book2ImageUploadData(
        val correctCode: Int?,
        val correctMessage: String?,
        val origin: String?,
        val result: List<Result>?,
        val taskId: Int?
) {
    /**
     * Each result ties a corrected image and its version to a page, a sequence number and a
     * textbook.
     */
    data class Result(
            val correctImg: String?,
            val correctImgVersion: Int?,
            val knowledgeName: String?,
            val oneLevelPointId: Int?,
            val packageImgId: Int?,
            val pageId: Int?,
            val pageSeq: Int?,
            val textbookId: String?
    )
}
