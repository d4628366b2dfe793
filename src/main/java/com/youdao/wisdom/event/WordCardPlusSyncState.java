/*
 * Event pairing a device serial string with a sync flag; both are fixed at construction and only
 * readable afterwards.
 */
package com.youdao.wisdom.event;

public class WordCardPlusSyncState {

    private String sn;
    private boolean isSync;

    public WordCardPlusSyncState(String sn, boolean isSync) {
        this.sn = sn;
        this.isSync = isSync;
    }

    public String getSn() {
        return sn;
    }

    public boolean isSync() {
        return isSync;
    }
}
