/*
 * Event holding a device serial string and a sync flag; the constructor sets both and getters
 * expose them read-only.
 */
package com.youdao.wisdom.event;

public class WordCardSyncState {

    private String sn;
    private boolean isSync;

    public WordCardSyncState(String sn, boolean isSync) {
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
