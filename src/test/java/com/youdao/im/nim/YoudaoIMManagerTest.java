/*
 * Tests of the IM wrapper as it runs under Robolectric. The into helper turns a RequestCallback
 * into two lists: successes go into one, and failures and exceptions go into a shared errors list.
 * Each test can then check results right after its call, which assumes the callback ran during
 * that call. The cases cover four things: a text message sent and read back with its push payload,
 * the SDK options after configuration, an unread count with an empty account, and an image path
 * that does not exist.
 */
package com.youdao.im.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.youdao.im.login.LoginManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 2: the IM wrapper sends the child a message that carries the push payload which reopens this chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YoudaoIMManagerTest {

    /**
     * onFailed wraps the code in an Exception, so code 408 becomes the message "code 408".
     */
    private static <T> RequestCallback<T> into(List<T> out, List<Throwable> errors) {
        return new RequestCallback<T>() {
            @Override
            public void onSuccess(T param) {
                out.add(param);
            }

            @Override
            public void onFailed(int code) {
                errors.add(new Exception("code " + code));
            }

            @Override
            public void onException(Throwable exception) {
                errors.add(exception);
            }
        };
    }

    @Test
    public void textMessageIsSentWithADeeplinkToTheParentsChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Account id and token are set before config, and the deeplink below carries this account
        // id.
        LoginManager.getInstance(app).setAccountId("parent_acc");
        LoginManager.getInstance(app).setToken("token");
        YoudaoIMManager.config(app);

        List<Void> sent = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        YoudaoIMManager.sendTextMessage("child_acc", "hello", false, into(sent, errors));
        // Checked right after the send, so the success callback must have run before
        // sendTextMessage returned.
        assertEquals(1, sent.size());

        List<List<IMMessage>> history = new ArrayList<>();
        // The cutoff is 1000 ms after now, going toward older messages with a limit of 10, so the
        // message just sent falls inside the range.
        YoudaoIMManager.queryHistoryMessage("child_acc", System.currentTimeMillis() + 1000,
                QueryDirectionEnum.QUERY_OLD, 10, false, into(history, errors));
        IMMessage message = history.get(0).get(0);
        assertEquals("hello", message.getContent());
        // The push payload's url entry is a nested JSON object whose deeplink names the sender's
        // account as accid.
        JSONObject url = (JSONObject) message.getPushPayload().get("url");
        assertEquals("appscheme://app.example/hardware/p2pchat?accid=parent_acc", url.getString("deeplink"));
        assertTrue(errors.isEmpty());
    }

    /** Issue item 7: the app's start configures IM with the SDK's own servers, never the fixed address set. */
    @Test
    public void appStartLeavesTheFixedServerSetOut() {
        YoudaoIMManager.config(RuntimeEnvironment.getApplication());
        // After config, the SDK options hold no server configuration.
        assertNull(NIMClient.getOptions().serverConfig);
    }

    @Test
    public void unreadCountWithoutAnAccountFails() {
        List<Integer> counts = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // An empty account id gives no count and reports an error with the message "accId is
        // null".
        YoudaoIMManager.getUnreadCount("", into(counts, errors));
        assertTrue(counts.isEmpty());
        assertEquals("accId is null", errors.get(0).getMessage());
    }

    @Test
    public void missingImageFileIsReportedInsteadOfSent() {
        List<Void> sent = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // The file does not exist, so nothing is sent and the error message reports the missing
        // file.
        YoudaoIMManager.sendImageMessage("child_acc", new java.io.File("/nope.jpg"), false, into(sent, errors));
        assertTrue(sent.isEmpty());
        assertEquals("file is not exist", errors.get(0).getMessage());
    }
}
