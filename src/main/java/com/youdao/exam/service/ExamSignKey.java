package com.youdao.exam.service;

import com.youdao.baseapp.cipher.ISignKey;

/**
 * The key the exam requests are signed with.
 */
public enum ExamSignKey implements ISignKey {
    APP_KEYID("YOUR_APP_KEYID", "YOUR_APP_KEY_VALUE");

    private final String keyId;
    private final String keyValue;

    ExamSignKey(String keyId, String keyValue) {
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

    /**
     * keyId is the constant's name, such as APP_KEYID.
     */
    public static class Factory implements ISignKey.Factory {
        @Override
        public ISignKey getSignKey(String keyId) {
            return ExamSignKey.valueOf(keyId);
        }
    }
}
