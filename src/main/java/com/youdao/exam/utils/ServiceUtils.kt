/*
 * Uploads a local image file as a multipart form and returns the URL the server reports for it.
 * uploadImage builds the form from the file, the agent's product and client, two fixed flags, the
 * caller's time and a sign value, then posts it through FileUploadService obtained from the
 * provider factory. getNosSign builds that sign by hashing product, client, time and KEY with the
 * private md5 extension, so the same time value must feed both the t field and the sign.
 */
package com.youdao.exam.utils

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.exam.service.FileUploadService
import io.reactivex.Observable
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

object ServiceUtils {

    /**
     * Only mixed into the sign hash; it is never sent as a form field itself.
     */
    private val KEY = "YOUR_UPLOAD_SIGN_KEY"

    @JvmStatic
    fun uploadImage(filePath: String, time : Long) : Observable<String?> {
        val file = File(filePath)
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file", file.name,
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
            .addFormDataPart("product", AppContext.agent().product())
            .addFormDataPart("client", AppContext.agent().client())
            .addFormDataPart("useHttps", "true")
            .addFormDataPart("useCdn", "true")
            .addFormDataPart("t", "$time")
            .addFormDataPart("sign", getNosSign(time))
            .build()
        // The request runs only when the returned Observable is subscribed, and each response is
        // mapped to the url inside its data.
        return ProviderFactory.getNetServiceProvider().get(FileUploadService::class.java)
            .uploadImage(requestBody)
            .map { it.data?.url }
    }

    // sign = md5(product + client + time + KEY + md5(product + client + time))
    private fun getNosSign(mill : Long): String {
        val signBuilder = StringBuilder()
        signBuilder.append(AppContext.agent().product())
            .append(AppContext.agent().client())
            .append(mill)
            .append(KEY)
            .append((AppContext.agent().product() + AppContext.agent().client() + mill).md5())
        return signBuilder.toString().md5()
    }

    private fun String.md5(): String {
        val md5 = MessageDigest.getInstance("md5")
        val digest: ByteArray = md5.digest(this.toByteArray())
        val bigInt = BigInteger(1, digest)
        // toString(16) drops leading zeros, so a digest starting with byte 0x0a gives 31 hex
        // digits; padStart restores the full 32.
        return bigInt.toString(16).padStart(32, '0')
    }


}
