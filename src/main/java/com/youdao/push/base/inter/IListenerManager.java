/*
 * Declares the listener hub that stores a push event callback and a register listener and relays
 * registration, unregistration, page-open and message-receive events. PushEnv returns
 * PushEventDispatcher as its instance.
 */
package com.youdao.push.base.inter;

import com.youdao.push.base.data.EPushType;
import com.youdao.push.base.data.PushMsg;

public interface IListenerManager {
    void setPushEventCallBack(IPushEventCallBack listener);
    void setRegisterListener(IRegisterListener listener);

    void notifyRegisterStart(EPushType type);

    void notifyRegisterResult(EPushType type,boolean state,String msg);

    void notifyUnRegister(EPushType type,boolean state,String msg);

    void notifyPageOpen(PushMsg msg);

    void notifyMsgReceive(PushMsg msg);
}
