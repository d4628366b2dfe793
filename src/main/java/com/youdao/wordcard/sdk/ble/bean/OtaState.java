/*
 * Mutable holder that the upgrade view model publishes and UpgradeDataActivity reads. Most setters
 * return this, so a state can be filled in one chain; setOtaFalseProgress is the exception and
 * returns nothing.
 */
package com.youdao.wordcard.sdk.ble.bean;

import com.jieli.jl_bt_ota.model.base.BaseError;

/**
 * State of a firmware upgrade as the upgrade screen shows it.
 * state: 0 idle, 1 preparing, 3 started, 4 transferring, 5 stopped.
 * stopResult (with state 5): 1 success, 2 failed, 3 cancelled.
 * otaType: 1 firmware check/first stage, 2 transfer stage.
 */
public class OtaState {
    private int state;
    private int otaType;
    private float otaProgress;
    /**
     * The upgrade screen draws this value, cut to an int, on a bar whose max is 100, so it is read
     * as a percent; otaProgress is not read there.
     */
    private float otaFalseProgress;
    private int stopResult;
    /**
     * Read for the toast when state is 5 and stopResult is not 1; when it is null the toast gets a
     * null message.
     */
    private BaseError error;

    public int getState() {
        return state;
    }

    public OtaState setState(int state) {
        this.state = state;
        return this;
    }

    public int getOtaType() {
        return otaType;
    }

    public OtaState setOtaType(int otaType) {
        this.otaType = otaType;
        return this;
    }

    public float getOtaProgress() {
        return otaProgress;
    }

    public OtaState setOtaProgress(float otaProgress) {
        this.otaProgress = otaProgress;
        return this;
    }

    public float getOtaFalseProgress() {
        return otaFalseProgress;
    }

    /**
     * Returns void, unlike the other setters, so it has to be called on its own line.
     */
    public void setOtaFalseProgress(float otaFalseProgress) {
        this.otaFalseProgress = otaFalseProgress;
    }

    public int getStopResult() {
        return stopResult;
    }

    public OtaState setStopResult(int stopResult) {
        this.stopResult = stopResult;
        return this;
    }

    public BaseError getError() {
        return error;
    }

    public OtaState setError(BaseError error) {
        this.error = error;
        return this;
    }
}
