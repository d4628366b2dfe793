/*
 * Receives OPPO data messages and passes each one to the SDK's compatible callback service
 * unchanged, adding no handling of its own.
 */
package com.youdao.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMsgOppoService extends CompatibleDataMessageCallbackService {

  @Override public void processMessage(Context context, DataMessage dataMessage) {
    super.processMessage(context, dataMessage);
  }
}
