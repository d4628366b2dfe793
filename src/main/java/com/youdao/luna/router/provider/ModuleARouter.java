/*
 * ARouter provider contract through which other modules open the translation home page without
 * depending on it directly.
 */
package com.youdao.luna.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleARouter extends IProvider {

    /**
     * 打开翻译首页
     * @param context
     */
    void openTransPage(Context context);
}
