/*
 * Provides the signing key used through ISignKey as one enum constant, which pairs a key id with a
 * key value. A factory looks up a key by name.
 */
package com.youdao.cloud.drive.net.api;

import com.youdao.baseapp.cipher.ISignKey;

public enum CloudDriveSignKey implements ISignKey {
    CLOUD_MUSIC_KEYID("hardware-cloud-disk", "YOUR_SIGN_KEY_VALUE");

    private final String key;
    private final String value;

    CloudDriveSignKey(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKeyId() {
        return key;
    }

    @Override
    public String getKeyValue() {
        return value;
    }

    public static class Factory implements ISignKey.Factory {
        @Override
        public ISignKey getSignKey(String keyId) {
            // valueOf matches the enum constant name, such as CLOUD_MUSIC_KEYID, not the id
            // returned by getKeyId. An unknown name throws IllegalArgumentException, and null
            // throws NullPointerException.
            return CloudDriveSignKey.valueOf(keyId);
        }
    }
}
