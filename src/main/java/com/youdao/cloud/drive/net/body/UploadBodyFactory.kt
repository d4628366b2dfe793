/*
 * Builds multipart form bodies for uploads. makeFileBody puts fixed form fields and a timestamped
 * sign ahead of a FileUploadBody part. The two local-file builders instead add user and key fields
 * and wrap the finished multipart in a ProgressRequestBody, so their progress covers the whole
 * encoded form.
 */
package com.youdao.cloud.drive.net.body

import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.utils.CloudDriveMd5Util
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

object UploadBodyFactory {

    fun makeFileBody(
        file: File,
        fileName: String,
        uploadProgress: (uploadProgress: Int) -> Unit
    ): Pair<RequestBody, FileUploadBody> {
        // The inner part is returned alongside the multipart so the caller can watch it and set
        // isUploadFail on it.
        val requestBody = FileUploadBody(file, uploadProgress)
        val body = createBuilder().addFormDataPart("file", fileName, requestBody).build()
        return body to requestBody
    }

    private fun createBuilder(): MultipartBody.Builder {
        // Read once so that the t field and the value hashed into sign carry the same millisecond
        // value.
        val currentTimeMillis = System.currentTimeMillis()
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("useHttps", "true")
            .addFormDataPart("useCdn", "true")
            .addFormDataPart("product", "apollo")
            .addFormDataPart("client", "android")
            .addFormDataPart("t", "$currentTimeMillis")
            .addFormDataPart("sign", getNosSign(currentTimeMillis))
    }

    // Sign = md5(product + client + time + secret + md5(product + client + time)).
    private fun getNosSign(mill: Long): String {
        return CloudDriveMd5Util.md5Ext(StringBuilder().apply {
            append("apollo")
            append("android")
            append(mill)
            append("NOS_SIGN_SECRET_PLACEHOLDER")
            append(CloudDriveMd5Util.md5Ext("apolloandroid$mill"))
        }.toString())
    }

    fun makeLocalMediaFileBody(
        file: File,
        fileName: String,
        columnKey: String?,
        uploadProgress: ProgressRequestBody.ProgressListener? = null
    ): RequestBody {
        // A null columnKey leaves that field out, and the file part carries no media type of its
        // own.
        val requestBody =
            MultipartBody.Builder()
                .setType(MultipartBody.FORM).apply {
                    columnKey?.let {
                        addFormDataPart("columnKey", columnKey)
                    }
                    addFormDataPart("userid", CloudDriveBridge.bridge().getUserId())
                    addFormDataPart("isCheckSign", "false")
                    addFormDataPart(
                        "nosFiles", fileName,
                        file.asRequestBody(null)
                    )
                }.build()
        // Progress counts every encoded byte, boundaries and text fields included, against the
        // total multipart length.
        return ProgressRequestBody(requestBody, uploadProgress)
    }

    fun makeLocalLrcFileBody(
        file: File,
        fileName: String,
        columnKey: String? = null,
        articleKeys: String? = null,
        uploadProgress: ProgressRequestBody.ProgressListener?
    ): RequestBody {
        // Same as makeLocalMediaFileBody apart from the optional articleKeys field.
        val requestBody =
            MultipartBody.Builder()
                .setType(MultipartBody.FORM).apply {
                    columnKey?.let {
                        addFormDataPart("columnKey", columnKey)
                    }
                    articleKeys?.let {
                        addFormDataPart("articleKeys", articleKeys)
                    }
                    addFormDataPart("userid", CloudDriveBridge.bridge().getUserId())
                    addFormDataPart("isCheckSign", "false")
                    addFormDataPart(
                        "nosFiles", fileName,
                        file.asRequestBody(null)
                    )
                }.build()
        return ProgressRequestBody(requestBody, uploadProgress)
    }

}
