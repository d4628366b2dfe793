/*
 * Immutable event carrying a single sub-code string, set once at construction.
 */
package com.youdao.wisdom.event;

public class PGCSubCodeChangeEvent {
    private final String subCode;

    public PGCSubCodeChangeEvent(String subCode) {
        this.subCode = subCode;
    }

    public String getSubCode() {
        return subCode;
    }
}
