/*
 * A full-width dialog at the bottom of the screen that offers two actions, picking an existing
 * photo or taking a new one. It forwards the choice to an ActionListener together with itself, so
 * the listener can dismiss it. Both constructors store the listener and call init. init inflates
 * the layout, sets the title, makes this dialog the click handler for both buttons and configures
 * the window.
 */
package com.youdao.luna.basewebapp.ydk.image;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.youdao.luna.basewebapp.R;

public class PhotoSelectDialog extends AlertDialog implements View.OnClickListener {

    public interface ActionListener {
        void onSelectPhoto(PhotoSelectDialog dialog)
                ;
        void onTakePhoto(PhotoSelectDialog dialog);
    }

    private ActionListener mListener;

    /**
     * Uses the default select-image title string from resources.
     */
    public PhotoSelectDialog(Context context, ActionListener listener) {
        this(context, context.getString(R.string.base_web_app_select_image_title), listener);
    }

    public PhotoSelectDialog(Context context, String title, ActionListener listener) {
        super(context, R.style.BaseWebAppFullScreenDialog);
        mListener = listener;
        init(getContext(), title);
    }

    /**
     * Clicks are ignored when no listener was given, and ids other than the two buttons are
     * ignored too.
     */
    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }

        if (R.id.select_photo == v.getId()) {
            mListener.onSelectPhoto(this);
        } else if (R.id.take_photo == v.getId()) {
            mListener.onTakePhoto(this);
        }
    }

    private void init(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_web_app_dict_dialog_photo_edit, null);
        Window window = getWindow();

        TextView titleView = view.findViewById(R.id.select_title);
        titleView.setText(title);

        // Zero decor padding with a match-parent width lets the dialog reach both screen edges.
        // Bottom gravity with the slide-up animation anchors it to the bottom.
        window.setWindowAnimations(R.style.BaseWebAppSlideUpDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        view.findViewById(R.id.select_photo).setOnClickListener(this);
        view.findViewById(R.id.take_photo).setOnClickListener(this);

        setView(view);
    }

}
