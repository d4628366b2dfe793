/*
 * Checks the text of the incoming-call notification built by the call service. service() gets the
 * service the way the app does, through the manager's video-call options. Each test then feeds an
 * InvitedInfo and reads the title and text from the notification extras. The cases are a JSON
 * attachment carrying a nickname, a plain-string attachment, and a call type outside the two used
 * above.
 */
package com.youdao.aladdin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.Activity;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo;
import com.netease.yunxin.nertc.nertcvideocall.model.VideoCallOptionsWrapper;
import com.youdao.aladdin.YoudaoAladdinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 6: an incoming call shows a full-screen notification named after the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YoudaoAppCallServiceTest {

    private YoudaoAppCallService service() {
        Application app = RuntimeEnvironment.getApplication();
        // Plain Activity classes and a system icon fill the screen and icon arguments, and the two
        // trailing arguments are null, since only notification text is checked.
        VideoCallOptionsWrapper options = YoudaoAladdinManager.getInstance().initVideoCallOptionsWrapper(app,
                Activity.class, Activity.class, android.R.drawable.sym_call_incoming,
                android.R.drawable.sym_call_incoming, null, null);
        // The service is read from the returned wrapper's callService field and cast, so this
        // relies on the manager storing this concrete type there.
        return (YoudaoAppCallService) options.callService;
    }

    @Test
    public void videoInviteFromADeviceShowsItsNickname() {
        // The attachment is JSON, and its nickName value becomes the caller name at the start of
        // the text.
        InvitedInfo info = new InvitedInfo("child_acc", "req1", "ch1", ChannelType.VIDEO.getValue(),
                "{\"product\":\"aladdin\",\"nickName\":\"Amy\"}", 0);
        Notification n = service().buildIncomingCallingNotification(info);
        assertEquals("视频通话", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Amy正在发起视频通话，快来接听吧~", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Besides its text, the notification carries a full-screen intent.
        assertTrue(n.fullScreenIntent != null);
    }

    @Test
    public void audioInviteWithAPlainAttachmentUsesItAsTheName() {
        // This attachment is not JSON, so the whole string, Bob, is used as the name.
        InvitedInfo info = new InvitedInfo("child_acc", "req1", "ch1", ChannelType.AUDIO.getValue(), "Bob", 0);
        Notification n = service().buildIncomingCallingNotification(info);
        assertEquals("音频通话", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bob正在发起音频通话，快来接听吧~", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void unknownCallTypeKeepsTheRequestIdText() {
        // Type 3 takes a different branch from the audio and video types: the title is generic,
        // and the text starts with the request id req9 because the empty attachment supplies no
        // name.
        InvitedInfo info = new InvitedInfo("child_acc", "req9", "ch1", 3, "", 0);
        Notification n = service().buildIncomingCallingNotification(info);
        assertEquals("您有新的来电", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("req9：【网络通话】", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
