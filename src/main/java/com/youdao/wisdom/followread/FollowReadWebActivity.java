/*
 * Web page activity for follow-read practice that switches between a main page and a history page,
 * and bridges the page's recordings to a native follow-read screen. startActivity packs the title,
 * the URL to load, the history URL and the history flag into the intent. onCreate reads the last
 * two before the base class runs, so initToolBar can decide whether to show the history icon. The
 * page's JavaScript calls startFollowRecord with a records array and an index, which opens
 * FollowReadActivity for a result; when that result comes back, the web view is cleared and
 * reloaded.
 */
package com.youdao.wisdom.followread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.baseapp.utils.Utils;
import com.youdao.fr.ui.model.Sentence;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.normalweb.databinding.BpwisdomToolbarNormalBinding;
import com.youdao.wisdom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowReadWebActivity extends NormalWebViewActivity {
    private static final String HISTORY_URL = "history_url";
    private static final String IS_HISTORY_PAGE = "is_history_page";
    /**
     * Request code that onActivityResult uses to recognise the follow-read screen's result.
     */
    private static final int FOLLOW_READ_REQUEST_CODE = 10000;
    private String historyUrl;
    private boolean isHistoryPage;

    public static void startActivity(Context context, String url, String title, String historyUrl, boolean isHistoryPage) {
        Intent intent = new Intent(context, FollowReadWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // In history mode the history URL becomes the loaded target: with isHistoryPage true, url
        // "a" and historyUrl "h", the page loads "h".
        bundle.putString("target_url", isHistoryPage ? historyUrl : url);
        bundle.putString(HISTORY_URL, historyUrl);
        bundle.putBoolean(IS_HISTORY_PAGE, isHistoryPage);
        intent.putExtras(bundle);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it Android throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that isHistoryPage is already set if the base class builds
        // the toolbar during its own onCreate.
        historyUrl = getIntent().getStringExtra(HISTORY_URL);
        isHistoryPage = getIntent().getBooleanExtra(IS_HISTORY_PAGE, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The history page gets no history icon, so history cannot be opened again from within
        // history.
        if (!isHistoryPage) {
            configRightOptionsIcon();
        }
    }

    /**
     * Turns the right option text view into a square icon: the history drawable as background, no
     * text, and width and height both set to 24dp converted to pixels.
     */
    protected void configRightOptionsIcon() {
        int width = UIUtils.dip2px(AppContext.context(), 24);
        ((BpwisdomToolbarNormalBinding) mToolbarContentBinding).tvRightOptionsText.setBackgroundResource(R.drawable.ic_follow_read_history);
        ((BpwisdomToolbarNormalBinding) mToolbarContentBinding).tvRightOptionsText.setText("");
        ((BpwisdomToolbarNormalBinding) mToolbarContentBinding).tvRightOptionsText.setWidth(width);
        ((BpwisdomToolbarNormalBinding) mToolbarContentBinding).tvRightOptionsText.setHeight(width);
        ((BpwisdomToolbarNormalBinding) mToolbarContentBinding).flRightOptions.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRightOptionBtClick() {
        // When no history URL was passed in, a toast saying there is no follow-read history yet is
        // shown instead of opening a page.
        if (TextUtils.isEmpty(historyUrl)) {
            ToastUtils.show(this, "还没有跟读历史");
        } else {
            // Records a click statistic, then reopens this activity in history mode; the empty url
            // is ignored because history mode loads historyUrl.
            AppContext.stats().doStatistics(Utils.ofMap("action", "follow_page_history_click"));
            startActivity(this, "", "", historyUrl, true);
        }
    }

    /**
     * Exposed to the page's JavaScript bridge; the returned handler reads a records array and a
     * start index from the message.
     */
    @JsBridgeInterface
    public BaseJsHandler startFollowRecord() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                JsonArray jsonArray = YDKMsgUtils.optJsonArray(message, "records", null);
                // Without a records array nothing is opened.
                if (jsonArray == null) {
                    return;
                }
                // The index defaults to 0, and an index past the last record returns silently:
                // three records with index 3 stop here, and an empty array with index 0 also
                // stops, since 0 > -1.
                int index = YDKMsgUtils.optInt(message, "index", 0);
                List<FollowRecordInfo> followRecordInfos = new Gson().fromJson(jsonArray, new TypeToken<List<FollowRecordInfo>>(){}.getType());
                if (index > followRecordInfos.size() - 1) {
                    return;
                }
                // Builds one Sentence per record from its reference text and maps each record's
                // position to its overall score, so the native screen receives the whole list plus
                // a status for each sentence.
                List<Sentence> sentenceList = new ArrayList<>();
                Map<Integer, Integer> followStatus = new HashMap<>();
                for (int i = 0; i < followRecordInfos.size(); i++) {
                    FollowRecordInfo recordInfo = followRecordInfos.get(i);
                    sentenceList.add(new Sentence("", recordInfo.refText));
                    followStatus.put(i, recordInfo.overall);
                }
                // Passes the caller tag, the start index, the sentences, the starting record and
                // the status map; the result returns under FOLLOW_READ_REQUEST_CODE.
                FollowReadActivity.Companion.startActivityForResult(FollowReadWebActivity.this, "FollowReadWebActivity",
                        index, sentenceList, followRecordInfos.get(index), FOLLOW_READ_REQUEST_CODE, followStatus);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the follow-read result triggers a refresh, and only while the web fragment exists.
        // Form data and cache are cleared, then a forced JavaScript reload is issued so the page
        // reloads instead of showing cached content.
        if (requestCode == FOLLOW_READ_REQUEST_CODE && normalWebFragment != null) {
            normalWebFragment.getWebView().clearFormData();
            normalWebFragment.getWebView().clearCache(true);
            normalWebFragment.getWebView().loadUrl("javascript:window.location.reload(true)");
        }
    }
}
