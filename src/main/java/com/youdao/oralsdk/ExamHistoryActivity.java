/*
 * Shows the user's oral-exam history as a day-grouped grid, loaded page by page from the server,
 * and lets the user select records and delete them. initData sends a signed GET request. It uses
 * the stored response's timestamp as a paging cursor, then either creates ExamHistoryAdapter or
 * merges the new page into it. The adapter sorts records newest first, and sortList maps each
 * RecyclerView row to the first record it shows. Each row holds up to three records from one day.
 * Edit mode is driven by isEditableMode and the adapter's checkedList, which the activity and
 * adapter share. Deleting removes the records locally and posts their ids to the server in the
 * background.
 */
package com.youdao.oralsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.appevents.accounts.UserStateEvent;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.cipher.SignHelper;
import com.youdao.baseapp.utils.DateUtils;
import com.youdao.baseapp.utils.EventBusUtils;
import com.youdao.baseapp.utils.PreferenceUtil;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.baseapp.utils.Utils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.oralsdk.bean.ExamHistoryData;
import com.youdao.oralsdk.bean.NewOralResult;
import com.youdao.oralsdk.databinding.OralActivityExamHistoryBinding;
import com.youdao.oralsdk.databinding.OralItemRvExamHistoryBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 口试历史记录
 */
public class ExamHistoryActivity extends OralNormalDBBaseActivity<OralActivityExamHistoryBinding> {

    /**
     * Request code passed to the login screen and matched in onActivityResult to trigger a full
     * reload.
     */
    private static final int REQUEST_CODE_LOGIN = 100;
    private static final String TAG = "ExamHistoryActivity";
    /**
     * Null until the first non-empty page arrives; reset to null after a successful login so the
     * next load starts from the newest records.
     */
    private ExamHistoryAdapter examHistoryAdapter;
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;
    /**
     * Collects every request subscription so that onPause can dispose them when the activity is
     * finishing.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Read by both the activity and the adapter: it decides whether checkboxes are shown, whether
     * item taps toggle selection or open the result screen, and whether checkbox changes update
     * checkedList.
     */
    private boolean isEditableMode = false;

