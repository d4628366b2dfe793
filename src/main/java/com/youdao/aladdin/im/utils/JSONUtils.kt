/*
 * Wraps one shared Gson instance for parsing and serialising, and builds call notification
 * messages as JSON. makeVideoJsonForPanda fills a data object and hands it to makeVideoJson, which
 * wraps it with code, msg and type. Both builders write into object-level JsonObjects that are
 * reused on every call, not recreated.
 */
package com.youdao.aladdin.im.utils

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

object JSONUtils {
    private val mJSONTools = Gson()
    var jsonObject = JsonObject()
    var mDataJsonObject = JsonObject()
    private var PANDA_PRODUCT: String = "HWPanda"

    fun <T> fromJSON(jsonStr: String, typeToken: TypeToken<T>): T =
        mJSONTools.fromJson(jsonStr, typeToken.type)

    fun toJSON(data: Any): String = mJSONTools.toJson(data)

    /**
     * 拼接视频通话数据类型。
     */
    fun makeVideoJson(msgType: Int, dataJsonObject: JsonObject): JsonObject {
        jsonObject.addProperty("code", 0)
        jsonObject.addProperty("msg", "success")
        jsonObject.addProperty("type", msgType)
        jsonObject.add("data", dataJsonObject)
        return jsonObject
    }

    /**
     * 拼接 Panda 产品的通知结构。
     */
    fun makeVideoJsonForPanda(
        msgType: Int,
        cmdId: Long = -1,
        callState: Int = -1,
        direction: Int = -1,
        imageUrl: String?,
        cameraTowards: Int = -1
    ): JsonObject {

        // Arguments left at their -1 default, or passed as 0, fail these checks and are not
        // written. A key that is skipped keeps whatever value an earlier call wrote into the
        // shared object.
        if (cmdId > 0) {
            mDataJsonObject.addProperty("cmdId", cmdId)
        }
        if (callState > 0) {
            mDataJsonObject.addProperty("callState", callState)
        }
        if (direction > 0) {
            mDataJsonObject.addProperty("direction", direction)
        }
        if (cameraTowards > 0) {
            mDataJsonObject.addProperty("cameraTowards", cameraTowards)
        }
        if (TextUtils.isEmpty(imageUrl).not()) {
            mDataJsonObject.addProperty("imgUrl", imageUrl)
        }
        mDataJsonObject.addProperty("product", PANDA_PRODUCT)

        return makeVideoJson(msgType, mDataJsonObject)
    }
}
