/*
 * Shows a confirmation page for becoming a manager, using a QR-code token passed in the launching
 * intent. initData sends a bind check with that token and either closes the page with a toast or
 * shows a prompt. Tapping the role button opens an identity picker, and onActivityResult sends the
 * picked identity with sendApplay. The token in mToken is used by both requests, and mData holds
 * the check result that sendApplay later reads. Both requests run on the io scheduler, deliver
 * results on the main thread and are registered through addDisposable.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.net.apimonitor.ApiMonitorHelper;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.databinding.ActivitySupervisionConfirmBinding;
import com.youdao.wisdom.identity.Identity;
import com.youdao.wisdom.identity.IdentityUtils;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.BindApplyResult;
import com.youdao.wisdom.services.bean.BindCheckResult;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.service.CommonErrorResult;

import io.reactivex.Observable;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 确认管控
 */
public class SupervisionConfirmActivity extends WisdomNormalActivity<ActivitySupervisionConfirmBinding> {
    /**
     * Intent extra key for the QR token, written by goSupervisionConfirmActivity and read back in
     * doBeforeSetContentView.
     */
    public static final String TOKEN = "token";
    /**
     * Request code used both when opening the identity picker in onClick and when matching its
     * result in onActivityResult.
     */
    public static final int REQUEST_CODE_4_IDENTITY = 1000;

    /**
     * Token from the launching intent, sent with the bind check and with the bind apply request.
     */
    private String mToken;
    /**
     * Set only when initData gets a code-0 check reply; the super_binder branch of sendApplay
     * reads the child nickname and id from it.
     */
    private BindCheckResult.Data mData;

