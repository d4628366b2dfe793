/*
 * Builds multipart form requests and sends them through one WordCardService. Each upload method
 * adds text fields first, with serviceId picking the operation from the FUNCTION_ID constants. It
 * then adds one or more parts, all named file, with the octet-stream type. Every call suspends and
 * returns the raw Retrofit response, so callers check the status and a possibly null body
 * themselves. getLogFileFromDevice builds no form and fetches a named file by GET.
 */
package com.youdao.wordcard.sdk.ap

import com.youdao.baseapp.net.ProviderFactory
import com.youdao.djt.base.utils.BaseUtils
import com.youdao.wordcard.sdk.R

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

object WordCardServiceManager {
    /**
     * Where requests for the card's hotspot server (the address WordCardService names) are sent
     * instead: the ydcard_ap_url setting. Empty leaves them at the card.
     */
    var apBaseUrl: String = BaseUtils.context.getString(R.string.ydcard_ap_url)

    /**
     * Fetched once when the object initializes and reused by every request method below.
     */
    private val wordCardService =
        ProviderFactory.getNetServiceProvider().get(WordCardService::class.java)

    /**
     * 上传词书,复习文件
     */
    suspend fun uploadBookAndRevFile(
        bookId: Int,
        bookType: Int,
        learnMode: Int,
        currIndex: Int,
        wordBook: File? = null,
        wordReview: File? = null,
    ): Response<ResponseBody?> {
        // FORM makes the body multipart/form-data, so the text fields and file parts travel in one
        // request.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // mapOf keeps insertion order, so fields go out as serviceId, bookId, bookType, learnMode,
        // currIndex, with serviceId 1.
        for (entry in mapOf(
            "serviceId" to FUNCTION_ID_ONE,
            "bookId" to bookId,
            "bookType" to bookType,
            "learnMode" to learnMode,
            "currIndex" to currIndex
        )) {
            // Values become decimal text; for example, bookId 42 is sent as the part value "42".
            builder.addFormDataPart(entry.key, entry.value.toString())
        }
        // A null file adds no part, so with both files null only the five fields are sent. Book
        // and review share the part name file and differ only by filename and order.
        if (wordBook != null) {
            // The file is read when the body is written, so it must still exist when the call
            // runs.
            builder.addFormDataPart(
                "file", wordBook.name, RequestBody.create(
                    "application/octet-stream".toMediaTypeOrNull(), wordBook
                )
            )
        }
        if (wordReview != null) {
            builder.addFormDataPart(
                "file", wordReview.name, RequestBody.create(
                    "application/octet-stream".toMediaTypeOrNull(), wordReview
                )
            )
        }
        return wordCardService.uploadFile4PostMultipart(builder.build())
    }

    /**
     * 上传音频同步文件 (zip包)
     */
    suspend fun uploadAudioFiles4Zip(
        bookId: Int,
        bookType: Int,
        voiceType: String = "",
        files: List<File>,
    ): Response<ResponseBody?> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Same pattern with serviceId 2; voiceType defaults to empty text but is still sent as a
        // part.
        for (entry in mapOf(
            "serviceId" to FUNCTION_ID_TWO,
            "bookId" to bookId,
            "bookType" to bookType,
            "voiceType" to voiceType,
        )) {
            builder.addFormDataPart(entry.key, entry.value.toString())
        }
        // Each file becomes its own part named file, in list order; an empty list sends only the
        // four fields.
        for (file in files) {
            builder.addFormDataPart(
                "file", file.name, RequestBody.create(
                    "application/octet-stream".toMediaTypeOrNull(), file
                )
            )
        }
        return wordCardService.uploadFile4PostMultipart(builder.build())
    }

    /**
     * 上传音频同步文件  - JLP
     */
    suspend fun uploadAudioFileJlp(
        bookId: Int,
        bookType: Int,
        voiceType: String = "",
        file: File,
    ): Response<ResponseBody?> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // serviceId 6 with exactly one file part, unlike the zip upload's list.
        for (entry in mapOf(
            "serviceId" to FUNCTION_ID_SIX,
            "bookId" to bookId,
            "bookType" to bookType,
            "voiceType" to voiceType,
        )) {
            builder.addFormDataPart(entry.key, entry.value.toString())
        }
        builder.addFormDataPart(
            "file", file.name, RequestBody.create(
                "application/octet-stream".toMediaTypeOrNull(), file
            )
        )
        return wordCardService.uploadFile4PostMultipart(builder.build())
    }

    /**
     * 上传 ROM
     */
    suspend fun uploadRomFile(file: File): Response<ResponseBody?> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Only serviceId 3 and the file are sent; there are no book fields.
        builder.addFormDataPart("serviceId", FUNCTION_ID_THREE.toString())
        builder.addFormDataPart(
            "file", file.name, RequestBody.create(
                "application/octet-stream".toMediaTypeOrNull(), file
            )
        )
        return wordCardService.uploadFile4PostMultipart(builder.build())
    }

    /**
     * 上传 资源包
     */
    suspend fun uploadResourceFile(file: File): Response<ResponseBody?> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Same shape as the ROM upload, but with serviceId 4.
        builder.addFormDataPart("serviceId", FUNCTION_ID_FOUR.toString())
        builder.addFormDataPart(
            "file", file.name, RequestBody.create(
                "application/octet-stream".toMediaTypeOrNull(), file
            )
        )
        return wordCardService.uploadFile4PostMultipart(builder.build())
    }

    /**
     * 从设备拉取日志
     */
    suspend fun getLogFileFromDevice(fileName: String): Response<ResponseBody?> {
        // fileName fills the {fileName} path segment of WordCardService's GET.
        return wordCardService.getLogFile(fileName)
    }

    /**
     * serviceId 参数的常量值
     */
    const val FUNCTION_ID_ONE = 1

    /**
     * 2, 3, 4 and 6 are sent by the audio zip, ROM, resource pack and JLP audio uploads.
     */
    const val FUNCTION_ID_TWO = 2
    const val FUNCTION_ID_THREE = 3
    const val FUNCTION_ID_FOUR = 4
    const val FUNCTION_ID_FIVE = 5
    const val FUNCTION_ID_SIX = 6
}
