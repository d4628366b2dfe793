/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.ArrayList;
import java.util.List;

/** The observer lists of the in-memory message service. */
public class MsgServiceObserve {
    final List<Observer<List<IMMessage>>> receive = new ArrayList<>();
    final List<Observer<AttachmentProgress>> progress = new ArrayList<>();
    final List<Observer<List<MessageReceipt>>> receipts = new ArrayList<>();
    final List<Observer<CustomNotification>> notifications = new ArrayList<>();
    final List<Observer<IMMessage>> status = new ArrayList<>();

    private static <T> void toggle(List<T> list, T observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        toggle(receive, observer, register);
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        toggle(progress, observer, register);
    }

    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        toggle(receipts, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        toggle(notifications, observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        toggle(status, observer, register);
    }

    static <T> void fire(List<Observer<T>> list, T event) {
        for (Observer<T> o : new ArrayList<>(list)) {
            o.onEvent(event);
        }
    }
}
