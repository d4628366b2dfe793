/*
 * Shows a horizontally paged detail view of the items in a LearningBean, which is looked up by the
 * id passed in the launch intent. Each item gets one reusable web fragment, whose URL comes from
 * the bean's URL creator. The static helpers validate the bean and build the launch intent.
 * doBeforeSetContentView reads the extras, initData builds the pager adapter and jumps to the
 * current item, and finish writes the page left open back to the bean and returns the bean's id to
 * the caller. Pages call back through a JS bridge object that toggles swiping, opens the label
 * editor, reports points tasks and opens a PDF preview, and label editor results are matched to
 * the waiting JS message through a request-code map.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.log.YLog;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.luna.router.consts.BusinessEnum;
import com.youdao.normalweb.BaseYDKApi;
import com.youdao.normalweb.NormalWebView;
import com.youdao.normalweb.ReuseWebFragment;
import com.youdao.wisdom.bean.LearningBean;
import com.youdao.wisdom.bean.WrongQuestionUrlCreator;
import com.youdao.wisdom.databinding.ActivityQueryResultBinding;
import com.youdao.wisdom.helper.PointsReportConfig;
import com.youdao.wisdom.helper.PointsReportHelper;
import com.youdao.wisdom.services.bean.WordCollectBookQueryWord;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.GsonInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习列表详情页：左右翻页，每页由一个WebView加载对应的链接
 **/
public class QueryResultActivity<T> extends WisdomNormalActivity<ActivityQueryResultBinding> {
    public static String QUERY_RESULT_URL = "";
    /**
     * Intent extra key holding the id from which LearningBean.getLearningBean restores the bean;
     * finish also returns the bean under this key as a result extra.
     */
    public static final String LEARNING_BEAN_ID = "learning_bean_id";
    private static final String PAGE_TITLE = "page_title";
    public static final String CURR_WORD = "curr_word";
    public static final String CURR_WORD_INDEX = "curr_word_index";
    /**
     * Result extra that is true once a label edit came back with RESULT_OK, so the caller knows
     * its list may need reloading.
     */
    public static final String LEARNING_BEAN_LIST_NEED_REFRESH = "learning_bean_list_need_refresh";

    /**
     * Values for the FROM extra, which is attached to every statistics event here; within this
     * class only FROM_WORD_COLLECT_BOOK changes behaviour, adding an extra display event in
     * initData.
     */
    public static final String FROM = "from";
    public static final String FROM_ERROR_BOOK = "1";
    public static final String FROM_WORD_BOOK = "2";
    public static final String FROM_AI_BOOK = "3";
    public static final String FROM_WORD_HISTORY = "4";
    public static final String FROM_WORD_COLLECT_BOOK = "7";

    /*页面类型*/
    private static final String PAGE_TYPE = "page_type";
    /**
     * Page type that turns on the export option and requires a non-empty yid; any other value,
     * including the default 0, gives a plain pager.
     */
    private static final int PAGE_TYPE_AI_MATH = 1;

    /**
     * Base request code for the label editor; each pending edit adds the current pool size to it,
     * and onActivityResult treats every code at or above it as a label result.
     */
    private static final int REQUEST_CODE_MODIFY_LABEL = 1000;

    private LearningBean<T> learningBean;
    private List<T> items;
    private String from;
    private String pageTitle;
    /**
     * Item to show first; falls back to the first list item when the bean has no current one.
     */
    private Object currItem;
    private WebViewFragmentAdapter webViewFragmentAdapter;
    /**
     * Set to true after any successful label edit and returned from finish.
     */
    private boolean isNeedRefresh;

    /*页面类型*/
    private int pageType;

    private static final String YID = "yid";
    private static final String WORDS_ID = "words_id";

    /*标签编辑页的requestCode -> 发起请求的JS消息*/
    private SparseArray<Message> messagePool = new SparseArray<>();
    /**
     * Taken from a WrongQuestionUrlCreator for the AI math page type and passed to the label
     * editor.
     */
    private String yid;

