/*
 * Holds shared constants: upload type names for cover and title pages, and result codes for local
 * file uploads.
 */
package com.youdao.pandabook.consts

object HttpConst {
    /**
     * 上传文件 type, 封面
     */
    const val UPLOAD_BOOK_TYPE_COVER_PAGE = "bookCover"

    /**
     * 上传文件 type, 扉页
     */
    const val UPLOAD_BOOK_TYPE_TITLE_PAGE = "bookTitlePage"

    /**
     * 文件上传成功
     */
    const val LOCAL_FILE_UPLOAD_SUCCESS = 0

    const val LOCAL_FILE_UPLOAD_FAILED_1 = 1

    const val LOCAL_FILE_UPLOAD_FAILED_100 = 100
}
