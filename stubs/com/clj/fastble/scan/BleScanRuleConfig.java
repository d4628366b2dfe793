/*
 * Stand-in for the FastBle library (com.clj.fastble), which no registry serves. A plain stand-in
 * for a Bluetooth LE helper: only the members the app calls; there is no radio here, so scans find
 * nothing and connections, reads and notifications fail.
 */
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private long scanTimeOut = 10000;

    public static class Builder {
        private long scanTimeOut = 10000;

        public Builder setScanTimeOut(long timeOut) {
            scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.scanTimeOut = scanTimeOut;
            return config;
        }
    }
}
