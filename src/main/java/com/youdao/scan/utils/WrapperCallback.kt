/*
 * Forwards calls to the caller's callback and manages the registry entry. Constructing it stores
 * the request in ActivityUtils.clientRequestMap. Delivering a result removes that entry after the
 * caller's onCallback returns.
 */
package com.youdao.scan.utils

import android.content.Intent

class WrapperCallback(private val clientRequest: ClientRequest, private val real: ActivityResultCallback) : ActivityResultCallback {
    init {
        ActivityUtils.clientRequestMap[clientRequest.id] = clientRequest
    }

    override fun doAction(clientCode: Int, requestCode: Int): Intent {
        return real.doAction(clientCode, requestCode)
    }

    override fun onCallback(clientCode: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        real.onCallback(clientCode, requestCode, resultCode, data)
        ActivityUtils.clientRequestMap.remove(clientRequest.id)
    }
}
