/*
 * Holds the detail of one textbook: cover and title page images with their package image ids,
 * grade, semester, subject, version, knowledge points, unit pages and failed correction tasks.
 * Every field is nullable, so readers must handle missing values.
 */
package com.youdao.pandabook.model

/**
 * 书本详情信息Model
 */
data class BookDetailInfoResult(

        val bookCover: String?,
        val bookCoverPackageImgId: Long?,
        val bookTitlePage: String?,
        val bookTitlePagePackageImgId: Long?,

        val correctFailTasks: List<CorrectFailTask>?,
        val grade: String?,
        val knowledgePoints: List<KnowledgePoint>?,
        val semester:String?,
        val subject: String?,
        val textbookId: Int?,
        val unitPages: List<UnitPage>?,
        val version: String?
) {


    data class CorrectFailTask(
            val failMessage: String?,
            val failType: Int?,
            val origin: String?,
            val taskId: Long?,
            val taskTime: Long?
    )

    data class KnowledgePoint(
            val knowledgeName: String?,
            val oneLevelPointId: Long?
    )

    /**
     * Groups a unit's pages under one knowledge name.
     */
    data class UnitPage(
            val knowledgeName: String?,
            val oneLevelPointId: Int?,
            val simpleClinkReadPages: List<SimpleClinkReadPage>?
    ) {
        /**
         * The isSelected field is the only mutable one and defaults to false. Because it is a
         * constructor property, it takes part in equals and hashCode, so toggling it changes
         * equality.
         */
        data class SimpleClinkReadPage(
                val correctImg: String?,
                val correctImgVersion: Int?,
                val packageImgId: Int?,
                val pageId: Int?,
                val pageSeq: Int?,

                var isSelected: Boolean = false
        )
    }


}
