/*
 * Callback that receives each incoming push message as a PushMsg.
 */
package com.youdao.push.base.inter;

import com.youdao.push.base.data.PushMsg;

public interface IPushEventCallBack {
    void onMsgReceive(PushMsg msg);
}
