/*
 * Tests two parts of the hardware-common router: opening the picture gallery at a chosen index,
 * and storing and clearing the parent's info held by ParentInfoManager. The gallery test builds
 * the gallery activity from the Intent the router started on the application's shadow, then checks
 * the pager and the back button.
 */
package com.youdao.hardware.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.youdao.aladdin.common.R;
import com.youdao.commoninfo.Env;
import com.youdao.hardware.common.activity.PicturesPreviewActivity;
import com.youdao.hardware.common.manager.ParentInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 29 and 31: the hardware-common provider keeps the parent's info and opens the picture gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HwCommonRouterImplTest {

    @Test
    public void galleryOpensOnTheChosenPicture() {
        Application app = RuntimeEnvironment.getApplication();
        // Two URLs and a start index of 1, which is the second picture.
        new HwCommonRouterImpl().openPicturePreviewPage(app,
                new ArrayList<>(Arrays.asList("https://img.example/1.jpg", "https://img.example/2.jpg")), 1);

        // getNextStartedActivity removes the Intent the router started from the application.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PicturesPreviewActivity.class.getName(), started.getComponent().getClassName());
        PicturesPreviewActivity activity = Robolectric.buildActivity(PicturesPreviewActivity.class, started).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager_image);
        // The pager has one page per URL and opens on index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The back button finishes the gallery.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void parentInfoIsStoredAndCleared() {
        // Env gets the application context before the router is used.
        Env.initContext(RuntimeEnvironment.getApplication());
        HwCommonRouterImpl router = new HwCommonRouterImpl();
        // Arguments are the parent id, account id, nickname and avatar URL, read back through
        // ParentInfoManager's getters.
        router.updateParentInfo("yd_1", "acc_1", "Mum", "https://img.example/a.png");
        assertEquals("yd_1", ParentInfoManager.INSTANCE.getParentId());
        assertEquals("acc_1", ParentInfoManager.INSTANCE.getAccid());
        assertEquals("Mum", ParentInfoManager.INSTANCE.getNickName());

        // After cleanParentInfo, the stored id and avatar read as null.
        router.cleanParentInfo();
        assertNull(ParentInfoManager.INSTANCE.getParentId());
        assertNull(ParentInfoManager.INSTANCE.getAvatar());
    }
}
