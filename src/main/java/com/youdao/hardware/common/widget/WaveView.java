/*
 * Animates a voice-style waveform with three display modes. In every state except STATE_NO_WAVE, a
 * static bell-shaped base waveform spans the middle of the view. The horizontal mode adds a narrow
 * pulse that a ValueAnimator swings across the centre. The vertical mode draws up to five Wave
 * objects, each a mirrored bell curve that rises and falls on its own animator and respawns with a
 * new random shape while it is still marked playing. setVolume maps loudness to how many waves
 * play and to their height, width and speed. pathUp, pathDown and mPaint are shared scratch
 * objects that every drawing routine resets after use.
 */
package com.youdao.hardware.common.widget;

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

/**
 * 波形图
 */

public class WaveView extends View {

    public static final int STATE_HORIZONTAL_WAVE = 100;
    public static final int STATE_VERTICAL_WAVE = 101;
    public static final int STATE_NO_WAVE = 102;

    private static final String TAG = "WaveView";

    private Paint mPaint;
    private int mHeight;
    private int mWidth;
    private int mMaxHeight;
    //波形振幅
    private float amplitude = 0.3f;
    /**
     * Horizontal stretch factor applied to every wave's half-width in Wave._draw. setVolume sets
     * it between 0.9 and 1.4.
     */
    private float wAmplitude = 1f;
    //波形个数
    private int mWaveCount = 1;
    //波形颜色渐变
    private final int[][] colorGroups = new int[][]{
            {0x3DFF1F3A, 0x80FF485E},
            {0x3DFF4D8D, 0x5C525EFF},
            {0x3DFF1F3A, 0x80FF485E}
    };
    //波形颜色渐变位置
    private final float[][] posGroups = new float[][]{
            {0f, 1f},
            {0f, 1f},
            {0f, 1f}
    };
    //波形播放速度
    private float speed = 0.3f;
    /**
     * Chooses what onDraw paints. The vertical waves are gated separately by verticalRunning.
     */
    private int state = STATE_NO_WAVE;

    //横向波形动画当前位置
    private float horizontalWavePos =  0.3f;
    private ValueAnimator horizontalAnimator;
    /**
     * Set only inside startAnim's delayed task, after the waves list is built. onDraw relies on
     * this flag to avoid iterating a null list.
     */
    private boolean verticalRunning;
    private Random random;
    private List<Wave> waves;
    private final Path pathUp = new Path();
    private final Path pathDown = new Path();
    private LinearGradient verticalWaveShader;
    private LinearGradient baseWaveShader;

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

