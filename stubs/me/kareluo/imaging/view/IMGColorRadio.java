/*
 * Stand-in for the image-editing library (me.kareluo.imaging), which no registry here serves: a small working
 * doodle editor written from its callers in this project (pen strokes with undo, text stickers, saving the
 * edited picture).
 */
package me.kareluo.imaging.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** A round colour choice of the pen; its colour is its text colour (red unless the layout sets one). */
public class IMGColorRadio extends AppCompatRadioButton {

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.RED);
        }
        setButtonDrawable(null);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getColor());
        int size = (int) (getResources().getDisplayMetrics().density * 24);
        dot.setSize(size, size);
        setBackground(dot);
    }

    public int getColor() {
        return getCurrentTextColor();
    }
}
