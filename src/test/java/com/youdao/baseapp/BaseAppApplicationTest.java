/*
 * Checks that starting the base application hands the host's services to AppContext. Custom agent,
 * stats and user objects go into BaseSettings and are passed to onCreate after
 * BaseModuleApplication.init. Afterwards AppContext must return those same objects, and the
 * agent's app directory must exist. A statistics call must also reach the stats object exactly
 * once with its parameters.
 */
package com.youdao.baseapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.youdao.api.baseapp.IAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAppApplicationTest {

    @Test
    public void onCreateHandsTheHostServicesToEveryModule() {
        Application app = RuntimeEnvironment.getApplication();
        // The test never creates this directory, so its existence afterwards shows that onCreate
        // made the agent's appDir.
        final File appDir = new File(app.getFilesDir(), "host");
        IAgent agent = new SimpleAgent() {
            @Override
            public String appDir() {
                return appDir.getAbsolutePath();
            }
        };
        final List<Map<String, ?>> sent = new ArrayList<>();
        SimpleStats stats = new SimpleStats() {
            @Override
            public void doStatistics(Map<String, ?> params) {
                sent.add(params);
            }
        };
        SimpleUser user = new SimpleUser();

        BaseModuleApplication.init(app);
        BaseAppApplication.getInstance(app).onCreate(new BaseAppApplication.BaseSettings.Builder()
                .agent(agent).stats(stats).user(user).build());

        assertSame(app, AppContext.context());
        assertSame(app, AppContext.application());
        assertSame(agent, AppContext.agent());
        assertSame(user, AppContext.user());
        assertTrue(appDir.isDirectory());
        // No extension is set in the settings, and AppContext still returns a SimpleExtension.
        assertTrue(AppContext.extension() instanceof SimpleExtension);

        // The array holds key and value pairs, and the string becomes the action entry. Here one
        // map, from=home and action=open_scan, reaches the stats object.
        AppContext.doActionStatistics(new String[]{"from", "home"}, "open_scan");
        assertEquals(1, sent.size());
        assertEquals("open_scan", sent.get(0).get("action"));
        assertEquals("home", sent.get(0).get("from"));
    }
}
