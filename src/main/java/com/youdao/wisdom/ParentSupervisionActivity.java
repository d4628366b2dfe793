/*
 * Shows the parents who supervise one child and lets the user change a parent's identity or remove
 * a supervision link. The child is identified by the yid extra. refreshParentList fetches the
 * child's profile and refills the parents list, which the adapter reads directly. It then moves
 * the signed-in user's entry to the top and switches the MultiStateView between loading, content,
 * empty and error. modifyIdentity and unbindSupervision send a change, patch the local list so the
 * screen updates at once, and then fetch the list again. The activity is started with
 * startActivityForResult, and the result it sets tells the caller whether parents were removed or
 * the profile request returned code 410.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.databinding.ActivityParentSupervisionBinding;
import com.youdao.wisdom.databinding.ItemParentSupervisionBinding;
import com.youdao.wisdom.databinding.ViewUnbindSupervisionBinding;
import com.youdao.wisdom.identity.Identity;
import com.youdao.wisdom.identity.IdentityUtils;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.BinderRole;
import com.youdao.wisdom.services.bean.ChildProfileInfoResult;
import com.youdao.wisdom.view.SimpleDialog;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.service.CommonErrorResult;
import com.youdao.wisdombase.service.SimpleResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParentSupervisionActivity extends WisdomNormalActivity<ActivityParentSupervisionBinding> {
    /**
     * Intent extra key for the child's yid. doBeforeSetContentView reads it, and every network
     * request in this class sends it.
     */
    public static final String CHILD_YID = "child_yid";
    private String childYid;

    /**
     * Result extra key for the refreshed parent list. It is attached only by a successful refresh
     * that follows a successful unbind.
     */
    public static final String CHILD_PARENT_RESULT = "child_parent_result";
    /**
     * Result extra key, set to true when the profile request returns code 410.
     */
    public static final String CHILD_UNBIND_ALL = "child_unbind_all";

    private ParentSupervisionAdapter parentSupervisionAdapter;

    /**
     * Shared by reference with the adapter. Every update mutates this one list in place and then
     * calls notifyDataSetChanged, so the field must not be reassigned.
     */
    private List<ChildProfileInfoResult.Parent> parents = new ArrayList<>();

    /**
     * Becomes true after the first successful unbind and stays true. From then on, each refresh
     * that returns parents puts the list into the activity result.
     */
    private boolean isUnbindChild;
    /**
     * Copied from the profile's isVirtual flag on each code 0 response. The unbind dialog uses it
     * to decide whether to show the delete warning.
     */
    private boolean virtual = false;

    /**
     * The caller reads CHILD_PARENT_RESULT or CHILD_UNBIND_ALL from the intent returned for the
     * same requestCode.
     */
    public static void goParentSupervisionActivity(Activity context, String yid, int requestCode) {
        Intent intent = new Intent(context, ParentSupervisionActivity.class);
        intent.putExtra(CHILD_YID, yid);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean doBeforeSetContentView() {
        // Returns false when the extra is missing or empty, because every request here needs the
        // child's yid.
        childYid = getIntent().getStringExtra(CHILD_YID);
        if (TextUtils.isEmpty(childYid)) return false;
        return true;
    }

    @Override
    protected void initViews() {
        mContentBinding.rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The reload button in the error state retries the same profile fetch.
        mContentBinding.msvContent.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_reload)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshParentList();
                }
            });
    }

    @Override
    protected void initData() {
        // The adapter is bound to the same list object before the first fetch, so later fetches
        // only need to refill that list and notify.
        rearrangeParents(parents);
        parentSupervisionAdapter = new ParentSupervisionAdapter(parents);
        mContentBinding.rvContent.setAdapter(parentSupervisionAdapter);
        refreshParentList();
    }

    /**
     * Outcomes by response. Code 0 with parents shows CONTENT. Code 0 with an empty list clears
     * the list and shows EMPTY. Code 410 shows EMPTY, shows a toast and sets CHILD_UNBIND_ALL. Any
     * other code, or a thrown error, shows ERROR with the reload button.
     */
    private void refreshParentList() {
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.LOADING);
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider()
                .get(AccountService.class).getChildProfileInfo(childYid))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ChildProfileInfoResult>() {
                        @Override
                        public void accept(ChildProfileInfoResult childProfileInfoResult) throws Exception {
                            int code = childProfileInfoResult.getCode();
                            if (code == 0) {
                                virtual = childProfileInfoResult.getData().isVirtual();
                                List<ChildProfileInfoResult.Parent> newParentList = childProfileInfoResult.getData().getParents();
                                if (newParentList.size() > 0) {
                                    // clear and addAll keep the adapter's list reference intact
                                    // while replacing its contents.
                                    parents.clear();
                                    parents.addAll(newParentList);
                                    rearrangeParents(parents);
                                    parentSupervisionAdapter.notifyDataSetChanged();
                                    mContentBinding.msvContent.setViewState(MultiStateView.ViewState.CONTENT);

                                    // newParentList keeps the server's order, because only the
                                    // copy in parents was rearranged. Example: after one of three
                                    // parents is unbound, the refetch returns two, and those two
                                    // in server order become the result.
                                    if (isUnbindChild) {
                                        Intent intent = new Intent();
                                        intent.putParcelableArrayListExtra(CHILD_PARENT_RESULT,
                                                new ArrayList<ChildProfileInfoResult.Parent>(newParentList));
                                        setResult(RESULT_OK, intent);
                                    }

                                } else {
                                    parents.clear();
                                    parentSupervisionAdapter.notifyDataSetChanged();
                                    mContentBinding.msvContent.setViewState(MultiStateView.ViewState.EMPTY);
                                }
                            } else if (code == 410) {
                                // The local parents list is not cleared here; only the state view
                                // changes to EMPTY.
                                ToastUtils.show(ParentSupervisionActivity.this, "管控关系已经完全移除");
                                mContentBinding.msvContent.setViewState(MultiStateView.ViewState.EMPTY);
                                Intent intent = new Intent();
                                intent.putExtra(CHILD_UNBIND_ALL, true);
                                setResult(RESULT_OK, intent);
                            } else {
                                mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                        }
                    }

            ));
    }

    /**
     * Moves the entry whose yid matches the signed-in user to index 0 and keeps the others in
     * order, so [A, Me, B] becomes [Me, A, B]. The loop removes through the iterator, so the list
     * can change during the walk, and it stops at the first match, so only one entry moves. The
     * flag is needed because currParent still holds the last visited entry when nothing matched.
     * An empty list, or one with no match, is left unchanged.
     */
    private void rearrangeParents(List<ChildProfileInfoResult.Parent> parents) {
        boolean currParentIsInList = false;
        ChildProfileInfoResult.Parent currParent = null;
        String yid = AppContext.user().getYid();
        Iterator<ChildProfileInfoResult.Parent> iterator = parents.iterator();
        while (iterator.hasNext()) {
            currParent = iterator.next();
            // Each parent's yid must be non-null, because equals is called on it.
            if (currParent.getYid().equals(yid)) {
                currParentIsInList = true;
                iterator.remove();
                break;
            }
        }

        if (currParent != null && currParentIsInList)
            parents.add(0, currParent);
    }

    private SimpleDialog identityModifyDialog;

    private void showIdentityModifyDialog(final ChildProfileInfoResult.Parent parent) {
        // Dismissing any picker that is still showing keeps a single identity dialog on screen;
        // the field always holds the latest one for this check.
        if (identityModifyDialog != null && identityModifyDialog.isShowing())
            identityModifyDialog.dismiss();
        identityModifyDialog = IdentityUtils.getIdentityDialog(this,
            new IdentityUtils.Data().setSubTitle(getString(R.string.please_choose_parent_identity, parent.getNickname())),
            new IdentityUtils.OnIdentityChosenListener() {
                @Override
                public void onIdentityChosen(Identity identity) {
                    modifyIdentity(parent, identity);
                }
            });
        identityModifyDialog.show();
    }

    /**
     * Sends the chosen identity's server name for this parent and child, showing the default
     * loading indicator until a response or error arrives. On code 0 the local entry is updated
     * and redrawn right away, then a full refetch brings the list in line with the server.
     */
    private void modifyIdentity(final ChildProfileInfoResult.Parent parent, final Identity currIdentity) {
        showDefaultLoading();
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider()
                .get(AccountService.class).saveParentIdentity(parent.getYid(), childYid, currIdentity.getServerName()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleResult>() {
                    @Override
                    public void accept(SimpleResult simpleResult) throws Exception {
                        int code = simpleResult.getCode();
                        hideDefaultLoading();
                        if (code == 0) {
                            // The parent object came from the row's view tag, which
                            // onBindViewHolder set from this same list.
                            int index = parents.indexOf(parent);
                            parents.get(index).setBindIdentity(currIdentity.getServerName());
                            parentSupervisionAdapter.notifyDataSetChanged();
                            ToastUtils.show(ParentSupervisionActivity.this, "修改成功");
                            // Logs the chosen identity's server name under the identity-change
                            // statistics event.
                            AppContext.doActionStatistics(new String[]{"type", currIdentity.getServerName()}, "child_parent_page_identity");
                            refreshParentList();
                        } else if (code == 410) {
                            ToastUtils.show(ParentSupervisionActivity.this, "绑定关系已经解除~，修改失败");
                            // Refetches so the screen reflects the server's current parents after
                            // a code 410 reply.
                            refreshParentList();
                        } else {
                            ToastUtils.show(ParentSupervisionActivity.this, getString(R.string.server_error_with_code, code));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                        ToastUtils.show(ParentSupervisionActivity.this, R.string.bpServer_exception_retry);
                    }
                }));
    }

    /**
     * Asks the server to remove this parent's supervision of the child. On code 0 it sets
     * isUnbindChild, drops the entry locally, logs result 1 and refetches, and the refetch then
     * stores the new list as the activity result. Any other code logs result 0 and shows the code
     * in a toast.
     */
    private void unbindSupervision(final ChildProfileInfoResult.Parent parent) {
        showDefaultLoading();
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider()
                .get(AccountService.class).unbindSupervision(parent.getYid(), childYid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleResult>() {
                    @Override
                    public void accept(SimpleResult simpleResult) throws Exception {
                        hideDefaultLoading();
                        int code = simpleResult.getCode();
                        if (code == 0) {
                            isUnbindChild = true;
                            parents.remove(parent);
                            parentSupervisionAdapter.notifyDataSetChanged();
                            ToastUtils.show(ParentSupervisionActivity.this, "解绑成功");
                            AppContext.doActionStatistics(new String[]{"result", "1"}, "child_parent_page_unbind");
                            refreshParentList();
                        } else {
                            AppContext.doActionStatistics(new String[]{"result", "0"}, "child_parent_page_unbind");
                            ToastUtils.show(ParentSupervisionActivity.this, getString(R.string.server_error_with_code, code));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                        ToastUtils.show(ParentSupervisionActivity.this, R.string.bpServer_exception_retry);
                    }
                }));
    }

    /**
     * The latest unbind bottom sheet, kept so that a new tap can dismiss one that is still open.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Holds the activity's list by reference, so changes made there appear after
     * notifyDataSetChanged.
     */
    class ParentSupervisionAdapter extends BaseRVAdapter<ParentSupervisionAdapter.ParentHolder> {

        private List<ChildProfileInfoResult.Parent> parents;

        public ParentSupervisionAdapter(List<ChildProfileInfoResult.Parent> parents) {
            this.parents = parents;
        }

        @Override
        public ParentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemParentSupervisionBinding binding = ItemParentSupervisionBinding.inflate(getLayoutInflater());
            return new ParentHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(ParentHolder holder, int position) {
            ChildProfileInfoResult.Parent currParent = parents.get(position);
            Glide.with(ParentSupervisionActivity.this)
                    .asBitmap()
                    .load(Uri.parse(currParent.getOptionAvatar()))
                    .centerCrop() //加载等比缩放
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_avatar)
                    .into(((ItemParentSupervisionBinding) holder.bind).civParentHead);
            // A non-empty server value is upper-cased and mapped to an Identity constant to get
            // its display name. An empty value is shown as it is.
            String bindIdentityName = currParent.getBindIdentity();
            if (!TextUtils.isEmpty(bindIdentityName))
                bindIdentityName = Identity.valueOf(bindIdentityName.toUpperCase()).getShowName();

            ((ItemParentSupervisionBinding) holder.bind).tvIdentity.setText(bindIdentityName);
            ((ItemParentSupervisionBinding) holder.bind).tvNickname.setText(currParent.getNickname());
            ((ItemParentSupervisionBinding) holder.bind).tvIdentityModify.setTag(currParent);
            ((ItemParentSupervisionBinding) holder.bind).tvUnbindSupervision.setTag(currParent);
            ((ItemParentSupervisionBinding) holder.bind).tvSuperBindTag.setVisibility(View.INVISIBLE);

            // Unbind button rules. The current user's BINDER row always shows it, with the "(我)"
            // suffix. The current user's SUPER_BINDER row shows it only when it is the only row.
            // Any other row shows it only if the current user is a SUPER_BINDER somewhere in the
            // list. Example: a super binder with two other parents sees the button on the other
            // two rows but not on their own.
            BinderRole binderRole = BinderRole.getBinderRole(currParent.getBindRole());
            String currYid = AppContext.user().getYid();
            boolean isCurrParent = currParent.getYid().equals(currYid);
            if (binderRole == BinderRole.BINDER && isCurrParent) {
                ((ItemParentSupervisionBinding) holder.bind).tvUnbindSupervision.setVisibility(View.VISIBLE);
                ((ItemParentSupervisionBinding) holder.bind).tvIdentity.setText(String.format("%s  (我)", bindIdentityName));
            } else if (binderRole == BinderRole.SUPER_BINDER && isCurrParent) {
                ((ItemParentSupervisionBinding) holder.bind).tvUnbindSupervision.setVisibility(getItemCount() == 1 ? View.VISIBLE : View.GONE);
                ((ItemParentSupervisionBinding) holder.bind).tvIdentity.setText(String.format("%s  (我)", bindIdentityName));
                ((ItemParentSupervisionBinding) holder.bind).tvSuperBindTag.setVisibility(View.VISIBLE);
            } else {
                if (binderRole == BinderRole.SUPER_BINDER)
                    ((ItemParentSupervisionBinding) holder.bind).tvSuperBindTag.setVisibility(View.VISIBLE);

                // Scans the whole list on each bind. The return skips the GONE below once a
                // matching entry is found.
                for (ChildProfileInfoResult.Parent parent : parents) {
                    if (parent.getYid().equals(currYid) && BinderRole.getBinderRole(parent.getBindRole()) == BinderRole.SUPER_BINDER) {
                        ((ItemParentSupervisionBinding) holder.bind).tvUnbindSupervision.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                ((ItemParentSupervisionBinding) holder.bind).tvUnbindSupervision.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return parents.size();
        }

        class ParentHolder extends BaseRVAdapter.BaseViewHolder<ItemParentSupervisionBinding> {

            /**
             * The listeners are attached once per holder and read the row's Parent from the view
             * tag that onBindViewHolder refreshes. A reused holder therefore acts on the row it
             * currently shows.
             */
            public ParentHolder(View itemView) {
                super(itemView);

                bind.tvIdentityModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object currParent = v.getTag();
                        if (currParent instanceof ChildProfileInfoResult.Parent) {
                            ChildProfileInfoResult.Parent parent = (ChildProfileInfoResult.Parent) currParent;
                            showIdentityModifyDialog(parent);
                        }
                    }
                });

                bind.tvUnbindSupervision.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object currParent = v.getTag();
                        if (currParent instanceof ChildProfileInfoResult.Parent) {
                            final ChildProfileInfoResult.Parent parent = (ChildProfileInfoResult.Parent) currParent;
                            // When isSuperBindRole is false, the dialog keeps the default texts of
                            // its layout.
                            BinderRole binderRole = BinderRole.getBinderRole(parent.getBindRole());
                            //虚拟机且管理员且当前角色
                            boolean isSuperBindRole = virtual && binderRole == BinderRole.SUPER_BINDER
                                    && parent.getYid().equals(AppContext.user().getYid());

                            // Dismissing an open sheet before building a new one keeps only one
                            // unbind dialog on screen.
                            if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
                                mBottomSheetDialog.dismiss();
                            }
                            mBottomSheetDialog = new BottomSheetDialog(ParentSupervisionActivity.this, R.style.BottomSheetDialog);
                            ViewUnbindSupervisionBinding binding = ViewUnbindSupervisionBinding.inflate(getLayoutInflater());
                            if (isSuperBindRole) {
                                binding.tvTitle.setText("删除提醒");
                                binding.tvContent.setText("您是超级管理员，删除孩子后将删除其相关数据，且无法找回（若孩子账号下有平板设备，设备将退出登录），请谨慎操作！");
                                binding.tvCommit.setText("确认删除");
                                binding.tvCancel.setText("取消");
                            }

                            // Captured in a final local so the buttons close this dialog even if
                            // mBottomSheetDialog is later replaced.
                            final BottomSheetDialog supervisionDialog = mBottomSheetDialog;
                            binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    supervisionDialog.dismiss();
                                }
                            });

                            binding.tvCommit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The request is started before the sheet closes;
                                    // unbindSupervision shows its own loading indicator.
                                    unbindSupervision(parent);
                                    supervisionDialog.dismiss();
                                }
                            });

                            supervisionDialog.setContentView(binding.getRoot());
                            supervisionDialog.show();
                        }
                    }
                });

            }
        }
    }


    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_parent_supervision;
    }

    @Override
    public String getPageTitle() {
        return "孩子家长";
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }


}
