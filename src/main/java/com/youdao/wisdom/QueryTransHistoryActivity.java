/*
 * Shows a user's query and translation history as a day-grouped, paged list that can be filtered
 * by log type. On start it fetches the filter types and the first page of logs in parallel, then
 * fills a horizontal filter strip and a vertical list that mixes day header rows with word rows.
 * Picking a filter or swiping to refresh reloads the first page for the current filter, and
 * scrolling to the end appends the next page, using the id of the last shown word as the cursor.
 * Tapping a word puts every loaded word, plus the tapped one, into a pooled LearningBean and opens
 * the result screen for a result. On return the list scrolls back to the word that screen reports,
 * and the pooled beans are removed.
 */
package com.youdao.wisdom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.baseapp.utils.Utils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.bean.LearningBean;
import com.youdao.wisdom.bean.QueryUrlCreator;
import com.youdao.wisdom.databinding.ActivityQueryTransHistoryBinding;
import com.youdao.wisdom.databinding.ItemQueryTransLogDayBinding;
import com.youdao.wisdom.databinding.ItemQueryTransLogTypeBinding;
import com.youdao.wisdom.databinding.ItemQueryTransLogWordBinding;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.LogTypeResult;
import com.youdao.wisdom.services.bean.QueryWord;
import com.youdao.wisdom.services.bean.WordLogsResult;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.service.CommonErrorResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The base class supplies mContentBinding, which every method here uses to reach views, and
 * addDisposable, which receives each Rx subscription this screen creates.
 */
public class QueryTransHistoryActivity extends WisdomNormalActivity<ActivityQueryTransHistoryBinding> {
    /**
     * Request code passed when a word tap starts the result screen; onActivityResult only scrolls
     * when both this code and RESULT_OK come back.
     */
    public static final int REQUEST_CODE_QUERY_RESULT = 1000;
    /**
     * Extra key for the result page URL; it is read in doBeforeSetContentView and handed to each
     * LearningBean built on a word tap.
     */
    public static final String QUERY_RESULT_URL = "query_result_url";
    private static final String HID = "hid";
    private static final String YID = "yid";

    /**
     * Filter types from the initial load, kept only when the response code is 0; onComplete in
     * initAllData builds the filter strip from it.
     */
    private LogTypeResult logTypeResult;
    /**
     * First page of logs from the initial load, kept only when the response code is 0; while it is
     * null, completion shows the empty state.
     */
    private WordLogsResult wordLogsResult;

    /**
     * Pool id of the LearningBean this screen last handed to the result screen; it is removed
     * before a new bean is pooled and again after a result returns.
     */
    private String queryWordLearningBeanId;

    private int dp10px;
    /**
     * Currently selected filter; null means no type name is sent with requests, and initAllData
     * resets it to null.
     */
    private LogTypeResult.Datum mCurrLogTypeDatum;
    private String hid;
    private String yid;
    private String queryResultUrl;
    /**
     * Stored so the load-more callback always pages within whatever filter is current when it
     * fires.
     */
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;

    private WordLogsAdapter mWordLogsAdapter;


    /**
     * Starts the screen directly; use getIntent with a request code when a result is wanted.
     */
    public static void goQueryTransHistoryActivity(Context context, String hid, String yid, String queryUrl) {
        context.startActivity(getIntent(context, hid, yid, queryUrl));
    }

    /**
     * Bundles the two ids and the result URL as extras; a context that is not an Activity gets
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from outside an
     * activity.
     */
    public static Intent getIntent(Context context, String hid, String yid, String queryUrl) {
        Intent intent = new Intent(context, QueryTransHistoryActivity.class);
        intent.putExtra(HID, hid);
        intent.putExtra(YID, yid);
        intent.putExtra(QUERY_RESULT_URL,queryUrl);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_query_trans_history;
    }

