/*
 * Saves a bitmap as a JPEG under the app's external "comment" directory and uploads an image file
 * as a signed multipart form, returning its URL. Paths come from FileUtil.createFile. The upload
 * always sends the product field and signs the current time, with a signing formula identical to
 * FileUtil's.
 */
package com.youdao.hardware.common.utils

import android.content.Context
import android.graphics.Bitmap

import com.youdao.hardware.common.api.FileUploadApi
import com.youdao.log.YdLog
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object FileUtils {
    private const val TAG = "FileUtils"
    /**
     * Writes at JPEG quality 90 and returns the absolute path, or null if any exception is thrown;
     * the path is returned even when compress reports failure.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): String? {
        val file_dir = FileUtil().createFile(context, "comment", fileName)
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file_dir)
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush()
                out.close()
            }
            YdLog.d(TAG, "saveBitmap success filename = " + file_dir.absolutePath)
            return file_dir.absolutePath
        } catch (e: Exception) {
            YdLog.d(TAG, "saveBitmap failed Exception = $e")
            if (out != null) {
                out.flush()
                out.close()
            }
        }
        return null
    }

    private const val KEY = "YOUR_NOS_SIGN_KEY"
    private const val PRODECT = "wisdom"
    private const val CLIENT = "android"
    /**
     * Same form as FileUtil.uploadImage(filePath, t), but timestamped with the current time.
     */
    fun uploadImage(filePath: String): Single<String> {
        val file = File(filePath)
        val t = System.currentTimeMillis()
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file))
                .addFormDataPart("product", PRODECT)
                .addFormDataPart("client", CLIENT)
                .addFormDataPart("useHttps", "true")
                .addFormDataPart("useCdn", "true")
                .addFormDataPart("t", "" + t)
                .addFormDataPart("sign", getNosSign(t))
                .build()
        // A null data field makes !! throw inside map, surfacing as the Single's error.
        return NetworkManager.getInstance().getApi(FileUploadApi::class.java).uploadImage(requestBody).map { it.data!!.url }
    }

    private fun getNosSign(mill: Long): String {
        val sb = StringBuilder().apply {
            append(PRODECT)
            append(CLIENT)
            append(mill)
            append(KEY)
            append((PRODECT + CLIENT + mill).md5())
        }
        return sb.toString().md5()
    }
}
