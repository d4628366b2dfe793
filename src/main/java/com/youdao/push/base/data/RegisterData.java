/*
 * Serializable result of a registration: a success flag and an integer mask, both set through
 * setters and defaulting to false and 0.
 */
package com.youdao.push.base.data;

import java.io.Serializable;

public class RegisterData implements Serializable {

    private boolean success;
    private int mask;

    public int getMask() {
        return mask;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
