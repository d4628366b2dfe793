/*
 * Asks a remote domains endpoint for speech-recognition hosts for this app key, and caches one
 * host in shared preferences for ZhiYunAsrEngine to read when it builds its WebSocket URL.
 * getHosts sends its request asynchronously through HttpManager, and the Callback does all the
 * work later on the network thread. A non-empty reply is parsed into HostModel. The domain of its
 * first entry goes through Utils.getFasterHost, and the result is saved.
 */
package com.youdao.ydasr

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.youdao.ydasr.asrengine.model.DomainModel
import com.youdao.ydasr.asrengine.model.HostModel
import com.youdao.ydasr.asrengine.utils.desEncode
import com.youdao.ydasr.asrengine.utils.SharedPreferencesUtils
import com.youdao.ydasr.asrengine.utils.Utils
import com.youdao.ydasr.common.HttpManager
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.RequestBody
import okhttp3.Response

class HttpHelper(val context: Context, val appKey: String) {
    fun getHosts() {
        // The parameters are URL-encoded first and then DES-encoded with desEncode. The same
        // encoded value travels both in the URL query and as form field "s".
        val s =
            "&q=" + URLEncoder.encode("9", "UTF-8") + "&appKey=" + URLEncoder.encode(appKey, "UTF-8")
        val body: RequestBody =
            FormBody.Builder().add("s", s.desEncode("YOUR_KEY")).build()
        HttpManager.postRequest("https://openapi.example/v1/domains?s=" + s.desEncode("YOUR_KEY") + "&et=0",
            body,
            object : Callback {
                // Failures are only logged, so any host saved earlier stays in place and the
                // engine keeps using it or its default.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e(
                        "AsrSdk",
                        e.message.toString()
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    val hostJson: String? = response.body?.string()
                    // TextUtils.isEmpty treats a null body string as empty, so a missing body
                    // skips parsing and leaves the cache unchanged.
                    if (!TextUtils.isEmpty(hostJson)) {
                        val hostModel: HostModel =
                            Gson().fromJson(hostJson, HostModel::class.java)
                        val hosts: List<DomainModel> = hostModel.result
                        // An empty result list also leaves the stored host untouched.
                        if (hosts.isNotEmpty()) {
                            //目前直接使用第一个返回的
                            val fasterHost = Utils.getFasterHost(hosts[0].domain)
                            SharedPreferencesUtils.saveFasterHost(context, fasterHost)
                        }
                    }
                }
            })
    }
}
