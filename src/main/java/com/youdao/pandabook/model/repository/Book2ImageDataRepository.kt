/*
 * Acts as the single entry point callers use for textbook and image data, forwarding each call
 * with its arguments untouched to Book2ImageRemoteDataSource and returning that Single as is. It
 * implements the same Book2ImageDataSource interface as the remote source, so either can be used
 * where that interface is expected. No caching, merging or local storage happens here, and the
 * object holds no state besides the reference to the remote source.
 */
package com.youdao.pandabook.model.repository

import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.pandabook.model.Book2ImageDataSource
import com.youdao.pandabook.model.Book2ImageUploadData
import com.youdao.pandabook.model.BookDetailInfoResult
import com.youdao.pandabook.model.BookInfoResult
import com.youdao.pandabook.model.HistoryBookInfo
import com.youdao.pandabook.model.PandaBookResult
import com.youdao.pandabook.model.remote.Book2ImageRemoteDataSource
import com.youdao.pandabook.widget.ProgressRequestBody
import io.reactivex.Single

object Book2ImageDataRepository : Book2ImageDataSource {

    /**
     * The lazy only wraps a reference to an existing singleton object, so the first access just
     * returns Book2ImageRemoteDataSource and nothing new is built.
     */
    private val remoteDataSource by lazy { Book2ImageRemoteDataSource }

    override fun getTextBooks(): Single<YoudaoParams<List<BookInfoResult>>> {
        return remoteDataSource.getTextBooks()
    }

    override fun getTextbookRecord(childId: String): Single<YoudaoParams<List<HistoryBookInfo>>> {
        return remoteDataSource.getTextbookRecord(childId)
    }

    override fun getImgLibrary(
        textBookId: Long,
        childId: String
    ): Single<YoudaoParams<BookDetailInfoResult>> {
        return remoteDataSource.getImgLibrary(textBookId, childId)
    }

    override fun deleteImg(
        packageImgIds: String,
        textBookId: Long,
        childId: String,
        nowEffect: Boolean
    ): Single<YoudaoParams<String>> {
        return remoteDataSource.deleteImg(packageImgIds, textBookId, childId, nowEffect)
    }

    override fun uploadLocalImgFile(
        filePath: String,
        textbookId: String,
        child: String?,
        nowEffect: Boolean?,
        singlePage: Boolean?,
        uploadProgress: ProgressRequestBody.ProgressListener?
    ): Single<YoudaoParams<Book2ImageUploadData>> {
        // No defaults are applied here: a null child, nowEffect, singlePage or listener passes
        // straight through to the remote request body.
        return remoteDataSource
            .uploadLocalImgFile(
                filePath,
                textbookId,
                child,
                nowEffect,
                singlePage,
                uploadProgress
            )
    }

    override fun uploadBook(
        type: String,
        textbookId: String,
        img: String,
        child: String?,
        nowEffect: Boolean?,
        uploadProgress: ProgressRequestBody.ProgressListener?
    ): Single<YoudaoParams<PandaBookResult>> {
        return remoteDataSource.uploadBook(type, textbookId, img, child, nowEffect, uploadProgress)
    }

    override fun sendBookToChild(
        textbookId: Long,
        child: String
    ): Single<YoudaoParams<String>> {
        return remoteDataSource.sendBookToChild(textbookId, child)
    }

}
