/*
 * Walks the first launch end to end under the manifest's application on a 360x640dp xhdpi screen.
 * The launch intent must name SplashActivity, and its consent dialog must store the privacy flag
 * and hand over to MainActivity. The age dialog must then close before the four tabs and three
 * pages are checked. After each action the main looper is idled before dialogs or started
 * activities are read, so posted work has run. The two save overloads write PNG screenshots only
 * in native graphics mode, so the same test passes with or without them.
 */
package com.youdao.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.youdao.wisdom.fragment.HomeFragment;
import com.youdao.wisdom.fragment.PGCFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's start as the launcher runs it: WisdomApplication from the manifest, SplashActivity with
 * the first-run consent, then MainActivity with its tabs. With -Drobolectric.graphicsMode=NATIVE each
 * screen it shows is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
// The UMeng SDK's classes carry no stack map frames where the JVM verifier wants them; instrumenting
// them lets Robolectric write the frames.
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = {"com.tencent.mmkv", "com.umeng"})
public class StartAppTest {

    @Test
    public void firstStartGoesThroughConsentToTheMainTabs() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WisdomApplication);
        // A fresh Robolectric app has no stored consent, so the test starts from the real
        // first-run state.
        assertFalse(NewArchHelper.isPrivacyAgreed());

        // The launcher entry is read from the merged manifest rather than named, so a change of
        // launcher activity fails here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible in order.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestDialog returns the most recently shown dialog; at this point that must be the
        // consent dialog.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
        // A non-empty body shows the consent text was bound, not just the dialog frame.
        assertTrue(((TextView) consent.findViewById(R.id.tv_content)).getText().length() > 0);
        save(consent.getWindow().getDecorView(), "1-consent");

        // The commit button is the accept path; the idle after it lets the hand-over to
        // MainActivity run.
        consent.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NewArchHelper.isPrivacyAgreed());
        // Both together: consent is stored and the splash finishes instead of staying behind the
        // tabs.
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the splash produced, so any extras it carries reach MainActivity
        // as in the real flow.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = main.get();

        // The first start asks for the child's age (under or over 14) before the tabs.
        Dialog age = ShadowDialog.getLatestDialog();
        assertTrue(age.isShowing());
        save(age.getWindow().getDecorView(), "2-age");
        age.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(age.isShowing());

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] titles = {activity.getString(R.string.tab_indicator_main), activity.getString(R.string.tab_indicator_store),
                activity.getString(R.string.tab_indicator_pcg), activity.getString(R.string.tab_indicator_mine)};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            // Each tab uses a custom view whose tv_text label must match its string resource, in
            // order.
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_text);
            assertEquals(titles[i], text.getText().toString());
            // The label is drawn whole inside the tab bar, not pushed out below it.
            assertTrue(text.isShown());
            View tabView = tabs.getTabAt(i).view;
            int[] textAt = new int[2];
            int[] tabAt = new int[2];
            text.getLocationInWindow(textAt);
            tabView.getLocationInWindow(tabAt);
            // Window coordinates: the label's top y plus its height must not pass the tab's top y
            // plus its height. For a tab ending at 1280, a label at 1240 with height 40 fits, but
            // one with height 50 does not.
            assertTrue(textAt[1] + text.getHeight() <= tabAt[1] + tabView.getHeight());
        }
        // The first tab is selected by default.
        assertEquals(0, tabs.getSelectedTabPosition());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Four tabs but only three pages, so tab positions do not map one-to-one to pager items;
        // the selections below pin the mapping down.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.getFragment(0) instanceof HomeFragment);
        assertTrue(activity.getFragment(1) instanceof PGCFragment);
        assertTrue(activity.getFragment(2) instanceof MineFragment);
        save(activity, "3-home");

        // Tab index 2 moves the pager to item 1, and tab index 3 to item 2.
        tabs.selectTab(tabs.getTabAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        save(activity, "4-discover");

        tabs.selectTab(tabs.getTabAt(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        save(activity, "5-mine");
    }

    // A whole activity is saved by rendering its window's decor view.
    private static void save(Activity activity, String name) throws IOException {
        save(activity.getWindow().getDecorView(), name);
    }

    /** PNGs only where Robolectric draws for real (NATIVE graphics); the legacy mode draws nothing. */
    private static void save(View view, String name) throws IOException {
        // In any mode but NATIVE this returns before drawing or writing, so no file is created.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        // 720x1280 px is the configured 360x640dp screen at xhdpi's 2x density.
        int width = 720;
        int height = 1280;
        // Exact specs force the view to the bitmap's size before it draws; a view that was never
        // laid out has zero size and draws nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A relative path, so the folder lands under the working directory of the test run; mkdirs
        // leaves an existing folder as it is.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Try-with-resources closes the stream even if compress throws; PNG is lossless, so the
        // quality of 100 has no effect.
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
