package com.youdao.ydasr;

/**
 * Process-wide switches of the speech recognition SDK: debug logging, server-side silence
 * detection, the test server and local silence callbacks, and where the SDK log is written.
 */
public class AsrConfig {
    private static volatile AsrConfig sInstance;

    private boolean mDebug;
    private boolean mPriorityUseServerSilent;
    private boolean mTestUrl;
    private boolean mSilentDetection;
    /** Folder (ending with a separator) that LogManager writes to. */
    public String mLogFilePath;

    private AsrConfig() {
    }

    public static AsrConfig getInstance() {
        if (sInstance == null) {
            synchronized (AsrConfig.class) {
                if (sInstance == null) {
                    sInstance = new AsrConfig();
                }
            }
        }
        return sInstance;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public boolean isPriorityUseServerSilent() {
        return mPriorityUseServerSilent;
    }

    public void setPriorityUseServerSilent(boolean priorityUseServerSilent) {
        mPriorityUseServerSilent = priorityUseServerSilent;
    }

    public boolean isTestUrl() {
        return mTestUrl;
    }

    public void setTestUrl(boolean testUrl) {
        mTestUrl = testUrl;
    }

    public boolean isSilentDetection() {
        return mSilentDetection;
    }

    public void setSilentDetection(boolean silentDetection) {
        mSilentDetection = silentDetection;
    }
}
