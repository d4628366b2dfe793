/*
 * Shows one supervision application, identified by the apply_id query parameter of the launch Uri,
 * and lets the user approve or reject it. The id is read before the layout is set. initData then
 * fetches the application details through AccountService on an io thread, and on the main thread
 * switches a MultiStateView between loading, content and error. While the application is still
 * open, the confirm and cancel controls call sendApplyResult with "pass" or "failed", and a zero
 * result code closes the screen. Two dialog fields are shared by the request callbacks and
 * onPause, and a login round trip through onActivityResult reloads the data.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.databinding.ActivitySupervisionApplyBinding;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.ApplyInfoResult;
import com.youdao.wisdom.services.bean.BindCheckResult;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.service.CommonErrorResult;
import com.youdao.wisdombase.service.SimpleResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SupervisionApplyActivity  extends WisdomNormalActivity<ActivitySupervisionApplyBinding> {
    /**
     * These equal the literals 1 and 2 that initData compares the fetched applyStatus against;
     * initData treats any other status, including 0, as still open.
     */
    public static final int SUPERVISION_APPLYING = 0;
    public static final int SUPERVISION_PASS = 1;
    public static final int SUPERVISION_FAILED = 2;

    /**
     * Passed to the login flow from the 403 dialog; onActivityResult reacts only to this request
     * code.
     */
    public static final int REQUEST_CODE_LOGIN = 1000;

    /**
     * Set once in doBeforeSetContentView and sent with both the info request and the result
     * submission.
     */
    private String mApplyId ;
    /**
     * Kept so that a repeated failure replaces a dialog that is still showing instead of stacking
     * a second one, and so that onPause can dismiss it when the activity finishes.
     */
    private AlertDialog failureNoRightDialog;
    private AlertDialog failureNoLoginDialog;
    private BindCheckResult.Data mData;

    /**
     * Builds the launch Intent that carries the Uri with the apply_id. A non-Activity context has
     * no task to join, so the new-task flag is set; setFlags replaces any other flags, but this
     * Intent is fresh.
     */
    public static Intent getSupervisionApplyActivityIntent(Context context, Uri data) {
        Intent intent = new Intent(context, SupervisionApplyActivity.class);
        intent.setData(data);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Builds the same Intent as getSupervisionApplyActivityIntent and starts it right away from
     * the given context.
     */
    public static void goSupervisionApplyActivity(Context context, Uri data) {
        Intent intent = new Intent(context, SupervisionApplyActivity.class);
        intent.setData(data);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Returns true only when the launch Uri exists and its apply_id query parameter is
        // non-empty; a missing Uri and a Uri ending in apply_id= both give false.
        if (data == null) {
            return false;
        }
        mApplyId = data.getQueryParameter("apply_id");

        if (TextUtils.isEmpty(mApplyId)) {
            return false;
        }
        return true;
    }

    @Override
    public String getPageTitle() {
        return "申请管控设备";
    }

    @Override
    protected void initViews() {
        // The reload button belongs to the error state view. Pressing it reruns initData, which
        // puts the view back into loading before the request starts.
        View errorView = mContentBinding.multiStateView
                .getView(MultiStateView.ViewState.ERROR);
        errorView.findViewById(R.id.bt_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        // All three listeners route to onClick below, which passes the event to the base class
        // first and then acts only on the commit and cancel ids.
        mContentBinding.tvResult.setOnClickListener(this);
        mContentBinding.cvCancel.setOnClickListener(this);
        mContentBinding.cvRoleCommit.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if(id == R.id.cv_role_commit){
            // The server receives the literal "pass" for approval and "failed" for rejection,
            // together with mApplyId.
            sendApplyResult("pass");
        }else if(id == R.id.cv_cancel){
            sendApplyResult("failed");

        }
    }

    /**
     * Submits the decision. The loading indicator shown here is hidden in both the result consumer
     * and the error consumer, so every outcome clears it.
     */
    private void sendApplyResult(String pass) {
        showDefaultLoading();
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).sendApplyResult(mApplyId,pass))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<SimpleResult>() {
                            @Override
                            public void accept(SimpleResult result) throws Exception {
                                hideDefaultLoading();
                                int code = result.getCode();
                                // Code 0 is success: the user sees a confirming toast and the page
                                // closes.
                                if (code == 0) {
                                    ToastUtils.show(SupervisionApplyActivity.this, "提交成功");
                                    finish();
                                } else {
                                    if (code == 417) {
                                        // A dialog from an earlier 417 response is dismissed
                                        // before the field is overwritten, so at most one such
                                        // dialog is visible. Its only button closes the page.
                                        if (failureNoRightDialog != null && failureNoRightDialog.isShowing()) {
                                            failureNoRightDialog.dismiss();
                                        }
                                        failureNoRightDialog = new AlertDialog.Builder(SupervisionApplyActivity.this)
                                                .setMessage(R.string.bind_apply_no_right)
                                                .setPositiveButton(R.string.wisdom_ok, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        finish();
                                                    }
                                                }).create();
                                        failureNoRightDialog.show();
                                    } else {
                                        // Any other non-zero code keeps the page open, so the user
                                        // can press commit or cancel again.
                                        ToastUtils.show(SupervisionApplyActivity.this, "提交失败，请重试");
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any error from the request clears the loading indicator and
                                // shows a retry toast, leaving the buttons usable.
                                hideDefaultLoading();
                                ToastUtils.show(SupervisionApplyActivity.this, R.string.bpServer_exception_retry);
                            }
                        })
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Showing dialogs are dismissed and released only when the activity is actually finishing,
        // because a dialog still attached to a finished activity's window leaks it. On an ordinary
        // pause they stay as they are.
        if(isFinishing()){
            if(failureNoRightDialog != null && failureNoRightDialog.isShowing()){
                failureNoRightDialog.dismiss();
                failureNoRightDialog = null;
            }
            if(failureNoLoginDialog != null && failureNoLoginDialog.isShowing()){
                failureNoLoginDialog.dismiss();
                failureNoLoginDialog = null;
            }
        }
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_supervision_apply;
    }

    @Override
    protected void initData() {
        // The loading state is set first, so a reload from the error view or after login visibly
        // restarts.
        mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).getApplyInfo(mApplyId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ApplyInfoResult>() {
                            @Override
                            public void accept(ApplyInfoResult result) throws Exception {
                                int code = result.getCode();
                                if (code == 0) {
                                    ApplyInfoResult.Data data = result.getData();
                                    // The avatar string goes through Uri.parse and is loaded by
                                    // Glide as a center-cropped bitmap, with full disk caching and
                                    // the default avatar as placeholder.
                                    Glide.with(SupervisionApplyActivity.this)
                                            .asBitmap()
                                            .load(Uri.parse(data.getParentAvatar()))
                                            .centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.default_avatar)
                                            .into(mContentBinding.ivSupervisionHead);
                                    // The parent comes first and the child second. For example,
                                    // nicknames A and B with ids 1 and 2 produce 「A(1)」 and 「B(2)」
                                    // in that order.
                                    mContentBinding.tvContent.setText(String.format("是否通过「%s(%s)」成为「%s(%s)」管理员的申请？",
                                            data.getParentNickname(), data.getParentYid(), data.getChildNickname(), data.getChildYid()));

                                    mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                                    // The comparisons unbox this Long, so a null status throws.
                                    // RxJava routes an exception thrown in this consumer to the
                                    // error consumer, which shows the error view.
                                    Long applyStatus = data.getApplyStatus();
                                    // The confirm and cancel row is hidden by default. Status 1
                                    // shows an enabled result label, status 2 shows a disabled
                                    // one, and any other status shows the row and hides the label.
                                    mContentBinding.llCancelOrConfirm.setVisibility(View.GONE);
                                    if (applyStatus == 1) {

                                        mContentBinding.tvResult.setVisibility(View.VISIBLE);
                                        mContentBinding.tvResult.setEnabled(true);
                                        mContentBinding.tvResult.setText("已通过");
                                    } else if (applyStatus == 2) {
                                        mContentBinding.tvResult.setVisibility(View.VISIBLE);
                                        mContentBinding.tvResult.setEnabled(false);
                                        mContentBinding.tvResult.setText("已驳回");

                                    } else {
                                        mContentBinding.llCancelOrConfirm.setVisibility(View.VISIBLE);
                                        mContentBinding.tvResult.setVisibility(View.GONE);
                                    }
                                } else if (code == 406) {
                                    // Code 406 shows a toast and closes the page without switching
                                    // to the error view.
                                    ToastUtils.show(SupervisionApplyActivity.this, R.string.supervision_no_exists);
                                    finish();
                                } else {
                                    // Code 403 also offers login on top of the error view. The
                                    // positive button starts the login flow with
                                    // REQUEST_CODE_LOGIN, and the negative one closes the page.
                                    // Any other code only shows the error view with its reload
                                    // button.
                                    if (code == 403) {
                                        if (failureNoLoginDialog != null && failureNoLoginDialog.isShowing()) {
                                            failureNoLoginDialog.dismiss();
                                        }
                                        failureNoLoginDialog = new AlertDialog.Builder(SupervisionApplyActivity.this)
                                                .setMessage(R.string.tips_no_login)
                                                .setPositiveButton(R.string.tips_login, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        AppContext.user().login(SupervisionApplyActivity.this, REQUEST_CODE_LOGIN);
                                                    }
                                                }).setNegativeButton(R.string.tips_cancel, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        finish();
                                                    }
                                                }).create();
                                        failureNoLoginDialog.show();
                                    }
                                    mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any failure of the request falls back to the error view, where
                                // the reload button retries.
                                mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                            }
                        })
        );
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the login flow returns, the data is fetched again only if a user is now logged in.
        // Otherwise the not-logged-in message is shown as a toast and the error view stays.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if(AppContext.user().isLogin()){
                initData();
            }else{
                ToastUtils.show(this, R.string.tips_no_login);
            }
        }
    }

}