    public static void goSupervisionConfirmActivity(Context context,String token) {
        Intent intent = new Intent(context, SupervisionConfirmActivity.class);
        intent.putExtra(TOKEN, token);
        // A context that is not an Activity has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean doBeforeSetContentView() {
        mToken = getIntent().getStringExtra(TOKEN);
        // Returns false when the token extra is absent or empty.
        return !TextUtils.isEmpty(mToken);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mContentBinding.cvOk.setOnClickListener(this);
        mContentBinding.cvCancel.setOnClickListener(this);
        mContentBinding.cvRoleCommit.setOnClickListener(this);
        // The reload button on the error state calls initData again, which re-sends the whole bind
        // check.
        mContentBinding.multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_reload).setOnClickListener(v -> initData());
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the identity picker's result is handled here; other request codes pass through to
        // the base class untouched.
        if (requestCode == REQUEST_CODE_4_IDENTITY) {
            if (resultCode == RESULT_OK) {
                try {
                    // A null result intent, a missing "choose_identity" extra or an unknown enum
                    // name each throw here, and the catch lets control fall through to the toast
                    // below.
                    String identity = Identity.valueOf(data.getStringExtra("choose_identity")).serverName;
                    sendApplay(identity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached when the picker was cancelled or its result could not be turned into an
            // identity, asking the user to supply identity information.
            ToastUtils.show(this   ,"申请成为管理员，需要您补充的身份信息哦");
        }
    }

    /**
     * Sends the bind apply request with the token and the identity's server name, then changes the
     * page according to the reply code.
     */
    public void sendApplay(String identity) {
        showDefaultLoading();
        AccountService accountService = ProviderFactory.getNetServiceProvider().get(AccountService.class);
        Observable<Response<BindApplyResult>> bindCheckResultObservable = accountService.sendBindApply(mToken,identity);
        // The request is monitored under SEND_BIND_APPLY, passed through the common error wrapper,
        // run on the io scheduler and observed on the main thread.
        addDisposable(
                CommonErrorResult.wrapObservableCompat(ApiMonitorHelper.wrapObservable(bindCheckResultObservable,AccountService.SEND_BIND_APPLY))
                        .subscribeOn(Schedulers.io())
                        .observeOn( AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BindApplyResult>() {
                    @Override
                    public void accept(BindApplyResult bindApplyResult) throws Exception {
                        hideDefaultLoading();
                        int code = bindApplyResult.getCode();
                        // Codes 600 and 1 only show a toast and keep the page open, while 414 and
                        // 413 show a toast and close it.
                        if (code==600) {
                            ToastUtils.show(SupervisionConfirmActivity.this,"二维码已失效");
                        } else if (code==1) {
                            ToastUtils.show(SupervisionConfirmActivity.this,"您已是管理员");
                        } else if (code==0) {
                            BindApplyResult.Data data = bindApplyResult.getData();
                            // For code 0 the bind role picks the result: "binder" shows a waiting
                            // message naming the super binder from the reply, and "super_binder"
                            // shows success naming the child from mData. Any other role leaves the
                            // page unchanged.
                            if ("binder".equals(data.getBindRole())) {
                                ((ActivitySupervisionConfirmBinding)mContentBinding).llCancelOrConfirm.setVisibility(View.INVISIBLE);
                                ((ActivitySupervisionConfirmBinding)mContentBinding).cvOk.setVisibility(View.VISIBLE);
                                ((ActivitySupervisionConfirmBinding)mContentBinding).tvContent.setText(String.format("申请已提交，请等待超级管理员「%s(%s)」的审核",data.getSuperBinderNickname() ,data.getSuperBinderYid()));
                                ((ActivitySupervisionConfirmBinding)mContentBinding).ivSupervisionConfirm.setVisibility(View.INVISIBLE);
                                ((ActivitySupervisionConfirmBinding)mContentBinding).ivSuccess.setVisibility(View.VISIBLE);
                                ((ActivitySupervisionConfirmBinding)mContentBinding).ivSuccess.setImageResource(R.drawable.binder_normal);
                            } else if ("super_binder".equals(data.getBindRole())) {
                                ((ActivitySupervisionConfirmBinding)mContentBinding).llCancelOrConfirm.setVisibility(View.INVISIBLE);
                                ((ActivitySupervisionConfirmBinding)mContentBinding).cvOk.setVisibility(View.VISIBLE);
                                ((ActivitySupervisionConfirmBinding)mContentBinding).tvContent.setText(String.format("恭喜您已经成为「%s(%s)」的超级管理员",mData.getChildNickname(),mData.getChildYid()));
                                ((ActivitySupervisionConfirmBinding)mContentBinding).ivSupervisionConfirm.setVisibility(View.INVISIBLE);
                                ((ActivitySupervisionConfirmBinding)mContentBinding).ivSuccess.setVisibility(View.VISIBLE);
                                ((ActivitySupervisionConfirmBinding)mContentBinding).ivSuccess.setImageResource(R.drawable.super_binder);
                            }
                        } else if (code==414) {
                            // Closing right after the toast is fine, because the toast is not tied
                            // to this page's views.
                            ToastUtils.show(SupervisionConfirmActivity.this,R.string.supervision_failure_4_user_be_bind);
                            finish();
                        } else if (code==413) {
                            ToastUtils.show(SupervisionConfirmActivity.this,R.string.supervision_no_confirm_4_binder);
                            finish();
                        } else if (code==602) {
                            // Code 602 shows the same waiting layout as the "binder" branch, with
                            // a message that an apply is already pending.
                            BindApplyResult.Data data = bindApplyResult.getData();
                            ((ActivitySupervisionConfirmBinding)mContentBinding).llCancelOrConfirm.setVisibility(View.INVISIBLE);
                            ((ActivitySupervisionConfirmBinding)mContentBinding).cvOk.setVisibility(View.VISIBLE);
                            ((ActivitySupervisionConfirmBinding)mContentBinding).tvContent.setText(String.format("您已提交了绑定申请，请耐心等待超级管理员「%s(%s)」的处理",data.getSuperBinderNickname() ,data.getSuperBinderYid()));
                            ((ActivitySupervisionConfirmBinding)mContentBinding).ivSupervisionConfirm.setVisibility(View.INVISIBLE);
                            ((ActivitySupervisionConfirmBinding)mContentBinding).ivSuccess.setVisibility(View.VISIBLE);
                            ((ActivitySupervisionConfirmBinding)mContentBinding).ivSuccess.setImageResource(R.drawable.binder_normal);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                        // Any network or stream error only hides loading and shows a retry toast,
                        // so the user can tap the role button again.
                        ToastUtils.show(SupervisionConfirmActivity.this,R.string.bpServer_exception_retry);
                    }
                })
        );
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Opens the identity picker, and its result comes back through onActivityResult under
        // REQUEST_CODE_4_IDENTITY.
        if (id == R.id.cv_role_commit) {
            IdentityUtils.getIdentityByNewPage(this,REQUEST_CODE_4_IDENTITY);
        } else if (id == R.id.cv_ok) {
            finish();
        } else if (id == R.id.cv_cancel) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // The page stays in the loading state until the check reply picks the content or error
        // state, or the page closes.
        mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        showDefaultLoading();
        AccountService accountService = ProviderFactory.getNetServiceProvider().get(AccountService.class);
        Observable<Response<BindCheckResult>> bindCheckResultObservable = accountService.bindCheck4QRCode(mToken);
        addDisposable(
                CommonErrorResult.wrapObservableCompat(ApiMonitorHelper.wrapObservable(bindCheckResultObservable,AccountService.BIND_CHECK_4_QRCODE))
                        .subscribeOn(Schedulers.io())
                        .observeOn( AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BindCheckResult>() {
                    @Override
                    public void accept(BindCheckResult bindCheckResult) throws Exception {
                        int code = bindCheckResult.getCode();
                        // A code-0 reply is stored in mData before any checks, so sendApplay can
                        // read it later.
                        if (code==0) {
                            mData = bindCheckResult.getData();
                            // Scanning a code that belongs to the same account closes the page.
                            // The early return skips the hideDefaultLoading call at the end.
                            if (mData.getIsSameYid()) {
                                ToastUtils.show(SupervisionConfirmActivity.this,"同一账号，不能管控哦 ~");
                                finish();
                                return;
                            }
                            // An account that already holds either role for this child cannot
                            // apply again, so the page closes.
                            if ("super_binder".equals(mData.getYidBindHidRole()) || "binder".equals(mData.getYidBindHidRole())) {
                                ToastUtils.show(SupervisionConfirmActivity.this,"您已是管理员了哦 ~");
                                finish();
                                return;
                            }
                            // With no role yet, the prompt depends on whether the child already
                            // has a super binder: if so, the user applies as a normal manager,
                            // otherwise the user confirms becoming super manager.
                            if (TextUtils.isEmpty(mData.getYidBindHidRole())) {
                                if (mData.getHidExistSuperbinder()) {
                                    ((ActivitySupervisionConfirmBinding) mContentBinding).llCancelOrConfirm.setVisibility(View.VISIBLE);
                                    ((ActivitySupervisionConfirmBinding) mContentBinding).cvOk.setVisibility(View.INVISIBLE);
                                    ((ActivitySupervisionConfirmBinding) mContentBinding).tvContent.setText(String.format("申请成为%s的普通管理员？", mData.getChildNickname()));
                                    ((ActivitySupervisionConfirmBinding) mContentBinding).ivSupervisionConfirm.setVisibility(View.VISIBLE);
                                    ((ActivitySupervisionConfirmBinding) mContentBinding).ivSuccess.setVisibility(View.INVISIBLE);
                                } else {
                                    ((ActivitySupervisionConfirmBinding) mContentBinding).llCancelOrConfirm.setVisibility(View.VISIBLE);
                                    ((ActivitySupervisionConfirmBinding) mContentBinding).cvOk.setVisibility(View.INVISIBLE);
                                    ((ActivitySupervisionConfirmBinding) mContentBinding).tvContent.setText(String.format("确认成为%s的超级管理员？", mData.getChildNickname()));
                                    ((ActivitySupervisionConfirmBinding) mContentBinding).ivSupervisionConfirm.setVisibility(View.VISIBLE);
                                    ((ActivitySupervisionConfirmBinding) mContentBinding).ivSuccess.setVisibility(View.INVISIBLE);
                                }
                            }
                            // The content state is shown for every code-0 reply that passes the
                            // two checks above, including a non-empty role other than the two
                            // named ones, which keeps the layout as inflated.
                            mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        }else if (code==600) {
                            // Code 600 shows the invalid QR code message and closes the page.
                            ToastUtils.show(SupervisionConfirmActivity.this,R.string.supervision_confirm_qrcode_invalid);
                            finish();
                        }else if (code==1) {
                            ToastUtils.show(SupervisionConfirmActivity.this,R.string.supervision_no_confirm_4_binder_fail);
                            finish();
                        }else  {
                            // Any other code shows the error state, where the reload button
                            // re-sends the check.
                            mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        }
                        // Runs for every branch of the result handler except the two early returns
                        // above.
                        hideDefaultLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows the error state, so reload is available just as
                        // for an unknown code.
                        mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        hideDefaultLoading();
                    }
                })
        );
    }

    @Override
    public String getPageTitle() {
        return "申请管控";
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_supervision_confirm;
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }
}
