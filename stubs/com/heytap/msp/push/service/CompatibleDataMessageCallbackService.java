// Stand-in for com.heytap.msp.push.service.CompatibleDataMessageCallbackService of the OPPO
// (Heytap) push SDK (not served): the service the Heytap push service hands pass-through
// messages to. Nothing binds to it on this machine.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
