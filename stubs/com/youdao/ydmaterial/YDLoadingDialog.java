/*
 * Stand-in for the maker's material widget library (com.youdao.ydmaterial), which no registry
 * serves: a plain loading dialog with a spinner and one line of text.
 */
package com.youdao.ydmaterial;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class YDLoadingDialog extends Dialog {
    private final TextView textView;

    public YDLoadingDialog(Context context) {
        this(context, 0);
    }

    public YDLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        setContentView(layout);
    }

    public void setLoadingText(int resId) {
        textView.setText(resId);
    }

    public void setLoadingText(CharSequence text) {
        textView.setText(text);
    }
}
