/*
 * Checks how ScanMessenger.openScan routes by login state and how scan results return. setUp gives
 * AppContext the sandbox application and a user whose isLogin reads the loggedIn field. It also
 * grants the camera permission up front. The messenger's defaultHandle stores the result it
 * receives in handled and reports it as handled.
 */
package com.youdao.api.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.SimpleUser;
import com.youdao.scan.BarcodeScanActivity;
import com.youdao.scan.ScanDispatcher;
import com.youdao.scan.utils.TransitSimpleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanMessengerTest {

    private Application app;
    /**
     * The stub user reads this on every isLogin call, so each test sets it before calling
     * openScan.
     */
    private boolean loggedIn;
    private String handled;

    private final ScanMessenger messenger = new ScanMessenger() {
        @Override
        public boolean defaultHandle(String result) {
            // The value stored here is what the second test compares against the scanned text.
            handled = result;
            return true;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.initContext(app);
        AppContext.initUser(new SimpleUser() {
            @Override
            public boolean isLogin() {
                return loggedIn;
            }
        });
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFirst() {
        loggedIn = false;
        messenger.openScan();

        // Screens are started from the application context here, so the intent is taken from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TransitSimpleActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserGetsTheScannerWithItsHandlerKey() {
        loggedIn = true;
        messenger.openScan();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BarcodeScanActivity.class.getName(), started.getComponent().getClassName());
        // scan_key is the key under which the messenger's handler is known to ScanDispatcher.
        // Dispatching a result with it must reach defaultHandle.
        String key = started.getStringExtra("scan_key");
        assertNotNull(key);
        // what the scanner reads goes back to the messenger through that key
        assertEquals(true, ScanDispatcher.getInstance().dispatchHandler(key, "https://m.example/x"));
        assertEquals("https://m.example/x", handled);
    }
}
