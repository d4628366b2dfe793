/*
 * A loading overlay with a message line that fades in on show and fades out on dismiss. The
 * isShown flag makes repeated show or dismiss calls do nothing until the state flips. show()
 * without an argument uses a default message.
 */
package com.youdao.oralloginsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youdao.oralloginsdk.R;

public class RefreshView extends RelativeLayout {

    private static final String DEFAULT_MSG = "请稍候...";

    private Animation fadein;
    private Animation fadeout;
    private TextView message;

    /**
     * Holds this view's own shown state, set only by show and dismiss and separate from the View
     * visibility.
     */
    private boolean isShown;

    public RefreshView(Context context) {
        super(context);
        loadView(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadView(context);
    }

    private void loadView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dic_view_refresh, this, true);
        message = (TextView) findViewById(R.id.text_view_message);

        initializeAnimation();
    }

    private void initializeAnimation() {
        fadein = AnimationUtils.loadAnimation(getContext(),
                android.R.anim.fade_in);
        fadeout = AnimationUtils.loadAnimation(getContext(),
                android.R.anim.fade_out);
    }

    public void show() {
        show(DEFAULT_MSG);
    }

    /**
     * While the overlay is already shown the call is ignored, so the message text cannot be
     * changed until dismiss runs.
     */
    public void show(String text) {
        if (isShown) {
            return;
        }
        message.setText(text);
        isShown = true;
        setVisibility(VISIBLE);
        // Any running fade is cancelled before the new one starts, so a fast show after dismiss
        // does not mix the two animations.
        clearAnimation();
        startAnimation(fadein);
    }

    public void dismiss() {
        if (!isShown) {
            return;
        }
        isShown = false;
        // Visibility becomes GONE before the fade-out starts.
        setVisibility(GONE);
        clearAnimation();
        startAnimation(fadeout);
    }

}
