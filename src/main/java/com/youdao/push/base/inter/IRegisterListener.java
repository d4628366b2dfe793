/*
 * Listener for registration progress per EPushType: a start event, then a result or unregistration
 * outcome with a success flag and a message.
 */
package com.youdao.push.base.inter;

import com.youdao.push.base.data.EPushType;

// 注册状态监听
public interface IRegisterListener {

    void onRegisterStart(EPushType type);
    // 注册结果
    void onRegisterResult(EPushType type, boolean state, String msg);
    // 注销
    void onUnRegister(EPushType type, boolean state, String msg);
}
