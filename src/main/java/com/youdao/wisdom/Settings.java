package com.youdao.wisdom;

import com.youdao.baseapp.AppContext;

/**
 * Addresses of the app's own web pages, on the test host when the test servers are chosen.
 */
public class Settings {

    private static String base() {
        return AppContext.agent().isTest() ? "http://test.h5.example/wisdom/" : "https://h5.example/wisdom/";
    }

    public static String getInfoCenterUrl() {
        return base() + "message-center.html";
    }

    public static String getCopyBookUrl() {
        return base() + "copybook.html";
    }

    public static String getAdviceFeedBack() {
        return base() + "feedback.html";
    }

    public static String getIntegralRule() {
        return base() + "integral-rule.html";
    }

    public static String getConnectHelpUrl() {
        return base() + "connect-help.html";
    }

    public static String getAllSubjectAnswerDetail() {
        return base() + "subject-answer.html";
    }
}