    /**
     * Starts this screen from any Context; callers need no other setup.
     */
    public static void goToExamHistory(final Context context) {
        Intent intent = new Intent(context, ExamHistoryActivity.class);
        if (!(context instanceof Activity)) {
            // Android only allows starting an activity from a non-Activity context, such as the
            // application context, when it runs in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.oral_item_check_examination);
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.oral_activity_exam_history;
    }

    /**
     * Returning true shows the right toolbar option, which acts as the Edit/Cancel toggle handled
     * in onRightOptionsClick.
     */
    @Override
    protected boolean isVisibleForRightOptions() {
        return true;
    }

    /**
     * Empty override: nothing runs here and the superclass implementation is not called.
     */
    @Override
    protected void onLeftBtClick() {
    }

    /**
     * Clears the flag before clearChecked, so updateDeleteButton hides the delete button and the
     * rebind draws checkboxes as INVISIBLE.
     */
    private void exitEditMode() {
        isEditableMode = false;
        clearChecked();
        setRightBt(getString(R.string.oral_bt_text_edit), getResources().getColor(R.color.c_FF28282B));
        mContentBinding.rlModifyTools.setVisibility(View.GONE);
        // Forces the select-all box off after updateDeleteButton has set it from the size
        // comparison.
        mContentBinding.cbChooseAll.setChecked(false);
    }

    /**
     * Drops every selection and rebinds all rows, so each row's checkbox is reset from the
     * now-empty checkedList.
     */
    private void clearChecked() {
        if (examHistoryAdapter != null) {
            examHistoryAdapter.clearCheckedList();
            examHistoryAdapter.notifyDataSetChanged();
        }
        updateDeleteButton();
    }

    /**
     * Toggles edit mode. Entering it is refused with a toast when there is nothing to edit.
     * Leaving it goes through exitEditMode.
     */
    @Override
    protected void onRightOptionsClick() {
        if (!isEditableMode) {
            if (Settings.IS_WISDOM) {
                AppContext.doActionStatistics(null, "oral_history_page_edit_click");
            }
            // The adapter is null until a non-empty page has loaded, so both cases mean there are
            // no records to select.
            if (examHistoryAdapter == null || examHistoryAdapter.isEmpty()) {
                ToastUtils.show(ExamHistoryActivity.this, "没有可以编辑的记录");
                return;
            }
            // Set before the rebind and updateDeleteButton so the checkboxes and the delete button
            // appear in the same pass.
            isEditableMode = true;
            setRightBt(getString(R.string.oral_bt_text_cancel), getResources().getColor(R.color.c_FF28282B));
            if (examHistoryAdapter != null) {
                examHistoryAdapter.clearCheckedList();
                examHistoryAdapter.notifyDataSetChanged();
            }
            updateDeleteButton();
            // 显示全选和批量删除按钮
            mContentBinding.rlModifyTools.setVisibility(View.VISIBLE);
        } else {
            exitEditMode();
        }
    }

    @Override
    protected void doAfterSetContentView() {
        // Paired with the unregister in onPause; needed for onEvent to receive login-state
        // changes.
        EventBusUtils.register(this);
    }

    @Override
    protected void initViews() {
        hideShadowAndLineBelowToolbar();
        mContentBinding.rvHistory.setLayoutManager(new LinearLayoutManager(ExamHistoryActivity.this, RecyclerView.VERTICAL, false));
        // Each load-more request runs initData again, which continues from the timestamp of the
        // last response.
        mLoadMoreListener = new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                initData();
            }
        };
        mContentBinding.rvHistory.useDefaultLoadMore();
        mContentBinding.rvHistory.setLoadMoreListener(mLoadMoreListener);
        // The retry button on the error view reloads through the same path. With no adapter yet,
        // that path asks for the newest page.
        mContentBinding.multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.tv_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });

        // 删除按钮
        mContentBinding.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: getCheckedList returns a copy, so the ids are taken before
                // deleteCheckedList clears the live list. The button is disabled while nothing is
                // checked, so delete2Server always receives at least one record.
                delete2Server(examHistoryAdapter.getCheckedList());
                examHistoryAdapter.deleteCheckedList();
                exitEditMode();
                if (Settings.IS_WISDOM) {
                    AppContext.doActionStatistics(null, "oral_history_page_delete_click");
                }
            }
        });
        // 登录提示区
        mContentBinding.ivCloseTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentBinding.rlLoginContainer.setVisibility(View.GONE);
                // Stores the dismissal time in milliseconds; checkLoginTip keeps the tip hidden
                // for the rest of that day.
                PreferenceUtil.putString(Settings.PreferenceConst.KEY_HISTORY_TIP_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
            }
        });
        // Enlarges the small close icon's touch area by 13dp.
        Utils.setTouchDelegate(mContentBinding.ivCloseTip, UIUtils.dip2px(ExamHistoryActivity.this, 13f));
        mContentBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult with REQUEST_CODE_LOGIN.
                OralSdkApplication.INSTANCE.getOralSupporter().goToLoginActivity(ExamHistoryActivity.this, REQUEST_CODE_LOGIN, null);
            }
        });

        // 全选按钮
        mContentBinding.llChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tools bar is only visible in edit mode, which requires a non-empty adapter,
                // so examHistoryAdapter is set here. chooseAll fills or empties checkedList to
                // match the box.
                mContentBinding.cbChooseAll.setChecked(!mContentBinding.cbChooseAll.isChecked());
                examHistoryAdapter.chooseAll(mContentBinding.cbChooseAll.isChecked());
                updateDeleteButton();
            }
        });
        // Sets the tip's initial visibility; onEvent re-runs this check whenever the login state
        // changes.
        checkLoginTip();

        if (Settings.IS_WISDOM) {
            AppContext.doShowStatistics(null, "oral_history_page_view");
        }
    }

    /**
     * EventBus delivers this on the main thread, so the login tip can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UserStateEvent event) {
        checkLoginTip();
    }

    /**
     * Hides the login tip if it was dismissed today; otherwise shows it only to users who are not
     * logged in.
     */
    private void checkLoginTip() {
        String timestamp = PreferenceUtil.getString(Settings.PreferenceConst.KEY_HISTORY_TIP_TIMESTAMP, "");
        // An empty stored value means the tip was never dismissed; DateUtils.isToday decides
        // whether a stored value falls on the current day.
        if (!TextUtils.isEmpty(timestamp) && DateUtils.isToday(timestamp)) {
            mContentBinding.rlLoginContainer.setVisibility(View.GONE);
        } else {
            // 是否登录
            mContentBinding.rlLoginContainer.setVisibility(AppContext.user().isLogin() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Posts the ids of the given records to the delete endpoint on the io scheduler and handles
     * the reply on the main thread. The local list is already updated by the time the reply
     * arrives, so only checkedList is touched on success.
     */
    private void delete2Server(final List<NewOralResult.Data> checkedList) {
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                final StringBuilder builder = new StringBuilder();
                final int size = checkedList.size();
                for (int i = 0; i < size; i++) {
                    builder.append(checkedList.get(i).getId());
                    builder.append(",");
                }
                // Removes the trailing comma: ids 5 and 9 build "5,9," and become "5,9". An empty
                // list would leave nothing to delete, so deleteCharAt would throw and the error
                // consumer would log it.
                builder.deleteCharAt(builder.length() - 1);
                String ids = builder.toString();
                // Signed parameter map; the guest id lets the server identify records that belong
                // to a user who is not logged in.
                HashMap<String, String> paramValues = new SignHelper.ParamsBuilder(SignKey.MDICT_ORAL)
                        .add("ids", ids)
                        .add("guestId", OralSdkApplication.INSTANCE.getGuestID())
                        .withKeyId(true)
                        .build();
                FormBody.Builder builderbody = new FormBody.Builder();
                for (String key : paramValues.keySet()) {
                    builderbody.add(key, paramValues.get(key));
                }
                Request request = new Request.Builder()
                        .url(Settings.URL_ORAL_HISTORY_DELETE_LIST)
                        .post(builderbody.build())
                        .build();

                // Blocking call, which is why the Observable runs on Schedulers.io().
                Response response = OKHttpUtils.getClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    final String data = response.body().string();
                    if (!TextUtils.isEmpty(data)) {
                        final JSONObject json = new JSONObject(data);
                        // Only code 0 emits true. Another code completes with no value, and an
                        // HTTP failure or an empty body emits nothing at all.
                        if (json.optInt("code") == 0) {
                            emitter.onNext(true);
                        }
                        emitter.onComplete();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean data) throws Exception {
                        // Success clears the selection; deleteCheckedList has usually cleared it
                        // already.
                        if (data) {
                            examHistoryAdapter.clearCheckedList();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "Consumer : " + throwable.getMessage());
                    }
                }));
    }

    /**
     * Same request and reply handling as delete2Server, but it sends deleteAll=true in place of an
     * id list.
     */
    private void deleteAll2Server() {
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                HashMap<String, String> paramValues = new SignHelper.ParamsBuilder(SignKey.MDICT_ORAL)
                        .add("deleteAll", String.valueOf(true))
                        .add("guestId", OralSdkApplication.INSTANCE.getGuestID())
                        .withKeyId(true)
                        .build();
                FormBody.Builder builderbody = new FormBody.Builder();
                for (String key : paramValues.keySet()) {
                    builderbody.add(key, paramValues.get(key));
                }
                Request request = new Request.Builder()
                        .url(Settings.URL_ORAL_HISTORY_DELETE_LIST)
                        .post(builderbody.build())
                        .build();

                Response response = OKHttpUtils.getClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    final String data = response.body().string();
                    if (!TextUtils.isEmpty(data)) {
                        final JSONObject json = new JSONObject(data);
                        if (json.optInt("code") == 0) {
                            emitter.onNext(true);
                        }
                        emitter.onComplete();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean data) throws Exception {
                        if (data) {
                            examHistoryAdapter.clearCheckedList();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "Consumer : " + throwable.getMessage());
                    }
                }));
    }

    /**
     * Keeps the delete button and the select-all box in step with checkedList. It is called after
     * every selection change.
     */
    private void updateDeleteButton() {
        mContentBinding.btDelete.setVisibility(isEditableMode ? View.VISIBLE : View.GONE);
        if (examHistoryAdapter == null) {
            return;
        }
        // With nothing checked, the button is disabled and drawn at 70% opacity as a visual cue.
        mContentBinding.btDelete.setEnabled(examHistoryAdapter.getCheckedList().size() > 0);
        if (examHistoryAdapter.getCheckedList().size() == 0) {
            mContentBinding.btDelete.setAlpha(0.7f);
        } else {
            mContentBinding.btDelete.setAlpha(1f);
        }
        // Select-all shows as checked exactly when the counts match, which includes the case where
        // both are zero.
        mContentBinding.cbChooseAll.setChecked(examHistoryAdapter.getCheckedList().size() == examHistoryAdapter.getDataList().size());
    }

    /**
     * Loads one page of up to 12 records. The first load creates the adapter, and later loads
     * merge into it. A failure shows either the full error view or the load-more error, depending
     * on whether any data is already on screen.
     */
    @Override
    protected void initData() {
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<ExamHistoryData>() {
            @Override
            public void subscribe(ObservableEmitter<ExamHistoryData> emitter) throws Exception {
                YDUrl.Builder urlBuilder = new YDUrl.Builder(Settings.URL_ORAL_HISTORY_GET_LIST);
                long timestamp;
                // The cursor is the timestamp in the last stored response. With no data yet,
                // Long.MAX_VALUE asks the server for the newest records.
                if (examHistoryAdapter != null && !examHistoryAdapter.isEmpty()) {
                    timestamp = examHistoryAdapter.getExamHistoryData().getData().getTimestamp();
                } else {
                    // 请求最新的数据
                    timestamp = Long.MAX_VALUE;
                }
                // The page size is fixed at 12 records. Signing covers every parameter, so the
                // full map from build() is sent.
                HashMap<String, String> paramValues = new SignHelper.ParamsBuilder(SignKey.MDICT_ORAL)
                        .add("pageSize", "12")
                        .add("timestamp", String.valueOf(timestamp))
                        .add("guestId", OralSdkApplication.INSTANCE.getGuestID())
                        .withKeyId(true)
                        .build();
                // Values are added as already encoded, so no second round of URL encoding is
                // applied.
                for (String key : paramValues.keySet()) {
                    urlBuilder.addEncodedParam(key, paramValues.get(key));
                }
                String url = urlBuilder.build().toUrlString(false);
                Request request = new Request.Builder().url(url).build();
                Response response = OKHttpUtils.getClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    final String dataStr = response.body().string();
                    final Gson gson = new Gson();
                    final ExamHistoryData examHistoryData = gson.fromJson(dataStr, ExamHistoryData.class);
                    // The raw body is cached before the code check, so an error reply is stored
                    // too.
                    PreferenceUtil.putString(Settings.PreferenceConst.KEY_EXAM_HISTORY, dataStr);
                    // A null parse or a non-zero code becomes an error, which routes to the error
                    // consumer just like an HTTP failure.
                    if (examHistoryData != null && examHistoryData.getCode() == 0) {
                        emitter.onNext(examHistoryData);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new IllegalStateException("empty data"));
                    }
                } else {
                    // The HTTP status code becomes the error message; the error consumer ignores
                    // it.
                    emitter.onError(new IllegalStateException(String.valueOf(response.code())));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExamHistoryData>() {
                    @Override
                    public void accept(ExamHistoryData examHistoryData) throws Exception {
                        // An empty page with no adapter shows the EMPTY state and returns before
                        // loadMoreFinish is called.
                        final List<NewOralResult.Data> list = examHistoryData.getData().getList();
                        final boolean empty = list == null || list.size() == 0;
                        // The first non-empty page builds the adapter, attaches it, and switches
                        // to content.
                        if (examHistoryAdapter == null) {
                            if (empty) {
                                mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                                return;
                            } else {
                                examHistoryAdapter = new ExamHistoryAdapter(examHistoryData);
                                mContentBinding.rvHistory.setAdapter(examHistoryAdapter);
                                mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                            }
                        } else {
                            // An empty later page changes nothing in the list; loadMoreFinish
                            // still reports it, together with the server's hasMore flag.
                            if (!empty) {
                                examHistoryAdapter.addExamHistoryData(examHistoryData);
                                examHistoryAdapter.notifyDataSetChanged();
                                mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                            }
                        }
                        // Tells the list whether this load was empty and whether more pages exist,
                        // which controls the load-more footer.
                        mContentBinding.rvHistory.loadMoreFinish(empty, examHistoryData.getData().getHasMore());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When data is already shown, only the load-more footer reports the
                        // failure, so existing rows stay visible.
                        if (examHistoryAdapter != null) {
                            mContentBinding.rvHistory.loadMoreError(0, "请求网络失败");
                        } else {
                            mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        }
                    }
                }));
    }

    /**
     * Cleanup is tied to finishing rather than onDestroy. A pause that does not finish the
     * activity leaves the subscriptions and the EventBus registration in place.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            EventBusUtils.unregister(this);
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
        }
    }

    /**
     * After login the history belongs to a different owner, so the screen shows loading and
     * restarts from the first page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            // 登录成功后需要将所有数据置空并且重新拉取数据
            mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            // 清空当前数据，重新请求数据
            examHistoryAdapter = null;
            // With the adapter null, initData requests from Long.MAX_VALUE, and the response
            // builds a fresh adapter that replaces the old one in the RecyclerView.
            initData();
        }
    }

    /**
     * Generic holder that carries the data-binding object for its item view; T is the binding type
     * and D the bound record type.
     */
    public static class BaseViewHolder<T extends ViewDataBinding, D> extends RecyclerView.ViewHolder {
        public final T bind;
        public D data;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binds the layout that was just inflated; bind is final and is reused for every
            // record shown in this holder.
            bind = DataBindingUtil.bind(itemView);
        }

        public void setData(D data) {
            this.data = data;
        }
    }

    /**
     * Inner class, so it reads the activity's isEditableMode and mContentBinding directly. Each
     * row is one day-slice of up to three records. startIndexes maps a row to its first record,
     * and binding then fills later slots with following records from the same day.
     */
    class ExamHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Patterns for day comparison, integer day arithmetic, and year comparison. Locale.US
         * keeps the digits ASCII, which Integer.valueOf needs.
         */
        public static final String TIME_FORMAT = "yyyy-MM-dd";
        public static final String TIME_FORMAT_DAY = "yyyyMMdd";
        public static final String TIME_FORMAT_YEAR = "yyyy";
        private ExamHistoryData examHistoryData;
        /**
         * All loaded records, kept sorted newest first by sortList.
         */
        private List<NewOralResult.Data> list = new ArrayList<>();
        /**
         * Records the user has ticked in edit mode. Membership uses equals, so a record appears at
         * most once.
         */
        private List<NewOralResult.Data> checkedList = new ArrayList<>();
        private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        private final SimpleDateFormat simpleDateFormat4Day = new SimpleDateFormat(TIME_FORMAT_DAY, Locale.US);
        private final SimpleDateFormat simpleDateFormat4Year = new SimpleDateFormat(TIME_FORMAT_YEAR, Locale.US);
        private final Gson gson = new Gson();
        private final int px16dp;
        private final int px15dp;
        private final int px24dp;
        private final int px20dp;
        private final int px10dp;
        /**
         * Descending by createTime: a larger (newer) timestamp sorts earlier.
         */
        private Comparator<NewOralResult.Data> comparator = new Comparator<NewOralResult.Data>() {
            @Override
            public int compare(NewOralResult.Data o1, NewOralResult.Data o2) {
                return Long.compare(o2.getCreateTime(), o1.getCreateTime());
            }
        };
        /**
         * Number of rows, not records; for example, five records can take three rows.
         */
        private int count;

        /**
         * Key is the 1-based row number and value is the list index of that row's first record;
         * onBindViewHolder turns position p into key p+1.
         */
        private SparseIntArray startIndexes = new SparseIntArray();
        private SparseIntArray endIndexesInDay = new SparseIntArray();

        /**
         * Copies the first page, sorts it, and builds the row map before the adapter is attached.
         * The density-scaled sizes use the application context.
         */
        public ExamHistoryAdapter(ExamHistoryData examHistoryData) {
            this.examHistoryData = examHistoryData;
            list.addAll(examHistoryData.getData().getList());
            sortList();
            px16dp = UIUtils.dip2px(AppContext.context(), 16f);
            px15dp = UIUtils.dip2px(AppContext.context(), 15f);
            px24dp = UIUtils.dip2px(AppContext.context(), 24f);
            px20dp = UIUtils.dip2px(AppContext.context(), 20f);
            px10dp = UIUtils.dip2px(AppContext.context(), 10f);
        }

        /**
         * Sorts newest first and rebuilds the row map. A new row starts at each change of day, and
         * after every third record of one day when more records follow. For the days A,A,A,A,B,
         * the row map becomes 1→0, 2→3, 3→4, so three rows result: three A records, one A record,
         * then B. count ends as the number of rows.
         */
        private void sortList() {
            Collections.sort(list, comparator);
            // An empty list gives zero rows. A non-empty list always has row 1, which starts at
            // index 0.
            count = list.size() > 0 ? 1 : 0;
            startIndexes.clear();
            endIndexesInDay.clear();
            startIndexes.put(count, 0);
            endIndexesInDay.put(count, 0);
            Long currentItem = 0L;
            Long lastItem = 0L;
            int startIndex = count;
            int currentCount = count;
            int sameDayCount = 0;
            final int allSize = list.size();
            for (int i = 0; i < allSize; i++) {
                currentItem = list.get(i).getCreateTime();
                // lastItem is 0 only before the first record, so the first record always starts
                // the same-day run at 1.
                if (lastItem == 0 || isSameDay(currentItem, lastItem)) {
                    sameDayCount++;
                    // The third record of a day fills a row. If another record follows, the next
                    // row is opened at i+1 and the run restarts at 0; the next record then counts
                    // as 1 when it falls on the same day.
                    if (sameDayCount == 3) {
                        // 后面没有数据了，就不需要创建新的数组了
                        if (i + 1 < allSize) {
                            // 当前同样的数据了，需要记录最后值
                            if (startIndex < currentCount) {
                                startIndex = currentCount;
                            }
                            currentCount++;
                            endIndexesInDay.put(startIndex, -1);
                            startIndexes.put(currentCount, i + 1);
                            sameDayCount = 0;
                        }
                    }
                } else {
                    // Here no split row is pending, so a change of day opens a new row starting at
                    // record i.
                    if (startIndex == currentCount) {
                        // 不同一天的，数据需要增加，并且对应当前的类型加入对应的数据（可以是增加，可以是修改）
                        endIndexesInDay.put(startIndex, i - 1);
                        startIndex++;
                        currentCount++;
                        startIndexes.put(currentCount, i);
                        endIndexesInDay.put(startIndex, i);
                    } else {
                        // 不同一天的，数据需要增加，并且对应当前的类型加入对应的数据（可以是增加，可以是修改）
                        if (sameDayCount == 0) {
                            // 不同的一天直接切换
                            endIndexesInDay.put(startIndex, i - 1);
                            // sameDayCount is 0 only right after a three-record split. That split
                            // already opened a row at this index, so no new row is added.
                            if (startIndex < currentCount) {
                                startIndex = currentCount;
                            }
                            endIndexesInDay.put(startIndex, i);
                        } else {
                            // A split row was followed by one or two more records of that day.
                            // This change of day therefore opens a new row at record i.
                            if (startIndex < currentCount) {
                                startIndex = currentCount;
                            }
                            // 不同的一天直接切换
                            endIndexesInDay.put(startIndex, i - 1);
                            currentCount++;
                            startIndexes.put(currentCount, i);
                        }
                    }
                    sameDayCount = 1;
                }
                lastItem = currentItem;
            }
            // currentCount now holds the highest row number, which is the row count.
            count = currentCount;
            endIndexesInDay.put(count, list.size() - 1);
        }

        /**
         * Merges a later page. Storing the new response moves the paging cursor to its timestamp,
         * and records already present by equals are skipped so that overlapping pages do not
         * repeat rows.
         */
        public void addExamHistoryData(final ExamHistoryData examHistoryData) {
            this.examHistoryData = examHistoryData;
            final List<NewOralResult.Data> list = examHistoryData.getData().getList();
            final int size = list.size();
            for (int j = 0; j < size; j++) {
                NewOralResult.Data data = list.get(j);
                // List.contains makes this a linear scan for each new record.
                if (!this.list.contains(data)) {
                    this.list.add(data);
                }
            }
            sortList();
        }

        /**
         * Resets the data, the row count and the row map, and switches the screen to the EMPTY
         * state.
         */
        public void clearAll() {
            examHistoryData = null;
            list.clear();
            count = 0;
            startIndexes.clear();
            mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }

        public boolean isEmpty() {
            return list.isEmpty();
        }

        public List<NewOralResult.Data> getDataList() {
            return list;
        }

        /**
         * Assumes a non-empty list; on an empty list, index -1 throws.
         */
        public NewOralResult.Data getLastItemInList() {
            return list.get(list.size() - 1);
        }

        public ExamHistoryData getExamHistoryData() {
            return examHistoryData;
        }

        public String getCreateDay(NewOralResult.Data createTime) {
            return simpleDateFormat.format(createTime.getCreateTime());
        }

        /**
         * Compares the calendar day in the device's default time zone by formatting both times as
         * yyyy-MM-dd strings.
         */
        public boolean isSameDay(final long createTime, final long lastTime) {
            return simpleDateFormat.format(createTime).equals(simpleDateFormat.format(lastTime));
        }

        public boolean isSameYear(final long createTime, final long lastTime) {
            return simpleDateFormat4Year.format(createTime).equals(simpleDateFormat4Year.format(lastTime));
        }

        /**
         * Compares the times as yyyyMMdd integers: a difference of exactly 1 happens only when
         * year and month match and the days are adjacent.
         */
        public boolean isInternalOneDay(final long currentTime, final long nextTime) {
            final Integer dayInMonth1 = Integer.valueOf(simpleDateFormat4Day.format(currentTime));
            final Integer dayInMonth2 = Integer.valueOf(simpleDateFormat4Day.format(nextTime));
            return Math.abs(dayInMonth1 - dayInMonth2) == 1;
        }

        public boolean isSameCreateDay(final NewOralResult.Data currentItem, final NewOralResult.Data lastItem) {
            return isSameDay(currentItem.getCreateTime(), lastItem.getCreateTime());
        }

        /**
         * Wires the listeners once per holder. Each listener reads the record from the container's
         * view tag at event time, so it stays correct when the holder is rebound to another row.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.oral_item_rv_exam_history, parent, false);
            final BaseViewHolder<OralItemRvExamHistoryBinding, NewOralResult.Data> viewHolder = new BaseViewHolder<>(root);
            viewHolder.bind.llOneContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Settings.IS_WISDOM) {
                        AppContext.doActionStatistics(null, "oral_history_page_pic_click");
                    }
                    // Empty slots have a null tag, so taps on them do nothing.
                    final Object tag = viewHolder.bind.llOneContainer.getTag(R.id.oral_tag_view_holder_data);
                    if (tag instanceof NewOralResult.Data) {
                        // In edit mode, a tap only flips the checkbox; its change listener then
                        // updates checkedList.
                        if (isEditableMode) {
                            viewHolder.bind.cbCheckOne.setChecked(!viewHolder.bind.cbCheckOne.isChecked());
                        } else {
                            // The record is passed to the result screen as Gson JSON together with
                            // its image URL.
                            OralResultActivity.goResultActivity(ExamHistoryActivity.this, gson.toJson(tag), ((NewOralResult.Data) tag).getImageUrl());
                        }
                    }
                }
            });
            viewHolder.bind.llTwoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Settings.IS_WISDOM) {
                        AppContext.doActionStatistics(null, "oral_history_page_pic_click");
                    }
                    final Object tag = viewHolder.bind.llTwoContainer.getTag(R.id.oral_tag_view_holder_data);
                    if (tag instanceof NewOralResult.Data) {
                        if (isEditableMode) {
                            viewHolder.bind.cbCheckTwo.setChecked(!viewHolder.bind.cbCheckTwo.isChecked());
                        } else {
                            OralResultActivity.goResultActivity(ExamHistoryActivity.this, gson.toJson(tag), ((NewOralResult.Data) tag).getImageUrl());
                        }
                    }
                }
            });
            viewHolder.bind.llThreeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Settings.IS_WISDOM) {
                        AppContext.doActionStatistics(null, "oral_history_page_pic_click");
                    }
                    final Object tag = viewHolder.bind.llThreeContainer.getTag(R.id.oral_tag_view_holder_data);
                    if (tag instanceof NewOralResult.Data) {
                        if (isEditableMode) {
                            viewHolder.bind.cbCheckThree.setChecked(!viewHolder.bind.cbCheckThree.isChecked());
                        } else {
                            OralResultActivity.goResultActivity(ExamHistoryActivity.this, gson.toJson(tag), ((NewOralResult.Data) tag).getImageUrl());
                        }
                    }
                }
            });

            // Reacts only in edit mode. The record comes from the matching container's tag, which
            // onBindViewHolder sets before it calls setChecked, so changes made during binding
            // apply to the right record.
            viewHolder.bind.cbCheckOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isEditableMode) {
                        Object tag = viewHolder.bind.llOneContainer.getTag(R.id.oral_tag_view_holder_data);
                        if (viewHolder.bind.cbCheckOne.isChecked()) {
                            // The contains check keeps checkedList free of duplicates when a bind
                            // re-checks a record that is already selected.
                            if (!checkedList.contains((NewOralResult.Data) tag)) {
                                checkedList.add((NewOralResult.Data) tag);
                            }
                        } else {
                            checkedList.remove((NewOralResult.Data) tag);
                        }
                        updateDeleteButton();
                    }
                }
            });
            viewHolder.bind.cbCheckTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isEditableMode) {
                        Object tag = viewHolder.bind.llTwoContainer.getTag(R.id.oral_tag_view_holder_data);
                        if (viewHolder.bind.cbCheckTwo.isChecked()) {
                            if (!checkedList.contains((NewOralResult.Data) tag)) {
                                checkedList.add((NewOralResult.Data) tag);
                            }
                        } else {
                            checkedList.remove((NewOralResult.Data) tag);
                        }
                        updateDeleteButton();
                    }
                }
            });
            viewHolder.bind.cbCheckThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isEditableMode) {
                        Object tag = viewHolder.bind.llThreeContainer.getTag(R.id.oral_tag_view_holder_data);
                        if (viewHolder.bind.cbCheckThree.isChecked()) {
                            if (!checkedList.contains((NewOralResult.Data) tag)) {
                                checkedList.add((NewOralResult.Data) tag);
                            }
                        } else {
                            checkedList.remove((NewOralResult.Data) tag);
                        }
                        updateDeleteButton();
                    }
                }
            });
            return viewHolder;
        }

        /**
         * Draws row notUsePos+1: it shows the row's first record, then the next one or two records
         * while they share that record's day.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder baseHolder, int notUsePos) {
            // Rows in startIndexes are keyed from 1, so adapter position 0 is row 1.
            int itemViewType = notUsePos + 1;
            // With no entry for this row, the holder is left as it was.
            if (startIndexes.indexOfKey(itemViewType) < 0) {
                return;
            }
            endIndexesInDay.get(itemViewType, Integer.MIN_VALUE);
            final int itemStartIndex = startIndexes.get(itemViewType);
            NewOralResult.Data oneItem = list.get(itemStartIndex);
            if (oneItem == null) {
                return;
            }
            boolean isNewDay = true;
            // The day header is shown only when the previous record falls on another day. In the
            // A,A,A,A,B example, row 2 starts at index 3, which shares a day with index 2, so its
            // header is hidden.
            if (itemStartIndex > 0) {
                isNewDay = !isSameCreateDay(list.get(itemStartIndex - 1), oneItem);
            }
            OralItemRvExamHistoryBinding viewHolderBind = (OralItemRvExamHistoryBinding) baseHolder.bind;
            Long oneCreateTime = oneItem.getCreateTime();
            // 日期的时间文本
            if (isNewDay) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(oneItem.getCreateTime());
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The header reads 今天 for today, 昨天 for an adjacent day per isInternalOneDay, and
                // otherwise shows month and day.
                if (isSameDay(oneItem.getCreateTime(), System.currentTimeMillis())) {
                    viewHolderBind.tvCreateDay.setText("今天");
                } else if (isInternalOneDay(oneItem.getCreateTime(), System.currentTimeMillis())) {
                    viewHolderBind.tvCreateDay.setText("昨天");
                } else {
                    viewHolderBind.tvCreateDay.setText(String.format(Locale.US, "%d月%d日", month, day));
                }
                viewHolderBind.tvCreateDay.setVisibility(View.VISIBLE);
            } else {
                viewHolderBind.tvCreateDay.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the checkbox's space, so the layout does not shift
            // when edit mode is toggled.
            int checkState = isEditableMode ? View.VISIBLE : View.INVISIBLE;
            // Holders are recycled, so all three slots are hidden and their tags cleared before
            // the slots for this row are filled.
            viewHolderBind.llOneContainer.setVisibility(View.INVISIBLE);
            viewHolderBind.llOneContainer.setTag(R.id.oral_tag_view_holder_data, null);
            viewHolderBind.llTwoContainer.setVisibility(View.INVISIBLE);
            viewHolderBind.llTwoContainer.setTag(R.id.oral_tag_view_holder_data, null);
            viewHolderBind.llThreeContainer.setVisibility(View.INVISIBLE);
            viewHolderBind.llThreeContainer.setTag(R.id.oral_tag_view_holder_data, null);

            // The tag is set before the checkbox is updated, because the checkbox listener reads
            // it.
            viewHolderBind.llOneContainer.setTag(R.id.oral_tag_view_holder_data, oneItem);
            viewHolderBind.llOneContainer.setVisibility(View.VISIBLE);
            Glide.with(ExamHistoryActivity.this)
                    .load(oneItem.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.oral_imgeload93x118_img)
                    .error(R.drawable.oral_imgerror93x118_img)
                    .into(viewHolderBind.ivOne);
            // With every answer right, the text reads 全对 plus the total; otherwise it shows the
            // total and the number right, for example 10 and 7.
            if (oneItem.getTotalNum() == oneItem.getRightNum()) {
                viewHolderBind.tvOne.setText(String.format(Locale.US, "全对（%d题）", oneItem.getTotalNum()));
            } else {
                viewHolderBind.tvOne.setText(String.format(Locale.US, "%d题,答对%d题", oneItem.getTotalNum(), oneItem.getRightNum()));
            }
            viewHolderBind.cbCheckOne.setVisibility(checkState);
            // May fire the change listener; in edit mode it only confirms the record's existing
            // membership in checkedList.
            viewHolderBind.cbCheckOne.setChecked(checkedList.contains(oneItem));
            // When the first record is the last one in the list, the remaining slots stay hidden.
            if (itemStartIndex + 1 >= list.size()) {
                return;
            }
            NewOralResult.Data twoItem = list.get(itemStartIndex + 1);
            // A record from another day starts the next row, so this slot stays empty.
            if (twoItem == null || !isSameDay(twoItem.getCreateTime(), oneCreateTime)) {
                return;
            }
            viewHolderBind.llTwoContainer.setTag(R.id.oral_tag_view_holder_data, twoItem);
            viewHolderBind.llTwoContainer.setVisibility(View.VISIBLE);

            Glide.with(ExamHistoryActivity.this)
                    .load(twoItem.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.oral_imgeload93x118_img)
                    .error(R.drawable.oral_imgerror93x118_img)
                    .into(viewHolderBind.ivTwo);
            if (twoItem.getTotalNum() == twoItem.getRightNum()) {
                viewHolderBind.tvTwo.setText(String.format(Locale.US, "全对（%d题）", twoItem.getTotalNum()));
            } else {
                viewHolderBind.tvTwo.setText(String.format(Locale.US, "%d题,答对%d题", twoItem.getTotalNum(), twoItem.getRightNum()));
            }
            viewHolderBind.cbCheckTwo.setVisibility(checkState);
            viewHolderBind.cbCheckTwo.setChecked(checkedList.contains(twoItem));
            if (itemStartIndex + 2 >= list.size()) {
                return;
            }
            NewOralResult.Data threeItem = list.get(itemStartIndex + 2);
            // The third slot follows the same rule, comparing against the first record's day.
            if (threeItem == null || !isSameDay(threeItem.getCreateTime(), oneCreateTime)) {
                return;
            }
            viewHolderBind.llThreeContainer.setTag(R.id.oral_tag_view_holder_data, threeItem);
            viewHolderBind.llThreeContainer.setVisibility(View.VISIBLE);
            Glide.with(ExamHistoryActivity.this)
                    .load(threeItem.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.oral_imgeload93x118_img)
                    .error(R.drawable.oral_imgerror93x118_img)
                    .into(viewHolderBind.ivThree);
            if (threeItem.getTotalNum() == threeItem.getRightNum()) {
                viewHolderBind.tvThree.setText(String.format(Locale.US, "全对（%d题）", threeItem.getTotalNum()));
            } else {
                viewHolderBind.tvThree.setText(String.format(Locale.US, "%d题,答对%d题", threeItem.getTotalNum(), threeItem.getRightNum()));
            }
            viewHolderBind.cbCheckThree.setVisibility(checkState);
            viewHolderBind.cbCheckThree.setChecked(checkedList.contains(threeItem));
        }

        /**
         * Row count from sortList, not the number of records.
         */
        @Override
        public int getItemCount() {
            return count;
        }

        public void clearCheckedList() {
            checkedList.clear();
        }

        /**
         * Selects every loaded record or none, then rebinds so every checkbox shows the new state.
         */
        public void chooseAll(boolean isCheckedAll) {
            checkedList.clear();
            if (isCheckedAll) {
                checkedList.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * Returns a copy, so the caller's list survives later clears; delete2Server relies on
         * this.
         */
        public List<NewOralResult.Data> getCheckedList() {
            return new ArrayList<>(checkedList);
        }

        /**
         * Removes the selected records by equals and rebuilds the row map. When nothing matched,
         * the list and rows stay as they are.
         */
        public void deleteCheckedList() {
            if (list.removeAll(checkedList)) {
                checkedList.clear();
                sortList();
                examHistoryAdapter.notifyDataSetChanged();
            }
            // Switches to the EMPTY state once the last record is gone.
            if (list.size() == 0) {
                mContentBinding.multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            }
        }
    }
}
