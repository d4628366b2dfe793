/*
 * Checks PushManager's client loading. After init, the manager that PushEnv holds loads a client
 * for one EPushType and none for another, and a second request for the first type keeps the same
 * client object. After each round the test submits an empty task to the PushEventDispatcher
 * executor and waits on it, so work queued there earlier can finish before the clients are read.
 */
package com.youdao.push.base.env;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.youdao.push.base.data.EPushType;
import com.youdao.push.base.inter.IPushManager;
import com.youdao.push.base.inter.IYDPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import push.core.PushEventDispatcher;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushManagerTest {

    @Test
    public void initPushLoadsEachVendorClientOnceAndSkipsMissingOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.init(app, "wisdom", "key");
        IPushManager manager = PushEnv.getPushManager();

        manager.initPush(app, EPushType.XIAOMI);
        manager.initPush(app, EPushType.HUAWEI);
        PushEventDispatcher.getInstance().getExecutor().submit(() -> { }).get();
        IYDPushClient xiaomi = manager.getXiaoMiClient();
        assertNotNull(xiaomi);
        // The second type yields no client, and asking for it did not throw.
        assertNull(manager.getHuaWeiClient());

        manager.initPush(app, EPushType.XIAOMI);
        PushEventDispatcher.getInstance().getExecutor().submit(() -> { }).get();
        // It is the same instance, so the repeated request did not replace the client that was
        // already loaded.
        assertSame(xiaomi, manager.getXiaoMiClient());
        assertSame(app, PushEnv.context());
    }
}
