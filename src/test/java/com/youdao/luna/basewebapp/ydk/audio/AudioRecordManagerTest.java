/*
 * Checks the recording bridge calls in a NormalWebViewActivity. With RECORD_AUDIO granted,
 * startRecord gets an error-free reply and sets the manager's recording flag. A second startRecord
 * during recording gets an error reply. Stopping the manager then tells the page, through
 * onVoiceRecordEnd, where the file went, and clears the flag. getInstance takes no context, so
 * every check reads the same shared manager.
 */
package com.youdao.luna.basewebapp.ydk.audio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.youdao.baseapp.BaseAppApplication;
import com.youdao.baseapp.BaseModuleApplication;
import com.youdao.baseapp.SimpleAgent;
import com.youdao.normalweb.NormalWebFragment;
import com.youdao.normalweb.NormalWebView;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.normalweb.NormalWebViewActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecordManagerTest {

    @Test
    public void aPageRecordsOnceAtATimeAndHearsWhereTheRecordingWent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseModuleApplication.init(app);
        BaseAppApplication.getInstance(app).onCreate(
                new BaseAppApplication.BaseSettings.Builder().agent(new SimpleAgent()).build());
        // Granting the permission on the shadow application lets the start call get past the
        // permission check and reach the recorder.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = NormalWebViewActivity.getActivityIntent(app, NormalWebViewActivity.class, "https://m.example/speak", "Speak");
        NormalWebViewActivity page = Robolectric.buildActivity(NormalWebViewActivity.class, intent).setup().get();
        NormalWebView webView = ((NormalWebFragment) page.getSupportFragmentManager()
                .findFragmentById(com.youdao.normalweb.R.id.web_view_fragment)).getWebView();

        // sendFromPage idles the main looper, so the reply has already been evaluated when it is
        // read.
        NormalWebViewActivityTest.sendFromPage(webView, "{\"handlerName\":\"startRecord\",\"callbackId\":\"cb_1\",\"data\":{}}");
        String started = shadowOf(webView).getLastEvaluatedJavascript();
        // The reply is matched by its callback id. The absence of the word "error" is what counts
        // as success here.
        assertTrue(started, started.contains("cb_1") && !started.contains("error"));
        assertTrue(AudioRecordManager.getInstance().isRecording);

        // A second start while recording is refused.
        NormalWebViewActivityTest.sendFromPage(webView, "{\"handlerName\":\"startRecord\",\"callbackId\":\"cb_2\",\"data\":{}}");
        // The refusal is matched by the new callback id, cb_2, so it cannot be confused with the
        // first reply.
        String again = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(again, again.contains("cb_2") && again.contains("error"));

        // As the two-minute cap stops it.
        AudioRecordManager.getInstance().stop();
        String ended = shadowOf(webView).getLastEvaluatedJavascript();
        // The end message must carry a file: URL, which is how the page learns where the recording
        // was written.
        assertTrue(ended, ended.contains("onVoiceRecordEnd") && ended.contains("file:"));
        assertFalse(AudioRecordManager.getInstance().isRecording);
    }
}
