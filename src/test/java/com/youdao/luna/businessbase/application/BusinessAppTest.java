/*
 * Checks that BusinessApp.onCreate wires up the whole application. Afterwards LunaApp holds the
 * application, Env has an agent and the app as its context, and ARouter and OkDownload can be
 * obtained. NetworkManager's client includes a UserCookieInterceptor and resolves a dynamic base
 * URL for the "hardware" key.
 */
package com.youdao.luna.businessbase.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.okdownload.OkDownload;
import com.youdao.commoninfo.Env;
import com.youdao.luna.appbase.application.LunaApp;
import com.youdao.luna.appbase.network.NetworkManager;
import com.youdao.luna.businessbase.network.interceptor.UserCookieInterceptor;
import com.youdao.wisdombase.base.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.Interceptor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessAppTest {

    @Test
    public void onCreateSetsUpEnvNetworkRouterAndDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        // The app sets up its preferences first; HttpConst reads the test-mode flag from them.
        Preference.INSTANCE.initialize(app);

        // onCreate takes the Application as an argument, so the test calls it directly on the
        // Robolectric application.
        new BusinessApp().onCreate(app);

        assertSame(app, LunaApp.Companion.getApplication());
        assertNotNull(Env.agent());
        assertSame(app, Env.context());
        assertNotNull(ARouter.getInstance());
        assertNotNull(OkDownload.with());

        // The client is built on first use, with the business interceptors registered at start.
        boolean cookies = false;
        for (Interceptor interceptor : NetworkManager.getInstance().getOkHttpClient().interceptors()) {
            cookies |= interceptor instanceof UserCookieInterceptor;
        }
        assertTrue(cookies);
        // The expected value is the base URL that the setup above yields for the "hardware" key.
        assertEquals("https://hardware-app.vendor.example", NetworkManager.getDynamicBaseUrl("hardware"));
    }
}
