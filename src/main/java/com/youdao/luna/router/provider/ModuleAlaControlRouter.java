package com.youdao.luna.router.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Remote control pages for the Ala side. openControlIntent takes the same arguments as
 * openControlPage but hands back an Intent. Disabled time and status are passed as Strings.
 */
public interface ModuleAlaControlRouter extends IProvider {
    /**
     * 打开远程控制页面
     * @param studentId 学生id
     * @param deviceId 设备id
     */
    void openControlPage(Context context,String studentId,String deviceId);

    /**
     * 打开远程控制的Intent
     * @param studentId 学生id
     * @param deviceId 设备id
     * @return
     */
    Intent openControlIntent(Context context,String studentId,String deviceId);

    /**
     * 打开设置禁用页面
     * @param context
     * @param deviceId
     * @param disabledTime
     * @param deviceStatus
     */
    void openScreenForbiddenPage(Context context, String deviceId, String disabledTime, String deviceStatus);
}
