/*
 * Web page for learning records tied to one device, whose JSON description arrives in the
 * curr_device_data extra. It reads the yid field from that JSON and serves the whole JSON back to
 * the page through the getCurrDeviceData bridge handler. When the page asks for question details,
 * it opens QueryResultActivity. Before each such launch, the question list is stored as a
 * LearningBean in a pool and its id is kept in learningBeanId. onActivityResult uses the returned
 * data to scroll or reload the page and then drops the pooled bean.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.wisdom.bean.LearningBean;
import com.youdao.wisdom.bean.WrongQuestionUrlCreator;
import com.youdao.wisdom.deeplink.DeepLinkWisdom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LearningWebActivity extends WisdomWebActivity {

    public static final String CURR_DEVICE_DATA = "curr_device_data";
    public static final int REQUEST_CODE_QUERY_RESULT = 100;
    public static final int REQUEST_CODE_QUERY_RESULT_AI_QUESTION = 101;
    private String learningBeanId;//在跳转到问题详情前，先创建一个LearningBean，跳转详情后，用这个id去取bean
    private String currDeviceData;
    private String yid;

    public static void startActivity(Context context, String targetUrl, String title, String currDeviceData) {
        Intent intent = getIntent(context, targetUrl, title, currDeviceData);
        context.startActivity(intent);
    }

    /**
     * Both launch paths put the device JSON under CURR_DEVICE_DATA, which onCreate needs; without
     * it, the page shows a toast and finishes.
     */
    public static Intent getIntent(Context context, String targetUrl, String title, String currDeviceData) {
        Intent intent = new Intent(context, LearningWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("target_url", targetUrl);
        bundle.putString(CURR_DEVICE_DATA, currDeviceData);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Writes the device data into the caller's bundle directly, replacing any entry already under
     * that key.
     */
    public static void startActivity(Context context, Bundle bundle, String currDeviceData) {
        Intent intent = new Intent(context, LearningWebActivity.class);
        bundle.putString(CURR_DEVICE_DATA, currDeviceData);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so currDeviceData and yid are set before the base class
        // setup runs.
        currDeviceData = getIntent().getStringExtra(CURR_DEVICE_DATA);
        if (TextUtils.isEmpty(currDeviceData)) {
            ToastUtils.show(this, "当前设备数据为空！请重试");
            finish();
        }
        try {
            // optString gives an empty string when yid is absent; for example, {"yid":"abc"} gives
            // abc. The value is passed to each WrongQuestionUrlCreator.
            yid = new JSONObject(currDeviceData).optString("yid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("https") && !url.startsWith("http")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            return DeepLinkWisdom.INSTANCE.dispatch(this, intent);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are acted on only with RESULT_OK, but the bean recorded in learningBeanId is
        // removed below in every case.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_QUERY_RESULT) {
                // The detail page returns the id of the bean it used. If that bean's getCurr value
                // is an Integer, it is sent to the page through scrollToCurrent; for example, 42
                // gives an ok object with data {"id":42}.
                LearningBean curr = LearningBean.removeLearningBean(data.getStringExtra("learning_bean_id"));
                if (curr != null) {
                    Object currId = curr.getCurr();
                    if (currId instanceof Integer) {
                        JsonObject res = JsonUtils.makeOkJsonObject();
                        JsonObject id = new JsonObject();
                        id.addProperty("id", (int) currId);
                        res.add("data", id);
                        normalWebFragment.callHandler("scrollToCurrent", res, null);
                    }
                }
            } else if (requestCode == REQUEST_CODE_QUERY_RESULT_AI_QUESTION) {
                if (data != null) {
                    //错题列表页返回时,按需刷新页面重新渲染数据列表
                    boolean aiQuestionsListNeedRefresh = data.getBooleanExtra("learning_bean_list_need_refresh", false);
                    if (aiQuestionsListNeedRefresh) {
                        normalWebFragment.reload();
                    }
                }
            }
        }
        // Releases the pool entry created in gotoWrongBookDetail and resets the field, so each
        // launch's bean is dropped once any result comes back.
        if (learningBeanId != null) {
            LearningBean.removeLearningBean(learningBeanId);
            learningBeanId = null;
        }
    }

    /**
     * The device JSON is parsed and sent as a JSON value, not a string, under data in an ok
     * response.
     */
    @Override
    @JsBridgeInterface
    public BaseJsHandler getCurrDeviceData() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                JsonObject res = JsonUtils.makeOkJsonObject();
                res.add("data", JsonParser.parseString(currDeviceData));
                mYdkManager.response(message, res);
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler gotoWrongBookDetail() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // type picks the list kind. 0 carries integer ids, with currentid defaulting to
                // -1, and uses REQUEST_CODE_QUERY_RESULT. 1 carries string ids, with currentid
                // defaulting to empty, and uses REQUEST_CODE_QUERY_RESULT_AI_QUESTION. Any other
                // type does nothing.
                int type = YDKMsgUtils.optInt(message, "type", 0);
                String baseUrl = YDKMsgUtils.optString(message, "baseUrl", "");
                if (type == 0/*错题本*/) {
                    int current = YDKMsgUtils.optInt(message, "currentid", -1);
                    JsonArray idsJsonArray = YDKMsgUtils.optJsonArray(message, "ids", null);
                    List<Integer> ids = new ArrayList<>();
                    for (JsonElement idJsonElement : idsJsonArray) {
                        int id = idJsonElement.getAsInt();
                        ids.add(id);
                    }
                    LearningBean<Integer> learningBean = new LearningBean<>(current, ids, baseUrl, new WrongQuestionUrlCreator<>(yid));
                    // The pool id is remembered so that onActivityResult can release the bean
                    // after the detail page returns.
                    learningBeanId = learningBean.putLearningBeanInPool();
                    QueryResultActivity.goQueryResultActivity4Result(LearningWebActivity.this, REQUEST_CODE_QUERY_RESULT, learningBean,
                            getString(R.string.wrong_book), "1");
                } else if (type == 1/*AI讲题*/) {
                    String current = YDKMsgUtils.optString(message, "currentid", "");
                    JsonArray idsJsonArray = YDKMsgUtils.optJsonArray(message, "ids", null);
                    List<String> ids = new ArrayList<>();
                    for (JsonElement idJsonElement : idsJsonArray) {
                        String id = idJsonElement.getAsString();
                        ids.add(id);
                    }
                    LearningBean<String> learningBean = new LearningBean<>(current, ids, baseUrl, new WrongQuestionUrlCreator<>(yid));
                    learningBeanId = learningBean.putLearningBeanInPool();
                    QueryResultActivity.goQueryResultActivity4Result(LearningWebActivity.this, REQUEST_CODE_QUERY_RESULT_AI_QUESTION, learningBean,
                            getString(R.string.ai_question_book), type, "3");
                }
            }
        };
    }
}
