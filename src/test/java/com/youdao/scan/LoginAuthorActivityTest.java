/*
 * Opens LoginAuthorActivity from a scanned login link and checks that setup calls login with
 * request code 0x64 and the scanTips_author_need_login string. The SimpleUser subclass overrides
 * only login, where it records the code and tip it receives. Unlike the share-account test,
 * isLogin is not overridden, so the page sees what SimpleUser reports by default.
 */
package com.youdao.scan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.SimpleUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginAuthorActivityTest {

    @Test
    public void aScannedLoginRequestAsksALoggedOutUserToLogInFirst() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.initContext(app);
        // One-element arrays are used because the anonymous class can only capture effectively
        // final locals. Their starting values of -1 and null show whether login was ever called.
        int[] requestCode = {-1};
        String[] tips = {null};
        AppContext.initUser(new SimpleUser() {
            @Override
            public void login(Activity activity, int code, String tip) {
                requestCode[0] = code;
                tips[0] = tip;
            }
        });

        Intent intent = new Intent(app, LoginAuthorActivity.class)
                .setData(Uri.parse("https://m.example/scanlogin?appId=pen&uuid=42"));
        LoginAuthorActivity activity = Robolectric.buildActivity(LoginAuthorActivity.class, intent).setup().get();

        assertEquals(0x64, requestCode[0]);
        assertEquals(activity.getString(R.string.scanTips_author_need_login), tips[0]);
    }
}
