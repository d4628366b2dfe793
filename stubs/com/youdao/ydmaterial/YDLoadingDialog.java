// Stand-in for com.youdao.ydmaterial.YDLoadingDialog of the maker's material widget library (not
// served): a small dialog with a spinner and a loading text.
package com.youdao.ydmaterial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class YDLoadingDialog extends Dialog {

    private final TextView mTextView;

    public YDLoadingDialog(Context context) {
        this(context, 0);
    }

    public YDLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setPadding(0, (int) (8 * density), 0, 0);
        layout.addView(mTextView);
        setContentView(layout);
    }

    public void setLoadingText(int resId) {
        mTextView.setText(resId);
    }

    public void setLoadingText(CharSequence text) {
        mTextView.setText(text);
    }
}
