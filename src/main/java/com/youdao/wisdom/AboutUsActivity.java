/*
 * About screen showing the app version and a link to a filing web page. The logo also works as a
 * hidden switch: seven taps store an "is_on_dev_mode" flag in the default MMKV store. The right
 * option button's visibility follows that flag and is refreshed on every resume. Tapping that
 * button opens DevSettingsActivity.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.wisdom.databinding.ActivityAboutUsBinding;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.Preference;
import com.youdao.wisdombase.base.Utils;

public class AboutUsActivity extends WisdomNormalActivity<ActivityAboutUsBinding> {
    /**
     * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added.
     */
    public static void goAboutUsActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Countdown of logo taps left before dev mode turns on; it keeps going negative after zero.
     */
    private int clickTime = 7;

    @Override
    public String getPageTitle() {
        return getString(R.string.about_us);
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        mContentBinding.tvAppVersion.setText(AppContext.agent().version());
        int dip20 = UIUtils.dip2px(this, 20F);
        // Enlarges the logo's touch area with dip-converted margins of 20 and 85 dp, so the hidden
        // taps are easier to hit.
        Utils.setTouchDelegate(mContentBinding.ivLogo, dip20, 0, dip20, UIUtils.dip2px(this, 85F));
        mContentBinding.ivLogo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Trace from 7: taps 1 and 2 give 6 and 5 with no toast, taps 3 to 6 show the
                // countdown 4 to 1, tap 7 reaches 0 and enables dev mode, and every later tap
                // shows the "already" toast.
                clickTime--;
                if (clickTime == 0) {
                    ToastUtils.show(AboutUsActivity.this, getString(R.string.show_dev_on));
                    Preference.INSTANCE.defaultMMKV().putBoolean("is_on_dev_mode", true);
                    // Shows the dev button at once instead of waiting for the next resume.
                    refreshRightOptionsBt();
                } else if (clickTime < 0) {
                    ToastUtils.show(AboutUsActivity.this, getString(R.string.show_dev_already));
                } else if (clickTime < 5) {
                    ToastUtils.show(AboutUsActivity.this, getString(R.string.to_be_a_dev, clickTime));
                }
            }
        });
        mContentBinding.txFilings.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                openBrowser("https://beian.miit.gov.cn/");
            }
        });
    }
    public void openBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With no app able to handle ACTION_VIEW, the tap does nothing instead of throwing
        // ActivityNotFoundException.
        if (browserIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(browserIntent);
        }
    }
    @Override
    protected void initData() {

    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    protected void onRightOptionBtClick() {
        DevSettingsActivity.goDevSettingsActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the stored flag again on each resume, so the button matches the current stored
        // value.
        refreshRightOptionsBt();
    }

    /**
     * Red-background, white-text label over the whole string, made visible only when the dev flag
     * is true.
     */
    private void refreshRightOptionsBt() {
        String devStr = getString(R.string.app_mode_dev);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(devStr);
        Resources resources = getResources();
        spannableStringBuilder.setSpan(new BackgroundColorSpan(resources.getColor(R.color.c_FFFF333A)), 0, devStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(resources.getColor(R.color.c_FFFFFFFF)), 0, devStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        setRightOptionsTitle(spannableStringBuilder);
        setRightOptionsBtVisible(Preference.INSTANCE.defaultMMKV().getBoolean("is_on_dev_mode", false) ? View.VISIBLE : View.GONE);
    }
}
