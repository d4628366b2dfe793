/*
 * Draws a voice-style waveform as mirrored bell curves around a horizontal center line. A wide,
 * faint base bell is drawn whenever state is not STATE_NO_WAVE. In horizontal state a small bell
 * slides back and forth across it. While vertical waves run, up to five Wave objects each animate
 * their height up and back down, then pick a new random size and position and repeat while marked
 * playing. setVolume maps a volume value to the wave count, amplitude, width scale and speed these
 * waves use, and every draw routine shares one Paint and two Paths, resetting them after each use.
 */
package com.youdao.fr.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.math.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WaveView extends View {

    private static final String TAG = "WaveView";

    private int mHeight;

    /**
     * Two thirds of the height, set only in onSizeChanged; it scales the base wave and the random
     * wave peaks.
     */
    private int mMaxHeight;

    private int mWidth;

    /**
     * Built by createVerticalWave in the delayed startAnim runnable, which also sets
     * verticalRunning, so onDraw only iterates it once it exists.
     */
    private List<Wave> waves;

    private int mWaveCount = 1;

    private Random random;

    /**
     * Copied into each Wave's mAmplitude only when that wave respawns, so a change shows after the
     * wave's current cycle ends.
     */
    private float amplitude = 0.3f;

    /**
     * Horizontal stretch of every vertical wave; it is read at draw time, so a change shows on the
     * next frame.
     */
    private float wAmplitude = 1.f;

    /**
     * Row i pairs with posGroups row i, so their lengths must match (2, 3 and 2 stops).
     */
    private final int[][] colorGroups = {{0x33FF72A5, 0x6668CFF5}, {0x66FFCCB3, 0x99FF3D12, 0x66FFCCB3}, {0x8076DAFF, 0x8076DAFF}};

    private final float[][] posGroups = {{0.f,1.f}, {0.f,0.5f,1.f},{0.f,1.f}};

    /**
     * Divides each wave's duration in respawn, so a higher speed gives shorter cycles.
     */
    private float speed = 0.3f;

    private Paint mPaint;

    /**
     * Rebuilt on every drawBaseWave call and reused by showLoadingWave, which onDraw always runs
     * after the base wave.
     */
    private LinearGradient baseWaveShader;

    public static final int STATE_HORIZONTAL_WAVE = 100;

    public static final int STATE_VERTICAL_WAVE = 101;

    public static final int STATE_NO_WAVE = 102;

    private int state = STATE_NO_WAVE;

    private ValueAnimator horizontalAnimator;

    /**
     * Center of the loading bell as a fraction of the width, animated between 0.3 and 0.7.
     */
    private float horizontalWavePos = 0.3f;

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        random = new Random();
    }

    /**
     * The new speed only changes durations chosen at later respawns; startAnim does nothing while
     * waves already run.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        startAnim();
    }

    public float getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
    }

    /**
     * Marking waves not playing stops them from respawning when their cycle ends, and onDraw skips
     * them.
     */
    public void setState(int state) {
        this.state = state;
        if (state == STATE_HORIZONTAL_WAVE){
            setWaveCount(0);
            clearAnimation();
            startHorizontalWaveAnimator();
        } else if (state == STATE_VERTICAL_WAVE){
            // stopAnim ends by calling setState(STATE_NO_WAVE), so after this branch state reads
            // STATE_NO_WAVE until setVolume sets it to vertical.
            stopAnim();
            clearAnimation();
            mWaveCount = 5;
            startAnim();
        } else {
            setWaveCount(0);
            clearAnimation();
            postInvalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        mWidth = w;
        // Integer math: a height of 300 gives 200.
        mMaxHeight = h * 2 / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
    }

    private boolean verticalRunning;
    /**
     * verticalRunning is set inside the delayed runnable, so the guard only blocks calls made
     * after that runnable has run.
     */
    public void startAnim() {
        if (!verticalRunning){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalRunning = true;
                    mWaveCount = 5;
                    // Waves are created before setWaveCount, because setWaveCount caps the count
                    // at the list size.
                    createVerticalWave();
                    setWaveCount(mWaveCount);
                    postInvalidate();
                }
            }, 100);
        }
    }

    /**
     * Marks the first count waves playing and the rest not; with 5 waves and count 3, indices 0 to
     * 2 play. Setting playing back to true does not restart a wave whose animator already ended.
     */
    private void setWaveCount(int count){
        int ct = waves != null ? waves.size() : 0;
        if ( count > ct) count = ct;
        for (int i = 0; i < ct; i++) {
            if (i < count){
                waves.get(i).playing = true;
            } else {
                waves.get(i).playing = false;
            }
        }
    }

    /**
     * For example, a volume of 25 gives 5 waves, amplitude 1.0, wAmplitude 1.1 and a speed of 0.5.
     * A volume of 10 gives 0.2, which is clamped up to 0.3.
     */
    public void setVolume(float volume) {
        if (volume <= 10){
            mWaveCount = 3;
            amplitude = 0.4f;
            wAmplitude = 1.4f;
        } else if (volume <= 20){
            mWaveCount = 4;
            amplitude = 0.7f;
            wAmplitude = 1.2f;
        } else if (volume <= 30){
            mWaveCount = 5;
            amplitude = 1.00f;
            wAmplitude = 1.1f;
        } else if (volume <= 40){
            mWaveCount = 5;
            amplitude = 1.2f;
            wAmplitude = 1.0f;
        } else {
            mWaveCount = 5;
            amplitude = 1.25f;
            wAmplitude = 0.9f;
        }
        this.speed = volume / 50 * 1.f;
        speed = MathUtils.clamp(speed, 0.3f, 1.f);
        setWaveCount(mWaveCount);
        // Only the state changes here; waves are not created or started, and nothing is
        // invalidated.
        state = STATE_VERTICAL_WAVE;
    }

    /**
     * Wave animators are not cancelled; once playing is false, each stops at the end of its
     * current cycle.
     */
    public void stopAnim(){
        if (horizontalAnimator != null) horizontalAnimator.cancel();
        verticalRunning = false;
        mWaveCount = 0;
        setWaveCount(mWaveCount);
        setState(STATE_NO_WAVE);
    }

    private void createVerticalWave(){
        if (waves == null) waves = new ArrayList<>();
        waves.clear();
        for (int i = 0; i < mWaveCount; i++) {
            // The color group cycles 0, 1, 2, 0, 1 for five waves; the group also picks the wave's
            // horizontal third in respawn.
            Wave wave = new Wave(i % colorGroups.length);
            wave.setAnimator();
            waves.add(wave);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state != STATE_NO_WAVE){
            drawBaseWave(canvas);
        }
        if (state == STATE_HORIZONTAL_WAVE){
            showLoadingWave(canvas, horizontalWavePos);
        }
        // This depends on verticalRunning rather than state, so waves can draw even while state is
        // STATE_NO_WAVE.
        if (verticalRunning){
            for (Wave wave : waves) {
                if (!wave.playing) continue;
                wave.draw(canvas, mPaint);
            }
        }
    }

    private void startHorizontalWaveAnimator(){
        // Cancels any earlier animator so two animators never write horizontalWavePos.
        if (horizontalAnimator != null) horizontalAnimator.cancel();
        horizontalAnimator = ValueAnimator.ofFloat(0.3f, 0.7f);
        horizontalAnimator.setDuration(600);
        horizontalAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes one full sweep 0.3 to 0.7 and back take 1200 ms.
        horizontalAnimator.setRepeatMode(ValueAnimator.REVERSE);
        horizontalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                horizontalWavePos = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        horizontalAnimator.start();
    }

    /**
     * One animated bell in the vertical display; its size, center (seed) and timing are re-rolled
     * on each respawn.
     */
    class Wave {
        int waveHeight;
        int maxWidth;
        int maxHeight;
        double seed;
        int duration;
        double widthParam;
        ValueAnimator valueAnimator;
        int colorGroupId;
        Paint mPaint;
        boolean playing = false;
        /**
         * The first cycle uses this value; amplitude is copied in only at respawn.
         */
        float mAmplitude = 0.3f;
        public Wave(int colorGroupId) {
            this.colorGroupId =  colorGroupId;
            respawn(colorGroupId);
        }

        public void setAnimator() {
            if (valueAnimator != null) valueAnimator.cancel();
            // Each value above half is mirrored, so the height rises to maxHeight / 2 and falls
            // back; with maxHeight 100, a value of 70 becomes 30.
            valueAnimator = ValueAnimator.ofInt(0, maxHeight);
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    waveHeight = (int) animation.getAnimatedValue();
                    if (waveHeight > maxHeight / 2) {
                        waveHeight = maxHeight - waveHeight;
                    }
                    postInvalidate();
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // cancel() also ends the animator, so clearing playing first prevents a
                    // respawn.
                    if (playing){
                        respawn(colorGroupId);
                        mAmplitude = amplitude;
                        setAnimator();
                    }
                }
            });
            if (!valueAnimator.isRunning()) valueAnimator.start();
        }

        public ValueAnimator getValueAnimator() {
            return valueAnimator;
        }

        public void respawn(int id) {
            // A width of 1100 gives 300 plus nextInt(68), so 300 to 367. nextInt throws for a
            // non-positive bound, so the width must be at least 16 and mMaxHeight at least 6.
            maxWidth = random.nextInt(mWidth / 16) + mWidth * 3 / 11;
            // Ids 0, 1 and 2 give seeds in roughly [0, 0.33), [0.33, 0.66) and [0.66, 0.99).
            if (id == 0) {
                seed = Math.random() / 3;
            } else if (id == 1) {
                seed = Math.random() / 3 + 0.33;
            } else {
                seed = Math.random() / 3 + 0.66;
            }
            if (seed <= 0.2) {
                maxHeight = random.nextInt(mMaxHeight / 6) + mMaxHeight / 5;
                widthParam = 2;
            } else if (seed <= 0.3 && seed > 0.2) {
                maxHeight = random.nextInt(mMaxHeight / 3) + mMaxHeight / 5;
                widthParam = 2.5;
            } else if (seed > 0.3 && seed <= 0.7) {
                // Middle seeds get the tallest peaks. With mMaxHeight 200 this is 80 plus
                // nextInt(100), so 80 to 179, against 40 to 72 in the outer bands.
                maxHeight = random.nextInt(mMaxHeight / 2) + mMaxHeight * 2 / 5;
                widthParam = 2.5;
            } else if (seed > 0.7 && seed <= 0.8) {
                maxHeight = random.nextInt(mMaxHeight / 3) + mMaxHeight / 5;
                widthParam = 2.5;
            } else if (seed > 0.8) {
                maxHeight = random.nextInt(mMaxHeight / 6) + mMaxHeight / 5;
                widthParam = 2;
            }
            // At speed 0.3 the divisor is 0.3601, so 300 to 599 ms becomes about 833 to 1663 ms.
            // At speed 1 it is about 250 to 499 ms.
            duration =  (int) ((300 + random.nextInt(300)) / (speed * 1.2 + 1e-4));
        }

        double equation(double value) {
            // The result is mAmplitude at 0. At value 1 with widthParam 2 it is (1/5)^2 = 0.04 of
            // the peak, so the ends almost meet the line.
            return mAmplitude * Math.pow(1 / (1 + Math.pow(widthParam * Math.abs(value), 2)), 2);
        }

        public void draw(Canvas canvas, Paint mPaint) {
            this.mPaint = mPaint;
            _draw(canvas);
        }

        private void _draw(Canvas canvas) {
            pathUp.moveTo(mWidth * 0.25f, mHeight * 0.5f);
            pathDown.moveTo(mWidth *0.25f, mHeight * 0.5f);
            // This maps seed 0 to 1 onto a center between one third and two thirds of the width; a
            // width of 900 with seed 0.5 gives 450.
            double x0 = mWidth * 0.5f + (-mWidth * 1.f / 6 + seed * (mWidth * 1.f / 3));
            double y0 = mHeight * 0.5f;
            // Steps of 0.01 trace about 200 points, mirrored above and below y0.
            for (double x = -1; x <= 1; x += 0.01) {
                double x1 = x0 + x * maxWidth * wAmplitude;
                double y = waveHeight * equation(x);
                pathUp.lineTo((float) x1, (float) (y0 - y));
                pathDown.lineTo((float) x1, (float) (y0 + y));
            }
            // The gradient spans only this wave's own width, so each wave shows its full color
            // group.
            verticalWaveShader = new LinearGradient((float) (x0 - (maxWidth * wAmplitude)), 0.f, (float) (x0 + (maxWidth * wAmplitude)), 0.f,
                    colorGroups[colorGroupId], posGroups[colorGroupId],  Shader.TileMode.CLAMP);
            mPaint.setShader(verticalWaveShader);
            canvas.drawPath(pathUp, mPaint);
            canvas.drawPath(pathDown, mPaint);
            mPaint.setShader(null);
            // The Paths are shared by every draw routine, so they must be reset before the next
            // one uses them.
            pathUp.reset();
            pathDown.reset();
        }

    }

    private LinearGradient verticalWaveShader;

    private final Path pathUp = new Path();

    private final Path pathDown = new Path();

    // Bell-shaped curve: peaks at amplitude for value 0, narrower for larger range.
    double baseWaveEquation(double value, double amplitude, double range) {
        return amplitude * Math.pow(1 / (1 + Math.pow(range * Math.abs(value), 2)), 2);
    }

    /**
     * The base bell spans 8% to 92% of the width.
     */
    private void drawBaseWave(Canvas canvas){
        pathUp.moveTo(mWidth * 0.08f, mHeight * 0.5f);
        pathDown.moveTo(mWidth *0.08f, mHeight * 0.5f);
        double x0 = mWidth * 0.5f;
        double y0 = mHeight * 0.5f;
        for (double x = -1; x <= 1; x += 0.01) {
            double x1 = x0 + x * (mWidth * 0.42);
            // Peak offset is 0.06 of mMaxHeight; with mMaxHeight 200 that is 12 px each side,
            // falling to about 1 px at the ends.
            double y = mMaxHeight * baseWaveEquation(x, 0.06, 1.5);
            pathUp.lineTo((float) x1, (float) (y0 - y));
            pathDown.lineTo((float) x1, (float) (y0 + y));
        }
        baseWaveShader = new LinearGradient(mWidth * 0.08f, 0.f, mWidth * 0.92f, 0.f,
                new int[]{0x99FF8080, 0x667B7BFB, 0x6628BCFB}, new float[]{0.f, 0.5f, 1.f},  Shader.TileMode.CLAMP);
        mPaint.setShader(baseWaveShader);
        canvas.drawLine( mWidth * 0.08f, mHeight * 0.5f, mWidth * 0.92f, mHeight * 0.5f, mPaint);
        canvas.drawPath(pathUp, mPaint);
        canvas.drawPath(pathDown, mPaint);
        mPaint.setShader(null);
        pathUp.reset();
        pathDown.reset();
    }

    private void showLoadingWave(Canvas canvas, float center) {
        pathUp.moveTo(mWidth * center, mHeight * 0.5f);
        pathDown.moveTo(mWidth * center, mHeight * 0.5f);
        double x0 = mWidth * center;
        double y0 = mHeight * 0.5f;
        for (double x = -1; x <= 1; x += 0.01) {
            double x1 = x0 + x * (mWidth * 0.05);
            // With mMaxHeight 200 the peak is about 18.6 px, over plus or minus 5% of the width.
            double y = mMaxHeight * baseWaveEquation(x, 0.093, 1.55);
            pathUp.lineTo((float) x1, (float) (y0 - y));
            pathDown.lineTo((float) x1, (float) (y0 + y));
        }
        // Reusing the base shader tints the loading bell with the base gradient color at its
        // current position.
        mPaint.setShader(baseWaveShader);
        canvas.drawLine( (float)(x0 - mWidth * 0.05f), mHeight * 0.5f, (float)(x0 + mWidth * 0.05f), mHeight * 0.5f, mPaint);
        canvas.drawPath(pathUp, mPaint);
        canvas.drawPath(pathDown, mPaint);
        mPaint.setShader(null);
        pathUp.reset();
        pathDown.reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stopAnim clears playing on every wave first, so the cancels below end the animators
        // without respawning them.
        stopAnim();
        if (waves != null){
            for (Wave wave : waves) {
                wave.getValueAnimator().cancel();
            }
            waves.clear();
        }
    }

    public boolean isRunning() {
        // This reflects only the state field, not whether any animator is running.
        return state != STATE_NO_WAVE;
    }
}
