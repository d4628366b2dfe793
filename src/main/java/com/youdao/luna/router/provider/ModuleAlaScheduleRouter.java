package com.youdao.luna.router.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Schedule pages. openSchedulePage and openScheduleIntent take the same arguments, and the
 * settings page needs no date.
 */
public interface ModuleAlaScheduleRouter extends IProvider {

    /**
     * 打开日程表
     *
     * @param context   context
     * @param studentId 学生信息
     * @param date      选择跳转至相关的日期
     */
    void openSchedulePage(Context context, String studentId, String date);

    /**
     * 日程表跳转设置页
     * @param context context
     * @param studentId 学生信息
     */
    void openScheduleSettingPage(Context context, String studentId);

    /**
     * 日程Intent
     * @param context
     * @param studentId 学生信息
     * @param date 选择跳转至相关的日期
     */
    Intent openScheduleIntent(Context context, String studentId, String date);

}
