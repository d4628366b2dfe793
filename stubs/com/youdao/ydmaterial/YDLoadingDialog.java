/*
 * Stand-in for the maker's ydmaterial library (com.youdao.ydmaterial), which no file of the tree
 * holds: a small dialog with a spinner and a line of text.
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
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        content.addView(textView);
        setContentView(content);
    }

    public void setLoadingText(CharSequence text) {
        textView.setText(text);
    }

    public void setLoadingText(int resId) {
        textView.setText(resId);
    }
}
