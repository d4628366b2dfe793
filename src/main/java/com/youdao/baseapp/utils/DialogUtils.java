/*
 * Builds and shows dialogs and popups, and copies text to the clipboard. The two create methods
 * return AlertDialogs whose windows are pinned to the bottom or the top, use full width and let
 * touches pass through. setCopyListener connects a view tree's long clicks to showCopyDialog,
 * whose buttons call copy. The permission dialog methods pair a builder that returns null when
 * there is no activity with a show method that checks for that null.
 */
package com.youdao.baseapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.youdao.baseapp.R;
import com.youdao.baseapp.databinding.BpLayoutCopyDialogBinding;
import com.youdao.baseapp.databinding.BpLayoutSilenceHintDialogBinding;

public class DialogUtils {
    /**
     * Label stored with the plain-text ClipData.
     */
    private static final String LABEL_CLIPBOARD = "clipboard";

    /**
     * The dialog sits at the bottom at full width with the given pixel height. Because it is not
     * touch-modal or focusable, touches outside it reach the window behind, and the window behind
     * is not dimmed.
     */
    public static Dialog createSheetDialog(Context context, View contentView, int height) {
        Dialog dialog = new AlertDialog.Builder(context, R.style.BpDialog_NoTitleAndTransparent_Sheet_NotFloating)
                .setView(contentView)
                .create();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Copying after the flag changes carries them into the params applied below; the
            // fields set next then override the copied values.
            layoutParams.copyFrom(window.getAttributes());
        }
        layoutParams.gravity = Gravity.BOTTOM;
        // Asks for the soft keyboard to be shown whenever this window gets focus.
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Same window setup as createSheetDialog, but the dialog is pinned to the top and takes the
     * height of its content.
     */
    public static Dialog createActionModeDialog(Context context, View contentView) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.BpDialog_NoTitleAndTransparent_FullScreen)
                .setView(contentView)
                .create();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            layoutParams.copyFrom(window.getAttributes());
        }
        layoutParams.gravity = Gravity.TOP;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    @SuppressWarnings("deprecation")
    public static void copy(Context context, CharSequence contentTvValue) {
        // Before Honeycomb only the text-only clipboard exists; later versions store a labeled
        // plain-text clip.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(contentTvValue);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(LABEL_CLIPBOARD, contentTvValue);
            clipboard.setPrimaryClip(clip);
        }
    }

    public static void setCopyListener(View view, final String lineData, final String allData) {
        // Recurses into every descendant first and then sets the listener on this view, so a long
        // click anywhere in the tree opens the same copy popup.
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            int count = vp.getChildCount();
            for (int i = 0; i < count; i++) {
                setCopyListener(vp.getChildAt(i),lineData,allData);
            }
        }
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Trimming happens at click time, so the strings must not be null by then.
                showCopyDialog(v.getContext(), v, lineData.trim(), allData.trim());
                // Returning true consumes the long click, so no other long-click handling runs
                // after it.
                return true;
            }
        });
    }


    public static void showCopyDialog(final Context context, final View anchor, final String lineData, final String allData) {
        BpLayoutCopyDialogBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.bp_layout_copy_dialog, null, false);
        // The last argument makes the popup focusable; together with the outside-touchable flag
        // and the background set below, a touch outside dismisses it.
        final PopupWindow popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.tvCopyLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(context, lineData);
                popupWindow.dismiss();
            }
        });

        binding.tvCopyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(context, allData);
                popupWindow.dismiss();
            }
        });

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Horizontal offset 0 with CENTER_HORIZONTAL centers the popup. The y value is the
        // anchor's screen top minus 50dp; for example, a top of 600px at density 3 gives 600 - 150
        // = 450.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] - DeviceUtils.dp2px(context, 50));

    }

    public static void showSilenceHintDialog(final Context context) {
        BpLayoutSilenceHintDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bp_layout_silence_hint_dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.BpDialog_NoTitle_Silence)
                .setView(binding.getRoot())
                .create();
        // The OK button only dismisses the dialog.
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showGoAppPermissionSettingDialog(Activity activity, String message,
                                                        DialogInterface.OnClickListener negativeClickListener) {
        AlertDialog dialog = createGoAppPermissionSettingDialog(activity, message, negativeClickListener);
        // A null activity gives a null dialog, and then nothing is shown.
        if (dialog != null) {
            dialog.show();
        }
    }


    public static AlertDialog createGoAppPermissionSettingDialog(final Activity activity, String message,
                                                                 DialogInterface.OnClickListener negativeClickListener) {
        if (activity == null) {
            return null;
        }
        // The dialog cannot be cancelled with back or an outside tap, so the user must press one
        // of the two buttons. The negative button runs the caller's listener.
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.bpApp_permission_setting_dialog_positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If opening the app-details settings throws, the exception is printed and
                        // the dismiss call on the next line is skipped.
                        try {
                            PermissionUtil.gotoAppDetailSetting(activity, activity.getPackageName());
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setCancelable(false)
                .setNegativeButton(R.string.bpCancel, negativeClickListener)
                .create();
    }
}
