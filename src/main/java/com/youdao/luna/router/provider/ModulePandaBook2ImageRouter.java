/*
 * ARouter provider contract that other modules use to open the e-book to image page from a
 * Context.
 */
package com.youdao.luna.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModulePandaBook2ImageRouter extends IProvider {

    /**
     * 跳电子书转图片
     *
     * @param context context
     */
    void openBook2ImagePage(Context context);
}
