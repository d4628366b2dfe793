/*
 * Builds and immediately shows a dialog that warns about a forced account bind. The heading and
 * body text depend on whether the response's data.tips array is non-empty; the body text includes
 * the email. Each tips entry adds one row, with a product title and a dash-prefixed line for each
 * of its own tips. The left button only dismisses the dialog, while the right button calls the
 * callback and then dismisses. Because the constructor calls show, a caller only needs to
 * construct the dialog.
 */
package com.youdao.oralloginsdk.bind;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youdao.oralloginsdk.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class BindNotifyDialog extends Dialog implements View.OnClickListener {

    public interface DialogCallback {

        void rightClick();

    }

    private DialogCallback mCallback;

    public BindNotifyDialog(Context context, String email, JSONObject response, DialogCallback callback) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_bind_notify_tip, null);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mCallback = callback;

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.container);
        // The response must contain data.tips as an array. The org.json opt methods return null
        // when a key is absent, and array is used without a null check.
        JSONArray array = response.optJSONObject("data").optJSONArray("tips");
        boolean hasTips = array.length() > 0;

        TextView tip = (TextView) view.findViewById(R.id.tip);
        TextView tipTitle = (TextView) view.findViewById(R.id.tip_title);
        if (hasTips) {
            tip.setText(context.getString(R.string.account_binding_force_bind_title_with_tips));
            tipTitle.setText(context.getString(R.string.account_binding_force_bind_content_with_tips, email));
        } else {
            tip.setText(context.getString(R.string.account_binding_force_bind_title_without_tips));
            tipTitle.setText(context.getString(R.string.account_binding_force_bind_content_without_tips, email));
        }

        // For an entry with tips ["a","b"], content becomes " - a\n - b", with no newline after
        // the last tip. An exception inside one entry, such as a non-object element, skips only
        // that row.
        for (int i = 0; i < array.length(); i++) {
            JSONObject itemJson;
            try {
                itemJson = (JSONObject) array.get(i);
                String title = itemJson.optString("product");
                JSONArray tipArray = itemJson.optJSONArray("tips");
                String content = "";
                for (int j = 0; j < tipArray.length(); j++) {
                    content += " - " + tipArray.get(j);
                    if (j != tipArray.length() - 1) {
                        content += "\n";
                    }
                }
                View view1 = inflater.inflate(R.layout.dialog_bind_notify_tip_item, linearLayout, false);
                TextView titleTV = (TextView) view1.findViewById(R.id.title);
                TextView contentTV = (TextView) view1.findViewById(R.id.content);
                titleTV.setText(title);
                contentTV.setText(content);
                linearLayout.addView(view1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // setupListener runs after setContentView because the dialog's findViewById searches the
        // content view that was just set.
        setContentView(view);
        setupListener();
        this.show();
    }

    private void setupListener() {
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
    }

    /**
     * The right button calls the callback before dismissing, so the callback runs while the dialog
     * is still showing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            this.dismiss();
        } else if (id == R.id.right) {
            mCallback.rightClick();
            this.dismiss();
        }
    }

}
