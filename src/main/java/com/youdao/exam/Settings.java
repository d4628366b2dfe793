/*
 * Constants for the exam module: a base address chosen by whether the app agent reports a test
 * build, endpoint addresses built on it, a product flag, and preference key names.
 */
package com.youdao.exam;

import com.youdao.baseapp.AppContext;

public class Settings {

    /**
     * Chosen once when the class loads, from the agent's test flag; every endpoint below is this
     * base plus a fixed path.
     */
    public static final String BASE_URL_EXAM = AppContext.agent().isTest() ? "http://test.service.example/" : "https://service.example/";
    public static final String URL_EXAM_ERASE = BASE_URL_EXAM + "app/erase";
    public static final String URL_ORAL_HISTORY_GET_LIST = BASE_URL_EXAM + "oral/correct/list";
    public static final String URL_ORAL_HISTORY_DELETE_LIST = BASE_URL_EXAM + "oral/correct/delete";
    public static final String URL_ORAL_HISTORY_SYNC = BASE_URL_EXAM + "oral/correct/sync";
    /**
     * True only when the agent's product name equals "wisdom".
     */
    public static final boolean IS_WISDOM = "wisdom".equals(AppContext.agent().product());


    /**
     * 缓存常量
     */
    interface PreferenceConst {

        /**
         * 是否显示错题拍照演示
         */
        String EXAM_SHOW_DEMO = PreferenceConst.class.getPackage() + "exam_show_demo";

        /**
         * 更新历史记录的时间
         */
        String KEY_HISTORY_TIP_TIMESTAMP = PreferenceConst.class.getPackage() + "history_tip_timestamp";

        /**
         * 是否第一次进入错题本
         */
        String EXAM_DEMO_SHOWED = PreferenceConst.class.getPackage() + "need_show_demo";

        /**
         * demo的结果保存
         */
        String DEMO_RESULT = PreferenceConst.class.getPackage() + "demo_result";
    }
}
