/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages kept in memory per conversation. Sending stores the message as sent; {@link #receive} lets a
 * test or a local peer deliver a message. Voice-to-text has no engine here and fails with code 415.
 */
public class MsgService {
    private final Map<String, List<IMMessage>> history = new LinkedHashMap<>();
    private final Map<String, RecentContact> recents = new LinkedHashMap<>();
    private String chattingAccount;
    private IMMessageFilter filter;

    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    private MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    private List<IMMessage> of(String sessionId) {
        List<IMMessage> list = history.get(sessionId);
        if (list == null) {
            list = new ArrayList<>();
            history.put(sessionId, list);
        }
        return list;
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (message == null || message.getSessionId() == null) {
            return InvocationFuture.failed(414);
        }
        List<IMMessage> list = of(message.getSessionId());
        if (!resend || !list.contains(message)) {
            list.add(message);
        }
        message.setStatus(MsgStatusEnum.success);
        if (message.getAttachment() instanceof FileAttachment) {
            long size = ((FileAttachment) message.getAttachment()).getSize();
            MsgServiceObserve.fire(observe().progress, new AttachmentProgress(message.getUuid(), size, size));
        }
        touchRecent(message, false);
        MsgServiceObserve.fire(observe().status, message);
        return InvocationFuture.success(null);
    }

    /** Delivers a message from another account, as the server would. */
    public void receive(IMMessage message) {
        if (filter != null && filter.shouldIgnore(message)) {
            return;
        }
        of(message.getSessionId()).add(message);
        touchRecent(message, !message.getSessionId().equals(chattingAccount));
        MsgServiceObserve.fire(observe().receive, Collections.singletonList(message));
    }

    private void touchRecent(IMMessage message, boolean unread) {
        RecentContact contact = recents.get(message.getSessionId());
        if (contact == null) {
            contact = new RecentContact(message.getSessionId(), message.getSessionType());
            recents.put(message.getSessionId(), contact);
        }
        if (unread) {
            contact.setUnreadCount(contact.getUnreadCount() + 1);
        }
    }

    public void setChattingAccount(String account, SessionTypeEnum type) {
        chattingAccount = account;
        if (account != null) {
            RecentContact contact = recents.get(account);
            if (contact != null) {
                contact.setUnreadCount(0);
            }
        }
    }

    public void registerIMMessageFilter(IMMessageFilter messageFilter) {
        filter = messageFilter;
    }

    /**
     * No file is fetched here, unlike the SDK, which downloads the attachment; progress is fired
     * as complete at once, and thumb is ignored.
     */
    public InvocationFuture<Void> downloadAttachment(IMMessage msg, boolean thumb) {
        if (msg.getAttachment() instanceof FileAttachment) {
            FileAttachment a = (FileAttachment) msg.getAttachment();
            MsgServiceObserve.fire(observe().progress, new AttachmentProgress(msg.getUuid(), a.getSize(), a.getSize()));
            MsgServiceObserve.fire(observe().status, msg);
            return InvocationFuture.success(null);
        }
        return InvocationFuture.failed(414);
    }

    /**
     * Unlike the SDK, which sends a read receipt to the other side, this stub sends nothing and
     * only sets the given message's status to read; sessionId is ignored.
     */
    public void sendMessageReceipt(String sessionId, IMMessage message) {
        if (message != null) {
            message.setStatus(MsgStatusEnum.read);
        }
    }

    /** Called when the other side reads up to {@code time}. */
    public void receiveReceipt(String sessionId, long time) {
        MsgServiceObserve.fire(observe().receipts, Collections.singletonList(new MessageReceipt(sessionId, time)));
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return InvocationFuture.success(new ArrayList<>(recents.values()));
    }

    public InvocationFuture<Void> clearUnreadCount(String account, SessionTypeEnum type) {
        RecentContact contact = recents.get(account);
        if (contact != null) {
            contact.setUnreadCount(0);
        }
        return InvocationFuture.success(null);
    }

    /**
     * Empty in this stub, unlike the SDK, which writes the message's status to its local store;
     * here a status set on a stored message still shows in queries, because history holds the same
     * object.
     */
    public void updateIMMessageStatus(IMMessage message) {
    }

    private List<IMMessage> query(String sessionId, long anchorTime, long endTime, QueryDirectionEnum direction,
            int limit, List<MsgTypeEnum> types, List<MsgTypeEnum> except) {
        List<IMMessage> out = new ArrayList<>();
        List<IMMessage> all = new ArrayList<>(of(sessionId));
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            Collections.reverse(all);
        }
        for (IMMessage m : all) {
            boolean inTime = direction == QueryDirectionEnum.QUERY_OLD
                    ? (anchorTime <= 0 || m.getTime() < anchorTime) && (endTime <= 0 || m.getTime() >= endTime)
                    : m.getTime() > anchorTime && (endTime <= 0 || m.getTime() <= endTime);
            if (!inTime || (types != null && !types.contains(m.getMsgType()))
                    || (except != null && except.contains(m.getMsgType()))) {
                continue;
            }
            out.add(m);
            if (limit > 0 && out.size() >= limit) {
                break;
            }
        }
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            Collections.reverse(out);
        }
        return out;
    }

    /**
     * The asc flag is ignored in this stub, unlike the SDK; results come back in the order they
     * were stored for either direction, since query reverses QUERY_OLD results back.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
            int limit, boolean asc) {
        return InvocationFuture.success(query(anchor.getSessionId(), anchor.getTime(), 0, direction, limit, null, null));
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByTypes(List<MsgTypeEnum> types, IMMessage anchor,
            long toTime, QueryDirectionEnum direction, int limit, boolean persist) {
        return InvocationFuture.success(query(anchor.getSessionId(), anchor.getTime(), toTime, direction, limit, types, null));
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        return InvocationFuture.success(query(anchor.getSessionId(), anchor.getTime(), 0, QueryDirectionEnum.QUERY_OLD,
                limit, Collections.singletonList(type), null));
    }

    /** The history of the given message types only. */
    public InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long toTime, int limit,
            QueryDirectionEnum direction, MsgTypeEnum[] msgTypes, boolean persist) {
        return InvocationFuture.success(query(anchor.getSessionId(), anchor.getTime(), toTime, direction, limit,
                msgTypes == null ? null : Arrays.asList(msgTypes), null));
    }

    public void deleteChattingHistory(List<IMMessage> messages, boolean ignore) {
        for (IMMessage m : messages) {
            of(m.getSessionId()).remove(m);
        }
    }

    public InvocationFuture<Long> deleteMsgSelf(List<IMMessage> messages, String ext) {
        deleteChattingHistory(messages, false);
        return InvocationFuture.success(System.currentTimeMillis());
    }

    /**
     * The session type and ignore flag are ignored in this stub; only the message list for the
     * account is dropped, and its recent contact is kept.
     */
    public void clearChattingHistory(String account, SessionTypeEnum type, boolean ignore) {
        history.remove(account);
    }

    public InvocationFuture<String> transVoiceToTextEnableForce(String url, String path, long duration,
            String sceneName, boolean enableForce) {
        return InvocationFuture.failed(415);
    }
}
