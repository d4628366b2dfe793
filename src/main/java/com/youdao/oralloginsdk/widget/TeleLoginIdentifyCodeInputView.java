/*
 * Wraps one numeric EditText, built in code, that holds at most CODE_LENGTH characters and hands
 * its text to the listener whenever an edit leaves exactly that many. The remaining methods read
 * or clear the text and open or close the soft keyboard for this field.
 */
package com.youdao.oralloginsdk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The SMS code field of the phone login: digits only, and once all CODE_LENGTH digits are in, the
 * listener gets the code.
 */
public class TeleLoginIdentifyCodeInputView extends LinearLayout {
    public static final int CODE_LENGTH = 6;

    public interface OnInputListener {
        void OnInputOk(String codeNum);
    }

    private final EditText editText;
    private OnInputListener listener;

    public TeleLoginIdentifyCodeInputView(Context context) {
        this(context, null);
    }

    public TeleLoginIdentifyCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts anything beyond six characters, so the text never exceeds
        // CODE_LENGTH and the equality check below is the only completion test.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so any change that leaves exactly six characters fires
                // the listener again, for example deleting and retyping the last digit; a listener
                // set later only hears later edits.
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.OnInputOk(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public String getInputCode() {
        return editText.getText().toString();
    }

    public void cleanInputCode() {
        // Emptying the text triggers afterTextChanged with length 0, which does not reach the
        // listener.
        editText.setText("");
    }

    public void showSoftKeyBoard() {
        // Focus comes first because showSoftInput acts on the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token, so the keyboard is hidden only while the view is
            // attached to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
