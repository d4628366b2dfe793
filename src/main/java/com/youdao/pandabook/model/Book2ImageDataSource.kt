/*
 * Network operations on textbooks and their page images, each returning an RxJava Single of a
 * YoudaoParams-wrapped result. Callers can read textbook records and lists and load a book's image
 * library. They can also upload local images or book data with optional progress listeners, delete
 * images and send a book to a child.
 */
package com.youdao.pandabook.model

import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.pandabook.widget.ProgressRequestBody
import io.reactivex.Single

interface Book2ImageDataSource {

    fun getTextbookRecord(childId: String): Single<YoudaoParams<List<HistoryBookInfo>>>

    fun getImgLibrary(textBookId: Long, childId: String): Single<YoudaoParams<BookDetailInfoResult>>

    /**
     * singlePage has no default, so every caller must pass it, even as null.
     */
    fun uploadLocalImgFile(
        filePath: String,
        textbookId: String,
        child: String?,
        nowEffect: Boolean? = false,
        singlePage: Boolean?,
        uploadProgress: ProgressRequestBody.ProgressListener? = null
    ): Single<YoudaoParams<Book2ImageUploadData>>

    fun uploadBook(
        type: String,
        textbookId: String,
        img: String,
        child: String?,
        nowEffect: Boolean? = false,
        uploadProgress: ProgressRequestBody.ProgressListener? = null
    ): Single<YoudaoParams<PandaBookResult>>

    fun deleteImg(
        packageImgIds: String,
        textBookId: Long,
        childId: String,
        nowEffect: Boolean = false

    ): Single<YoudaoParams<String>>

    fun sendBookToChild(textbookId: Long, child: String): Single<YoudaoParams<String>>

    fun getTextBooks(): Single<YoudaoParams<List<BookInfoResult>>>
}
