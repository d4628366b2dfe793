package com.youdao.baseapp.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image view: de.hdodenhof's CircleImageView under the base app's name.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
