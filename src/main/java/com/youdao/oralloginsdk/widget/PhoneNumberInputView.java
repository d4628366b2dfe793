/*
 * A phone number field with an area-code prefix. The selected country index is read from the
 * "login_area_code" preference and used to pick from a string array of area codes. Tapping the
 * code opens an AreaCodeDialog built from the parallel country and code arrays. Only the
 * two-argument constructor inflates the layout.
 */
package com.youdao.oralloginsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youdao.baseapp.utils.PreferenceUtil;
import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.utils.LoginUtil;

public class PhoneNumberInputView extends LinearLayout {

    private TextView mAreaCodeView;
    private Context mContext;
    private TelephoneDivisionEditText mEditText;
    private AreaCodeDialog mAreaCodeDialog;
    private String[] mCode;


    public PhoneNumberInputView(Context context) {
        super(context);
        mContext = context;
    }

    public PhoneNumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        loadView();
    }

    public PhoneNumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private void loadView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_phone_number_input_view, this);
        mAreaCodeView = (TextView) findViewById(R.id.area_code);
        mEditText = (TelephoneDivisionEditText) findViewById(R.id.phone_number);

        // Country names and area codes are matched by index, so both arrays must have the same
        // order and length.
        String[] contries = mContext.getResources().getStringArray(R.array.country);
        mCode = mContext.getResources().getStringArray(R.array.country_area_code);
        mAreaCodeDialog = new AreaCodeDialog(mContext, contries, mCode);
        mAreaCodeView.setOnClickListener(view -> mAreaCodeDialog.show());
        reset();

    }

    /**
     * Re-reading the preference whenever window focus changes shows a new selection once focus
     * returns to the window.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        reset();
    }

    /**
     * The default index 0 is used when no selection is stored. The stored index must lie within
     * mCode's range.
     */
    private void reset() {
        int code = PreferenceUtil.getInt("login_area_code", 0);
        String codeNumber = "+" + mCode[code];
        mAreaCodeView.setText(codeNumber);
    }

    /**
     * With index 0 the number is sent as typed. Otherwise the shown prefix is joined with a
     * hyphen: if mCode[2] were "44" and the input "7700", "+44-7700" goes to formatPhoneNumber.
     */
    public String getPhoneNumber() {
        String number = mEditText.getText().toString();
        int code = PreferenceUtil.getInt("login_area_code", 0);
        if (code != 0) {
            number = mAreaCodeView.getText().toString() + "-" + number;
        }
        return LoginUtil.formatPhoneNumber(number);
    }


    /**
     * Builds the same "+code" text as reset, but from the preference rather than from the
     * displayed view.
     */
    public String getAreaStr() {
        int code = PreferenceUtil.getInt("login_area_code", 0);
        String codeNumber = "+" + mCode[code];
        return codeNumber;
    }


}
