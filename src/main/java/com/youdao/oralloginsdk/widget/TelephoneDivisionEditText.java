/*
 * Phone number field that regroups typed digits as 3-4-4 with spaces, e.g. 12345678901 shown as
 * "123 4567 8901", and reports through HighLightListening whether the entry is complete. The attrs
 * constructor sets numeric input, a 13-character limit that counts the spaces, and the formatting
 * watcher. A non-zero stored area code turns formatting off and reports complete on every change.
 */
package com.youdao.oralloginsdk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.youdao.baseapp.utils.PreferenceUtil;
import com.youdao.oralloginsdk.utils.KeyboardUtil;

/**
 * 展示手机号 分隔 输入框
 *
 */
public class TelephoneDivisionEditText extends AppCompatEditText {
    /**
     * Eleven digits plus two separator spaces.
     */
    private static final int MAX_LENGTH = 13;
    private HighLightListening mListening;
    public void setListening(HighLightListening listening){
        mListening = listening;
    }
    public interface HighLightListening {
        void notifyHighlight(boolean shouldHighLight);
    }
    public TelephoneDivisionEditText(Context context) {
        super(context);
    }

    /**
     * Only this constructor installs the input type, length filter and watcher.
     */
    public TelephoneDivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH) });
        addTextChangedListener(new DivisionTextWatcher());
    }

    public TelephoneDivisionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private class DivisionTextWatcher implements TextWatcher{

        /**
         * The first space goes at index 3 of the bare digits, the second at index 8 of the already
         * spaced text, i.e. after the 3rd and 7th digits.
         */
        final int SPACE_POS_ONE = 3;
        final int SPACE_POS_TWO = 8;

        StringBuffer builder = new StringBuffer(MAX_LENGTH);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With a non-zero saved area code the text stays unformatted and is always reported as
            // highlightable; mListening must be set before any text change, since it is called
            // without a null check.
            if(PreferenceUtil.getInt("login_area_code", 0) != 0){
                mListening.notifyHighlight(true);
                return;
            }
            // The length reaches 13 only when all eleven digits and both spaces are present, e.g.
            // "123 4567 8901".
            if(s.length() == MAX_LENGTH){
                KeyboardUtil.hideSoftKeyboard(getContext(),getRootView());
                mListening.notifyHighlight(true);
            }else{
                mListening.notifyHighlight(false);
            }
            // Rebuilds from the bare digits so that spaces end up in the right places after edits
            // in the middle; "1234567" becomes "123 4567", and eight or more digits also gain the
            // second space.
            builder.delete(0,builder.length());
            builder.append(s.toString().replace(" ",""));
            if(builder.length()>SPACE_POS_ONE){
                builder.insert(SPACE_POS_ONE," ");
            }
            if(builder.length()>SPACE_POS_TWO){
                builder.insert(SPACE_POS_TWO," ");
            }
            String dst = builder.toString();
            // setText re-enters onTextChanged, and the second pass yields the same string, so this
            // check ends the recursion; the cursor is moved to the end because setText resets it.
            if(!TextUtils.equals(dst,s)){
                setText(dst);;
                setSelection(length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
