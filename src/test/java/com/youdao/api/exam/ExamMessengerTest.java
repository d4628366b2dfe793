/*
 * Checks the exam module's entry into its camera screen and what happens when the camera
 * permission is refused. The module application must exist before the messenger is made, as at app
 * start. The messenger is an anonymous subclass that only supplies the exam URL. The test follows
 * the started intent into CameraExamActivity, finds its camera permission request, answers it as
 * denied and reads the toast shown.
 */
package com.youdao.api.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.youdao.exam.CameraExamActivity;
import com.youdao.exam.ExamApplication;
import com.youdao.exam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExamMessengerTest {

    @Test
    public void theCameraScreenAsksForTheCameraAndSaysSoWhenRefused() {
        // As at the app's start: the module application first, then its messenger.
        ExamApplication.getInstance(RuntimeEnvironment.getApplication());
        // getExamURL is the only method the subclass supplies. Its URL is not asserted here.
        ExamMessenger messenger = new ExamMessenger() {
            @Override
            public String getExamURL() {
                return "https://app.example/exam";
            }
        };
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        messenger.goExamCameraActivity(home);

        // The camera screen is started from home, so the intent is read from home's shadow rather
        // than the application's.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraExamActivity.class.getName(), started.getComponent().getClassName());
        CameraExamActivity camera = Robolectric.buildActivity(CameraExamActivity.class, started).setup().get();
        // Right after setup, the empty-result container is hidden.
        assertEquals(View.GONE, camera.findViewById(R.id.fl_empty_result_container).getVisibility());

        // The screen's last permission request must include CAMERA. Its request code is passed
        // back below so the screen can match the answer to its own request.
        ShadowActivity.PermissionsRequest request = shadowOf(camera).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial, the latest toast shows the exam_storage_permission_content string.
        assertEquals(camera.getString(R.string.exam_storage_permission_content), ShadowToast.getTextOfLatestToast());
    }
}
