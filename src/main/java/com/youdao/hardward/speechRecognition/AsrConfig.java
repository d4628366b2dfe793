/*
 * Holds recognition settings: a debug flag read by AsrError and a VAD timeout defaulting to 10000
 * ms.
 */
package com.youdao.hardward.speechRecognition;

public class AsrConfig {
    private boolean debug;
    private long vadTimeoutMs = 10_000;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public long getVadTimeoutMs() {
        return vadTimeoutMs;
    }
}
