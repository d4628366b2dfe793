/*
 * A Dialog built from DialogBottomLayoutBinding that pins its window to the bottom at full width,
 * fills the tip and button texts from string resources and wires three click targets. The close
 * icon only dismisses the dialog. The left and right buttons dismiss it and then call leftClick or
 * rightClick on the callback passed to the constructor, if that callback is not null.
 */
package com.youdao.wisdom.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.youdao.wisdom.R;
import com.youdao.wisdom.databinding.DialogBottomLayoutBinding;

/**
 * A dialog at the bottom of the screen with a tip and two choices. Either choice, or the close
 * icon, dismisses it; the choices then call back.
 */
public class BottomDialog extends Dialog {

    public interface DialogCallback {
        void leftClick();

        void rightClick();
    }

    private final DialogCallback callback;

    public BottomDialog(Activity activity, DialogCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView adds the content; Android throws if
        // it is called after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBottomLayoutBinding binding = DialogBottomLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Gravity and size are set on the window once the content is attached; with no window
        // these steps are skipped and the dialog keeps its default placement.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        binding.tip.setText(R.string.follow_read_low_score_tip);
        binding.secondTip.setText(R.string.follow_read_low_score_second_tip);
        binding.left.setText(R.string.follow_read_low_score_unsave);
        binding.right.setText(R.string.follow_read_low_score_save);
        binding.icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the dialog has already been asked to close when the
                // callback runs.
                dismiss();
                if (callback != null) {
                    callback.leftClick();
                }
            }
        });
        binding.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.rightClick();
                }
            }
        });
    }
}
