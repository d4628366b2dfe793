/*
 * Supplies key ids and key values through the ISignKey interface; each enum constant pairs an id
 * string with a key string, both fixed once at construction.
 */
package com.youdao.oralloginsdk.consts;

import com.youdao.baseapp.cipher.ISignKey;

/**
 * App签名密钥
 */
public enum SignKey implements ISignKey {
    MDICT_ORAL("mdict-oral", "SIGN_KEY_VALUE_PLACEHOLDER"),
    ;
    private String keyId;
    private String keyValue;

    SignKey(String keyId, String keyValue) {
        this.keyId = keyId;
        this.keyValue = keyValue;
    }

    @Override
    public String getKeyId() {
        return keyId;
    }

    @Override
    public String getKeyValue() {
        return keyValue;
    }
}
