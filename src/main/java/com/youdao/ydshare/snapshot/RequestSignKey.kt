/*
 * Hands the sign key id and value sent by the page to SignHelper for parameter signing.
 */
package com.youdao.ydshare.snapshot

import com.youdao.baseapp.cipher.ISignKey

class RequestSignKey(private val signKey: String, private val signValue: String) : ISignKey {
    override fun getKeyId(): String {
        return signKey
    }

    override fun getKeyValue(): String {
        return signValue
    }
}
