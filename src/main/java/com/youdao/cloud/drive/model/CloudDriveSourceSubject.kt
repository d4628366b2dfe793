/*
 * Subjects for book queries: code is the request value, desc the display label.
 */
package com.youdao.cloud.drive.model

enum class CloudDriveSourceSubject(val code: String, val desc: String) {
    ENGLISH("english", "英语"),
    CHINESE("chinese", "语文")
}
