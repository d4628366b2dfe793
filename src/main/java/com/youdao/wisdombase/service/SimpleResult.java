package com.youdao.wisdombase.service;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A server result whose data is read as plain JSON.
 */
public class SimpleResult extends CommonErrorResult {

    @Expose
    @SerializedName("data")
    private JsonElement data;

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
