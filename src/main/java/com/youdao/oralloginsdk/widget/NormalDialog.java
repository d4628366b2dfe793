/*
 * A two-button prompt dialog showing a tip text and left and right button labels. Each button
 * click reports to a DailogCallback and then dismisses the dialog.
 */
package com.youdao.oralloginsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.youdao.oralloginsdk.R;

public class NormalDialog extends Dialog implements View.OnClickListener {

    private DailogCallback mCallback;

    public NormalDialog(Context context, String tip, String left, String right, DailogCallback callback) {
        super(context);
        setContentView(R.layout.dic_dialog_notify_normal);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView textTip = (TextView) findViewById(R.id.tip);
        textTip.setText(tip);
        TextView textLeft = (TextView) findViewById(R.id.left);
        textLeft.setText(left);
        TextView textRight = (TextView) findViewById(R.id.right);
        textRight.setText(right);
        textLeft.setOnClickListener(this);
        textRight.setOnClickListener(this);
        this.mCallback = callback;
    }

    @Override
    public void show() {
        // Exceptions from super.show() are caught and printed. For example, a
        // WindowManager.BadTokenException, thrown when the host window is gone, does not crash the
        // app.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss. A null callback would throw at this point and leave
        // the dialog open.
        int id = v.getId();
        if (id == R.id.left) {
            mCallback.leftClick();
            dismiss();
        } else if (id == R.id.right) {
            mCallback.rightClick();
            dismiss();
        }
    }

    public interface DailogCallback {

        void leftClick();

        void rightClick();
    }
}
