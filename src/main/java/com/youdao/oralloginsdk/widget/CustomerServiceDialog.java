/*
 * Builds and shows a two-button customer-service dialog whose text defaults to the support email
 * string; its right button can copy a contact string to the clipboard. showFailTip fills in a
 * default title, button labels and content, hides the soft keyboard first, then shows and returns
 * the dialog.
 */
package com.youdao.oralloginsdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.utils.ToastUtil;

public class CustomerServiceDialog {
    public static Dialog showContactEmail(Activity activity) {
        return showContactEmail(activity, "");
    }

    /**
     * Always passes true for appending, so the copy button acts; an empty hint yields the email
     * alone.
     */
    public static Dialog showContactEmail(Activity activity, String contentHint) {
        return showFailTip(activity, null, contentHint, null, null, true);
    }

    /**
     * Content rules: a non-empty hint with the flag set gives hint, newline, email; a non-empty
     * hint without the flag keeps the hint alone; an empty or null hint becomes the email alone
     * whatever the flag. A null or empty title or button label falls back to a string resource.
     */
    public static Dialog showFailTip(final Activity activity, String title, String contentHint, String confirm
            , String cancelBtnText, final boolean isAppendServiceEmail) {
        final String defaultCSEmail = activity.getString(R.string.account_binding_customer_service_email);
        if (!TextUtils.isEmpty(contentHint)) {
            if (isAppendServiceEmail) {
                contentHint = contentHint + "\n" + defaultCSEmail;
            }
        } else {
            contentHint = defaultCSEmail;
        }
        hideSoftInput(activity);
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.contact_customer_service);
        }
        if (TextUtils.isEmpty(cancelBtnText)) {
            cancelBtnText = activity.getString(R.string.cancel);
        }
        if (TextUtils.isEmpty(confirm)) {
            confirm = activity.getString(R.string.copy_customer_service_email);
        }
        Dialog dialog = new NormalTwoTipDialog(activity, title, contentHint, cancelBtnText, confirm, new NormalTwoTipDialog.DialogCallback() {
            @Override
            public void leftClick() {
                //do nothing
            }

            @Override
            public void rightClick() {
                // Copying depends on the flag, not on what the dialog shows, and the copied text
                // comes from a different resource than the one displayed.
                if (!isAppendServiceEmail) {
                    return;
                }
                // A failed clipboard lookup or write is caught and reported with a failure toast
                // instead of crashing.
                try {
                    ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    myClipboard.setText(activity.getString(R.string.account_binding_customer_service_email_content));
                    ToastUtil.showMsg(activity, activity.getString(R.string.copy_customer_service_email_success));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMsg(activity, activity.getString(R.string.copy_customer_service_email_failed));
                }
            }
        });
        dialog.show();
        return dialog;
    }

    public static void hideSoftInput(Activity activity) {
        try {
            View view = activity.getCurrentFocus();
            // With nothing focused, a new unattached View stands in so there is a non-null view to
            // read a window token from.
            if (view == null) {
                view = new View(activity);
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
