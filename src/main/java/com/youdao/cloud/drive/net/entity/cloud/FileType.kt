package com.youdao.cloud.drive.net.entity.cloud

/**
 * type holds the integer code for each kind, separate from the enum's own ordinal.
 */
enum class FileType(val type: Int) {
    /**
     * 笔记 Muji文件
     */
    TYPE_ARTICLE(1),

    /**
     * 栏目列表 所有子文件
     */
    TYPE_COLUMN(2),
}
