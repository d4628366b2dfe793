/*
 * Checks the share sheet that SimpleUMShareActivity.startShare opens for web data. Its grid must
 * offer four targets, and tapping the first must toast that WeChat is not installed. Cancel must
 * close the sheet. AppContext and the storage permissions are set before the sheet starts.
 */
package com.youdao.ydshare.umshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.youdao.baseapp.AppContext;
import com.youdao.ydshare.R;
import com.youdao.ydshare.SHARE_TYPE;
import com.youdao.ydshare.UMSharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleUMShareActivityTest {

    @Test
    public void theBadgeSheetOffersFourTargetsAndSaysWhenWeChatIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.initContext(app);
        // Both storage permissions are granted, so any storage check on the share path passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity badge = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the WEB type, link, title and text are given; the other slots are null.
        SimpleUMShareActivity.Companion.startShare(badge,
                new UMSharedData(SHARE_TYPE.WEB, null, "https://m.example/badge", "Badge", null, null, "Got it", null));

        // Recorded rather than launched, so the sheet is built from this intent.
        Intent started = shadowOf(badge).getNextStartedActivity();
        assertEquals(SimpleUMShareActivity.class.getName(), started.getComponent().getClassName());
        SimpleUMShareActivity sheet = Robolectric.buildActivity(SimpleUMShareActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_container).getVisibility());
        GridView grid = sheet.findViewById(R.id.grid_view);
        assertEquals(4, grid.getAdapter().getCount());

        // getView with a null convertView creates the first cell, and clicking it starts a WeChat
        // share, which fails because WeChat is absent.
        grid.getAdapter().getView(0, null, grid).performClick();
        // Runs posted work, so a toast queued by the click is shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sheet.getString(R.string.wx_not_install), ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.share_cancel).performClick();
        assertTrue(sheet.isFinishing());
    }
}
