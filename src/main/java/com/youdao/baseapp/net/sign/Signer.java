/*
 * Describes how one request is to be signed: with a given key, with chosen parameter names, with
 * given name/value pairs, or with a key combined with names or pairs. Each constructor sets the
 * fields it takes plus the matching type constant, and leaves the rest null. SignKeyInterceptor
 * switches on that type. toString returns a random UUID, which serves as the Signer's id in the
 * store and in the query.
 */
package com.youdao.baseapp.net.sign;

import com.youdao.baseapp.cipher.ISignKey;

import java.util.HashMap;
import java.util.UUID;

public class Signer {
    private int type;
    String[] signArgs;
    HashMap<String, String> signParams;
    ISignKey signKey;
    UUID uuid;
    /**
     * An empty-argument Signer that the interceptor compares by identity to skip signing entirely.
     */
    public static Signer NoSign = new Signer(new String[]{});

    public static final int TYPE_ONLY_KEY = 0;
    public static final int TYPE_ONLY_NAME = 1;
    public static final int TYPE_ONLY_NAME_AND_VALUE = 2;
    public static final int TYPE_KEY_WITH_NAME = 3;
    public static final int TYPE_KEY_WITH_NAME_AND_VALUE = 4;

    public Signer(ISignKey key) {
        uuid = UUID.randomUUID();
        signKey = key;
        type = TYPE_ONLY_KEY;
    }

    public Signer(String[] args) {
        uuid = UUID.randomUUID();
        signArgs = args;
        type = TYPE_ONLY_NAME;
    }

    public Signer(HashMap<String, String> params) {
        uuid = UUID.randomUUID();
        signParams = params;
        type = TYPE_ONLY_NAME_AND_VALUE;
    }

    public Signer(ISignKey key, String[] sign_params) {
        uuid = UUID.randomUUID();
        signKey = key;
        signArgs = sign_params;
        type = TYPE_KEY_WITH_NAME;
    }

    public Signer(ISignKey key, HashMap<String, String> params) {
        uuid = UUID.randomUUID();
        signKey = key;
        signParams = params;
        type = TYPE_KEY_WITH_NAME_AND_VALUE;
    }

    public int getType() {
        return type;
    }

    public ISignKey getSignKey() {
        return signKey;
    }

    public String[] getSignArgs() {
        return signArgs;
    }

    public HashMap<String, String> getSignParams() {
        return signParams;
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
