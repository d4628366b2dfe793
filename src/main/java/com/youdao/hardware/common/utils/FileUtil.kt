/*
 * Builds File objects under app-specific or shared external storage and uploads an image as a
 * signed multipart form through FileUploadApi, mapping the response to its URL. Directories are
 * created one level at a time with mkdir, and files themselves are never created here. Each upload
 * signs its timestamp with getNosSign. The two upload overloads differ in whether the product
 * field is sent and in who supplies the timestamp.
 */
package com.youdao.hardware.common.utils

import android.content.Context
import android.os.Environment

import com.youdao.hardware.common.api.FileUploadApi
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FileUtil {
    fun createFile(context: Context, groupName: String, fileName: String): File {
        // The root is the app's external files directory, and the returned File is only a handle
        // the caller must write.
        val root = context.getExternalFilesDir(null)
        val rootDirFile = File(root?.path + File.separator + groupName)
        if (!rootDirFile.exists()) {
            rootDirFile.mkdir()
        }
        return File(rootDirFile.absolutePath, fileName)
    }

    fun createStorageFile(groupName: String, fileName: String): File {
        //wisdom/pintu/xxx.png
        val rootDirFile = File(Environment.getExternalStorageDirectory().path + File.separator + PRODECT)
        if (!rootDirFile.exists()) {
            rootDirFile.mkdir()
        }
        val groupFile = File(rootDirFile, groupName)
        if (!groupFile.exists()) {
            groupFile.mkdir()
        }
        return File(groupFile, fileName)
    }

    fun getFileDirPath(groupName: String): String {
        // Gives the same directory that createStorageFile uses, but creates nothing.
        return Environment.getExternalStorageDirectory().path + File.separator + PRODECT + File.separator + groupName
    }
    /**
     * Sends no product field, unlike the overload below, and signs the current time.
     */
    fun uploadImage(filePath: String): Single<String> {
        val file = File(filePath)
        val t = System.currentTimeMillis()
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file))
                .addFormDataPart("client", CLIENT)
                .addFormDataPart("useHttps", "true")
                .addFormDataPart("useCdn", "true")
                .addFormDataPart("t", "" + t)
                .addFormDataPart("sign", getNosSign(t))
                .build()
        // A null data field makes !! throw inside map, which RxJava delivers as the Single's
        // error.
        return NetworkManager.getInstance().getApi(FileUploadApi::class.java).uploadImage(requestBody).map { it.data!!.url }
    }

    /**
     * The caller supplies the timestamp, which is both sent as t and signed.
     */
    fun uploadImage(filePath: String, t: Long): Single<String> {
        val file = File(filePath)
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file))
                .addFormDataPart("product", PRODECT)
                .addFormDataPart("client", CLIENT)
                .addFormDataPart("useHttps", "true")
                .addFormDataPart("useCdn", "true")
                .addFormDataPart("t", "" + t)
                .addFormDataPart("sign", getNosSign(t))
                .build()
        return NetworkManager.getInstance().getApi(FileUploadApi::class.java).uploadImage(requestBody).map { it.data!!.url }
    }

    /**
     * The sign is md5(PRODECT + CLIENT + mill + KEY + md5(PRODECT + CLIENT + mill)); for mill 1000
     * the inner hash is over "wisdomandroid1000".
     */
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

    companion object {
        private const val KEY = "YOUR_NOS_SIGN_KEY"
        private const val PRODECT = "wisdom"
        private const val CLIENT = "android"
    }
}
