/*
 * ARouter provider contract for the instant-messaging feature. It covers logging in, and opening
 * the chat, call-record and monitor pages either directly or as Intents. It also covers querying
 * for new messages or missed calls, and managing a child's friend link and call service. Queries
 * report through YoudaoRequestCallback instead of returning a value.
 */
package com.youdao.luna.router.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.youdao.luna.router.listener.YoudaoRequestCallback;

public interface ModuleAlaIMRouter extends IProvider {
    void loginIM(Context context, String accid, String photoUrl, String phoneNumber);

    void openCallRecordPage(Context context, String callId, String childUserName, String childAccountName, String source);

    void openChatPage(Context context, String retailId, String childUserName, String childAccountName, String source);

    /**
     * Returns the Intent instead of starting it, so the caller decides how and when to launch it.
     */
    Intent openChatIntent(Context context, String retailId, String childUserName, String childAccountName, String source);

    Intent getCallRecordPageIntent(Context context, String id, String childUserName, String childAccountName, String source);

    /**
     * The Boolean outcome comes back through the callback, not as a return value.
     */
    void getChildAccId(Context context, String alaChildId, String childUserName, YoudaoRequestCallback<Boolean> callback);

    void openMonitor(Context context, String id, String musicType);

    /**
     * 是否有新的Im消息
     *
     * @param callback
     */
    void existNewIM(YoudaoRequestCallback<Boolean> callback);

    /**
     * 是否有新的未接来电
     *
     * @param callback
     */
    void existNewMissCall(YoudaoRequestCallback<Boolean> callback);

    void addChildFriend(Context context, String alaChildId, String childUserName);

    void closeCallService(Context context, String alaChildId, String childUserName);
}
