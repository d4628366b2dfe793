/*
 * A two-button prompt like NormalDialog but with a second tip line. The back key and outside
 * touches cannot close it, so it is closed only through its left or right button. Each button
 * click reports to a DialogCallback and then dismisses the dialog.
 */
package com.youdao.oralloginsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.youdao.oralloginsdk.R;

public class NormalTwoTipDialog extends Dialog implements View.OnClickListener {

    private DialogCallback mCallback;

    public NormalTwoTipDialog(Context context, String tip, String second_tip, String left, String right, DialogCallback callback) {
        super(context);
        setContentView(R.layout.dic_dialog_notify_normal_second_tip);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView textTip1 = findViewById(R.id.tip);
        textTip1.setText(tip);
        TextView textTip2 = findViewById(R.id.second_tip);
        textTip2.setText(second_tip);
        TextView textLeft = (TextView) findViewById(R.id.left);
        textLeft.setText(left);
        TextView textRight = (TextView) findViewById(R.id.right);
        textRight.setText(right);
        textLeft.setOnClickListener(this);
        textRight.setOnClickListener(this);
        this.mCallback = callback;
        // With the dialog non-cancelable, the user has to pick one of the two buttons to close it.
        setCancelable(false);
    }

    @Override
    public void show() {
        // Exceptions from super.show() are caught and printed, so showing the dialog over a window
        // that is no longer valid does not crash the app.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss. A null callback would throw and the dialog would stay
        // open.
        int id = v.getId();
        if (id == R.id.left) {
            mCallback.leftClick();
            dismiss();
        } else if (id == R.id.right) {
            mCallback.rightClick();
            dismiss();
        }
    }

    public interface DialogCallback {

        void leftClick();

        void rightClick();
    }
}
