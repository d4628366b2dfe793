/*
 * Checks AgentActivity as a host for a lifecycle observer handed over through startActivity.
 * RecordingInvoker records the activity it was created with and whether it was destroyed. One test
 * follows the intent from the application into the activity and through destroy. The other starts
 * the activity with an invoker id that names nothing and expects it to finish at once.
 */
package com.youdao.baseapp.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgentActivityTest {

    /**
     * Records lifecycle calls instead of acting on them. onCreate keeps the activity so the test
     * can check it is the instance that was built.
     */
    static class RecordingInvoker extends AgentActivity.AgentLifecycleObserver {
        AgentActivity created;
        boolean destroyed;

        @Override
        public void onCreate(AgentActivity activity) {
            created = activity;
        }

        @Override
        public void onDestroy(AgentActivity activity) {
            destroyed = true;
        }
    }

    @Test
    public void hostsTheInvokerThroughItsLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        RecordingInvoker invoker = new RecordingInvoker();
        // The observer is wrapped before starting. The second test shows the activity otherwise
        // finds its invoker by the id under INVOKER_ID.
        AgentActivity.startActivity(app, new AgentActivity.InvokerWrapper<>(invoker));

        Intent started = shadowOf(app).getNextStartedActivity();
        // Starting an activity from an application context requires FLAG_ACTIVITY_NEW_TASK, so the
        // intent must carry it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<AgentActivity> controller = Robolectric.buildActivity(AgentActivity.class, started).setup();
        assertSame(controller.get(), invoker.created);
        assertFalse(controller.get().isFinishing());

        // Destroying through the controller must reach the observer's onDestroy.
        controller.destroy();
        assertTrue(invoker.destroyed);
    }

    @Test
    public void finishesWhenTheInvokerIsGone() {
        // The id names no known invoker, so the activity has nothing to host and finishes during
        // setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentActivity.class)
                .putExtra(AgentActivity.INVOKER_ID, "unknown");
        ActivityController<AgentActivity> controller = Robolectric.buildActivity(AgentActivity.class, intent).setup();
        assertTrue(controller.get().isFinishing());
    }
}
