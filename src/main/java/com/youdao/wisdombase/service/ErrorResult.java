/*
 * Base type for results that carry an error code and free-form error data. For code 802 it finds
 * the current activity and hands itself to ErrorDataHandler, then returns whether the error was
 * handled. Every other code returns false.
 */
package com.youdao.wisdombase.service;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.youdao.baseapp.AppContext;

public abstract class ErrorResult {

    /**
     * Raw JSON under the "errorData" key. It stays a tree until the handler for a given code maps
     * it to a concrete type.
     */
    @Expose
    @SerializedName("errorData")
    private JsonElement errorData;

    private boolean isErrorProcessed;

    public abstract int getCode();

    public abstract String getMsg();

    public JsonElement getErrorData() {
        return errorData;
    }

    public void setErrorData(JsonElement errorData) {
        this.errorData = errorData;
    }

    public boolean isErrorProcessed() {
        return isErrorProcessed;
    }

    public void setErrorProcessed(boolean errorProcessed) {
        isErrorProcessed = errorProcessed;
    }

    public boolean onCheckResult(){
        switch (this.getCode()) {

            // 固件升级
            case 802:
                Activity currActivity = AppContext.extension().getCurrActivity();
                // Without an AppCompatActivity there is nothing to attach the dialog to, so 802 is
                // still reported as handled and nothing is shown.
                if (!(currActivity instanceof AppCompatActivity)){
                    return true;
                }
                return new ErrorDataHandler(this)
                        .setCurrActivity((AppCompatActivity) currActivity)
                        .onCheckResult();
        }
        return false;
    }

}
