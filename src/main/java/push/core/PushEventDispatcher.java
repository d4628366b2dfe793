/*
 * Routes push events to the app. Registration start, result and unregister events go to an
 * optional IRegisterListener, and received messages go to an optional IPushEventCallBack or, when
 * none is set, to a broadcast scoped to the app's package. Most notifications are queued on one
 * single-thread executor, so listeners run off the caller's thread and in the order the events
 * were posted. Page-open events are instead broadcast directly on the caller's thread. Listeners
 * are plain fields, set through the setters and read only when each queued task runs.
 */
package push.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.youdao.push.base.data.EPushType;
import com.youdao.push.base.data.PushMsg;
import com.youdao.push.base.env.PushEnv;
import com.youdao.push.base.env.PushLog;
import com.youdao.push.base.inter.IListenerManager;
import com.youdao.push.base.inter.IPushEventCallBack;
import com.youdao.push.base.inter.IRegisterListener;
import com.youdao.push.base.inter.YDPushAction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushEventDispatcher implements IListenerManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * dispatcher to other threads.
     */
    public static volatile PushEventDispatcher instance;
    /**
     * With one worker thread, queued callbacks never overlap and run in submission order.
     */
    public ExecutorService executor;
    public IPushEventCallBack eventCallBack;
    public IRegisterListener registerListener;

    public PushEventDispatcher() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static PushEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (PushEventDispatcher.class) {
                if (instance == null) {
                    instance = new PushEventDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void notifyMsgReceive(final PushMsg pushMsg) {
        PushLog.d("NOTY", "notifyMsgReceive:  msg:" + pushMsg.getMsg());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Reading the field once into a local keeps the null check and the call on the
                // same reference, even if setPushEventCallBack runs concurrently.
                final IPushEventCallBack eventCallBack = PushEventDispatcher.this.eventCallBack;
                if (eventCallBack != null) {
                    eventCallBack.onMsgReceive(pushMsg);
                } else {
                    // A message without its own action is sent with the default receive action as
                    // the Intent action.
                    if (TextUtils.isEmpty(pushMsg.getAction())) {
                        sendPushBroadcast(PushEventDispatcher.this, PushEnv.context(), pushMsg, YDPushAction.RECEIVE_MESSAGE);
                    } else {
                        sendPushBroadcast(PushEventDispatcher.this, PushEnv.context(), pushMsg, pushMsg.getAction());
                    }
                }
            }
        });
    }

    @Override
    public void notifyPageOpen(final PushMsg msg) {
        // Unlike the other notifications, this sends the broadcast at once on the calling thread.
        final Context context = PushEnv.context();
        sendPushBroadcast(this, context, msg, YDPushAction.RECEIVE_NOTIFICATION_CLICK);
    }

    @Override
    public void notifyRegisterResult(final EPushType type, final boolean result, final String msg) {
        PushLog.d("NOTY", "notifyRegisterResult:" + type + "  result:" + result + "   msg:" + msg);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, so a listener set after the event was
                // queued but before the task runs still receives the event.
                final IRegisterListener registerListener = PushEventDispatcher.this.registerListener;
                if (registerListener != null) {
                    registerListener.onRegisterResult(type, result, msg);
                }

            }
        });
    }

    @Override
    public void notifyRegisterStart(final EPushType type) {
        PushLog.d("NOTY", "notifyRegisterStart:" + type);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final IRegisterListener registerListener = PushEventDispatcher.this.registerListener;
                if (registerListener != null) {
                    registerListener.onRegisterStart(type);
                }

            }
        });
    }

    @Override
    public void notifyUnRegister(final EPushType type, final boolean result, final String msg) {
        PushLog.d("NOTY", "notifyUnRegister:" + type + "  result:" + result + "   msg:" + msg);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final IRegisterListener registerListener = PushEventDispatcher.this.registerListener;
                if (registerListener != null) {
                    registerListener.onUnRegister(type, result, msg);
                }
            }
        });
    }

    @Override
    public void setPushEventCallBack(IPushEventCallBack callBack) {
        this.eventCallBack = callBack;
    }

    @Override
    public void setRegisterListener(IRegisterListener listener) {
        this.registerListener = listener;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Builds an Intent with the given action, puts the message under the extra key yd_push_data,
     * and uses the app's package from PushEnv.context() as both category and target package, so
     * only this app's receivers get it.
     */
    public static void sendPushBroadcast(PushEventDispatcher dispatcher, Context context, PushMsg msg, String action) {
        final Intent intent = new Intent(action);
        intent.putExtra("yd_push_data", msg);
        // 0x01000000: Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND (hidden API)
        intent.addFlags(16777216);
        intent.addCategory(PushEnv.context().getPackageName());
        intent.setPackage(PushEnv.context().getPackageName());
        context.sendBroadcast(intent);
    }
}
