/*
 * Serves every textbook and image-library call by fetching the Book2Image API from the shared
 * NetworkManager and returning its Single unchanged. The two upload methods first wrap the local
 * file, its own name, the textbook and child ids, the flags and an optional progress listener into
 * one request body via PandaBook2ImgUploadBodyFactory, then hand that body to the API. The object
 * keeps no state of its own, so calls may come in any order.
 */
package com.youdao.pandabook.model.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.pandabook.api.Book2Image
import com.youdao.pandabook.model.Book2ImageDataSource
import com.youdao.pandabook.model.Book2ImageUploadData
import com.youdao.pandabook.model.BookDetailInfoResult
import com.youdao.pandabook.model.BookInfoResult
import com.youdao.pandabook.model.HistoryBookInfo
import com.youdao.pandabook.model.PandaBookResult
import com.youdao.pandabook.widget.PandaBook2ImgUploadBodyFactory
import com.youdao.pandabook.widget.ProgressRequestBody
import io.reactivex.Single
import java.io.File

/**
 * The API handle is looked up anew in each method instead of being stored in a field.
 */
object Book2ImageRemoteDataSource : Book2ImageDataSource {

    override fun getTextBooks(): Single<YoudaoParams<List<BookInfoResult>>> {
        return NetworkManager.getInstance().getApi(Book2Image::class.java).getTextBooks()
    }

    override fun getTextbookRecord(childId: String): Single<YoudaoParams<List<HistoryBookInfo>>> {
        return NetworkManager.getInstance().getApi(Book2Image::class.java).getTextbookRecord(childId)
    }

    override fun getImgLibrary(
        textBookId: Long,
        childId: String
    ): Single<YoudaoParams<BookDetailInfoResult>> {
        return NetworkManager.getInstance().getApi(Book2Image::class.java)
            .getImgLibrary(textBookId, childId)
    }

    override fun deleteImg(
        packageImgIds: String,
        textBookId: Long,
        childId: String,
        nowEffect: Boolean
    ): Single<YoudaoParams<String>> {
        return NetworkManager.getInstance()
            .getApi(Book2Image::class.java)
            .deleteImg(packageImgIds, textBookId, childId, nowEffect)
    }

    override fun uploadLocalImgFile(
        filePath: String,
        textbookId: String,
        child: String?,
        nowEffect: Boolean?,
        singlePage: Boolean?,
        uploadProgress: ProgressRequestBody.ProgressListener?
    ): Single<YoudaoParams<Book2ImageUploadData>> {
        // Only the path is wrapped here; this method does not check whether the file exists or is
        // readable, and the last path segment (photo.jpg for /sdcard/a/photo.jpg) becomes the name
        // sent with the upload.
        val file = File(filePath)
        val requestBody = PandaBook2ImgUploadBodyFactory.makeLocalImgFileBody(
            file,
            file.name,
            textbookId,
            child,
            nowEffect,
            singlePage,
            uploadProgress
        )
        return NetworkManager.getInstance()
            .getApi(Book2Image::class.java)
            .uploadLocalImgFile(requestBody)
    }

    /**
     * The img argument is a local file path, not image data: it becomes a File just like filePath
     * in uploadLocalImgFile, and type is added to the body.
     */
    override fun uploadBook(
        type: String,
        textbookId: String,
        img: String,
        child: String?,
        nowEffect: Boolean?,
        uploadProgress: ProgressRequestBody.ProgressListener?
    ): Single<YoudaoParams<PandaBookResult>> {
        val file = File(img)
        val requestBody = PandaBook2ImgUploadBodyFactory.makeBookFileBody(
            file,
            file.name,
            type,
            textbookId,
            child,
            nowEffect,
            uploadProgress
        )
        return NetworkManager.getInstance()
            .getApi(Book2Image::class.java)
            .uploadBook(requestBody)
    }

    /**
     * Takes the textbook id as a Long, unlike the two uploads, which take it as a String.
     */
    override fun sendBookToChild(
        textbookId: Long,
        child: String
    ): Single<YoudaoParams<String>> {
        return NetworkManager.getInstance()
            .getApi(Book2Image::class.java)
            .sendBookToChild(textbookId, child)
    }


}
