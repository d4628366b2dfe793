/*
 * Drives the voice player from a NormalWebViewActivity. The page asks over the bridge to play a
 * voice URL and then hears its progress. A headset-button press, handed straight to the player's
 * media button receiver, pauses playback and tells the page. Finally the page sends stopVoice.
 * ShadowMediaPlayer is given media info for the URL, so preparing succeeds without any network.
 */
package com.youdao.luna.basewebapp.ydk.audio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayerTest {

    /**
     * The same string is registered with ShadowMediaPlayer and sent as localId, so the player's
     * data source matches the registered media info.
     */
    private static final String VOICE = "https://audio.example/lesson.mp3";

    @Test
    public void aPagePlaysItsVoiceAndTheHeadsetButtonPausesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the base module and the app singletons with a SimpleAgent before the activity is
        // built.
        BaseModuleApplication.init(app);
        BaseAppApplication.getInstance(app).onCreate(
                new BaseAppApplication.BaseSettings.Builder().agent(new SimpleAgent()).build());
        // MediaInfo(8000, 0) gives a duration of 8000 ms and no preparation delay, so preparation
        // completes as soon as the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(8000, 0));
        Intent intent = NormalWebViewActivity.getActivityIntent(app, NormalWebViewActivity.class, "https://m.example/lesson", "Lesson");
        NormalWebViewActivity page = Robolectric.buildActivity(NormalWebViewActivity.class, intent).setup().get();
        NormalWebView webView = ((NormalWebFragment) page.getSupportFragmentManager()
                .findFragmentById(com.youdao.normalweb.R.id.web_view_fragment)).getWebView();

        NormalWebViewActivityTest.sendFromPage(webView, "{\"handlerName\":\"playVoice\",\"callbackId\":\"cb_1\",\"data\":{\"localId\":\"" + VOICE + "\"}}");
        // Running the queued main-looper tasks lets preparation, the start of playback and the
        // first progress report happen.
        shadowOf(Looper.getMainLooper()).idle();
        // Once prepared the page hears where the voice stands, out of its whole length.
        String progress = shadowOf(webView).getLastEvaluatedJavascript();
        // The 8000 ms duration reaches the page as 8.0, so the length is reported in seconds.
        assertTrue(progress, progress.contains("onVoicePlayProgress") && progress.contains("lesson.mp3")
                && progress.contains("\\\"duration\\\":8.0"));
        assertTrue(AudioPlayer.getInstance(page).isPlaying());

        // Only an ACTION_DOWN event is built. Because onReceive is called directly rather than
        // through a broadcast, the pause message can be read without idling the looper.
        KeyEvent press = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        new AudioPlayer.MediaButtonReceiver().onReceive(app,
                new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, press));
        String paused = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(paused, paused.contains("onVoicePause") && paused.contains("lesson.mp3"));
        assertTrue(AudioPlayer.getInstance(page).isPaused());

        NormalWebViewActivityTest.sendFromPage(webView, "{\"handlerName\":\"stopVoice\",\"callbackId\":\"cb_2\",\"data\":{\"localId\":\"" + VOICE + "\"}}");
    }
}
