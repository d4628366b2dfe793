/*
 * Builds multipart form bodies that upload a JPEG image with textbook fields, wrapping each in
 * ProgressRequestBody together with a listener that may be null. Both builders add textbookId
 * first, add child and nowEffect only when they are non-null, and send Booleans as the strings
 * "true" or "false".
 */
package com.youdao.pandabook.widget

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 *  desc : 教材网络图片相关接口请求体生成器
 */
object PandaBook2ImgUploadBodyFactory {
    /**
     * For a local image file: the image goes under the form name "file", singlePage is another
     * optional field, and the listener defaults to null.
     */
    fun makeLocalImgFileBody(
        file: File, fileName: String, textbookId: String,
        child: String?, nowEffect: Boolean?, singlePage: Boolean?,
        uploadProgress: ProgressRequestBody.ProgressListener? = null
    ): RequestBody {
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        multipartBodyBuilder.addFormDataPart("textbookId", textbookId)
        child?.let {
            multipartBodyBuilder.addFormDataPart("child", it)
        }
        nowEffect?.let {
            multipartBodyBuilder.addFormDataPart("nowEffect", "$nowEffect")
        }
        singlePage?.let {
            multipartBodyBuilder.addFormDataPart("singlePage", "$singlePage")
        }

        // The part is labelled image/jpeg whatever the file holds; fileName is the filename sent
        // in the form, not the path of file.
        multipartBodyBuilder.addFormDataPart(
            "file", fileName, file
                .asRequestBody("image/jpeg".toMediaType())
        )
        return ProgressRequestBody(multipartBodyBuilder.build(), uploadProgress)
    }

    /**
     * Unlike makeLocalImgFileBody, type is a required field, the image part is named "img", and
     * the listener has no default.
     */
    fun makeBookFileBody(
        file: File,
        fileName: String,
        type: String,
        textbookId: String,
        child: String?,
        nowEffect: Boolean?,
        uploadProgress: ProgressRequestBody.ProgressListener?
    ): RequestBody {
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        multipartBodyBuilder.addFormDataPart("textbookId", textbookId)
        child?.let {
            multipartBodyBuilder.addFormDataPart("child", it)
        }
        nowEffect?.let {
            multipartBodyBuilder.addFormDataPart("nowEffect", "$nowEffect")
        }
        multipartBodyBuilder.addFormDataPart("type", type)

        multipartBodyBuilder.addFormDataPart(
            "img", fileName, file
                .asRequestBody("image/jpeg".toMediaType())
        )
        return ProgressRequestBody(multipartBodyBuilder.build(), uploadProgress)
    }
}
