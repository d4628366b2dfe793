/*
 * Collects a name and an ID card number, and enables the confirm button only while both fields
 * hold text. It sends both values to the account service for verification. The request runs on the
 * io scheduler and reports back on the main thread. A failure hides the loading view and shows a
 * retry toast, and a response goes to IdCardCheckResultConsumer, which closes the page with
 * RESULT_OK when the code is 0. Callers that need the outcome start the page through the
 * requestCode overload and read that result in onActivityResult.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.wisdom.databinding.ActivityIdCardCheckBinding;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.Utils;
import com.youdao.wisdombase.service.CommonErrorResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IdCardCheckActivity extends WisdomNormalActivity<ActivityIdCardCheckBinding> {

    /**
     * Starting an activity from a non-Activity context, such as the application context, requires
     * FLAG_ACTIVITY_NEW_TASK. An Activity context can launch without it.
     */
    public static void goIDCardCheckActivity(Context context) {
        Intent intent = new Intent(context, IdCardCheckActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Used when the caller needs the verification outcome. The page sets RESULT_OK only after a
     * successful check, so the caller's onActivityResult receives it under requestCode.
     */
    public static void goIDCardCheckActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, IdCardCheckActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.mode_check);
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_id_card_check;
    }

    @Override
    protected void initViews() {
        Utils.setEditTextHintTextSize(mContentBinding.etName, getString(R.string.name_hint_card_check), 14);
        Utils.setEditTextHintTextSize(mContentBinding.etCardNo, getString(R.string.card_no_hint_card_check), 14);
        AppContext.doShowStatistics(null, "parentsModel_certification_page_view");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // One watcher serves both fields, so an edit in either field re-checks the pair together.
        // The button is enabled only while both fields are non-empty. For example, a typed name
        // with an empty card number leaves it disabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mContentBinding.etName.getText().length() > 0 &&
                        mContentBinding.etCardNo.getText().length() > 0) {
                    mContentBinding.tvCheckNow.setEnabled(true);
                } else {
                    mContentBinding.tvCheckNow.setEnabled(false);
                }
            }
        };
        mContentBinding.etName.addTextChangedListener(textWatcher);
        mContentBinding.etCardNo.addTextChangedListener(textWatcher);
        mContentBinding.tvCheckNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.doActionStatistics(null, "parentsModel_certification_page_confirm_click");
                checkCardNo();
            }
        });
    }

    /**
     * Sends the current text of both fields exactly as typed, with no trimming or format check
     * here, so the server decides whether the card number is valid. The subscription is kept
     * through addDisposable.
     */
    private void checkCardNo() {
        Utils.tryRunWithNetCheck(() -> {
            showDefaultLoading();
            addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class)
                    .idCardCheck(mContentBinding.etName.getText().toString(),
                            mContentBinding.etCardNo.getText().toString()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new IdCardCheckResultConsumer(this), new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideDefaultLoading();
                            ToastUtils.show(IdCardCheckActivity.this, R.string.bpServer_exception_retry);
                        }
                    }));
        });
    }
}
