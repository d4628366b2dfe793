/*
 * Turns touches on a round 72dp view into picture and recording commands for a CaptureListener. A
 * press schedules longPress; lifting before it runs counts as a tap and requests a picture.
 * Otherwise longPress starts a recording, and progress redraws the ring every 50 ms until a
 * release, a cancel or maxDuration calls stopRecord. The recording flag and recordStart are shared
 * by both runnables, onDraw and stopRecord, which all run on the UI thread, the runnables through
 * postDelayed.
 */
package com.youdao.aladdin.im.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.youdao.aladdin.im.camera.listener.CaptureListener;

/**
 * The round shutter button: a tap takes a picture; holding it records, with a ring that fills up to the
 * longest recording, and letting go ends the recording.
 */
public class CaptureButton extends View {

    /**
     * The low four bits work as flags, capture 1 and recording 2: for BOTH, 0x103 & 0x102 & 0xF =
     * 2 and 0x103 & 0x101 & 0xF = 1, both nonzero.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;
    /** Recordings shorter than this are too short to keep. */
    private static final long MIN_RECORD_MS = 1500;
    private static final long LONG_PRESS_MS = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int buttonState = BUTTON_STATE_BOTH;
    private long maxDuration = 10_000;
    private CaptureListener captureListener;
    private boolean recording;
    private long recordStart;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if ((buttonState & BUTTON_STATE_ONLY_RECORDER & 0xF) != 0 && captureListener != null) {
                recording = true;
                // recordStart is taken 500 ms after the press, so a 1.7 s hold records about 1.2
                // s, which stopRecord reports through recordShort.
                recordStart = System.currentTimeMillis();
                captureListener.recordStart();
                postDelayed(progress, 50);
            }
        }
    };
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            // The recording ends itself at the first tick at or past maxDuration, even with the
            // finger still down.
            if (System.currentTimeMillis() - recordStart >= maxDuration) {
                stopRecord();
            } else {
                invalidate();
                postDelayed(this, 50);
            }
        }
    };

    public CaptureButton(Context context) {
        this(context, null);
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCaptureListener(CaptureListener listener) {
        captureListener = listener;
    }

    public void setButtonFeatures(int state) {
        buttonState = state;
    }

    public void setDuration(long durationMs) {
        maxDuration = durationMs;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: the view is always 72dp square, e.g. 216 px at density 3.
        int size = (int) (getResources().getDisplayMetrics().density * 72);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFD1D1D1"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * (recording ? 0.5f : 0.75f), paint);
        if (recording) {
            // The share of maxDuration elapsed, capped at 1: 2 500 of 10 000 ms gives a 90 degree
            // arc, drawn clockwise from -90, the top.
            float sweep = 360f * Math.min(1f, (System.currentTimeMillis() - recordStart) / (float) maxDuration);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius * 0.1f);
            paint.setColor(Color.parseColor("#FF2EB85C"));
            canvas.drawArc(cx - radius * 0.95f, cy - radius * 0.95f, cx + radius * 0.95f, cy + radius * 0.95f, -90,
                    sweep, false, paint);
        }
    }

    private void stopRecord() {
        recording = false;
        // progress is removed first so no later tick redraws or stops the recording again.
        removeCallbacks(progress);
        long time = System.currentTimeMillis() - recordStart;
        if (captureListener != null) {
            if (time < MIN_RECORD_MS) {
                captureListener.recordShort(time);
            } else {
                captureListener.recordEnd(time);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN keeps the later UP and CANCEL events coming to
                // this view.
                postDelayed(longPress, LONG_PRESS_MS);
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (recording) {
                    stopRecord();
                } else if ((buttonState & BUTTON_STATE_ONLY_CAPTURE & 0xF) != 0 && captureListener != null) {
                    // performClick runs any click listener and sends the accessibility click event
                    // before the picture is requested.
                    performClick();
                    captureListener.takePictures();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (recording) {
                    stopRecord();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
