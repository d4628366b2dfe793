/*
 * Receives callbacks from the Xiaomi push SDK and turns them into calls on the listener and push
 * managers held by PushEnv. Registration takes two steps. First, onReceiveRegisterResult passes a
 * successful regId to the Xiaomi client's uploadToken, which binds the user account after a good
 * upload. Then the SDK's set-account answer in onCommandResult reports overall registration
 * success or failure. The three message callbacks wrap each SDK message in a PushMsg with the same
 * field mapping and differ only in the action they tag it with.
 */
package com.youdao.push.miui;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.youdao.push.base.data.EPushType;
import com.youdao.push.base.data.PushMsg;
import com.youdao.push.base.env.PushEnv;
import com.youdao.push.base.env.PushLog;
import com.youdao.push.base.inter.YDPushAction;

import java.util.List;

public class MIUIMsgReceiver extends PushMessageReceiver {
  private String TAG = "MIUIMsgReceiver";

  /**
   * Only the set-account command reports a register result here. A successful register command is
   * only logged, because onReceiveRegisterResult handles its token upload, and a failed register
   * command produces no notification from this method.
   */
  @Override public void onCommandResult(Context context, MiPushCommandMessage message) {
    super.onCommandResult(context, message);
    PushLog.i(TAG, "onCommandResult:" + message.toString());
    String command = message.getCommand();
    List<String> arguments = message.getCommandArguments();
    // regId stays null when the argument list is null or empty; in this method it is only used for
    // logging.
    String regId = null;
    // 第一个参数为regid
    if (arguments != null && arguments.size() > 0) {
      regId = arguments.get(0);
    }
    if (arguments != null && arguments.size() > 1) {
      String uid = arguments.get(1);
    }
    if ("register".equals(command)) {
      if (message.getResultCode() == 0L) {
        PushLog.d(TAG, "get mRegId:" + regId);
      }
    } else if ("set-account".equals(command)) {
      if (message.getResultCode() == 0L) {
        PushEnv.getListenerManager().notifyRegisterResult(EPushType.XIAOMI, true, "success");
      } else {
        PushLog.e(TAG, "setAccount ERR:" + message.toString());
        PushEnv.getListenerManager()
            .notifyRegisterResult(EPushType.XIAOMI, false, "client register fail");
      }
    }
  }

  @Override public void onNotificationMessageArrived(Context context, MiPushMessage msg) {
    super.onNotificationMessageArrived(context, msg);
    PushLog.d(TAG, "Arrived:" + msg.toString());
    // The third PushMsg argument is null in all three message callbacks; notify id, title,
    // content, description and extra map straight across from the SDK message.
    PushMsg msgInfo = new PushMsg(msg.getNotifyId(), msg.getTitle(), null, msg.getContent(),
        msg.getDescription(), msg.getExtra());
    PushLog.d(TAG, "Arrived msgInfo:" + msgInfo.toString());
    // Tagging the message RECEIVE_NOTIFICATION lets listeners tell a delivered notification from a
    // click or a pass-through message, which share the same notifyMsgReceive path.
    msgInfo.setAction(YDPushAction.RECEIVE_NOTIFICATION);
    PushEnv.getListenerManager().notifyMsgReceive(msgInfo);
  }

  //通知消息从通知栏点击，下面回调通知内容
  @Override public void onNotificationMessageClicked(Context context, MiPushMessage msg) {
    super.onNotificationMessageClicked(context, msg);
    PushLog.d(TAG, "Clicked:" + msg.toString());
    PushMsg msgInfo = new PushMsg(msg.getNotifyId(), msg.getTitle(), null, msg.getContent(),
        msg.getDescription(), msg.getExtra());
    PushLog.d(TAG, "MessageClicked msgInfo:" + msgInfo.toString());
    msgInfo.setAction(YDPushAction.RECEIVE_NOTIFICATION_CLICK);
    PushEnv.getListenerManager().notifyMsgReceive(msgInfo);
  }

  @Override public void onReceivePassThroughMessage(Context context, MiPushMessage msg) {
    super.onReceivePassThroughMessage(context, msg);
    PushLog.d(TAG, "onReceivePassThroughMessage:" + msg.toString());
    PushMsg msgInfo = new PushMsg(msg.getNotifyId(), msg.getTitle(), null, msg.getContent(),
        msg.getDescription(), msg.getExtra());
    PushLog.d(TAG, "PassThroughMessage msgInfo:" + msgInfo.toString());
    // RECEIVE_MESSAGE marks this as a data message rather than a notification event for listeners.
    msgInfo.setAction(YDPushAction.RECEIVE_MESSAGE);
    PushEnv.getListenerManager().notifyMsgReceive(msgInfo);
  }

  /**
   * With result code 0, regId goes to the Xiaomi client's uploadToken, which reports a register
   * failure itself if regId is null or empty. Any command other than register is only logged as an
   * error.
   */
  @Override public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    super.onReceiveRegisterResult(context, message);
    String command = message.getCommand();
    List<String> arguments = message.getCommandArguments();
    String regId = null;
    // 第一个参数为regid
    if (arguments != null && arguments.size() > 0) {
      regId = arguments.get(0);
    }
    if ("register".equals(command)) {
      PushLog.d(TAG, "onReceiveRegisterResult:" + message.toString());
      if (message.getResultCode() == 0L) {
        PushEnv.getPushManager().getXiaoMiClient().uploadToken(regId);
      } else {
        PushEnv.getListenerManager()
            .notifyRegisterResult(EPushType.XIAOMI, false, "client register fail");
      }
    } else {
      PushLog.e(TAG, "onReceiveRegisterResult:" + message.toString());
    }
  }

  /**
   * Defers entirely to the SDK's default handling; nothing is requested here.
   */
  @Override public void onRequirePermissions(Context context, String[] permissions) {
    super.onRequirePermissions(context, permissions);
  }
}
