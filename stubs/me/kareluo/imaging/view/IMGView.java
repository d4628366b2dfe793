/*
 * Stand-in for the image-editing library (me.kareluo.imaging), which no registry here serves: a small working
 * doodle editor written from its callers in this project (pen strokes with undo, text stickers, saving the
 * edited picture).
 */
package me.kareluo.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.imaging.core.IMGMode;
import me.kareluo.imaging.core.IMGText;

/**
 * Shows a picture fitted in the view. In DOODLE mode a finger draws strokes in the pen colour; text stickers
 * are drawn over the picture, and a long press on one deletes it. saveBitmap renders it all at the
 * picture's own size.
 */
public class IMGView extends View {

    /** Told when a text sticker is deleted. */
    public interface TextCallback {
        void onTextDeleted();
    }

    /** Told how many strokes there are after each change. */
    public interface OnDoodleChangeListener {
        void onDoodleChange(int size);
    }

    /** Told about a tap outside of doodling. */
    public interface OnIMGClickListener {
        void onClick();
    }

    private static final class Stroke {
        final Path path;
        final int color;

        Stroke(Path path, int color) {
            this.path = path;
            this.color = color;
        }
    }

    private Bitmap image;
    private IMGMode mode = IMGMode.NONE;
    private int penColor = Color.RED;
    private float maxScale = 1f;
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<IMGText> texts = new ArrayList<>();
    private final List<float[]> textPositions = new ArrayList<>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private Path current;
    private float downX;
    private float downY;
    private TextCallback textCallback;
    private OnDoodleChangeListener doodleChangeListener;
    private OnIMGClickListener imgClickListener;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 18);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        strokes.clear();
        texts.clear();
        textPositions.clear();
        notifyDoodle();
        invalidate();
    }

    public void setImageMaxScale(float scale) {
        maxScale = scale;
    }

    /**
     * Only DOODLE changes touch handling in this stub; MOSAIC and CLIP behave like NONE, whereas
     * the library paints a mosaic and shows a crop frame in those modes.
     */
    public void setMode(IMGMode mode) {
        this.mode = mode;
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setTextCallback(TextCallback callback) {
        textCallback = callback;
    }

    public void setOnDoodleChangeListener(OnDoodleChangeListener listener) {
        doodleChangeListener = listener;
    }

    public void setOnIMGClickListener(OnIMGClickListener listener) {
        imgClickListener = listener;
    }

    public int getDoodleSize() {
        return strokes.size();
    }

    public void undoDoodle() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            notifyDoodle();
            invalidate();
        }
    }

    private void notifyDoodle() {
        if (doodleChangeListener != null) {
            doodleChangeListener.onDoodleChange(strokes.size());
        }
    }

    /** Adds a text sticker in the middle of the picture. */
    public void addStickerText(IMGText text) {
        // Stickers in this stub are plain text painted onto the picture, not the separate sticker
        // views that the library's addStickerText adds.
        if (text == null || text.getText() == null || text.getText().isEmpty() || image == null) {
            return;
        }
        texts.add(text);
        textPositions.add(new float[]{image.getWidth() / 2f, image.getHeight() / 2f});
        invalidate();
    }

    public List<IMGText> getTextList() {
        return texts;
    }

    /**
     * The picture here is always fitted and centered and is never pinch-zoomed or panned, unlike
     * the library's IMGView, which handles scale gestures.
     */
    private void updateMatrix() {
        matrix.reset();
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
        scale = Math.min(scale, maxScale);
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - image.getWidth() * scale) / 2f, (getHeight() - image.getHeight() * scale) / 2f);
        matrix.invert(inverse);
    }

    private void drawContent(Canvas canvas) {
        canvas.drawBitmap(image, 0, 0, null);
        strokePaint.setStrokeWidth(Math.max(4f, image.getWidth() / 120f));
        for (Stroke s : strokes) {
            strokePaint.setColor(s.color);
            canvas.drawPath(s.path, strokePaint);
        }
        for (int i = 0; i < texts.size(); i++) {
            IMGText t = texts.get(i);
            if (t.isDelete()) {
                continue;
            }
            textPaint.setColor(t.getColor());
            float[] p = textPositions.get(i);
            canvas.drawText(t.getText(), p[0] - textPaint.measureText(t.getText()) / 2f, p[1], textPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** The picture with the strokes and texts on it, at the picture's size (null without a picture). */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(out));
        return out;
    }

    private int textAt(float x, float y) {
        for (int i = texts.size() - 1; i >= 0; i--) {
            if (texts.get(i).isDelete()) {
                continue;
            }
            float[] p = textPositions.get(i);
            float w = textPaint.measureText(texts.get(i).getText());
            RectF box = new RectF(p[0] - w / 2f, p[1] - textPaint.getTextSize(), p[0] + w / 2f, p[1]);
            if (box.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        updateMatrix();
        float[] pt = {event.getX(), event.getY()};
        inverse.mapPoints(pt);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = pt[0];
                downY = pt[1];
                if (mode == IMGMode.DOODLE) {
                    current = new Path();
                    current.moveTo(pt[0], pt[1]);
                    strokes.add(new Stroke(current, penColor));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(pt[0], pt[1]);
                } else {
                    int i = textAt(downX, downY);
                    if (i >= 0) {
                        textPositions.get(i)[0] += pt[0] - downX;
                        textPositions.get(i)[1] += pt[1] - downY;
                        texts.get(i).setMove(true);
                        downX = pt[0];
                        downY = pt[1];
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current = null;
                    notifyDoodle();
                } else if (event.getEventTime() - event.getDownTime() > 600) {
                    int i = textAt(pt[0], pt[1]);
                    if (i >= 0) {
                        texts.get(i).setDelete(true);
                        if (textCallback != null) {
                            textCallback.onTextDeleted();
                        }
                        invalidate();
                    }
                } else if (imgClickListener != null) {
                    performClick();
                    imgClickListener.onClick();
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
