/*
 * Keeps a list of effects and paints them in the order they were added, so later ones draw on top.
 * Adding an effect invalidates the view. Each onDraw drops the effects that report ended, draws
 * the rest, and asks for another frame while any remain, so the redraw loop stops by itself when
 * the list empties. Detaching from the window stops and clears every effect.
 */
package com.youdao.fr.ui.widget.zan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 点赞特效的画布: draws every running special effect ("like" hearts, PERFECT) on top of the
 * follow-read page and redraws each frame until all of them have ended; ended ones are dropped.
 */
public class ZanView extends View {

    private final List<AbstractSpecialEffects> effects = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZanView(Context context) {
        super(context);
    }

    public ZanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addZanXin(AbstractSpecialEffects effect) {
        effects.add(effect);
        invalidate();
    }

    /** Stops and removes every effect. */
    public void clear() {
        for (AbstractSpecialEffects effect : effects) {
            effect.stop();
        }
        effects.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator<AbstractSpecialEffects> iterator = effects.iterator();
        while (iterator.hasNext()) {
            AbstractSpecialEffects effect = iterator.next();
            if (effect.isEnd()) {
                // Removing through the iterator, not the list, avoids a
                // ConcurrentModificationException during the walk.
                iterator.remove();
            } else {
                effect.draw(canvas, paint);
            }
        }
        // No more frames are requested once the list is empty, so an idle view costs nothing.
        if (!effects.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animators so that none keeps running and updating after the view leaves the
        // window.
        clear();
        super.onDetachedFromWindow();
    }
}
