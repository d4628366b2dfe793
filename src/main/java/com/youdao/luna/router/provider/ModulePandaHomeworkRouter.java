package com.youdao.luna.router.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Homework page for Panda devices, keyed only by deviceId; the Intent method takes the same
 * arguments as the page method.
 */
public interface ModulePandaHomeworkRouter extends IProvider {

    /**
     *  @param context context
     *  @param deviceId deviceId
     */
    void openHomeworkPage(Context context, String deviceId);

    /**
     * 拿参数封装intent
     * @param context
     * @param deviceId deviceId
     * @return
     */
    Intent getOpenHomeworkPageIntent(Context context,String deviceId);
}
