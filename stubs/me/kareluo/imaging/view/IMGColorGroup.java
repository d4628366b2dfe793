/*
 * Stand-in for the image-editing library (me.kareluo.imaging), which no registry here serves: a small working
 * doodle editor written from its callers in this project (pen strokes with undo, text stickers, saving the
 * edited picture).
 */
package me.kareluo.imaging.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** The row of pen colours; the checked one is the pen's colour. */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        this(context, null);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCheckColor() {
        IMGColorRadio radio = findViewById(getCheckedRadioButtonId());
        return radio == null ? Color.RED : radio.getColor();
    }

    public void setCheckColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof IMGColorRadio && ((IMGColorRadio) getChildAt(i)).getColor() == color) {
                check(getChildAt(i).getId());
                return;
            }
        }
    }
}
