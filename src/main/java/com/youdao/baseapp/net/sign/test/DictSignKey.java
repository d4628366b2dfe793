/*
 * Enum of signing keys, each pairing a key id with its key value; TestHelper.getSignKey looks a
 * constant up by its name, so that name must match the key name asked for.
 */
package com.youdao.baseapp.net.sign.test;

import com.youdao.baseapp.cipher.ISignKey;

public enum DictSignKey implements ISignKey {
    OFFLINE_DICT_KEY("offline-dict-key", "YOUR_OFFLINE_DICT_KEY_VALUE"), ;

    private String keyId;
    private String keyValue;

    DictSignKey(String keyId, String keyValue) {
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
