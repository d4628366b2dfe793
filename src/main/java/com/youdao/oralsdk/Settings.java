/*
 * Collects the module's network timeouts, endpoint URLs and preference keys. The base URL and
 * IS_WISDOM are chosen once, from AppContext.agent(), when the class is first loaded.
 */
package com.youdao.oralsdk;

import com.youdao.baseapp.AppContext;

public class Settings {
    interface PreferenceConst {
        /**
         * The prefix is Package.toString(), for example "package com.youdao.oralsdk", joined to
         * the suffix with no separator.
         */
        String GUEST_ID = PreferenceConst.class.getPackage() + "guest_id";
        String KEY_EXAM_HISTORY = PreferenceConst.class.getPackage() + "key_exam_history";
        String KEY_HISTORY_TIP_TIMESTAMP = PreferenceConst.class.getPackage() + "history_tip_timestamp";
        String NEED_SHOW_DEMO = PreferenceConst.class.getPackage() + "need_show_demo";
        String DEMO_RESULT = PreferenceConst.class.getPackage() + "demo_result";
    }

    public static final int TIMEOUT_CONNECT = 10 * 1000;
    public static final int TIMEOUT_READ = 10 * 1000;
    public static final int TIMEOUT_WRITE = 10 * 1000;
    /**
     * All four URLs below are built on this value, so test agents reach the test host.
     */
    public static final String BASE_URL_ORAL =  AppContext.agent().isTest() ? "https://oral-test.host.example/" : "https://oral.host.example/";
    public static final String URL_ORAL_JUDGE = BASE_URL_ORAL + "ques/correct/submit";
    public static final String URL_ORAL_HISTORY_GET_LIST = BASE_URL_ORAL + "oral/correct/list";
    public static final String URL_ORAL_HISTORY_DELETE_LIST = BASE_URL_ORAL + "oral/correct/delete";
    public static final String URL_ORAL_HISTORY_SYNC = BASE_URL_ORAL + "oral/correct/sync";
    /**
     * True only when the agent's product is exactly "wisdom"; a null product gives false.
     */
    public static final boolean IS_WISDOM = "wisdom".equals(AppContext.agent().product());
}
