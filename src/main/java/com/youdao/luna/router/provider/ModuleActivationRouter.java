/*
 * ARouter provider contract that lets other modules open the activation page from a Context.
 */
package com.youdao.luna.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleActivationRouter extends IProvider {

    /**
     * 补登处理
     */
    void openActivationPage(Context context);
}
