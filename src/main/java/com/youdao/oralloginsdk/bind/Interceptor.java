package com.youdao.oralloginsdk.bind;

import android.content.Context;
import android.webkit.WebView;

/**
 * Maps URLs to the kind of content they resolve to. Callers act on the returned Type.
 */
public interface Interceptor {

    /**
     * This is the result of an intercept call. FullInterceptor only ever returns UNHANDLED.
     */
    enum Type {
        APP, //启动App
        TEST, // 测试用
        RELOAD, //当前页面重载
        BROWSE, // 浏览器
        COMMUNITY,  // 社区
        BAIKE, // 百科
        SW, // 搜索
        EXTERNAL, //http链接
        INTERNAL, //https
        LOADING, //正在加载
        UNHANDLED, //未处理的
        LIVE,   //直播
        XUE_LIVE, //山灵旁听直播课
        XUE, //学习页-或者山灵的包
        COURSE_BUSINESS, // 课程运营
        COLUMN, //网易出版云专栏
        PERSONAL_CENTER,// 个人中心
        YOUZAN,//有赞URL
        MINI_PROGRAM,//小程序
        SPOKEN_EXAMPLE_SENTENCES,//oral分享例句
        FEEDBACK,
        EDU // 学而思业务webview
    }

    /**
     * 拦截当前web的url请求，解析出相关参数
     * @param webView   交互的当前webView
     * @param url   待处理的url
     * @param param 拦截的原因等信息
     */
    Type intercept(WebView webView, String url, String param);

    /**
     * 试图在移动客户端上显示指定的URL
     * @param param 拦截的原因等信息
     * @return Type 处理后，显示的内容对应的类型
     */
    Type intercept(Context context, String url, String param);
}
