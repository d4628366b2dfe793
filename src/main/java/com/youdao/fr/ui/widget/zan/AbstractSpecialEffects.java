/*
 * Contract for a timed canvas effect that is drawn each frame, checked for completion and stopped.
 */
package com.youdao.fr.ui.widget.zan;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 特效接口
 */
public interface AbstractSpecialEffects {

    void draw(Canvas canvas, Paint paint);

    boolean isEnd();

    void stop();

}
