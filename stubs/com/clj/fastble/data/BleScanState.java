/* Stand-in for FastBle's scan state (see com.clj.fastble.BleManager). */
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
