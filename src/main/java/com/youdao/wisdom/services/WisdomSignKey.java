package com.youdao.wisdom.services;

import com.youdao.baseapp.cipher.ISignKey;

/**
 * The keys the app's services sign their requests with, chosen by the keyName of @SignKey.
 */
public enum WisdomSignKey implements ISignKey {
    APP_KEYID("hardware-app", "YOUR_APP_SIGN_KEY_VALUE"),
    HARDWARE_APP_KEYID("hardware-app-incentive", "YOUR_HARDWARE_APP_SIGN_KEY_VALUE"),
    HARDWARE_LISTEN_KEYID("hardware-listen", "YOUR_HARDWARE_LISTEN_SIGN_KEY_VALUE"),
    CLOUD_MUSIC_KEYID("hardware-cloud-disk", "YOUR_SIGN_KEY_VALUE");

    private final String key;
    private final String value;

    WisdomSignKey(String key, String value) {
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

    /** keyId is the constant's name, such as APP_KEYID. */
    public static class Factory implements ISignKey.Factory {
        @Override
        public ISignKey getSignKey(String keyId) {
            return WisdomSignKey.valueOf(keyId);
        }
    }
}
