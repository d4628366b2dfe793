/*
 * Nests each grade's semesters and their versions; every version has a textbook id, an optional
 * cover and a name.
 */
package com.youdao.pandabook.model

data class BookInfoResult(val grade: String, val semesterList: List<Semester>) {
    data class Semester(val semester: String, val versionList: List<Version>) {
        data class Version(val choicenessTextbookId: Long, val coverUrl: String?, val versionName: String)
    }
}
