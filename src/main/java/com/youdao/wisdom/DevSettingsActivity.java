/*
 * Developer settings screen. Two switches start from the agent's current test and preview flags,
 * and each tap writes that switch's new state to its MMKV key. A right option button with a
 * coloured label clears the dev-mode flag and closes the screen. initData shows the vendor name.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.youdao.baseapp.AppContext;
import com.youdao.wisdom.databinding.ActivityDevSettingsBinding;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.Preference;

public class DevSettingsActivity extends WisdomNormalActivity<ActivityDevSettingsBinding> {

    public static void goDevSettingsActivity(Context context) {
        Intent intent = new Intent(context, DevSettingsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is added for a non-Activity context, which cannot start an
        // activity in its own task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onRightOptionBtClick() {
        // Writes false to "is_on_dev_mode" only; the stored test and preview flags are left as
        // they are.
        Preference.INSTANCE.defaultMMKV().putBoolean("is_on_dev_mode", false);
        finish();
    }

    @Override
    protected void initViews() {
        refreshRightOptionsBt();

        // The switch states come from the agent when the views are built, while taps write only to
        // preferences.
        mContentBinding.switchTestMode.setChecked(AppContext.agent().isTest());

        mContentBinding.switchPreviewMode.setChecked(AppContext.agent().isPreview());


        mContentBinding.switchTestMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click listener fires after the switch toggles, so isChecked() returns the new
                // state.
                Preference.INSTANCE.defaultMMKV().putBoolean("is_on_test_mode", mContentBinding.switchTestMode.isChecked());
            }
        });

        mContentBinding.switchPreviewMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preference.INSTANCE.defaultMMKV().putBoolean("is_on_preview_mode", mContentBinding.switchPreviewMode.isChecked());
            }
        });
    }

    @Override
    protected void initData() {
        mContentBinding.tvVendor.setText(AppContext.agent().vendor());
    }

    private void refreshRightOptionsBt() {
        // Both spans cover the whole title, from 0 to its length; SPAN_EXCLUSIVE_INCLUSIVE would
        // also stretch them over text appended at the end.
        String title = getString(R.string.close_app_mode_dev);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        Resources resources = getResources();
        spannableStringBuilder.setSpan(new BackgroundColorSpan(resources.getColor(R.color.c_FFFF333A)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);/*设置文字背景色*/
        spannableStringBuilder.setSpan(new ForegroundColorSpan(resources.getColor(R.color.c_FFFFFFFF)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); /*设置文字前景色*/
        setRightOptionsTitle(spannableStringBuilder);
    }

    @Override
    public boolean isRightOptionsExits() {
        return true;
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_dev_settings;
    }

    @Override
    public String getPageTitle() {
        return "开发者选项";
    }
}
