package com.youdao.luna.router.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Remote control and related pages for Panda devices. openAccountSwitchPage takes the device id as
 * an int, while every other method here takes it as a String.
 */
public interface ModulePandaControlRouter extends IProvider {
    /***
     * 打开远程控制页面
     * @param context  当前页面
     * @param deviceId 设备id
     * @param titleName title
     * @param imei 设备imei
     */
    void openControlPage(Context context, String deviceId, String imei, String titleName);

    /**
     * Takes the same arguments, in the same order, as openControlPage but hands back the Intent.
     */
    Intent getOpenControlPageIntent(Context context, String deviceId, String imei, String titleName);

    /**
     * 跳转申请使用
     * @param context context
     * @param deviceId deviceid
     * @param imei deviceimei
     */
    Intent openUseApplyPage(Context context, String deviceId, String imei);

    /**
     * 跳转成长风采错误提示
     * @param context context
     * @param deviceId deviceid
     * @return
     */
    Intent openWrongInfoPage(Context context,String deviceId);

    /**
     * 跳转账户切换
     * @param context context
     * @param deviceId deviceid
     */
    Intent openAccountSwitchPage(Context context, int deviceId);

    /**
     * 跳stu已装应用页面
     * @param context context
     * @param deviceId devideid
     * @return
     */
    Intent openAppInstallControlPage(Context context,String deviceId);

    /**
     * 跳转长期使用申请页
     * @param context context
     * @param deviceId deviceid
     * @param imei deviceimei
     * @return
     */
    Intent openLongUsePage(Context context,String deviceId,String imei);
}
