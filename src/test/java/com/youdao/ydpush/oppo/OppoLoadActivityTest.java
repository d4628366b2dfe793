/*
 * Checks that OppoLoadActivity, opened with a url extra, forwards a notification click to the app
 * as a broadcast and then finishes. The broadcast must carry the notification-click action and the
 * app's own package. Its PushMsg must hold the url string both in its message JSON and in its
 * extra map.
 */
package com.youdao.ydpush.oppo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.youdao.push.base.data.PushMsg;
import com.youdao.push.base.env.PushEnv;
import com.youdao.push.base.inter.YDPushAction;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OppoLoadActivityTest {

    @Test
    public void notificationClickIsForwardedToTheAppAndTheScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushEnv.initContext(app);
        Intent intent = new Intent(app, OppoLoadActivity.class).putExtra("url", "{\"type\":\"url\"}");

        // Only create runs; the broadcast and the finish have to happen without start or resume.
        ActivityController<OppoLoadActivity> controller = Robolectric.buildActivity(OppoLoadActivity.class, intent).create();
        // Runs posted work, so a broadcast or finish queued during create has taken effect.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast is taken, so earlier ones sent during setup do not affect the checks.
        Intent broadcast = sent.get(sent.size() - 1);
        assertEquals(YDPushAction.RECEIVE_NOTIFICATION_CLICK, broadcast.getAction());
        assertEquals(app.getPackageName(), broadcast.getPackage());
        PushMsg msg = broadcast.getParcelableExtra("yd_push_data");
        // The message is JSON whose url key holds the extra's text unchanged; that text is itself
        // a JSON string.
        assertEquals("{\"type\":\"url\"}", new JSONObject(msg.getMsg()).getString("url"));
        assertEquals("{\"type\":\"url\"}", msg.getExtra().get("url"));
    }
}
