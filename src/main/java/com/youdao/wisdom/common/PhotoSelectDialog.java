/*
 * Shows a dialog with a caller-chosen title and two actions, picking an existing photo or taking a
 * new one, and forwards each tap to an ActionListener given at construction. Both constructors end
 * in init, which inflates the layout, sets the title, styles the window and connects both action
 * views to onClick.
 */
package com.youdao.wisdom.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.youdao.wisdom.R;

public class PhotoSelectDialog extends AlertDialog
        implements View.OnClickListener{

    private ActionListener mListener;

    public PhotoSelectDialog(Context context, ActionListener listener) {
        this(context, context.getString(R.string.change_avatar), listener);
    }

    public PhotoSelectDialog(Context context, String title, ActionListener listener) {
        super(context, R.style.FullScreenDialog);
        mListener = listener;
        // Passes the dialog's own getContext() rather than the raw argument, so the layout is
        // inflated from the context the dialog was built with under its style.
        init(getContext(), title);
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored. The dialog never dismisses itself here; the listener
        // receives the dialog, and closing it is left to the listener.
        if (mListener == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.select_photo) {
            mListener.onSelectPhoto(this);
        } else if (id == R.id.take_photo) {
            mListener.onTakePhoto(this);
        }
    }

    private void init(Context context, String title) {
        View customView = LayoutInflater.from(context).inflate(R.layout.dict_dialog_photo_edit, null);
        Window window = getWindow();
        ((TextView)customView.findViewById(R.id.select_title)).setText(title);
        window.setWindowAnimations(R.style.SlideUpDialogAnimation);
        // Clearing the decor view padding lets the inflated view reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(-1, -2);
        window.setGravity(80);
        customView.findViewById(R.id.select_photo).setOnClickListener(this);
        customView.findViewById(R.id.take_photo).setOnClickListener(this);
        setView(customView);
    }

    public  interface ActionListener {
        void onSelectPhoto(PhotoSelectDialog self);

        void onTakePhoto(PhotoSelectDialog self);
    }
}
