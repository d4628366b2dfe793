/*
 * Declares the entry point for push setup: storing listeners, initializing and registering a given
 * EPushType channel, unregistering, and fetching a client for each vendor channel.
 * PushEnv.getPushManager returns the PushManager singleton as its implementation.
 */
package com.youdao.push.base.inter;

import android.content.Context;

import com.youdao.push.base.data.EPushType;
import com.youdao.push.base.data.RegisterInfo;

public interface IPushManager {

    void setPushEventCallBack(IPushEventCallBack listener);
    void setRegisterListener(IRegisterListener listener);

    void initPush(Context context, EPushType type);
    void register(Context context, RegisterInfo info, EPushType type);

    void unRegisterPush(Context context, RegisterInfo info);

    IYDPushClient getHuaWeiClient();
    IYDPushClient getXiaoMiClient();

    IYDPushClient getOppoClient();

    IYDPushClient getVivoClient();

    IYDPushClient getHangYanClient();

}
