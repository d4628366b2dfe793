/*
 * Serializable holder for a signing response: a success flag, a nonce, the signature and its
 * expiry time, each read and written through plain accessors.
 */
package com.youdao.push.base.data;

import java.io.Serializable;

public class SignatureData implements Serializable {

    private boolean success;
    private String nonce;
    private String signature;
    /**
     * Expiry is kept as the raw string, so any parsing or comparison is left to the caller.
     */
    private String expire_time;

    public String getExpire_time() {
        return expire_time;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Lists every field for logging, in a different order from their declaration.
     */
    @Override
    public String toString() {
        return "SignatureData{" +
                "success=" + success +
                ", nonce='" + nonce + '\'' +
                ", expire_time='" + expire_time + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
