/*
 * A worker thread with its own Looper that runs posted Runnables one at a time, in order. The
 * handler exists only after run() has prepared the looper, so post and quit do nothing before the
 * thread has started and reached that point.
 */
package com.youdao.wisdom.applet.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.SoftReference;

public class MessageSendThreadHandler extends Thread {

    public MessageSendHandler handler;

    @Override
    public void run() {
        super.run();
        Looper.prepare();
        handler = new MessageSendHandler();
        Looper.loop();
    }

    public void post(Runnable runnable) {
        if (handler != null && runnable != null) {
            handler.post(runnable);
        }
    }

    public void quit() {
        if (handler != null) {
            // Pending runnables are discarded before the looper stops, not run.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
        }
    }

    private static class MessageSendHandler extends Handler {
        public void postRunnable(Runnable runnable) {
            Message message = Message.obtain();
            message.obj = new SoftReference<>(runnable);
            sendMessage(message);
        }

        /**
         * Runs a runnable carried in a SoftReference and logs its exceptions, so one failure does
         * not end the loop; any other message, or a cleared reference, gets the default handling.
         */
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            if (obj == null || !(obj instanceof SoftReference)
                    || ((SoftReference<?>) obj).get() == null
                    || !(((SoftReference<?>) obj).get() instanceof Runnable)) {
                super.handleMessage(msg);
            } else {
                final Runnable r = (Runnable) ((SoftReference<?>) obj).get();
                try {
                    r.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
