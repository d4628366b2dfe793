/*
 * Shows a loading overlay with the applet's name, icon and a Lottie animation while an applet
 * index page loads, then fades it out. The child views and both exit animators are created in
 * onFinishInflate, so startPageLoading, stopPageLoading and bindData may only be called after
 * inflation. stopPageLoading shrinks the icon and fades the whole layout together, leaving it
 * invisible, transparent and scaled to zero. startPageLoading restores alpha and scale each time,
 * so the same overlay can be shown again after a stop.
 */
package com.youdao.wisdom.applet.ui;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.youdao.wisdom.R;
import com.youdao.wisdom.applet.util.AnimateUtils;

public class AppletIndexPageLoadingLayout extends LinearLayout {
    public AppletIndexPageLoadingLayout(Context context) {
        super(context);
    }

    public AppletIndexPageLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppletIndexPageLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ImageView ivAppletIcon;
    private TextView tvAppletName;
    private LottieAnimationView lottieAnimationView;
    /**
     * The icon animator scales the icon from 1 to 0 on both axes, and the layout animator fades
     * this view from 1 to 0; both last 400 ms, so they end together.
     */
    private ObjectAnimator appletIconAnimator, appletLayoutAnimator;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivAppletIcon = findViewById(R.id.iv_applet_icon);
        lottieAnimationView = findViewById(R.id.lav_loading);
        tvAppletName = findViewById(R.id.tv_applet_name);
        appletIconAnimator = ObjectAnimator.ofPropertyValuesHolder(ivAppletIcon, PropertyValuesHolder.ofObject(View.SCALE_X, new FloatEvaluator(), 1f, 0f),
                PropertyValuesHolder.ofObject(View.SCALE_Y, new FloatEvaluator(), 1f, 0f));
        appletIconAnimator.setInterpolator(new FastOutLinearInInterpolator());
        appletIconAnimator.setDuration(400);
        appletLayoutAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
        appletLayoutAnimator.setDuration(400);
    }

    public void startPageLoading(){
        // Posted to this view's message queue, so the reset and the animation start run on the UI
        // thread after any pending work.
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
                // A previous stop leaves alpha at 0 and the icon at scale 0, so both must be
                // restored or the overlay would stay invisible.
                setAlpha(1f);
                ivAppletIcon.setScaleX(1f);
                ivAppletIcon.setScaleY(1f);
                lottieAnimationView.playAnimation();
            }
        });
    }

    public void stopPageLoading() {
        // Returns early while either fade is running or when the overlay is not visible, so
        // repeated stop calls do not restart the exit animation.
        if (appletIconAnimator.isRunning() || appletLayoutAnimator.isRunning() || getVisibility() != VISIBLE) {
            return;
        }
        appletLayoutAnimator.addListener(new AnimateUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs once the fade ends: the Lottie loop is paused and the view becomes
                // INVISIBLE, which still keeps its layout space, unlike GONE.
                lottieAnimationView.pauseAnimation();
                setVisibility(INVISIBLE);
            }
        });
        post(() -> {
            appletIconAnimator.start();
            appletLayoutAnimator.start();
        });
    }

    public void bindData(String name, String iconUrl) {
        // A null or empty name clears the label instead of keeping earlier text.
        tvAppletName.setText(TextUtils.isEmpty(name) ? "" : name);
        // With no icon URL, the icon view keeps whatever image it already had.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(this).load(iconUrl).into(ivAppletIcon);
        }
    }
}
