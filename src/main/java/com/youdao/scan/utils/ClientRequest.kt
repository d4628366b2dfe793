/*
 * Describes one pending launch: the caller's two codes, a random UUID string id used as the
 * registry key, and the callback to run.
 */
package com.youdao.scan.utils

import java.util.UUID

class ClientRequest(
        val clientCode: Int,
        val requestCode: Int
) {
    val id = UUID.randomUUID().toString()
    lateinit var activityResultCallback: ActivityResultCallback

    override fun equals(other: Any?): Boolean {
        return  other is ClientRequest
                && id == other.id
                && clientCode == other.clientCode
                && requestCode == other.requestCode
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