    /**
     * Overload that uses type 0, so the export option stays off.
     */
    public static void goQueryResultActivity4Result(Activity activity,
                                                    int requestCode,
                                                    LearningBean<?> learningBean,
                                                    String pageTitle,
                                                    String from) {
        goQueryResultActivity4Result(activity, requestCode, learningBean, pageTitle, 0, from);
    }

    /**
     * Overload that uses type 0 and an empty FROM value.
     */
    public static void goQueryResultActivity4Result(Activity activity,
                                                    int requestCode,
                                                    LearningBean<?> learningBean,
                                                    String pageTitle) {
        goQueryResultActivity4Result(activity, requestCode, learningBean, pageTitle, 0, "");
    }

    /**
     * Returns without starting anything when getIntent rejects the bean; otherwise it copies the
     * points bundle from the caller's intent so the opened page can report points tasks, then
     * starts for a result under requestCode.
     */
    public static void goQueryResultActivity4Result(Activity activity,
                                                    int requestCode,
                                                    LearningBean<?> learningBean,
                                                    String pageTitle,
                                                    int type,
                                                    String from) {
        Intent intent = getIntent(activity, learningBean, pageTitle, type, from);
        if (intent == null) return;
        PointsReportHelper.transportPointsBundle(activity.getIntent(), intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only the bean's id travels in the intent, so the bean must be retrievable through
     * LearningBean.getLearningBean from that id when the activity is created. Returns null for a
     * null or illegal bean, and shows a toast only in test builds.
     */
    public static Intent getIntent(Activity activity,
                                   LearningBean<?> learningBean,
                                   String pageTitle,
                                   int type,
                                   String from) {
        if (learningBean == null || !learningBean.isLegal()) {
            if (AppContext.agent().isTest()) {
                ToastUtils.show(activity, "参数非法，请检查");
            }
            return null;
        }

        Intent intent = new Intent(activity, QueryResultActivity.class);
        intent.putExtra(LEARNING_BEAN_ID, learningBean.getId());
        intent.putExtra(PAGE_TITLE, pageTitle);
        intent.putExtra(PAGE_TYPE, type);
        intent.putExtra(FROM, from);
        return intent;
    }

    /**
     * Validates the bean the same way as getIntent but shows the toast in every build; it adds
     * FLAG_ACTIVITY_NEW_TASK when started from a non-activity context, which Android requires for
     * startActivity outside an activity.
     */
    public static void goQueryResultActivity(Context context, LearningBean<?> learningBean) {
        if (learningBean == null || !learningBean.isLegal()) {
            ToastUtils.show(context, "参数非法，请检查");
            return;
        }
        Intent intent = new Intent(context, QueryResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns true only when the bean was found and is legal and a title was passed; the AI math
     * type also needs a non-empty yid.
     */
    @Override
    protected boolean doBeforeSetContentView() {
        final Intent intent = getIntent();
        learningBean = LearningBean.getLearningBean(intent.getStringExtra(LEARNING_BEAN_ID));
        pageTitle = intent.getStringExtra(PAGE_TITLE);
        from = intent.getStringExtra(FROM);

        //获取到pageType进行相关处理
        pageType = intent.getIntExtra(PAGE_TYPE, 0);
        // For the AI math type the yid can only come from a WrongQuestionUrlCreator; with any
        // other creator yid stays null and the check returns false.
        if (pageType == PAGE_TYPE_AI_MATH && learningBean != null) {
            LearningBean.IUrlCreator<T> urlCreator = learningBean.getUrlCreator();
            if (urlCreator instanceof WrongQuestionUrlCreator) {
                yid = ((WrongQuestionUrlCreator) urlCreator).getYid();
            }
            if (TextUtils.isEmpty(yid)) {
                return false;
            }
        }

        return learningBean != null && learningBean.isLegal() && !TextUtils.isEmpty(pageTitle);
    }

    @Override
    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    public boolean isRightOptionsExits() {
        // Reports the right option as present only for the AI math type; its label is set in
        // initViews and its click is handled in onRightOptionBtClick.
        return pageType == PAGE_TYPE_AI_MATH;
    }

    /*翻页时统计翻页方向+来自哪个模块（FROM）*/
    @Override
    protected void initViews() {
        // lastPosition is captured when a drag starts and cleared after the next selection, so
        // only swipe-driven changes log a left or right click, while arrow taps log their own
        // events in onClick. Example: dragging from page 3 to 2 records lastPosition 3, then
        // onPageSelected(2) logs page_left_general_click.
        mContentBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int lastPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every selection, from a swipe or an arrow, refreshes the arrows and counter and
                // logs a display event.
                updateBottomToolsState(position);
                String[] params = new String[]{FROM, from};
                AppContext.doShowStatistics(params, "page_display_general_show");
                if (lastPosition != -1) {
                    if (lastPosition > position) {
                        //左
                        AppContext.doActionStatistics(params, "page_left_general_click");
                    } else if (lastPosition < position) {
                        //右
                        AppContext.doActionStatistics(params, "page_right_general_click");
                    }
                    lastPosition = -1;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //这是为了指定左右滑动
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    lastPosition = mContentBinding.viewPager.getCurrentItem();
                }
            }
        });
        if (pageType == PAGE_TYPE_AI_MATH) {
            setRightOptionsTitle("导出");
        }

        // 物质激励
        String[] pointsKeys = PointsReportHelper.getPointsKeys(getIntent());
        // Reports the use-word-book points task only when the caller passed that key in the points
        // bundle copied by goQueryResultActivity4Result.
        if (pointsKeys != null && Arrays.asList(pointsKeys).contains("dictpenusewordbook")) {
            new PointsReportConfig(
                    "pointsTask",
                    PointsReportHelper.getFrom(getIntent()),
                    Arrays.asList("dictpenusewordbook")
            ).checkPointsAndReport();
        }
    }

    /**
     * Asks the page currently shown to start its export through the exportPdfBtClick JS handler;
     * it does nothing before initData has created the adapter or when the current position has no
     * cached fragment.
     */
    @Override
    protected void onRightOptionBtClick() {
        if (webViewFragmentAdapter != null) {
            final ReuseWebFragment fragment = getCurrFragment();
            if (fragment != null) {
                AppContext.doActionStatistics(null, "AIdetail_page_export_click");
                fragment.callHandler("exportPdfBtClick", JsonUtils.makeOkJsonObject(), null);
            }
        }
    }

    /**
     * Looks up the fragment cached by the adapter for the pager's current position; it needs
     * webViewFragmentAdapter to be set and returns null when that position has no instantiated
     * fragment.
     */
    private ReuseWebFragment getCurrFragment() {
        int currentItem = mContentBinding.viewPager.getCurrentItem();
        return (ReuseWebFragment) webViewFragmentAdapter.getItemOnly(currentItem);
    }

    /**
     * Bridge object attached to every page fragment; each annotated method returns a handler the
     * page can invoke by name, and the swipe and label handlers post their view work with
     * runOnUiThread.
     */
    class ExportPdfYDKApi extends BaseYDKApi {
        public ExportPdfYDKApi(AppCompatActivity activity) {
            super(activity);
        }

        @JsBridgeInterface
        public BaseJsHandler startScrollable() {
            // Re-enables swiping and shows the arrows; onClick checks the same flag, so the arrows
            // do nothing while it is off.
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mContentBinding.ivLeftArrow.setVisibility(View.VISIBLE);
                            mContentBinding.ivRightArrow.setVisibility(View.VISIBLE);
                            mContentBinding.viewPager.setTouchSlidingEnable(true);
                        }
                    });
                }
            };
        }

        @JsBridgeInterface
        public BaseJsHandler stopScrollable() {
            // Hides the arrows and blocks both swiping and arrow navigation until startScrollable
            // is called.
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mContentBinding.ivLeftArrow.setVisibility(View.INVISIBLE);
                            mContentBinding.ivRightArrow.setVisibility(View.INVISIBLE);
                            mContentBinding.viewPager.setTouchSlidingEnable(false);
                        }
                    });
                }
            };
        }

        @JsBridgeInterface
        public BaseJsHandler openLabelPage() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    try {
                        // Parses the labels array into strings on the calling thread; on any parse
                        // error the exception is logged and the editor is not opened.
                        final JsonArray array = YDKMsgUtils.optJsonArray(message, "labels", null);
                        final ArrayList<String> labelList = GsonInstance.INSTANCE.getGson().fromJson(array, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The original message is kept so that onActivityResult can reply
                                // to it with the edited labels.
                                openLabelPageInternal(message, labelList);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        @JsBridgeInterface
        public BaseJsHandler onAddWordBook() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    // 物质激励
                    new PointsReportConfig(
                            "pointsTask",
                            PointsReportHelper.getFrom(QueryResultActivity.this.getIntent()),
                            Arrays.asList("dictpenaddwordbook")
                    ).checkPointsAndReport();
                }
            };
        }

        @JsBridgeInterface
        public BaseJsHandler exportPdf() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    // Chooses the preview by payload shape. Without a nested data field, the whole
                    // message data is sent with type 3 and the AI question book title; otherwise
                    // only the nested data is sent, with type 1 and the wrong book title. In both
                    // cases the string is passed on through the id returned by createPdfStrDataId.
                    JsonElement data = message.data.get("data");
                    if (data == null) {
                        String dataStr = message.data.toString();
                        PdfPreviewActivity.goPdfPreviewActivity(
                                QueryResultActivity.this,
                                PdfPreviewActivity.createPdfStrDataId(dataStr),
                                3,
                                QueryResultActivity.this.getString(R.string.ai_question_book));
                    } else {
                        String dataStr = data.toString();
                        PdfPreviewActivity.goPdfPreviewActivity(
                                QueryResultActivity.this,
                                PdfPreviewActivity.createPdfStrDataId(dataStr),
                                1,
                                QueryResultActivity.this.getString(R.string.wrong_book)
                        );
                    }
                }
            };
        }
    }

    /**
     * Arrow states and the counter come from the zero-based position and the list size; for 5
     * items at position 0 the left arrow is disabled, the right one is enabled and the text reads
     * 1/5. Requires items to be set by initData.
     */
    private void updateBottomToolsState(int position) {
        mContentBinding.ivLeftArrow.setEnabled(position > 0);
        mContentBinding.ivRightArrow.setEnabled(position < items.size() - 1);
        mContentBinding.tvWordGuide.setText(String.format(Locale.CHINA, "%d/%d", position + 1, items.size()));
    }

    @Override
    protected void initData() {
        // When the bean has no current item the list must be non-empty, because items.get(0) is
        // read.
        items = learningBean.getList();
        currItem = learningBean.getCurr();
        if (currItem == null) {
            currItem = items.get(0);
        }
        WebViewFragmentAdapter webViewFragmentAdapter = new WebViewFragmentAdapter(getSupportFragmentManager(), learningBean);
        this.webViewFragmentAdapter = webViewFragmentAdapter;
        mContentBinding.viewPager.setAdapter(webViewFragmentAdapter);
        // Keeps one page alive on each side, so the adapter's fragment cache holds at most three
        // positions.
        mContentBinding.viewPager.setOffscreenPageLimit(1);
        int indexOf = items.indexOf(currItem);
        mContentBinding.viewPager.setCurrentItem(indexOf);
        // Index 0 is the pager's starting position, so the first display event is logged here
        // directly.
        if (indexOf == 0) {
            String[] params = new String[]{FROM, from};
            AppContext.doShowStatistics(params, "page_display_general_show");
        }

        //生词单统计
        if (Objects.equals(from, FROM_WORD_COLLECT_BOOK)) {
            if (currItem instanceof WordCollectBookQueryWord) {
                final WordCollectBookQueryWord word = (WordCollectBookQueryWord) currItem;
                // The event type value joins the word's source and target languages with a dash,
                // and is logged only for the first item shown.
                String value = word.getLanFrom() + "-" + word.getLanTo();
                String[] params = new String[]{FROM, from, "type", value};
                AppContext.doShowStatistics(params, "pendetail_page_display_show");
            }
        }
        // Called directly so the arrows and counter are right for the initial page without waiting
        // for a selection callback.
        updateBottomToolsState(indexOf);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mContentBinding.ivLeftArrow.setOnClickListener(this);
        mContentBinding.ivRightArrow.setOnClickListener(this);
    }

    /**
     * Writes the item currently shown back as the bean's current one, so the caller reading the
     * returned id can restore that position; when the binding was never created, no result is set.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        if (mContentBinding != null) {
            // Example: leaving on page 4 of 10 stores items.get(3) as the current item.
            learningBean.setCurr(items.get(mContentBinding.viewPager.getCurrentItem()));
            data.putExtra(LEARNING_BEAN_ID, learningBean.getId());
            data.putExtra(LEARNING_BEAN_LIST_NEED_REFRESH, isNeedRefresh);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    /**
     * Arrow taps move one page, clamped to the ends of the list, and log their own direction
     * event; they are ignored while the page has disabled swiping through stopScrollable.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_left_arrow) {
            if (!mContentBinding.viewPager.isTouchSlidingEnable()) {
                return;
            }
            int currentItem = mContentBinding.viewPager.getCurrentItem();
            mContentBinding.viewPager.setCurrentItem(Math.max(currentItem - 1, 0));
            // The enabled states are set from the target position here, and onPageSelected
            // recomputes them when the page changes.
            mContentBinding.ivLeftArrow.setEnabled(currentItem - 1 > 0);
            mContentBinding.ivRightArrow.setEnabled(currentItem - 1 < items.size() - 1);
            AppContext.doActionStatistics(new String[]{FROM, from}, "page_left_general_click");
        } else if (id == R.id.iv_right_arrow) {
            if (!mContentBinding.viewPager.isTouchSlidingEnable()) {
                return;
            }
            int currentItem = mContentBinding.viewPager.getCurrentItem();
            mContentBinding.viewPager.setCurrentItem(Math.min(currentItem + 1, items.size() - 1));
            mContentBinding.ivRightArrow.setEnabled(currentItem + 1 < items.size() - 1);
            mContentBinding.ivLeftArrow.setEnabled(currentItem + 1 > 0);
            AppContext.doActionStatistics(new String[]{FROM, from}, "page_right_general_click");
        }
    }

    /**
     * Caches each instantiated fragment by position so getCurrFragment can reach the live page;
     * the entry is dropped in destroyItem.
     */
    class WebViewFragmentAdapter<T> extends FragmentPagerAdapter {
        private SparseArray<ReuseWebFragment> fragments = new SparseArray<>();
        private final LearningBean<T> adapterLearningBean;
        private final List<T> wordBookWords;
        private final LearningBean.IUrlCreator<T> urlCreator;

        public WebViewFragmentAdapter(FragmentManager fm, LearningBean<T> learningBean) {
            // Only the visible fragment is resumed; the neighbours kept by the offscreen limit
            // stay at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.adapterLearningBean = learningBean;
            wordBookWords = learningBean.getList();
            this.urlCreator = learningBean.getUrlCreator();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            YLog.d("qqw", "instantiateItem : " + position);
            // FragmentPagerAdapter may reattach a fragment the FragmentManager already holds
            // instead of calling getItem, so the URL is set here on every instantiation rather
            // than in makeFragment.
            Object o = super.instantiateItem(container, position);
            YLog.d("qqw", "instantiateItem : " + position + " : o = " + o);
            if (o instanceof ReuseWebFragment) {
                ReuseWebFragment fragment = (ReuseWebFragment) o;
                fragment.setUrl(getUrl(position));
                fragments.put(position, fragment);
            }
            return o;
        }

        private String getUrl(int position) {
            // The URL is built from the bean and the item at this position, so pager positions
            // must stay in step with the bean's list.
            return urlCreator.createUrl(adapterLearningBean, wordBookWords.get(position));
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return makeFragment(position);
        }

        /**
         * Returns only a fragment that is already cached and never creates one; null when the
         * position is not instantiated.
         */
        public Fragment getItemOnly(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            YLog.d("qqw", "destroyItem : " + position + " : object = " + object);
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Matches a page view to its fragment by comparing it with the fragment's root view.
            return ((Fragment) object).getView() == view;
        }

        /**
         * Creates a fragment with its position in the arguments and a new bridge object bound to
         * this activity; if reflective creation fails, the exception is logged and null is
         * returned.
         */
        private ReuseWebFragment makeFragment(int position) {
            YLog.d("qqw", "makeFragment : " + position);
            ReuseWebFragment fragment = null;
            try {
                fragment = ReuseWebFragment.class.newInstance();
                Bundle args = new Bundle();
                args.putInt("POSITION", position);
                fragment.setArguments(args);
                fragment.setApiObject(new ExportPdfYDKApi(QueryResultActivity.this));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return wordBookWords.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Request codes grow with the number of pending edits: with none pending the code is 1000,
     * with one pending it is 1001. The message is stored under the same code for onActivityResult.
     */
    private void openLabelPageInternal(Message message, ArrayList<String> labelList) {
        int requestCode = REQUEST_CODE_MODIFY_LABEL + messagePool.size();
        LabelEditActivity.start(this, yid, labelList, requestCode, BusinessEnum.PICK_QUESTION);
        messagePool.put(requestCode, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= REQUEST_CODE_MODIFY_LABEL && resultCode == RESULT_OK && data != null) {
            isNeedRefresh = true;
            final boolean refresh = data.getBooleanExtra("refresh", false);
            final ReuseWebFragment fragment = getCurrFragment();
            if (refresh && fragment != null) {
                final NormalWebView webView = fragment.getWebView();
                if (webView != null) {
                    webView.reload();
                }
            }
            // The pending message is removed before the labels are checked, so it is dropped even
            // when no labels come back.
            final Message message = messagePool.get(requestCode);
            messagePool.remove(requestCode);
            String labels = data.getStringExtra("labels");
            if (labels == null) {
                return;
            }

            // The labels extra is a JSON array of objects, and only each label field is kept, with
            // missing ones becoming empty strings; for example, [{"label":"a"},{"id":2}] gives
            // ["a",""]. On a parse error the labels read so far are kept.
            ArrayList<String> labelList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(labels);
                for (int i = 0, length = jsonArray.length(); i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    labelList.add(jsonObject.optString("label"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The labels are serialized with Gson and parsed back into a JsonElement so they can
            // be nested under data.labels in the OK reply.
            String jsonLabels = GsonInstance.INSTANCE.getGson().toJson(labelList);

            if (message != null) {
                AppContext.doActionStatistics(new String[]{FROM, "pickQuestion"}, "AIdetail_tag_confirm_click");
                JsonObject jsonObject = JsonUtils.makeOkJsonObject();
                JsonObject jsonObject1 = new JsonObject();
                jsonObject1.add("labels", JsonParser.parseString(jsonLabels));
                jsonObject.add("data", jsonObject1);
                fragment.response(message, jsonObject);
            }
        }
    }

    @Override
    public int getMainContentViewLayoutId() {
        // Layout that the ActivityQueryResultBinding in mContentBinding is generated from.
        return R.layout.activity_query_result;
    }
}
