/*
 * Carries the state of one word-card request made through the YDK JS bridge: the bridge manager
 * and message, yid and sn, an isStart flag, and a request code, ActivityResultLauncher and
 * Runnable that callers attach. Most setters return this so calls can be chained.
 */
package com.youdao.wisdom.bean;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.jsbridge.entity.Message;

public class WordCardYDKRequest {
    private YDKManager mYdkManager;
    private Message message;
    /**
     * Package access, so same-package code can read or write it directly as well as through
     * isStart() and setStart(). setStart returns void and therefore ends a chain.
     */
    boolean isStart;
    private int requestCode;
    private ActivityResultLauncher<Intent> launcher;
    private Runnable runnable;

    private String yid;
    private String sn;

    public WordCardYDKRequest() {
    }

    /**
     * Leaves requestCode at 0, isStart false, and launcher and runnable null until their setters
     * are called.
     */
    public WordCardYDKRequest(String yid, String sn, YDKManager ydkManager, Message message) {
        this.yid = yid;
        this.sn = sn;
        this.mYdkManager = ydkManager;
        this.message = message;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public WordCardYDKRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public String getYid() {
        return yid;
    }

    public WordCardYDKRequest setYid(String yid) {
        this.yid = yid;
        return this;
    }

    public String getSn() {
        return sn;
    }

    public WordCardYDKRequest setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public YDKManager getYdkManager() {
        return mYdkManager;
    }

    public WordCardYDKRequest setYdkManager(YDKManager ydkManager) {
        this.mYdkManager = ydkManager;
        return this;
    }

    public Message getMessage() {
        return message;
    }

    public WordCardYDKRequest setMessage(Message message) {
        this.message = message;
        return this;
    }

    public ActivityResultLauncher<Intent> getLauncher() {
        return launcher;
    }

    public WordCardYDKRequest setLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
        return this;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public WordCardYDKRequest setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }
}
