/*
 * ARouter provider contract that other modules call to open the login page from a given Context.
 */
package com.youdao.luna.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleAccountRouter extends IProvider {
    /**
     * P词登录
     *
     * @param context       当前页面
     */
    void openLoginPage(Context context);
}
