package com.youdao.wisdom;

import android.text.TextUtils;

import com.youdao.baseapp.AppContext;
import com.youdao.wisdombase.base.Preference;

/**
 * Addresses of the app's web pages. Most come with the start configuration that ConfigUtils
 * stores; until it has arrived, the defaults below are used (the test host when the test servers
 * are chosen).
 */
public class Settings {

    private static String base() {
        return AppContext.agent().isTest() ? "http://test.h5.example/wisdom/" : "https://h5.example/wisdom/";
    }

    private static String configured(String key, String fallback) {
        String url = Preference.INSTANCE.defaultMMKV().decodeString(key);
        return TextUtils.isEmpty(url) ? fallback : url;
    }

    public static String getInfoCenterUrl() {
        return configured("info_center_url", base() + "message-center.html");
    }

    public static String getCopyBookUrl() {
        return configured("hand_copy_url", base() + "copybook.html");
    }

    public static String getAdviceFeedBack() {
        return configured("feed_back_server_url", base() + "feedback.html");
    }

    public static String getConnectHelpUrl() {
        return configured("connect_help_url", base() + "connect-help.html");
    }

    public static String getIntegralRule() {
        return base() + "integral-rule.html";
    }

    /** The default only: ConfigUtils.getAllSubjectAnswerDetail reads the configured one first. */
    public static String getAllSubjectAnswerDetail() {
        return base() + "subject-answer.html";
    }
}
