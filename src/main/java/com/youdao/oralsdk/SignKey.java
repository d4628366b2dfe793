/*
 * Supplies, through the ISignKey getters, the key id and key value that SignHelper uses to sign
 * requests such as the guest-data sync.
 */
package com.youdao.oralsdk;

import com.youdao.baseapp.cipher.ISignKey;

public enum SignKey implements ISignKey {
    MDICT_ORAL("YOUR_KEY_ID", "YOUR_KEY_VALUE");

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
