/*
 * Checks the install-permission dialog shown by PermissionActivity and what its cancel button
 * does. showApkInstallPermissionDialog starts the activity from the application. The test builds
 * that activity from the started intent, takes the latest dialog and checks its message. It then
 * presses the negative button and expects the callback to get 7 and the activity to finish.
 */
package com.youdao.apisupport.noui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionActivityTest {

    @Test
    public void installPermissionDialogShowsAndCancelReportsTheRequest() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda write its result, and -1 shows the callback never
        // ran.
        int[] reported = {-1};
        // Of the two numbers passed, the callback later receives the int, 7, not the long.
        PermissionActivity.showApkInstallPermissionDialog(app, 5L, 7, requestId -> reported[0] = requestId);

        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, started).setup();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(com.youdao.apisupport.R.string.apis_tip_permission_install), message.getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs anything the click posted before the callback value is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(7, reported[0]);
        assertTrue(controller.get().isFinishing());
    }
}
