/*
 * An image view that plays a pronunciation, by word or by URL, through YDFollowRead.pronounce and
 * uses its own AnimationDrawable, if it has one, as the playing indicator. playAudio checks the
 * network, stops current audio, then starts the animation and an asynchronous request. The
 * listener's error and completion callbacks stop the animation and reset it to frame 0. Playing
 * state is read from the running animation, and detaching or becoming not visible stops the audio.
 */
package com.youdao.fr.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.youdao.dict.module.bridge.pronounce.IndividuationConfig;
import com.youdao.dict.module.bridge.pronounce.VoicePlayListener;
import com.youdao.fr.service.YDFollowRead;
import com.youdao.fr.service.util.NetworkUtils;
import com.youdao.fr.ui.R;

public class PronounceAnimImageView extends AppCompatImageView {

    /**
     * One listener is shared by every request this view starts; onPrepared does nothing.
     */
    VoicePlayListener pronounceCompleteListener = new VoicePlayListener() {

        public void onPrepared() {
        }

        @Override
        public void onError() {
            resetPhoneticViewAnimation();
        }

        public void onComplete() {
            resetPhoneticViewAnimation();
        }
    };

    public PronounceAnimImageView(Context context) {
        super(context);
    }

    public PronounceAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PronounceAnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Selecting frame 0 after stopping returns the icon to its idle image.
     */
    private void resetPhoneticViewAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }

    private void resetPhoneticViewAudio() {
        YDFollowRead.pronounce.stopPronouncePlayAudio();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps playback from outliving the view.
        resetPhoneticViewAudio();
    }

    public void playWord(String word) {
        playWord(word,null);
    }

    public void playWord(String word, IndividuationConfig individuationConfig) {
        playAudio(word, false, individuationConfig);
    }

    public void playUrl(String url) {
        playUrl(url,null);
    }

    public void playUrl(final String url, final IndividuationConfig individuationConfig) {
        // Unlike playWord, the URL request is posted to the view's message queue, so it runs later
        // on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                playAudio(url, true, individuationConfig);
            }
        });
    }

    private void playAudio(String audio, boolean isUrl, IndividuationConfig individuationConfig) {
        // Without a network a toast is shown and nothing is stopped or started.
        if (!NetworkUtils.isNetworkAvailable(YDFollowRead.context)) {
            YDFollowRead.bridge.showToast(R.string.fr_ui_no_network_toast_tip, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return;
        }
        // Read before stopping, because the decision to start again depends on the state before
        // the stop.
        boolean isPlaying = isPlaying();
        resetPhoneticViewAudio();
        // a second tap while playing only stops the playback
        if (isPlaying) {
            return;
        }
        playAudioUI();
        if (isUrl) {
            YDFollowRead.pronounce.asyncPronounceByUrl(audio, pronounceCompleteListener, individuationConfig);
        } else {
            YDFollowRead.pronounce.asyncPronounceWord(audio, pronounceCompleteListener, individuationConfig);
        }
    }

    private boolean isPlaying() {
        // A view whose drawable is not an AnimationDrawable never counts as playing, so each tap
        // starts a new request.
        return getDrawable() instanceof AnimationDrawable
                && ((AnimationDrawable) getDrawable()).isRunning();
    }

    private void playAudioUI() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            resetPhoneticViewAudio();
        }
    }
}
