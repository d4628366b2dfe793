/*
 * Checks that UMShareManager.shareWeb stores web share data in UMShareWrapper and opens
 * UMShareActivity. The grid must list four targets, with WeChat first and the more-option last,
 * and cancel must finish the sheet. AppContext is given the application first, as the app does at
 * start.
 */
package com.youdao.ydshare.umshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youdao.baseapp.AppContext;
import com.youdao.ydshare.R;
import com.youdao.ydshare.SHARE_TYPE;
import com.youdao.ydshare.UMShareWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UMShareActivityTest {

    @Test
    public void webShareOpensTheSheetWithItsFourTargets() {
        // WisdomApplication hands its context to the modules at start.
        AppContext.initContext(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The last two arguments are null, and the web share still goes ahead.
        UMShareManager.INSTANCE.shareWeb(page, "https://docs.example/article", "Title", "Desc", null, null);

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(UMShareActivity.class.getName(), started.getComponent().getClassName());
        // shareWeb leaves the data in the UMShareWrapper object, where its type can be read after
        // the call.
        assertEquals(SHARE_TYPE.WEB, UMShareWrapper.INSTANCE.getShareData().getSharedType());

        UMShareActivity sheet = Robolectric.buildActivity(UMShareActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_container).getVisibility());
        GridView grid = sheet.findViewById(R.id.grid_view);
        assertEquals(4, grid.getAdapter().getCount());
        // Each item pairs a shown name with an Umeng SHARE_MEDIA value.
        UMShareItem first = (UMShareItem) grid.getAdapter().getItem(0);
        assertEquals(sheet.getString(R.string.um_share_wx_title), first.getName());
        assertEquals(SHARE_MEDIA.WEIXIN, first.getMediaType());
        // Index 3, the fourth and last item, is the MORE entry.
        assertEquals(SHARE_MEDIA.MORE, ((UMShareItem) grid.getAdapter().getItem(3)).getMediaType());

        sheet.findViewById(R.id.share_cancel).performClick();
        assertEquals(true, sheet.isFinishing());
    }
}
