/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_bt_ota), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean isNewReconnectWay);

    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
