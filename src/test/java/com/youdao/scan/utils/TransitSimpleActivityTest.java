/*
 * Checks startActivityForResultSimple for a caller that is not an activity. It starts
 * TransitSimpleActivity as a new task from the application. The transit page starts the intent
 * returned by doAction for a result. That result then comes back to onCallback with the caller's
 * request code, and the transit page finishes.
 */
package com.youdao.scan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.youdao.scan.ScanTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransitSimpleActivityTest {

    @Test
    public void aCallerWithoutActivityGetsTheResultOfTheScreenItOpened() {
        Application app = RuntimeEnvironment.getApplication();
        // Holds the request and result codes seen by onCallback; -1 marks a callback that never
        // ran.
        int[] delivered = {-1, -1};
        Object caller = new Object();
        // The way ScanMessenger asks for the login screen before scanning.
        ActivityUtilsKt.startActivityForResultSimple(caller, app, 3, new ActivityResultCallback() {
            @Override
            public Intent doAction(int clientCode, int requestCode) {
                return new Intent(app, ScanTextActivity.class);
            }

            @Override
            public void onCallback(int clientCode, int requestCode, int resultCode, Intent data) {
                delivered[0] = requestCode;
                delivered[1] = resultCode;
            }
        });

        Intent transit = shadowOf(app).getNextStartedActivity();
        assertEquals(TransitSimpleActivity.class.getName(), transit.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context
        // such as the application, so the flag must be set.
        assertTrue((transit.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ActivityController<TransitSimpleActivity> controller = Robolectric.buildActivity(TransitSimpleActivity.class, transit).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        // The transit page starts its target for a result during setup, so the started intent is
        // read as a for-result entry.
        ShadowActivity.IntentForResult target = shadow.getNextStartedActivityForResult();
        assertNotNull(target);
        assertEquals(ScanTextActivity.class.getName(), target.intent.getComponent().getClassName());

        // Delivering the result to the transit page is what calls onCallback and ends the page.
        shadow.receiveResult(target.intent, Activity.RESULT_OK, null);
        assertEquals(3, delivered[0]);
        assertEquals(Activity.RESULT_OK, delivered[1]);
        assertTrue(controller.get().isFinishing());
    }
}
