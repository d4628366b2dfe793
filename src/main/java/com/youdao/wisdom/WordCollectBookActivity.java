/*
 * Shows a user's collected words as a paged list grouped under day headers, fetched from
 * WordCollectBookService with the yid and query-result URL taken from the launching intent.
 * initAllData and refreshWordContent fetch the first page and replace the adapter. loadMoreData
 * appends later pages to the current adapter through appendWords. All three send the filter
 * manager's selected word types and share the pageNo counter. changeModifyState switches an edit
 * mode that locks swipes and lets the user choose words either to delete (locally first, then on
 * the server) or to export as a PDF preview. Tapping a word outside edit mode passes all loaded
 * words to the query-result screen through a pooled LearningBean, whose id is kept so it can be
 * removed from the pool later.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultLoadMoreView;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.DeviceUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.baseapp.utils.Utils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.luna.speaker.Pronouncer;
import com.youdao.luna.speaker.YoudaoTTSCode;
import com.youdao.luna.speaker.tts.IPronouncerStateListener;
import com.youdao.tools.NetWorkUtils;
import com.youdao.wisdom.bean.LearningBean;
import com.youdao.wisdom.bean.QueryUrlCreator;
import com.youdao.wisdom.databinding.ActivityWordCollectBookBinding;
import com.youdao.wisdom.databinding.ItemWordCollectBookDayBinding;
import com.youdao.wisdom.databinding.ItemWordCollectBookWordBinding;
import com.youdao.wisdom.manager.WordCollectBookFilterManager;
import com.youdao.wisdom.services.WordCollectBookService;
import com.youdao.wisdom.services.bean.QueryWord;
import com.youdao.wisdom.services.bean.Word;
import com.youdao.wisdom.services.bean.WordCollectHistoryData;
import com.youdao.wisdom.services.bean.WordCollectHistoryResult;
import com.youdao.wisdom.services.bean.WordDelete;
import com.youdao.wisdom.widget.FilterPopupWindow;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.GsonInstance;
import com.youdao.wisdombase.service.CommonErrorResult;
import com.youdao.wisdombase.service.SimpleResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class WordCollectBookActivity extends WisdomNormalActivity<ActivityWordCollectBookBinding> {

    /**
     * Source tag handed to QueryUrlCreator when a word from this list is opened in the
     * query-result screen.
     */
    public static final String           QueryWordFrom         = "collect";
    private             ArrayList<String> wordTypes             = new ArrayList<>();
    private             WordCollectBookFilterManager mFilterWindowManager;
    private             WordCollectBookAdapter       mWordCollectBookAdapter;
    /**
     * Number of the last page loaded. initAllData and refreshWordContent reset it to
     * PAGE_START_NUM. Only a load-more response with code 0 advances it, so a failed load-more
     * asks for the same next page again.
     */
    private             AtomicInteger pageNo = new AtomicInteger(PAGE_START_NUM);
    /**
     * True while the list is in edit or export selection mode. Only changeModifyState changes it.
     * The load-more listener reads it and skips fetching while it is set.
     */
    private             boolean              isModifyWordbook      = false;
    /**
     * Required extra, checked in doBeforeSetContentView and stored in every LearningBean built
     * when a word is tapped.
     */
    private             String               queryResultUrl;
    /**
     * 学习到的查词结果
     */
    private             String               queryWordLearningBeanId;
    private             SwipeRecyclerView.LoadMoreListener mLoadMoreListener;
    /**
     * Listener for the pronunciation started last. A new pronounce tap or onPause first sends it
     * state 103 so the old row's icon animation stops, and the tap then replaces it.
     */
    private             IPronouncerStateListener           pronounceListener;
    private             int                                dp100px;
    private             int                                dp84px;
    private             int                                dp10px;
    /**
     * One callback shared by every adapter, including the empty one. A word or day row calls it
     * after its selection changes. It refreshes the changed word's day header, syncs the
     * select-all box and the action buttons, and logs a statistic for export or edit mode.
     */
    private             OnItemChosenChangeCallback         callback              = new OnItemChosenChangeCallback() {
        @Override
        public void onItemChosenChange(int totalSize, int currChosenSize, Word item, boolean isChosen) {
            // A day-header tap passes a null item, because that header has already redrawn its own
            // checkbox.
            if (item != null) {
                mWordCollectBookAdapter.notifySameTimeChoose(item);
            }
            // For example, with 20 loaded words and 20 chosen, select-all becomes checked. With 0
            // chosen, delete and preview are dimmed and disabled.
            updateOnChosenChange(totalSize == currChosenSize, currChosenSize > 0);
            // The preview button is visible only after the export button put the list into
            // selection mode, so its visibility tells export mode apart from edit mode.
            if (mContentBinding.tvPreview.getVisibility() == View.VISIBLE) {
                AppContext.doActionStatistics(null, "collectword_page_export_item_click");
            } else {
                AppContext.doActionStatistics(null, "collectword_page_edit_item_click");
            }
        }
    };
    /**
     * An adapter with no rows. showEmpty puts it on the list so the rows of the previous adapter
     * are no longer shown.
     */
    private             WordCollectBookAdapter             EMPTY_BOOK_ADAPTER    = new WordCollectBookAdapter(new ArrayList<>(), callback);
    private             String                             yid;
    private static final int    REQUEST_CODE_QUERY_RESULT = 1000;
    /**
     * Page size sent with each request. loadMoreData treats a page of exactly 20 words as a sign
     * that more pages may follow.
     */
    private static final int    PAGE_SIZE                 = 20;
    /**
     * The first page is requested with pageNo as it stands, and each later page with pageNo + 1.
     */
    private static final int    PAGE_START_NUM            = 1;
    public static final  String QUERY_RESULT_URL          = "query_result_url";
    private static final String YID                       = "yid";

    /**
     * Starts this screen with the two extras that doBeforeSetContentView requires.
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because Android
     * requires that flag for startActivity from such a context.
     */
    public static void goWordCollectBookActivity(Context context, String yid, String qrUrl) {
        Intent intent = new Intent(context, WordCollectBookActivity.class);
        intent.putExtra(YID, yid);
        intent.putExtra(QUERY_RESULT_URL, qrUrl);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Reads yid and the query-result URL from the intent. It returns false when either is null or
     * empty, since every request and every word tap needs them.
     */
    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        yid = intent.getStringExtra(YID);
        queryResultUrl = intent.getStringExtra(QUERY_RESULT_URL);
        if (TextUtils.isEmpty(yid) || TextUtils.isEmpty(queryResultUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.word_collect_book_page_title);
    }

    /**
     * Sets up the filter manager, the list, the load-more footer, pull-to-refresh and the error
     * view's reload button. The filter manager has to exist before initData runs, because
     * getWordType reads from it for each request.
     */
    @Override
    protected void initViews() {
        dp100px = UIUtils.dip2px(this, 100);
        dp84px = UIUtils.dip2px(this, 84);
        mFilterWindowManager = new WordCollectBookFilterManager(this, yid);
        mFilterWindowManager.setOnEventListener(new FilterPopupWindow.OnEventListener() {
            @Override
            public void onReset() {
                AppContext.doActionStatistics(null, "collectword_page_select_reset_click");
            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onCommit(Set<String> selectedWords) {
                initAllData();
                AppContext.doActionStatistics(
                        new String[]{"type", getWordType()},
                        "collectword_page_select_confirm_click");
            }
        });
        mContentBinding.swipeRefresh.setColorSchemeResources(R.color.c_FFFF333A);
        dp10px = UIUtils.dip2px(this, 10);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int index = parent.getChildAdapterPosition(view);
                if (index == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, dp10px, 0);
                }
            }
        };
        // isModifyWordbook is still false here, so the list opens with the export bar shown and
        // the edit tools hidden.
        mContentBinding.rlExportWordbookContainer.setVisibility(isModifyWordbook ? View.GONE : View.VISIBLE);
        mContentBinding.rlWordBookModifyTools.setVisibility(isModifyWordbook ? View.VISIBLE : View.GONE);
        mContentBinding.rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With no item animator, notifyItemChanged on a day header redraws the row in place
        // without a change animation.
        mContentBinding.rvContent.setItemAnimator(null);
        // In edit mode no page is fetched. loadMoreFinish(false, true) reports that data is not
        // empty and that more exists, so the footer stays ready for a later load once edit mode
        // ends.
        mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isModifyWordbook) {
                    mContentBinding.rvContent.loadMoreFinish(false, true);
                    return;
                }
                loadMoreData();
            }
        };
        // The footer keeps its own state so that a tap retries loadMoreData only after a load
        // error. isLoading blocks repeated taps until onLoadFinish or onLoadError clears it.
        DefaultLoadMoreView loadMoreView = new DefaultLoadMoreView(this) {
            private boolean isLoading = false;
            private boolean isLoadError = false;

            @Override
            public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
                super.onLoadFinish(dataEmpty, hasMore);
                isLoading = false;
                isLoadError = false;
            }

            @Override
            public void onLoadError(int code, String errorMessage) {
                super.onLoadError(code, errorMessage);
                isLoading = false;
                isLoadError = true;
            }

            @Override
            public void onClick(View v) {
                if (isLoadError && !isLoading) {
                    isLoading = true;
                    loadMoreData();
                }
            }
        };
        // The same view serves as the list footer and as the load-more view, so the finish and
        // error calls made on rvContent reach this instance.
        mContentBinding.rvContent.addFooterView(loadMoreView);
        mContentBinding.rvContent.setLoadMoreView(loadMoreView);
        mContentBinding.rvContent.setLoadMoreListener(mLoadMoreListener);
        // Pull-to-refresh goes through refreshWordContent, which also refreshes the word-type list
        // in the filter manager.
        mContentBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AppContext.doActionStatistics(null, "collectword_page_refresh");
                refreshWordContent();
            }
        });
        // The error state's reload button restarts from page one through initAllData, which shows
        // the loading state again.
        View errorView = mContentBinding.msvContent.getView(MultiStateView.ViewState.ERROR);
        errorView.findViewById(R.id.bt_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAllData();
            }
        });
    }

    /**
     * Routes the six menu and tool views to onClick. A scroll of any distance closes the row that
     * is currently swiped open.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        mContentBinding.tvExportWordbook.setOnClickListener(this);
        mContentBinding.tvPreview.setOnClickListener(this);
        mContentBinding.tvDeleteWords.setOnClickListener(this);
        mContentBinding.llChooseAll.setOnClickListener(this);
        mContentBinding.tvWordsModify.setOnClickListener(this);
        mContentBinding.tvWordsFilter.setOnClickListener(this);
        mContentBinding.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mWordCollectBookAdapter != null) {
                    mWordCollectBookAdapter.closeCurrItem();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Mirrors the selection in the controls. When nothing is chosen, delete and preview are drawn
     * at 0.7 alpha and disabled, so their click branches run only with a selection.
     */
    private void updateOnChosenChange(boolean isChosenAll, boolean isSomeChosen) {
        mContentBinding.cbChooseAll.setChecked(isChosenAll);
        mContentBinding.tvDeleteWords.setAlpha(isSomeChosen ? 1f : 0.7f);
        mContentBinding.tvPreview.setAlpha(isSomeChosen ? 1f : 0.7f);
        mContentBinding.tvDeleteWords.setEnabled(isSomeChosen);
        mContentBinding.tvPreview.setEnabled(isSomeChosen);
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_word_collect_book;
    }

    /**
     * Dispatches clicks by view id. The export and modify buttons enter or leave selection mode,
     * the delete and preview buttons act on the chosen words, and the choose-all row toggles the
     * whole selection.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        // Copies the chosen words, in selection order, into an array for generatePdf. An empty
        // selection does nothing.
        if (vid == R.id.tv_preview) {
            List<Word> items = mWordCollectBookAdapter.getChooseItems();
            if (items.size() == 0) {
                return;
            }
            Word[] arrays = new Word[items.size()];
            for (int i = 0; i < arrays.length; i++) {
                arrays[i] = items.get(i);
            }
            generatePdf(arrays);
            AppContext.doActionStatistics(null, "collectword_page_export_confirm_click");
        } else if (vid == R.id.tv_export_wordbook) {
            changeModifyState(true);
            AppContext.doActionStatistics(null, "collectword_page_export_click");
            mContentBinding.tvDeleteWords.setVisibility(View.GONE);
            mContentBinding.tvPreview.setVisibility(View.VISIBLE);
        } else if (vid == R.id.tv_delete_words) {
            List<Word> items = mWordCollectBookAdapter.getChooseItems();
            if (items.size() == 0) {
                return;
            }
            // 先从本地删除
            List<WordDelete> deleteWords = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                deleteWords.add(items.get(i).toDeleteWord());
            }
            mWordCollectBookAdapter.deleteLocalWords(items);
            // The total is recounted from the words left in the adapter, not from the server's
            // collection size.
            mContentBinding.tvTotalWords.setText(getString(R.string.total_words, mWordCollectBookAdapter.getCurrWordSize()));
            deleteRemoteWords(deleteWords);
            // Leaving edit mode clears the selection and unlocks swipes. The delete button is made
            // visible again so that the next entry into edit mode starts with delete.
            changeModifyState(false);
            mContentBinding.tvDeleteWords.setVisibility(View.VISIBLE);
            mContentBinding.tvPreview.setVisibility(View.GONE);
            AppContext.doActionStatistics(null, "collectword_page_edit_delete_click");
        } else if (vid == R.id.tv_words_filter) {
            clickFilter();
        } else if (vid == R.id.ll_choose_all) {
            // The checkbox is read before it changes. When it was unchecked, every word is chosen
            // and updateOnChosenChange(true, true) runs. When it was checked, the selection is
            // cleared and updateOnChosenChange(false, false) runs.
            boolean isChosenAll = mContentBinding.cbChooseAll.isChecked();
            if (!isChosenAll) {
                mWordCollectBookAdapter.chooseAll();
                if (mContentBinding.tvPreview.getVisibility() == View.VISIBLE) {
                    AppContext.doActionStatistics(null, "collectword_page_export_all_click");
                } else {
                    AppContext.doActionStatistics(null, "collectword_page_edit_all_click");
                }
            } else {
                mWordCollectBookAdapter.unChoseAll();
            }
            updateOnChosenChange(!isChosenAll, !isChosenAll);
        } else if (vid == R.id.tv_words_modify) {
            changeModifyState(!isModifyWordbook);
            if (isModifyWordbook) {
                AppContext.doActionStatistics(null, "collectword_page_edit_click");
            } else {
                if (mContentBinding.tvPreview.getVisibility() == View.VISIBLE) {
                    AppContext.doActionStatistics(null, "collectword_page_export_cancel_click");
                } else {
                    AppContext.doActionStatistics(null, "collectword_page_edit_cancel_click");
                }
            }
            mContentBinding.tvDeleteWords.setVisibility(View.VISIBLE);
            mContentBinding.tvPreview.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the filter popup under the filter tab. It does nothing when the manager has no popup
     * or the popup is already showing.
     */
    private void clickFilter() {
        FilterPopupWindow popupWindow = mFilterWindowManager.getFilterPopupWindow();
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            return;
        }
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // A full-window mask is added to the decor view so that a tap outside the popup dismisses
        // it. The mask's click handler and the popup's dismiss listener both remove the mask.
        View maskView = new View(decorView.getContext());
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterPopupWindow filterPopupWindow = mFilterWindowManager.getFilterPopupWindow();
                if (filterPopupWindow != null && filterPopupWindow.isShowing()) {
                    filterPopupWindow.dismiss();
                }
                decorView.removeView(maskView);
            }
        });
        decorView.addView(maskView, new FrameLayout.LayoutParams(-1, -1));

        popupWindow.setWidth(-1);
        popupWindow.setHeight(mContentBinding.rvContent.getHeight() - mContentBinding.getRoot().getHeight());
        // Unchecks the filter tab and removes the mask on any dismissal, including one caused by
        // the popup itself.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mContentBinding.tvWordsFilter.setChecked(false);
                decorView.removeView(maskView);
            }
        });
        popupWindow.showAsDropDown(mContentBinding.tvWordsFilter, 0, 0);
        AppContext.doActionStatistics(null, "collectword_page_select_click");
    }

    /**
     * Checks the network before opening the PDF preview, and shows a toast otherwise. The preview
     * gets ids built by createPdfWordId from the chosen words, the constant 7, the page title and
     * yid.
     */
    private void generatePdf(Word[] arrays) {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.bpNo_network_toast);
            return;
        }
        PdfPreviewActivity.goPdfPreviewActivity(this,
                PdfPreviewActivity.createPdfWordId((Word[]) arrays),
                7,
                getString(R.string.word_collect_book_page_title),
                yid);
    }

    /**
     * The edit branch runs only when isModifyState is true and an adapter is loaded. Every other
     * call takes the exit branch.
     */
    private void changeModifyState(boolean isModifyState) {
        if (isModifyState && mWordCollectBookAdapter != null) {
            mContentBinding.tvWordsModify.setText(R.string.cancel);
            mContentBinding.tvWordsFilter.setVisibility(View.INVISIBLE);
            mContentBinding.rlWordBookModifyTools.setVisibility(View.VISIBLE);
            // Stops any running refresh and disables pull-to-refresh, so a refresh cannot replace
            // the adapter and drop the selection while the user is choosing.
            mContentBinding.swipeRefresh.setRefreshing(false);
            mContentBinding.swipeRefresh.setEnabled(false);
            mWordCollectBookAdapter.setModifiable(true);
            isModifyWordbook = true;
            mContentBinding.rlExportWordbookContainer.setVisibility(View.GONE);
            mContentBinding.rlWordBookModifyTools.setVisibility(View.VISIBLE);
            // Both action buttons start dimmed because nothing is chosen when the mode is entered.
            mContentBinding.tvPreview.setAlpha(0.7f);
            mContentBinding.tvDeleteWords.setAlpha(0.7f);
        } else {
            mContentBinding.tvWordsModify.setText(R.string.modify_word_book);
            mContentBinding.tvWordsFilter.setVisibility(View.VISIBLE);
            mContentBinding.rlWordBookModifyTools.setVisibility(View.GONE);
            mContentBinding.swipeRefresh.setEnabled(true);
            mWordCollectBookAdapter.setModifiable(false);
            isModifyWordbook = false;
            mContentBinding.rlExportWordbookContainer.setVisibility(View.VISIBLE);
            mContentBinding.rlWordBookModifyTools.setVisibility(View.GONE);
            // The select-all box is unchecked here because setModifiable(false) has just cleared
            // the selection.
            mContentBinding.cbChooseAll.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches page pageNo + 1 and appends it to the current adapter. Before any adapter exists it
     * falls back to a full refresh.
     */
    private void loadMoreData() {
        if (mWordCollectBookAdapter == null) {
            refreshWordContent();
            return;
        }
        WordCollectBookService collectBookService = ProviderFactory
                .getNetServiceProvider()
                .get(WordCollectBookService.class);
        addDisposable(
                CommonErrorResult.wrapObservableCompat(
                        collectBookService.getWordCollectBookList(
                                yid,
                                pageNo.get() + 1,
                                PAGE_SIZE,
                                getWordType()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<WordCollectHistoryResult>() {
                            @Override
                            public void accept(WordCollectHistoryResult wordBookListResult)
                                    throws Exception {
                                mContentBinding.swipeRefresh.setRefreshing(false);
                                // Only code 0 advances pageNo. Any other code, or a thrown error,
                                // shows the footer's retry message and leaves pageNo unchanged, so
                                // a retry asks for the same page.
                                if (wordBookListResult.getCode() == 0) {
                                    pageNo.set(pageNo.get() + 1);
                                    WordCollectHistoryData data = wordBookListResult.getData();
                                    boolean isEmpty = (data.getList() == null || data.getList().size() == 0);
                                    // Example: with pageNo at 1 and a reply of 20 words, pageNo
                                    // becomes 2 and hasMore is true. With a reply of 7 words,
                                    // hasMore is false. An empty list reports dataEmpty and no
                                    // more pages.
                                    mContentBinding.rvContent.loadMoreFinish(isEmpty, !isEmpty && data.getList().size() == 20);
                                    // The total shows the server's collection size, which may
                                    // exceed the number of rows loaded so far.
                                    mContentBinding.tvTotalWords.setText(
                                            getString(R.string.total_words,
                                                    data.getCollectionSize()));
                                    if (!isEmpty) {
                                        // appendWords rebuilds the row list, so the whole list is
                                        // rebound instead of only the new range.
                                        mWordCollectBookAdapter.appendWords(data.getList()).notifyDataSetChanged();
                                    }
                                } else {
                                    mContentBinding.rvContent.loadMoreError(0, "请求失败，请重试");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mContentBinding.swipeRefresh.setRefreshing(false);
                                mContentBinding.rvContent.loadMoreError(0, "请求失败，请重试");
                            }
                        }));
    }

    /**
     * First load. It fetches page one, refreshes the filter's word types and records the page-view
     * statistic.
     */
    @Override
    protected void initData() {
        initAllData();
        mFilterWindowManager.refreshAllWordType();
        AppContext.stats().doStatistics(Utils.ofMap("show", "collectword_page_view"));
    }

    /**
     * Resets to page one, shows the loading state and resets the footer, then replaces the adapter
     * with the first page. Any previous selection and open row go away with the old adapter.
     */
    private void initAllData() {
        pageNo.set(PAGE_START_NUM);
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.LOADING);
        mContentBinding.svViewEmpty.setVisibility(View.GONE);
        WordCollectBookService collectBookService = ProviderFactory.getNetServiceProvider().get(WordCollectBookService.class);
        mContentBinding.rvContent.loadMoreFinish(false, true);
        addDisposable(
                CommonErrorResult.wrapObservableCompat(collectBookService
                        .getWordCollectBookList(
                                yid,
                                pageNo.get(),
                                PAGE_SIZE,
                                getWordType()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<WordCollectHistoryResult>() {
                                       @Override
                                       public void accept(WordCollectHistoryResult wordBookListResult) throws Exception {
                                           mContentBinding.swipeRefresh.setRefreshing(false);
                                           List<Word> list = wordBookListResult.getData().getList();
                                           // A null or empty first page swaps in the empty adapter
                                           // and hides the menu instead of building a new adapter.
                                           if (list == null || list.size() == 0) {
                                               showEmpty();
                                           } else {
                                               mContentBinding.tvTotalWords.setText(
                                                       getString(R.string.total_words,
                                                               wordBookListResult.getData().getCollectionSize()));
                                               mWordCollectBookAdapter = new WordCollectBookAdapter(
                                                       new ArrayList<>(list),
                                                       callback);
                                               mContentBinding.rvContent.setAdapter(mWordCollectBookAdapter);
                                               showContent();
                                           }
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        mContentBinding.swipeRefresh.setRefreshing(false);
                                        // On a thrown error the error state is shown. Its reload
                                        // button calls this method again.
                                        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                                        mContentBinding.svViewEmpty.setVisibility(View.GONE);
                                    }
                                }));
    }

    /**
     * The pull-to-refresh version of the first-page load. It keeps the swipe spinner in place of
     * the loading state, refreshes the word types, and treats a non-zero code as an error.
     */
    private void refreshWordContent() {
        pageNo.set(PAGE_START_NUM);
        mFilterWindowManager.refreshAllWordType();
        mContentBinding.rvContent.loadMoreFinish(false, true);
        WordCollectBookService collectBookService = ProviderFactory.getNetServiceProvider().get(WordCollectBookService.class);
        addDisposable(
                CommonErrorResult.wrapObservableCompat(collectBookService
                        .getWordCollectBookList(
                                yid,
                                pageNo.get(),
                                PAGE_SIZE,
                                getWordType()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<WordCollectHistoryResult>() {
                                       @Override
                                       public void accept(WordCollectHistoryResult wordBookListResult) throws Exception {
                                           mContentBinding.swipeRefresh.setRefreshing(false);
                                           if (wordBookListResult.getCode() == 0) {
                                               WordCollectHistoryData data = wordBookListResult.getData();
                                               List<Word> list = data.getList();
                                               if (list == null || list.size() == 0) {
                                                   showEmpty();
                                                   return;
                                               }
                                               // The content state is restored before the new
                                               // adapter is set, so a list that was empty becomes
                                               // visible again.
                                               showContent();
                                               mContentBinding.tvTotalWords.setText(
                                                       getString(R.string.total_words,
                                                               data.getCollectionSize()));
                                               mWordCollectBookAdapter = new WordCollectBookAdapter(
                                                       list,
                                                       callback);
                                               mContentBinding.rvContent.setAdapter(mWordCollectBookAdapter);
                                           } else {
                                               mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                                               mContentBinding.svViewEmpty.setVisibility(View.GONE);
                                           }
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        mContentBinding.swipeRefresh.setRefreshing(false);
                                        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                                        mContentBinding.svViewEmpty.setVisibility(View.GONE);
                                    }
                                }));
    }

    /**
     * Undoes showEmpty. It shows the list and top menu and re-enables the modify, filter and
     * export controls.
     */
    private void showContent() {
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.CONTENT);
        mContentBinding.svViewEmpty.setVisibility(View.GONE);
        mContentBinding.llTopMenu.setVisibility(View.VISIBLE);
        mContentBinding.swipeRefresh.setVisibility(View.VISIBLE);
        mContentBinding.tvWordsModify.setEnabled(true);
        mContentBinding.tvWordsFilter.setEnabled(true);
        mContentBinding.tvExportWordbook.setEnabled(true);
        mContentBinding.tvExportWordbook.setAlpha(1);
    }

    /**
     * Shows the empty view with a total of 0. It hides the top menu and list and disables the
     * controls that need words, so edit mode and export cannot start on an empty book.
     */
    private void showEmpty() {
        mContentBinding.rvContent.setAdapter(EMPTY_BOOK_ADAPTER);
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.CONTENT);
        mContentBinding.svViewEmpty.setVisibility(View.VISIBLE);
        mContentBinding.llTopMenu.setVisibility(View.GONE);
        mContentBinding.swipeRefresh.setVisibility(View.GONE);
        mContentBinding.tvTotalWords.setText(
                getString(R.string.total_words, 0));
        mContentBinding.tvWordsFilter.setEnabled(false);
        mContentBinding.tvWordsModify.setEnabled(false);
        mContentBinding.tvExportWordbook.setEnabled(false);
        mContentBinding.tvExportWordbook.setAlpha(0.7f);
    }

    /**
     * Sends the words to the server as a Gson JSON array string, with the default loading dialog
     * shown until a reply or error arrives. The local rows are already gone by the time this runs.
     */
    private void deleteRemoteWords(List<WordDelete> deleteWords) {
        showDefaultLoading();
        WordCollectBookService collectBookService = ProviderFactory.getNetServiceProvider().get(WordCollectBookService.class);
        String jsonWords = GsonInstance.INSTANCE.getGson().toJson(deleteWords);
        addDisposable(
                CommonErrorResult.wrapObservable(collectBookService.deleteWord(
                        yid,
                        jsonWords)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<SimpleResult>() {
                                       @Override
                                       public void accept(SimpleResult simpleResult) throws Exception {
                                           hideDefaultLoading();
                                           // After a successful delete that left no words in the
                                           // adapter, the filter manager's selected types are
                                           // cleared and page one is reloaded rather than leaving
                                           // the empty list as it is.
                                           if (simpleResult.getCode() == 0) {
                                               if (mWordCollectBookAdapter.isEmpty()) {
                                                   mFilterWindowManager.clearSelectedWordType();
                                                   refreshWordContent();
                                               }
                                               ToastUtils.show(WordCollectBookActivity.this, "删除成功");
                                           } else {
                                               // A non-zero code reloads page one from the server,
                                               // so rows removed locally come back from the
                                               // server's reply. A thrown error only shows the
                                               // toast.
                                               refreshWordContent();
                                               ToastUtils.show(WordCollectBookActivity.this, "删除失败，请重试");
                                           }
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        hideDefaultLoading();
                                        ToastUtils.show(WordCollectBookActivity.this, "删除失败，请重试");
                                    }
                                }));
    }

    /**
     * Stops any pronunciation, printing exceptions from stop. It sends the current listener state
     * 103 so its row's animation stops. When the activity is finishing, it removes its pooled
     * LearningBean.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            Pronouncer.getInstance(this).stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pronounceListener != null) {
            pronounceListener.onStateChanged(103);
        }
        if (isFinishing() && queryWordLearningBeanId != null) {
            LearningBean.removeLearningBean(queryWordLearningBeanId);
            queryWordLearningBeanId = null;
        }
    }

    /**
     * When the query-result screen returns OK, the bean whose id it returned is taken from the
     * pool, and the list scrolls to that word's position if it is not negative. The position is a
     * row index set when the word was tapped. This screen's own bean id is then removed whatever
     * the result was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_QUERY_RESULT) {
            String _bean = data.getStringExtra("learning_bean_id");
            LearningBean learningBean = LearningBean.removeLearningBean(_bean);
            if (learningBean != null && learningBean.getCurr() instanceof QueryWord) {
                QueryWord w = (QueryWord) learningBean.getCurr();
                int wordPosition = w.getPosition();
                if (wordPosition > -1) {
                    mContentBinding.rvContent.scrollToPosition(wordPosition);
                }
            }
        }
        if (queryWordLearningBeanId != null) {
            LearningBean.removeLearningBean(queryWordLearningBeanId);
            queryWordLearningBeanId = null;
        }
    }

    /**
     * The filter manager's selected types, sent with every page request and recorded in the filter
     * statistic.
     */
    private String getWordType() {
        return mFilterWindowManager.getAllSelectedWordType();
    }

    /**
     * Gives the day key used for headers, grouping and lookups. Today's words share the "today"
     * string, and other days use the yyyy年MM月dd日 pattern. For example, two words saved on the same
     * earlier day get the same key and therefore one header.
     */
    private String getItemTime(long timeStamp) {
        boolean isToday = TimeUtils.isToday(timeStamp);
        return isToday
                ? getString(R.string.word_collect_book_item_time_today)
                : TimeUtils.millis2String(timeStamp, "yyyy年MM月dd日");
    }

    /**
     * Maps the word's source language to a TTS code. Three tags are matched directly, and any
     * other value is matched against each enum constant's language field. It returns null when
     * nothing matches, including when from is null, and the pronounce handler turns null into a
     * toast.
     */
    private YoudaoTTSCode getTTSCode(String from) {
        YoudaoTTSCode ttsCode = null;
        if ("zh-CHS".equals(from)) {
            ttsCode = YoudaoTTSCode.LANGUAGE_CN;
        } else if ("ja".equals(from)) {
            ttsCode = YoudaoTTSCode.LANGUAGE_JP;
        } else if ("en".equals(from)) {
            ttsCode = YoudaoTTSCode.LANGUAGE_EN;
        } else {
            for (YoudaoTTSCode code : YoudaoTTSCode.values()) {
                if (code.language.equals(from)) {
                    return code;
                }
            }
        }
        return ttsCode;
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    /**
     * totalSize is the adapter's word count and currChosenSize the number chosen. item is null
     * when a day header made the change.
     */
    interface OnItemChosenChangeCallback {
        void onItemChosenChange(int totalSize, int currChosenSize, Word item, boolean isChosen);
    }

    /**
     * Backs the list with three views of the same words. flatData holds rows in display order,
     * each day string followed by its words, and its indexes are adapter positions. mapData maps a
     * day key to that day's words. items keeps the day keys in the order they first appeared. The
     * constructor, appendWords and deleteLocalWords keep these in step, and chosenItems holds the
     * current selection.
     */
    class WordCollectBookAdapter extends BaseRVAdapter<BaseRVAdapter.BaseViewHolder> {
        public final  int                             VIEW_TYPE_DAY      = 0;
        public final  int                             VIEW_TYPE_WORD     = 1;
        private final ViewBinderHelper                viewBinderHelper   = new ViewBinderHelper();
        private final OnItemChosenChangeCallback      callback;
        private       ArrayList<Object>               flatData           = new ArrayList<>();  // string表示日期， word表示具体的一个词
        /**
         * The selection, matched by Word equality through contains, remove and removeAll.
         */
        private       ArrayList<Word>                 chosenItems        = new ArrayList<>();
        private       HashMap<String, List<Word>>     mapData            = new HashMap<>();
        /**
         * Day keys in first-seen order. appendWords rebuilds flatData by walking this list.
         */
        private       ArrayList<String>               items              = new ArrayList<>();
        private       boolean                         isModifiableState  = false;
        /**
         * The word whose swipe row is currently open. onOpened sets it, onClosed clears it, and
         * closeCurrItem and setModifiable use it to close that row.
         */
        private       Word                            currOpenItem;

        /**
         * Adds a header each time a word's day key differs from the previous word's. Example:
         * words from today, today, then an earlier day give [today, w1, w2, earlierDay, w3]. A
         * word whose day key cannot be computed is skipped, and the remaining words are still
         * grouped.
         */
        public WordCollectBookAdapter(List<Word> words, OnItemChosenChangeCallback callback) {
            String lastDay = "";
            String currDay;
            for (Word word : words) {
                try {
                    currDay = getItemTime(word.getTimestamp());
                    if (!lastDay.equals(currDay)) {
                        flatData.add(currDay);
                        items.add(currDay);
                        lastDay = currDay;
                    }
                    flatData.add(word);  //扁平的数据
                    if (mapData.containsKey(currDay)) {
                        Objects.requireNonNull(mapData.get(currDay)).add(word);
                    } else {
                        ArrayList<Word> words1 = new ArrayList<>();
                        words1.add(word);
                        mapData.put(currDay, words1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 所有的item只能一次打开一个
            viewBinderHelper.setOpenOnlyOne(true);
            this.callback = callback;
        }

        /**
         * Adds each new word to its day's existing group or starts a new day at the end of items,
         * then rebuilds flatData group by group. Example: if page one ends with 3 of today's words
         * and page two brings 2 more for today plus 5 for another day, the result is one today
         * header with 5 words followed by the other day's header. It returns this, and the caller
         * must still notify the change.
         */
        public WordCollectBookAdapter appendWords(List<Word> words) {
            String currDay;
            for (Word word : words) {
                currDay = getItemTime(word.getTimestamp());
                List<Word> words1 = mapData.get(currDay);
                if (words1 != null) {
                    words1.add(word);
                } else {
                    List<Word> _words = new ArrayList<>();
                    _words.add(word);
                    mapData.put(currDay, _words);
                    items.add(currDay);
                }
            }
            flatData.clear();
            List<Word> _sItem;
            for (String one : items) {
                _sItem = mapData.get(one);
                if (_sItem != null) {
                    flatData.add(one);
                    flatData.addAll(_sItem);
                }
            }
            return this;
        }

        /**
         * Inflates the day or word row without a parent, based on the row type from
         * getItemViewType.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_DAY) {
                ItemWordCollectBookDayBinding bind = ItemWordCollectBookDayBinding.inflate(getLayoutInflater());
                return new DayViewHolder(bind.getRoot());
            }
            ItemWordCollectBookWordBinding bind = ItemWordCollectBookWordBinding.inflate(getLayoutInflater());
            return new WordViewHolder(bind.getRoot());
        }

        /**
         * A String in flatData is a day header, and anything else is a word.
         */
        @Override
        public int getItemViewType(int position) {
            Object obj = flatData.get(position);
            if (obj instanceof String) {
                return VIEW_TYPE_DAY;
            }
            return VIEW_TYPE_WORD;
        }

        /**
         * Redraws rows from the current mode and selection. A day row's checkbox appears only in
         * edit mode and is checked when every word of that day is chosen. Each root view stores
         * its day or word as a tag, which the holder's click handlers read at click time.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            if (holder instanceof DayViewHolder) {
                DayViewHolder dayViewHolder = (DayViewHolder) holder;
                Object o = flatData.get(position);
                String day = o.toString();
                dayViewHolder.bind.tvDay.setText(day);
                if (isModifiableState) {
                    dayViewHolder.bind.ivWordChoose.setVisibility(View.VISIBLE);
                    dayViewHolder.bind.ivWordChoose.setChecked(isAllChooseSameTime(day));
                } else {
                    dayViewHolder.bind.ivWordChoose.setVisibility(View.INVISIBLE);
                }
                dayViewHolder.bind.getRoot().setTag(day);
                return;
            }
            Object o = flatData.get(position);
            Word word = (Word) o;
            WordViewHolder wordViewHolder = (WordViewHolder) holder;
            // The speaker icon shows only for words with a TTS flag and only outside edit mode.
            wordViewHolder.bind.ivWordPronounce.setVisibility(word.getTtsFlag() && !isModifiableState ? View.VISIBLE : View.INVISIBLE);
            wordViewHolder.bind.tvOrigin.setText(word.getKey());
            wordViewHolder.bind.tvTrans.setText(word.getResult());
            wordViewHolder.bind.ivRightArrow.setAlpha(isModifiableState ? 0f : 1f);
            wordViewHolder.bind.getRoot().setTag(word);
            if (isModifiableState) {
                wordViewHolder.bind.ivWordChoose.setChecked(chosenItems.contains(word));
            }
            wordViewHolder.bind.ivWordChoose.setVisibility(isModifiableState ? View.VISIBLE : View.INVISIBLE);
            // Swipe state is keyed by the word's timestamp, so a recycled holder shows the open or
            // locked state of the word it now displays.
            viewBinderHelper.bind(wordViewHolder.bind.srlContainer, String.valueOf(word.getTimestamp()));
        }

        @Override
        public int getItemCount() {
            return this.flatData.size();
        }

        /**
         * Entering edit mode closes the open row and locks swiping on every word. Leaving it
         * clears the selection and unlocks the swipes. A full rebind then shows or hides the
         * checkboxes, speaker icons and arrows.
         */
        public void setModifiable(boolean isModifiable) {
            this.isModifiableState = isModifiable;
            if (!isModifiable) {
                chosenItems.clear();
                for (Object obj : flatData) {
                    if (obj instanceof Word) {
                        viewBinderHelper.unlockSwipe(String.valueOf(((Word) obj).getTimestamp()));
                    }
                }
            } else {
                if (currOpenItem != null) {
                    viewBinderHelper.closeLayout(String.valueOf(currOpenItem.getTimestamp()));
                }
                for (Object obj : flatData) {
                    if (obj instanceof Word) {
                        viewBinderHelper.lockSwipe(String.valueOf(((Word) obj).getTimestamp()));
                    }
                }
            }
            notifyDataSetChanged();
        }

        public void closeCurrItem() {
            if (currOpenItem != null) {
                viewBinderHelper.closeLayout(String.valueOf(currOpenItem.getTimestamp()));
            }
        }

        /**
         * Returns a new list, so a caller can pass it to deleteLocalWords, which removes the same
         * words from chosenItems.
         */
        public List<Word> getChooseItems() {
            return new ArrayList<>(this.chosenItems);
        }

        public void unChoseAll() {
            this.chosenItems.clear();
            notifyDataSetChanged();
        }

        //词句释义界面的上一个下一个切换中的数据
        public Pair<List<Word>, List<Integer>> getLocalAllWords() {
            Pair<List<Word>, List<Integer>> p;
            // Pairs each word with its row index. The two lists have equal length and matching
            // order. Example: [day1, a, b, day2, c] gives words [a, b, c] and positions [1, 2, 4].
            List<Integer> indexposition = new ArrayList<>();
            List<Word> localWords = new ArrayList<>();
            int index = -1;
            for (Object obj : flatData) {
                index++;
                if (obj instanceof String) {  //跳过日期
                    continue;
                }
                Word word = (Word) obj;
                localWords.add(word);
                indexposition.add(index);
            }
            p = new Pair<>(localWords, indexposition);
            return p;
        }

        /**
         * Rebuilds the selection from every day group, so no word is chosen twice.
         */
        public void chooseAll() {
            chosenItems.clear();
            for (Map.Entry<String, List<Word>> entry : mapData.entrySet()) {
                if (entry.getValue() != null) {
                    chosenItems.addAll(entry.getValue());
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Adds the day's words that are not already chosen, so choosing a day twice creates no
         * duplicates.
         */
        public void chooseSameTime(String day) {
            if (mapData != null && mapData.get(day) != null) {
                List<Word> wordList = mapData.get(day);
                if (wordList != null) {
                    for (int i = 0; i < wordList.size(); i++) {
                        if (!chosenItems.contains(wordList.get(i))) {
                            chosenItems.add(wordList.get(i));
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        public void unChooseSameTime(@NonNull String key) {
            if (mapData.containsKey(key) && mapData.get(key) != null) {
                chosenItems.removeAll(mapData.get(key));
            }
            notifyDataSetChanged();
        }

        /**
         * The argument is a day key as produced by getItemTime. It returns true only when that day
         * has a group and every word in it is chosen.
         */
        public boolean isAllChooseSameTime(String timestamp) {
            if (mapData != null && mapData.get(timestamp) != null) {
                List<Word> wordList = mapData.get(timestamp);
                if (wordList != null && chosenItems.containsAll(wordList)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the index of the first header equal to the day key, or -1 when there is none.
         */
        private int findPositionByTime(String timestamp) {
            for (int i = 0; i < flatData.size(); i++) {
                Object obj = flatData.get(i);
                if (obj instanceof String) {
                    if (timestamp.equals((String) obj)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        /**
         * Redraws only the header of the word's day, so its checkbox follows whether the whole day
         * is now chosen.
         */
        public void notifySameTimeChoose(Word item) {
            int index = findPositionByTime(getItemTime(item.getTimestamp()));
            if (index != -1) {
                notifyItemChanged(index);
            }
        }

        /**
         * 从本地删除
         */
        public void deleteLocalWords(List<Word> items) {
            // Removes the words, rebuilds mapData by walking the remaining rows from header to
            // header, drops headers that no longer have words, and removes the words from the
            // selection. Example: [d1, a, b, d2, c] with c deleted becomes [d1, a, b] and {d1: [a,
            // b]}.
            this.flatData.removeAll(items);
            mapData.clear();
            // 从本地重新生成map结构数据
            String currDay = null;
            List<Word> currItems = null;
            for (Object obj : flatData) {
                if (obj instanceof String) {
                    if (currDay != null && currItems != null && currItems.size() > 0) {
                        mapData.put(currDay, currItems);
                    }
                    currItems = new ArrayList<>();
                    currDay = (String) obj;
                } else if (currItems != null) {
                    Word word = (Word) obj;
                    currItems.add(word);
                }
            }
            if (currDay != null && currItems != null && currItems.size() > 0) {
                mapData.put(currDay, currItems);
            }
            // 删除没用的日期
            Iterator<Object> iterator = flatData.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (obj instanceof String && !mapData.containsKey((String) obj)) {
                    iterator.remove();
                }
            }
            chosenItems.removeAll(items);
            notifyDataSetChanged();
        }

        /**
         * True when no word rows remain, even if header rows are still present.
         */
        public boolean isEmpty() {
            for (int i = 0; i < flatData.size(); i++) {
                Object obj = flatData.get(i);
                if (obj instanceof Word) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Counts the words in mapData. The result feeds the total label after local deletes and
         * the select-all comparison in the callback.
         */
        public int getCurrWordSize() {
            int size = 0;
            for (Map.Entry<String, List<Word>> entry : mapData.entrySet()) {
                if (entry.getValue() != null) {
                    size += entry.getValue().size();
                }
            }
            return size;
        }

        public int getWordPosition(QueryWord collectWord) {
            return 0;
        }

        /**
         * Listeners are attached once per holder. Because holders are reused, each handler reads
         * the row's current word from the root tag at click time.
         */
        class WordViewHolder extends BaseViewHolder<ItemWordCollectBookWordBinding> {
            public WordViewHolder(View itemView) {
                super(itemView);
                bind.rlRealContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object item = bind.getRoot().getTag();
                        if (item instanceof Word) {
                            // In edit mode a tap flips the checkbox, adds or removes the word, and
                            // reports the new counts through the callback.
                            if (isModifiableState) {
                                bind.ivWordChoose.setChecked(!bind.ivWordChoose.isChecked());
                                if (bind.ivWordChoose.isChecked()) {
                                    if (!chosenItems.contains(item)) {
                                        chosenItems.add((Word) item);
                                    }
                                } else {
                                    chosenItems.remove(item);
                                }
                                int allSize = getCurrWordSize();
                                callback.onItemChosenChange(allSize, chosenItems.size(), (Word) item, bind.ivWordChoose.isChecked());
                            } else {
                                // Outside edit mode, a tap on a row that is swiped open only
                                // closes it.
                                if (bind.srlContainer.isOpened()) {
                                    bind.srlContainer.close(true);
                                    return;
                                }
                                // Builds a QueryWord for each loaded word with its row index, so
                                // the query-result screen can move between neighbouring words and
                                // report a position back.
                                Pair<List<Word>, List<Integer>> p = getLocalAllWords();
                                List<Word> words = p.first;
                                List<QueryWord> collectWords = new ArrayList<>();
                                QueryWord currCollectWordIdx = null;
                                final int length = words.size();
                                for (int i = 0; i < length; i++) {
                                    QueryWord colw = words.get(i).toCollectQueryWord().setPosition(p.second.get(i));
                                    collectWords.add(colw);
                                    if (currCollectWordIdx == null) {
                                        if (item.equals(words.get(i))) {
                                            // getBindingAdapterPosition returns -1 when the holder
                                            // has no current position, and the word's index from
                                            // getLocalAllWords is used instead.
                                            int position = getBindingAdapterPosition();
                                            currCollectWordIdx = words.get(i).toCollectQueryWord().setPosition(position == -1 ? p.second.get(i) : position);
                                        }
                                    }
                                }
                                // Used when the tapped word is not among the loaded words. This
                                // QueryWord carries no position.
                                if (currCollectWordIdx == null) {
                                    currCollectWordIdx = ((Word) item).toCollectQueryWord();
                                }
                                // The previous bean leaves the pool before the new one is stored,
                                // so repeated taps do not pile up beans.
                                if (queryWordLearningBeanId != null) {
                                    LearningBean.removeLearningBean(queryWordLearningBeanId);
                                }
                                LearningBean learningBean =
                                        new LearningBean<>(currCollectWordIdx, collectWords, queryResultUrl,
                                                new QueryUrlCreator(false, yid, QueryWordFrom));
                                queryWordLearningBeanId = learningBean.putLearningBeanInPool();
                                // The request code matches the check in onActivityResult, which
                                // removes the returned bean and scrolls back to the word.
                                QueryResultActivity.goQueryResultActivity4Result(WordCollectBookActivity.this,
                                        REQUEST_CODE_QUERY_RESULT, learningBean, "词句释义", "7");
                                AppContext.doActionStatistics(null, "collectword_page_item_click");
                            }
                        }
                    }
                });
                // The arrow fades as the row opens, for example to 0.5 alpha when half open.
                // onOpened records the open word. onClosed clears it only when the closed row
                // holds that same object.
                bind.srlContainer.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                    @Override
                    public void onClosed(SwipeRevealLayout view) {
                        bind.ivRightArrow.setAlpha(1f);
                        Word item = (Word) bind.getRoot().getTag();
                        if (currOpenItem != null && item != null && currOpenItem == item) {
                            currOpenItem = null;
                        }
                    }

                    @Override
                    public void onOpened(SwipeRevealLayout view) {
                        bind.ivRightArrow.setAlpha(0f);
                        currOpenItem = (Word) bind.getRoot().getTag();
                    }

                    @Override
                    public void onSlide(SwipeRevealLayout view, float slideOffset) {
                        bind.ivRightArrow.setAlpha(1 - slideOffset);
                    }
                });
                // Stops the current playback and sends the old listener state 103. In the listener
                // below, a state above 102 stops the icon animation and resets the icon, and only
                // a state above 103 also shows the error toast, so 103 resets without a toast. The
                // new listener drives this row's icon. Exceptions from stop and pronounce are
                // ignored.
                bind.ivWordPronounce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppContext.doActionStatistics(null, "collectword_page_voice_click");
                        // Nothing plays when the device's audio is silent, and a toast explains
                        // why.
                        if (DeviceUtils.isAudioMusicSilence(WordCollectBookActivity.this)) {
                            ToastUtils.show(WordCollectBookActivity.this, R.string.silent_mode_tips);
                            return;
                        }
                        Object item = bind.getRoot().getTag();
                        if (item instanceof Word) {
                            Word word = (Word) item;
                            Pronouncer pronouncer = Pronouncer.getInstance(AppContext.context());
                            try {
                                pronouncer.stop();
                            } catch (Exception e) {
                            }
                            if (pronounceListener != null) {
                                pronounceListener.onStateChanged(103);
                            }
                            pronounceListener = new IPronouncerStateListener() {
                                @Override
                                public void onStateChanged(int state) {
                                    if (state > 102) {
                                        AnimationDrawable animationDrawable = (AnimationDrawable) bind.ivWordPronounce.getDrawable();
                                        animationDrawable.stop();
                                        bind.ivWordPronounce.setImageResource(R.drawable.word_anim_big_playing);
                                    }
                                    if (state > 103) {
                                        ToastUtils.show(WordCollectBookActivity.this, R.string.pronounce_error);
                                    }
                                    Log.i("lzlzlz", "asyncPronounceUrl state:" + state);
                                }
                            };
                            try {
                                String from = word.getFrom();
                                YoudaoTTSCode youdaoTTSCode = getTTSCode(from);
                                if (youdaoTTSCode != null) {
                                    pronouncer.asyncPronounceText(word.getKey(), youdaoTTSCode, pronounceListener);
                                    AnimationDrawable animationDrawable = (AnimationDrawable) bind.ivWordPronounce.getDrawable();
                                    animationDrawable.start();
                                } else {
                                    ToastUtils.show(
                                            AppContext.context(),
                                            getString(R.string.word_collect_book_tts_no_find));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                // Deletes one swiped word. It removes the word from the rows and its day group,
                // drops the header once the group is empty, updates the total and sends the server
                // delete.
                bind.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = bind.getRoot().getTag();
                        if (tag instanceof Word) {
                            Word item = (Word) tag;
                            int position = flatData.indexOf(item);
                            // 向前查找所属日期
                            for (int i = position; i < flatData.size(); i--) {
                                Object ele = flatData.get(i);
                                if (ele instanceof String) {
                                    String prevDay = (String) ele;
                                    List<Word> _s = mapData.get(prevDay);
                                    if (_s != null) {
                                        _s.remove(item);
                                    }
                                    if (_s == null || _s.size() == 0) {
                                        flatData.remove(prevDay);
                                    }
                                    if (_s != null && _s.size() == 0) {
                                        mapData.remove(prevDay);
                                    }
                                    break;
                                } else {
                                    flatData.remove(item);
                                }
                            }
                            List<WordDelete> deleteWords = new ArrayList<>();
                            deleteWords.add(item.toDeleteWord());
                            List<Word> deleteWordContents = new ArrayList<>();
                            deleteWordContents.add(item);
                            // deleteLocalWords rebuilds mapData from the edited rows and removes
                            // the word from the selection, keeping the adapter's structures
                            // consistent after the manual edits above.
                            deleteLocalWords(deleteWordContents);
                            mContentBinding.tvTotalWords.setText(
                                    getString(R.string.total_words,
                                            mWordCollectBookAdapter.getCurrWordSize()));
                            // 再从远程删除
                            deleteRemoteWords(deleteWords);
                        }
                        AppContext.doActionStatistics(null, "collectword_page_item_delete");
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * In edit mode a header tap flips its checkbox, chooses or clears that whole day, and
         * reports the counts with a null item. Outside edit mode the tap does nothing.
         */
        class DayViewHolder extends BaseViewHolder<ItemWordCollectBookDayBinding> {
            public DayViewHolder(View itemView) {
                super(itemView);
                bind.llDayContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = bind.getRoot().getTag();
                        if (tag instanceof String && isModifiableState) {
                            bind.ivWordChoose.setChecked(!bind.ivWordChoose.isChecked());
                            if (bind.ivWordChoose.isChecked()) {
                                chooseSameTime((String) tag);
                            } else {
                                unChooseSameTime((String) tag);
                            }
                            int allSize = getCurrWordSize();
                            callback.onItemChosenChange(allSize, chosenItems.size(), null, bind.ivWordChoose.isChecked());
                        }
                    }
                });

            }
        }
    }
}
