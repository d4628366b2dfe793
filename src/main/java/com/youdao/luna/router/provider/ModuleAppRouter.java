package com.youdao.luna.router.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.youdao.luna.router.consts.BusinessEnum;

import java.util.ArrayList;

/**
 * openMainPage returns an Intent, while the other page methods here return nothing.
 * openLabelEditPage alone needs an Activity rather than a Context, and maxSelectCount caps how
 * many labels may be chosen.
 */
public interface ModuleAppRouter extends IProvider {

    /**
     * 打开主页
     */
    Intent openMainPage(Context context);

    /**
     * 打开已登录账号列表主端
     */
    void openParentDetailPage(Context context);

    /**
     * 打开子账号子端
     *
     * @param context       context
     * @param deviceId      设备ID
     * @param deviceFeature 设备型号
     */
    void openChildDetailPage(Context context, String deviceId, String deviceFeature);

    /**
     * 打开linkUri
     *
     * @param context       context
     * @param linkUri       linkUri
     */
    void dispatchDeepLink(Context context, String linkUri);

    /**
     * 打开孩子标签编辑页面
     *
     * @param activity        当前界面
     * @param studentId       学生id 会优先使用包含设备id的坑位数据      包含设备id的坑位数据以设备id为key      不包含设备id   以学生id为key
     * @param currentlabels   当前选中的标签集合
     * @param maxSelectCount  最大选中数量
     * @param businessEnum    当前业务
     */
    void openLabelEditPage(Activity activity, String studentId, ArrayList<String> currentlabels, int maxSelectCount, BusinessEnum businessEnum);
}