    public void setState(int state) {
        this.state = state;
        if (state == STATE_HORIZONTAL_WAVE) {
            // Marking all waves as not playing stops them from respawning when their current cycle
            // ends.
            setWaveCount(0);
            clearAnimation();
            startHorizontalWaveAnimator();
        } else if (state == STATE_VERTICAL_WAVE) {
            // stopAnim clears verticalRunning, which startAnim needs before it will rebuild the
            // waves. stopAnim also ends with setState(STATE_NO_WAVE), so after this branch state
            // reads STATE_NO_WAVE until setVolume sets it again.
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
        // All wave heights scale from this value. For example, h = 300 gives 200.
        mMaxHeight = h * 2 / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
    }

    public void startAnim() {
        // The flag is set only when the posted task runs 100 ms later, so every call made before
        // then posts another rebuild task.
        if (!verticalRunning) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    verticalRunning = true;
                    mWaveCount = 5;
                    // The list is rebuilt with five waves, and each one's animator starts at once,
                    // before setWaveCount marks them all playing.
                    createVerticalWave();
                    setWaveCount(mWaveCount);
                    postInvalidate();
                }
            }, 100);

        }
    }

    /**
     * Clamps count to the list size, then marks the first count waves as playing and the rest as
     * not. With 5 waves and count 3, waves 0 to 2 play, while 3 and 4 stop drawing and do not
     * respawn. With a null list, nothing happens.
     */
    private void setWaveCount(int count) {
        int caSize = waves != null ? waves.size() : 0;
        if (count > caSize) count = caSize;
        for (int i = 0; i < caSize; i++) {
            if (i < count) {
                waves.get(i).playing = true;
            } else {
                waves.get(i).playing = false;
            }
        }
    }

    /**
     * 从音量变化中提取四个参数：波形个数，波形角度，速度，波形振幅
     *
     * @param volume 音量
     */
    public void setVolume(float volume) {
        if (volume <= 10) {
            mWaveCount = 3;
            amplitude = 0.4f;
            wAmplitude = 1.4f;
        } else if (volume <= 20) {
            mWaveCount = 4;
            amplitude = 0.7f;
            wAmplitude = 1.2f;
        } else if (volume <= 30) {
            mWaveCount = 5;
            amplitude = 1f;
            wAmplitude = 1.1f;
        } else if (volume <= 40) {
            mWaveCount = 5;
            amplitude = 1.2f;
            wAmplitude = 1f;
        } else {
            mWaveCount = 5;
            amplitude = 1.25f;
            wAmplitude = 0.9f;
        }
        speed = (volume / 50 ) * 1;
        speed = MathUtils.clamp(speed, 0.3f, 1f);
        setWaveCount(mWaveCount);
        // Only the state field changes, so no animator is started or cancelled.
        state = STATE_VERTICAL_WAVE;
    }

    public void stopAnim() {
        if (horizontalAnimator != null) horizontalAnimator.cancel();
        verticalRunning = false;
        mWaveCount = 0;
        setWaveCount(mWaveCount);
        setState(STATE_NO_WAVE);
    }

    /**
     * Each wave gets colour group i % 3, so five waves use groups 0, 1, 2, 0, 1. The group also
     * bounds the wave's seed and therefore its horizontal position.
     */
    private void createVerticalWave() {
        if (waves == null) {
            waves = new ArrayList<>();
        }
        waves.clear();
        for (int i = 0; i < mWaveCount; i++) {
            Wave wave = new Wave(i % colorGroups.length);
            wave.setAnimator();
            waves.add(wave);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state != STATE_NO_WAVE)
            drawBaseWave(canvas);
        if (state == STATE_HORIZONTAL_WAVE) {
            showLoadingWave(canvas, horizontalWavePos);
        }
        if (!verticalRunning) return;
        for (Wave wave : waves)
            if (wave.playing) wave.draw(canvas, mPaint);
    }

    private void startHorizontalWaveAnimator() {
        if (horizontalAnimator!=null) {
            horizontalAnimator.cancel();
        }
        // The animated value is the pulse centre as a fraction of the width. It moves from 30% to
        // 70% in 600 ms and then reverses, forever, until cancelled.
        horizontalAnimator = ValueAnimator.ofFloat(0.3f, 0.7f);
        horizontalAnimator.setDuration(600);
        horizontalAnimator.setRepeatCount(ValueAnimator.INFINITE);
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
     * A bell curve a / (1 + (b·x)²)² that peaks at a when x = 0. For example, b = 1.5 at x = ±1
     * gives a / 3.25², which is about 0.095·a.
     */
    double baseWaveEquation(double x, double a, double b) {
        return a * Math.pow(1 / (Math.pow(b * Math.abs(x), 2) + 1), 2);
    }

    private void drawBaseWave(Canvas canvas) {
        pathUp.moveTo(mWidth * 0.08f, mHeight * 0.5f);
        pathDown.moveTo(mWidth * 0.08f, mHeight * 0.5f);
        double centerX = mWidth * 0.5f;
        double centerY = mHeight * 0.5f;
        // About 200 samples of i in [-1, 1] map x onto the centre ±42% of the width, which is 8%
        // to 92%, matching the start point and the centre line.
        for (double i = -1; i <= 1; i = i + 0.01) {

            double tempx = centerX + mWidth * i * 42.0 / 100.0;
            // The peak is 0.06 of mMaxHeight, for example 12 px when mMaxHeight is 200. The lower
            // path mirrors the upper one across the centre line.
            double tempy = baseWaveEquation(i, 0.06, 1.5) * mMaxHeight;

            pathUp.lineTo((float) tempx, (float) (centerY - tempy));
            pathDown.lineTo((float) tempx, (float) (centerY + tempy));
        }

        // The gradient is rebuilt on every draw and kept in a field, because showLoadingWave
        // reuses it in the same onDraw pass.
        baseWaveShader = new LinearGradient(mWidth * 0.08f, 0f, mWidth * 0.92f, 0f,
                new int[]{0x4DFF80BE, 0x33727BFF, 0x33727BFF}, new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP);
        mPaint.setShader(baseWaveShader);

        canvas.drawLine(mWidth * 0.08f, mHeight * 0.5f, mWidth * 0.92f, mHeight * 0.5f, mPaint);
        canvas.drawPath(pathUp, mPaint);
        canvas.drawPath(pathDown, mPaint);

        mPaint.setShader(null);

        // The shared paths must be emptied here, or the next routine would append to this outline.
        pathUp.reset();
        pathDown.reset();
    }

    /**
     * Draws the same bell shape in a narrow band, centre ±5% of the width, at the animated
     * fraction wave_pos. It is taller, peaking at 0.093 of mMaxHeight.
     */
    private void showLoadingWave(Canvas canvas, float wave_pos) {
        pathUp.moveTo(mWidth * wave_pos, mHeight * 0.5f);
        pathDown.moveTo(mWidth * wave_pos, mHeight * 0.5f);
        double centerX = mWidth * wave_pos;
        double centerY = mHeight * 0.5f;
        for (double i = -1; i <= 1; i = i + 0.01) {

            double tempx = centerX + mWidth * i * 5.0 / 100.0;
            double tempy = baseWaveEquation(i, 0.093, 1.55) * mMaxHeight;

            pathUp.lineTo((float) tempx, (float) (centerY - tempy));
            pathDown.lineTo((float) tempx, (float) (centerY + tempy));
        }
        // baseWaveShader is the one drawBaseWave has just built. It spans 8% to 92% of the width,
        // so the pulse takes the colour of wherever it currently sits.
        mPaint.setShader(baseWaveShader);
        canvas.drawLine((float) (centerX - mWidth * 0.05f), mHeight * 0.5f,
                (float) (centerX + mWidth * 0.05f), mHeight * 0.5f, mPaint);

        canvas.drawPath(pathUp, mPaint);
        canvas.drawPath(pathDown, mPaint);

        mPaint.setShader(null);

        pathUp.reset();
        pathDown.reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each wave's animator is cancelled and the list emptied, so no update listener keeps
        // calling postInvalidate on a detached view.
        stopAnim();
        if (waves != null) {
            for (Wave wave : waves) {
                wave.getValueAnimator().cancel();
            }
            waves.clear();
        }
    }

    /**
     * One vertical wave, whose height animates up and down while its shape is fixed by respawn. It
     * reads the outer view's size, amplitude, speed and shared paths.
     */
    class Wave {
        boolean playing = false; //是否播放
        float mAmplitude = 0.3f; //振幅
        double seed; //变量Seed
        /**
         * Current animated height in pixels, from 0 up to half of maxHeight.
         */
        int waveHeight; //波形的振幅
        double widthParam;
        int maxWidth; //波形的波长
        int maxHeight; //最大高度
        ValueAnimator valueAnimator; //波形动画
        int duration; //播放时间
        Paint mPaint; //画笔
        int colorGroupId;

        public Wave(int colorGroupId) {
            this.colorGroupId = colorGroupId;
            respawn(colorGroupId);
        }

        public void setAnimator() {
            if (valueAnimator != null) valueAnimator.cancel();
            // The animation counts from 0 to maxHeight and is folded at the midpoint into a rise
            // and fall. With maxHeight 100, a value of 70 becomes 30, so the height goes 0, then
            // 50, then 0.
            valueAnimator = ValueAnimator.ofInt(0, maxHeight);
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    waveHeight = (int) animation.getAnimatedValue();
                    if (waveHeight > maxHeight / 2) waveHeight = maxHeight - waveHeight;
                    postInvalidate();
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Only a wave that is still playing picks a new shape and restarts. Clearing
                    // playing lets the current cycle finish and then stop.
                    if (playing) {
                        respawn(colorGroupId);
                        // The first cycle uses the default 0.3. Later cycles take the latest
                        // amplitude set by setVolume.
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

        public void respawn(int colorGroupId) {
            // The half-width is random in [3w/11, 3w/11 + w/16). nextInt needs a positive bound,
            // so respawn requires mWidth of at least 16 and mMaxHeight of at least 6. The duration
            // computed below is 300 to 599 ms divided by speed·1.2, where the small constant
            // avoids a zero divisor. For example, speed 0.5 gives 500 to 998 ms.
            maxWidth = random.nextInt(mWidth / 16) + mWidth * 3 / 11;
            // Group 0 draws seeds in [0, 0.333), group 1 in [0.33, 0.663) and group 2 in [0.66,
            // 0.993). The seed picks both the height band and the horizontal offset.
            if (colorGroupId == 0) { //随机生成0-0.33的SEED
                seed = Math.random() / 3;
            } else if (colorGroupId == 1) { //随机生成0.33-0.66的SEED
                seed = Math.random() / 3 + 0.33;
            } else { //随机0.66-0.99
                seed = Math.random() / 3 + 0.66;
            }

            // Seeds near either end get smaller heights and the narrower widthParam 2. Seeds in
            // the middle band (0.3 to 0.7) get the tallest range, from 2/5 up to about 9/10 of
            // mMaxHeight.
            if (seed <= 0.2) {
                //正小Y波
                maxHeight = random.nextInt(mMaxHeight / 6) + mMaxHeight / 5;
                widthParam = 2;
            } else if (seed <= 0.3 && seed > 0.2) {
                //正高Y波
                maxHeight = random.nextInt(mMaxHeight / 3) + mMaxHeight / 5;
                widthParam = 2.5;
            } else if (seed > 0.3 && seed <= 0.7) {
                //最高Y波
                maxHeight = random.nextInt(mMaxHeight / 2) + mMaxHeight * 2 / 5;
                widthParam = 2.5;
            } else if (seed > 0.7 && seed <= 0.8) {
                //负高Y波
                maxHeight = random.nextInt(mMaxHeight / 3) + mMaxHeight / 5;
                widthParam = 2.5;
            } else if (seed > 0.8) {
                //负小Y波
                maxHeight = random.nextInt(mMaxHeight / 6) + mMaxHeight / 5;
                widthParam = 2;
            }

            // 基础时长300到600，按速度缩放
            duration = (int) ((random.nextInt(300) + 300) / (speed * 1.2 + 0.0001));
        }

        /**
         * The same bell shape as baseWaveEquation, using this wave's mAmplitude and widthParam.
         * For example, widthParam 2 at x = 0.5 gives mAmplitude / 4.
         */
        double equation(double x) {
            x = Math.abs(x);

            return mAmplitude * Math.pow(1 / (Math.pow(widthParam * x, 2) + 1), 2);
        }

        public void draw(Canvas canvas, Paint paint) {
            mPaint = paint;

            _draw(canvas);
        }

        private void _draw(Canvas canvas) {
            pathUp.moveTo(mWidth * 0.25f, mHeight * 0.5f);
            pathDown.moveTo(mWidth * 0.25f, mHeight * 0.5f);
            // The centre is shifted by seed·w/3 − w/6. Seed 0 centres the wave at a third of the
            // width, seed 0.5 at the middle, and a seed near 1 at two thirds.
            double offset = -mWidth * 1f / 6 + (double) seed * (mWidth * 1f / 3);
            double centerX = mWidth * 0.5f + offset;
            double centerY = mHeight * 0.5f;
            for (double i = -1; i <= 1; i = i + 0.01) {

                double tempx = centerX + i * maxWidth * wAmplitude;
                // The peak height is mAmplitude × waveHeight, so amplitudes above 1 from setVolume
                // can exceed the animated height.
                double tempy = equation(i) * waveHeight;

                pathUp.lineTo((float) tempx, (float) (centerY - tempy));
                pathDown.lineTo((float) tempx, (float) (centerY + tempy));
            }
            // The gradient spans exactly the wave's horizontal extent, so every wave shows its
            // group's full colour ramp whatever its width.
            verticalWaveShader = new LinearGradient((float) (centerX - maxWidth * wAmplitude), 0f,
                    (float) (centerX + maxWidth * wAmplitude), 0f,
                    colorGroups[colorGroupId], posGroups[colorGroupId], Shader.TileMode.CLAMP);
            mPaint.setShader(verticalWaveShader);

            canvas.drawPath(pathUp, mPaint);
            canvas.drawPath(pathDown, mPaint);

            mPaint.setShader(null);

            pathUp.reset();
            pathDown.reset();
        }
    }

}
