/*
 * Bottom-anchored, full-screen dialog listing countries beside their dialing codes. The chosen
 * row's index is persisted under the preference key login_area_code, which also decides which row
 * shows the check icon; tapping a row stores its index and closes the dialog. The country and code
 * arrays are parallel: row i shows country[i] and "+" + code[i].
 */
package com.youdao.oralloginsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.youdao.baseapp.utils.PreferenceUtil;
import com.youdao.oralloginsdk.R;

import java.util.Arrays;
import java.util.List;

public class AreaCodeDialog extends Dialog {
    /**
     * code must hold at least as many entries as country, because the row count comes from country
     * alone and each row reads code at the same index.
     */
    public AreaCodeDialog(Context context, String[] country, String[] code) {
        super(context);

        setContentView(R.layout.dic_dialog_area_code);

        // call after setContentView(View)
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //set width and height
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(lp);
            // A transparent window background lets the layout's own background show within the
            // full-width, bottom-gravity window set above.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setWindowAnimations(R.style.SimpleDialogAnimation);
        }
        ListView codeList = findViewById(R.id.code_list);
        CodeAdapter adapter = new CodeAdapter(Arrays.asList(country), Arrays.asList(code), context);
        codeList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private class CodeAdapter extends BaseAdapter {
        private List<String> mCountry;
        private List<String> mCode;

        private final LayoutInflater inflater;

        private CodeAdapter(List<String> country, List<String> code, Context context) {
            mCountry = country;
            mCode = code;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mCountry.size();
        }

        @Override
        public Object getItem(int position) {
            return mCountry.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dic_item_area_code, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.countryView.setText(mCountry.get(position));
            String code = "+" + mCode.get(position);
            holder.codeView.setText(code);
            // Read on every bind so rows reflect the saved index. With nothing saved, index 0
            // counts as selected, so the first row shows the icon.
            int selected = PreferenceUtil.getInt("login_area_code", 0);
            holder.iconView.setVisibility(selected == position ? View.VISIBLE : View.GONE);

            // The listener is reset on each bind because a recycled row may now stand for a
            // different position. It stores that position, not a code, so the saved value only has
            // meaning against this same array order.
            convertView.setOnClickListener(v -> {

                PreferenceUtil.putInt("login_area_code", position);
                dismiss();
            });
            return convertView;
        }


        public class ViewHolder {
            private final TextView countryView;
            private final TextView codeView;
            public final ImageView iconView;

            ViewHolder(View parentView) {
                countryView = parentView.findViewById(R.id.country);
                codeView = parentView.findViewById(R.id.number);
                iconView = parentView.findViewById(R.id.select_icon);
            }
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
