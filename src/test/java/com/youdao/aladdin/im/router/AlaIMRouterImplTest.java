/*
 * Checks that the IM router's existNewIM reports something new only once the child has sent a
 * message. After a message sent by the parent it answers false, and after a message received from
 * the child's account it answers true. The into helper records each callback outcome in one list:
 * successes as Booleans, failures as "failed" plus the code, and exceptions as the Throwable. The
 * test can then assert both the count and the order of answers.
 */
package com.youdao.aladdin.im.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.youdao.commoninfo.Env;
import com.youdao.hardware.common.manager.ChildAccountManager;
import com.youdao.im.login.LoginManager;
import com.youdao.im.nim.YoudaoIMManager;
import com.youdao.log.YdLog;
import com.youdao.luna.router.listener.YoudaoRequestCallback;
import com.youdao.luna.router.provider.ModuleAlaIMRouter;
import com.youdao.wisdom.router.WisdomRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the home page asks the IM provider (/alaim/basic) whether the child sent something new. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlaIMRouterImplTest {

    /**
     * Each callback adds exactly one entry, so the list size counts how many answers arrived.
     */
    private static YoudaoRequestCallback<Boolean> into(List<Object> out) {
        return new YoudaoRequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                out.add(value);
            }

            @Override
            public void onFailed(int code) {
                out.add("failed " + code);
            }

            @Override
            public void onException(Throwable t) {
                out.add(t);
            }
        };
    }

    @Test
    public void onlyAReceivedChatMessageCountsAsNew() {
        Application app = RuntimeEnvironment.getApplication();
        Env.initContext(app);
        YdLog.INSTANCE.init(app);
        // The app registers the provider for /alaim/basic; ARouter then hands out a new AlaIMRouterImpl.
        assertTrue(WisdomRoutes.register().contains("/alaim/basic"));
        ModuleAlaIMRouter router = new AlaIMRouterImpl();

        LoginManager.getInstance(app).setAccountId("parent_acc");
        LoginManager.getInstance(app).setToken("token");
        YoudaoIMManager.config(app);
        // Both messages below use this account, the one set as the child's IM account.
        ChildAccountManager.INSTANCE.setAccid("child_acc");

        List<Object> answers = new ArrayList<>();
        YoudaoIMManager.sendTextMessage("child_acc", "from the parent", false, null);
        // Asked while the only message in the history is the parent's own.
        router.existNewIM(into(answers));
        NIMClient.getService(MsgService.class).receive(
                MessageBuilder.createReceivedMessage("child_acc", MsgTypeEnum.text, "from the child", null));
        // Asked again after a message from the child has been received.
        router.existNewIM(into(answers));

        // Both answers are present by the time of these asserts, one per call and in call order.
        assertEquals(2, answers.size());
        assertEquals(Boolean.FALSE, answers.get(0));
        assertEquals(Boolean.TRUE, answers.get(1));
    }
}
