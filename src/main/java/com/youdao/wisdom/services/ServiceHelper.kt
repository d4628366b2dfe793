/*
 * Holds one shared JSON media type for building request bodies.
 */
package com.youdao.wisdom.services

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object ServiceHelper {

    /**
     * toMediaTypeOrNull yields null for a malformed string, hence the nullable type, and the value
     * is parsed once when the object loads.
     */
    val applicationJsonMediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

}
