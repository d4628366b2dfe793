/*
 * Lets the user switch between parent and student mode. initData loads the current mode from the
 * server and ticks the matching radio button, and the buttons change again only after the server
 * accepts a switch. Choosing parent mode first requires ID card verification in
 * IdCardCheckActivity, and its RESULT_OK triggers the switch. Choosing student mode needs only a
 * confirmation dialog. A successful switch updates both the radio buttons and the locally stored
 * mode.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.Utils;
import com.youdao.wisdom.databinding.ActivityModeSwitchBinding;
import com.youdao.wisdom.dialog.WisdomSimpleDialog;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.AccountSimpleResult;
import com.youdao.wisdom.utils.UserInfoUtilsKt;
import com.youdao.wisdombase.WisdomNormalActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ModeSwitchActivity extends WisdomNormalActivity<ActivityModeSwitchBinding> {

    public static final String FROM = "from";
    public static final String FROM_CORRECTION = "correction";
    public static final String FROM_DEFAULT = "default";

    public static final int REQUEST_CODE_ID_CARD_CHECK = 1002;

    /**
     * Records which screen opened the page. It is used only in the page-view statistics.
     */
    private String from = FROM_DEFAULT;
    /**
     * Opens without a from extra, so the page reports default as its source.
     */
    public static void goModeSwitchActivity(Context context) {
        Intent intent = new Intent(context, ModeSwitchActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent getModeSwitchActivityIntent(Context context, String from) {
        Intent intent = new Intent(context, ModeSwitchActivity.class);
        intent.putExtra(FROM, from);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected boolean doBeforeSetContentView() {
        // A missing or empty extra keeps FROM_DEFAULT.
        String from = getIntent().getStringExtra(FROM);
        if (!TextUtils.isEmpty(from)) {
            this.from = from;
        }
        return super.doBeforeSetContentView();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.mode_switch);
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    protected void initData() {
        showDefaultLoading();
        // The loading view stays until the callback delivers the mode. true checks the parent
        // button and false the student button, and the same value picks parents or student for the
        // statistics event.
        UserInfoUtilsKt.getAppModeFromServer(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isParentMode) {
                hideDefaultLoading();
                mContentBinding.rbParentMode.setChecked(isParentMode);
                mContentBinding.rbStudentMode.setChecked(!isParentMode);

                AppContext.stats().doStatistics(Utils.ofMap("show", "from", from, "parentsModel_page_view", "type", isParentMode ? "parents" : "student"));
                return null;
            }
        });
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_mode_switch;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mContentBinding.rlParentMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing. Otherwise, parent mode
                // goes through ID verification first, and the switch itself happens in
                // onActivityResult.
                if (!mContentBinding.rbParentMode.isChecked()) {
                    switch2ParentMode();
                    AppContext.doActionStatistics(null, "parentsModel_page_parents_click");
                }
            }
        });
        mContentBinding.rlStudentMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to student mode asks for confirmation. Only the right button calls
                // switch2Mode(false); the left button just records the cancel.
                if (!mContentBinding.rbStudentMode.isChecked()) {
                    new WisdomSimpleDialog(R.string.mode_switch_dialog_title, R.string.mode_switch_dialog_subtitle)
                            .setOnBtClickListener(new WisdomSimpleDialog.OnBtClickListener() {
                                @Override
                                public void onLeftBtClick() {
                                    AppContext.doActionStatistics(null, "parentsModel_page_studentPopup_cancel_click");
                                }

                                @Override
                                public void onRightBtClick() {
                                    AppContext.doActionStatistics(null, "parentsModel_page_studentPopup_confirm_click");
                                    switch2Mode(false);
                                }
                            }).showNow(getSupportFragmentManager(), WisdomSimpleDialog.class.getSimpleName());
                    AppContext.doActionStatistics(null, "parentsModel_page_student_click");
                }
            }
        });
    }

    private void switch2ParentMode() {
        IdCardCheckActivity.goIDCardCheckActivity(this, REQUEST_CODE_ID_CARD_CHECK);
    }

    private void switch2Mode(boolean isParentMode) {
        // Sends parent or child to the server. On code 0, the radio buttons and the local mode
        // follow. On any other code or an error, only the loading view is hidden, so the old
        // selection stays shown.
        com.youdao.wisdombase.base.Utils.tryRunWithNetCheck(() -> {
            showDefaultLoading();
            addDisposable(ProviderFactory.getNetServiceProvider().get(AccountService.class)
                    .setAppMode(isParentMode ? "parent" : "child")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AccountSimpleResult>() {
                        @Override
                        public void accept(AccountSimpleResult result) throws Exception {
                            hideDefaultLoading();
                            if (result.getCode() == 0) {
                                switchModeUI(isParentMode);
                                UserInfoUtilsKt.setAppModeLocal(isParentMode);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideDefaultLoading();
                        }
                    }));
        });
    }

    private void switchModeUI(boolean isParentMode) {
        mContentBinding.rbStudentMode.setChecked(!isParentMode);
        mContentBinding.rbParentMode.setChecked(isParentMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful ID card check switches to parent mode; backing out of the check leaves
        // the mode unchanged.
        if (requestCode == REQUEST_CODE_ID_CARD_CHECK && resultCode == Activity.RESULT_OK) {
            switch2Mode(true);
        }
    }
}