    /**
     * Reads the extras before the layout is set and returns false when hid or yid is null or
     * empty; queryResultUrl may still be null.
     */
    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        hid = intent.getStringExtra(HID);
        yid = intent.getStringExtra(YID);
        queryResultUrl = intent.getStringExtra(QUERY_RESULT_URL);
        return !(TextUtils.isEmpty(hid) || TextUtils.isEmpty(yid));
    }

    @Override
    public String getPageTitle() {
        return "查词历史";
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    protected void initViews() {
        mContentBinding.swipeRefresh.setColorSchemeResources(R.color.c_FFFF333A);
        mContentBinding.rvLogType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        dp10px = UIUtils.dip2px(this, 10);
        // Adds a dp10px gap to the right of each filter chip except the last; with 4 types,
        // positions 0 to 2 get the gap and position 3 gets none.
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int adapterPosition = parent.getChildAdapterPosition(view);
                // If the strip's adapter is not yet a LogTypeAdapter, lastPosition falls back to
                // 0, so only the first child gets no gap.
                int lastPosition = parent.getAdapter() instanceof LogTypeAdapter ? ((LogTypeAdapter) parent.getAdapter()).getItemCount() - 1 : 0;
                if (adapterPosition == lastPosition) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, dp10px, 0);
                }
            }
        };
        mContentBinding.rvLogType.addItemDecoration(decoration);

        mContentBinding.rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData(mCurrLogTypeDatum);
            }
        };
        // The library's default footer is enabled before the listener is set, so reaching the end
        // of the list shows it and calls loadMoreData.
        mContentBinding.rvContent.useDefaultLoadMore();
        mContentBinding.rvContent.setLoadMoreListener(mLoadMoreListener);

        mContentBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshWordContent(mCurrLogTypeDatum);
            }
        });
        // The reload button on the error view reruns the full initial load, which also clears the
        // selected filter.
        View errorView = mContentBinding.msvContent.getView(MultiStateView.ViewState.ERROR);
        View btReload = errorView.findViewById(R.id.bt_reload);
        btReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAllData();
            }
        });

        AppContext.stats().doStatistics(Utils.ofMap("show", "learn_page_view_dict"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pages forward within a filter. With no adapter yet there is no cursor, so it does a
     * first-page refresh instead.
     */
    private void loadMoreData(LogTypeResult.Datum currLogTypeDatum) {
        if (mWordLogsAdapter == null) {
            refreshWordContent(currLogTypeDatum);
            return;
        }
        AccountService accountService = ProviderFactory.getNetServiceProvider().get(AccountService.class);
        // Requests 20 logs after the id of the last shown word, stamped with the current time; a
        // null filter sends a null type name.
        Observable<WordLogsResult> formatSearchWordLogs = CommonErrorResult.wrapObservableCompat(accountService.getSearchWordLogs(hid, mWordLogsAdapter.getLastWordLogsId(), System.currentTimeMillis(), 20, currLogTypeDatum == null ? null : currLogTypeDatum.getName()));
        addDisposable(formatSearchWordLogs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WordLogsResult>() {
            @Override
            public void accept(WordLogsResult wordLogsResult) throws Exception {
                if (wordLogsResult.getCode() == 0) {
                    WordLogsResult.Data data = wordLogsResult.getData();
                    boolean isEmpty = data.getDayArray() == null || data.getDayArray().size() == 0;
                    // The second argument is the negation of isEnd, so the footer keeps offering
                    // more only while the server reports further pages; it is called even when the
                    // page is empty.
                    mContentBinding.rvContent.loadMoreFinish(false, !data.getIsEnd());
                    if (!isEmpty) {
                        // appendWordLogs rebuilds flatData wholesale and existing days can grow in
                        // the middle, so the whole list is redrawn rather than notifying only an
                        // inserted range.
                        mWordLogsAdapter.appendWordLogs(data.getDayArray()).notifyDataSetChanged();
                    }
                } else {
                    // A nonzero response code is shown in the footer like a network failure, and
                    // the list is left as it was.
                    mContentBinding.rvContent.loadMoreError(0, "请求网络失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mContentBinding.rvContent.loadMoreError(0, "请求网络失败");
            }
        }));
    }

    @Override
    protected void initData() {
        initAllData();
        AppContext.stats().doStatistics(Utils.ofMap("show", "learn_page_view"));
    }

    /**
     * Full reload of both data sets. Merging the two requests, each on the io scheduler, lets them
     * run in parallel; onNext sorts results by class, and onComplete, which fires only after both
     * sources finish without error, builds the adapters. Any error from either request shows the
     * error state, and onComplete does not run.
     */
    @SuppressLint("CheckResult")
    private void initAllData() {
        mCurrLogTypeDatum = null;
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.LOADING);
        AccountService accountService = ProviderFactory.getNetServiceProvider().get(AccountService.class);
        // Re-arms the load-more footer as having more data, so paging works again after an earlier
        // page reported the end.
        mContentBinding.rvContent.loadMoreFinish(false, true);
        Observable<LogTypeResult> wordLogType = CommonErrorResult.wrapObservableCompat(accountService.getSearchWordLogType());
        Observable<WordLogsResult> formatSearchWordLogs = CommonErrorResult.wrapObservableCompat(accountService.getSearchWordLogs(hid, null, System.currentTimeMillis(), 20, null));
        addDisposable(Observable.merge(wordLogType.subscribeOn(Schedulers.io()),
                formatSearchWordLogs.subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        if (result instanceof LogTypeResult) {
                            LogTypeResult logTypeResult = (LogTypeResult) result;
                            if (logTypeResult.getCode() == 0) {
                                QueryTransHistoryActivity.this.logTypeResult = logTypeResult;
                            }
                        } else if (result instanceof WordLogsResult) {
                            WordLogsResult wordLogsResult = (WordLogsResult) result;
                            if (wordLogsResult.getCode() == 0) {
                                QueryTransHistoryActivity.this.wordLogsResult = wordLogsResult;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (wordLogsResult == null) {
                            mContentBinding.msvContent.setViewState(MultiStateView.ViewState.EMPTY);
                        } else {
                            // Only the first page decides between the empty state and content; the
                            // filter types are not checked here.
                            List<WordLogsResult.DayArray> dayArray = wordLogsResult.getData().getDayArray();
                            if (dayArray == null || dayArray.size() == 0) {
                                mContentBinding.msvContent.setViewState(MultiStateView.ViewState.EMPTY);
                            } else {
                                // The adapter gets a copy of the day list, so later appends do not
                                // change the list held by wordLogsResult.
                                mWordLogsAdapter = new WordLogsAdapter(new ArrayList<WordLogsResult.DayArray>(dayArray));
                                mContentBinding.rvLogType.setAdapter(new LogTypeAdapter(new ArrayList<>(logTypeResult.getData())));
                                mContentBinding.rvContent.setAdapter(mWordLogsAdapter);
                                mContentBinding.msvContent.setViewState(MultiStateView.ViewState.CONTENT);
                            }
                        }
                    }
                }));
    }

    /**
     * Replaces the list with the first page for the given filter, building a new adapter rather
     * than merging. Both success and error stop the swipe spinner, which a filter tap turns on.
     */
    @SuppressLint("CheckResult")
    private void refreshWordContent(LogTypeResult.Datum currLogTypeDatum) {
        // Re-arms the footer before the request so the new filter can page from its start.
        mContentBinding.rvContent.loadMoreFinish(false, true);
        AccountService accountService = ProviderFactory.getNetServiceProvider().get(AccountService.class);
        addDisposable(CommonErrorResult.wrapObservableCompat(accountService.getSearchWordLogs(hid, null, System.currentTimeMillis(), 20, currLogTypeDatum == null ? null : currLogTypeDatum.getName()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WordLogsResult>() {
                    @Override
                    public void accept(WordLogsResult wordLogsResult) throws Exception {
                        mContentBinding.swipeRefresh.setRefreshing(false);
                        if (wordLogsResult.getCode() == 0) {
                            List<WordLogsResult.DayArray> dayArray = wordLogsResult.getData().getDayArray();
                            if (dayArray == null || dayArray.size() == 0) {
                                // An empty page shows the empty state only when no filter or the
                                // "all" filter is selected; any other filter falls through and
                                // shows content with an empty list.
                                if (currLogTypeDatum == null || currLogTypeDatum.getName().equals("all")) {
                                    mContentBinding.msvContent.setViewState(MultiStateView.ViewState.EMPTY);
                                    return;
                                }
                            }
                            mContentBinding.msvContent.setViewState(MultiStateView.ViewState.CONTENT);
                            // A null day array becomes an empty list because the adapter
                            // constructor calls size on it.
                            mWordLogsAdapter = new WordLogsAdapter(dayArray == null ? new ArrayList<WordLogsResult.DayArray>() : dayArray);
                            mContentBinding.rvContent.setAdapter(mWordLogsAdapter);
                        } else {
                            // A nonzero response code switches the whole content area to the error
                            // view, whose reload button starts a full reload.
                            mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mContentBinding.swipeRefresh.setRefreshing(false);
                        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                    }
                }));
    }

    /**
     * The result screen returns the pool id of the bean it ended on. Removing that bean yields its
     * current QueryWord, whose position was set to a flatData index on the word tap, so the list
     * scrolls back to that row when the position is not negative.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_QUERY_RESULT) {
            String learningBeanId = data.getStringExtra("learning_bean_id");
            LearningBean learningBean = LearningBean.removeLearningBean(learningBeanId);
            Object curr = learningBean != null ? learningBean.getCurr() : null;
            if (curr instanceof QueryWord) {
                int position = ((QueryWord) curr).getPosition();
                if (position > -1) {
                    mContentBinding.rvContent.scrollToPosition(position);
                }
            }
        }
        // Runs for every result, whatever its code, so the bean pooled by the last word tap is
        // always dropped after the result screen returns.
        if (queryWordLearningBeanId != null) {
            LearningBean.removeLearningBean(queryWordLearningBeanId);
            queryWordLearningBeanId = null;
        }
    }

    /**
     * Filter strip adapter showing one checkbox per type. choosePosition marks the checked one and
     * starts at 0, so the first type shows as selected after a full load, even though no filter is
     * sent yet.
     */
    class LogTypeAdapter extends BaseRVAdapter<LogTypeAdapter.LogTypeHolder> {
        private final ArrayList<LogTypeResult.Datum> data;
        private int choosePosition = 0;

        public LogTypeAdapter(ArrayList<LogTypeResult.Datum> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public LogTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogTypeHolder(ItemQueryTransLogTypeBinding.inflate(getLayoutInflater()).getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull LogTypeHolder holder, int position) {
            LogTypeResult.Datum datum = data.get(position);
            holder.bind.cbLogType.setText(datum.getMsg());
            // The datum is stored as the root view's tag so the click listener, which is set once
            // per holder, reads the item that is currently bound.
            holder.bind.getRoot().setTag(datum);
            // Recorded on bind for the same reason; a value of -1 means the holder has not been
            // bound yet, and clicks are then ignored.
            holder.position = position;
            holder.bind.cbLogType.setChecked(position == choosePosition);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class LogTypeHolder extends BaseViewHolder<ItemQueryTransLogTypeBinding> {
            private int position = -1;

            public LogTypeHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof LogTypeResult.Datum && position != -1) {
                            // A click moves the check mark, redraws every chip, shows the refresh
                            // spinner, records the new filter and reloads page one for it.
                            choosePosition = position;
                            notifyDataSetChanged();
                            mContentBinding.swipeRefresh.setRefreshing(true);
                            mCurrLogTypeDatum = (LogTypeResult.Datum) tag;
                            AppContext.stats().doStatistics(Utils.ofMap("action", "learn_page_view_dict", "type", mCurrLogTypeDatum.getName()));
                            refreshWordContent(mCurrLogTypeDatum);
                        }
                    }
                });
            }
        }
    }

    /**
     * Word list adapter. flatData holds, in display order, a String header for each day followed
     * by that day's SearchWordLog entries, and the view type comes from each element's class. For
     * example, day A with 2 logs and day B with 1 log give [headerA, a1, a2, headerB, b1], with
     * view types 0, 1, 1, 0, 1.
     */
    class WordLogsAdapter extends BaseRVAdapter<BaseRVAdapter.BaseViewHolder> {
        public final int VIEW_TYPE_DAY = 0;
        public final int VIEW_TYPE_WORD = 1;

        /**
         * Maps each day to a copy of its logs, so appendWordLogs can tell whether an incoming day
         * is already shown; lookup relies on DayArray's equals and hashCode.
         */
        private HashMap<WordLogsResult.DayArray, List<WordLogsResult.DayArray.SearchWordLog>> dataMap = new HashMap<>();
        // Day header strings, each followed by that day's search word logs
        private ArrayList<Object> flatData = new ArrayList<>();
        /**
         * Days in display order; appendWordLogs rebuilds flatData from this list and from each
         * day's own log list.
         */
        private ArrayList<WordLogsResult.DayArray> dayArrays = new ArrayList<>();

        public WordLogsAdapter(List<WordLogsResult.DayArray> dayArray) {
            int size = dayArray.size();
            for (int i = 0; i < size; i++) {
                WordLogsResult.DayArray day = dayArray.get(i);
                List<WordLogsResult.DayArray.SearchWordLog> searchWordLogs = day.getSearchWordLogList();
                dataMap.put(day, new ArrayList<>(searchWordLogs));
                // The header text is the day followed by the count the server reported in
                // getSearchWordLogCount, not the number of logs actually loaded.
                flatData.add(String.format("%s  %s次", day.getDay(), day.getSearchWordLogCount()));
                flatData.addAll(searchWordLogs);
            }
            dayArrays.addAll(dayArray);
        }

        /**
         * Merges a new page. A day already in dataMap gets the new logs appended both to the
         * mapped copy and to the stored DayArray's own list, so a day split across pages stays
         * under one header; an unseen day is added at the end. flatData is then rebuilt from
         * dayArrays. The method returns this so the caller can chain the notify call.
         */
        public WordLogsAdapter appendWordLogs(List<WordLogsResult.DayArray> dayArray) {
            int size = dayArray.size();
            for (int i = 0; i < size; i++) {
                WordLogsResult.DayArray day = dayArray.get(i);
                List<WordLogsResult.DayArray.SearchWordLog> searchWordLogs = day.getSearchWordLogList();
                List<WordLogsResult.DayArray.SearchWordLog> oldWordLogs = dataMap.get(day);
                if (oldWordLogs == null) {
                    dataMap.put(day, new ArrayList<>(searchWordLogs));
                    dayArrays.add(day);
                } else {
                    oldWordLogs.addAll(searchWordLogs);
                    int index = dayArrays.indexOf(day);
                    if (index > -1) {
                        dayArrays.get(index).getSearchWordLogList().addAll(searchWordLogs);
                    }
                }
            }

            flatData.clear();
            for (WordLogsResult.DayArray day : dayArrays) {
                flatData.add(String.format("%s  %s次", day.getDay(), day.getSearchWordLogCount()));
                flatData.addAll(day.getSearchWordLogList());
            }
            return this;
        }

        /**
         * Scans backwards for the last word row and returns its id as the paging cursor, or null
         * when no word row is found.
         */
        public String getLastWordLogsId() {
            String lastId = null;
            for (int i = getItemCount() - 1; i > 0; i--) {
                if (getItemViewType(i) == VIEW_TYPE_WORD) {
                    lastId = ((WordLogsResult.DayArray.SearchWordLog) flatData.get(i)).getId();
                    break;
                }
            }
            return lastId;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any view type other than VIEW_TYPE_DAY inflates a word row.
            if (viewType == VIEW_TYPE_DAY) {
                return new LogDayViewHolder(ItemQueryTransLogDayBinding.inflate(getLayoutInflater()).getRoot());
            } else {
                return new LogWordViewHolder(ItemQueryTransLogWordBinding.inflate(getLayoutInflater()).getRoot());
            }
        }

        @Override
        public int getItemViewType(int position) {
            return flatData.get(position) instanceof String ? VIEW_TYPE_DAY : VIEW_TYPE_WORD;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Word rows store their SearchWordLog as the root tag, which the word click handler
            // reads back.
            if (holder instanceof LogDayViewHolder) {
                ((LogDayViewHolder) holder).bind.tvDay.setText(flatData.get(position).toString());
            } else {
                WordLogsResult.DayArray.SearchWordLog searchWordLog = (WordLogsResult.DayArray.SearchWordLog) flatData.get(position);
                ((LogWordViewHolder) holder).bind.tvOrigin.setText(searchWordLog.getOrigin());
                ((LogWordViewHolder) holder).bind.tvTrans.setText(searchWordLog.getTran());
                ((LogWordViewHolder) holder).bind.getRoot().setTag(searchWordLog);
            }
        }

        /**
         * Returns all loaded word logs in display order, together with a parallel list of their
         * flatData indexes; for [headerA, a1, a2, headerB, b1] that gives [a1, a2, b1] and [1, 2,
         * 4].
         */
        public Pair<List<WordLogsResult.DayArray.SearchWordLog>, List<Integer>> getLocalSearchWordLogs() {
            List<WordLogsResult.DayArray.SearchWordLog> searchWordLogs = new ArrayList<>();
            List<Integer> searchWordLogsPositions = new ArrayList<>();
            int index = -1;
            for (Object temp : flatData) {
                index++;
                if (temp instanceof String) {
                    continue;
                }
                searchWordLogs.add(((WordLogsResult.DayArray.SearchWordLog) temp));
                searchWordLogsPositions.add(index);
            }
            return new Pair<>(searchWordLogs, searchWordLogsPositions);
        }

        @Override
        public int getItemCount() {
            return flatData.size();
        }

        class LogDayViewHolder extends BaseViewHolder<ItemQueryTransLogDayBinding> {
            public LogDayViewHolder(@NonNull View itemView) {
                super(itemView);
            }

        }

        /**
         * On a tap, every loaded log is turned into a QueryWord tagged with its flatData index.
         * The tapped one becomes curr, taking the holder's adapter position, or the matched index
         * when the holder reports NO_POSITION. The previous pooled bean is removed and the new
         * bean is pooled, and its id is kept so onActivityResult can remove it.
         */
        class LogWordViewHolder extends BaseViewHolder<ItemQueryTransLogWordBinding> {
            public LogWordViewHolder(@NonNull View itemView) {
                super(itemView);
                bind.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof WordLogsResult.DayArray.SearchWordLog) {
                            QueryWord curr = null;
                            Pair<List<WordLogsResult.DayArray.SearchWordLog>, List<Integer>> localSearchWordLogs = getLocalSearchWordLogs();
                            List<WordLogsResult.DayArray.SearchWordLog> localLogs = localSearchWordLogs.first;
                            List<QueryWord> queryWords = new ArrayList<>();
                            int size = localLogs.size();
                            for (int i = 0; i < size; i++) {
                                queryWords.add(localLogs.get(i).toQueryWord().setPosition(localSearchWordLogs.second.get(i)));
                                // Only the first log equal to the tag is used, so among duplicate
                                // entries curr takes the position of the earliest one.
                                if (curr == null && tag.equals(localLogs.get(i))) {
                                    int index = getBindingAdapterPosition();
                                    curr = (((WordLogsResult.DayArray.SearchWordLog) tag).toQueryWord()).setPosition(index != RecyclerView.NO_POSITION ? index : localSearchWordLogs.second.get(i));
                                }
                            }
                            // If no loaded log matches the tag, curr is still built from the tag,
                            // but without a position set here.
                            if (curr == null) {
                                curr = ((WordLogsResult.DayArray.SearchWordLog) tag).toQueryWord();
                            }
                            if (queryWordLearningBeanId != null) {
                                LearningBean.removeLearningBean(queryWordLearningBeanId);
                            }
                            LearningBean<QueryWord> learningBean = new LearningBean(curr, queryWords, queryResultUrl,
                                    new QueryUrlCreator(true, yid, "queryHistory"));
                            queryWordLearningBeanId = learningBean.putLearningBeanInPool();
                            QueryResultActivity.goQueryResultActivity4Result(QueryTransHistoryActivity.this,
                                    REQUEST_CODE_QUERY_RESULT, learningBean,
                                    "词句释义",
                                    "4");
                        }
                        // Logged for every click on a word row, including ones whose tag is not a
                        // SearchWordLog.
                        AppContext.stats().doStatistics(Utils.ofMap("action", "learn_page_item_click"));
                    }
                });
            }
        }

        /**
         * Returns the flatData index of the first word row whose origin equals the word's text,
         * skipping headers, or -1 when none matches; Objects.equals lets both values be null.
         */
        public int getWordPosition(QueryWord t) {
            int position = -1;
            int size = flatData.size();
            for (int i = 0; i < size; i++) {
                Object temp = flatData.get(i);
                if (temp instanceof String) {
                    continue;
                }
                if (Objects.equals(t.getWord(), ((WordLogsResult.DayArray.SearchWordLog) temp).getOrigin())) {
                    position = i;
                    break;
                }
            }
            return position;
        }
    }
}
