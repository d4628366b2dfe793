/*
 * Shows a two-tab screen that lists the music and podcast content modules configured for one
 * device, identified by the yid, product and serial number passed in the launching Intent. Each
 * tab page is built lazily by ContentPagerAdapter, which inflates a swipe-refresh list and fetches
 * that tab's modules through AccountService on an IO thread, delivering the result on the main
 * thread. DetailContentAdapter turns each returned module into either a label card or a list card,
 * and tapping edit or a list row opens CloudMusicLabelEditActivity for a result. When that editor
 * returns RESULT_OK, onActivityResult refetches only the tab currently shown.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.baseapp.views.SmartTabLayout;
import com.youdao.wisdom.bean.ICallback;
import com.youdao.wisdom.databinding.ActivityCloudMusicContentBinding;
import com.youdao.wisdom.databinding.ItemRecyclerViewBinding;
import com.youdao.wisdom.databinding.ItemRvCloudMusicContentDetailLabelBinding;
import com.youdao.wisdom.databinding.ItemRvCloudMusicContentDetailListBinding;
import com.youdao.wisdom.databinding.ViewListLabelBinding;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.MusicPlayerContentResult;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.GsonInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CloudMusicContentActivity extends WisdomNormalActivity<ActivityCloudMusicContentBinding> {

    /**
     * Intent extra keys; doBeforeSetContentView reads back all three and needs each one non-empty.
     */
    public static final String YID = "yid";
    public static final String DEVICE_PRODUCT = "device_product";
    public static final String DEVICE_SN = "device_sn";
    private String yid;
    private String deviceProduct;
    private String deviceSn;
    private ContentPagerAdapter mContentPagerAdapter;
    /**
     * Request code shared by both edit entry points (label card edit button and list row click),
     * so onActivityResult can tell the editor's result apart from others.
     */
    public static final int REQUEST_CODE_EDIT_LABEL = 1000;


    /**
     * Builds the launch Intent carrying the three device identifiers.
     */
    public static void goCloudMusicContentActivity(Context context, String yid, String deviceProduct, String deviceSn) {
        Intent intent = new Intent(context, CloudMusicContentActivity.class);

        // Starting an activity from a non-Activity context (for example an application context)
        // has no task to join, so the Intent needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(YID, yid);
        intent.putExtra(DEVICE_PRODUCT, deviceProduct);
        intent.putExtra(DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    /**
     * Copies the three extras into fields before the layout is set, because every content request
     * later sends them unchanged.
     */
    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        yid = intent.getStringExtra(YID);
        deviceProduct = intent.getStringExtra(DEVICE_PRODUCT);
        deviceSn = intent.getStringExtra(DEVICE_SN);
        // True only when yid, product and serial are all non-null and non-empty; a missing or
        // blank value in any one gives false.
        return !TextUtils.isEmpty(yid) && !TextUtils.isEmpty(deviceProduct) && !TextUtils.isEmpty(deviceSn);
    }

    /**
     * Wires the pager to the tab strip and records page statistics; the pages themselves start
     * loading their data from instantiateItem, not here.
     */
    @Override
    protected void initViews() {
        mContentPagerAdapter = new ContentPagerAdapter();
        mContentBinding.viewPager.setAdapter(mContentPagerAdapter);

        mContentBinding.contentTitleLayout.setViewPager(mContentBinding.viewPager);
        // All three callbacks are empty, so page swipes record nothing and trigger no reload.
        mContentBinding.contentTitleLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab taps map position 0 to the music event and any other position to the podcast event,
        // which matches the two-page count in ContentPagerAdapter.
        mContentBinding.contentTitleLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                if (position == 0) {
                    AppContext.doActionStatistics(null, "content_page_music_click");
                } else {
                    AppContext.doActionStatistics(null, "content_page_podcast_click");
                }
            }
        });
        mContentBinding.viewPager.setCurrentItem(0);

        // The music click event is also sent on open, because tab 0 (music) is selected by default
        // without any tap.
        AppContext.doShowStatistics(null, "content_page_view");
        AppContext.doActionStatistics(null, "content_page_music_click");
    }

    @Override
    protected void initData() {
    }

    @Override
    public String getPageTitle() {
        return "内容模块管理";
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_cloud_music_content;
    }

    /**
     * False here; the title bar shows no right-hand options.
     */
    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    /**
     * Supplies the two tab pages; each page's binding is kept in a field so later refreshes and
     * the content-type choice can find it.
     */
    public class ContentPagerAdapter extends PagerAdapter {

        /**
         * Set in instantiateItem for page 0 and page 1 respectively; both stay null until that
         * page has been created.
         */
        private ItemRecyclerViewBinding musicViewBinding;
        private ItemRecyclerViewBinding playerViewBinding;

        public ItemRecyclerViewBinding getMusicViewBinding() {
            return musicViewBinding;
        }

        public ItemRecyclerViewBinding getPlayerViewBinding() {
            return playerViewBinding;
        }

        @Override
        public int getCount() {
            // Fixed at two pages: index 0 is music, index 1 is podcast.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's root view as its key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "音乐" : "播客";
        }

        /**
         * Called after an edit returns; a page that was never created has a null binding and is
         * skipped, so nothing is fetched for it.
         */
        public void refreshItemContent(int position){
            if(position == 0){
                if (musicViewBinding != null){
                    // Turns on the refresh spinner by hand, since this refresh was not started by
                    // a swipe gesture.
                    musicViewBinding.srlRefresh.setRefreshing(true);
                    refreshContent(musicViewBinding);
                }
            }else{
                if (playerViewBinding != null){
                    playerViewBinding.srlRefresh.setRefreshing(true);
                    refreshContent(playerViewBinding);
                }
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ItemRecyclerViewBinding binding = ItemRecyclerViewBinding.inflate(getLayoutInflater(), container, false);
            binding.multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.bt_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses the content type by binding identity: the music page's binding sends
                    // music, any other binding sends sprinkler.
                    loadContentData(binding, binding == musicViewBinding ? "music" : "sprinkler");
                }
            });

            binding.srlRefresh.setColorSchemeResources(R.color.c_FFFF333A);
            binding.srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshContent(binding);
                }
            });

            // The field must be assigned before loadContentData runs below, because the fetch call
            // reads musicViewBinding.
            if (position == 0) {
                musicViewBinding = binding;
            } else {
                playerViewBinding = binding;
            }
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(CloudMusicContentActivity.this, LinearLayoutManager.VERTICAL, false));

            // Converts 15dp to pixels once per page; the decoration then leaves that gap below
            // every item (for example 45px on a 3x-density screen).
            int dp15px = UIUtils.dip2px(CloudMusicContentActivity.this, 15);
            RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.set(0, 0, 0, dp15px);
                }
            };
            binding.recyclerView.addItemDecoration(decoration);

            if (position == 0) {
                loadContentData(musicViewBinding, "music");
            } else {
                loadContentData(playerViewBinding, "sprinkler");
            }

            // The ViewPager contract needs the view added to the container and returned as the
            // key; destroyItem removes the same view.
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        /**
         * Swipe or edit-driven refetch: unlike loadContentData it does not switch to the loading
         * state, so the existing list stays visible while the request runs.
         */
        private void refreshContent(ItemRecyclerViewBinding binding){
            if (binding == null){
                return;
            }
            getMusicPlayerDataInternal(binding, binding == musicViewBinding ? "music" : "sprinkler", new ICallback<MusicPlayerContentResult>() {
                @Override
                public void onCallback(MusicPlayerContentResult musicPlayerContentResult) {
                    // A null result means the request failed, because getMusicPlayerDataInternal
                    // maps any error to null.
                    if(musicPlayerContentResult == null){
                        showError(binding.multiStateView);
                    }else{
                        // Only code 0 with non-null data counts as success; any other code, or
                        // code 0 with null data, ends in the error state.
                        if (musicPlayerContentResult.getCode() == 0){
                            MusicPlayerContentResult.Data data = musicPlayerContentResult.getData();
                            if (data == null){
                                showError(binding.multiStateView);
                                return;
                            }
                            List<MusicPlayerContentResult.Module> moduleList = data.getModuleList();
                            // A new adapter replaces the old one on each success, so the list
                            // always reflects just the latest module list.
                            DetailContentAdapter adapter = new DetailContentAdapter(moduleList);
                            binding.recyclerView.setAdapter(adapter);

                            // The spinner is cleared only on this success path, right before the
                            // content is shown.
                            binding.srlRefresh.setRefreshing(false);
                            showContent(binding.multiStateView);
                        }else{
                            showError(binding.multiStateView);
                        }
                    }
                }
            });
        }

        /**
         * First load or reload from the error view: shows the loading state, fetches the given
         * content type and ends in either the content or the error state.
         */
        private void loadContentData(ItemRecyclerViewBinding binding, String contentTypeMusic){
            showLoading(binding.multiStateView);
            getMusicPlayerDataInternal(musicViewBinding, contentTypeMusic, new ICallback<MusicPlayerContentResult>() {
                @Override
                public void onCallback(MusicPlayerContentResult musicPlayerContentResult) {
                    if(musicPlayerContentResult == null){
                        showError(binding.multiStateView);
                    }else{
                        if (musicPlayerContentResult.getCode() == 0){
                            MusicPlayerContentResult.Data data = musicPlayerContentResult.getData();
                            if (data == null){
                                showError(binding.multiStateView);
                                return;
                            }
                            List<MusicPlayerContentResult.Module> moduleList = data.getModuleList();
                            DetailContentAdapter adapter = new DetailContentAdapter(moduleList);
                            binding.recyclerView.setAdapter(adapter);
                            showContent(binding.multiStateView);
                        }else{
                            showError(binding.multiStateView);
                        }
                    }
                }
            });
        }

        /**
         * Runs the content request on the IO scheduler and delivers it on the main thread, so the
         * callback may touch views directly; the subscription is registered through addDisposable.
         */
        private void getMusicPlayerDataInternal(ItemRecyclerViewBinding binding, String contentType, ICallback<MusicPlayerContentResult> callback){
            addDisposable(ProviderFactory.getNetServiceProvider().get(AccountService.class)
                    .getMusicPlayerContent(yid, deviceProduct, deviceSn, contentType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MusicPlayerContentResult>() {
                        // A successful emission is forwarded as-is, including a non-zero result
                        // code, which the callers treat as an error.
                        @Override
                        public void accept(MusicPlayerContentResult musicPlayerContentResult) throws Exception {
                            callback.onCallback(musicPlayerContentResult);
                        }
                    }, new Consumer<Throwable>() {
                        // Any thrown error is reduced to a null result, so callers handle network
                        // and server failures on one null branch.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            callback.onCallback(null);
                        }
                    }));
        }

        private void showLoading(MultiStateView multiStateView) {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        }

        private void showError(MultiStateView multiStateView) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        }

        private void showContent(MultiStateView multiStateView) {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Renders one card per module, choosing between a label layout and a list layout from each
     * module's type.
     */
    class DetailContentAdapter extends BaseRVAdapter<BaseRVAdapter.BaseViewHolder> {

        private final List<MusicPlayerContentResult.Module> moduleList;

        public DetailContentAdapter(List<MusicPlayerContentResult.Module> moduleList) {
            this.moduleList = moduleList;
        }

        /**
         * Returns the position itself so onCreateViewHolder can look up the module for that
         * viewType; for modules [label, list, label] the types are 0, 1 and 2, and a holder is
         * only reused for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Only a module type of exactly label gets the label card; every other type, including
            // null, gets the list card.
            if ("label".equals(moduleList.get(viewType).getModuleType())){
                return new DetailContentLabelHolder(ItemRvCloudMusicContentDetailLabelBinding.inflate(getLayoutInflater()).getRoot());
            }else{
                return new DetailContentListHolder(ItemRvCloudMusicContentDetailListBinding.inflate(getLayoutInflater()).getRoot());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // The module at this position drives the card; its title and info are set on either
            // card type.
            MusicPlayerContentResult.Module model = moduleList.get(position);
            if (holder instanceof DetailContentLabelHolder){
                DetailContentLabelHolder labelHolder = (DetailContentLabelHolder) holder;
                labelHolder.bind.tvTitle.setText(model.getModuleName());
                labelHolder.bind.tvInfo.setText(model.getModuleInfo());
                List<MusicPlayerContentResult.Datum> data = model.getData();

                // A label card counts as empty when its data is null or empty, or when no datum
                // has STATUS_VALID; for three datums all with another status, the blank text is
                // shown instead of labels.
                boolean labelEmpty = data == null || data.isEmpty();
                if (!labelEmpty){
                    boolean allInValid = true;
                    for (MusicPlayerContentResult.Datum datum : data) {
                        if(datum.getStatus() == MusicPlayerContentResult.STATUS_VALID){
                            allInValid = false;
                            break;
                        }
                    }
                    labelEmpty = allInValid;
                }

                if (labelEmpty){
                    labelHolder.bind.tvBlank.setText(model.getBlankText());
                    labelHolder.bind.tvBlank.setVisibility(View.VISIBLE);
                    labelHolder.bind.cflLabel.setVisibility(View.GONE);
                }else{
                    labelHolder.bind.tvBlank.setVisibility(View.GONE);
                    labelHolder.bind.cflLabel.setVisibility(View.VISIBLE);
                    // Only datums with STATUS_VALID become chips, so the chips shown match the
                    // check above; each chip carries its datum as a tag.
                    for (MusicPlayerContentResult.Datum datum : data) {
                        if(datum.getStatus() == MusicPlayerContentResult.STATUS_VALID){
                            TextView label = (TextView) getLayoutInflater().inflate(R.layout.view_label, labelHolder.bind.cflLabel, false);
                            label.setText(datum.getLabelName());
                            label.setTag(datum);
                            labelHolder.bind.cflLabel.addView(label);
                        }
                    }
                }

                // The module is stored on the card root so the edit button in
                // DetailContentLabelHolder can read it back on click.
                labelHolder.bind.getRoot().setTag(model);
            }else{
                DetailContentListHolder listHolder = (DetailContentListHolder) holder;
                listHolder.bind.tvTitle.setText(model.getModuleName());
                listHolder.bind.tvInfo.setText(model.getModuleInfo());
                List<MusicPlayerContentResult.Datum> data = model.getData();
                // Unlike label cards, list cards show every datum with no status filter, and count
                // as empty only for null or empty data.
                boolean listEmpty = data == null || data.isEmpty();
                if(listEmpty){
                    listHolder.bind.tvBlank.setText(model.getBlankText());
                    listHolder.bind.tvBlank.setVisibility(View.VISIBLE);
                    listHolder.bind.llContent.setVisibility(View.GONE);
                }else{
                    listHolder.bind.tvBlank.setVisibility(View.GONE);
                    listHolder.bind.llContent.setVisibility(View.VISIBLE);
                    for (MusicPlayerContentResult.Datum datum : data) {
                        // Each datum becomes one row inflated without attaching, then added to
                        // cllContent explicitly below.
                        ViewListLabelBinding binding = ViewListLabelBinding.inflate(getLayoutInflater(), listHolder.bind.cllContent, false);
                        binding.tvTitle.setText(datum.getLabelName());
                        binding.tvLabel.setText(datum.getListLabelStr());
                        binding.getRoot().setTag(datum);
                        binding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The datum is read back from the view's tag rather than the loop
                                // variable, and the tag check skips views without a datum.
                                Object tag = v.getTag();
                                if (tag instanceof MusicPlayerContentResult.Datum){
                                    MusicPlayerContentResult.Datum datum = (MusicPlayerContentResult.Datum) tag;
                                    // Opens the editor in list mode with the datum serialized to
                                    // JSON by the shared Gson instance, plus the module info,
                                    // expecting a result under REQUEST_CODE_EDIT_LABEL.
                                    CloudMusicLabelEditActivity.start(CloudMusicContentActivity.this, yid, deviceProduct, deviceSn, GsonInstance.INSTANCE.getGson().toJson(datum), model.getModuleInfo(), "list", REQUEST_CODE_EDIT_LABEL);

                                    // Records the playlist click with the datum's label key as the
                                    // type parameter.
                                    AppContext.doActionStatistics(new String[]{"type", datum.getLabelKey()}, "content_page_playlist_click");
                                }
                            }
                        });
                        listHolder.bind.cllContent.addView(binding.getRoot());
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return moduleList.size();
        }

        /**
         * Label card holder; its click listeners are set once at creation and read the bound
         * module from the root tag at click time.
         */
        class DetailContentLabelHolder extends BaseViewHolder<ItemRvCloudMusicContentDetailLabelBinding>{

            public DetailContentLabelHolder(View itemView) {
                super(itemView);

                bind.viewEditBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = bind.getRoot().getTag();
                        // The tag is set in onBindViewHolder; before any bind it is absent and the
                        // click does nothing.
                        if (tag instanceof MusicPlayerContentResult.Module){
                            MusicPlayerContentResult.Module item = (MusicPlayerContentResult.Module) tag;
                            // Opens the editor in label mode with the whole module as JSON, so the
                            // editor gets every label of the card.
                            CloudMusicLabelEditActivity.start(CloudMusicContentActivity.this, yid, deviceProduct, deviceSn, GsonInstance.INSTANCE.getGson().toJson(item), item.getModuleInfo(), "label", REQUEST_CODE_EDIT_LABEL);
                            AppContext.doActionStatistics(new String[]{"type", item.getModuleId()}, "content_page_edit_click");
                        }
                    }
                });

                // The expand and collapse buttons belong to the flow layout itself; these
                // listeners only forward taps to its expand and collapse methods.
                bind.cflLabel.getExpandBtView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bind.cflLabel.expandFlowLayout();
                    }
                });

                bind.cflLabel.getCollapseBtView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bind.cflLabel.collapseFlowLayout();
                    }
                });
            }
        }

        /**
         * List card holder; a single check box toggles between the expanded and collapsed row
         * list.
         */
        class DetailContentListHolder extends BaseViewHolder<ItemRvCloudMusicContentDetailListBinding>{

            public DetailContentListHolder(View itemView) {
                super(itemView);

                bind.cbSwitchBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Checked means expanded, so the button then offers collapse; unchecked
                        // collapses and shows the more text.
                        if (isChecked){
                            bind.cllContent.expandLayout();
                            bind.cbSwitchBt.setText(R.string.collapse);
                        }else{
                            bind.cllContent.collapseLayout();
                            bind.cbSwitchBt.setText(R.string.more);
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles the editor's return: only RESULT_OK with REQUEST_CODE_EDIT_LABEL triggers a refetch,
     * and any other result leaves both pages as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_EDIT_LABEL){
                // Only the page on screen is refreshed; the other tab keeps its earlier data until
                // it is swiped or reloaded.
                int currentItem = mContentBinding.viewPager.getCurrentItem();
                mContentPagerAdapter.refreshItemContent(currentItem);
            }
        }
    }
}
