/*
 * Contract for a per-vendor push client: set up with a context, register or unregister using
 * string parameter maps, upload or delete a registration ID, and handle named commands.
 */
package com.youdao.push.base.inter;

import android.content.Context;

import java.util.Map;

public interface IYDPushClient {
    // 初始化
    void init(Context context);
    // 注册
    void register(Map<String,String> map);
    // 反注册
    void unRegister(Map<String,String> map);
    // 上传token
    void uploadToken(String regID);
    // 删除token
    void deleteToken(String regID);
    // 命令
    void onCommand(String cmd, Map<String, String> params);

}
