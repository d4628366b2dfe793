// Stand-in for com.bun.miitmdid.core.MdidSdkHelper of the MSA OAID SDK (not served). The SDK asks
// the phone vendor's OAID service; this machine has none, so InitSdk answers "device not
// supported" (1008612) and never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
