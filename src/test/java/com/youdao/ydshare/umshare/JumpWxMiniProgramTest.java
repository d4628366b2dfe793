/*
 * Checks how JumpWxMiniProgram.of reads mini-program links, and what
 * UMShareManager.openWxMiniProgram does when WeChat is not installed, as in the test environment.
 * A link without a sign parameter gives null. A signed link yields its appid, its path and the
 * release type. Opening it then returns false and shows the not-installed toast.
 */
package com.youdao.ydshare.umshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.youdao.ydshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JumpWxMiniProgramTest {

    @Test
    public void aSignedLinkNamesTheMiniProgramAndWithoutWeChatTheUserIsTold() {
        assertNull(JumpWxMiniProgram.of(Uri.parse("app://wxmini?appid=gh_1&path=pages/index")));
        JumpWxMiniProgram target = JumpWxMiniProgram.of(Uri.parse("app://wxmini?appid=gh_1&path=pages/index&sign=s1"));
        assertEquals("gh_1", target.getAppid());
        assertEquals("pages/index", target.getPath());
        // The link has no type parameter, and the release type is what comes back.
        assertEquals(JumpWxMiniProgram.MINIPTOGRAM_TYPE_RELEASE, target.getMiniprogramType());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Returns false because WeChat is absent here, and the toast below comes from the same
        // call.
        assertFalse(UMShareManager.INSTANCE.openWxMiniProgram(activity, "wx_app", target));
        assertEquals(activity.getString(R.string.wx_not_install), ShadowToast.getTextOfLatestToast());
    }
}
