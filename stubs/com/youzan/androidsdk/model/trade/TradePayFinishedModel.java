/*
 * Stand-in for the Youzan store SDK (com.youzan.androidsdk / androidsdkx5), which no registry
 * serves: a store and payment service, not rebuilt. A finished payment the page reports.
 */
package com.youzan.androidsdk.model.trade;

public class TradePayFinishedModel {
    private String tid;
    private int status;

    public String getTid() {
        return tid;
    }

    public int getStatus() {
        return status;
    }
}
