/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Map;
import java.util.UUID;

public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        Message m = new Message(sessionId, type, MsgTypeEnum.text);
        m.content = text;
        return m;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        Message m = new Message(sessionId, type, MsgTypeEnum.image);
        m.attachment = new ImageAttachment(file, displayName);
        return m;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum type, File file, long duration) {
        Message m = new Message(sessionId, type, MsgTypeEnum.audio);
        m.attachment = new AudioAttachment(file, duration);
        return m;
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum type, File file, long duration,
            int width, int height, String displayName) {
        Message m = new Message(sessionId, type, MsgTypeEnum.video);
        m.attachment = new VideoAttachment(file, duration, width, height, displayName);
        return m;
    }

    /** An anchor for history queries: a message of no type at the given time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        Message m = new Message(sessionId, type, MsgTypeEnum.undef);
        m.time = time;
        return m;
    }

    /** A message received from {@code from}: used by the in-memory MsgService when a message comes in. */
    public static IMMessage createReceivedMessage(String from, MsgTypeEnum msgType, String content, String attachStr) {
        Message m = new Message(from, SessionTypeEnum.P2P, msgType);
        m.fromAccount = from;
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.success;
        m.content = content;
        m.attachStr = attachStr;
        return m;
    }

    static final class Message implements IMMessage {
        final String uuid = UUID.randomUUID().toString();
        final String sessionId;
        final SessionTypeEnum sessionType;
        final MsgTypeEnum msgType;
        /**
         * Stays null for messages built by the create methods other than createReceivedMessage,
         * unlike the SDK, which sets the sender of an outgoing message to the logged-in account.
         */
        String fromAccount;
        MsgStatusEnum status = MsgStatusEnum.draft;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        String content;
        long time = System.currentTimeMillis();
        MsgAttachment attachment;
        String attachStr;
        AttachStatusEnum attachStatus = AttachStatusEnum.def;
        Map<String, Object> localExtension;
        Map<String, Object> remoteExtension;
        Map<String, Object> pushPayload;
        /**
         * Nothing here sets this, so isRemoteRead stays false even after receiveReceipt, unlike
         * the SDK, where a read receipt from the peer marks sent messages as read.
         */
        boolean remoteRead;
        /**
         * No server assigns an ID here, so this stays 0, unlike the SDK, where a sent message gets
         * its server ID.
         */
        long serverId;

        Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }

        @Override
        public void setDirect(MsgDirectionEnum direct) {
            this.direct = direct;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public void setAttachment(MsgAttachment attachment) {
            this.attachment = attachment;
        }

        @Override
        public String getAttachStr() {
            return attachStr != null ? attachStr : attachment == null ? null : attachment.toJson(false);
        }

        @Override
        public AttachStatusEnum getAttachStatus() {
            return attachStatus;
        }

        @Override
        public void setAttachStatus(AttachStatusEnum status) {
            this.attachStatus = status;
        }

        @Override
        public Map<String, Object> getLocalExtension() {
            return localExtension;
        }

        @Override
        public void setLocalExtension(Map<String, Object> localExtension) {
            this.localExtension = localExtension;
        }

        @Override
        public Map<String, Object> getRemoteExtension() {
            return remoteExtension;
        }

        @Override
        public void setRemoteExtension(Map<String, Object> remoteExtension) {
            this.remoteExtension = remoteExtension;
        }

        @Override
        public Map<String, Object> getPushPayload() {
            return pushPayload;
        }

        @Override
        public void setPushPayload(Map<String, Object> pushPayload) {
            this.pushPayload = pushPayload;
        }

        @Override
        public boolean isRemoteRead() {
            return remoteRead;
        }

        @Override
        public long getServerId() {
            return serverId;
        }

        @Override
        public boolean isTheSame(IMMessage message) {
            return message != null && uuid.equals(message.getUuid());
        }
    }
}
