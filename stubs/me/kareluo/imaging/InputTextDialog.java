/*
 * Stand-in for the image-editing library (me.kareluo.imaging), which no registry here serves: a small working
 * doodle editor written from its callers in this project (pen strokes with undo, text stickers, saving the
 * edited picture).
 */
package me.kareluo.imaging;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import me.kareluo.imaging.core.IMGText;

/**
 * Asks for the text of a sticker: done hands it to the callback, cancel tells the callback it was dropped.
 * Theme 1 writes in the Panda colour, any other in the Aladdin colour.
 */
public class InputTextDialog extends Dialog {

    public interface Callback {
        void onText(IMGText text);

        void onCancel();
    }

    private final Callback callback;
    private final int textColor;
    private EditText editText;

    public InputTextDialog(Context context, Callback callback, int theme) {
        super(context);
        this.callback = callback;
        this.textColor = theme == 1 ? Color.parseColor("#FFFF8A00") : Color.parseColor("#FF2F7BFF");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.END);
        editText = new EditText(getContext());
        editText.setTextColor(textColor);
        box.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            callback.onCancel();
            dismiss();
        });
        Button done = new Button(getContext());
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            callback.onText(new IMGText(editText.getText().toString(), textColor));
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(done);
        box.addView(buttons);
        setContentView(box);
    }

    @Override
    public void show() {
        super.show();
        if (editText != null) {
            editText.setText("");
        }
    }
}
