package com.youdao.luna.router.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Study report pages. The Intent method takes the same three arguments as the page method, and the
 * date is a String.
 */
public interface ModuleAlaReportRouter extends IProvider {
    /**
     * 打开学习报表
     *
     * @param context
     * @param studentId
     * @param defaultSelectDate
     */
    void openStudyReportPage(Context context, String studentId, String defaultSelectDate);

    /**
     * 打开学习报表Intent
     *
     * @param context
     * @param studentId
     * @param defaultSelectDate
     */
    Intent openStudyReportIntent(Context context, String studentId, String defaultSelectDate);
}
