/*
 * A Dialog that shows a loading layout with an optional message line. Every constructor runs init
 * after the super call. init inflates the layout, sets it as the content view and keeps its
 * message TextView. showContent uses that view to show or hide the message, and returns the dialog
 * so it can be chained with show().
 */
package com.youdao.djt.module_base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wordcard.sdk.R;

public class CustomLoadingDialog extends Dialog {
    private TextView msgText;
    private final Context context;

    public CustomLoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * Uses a fixed style resource, and cancelable sets both back-button cancelling and cancelling
     * on a touch outside.
     */
    protected CustomLoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.ydcardBaseMyDialog);
        this.context = context;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        init();
    }

    private void init() {
        // With a null parent the root view gets no layout params from a container, and
        // setContentView then attaches it to the dialog window.
        View view = LayoutInflater.from(context).inflate(R.layout.ydcard_dialog_loading, null);
        msgText = view.findViewById(R.id.dialog_loading_tv);
        setContentView(view);
    }

    public CustomLoadingDialog showContent(String msgId) {
        // A null or empty message sets the view to GONE so it takes no space. For example
        // showContent("") leaves only the rest of the layout visible.
        if (!TextUtils.isEmpty(msgId)) {
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(msgId);
        } else msgText.setVisibility(View.GONE);
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
