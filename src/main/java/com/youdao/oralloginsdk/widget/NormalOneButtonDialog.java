/*
 * Shows a short message with a single confirm button by reusing a two-button notify layout: the
 * left button is relabelled as confirm and the right one is removed. A tap on it calls the
 * optional callback first and then closes the dialog.
 */
package com.youdao.oralloginsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.youdao.oralloginsdk.R;

/**
 * A prompt with one confirm button, on the layout of NormalDialog with its second button hidden.
 * The button runs the callback (when there is one) and dismisses.
 */
public class NormalOneButtonDialog extends Dialog implements View.OnClickListener {

    private final DialogCallback mCallback;

    public NormalOneButtonDialog(Context context, String tip, DialogCallback callback) {
        super(context);
        setContentView(R.layout.dic_dialog_notify_normal);
        // Clears the default dialog window background so only the layout's own background is
        // drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.tip)).setText(tip);
        TextView button = (TextView) findViewById(R.id.left);
        button.setText(R.string.confirm);
        button.setOnClickListener(this);
        findViewById(R.id.right).setVisibility(View.GONE);
        this.mCallback = callback;
    }

    @Override
    public void show() {
        try {
            // Any exception from showing is printed and swallowed, so callers never receive it and
            // the dialog just stays hidden.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left) {
            if (mCallback != null) {
                mCallback.leftClick();
            }
            dismiss();
        }
    }

    public interface DialogCallback {
        void leftClick();
    }
}
