/*
 * Checks two RestrictApiDelegate wrappers. In the first test, the phone-state permission is
 * granted and a device id is set on the shadow TelephonyManager, yet getDeviceId and getImei still
 * return an empty string. In the second, getString keeps returning the first ANDROID_ID it read
 * even after the setting changes, while other setting names are read fresh.
 */
package com.youdao.restrict.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestrictApiDelegateTest {

    @Test
    public void phoneIdentifiersStayEmptyFromAndroid10On() {
        Application app = RuntimeEnvironment.getApplication();
        // the system creates the manifest's provider before the app starts
        Robolectric.setupContentProvider(RestrictContentProvider.class, "com.youdao.wisdom.restrict.provider");
        assertNotNull(RestrictContentProvider.CONTEXT);
        // The permission is granted so that an empty result cannot come from a missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager manager = (TelephonyManager) app.getSystemService(TelephonyManager.class);
        shadowOf(manager).setDeviceId("860000000000001");
        assertEquals("", RestrictApiDelegate.getDeviceId(manager));
        assertEquals("", RestrictApiDelegate.getImei(manager));
    }

    @Test
    public void androidIdIsReadOnceAndCached() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "first-id");
        assertEquals("first-id", RestrictApiDelegate.getString(resolver, Settings.Secure.ANDROID_ID));
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "second-id");
        // The second read still returns first-id, because the value read on the first call is
        // kept.
        assertEquals("first-id", RestrictApiDelegate.getString(resolver, Settings.Secure.ANDROID_ID));
        // other names pass straight through
        Settings.Secure.putString(resolver, "bluetooth_name", "pad");
        assertEquals("pad", RestrictApiDelegate.getString(resolver, "bluetooth_name"));
    }
}
