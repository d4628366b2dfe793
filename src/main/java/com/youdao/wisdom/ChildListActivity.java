/*
 * Lists the user's children from the account profile service in a vertical RecyclerView. The list
 * sits inside a MultiStateView that moves from loading to content, empty or error. initData
 * creates the DisposableManager and starts the first fetch. onResume and the error view's reload
 * button fetch again, and each success builds a new adapter. A tap on a row reads the child stored
 * in the row's tag and opens ChildProfileInfoActivity with that child's yid and nickname.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.helper.DisposableManager;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.Utils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.databinding.ActivityChildListBinding;
import com.youdao.wisdom.databinding.ItemChildInfoBinding;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.UserProfileInfoResult;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.service.CommonErrorResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChildListActivity extends WisdomNormalActivity<ActivityChildListBinding> {
    public static void goChildListActivity(Context context) {
        Intent intent = new Intent(context, ChildListActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_child_list;
    }

    @Override
    public String getPageTitle() {
        return "孩子信息";
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    /**
     * Latest child list from a successful response; the adapter receives a copy, so reassigning
     * this field never changes rows already bound.
     */
    private List<UserProfileInfoResult.Data.ChildYid> childYids;
    /**
     * Collects each fetch's subscription; created in initData, which refreshChildListInfo needs
     * before it runs.
     */
    private DisposableManager disposableManager;

    @Override
    protected void initViews() {
        mContentBinding.rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Stays on loading until the first response arrives.
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.LOADING);
        // The reload button lives inside the error state's view, so retry is only reachable after
        // a failure.
        mContentBinding.msvContent.getView(MultiStateView.ViewState.ERROR)
                .findViewById(R.id.bt_reload).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        refreshChildListInfo();
                    }
                });
    }

    @Override
    protected void initData() {
        disposableManager = new DisposableManager(this);
        refreshChildListInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshChildListInfo();
    }

    private void refreshChildListInfo() {
        // The request runs on the io scheduler and its results arrive on the main thread, because
        // both callbacks change views.
        disposableManager.add(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider()
                        .get(AccountService.class).getUserProfileInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserProfileInfoResult>() {
                    @Override
                    public void accept(UserProfileInfoResult userProfileInfoResult) throws Exception {
                        // Code 0 is success; any other code shows the error state even though the
                        // call itself finished.
                        if (userProfileInfoResult.getCode() == 0) {
                            childYids = userProfileInfoResult.getData().getChildYids();
                            // Reports a page view with the child count, e.g. count "2" for two
                            // children, before the list is shown.
                            AppContext.stats().doStatistics(Utils.ofMap(
                                    "show", "child_all_page_view",
                                    "count", String.valueOf(childYids.size())));
                            // An empty list shows the empty state and leaves any earlier adapter
                            // in place.
                            if (childYids.size() == 0) {
                                // 数据为空，则显示Empty
                                mContentBinding.msvContent.setViewState(MultiStateView.ViewState.EMPTY);
                            } else {
                                mContentBinding.rvContent.setAdapter(new ChildInfoAdapter(new ArrayList<>(childYids)));
                                mContentBinding.msvContent.setViewState(MultiStateView.ViewState.CONTENT);
                            }
                        } else {
                            mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures end in the same error state as a nonzero
                        // code.
                        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                    }
                }));
    }

    /**
     * Inner class, so it can use the activity's layout inflater and start the profile screen from
     * it.
     */
    class ChildInfoAdapter extends BaseRVAdapter<ChildInfoAdapter.ChildInfoHolder> {
        private final List<UserProfileInfoResult.Data.ChildYid> list;

        public ChildInfoAdapter(List<UserProfileInfoResult.Data.ChildYid> childYids) {
            this.list = childYids;
        }

        @NonNull
        @Override
        public ChildInfoAdapter.ChildInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item root has no layout params from the
            // RecyclerView.
            return new ChildInfoHolder(ItemChildInfoBinding.inflate(getLayoutInflater()).getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull ChildInfoAdapter.ChildInfoHolder holder, int position) {
            final UserProfileInfoResult.Data.ChildYid childYid = this.list.get(position);
            holder.bind.tvChildNickname.setText(childYid.getNickname());
            // The tag carries the bound child so the click listener finds it without tracking the
            // adapter position.
            holder.bind.getRoot().setTag(childYid);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ChildInfoHolder extends BaseRVAdapter.BaseViewHolder<ItemChildInfoBinding> {
            public ChildInfoHolder(@NonNull View itemView) {
                super(itemView);
                // Set once per holder; the tag is read at click time, so a recycled holder opens
                // the child it currently shows.
                itemView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        Object tag = v.getTag();
                        // Ignores clicks on a row that has not been bound yet and so has no child
                        // tag.
                        if (tag instanceof UserProfileInfoResult.Data.ChildYid) {
                            UserProfileInfoResult.Data.ChildYid item = (UserProfileInfoResult.Data.ChildYid) tag;
                            ChildProfileInfoActivity.goChildInfoActivity(ChildListActivity.this, item.getYid(), item.getNickname());
                        }
                    }
                });
            }
        }
    }
}
