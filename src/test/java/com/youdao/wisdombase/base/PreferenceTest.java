/*
 * Checks that a boolean stored only in the old SharedPreferences file moves into MMKV on the first
 * read through the default SPMMKV. Before the read MMKV lacks the key, the read returns the old
 * false instead of the default true, and afterwards MMKV holds the key with false.
 */
package com.youdao.wisdombase.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceTest {

    @Test
    public void aValueOnlyInTheOldPreferencesMovesIntoTheStoreOnFirstRead() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before Preference is initialized.
        app.getSharedPreferences(SPMMKV.DEFAULT_SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("showed_user_disclaim", false).commit();

        Preference.INSTANCE.initialize(app);
        SPMMKV preference = Preference.INSTANCE.defaultMMKV();

        assertFalse(MMKV.defaultMMKV().containsKey("showed_user_disclaim"));
        // The default true differs from the stored false, so getting false proves the old value
        // was read.
        assertFalse(preference.getBoolean("showed_user_disclaim", true));
        assertTrue(MMKV.defaultMMKV().containsKey("showed_user_disclaim"));
        assertFalse(MMKV.defaultMMKV().decodeBool("showed_user_disclaim", true));
    }
}
