package com.youdao.ydasr.asrengine.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * The server sends a string (e.g. "") where a list is expected when there is no result; that reads
 * as null, anything else is read as the declared type.
 */
class StringAsNullTypeAdapter : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Any? {
        if (json == null || json.isJsonNull) {
            return null
        }
        if (json.isJsonPrimitive && json.asJsonPrimitive.isString) {
            return null
        }
        return context.deserialize(json, typeOfT)
    }
}
