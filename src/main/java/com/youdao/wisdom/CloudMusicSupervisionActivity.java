/*
 * Web screen for supervising one cloud music device. onCreate decodes the device record from the
 * launching intent's JSON extra and keeps its yid, and the unbind flow and the JS bridge handlers
 * all read these. The right option button opens a bottom sheet. In tour-login state it leads to
 * the account bind screen; otherwise a second confirmation sheet leads to a logout request, which
 * is registered with disposableManager. The JS handlers give the page the device data, open a PDF
 * preview or open a per-device management screen. Activity results either forward a scroll target
 * to the page or reload it.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.helper.DisposableManager;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.wisdom.bean.LearningBean;
import com.youdao.wisdom.databinding.ViewUnbindYunSupervisionCommitBinding;
import com.youdao.wisdom.databinding.ViewYunAudioUnbindBinding;
import com.youdao.wisdom.deeplink.DeepLinkWisdom;
import com.youdao.wisdom.helper.PageSwitchHelper;
import com.youdao.wisdom.services.YunAudioService;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdom.services.bean.YunAudioLogoutResult;
import com.youdao.wisdom.utils.CloudMusicTourLoginUtil;
import com.youdao.wisdom.ydk.YdkUtils;
import com.youdao.wisdombase.base.GsonInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CloudMusicSupervisionActivity extends WisdomWebActivity {

    /**
     * Request code checked in onActivityResult: on RESULT_OK, the LearningBean named by the
     * returned "learning_bean_id" is removed, and its integer current id is sent to the page
     * through "scrollToCurrent".
     */
    public static final int REQUEST_CODE_QUERY_RESULT = 100;
    /**
     * Request code whose RESULT_OK reloads the web fragment, but only when the returned intent
     * carries "learning_bean_list_need_refresh" set to true.
     */
    public static final int REQUEST_CODE_QUERY_RESULT_AI_QUESTION = 101;
    /**
     * Extra key for the device record, passed as a JSON string and decoded into
     * DeviceListResult.Datum in onCreate.
     */
    public static final String CURR_DEVICE_DATA = "curr_device_data";

    public static void startActivity(Context context, String url, String title, String currDeviceData) {
        Intent intent = getIntent(context, url, title, currDeviceData);
        context.startActivity(intent);
    }

    /**
     * Packs the title, the "target_url" read back in onCreate and the device JSON into one bundle.
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, because starting an
     * activity from such a context needs a new task.
     */
    public static Intent getIntent(Context context, String url, String title, String currDeviceData) {
        Intent intent = new Intent(context, CloudMusicSupervisionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("target_url", url);
        bundle.putString(CURR_DEVICE_DATA, currDeviceData);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private String yid;            /*当前设备的yid*/
    /**
     * When non-null, onActivityResult removes the matching LearningBean and then resets this field
     * to null.
     */
    private String learningBeanId;
    /**
     * Stays null if the extra is missing or malformed; yid then stays empty and onCreate finishes
     * the activity.
     */
    private DeviceListResult.Datum currDatum;
    /**
     * The dialogs are held in fields so their own click listeners can dismiss them; each button
     * click replaces them with new instances.
     */
    private BottomSheetDialog cloudMusicUnbindDialog;
    private BottomSheetDialog cloudMusicUnbindCommitDialog;
    private DisposableManager disposableManager;
    /**
     * Target URL from the intent; it is handed on to the account bind screen.
     */
    private String curUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The device data is parsed before super.onCreate, so currDatum and yid are already set
        // when the base class runs its setup.
        String currDeviceData = getIntent().getStringExtra(CURR_DEVICE_DATA);
        curUrl = getIntent().getStringExtra("target_url");
        // Gson returns null for a null string, while malformed JSON throws; the exception is
        // caught and printed, which leaves currDatum null.
        try {
            currDatum = GsonInstance.INSTANCE.getGson().fromJson(currDeviceData, DeviceListResult.Datum.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != currDatum) yid = currDatum.getYid();
        // An empty yid shows a toast and calls finish(). finish() only schedules closing, so the
        // rest of onCreate, including super.onCreate, still runs.
        if (TextUtils.isEmpty(yid)) {
            ToastUtils.show(this, "当前设备为空！请重试");
            finish();
        }
        super.onCreate(savedInstanceState);
        disposableManager = new DisposableManager(this);
        AppContext.extension().getPointsReporter().reportPoints(getIntent());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("https") && !url.startsWith("http")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            return DeepLinkWisdom.INSTANCE.dispatch(this, intent);
        } else {
            return false;
        }
    }

    @Override
    public boolean isRightOptionsExits() {
        return true;
    }

    @Override
    protected void onRightOptionBtClick() {
        super.onRightOptionBtClick();
        AppContext.doActionStatistics(null, "music_control_page_set_click");
        cloudMusicUnbindDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        ViewYunAudioUnbindBinding bind = ViewYunAudioUnbindBinding.inflate(getLayoutInflater());
        //判断当前是否为无状态登录
        if (CloudMusicTourLoginUtil.INSTANCE.isLogin(yid, currDatum.getDeviceSn())) {
            // In tour-login state, the account button shows the tour title and cancel is greyed.
            // The click listener repeats the same check to route to account binding instead of
            // unbinding.
            bind.tvAccountUnbind.setText(getString(R.string.yun_account_tour_title));
            bind.tvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_neutral_g60));
        }
        bind.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudMusicUnbindDialog.dismiss();
            }
        });
        bind.tvAccountUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches dismiss the first sheet before moving on.
                cloudMusicUnbindDialog.dismiss();
                if (CloudMusicTourLoginUtil.INSTANCE.isLogin(yid, currDatum.getDeviceSn())) {
                    // The device record is serialized back to JSON and sent together with the
                    // current URL.
                    PageSwitchHelper.INSTANCE.goYunAudioAccountBindActivity(CloudMusicSupervisionActivity.this, GsonInstance.INSTANCE.getGson().toJson(currDatum), curUrl, false, true);
                } else {
                    // Outside tour-login state, unbinding needs a second confirmation; only its
                    // confirm button reaches the network call.
                    showCommitAgain();
                    AppContext.doActionStatistics(null, "music_control_page_unbind_click");
                }
            }
        });
        cloudMusicUnbindDialog.setContentView(bind.getRoot());
        cloudMusicUnbindDialog.show();
    }

    private void showCommitAgain() {
        cloudMusicUnbindCommitDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        ViewUnbindYunSupervisionCommitBinding bindCommit = ViewUnbindYunSupervisionCommitBinding.inflate(getLayoutInflater());
        bindCommit.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudMusicUnbindCommitDialog.dismiss();
            }
        });
        bindCommit.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudMusicUnbindCommitDialog.dismiss();
                // The sheet is dismissed before the request starts, and the statistics event is
                // logged after it starts.
                unBindCloudMusicAccount();
                AppContext.doActionStatistics(null, "music_control_page_unbind_conform_click");
            }
        });
        cloudMusicUnbindCommitDialog.setContentView(bindCommit.getRoot());
        cloudMusicUnbindCommitDialog.show();
    }

    private void unBindCloudMusicAccount() {
        // With no network, a toast is shown and the method returns before any loading indicator
        // appears, so there is nothing to hide.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(CloudMusicSupervisionActivity.this, R.string.bpNo_network_toast);
            return;
        }
        // Loading is shown before subscribing, and both the success and the error callbacks hide
        // it.
        showDefaultLoading();
        // The logout for this yid runs on the io scheduler, and its results arrive on the main
        // thread.
        disposableManager.add(ProviderFactory.getNetServiceProvider().get(YunAudioService.class)
                .logout(yid, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YunAudioLogoutResult>() {
                    @Override
                    public void accept(YunAudioLogoutResult yunAudioLogoutResult) throws Exception {
                        hideDefaultLoading();
                        // Only code 0 is inspected; any other code just hides loading with no
                        // message. Within code 0, isLogoutSuccess picks between finishing with a
                        // success toast and showing a failure toast.
                        if (yunAudioLogoutResult.getCode() == 0) {
                            if (yunAudioLogoutResult.isLogoutSuccess()) {
                                CloudMusicSupervisionActivity.this.finish();
                                ToastUtils.show(CloudMusicSupervisionActivity.this, "解绑成功");
                            } else {
                                ToastUtils.show(CloudMusicSupervisionActivity.this, "解绑失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error, network or parsing, hides loading and shows the server
                        // retry message.
                        hideDefaultLoading();
                        ToastUtils.show(CloudMusicSupervisionActivity.this, R.string.bpServer_exception_retry);
                    }
                }));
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
        // Both request codes are handled only for RESULT_OK; other result codes skip to the
        // cleanup below.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_QUERY_RESULT) {
                String learningBeanId = data.getStringExtra("learning_bean_id");
                // removeLearningBean both takes the bean out of storage and returns it; null means
                // nothing was stored under that id.
                LearningBean learningBean = LearningBean.removeLearningBean(learningBeanId);
                if (null != learningBean) {
                    Object curr = learningBean.getCurr();
                    // Only an Integer current value is forwarded; any other type is ignored.
                    if (curr instanceof Integer) {
                        // The id is nested under "data" in the OK object, e.g. curr 12 gives a
                        // "data" member of {"id":12}.
                        JsonObject dataObj = JsonUtils.makeOkJsonObject();

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("id", (Integer) curr);
                        /*注意！后端要求的参数数据结构*/
                        dataObj.add("data", jsonObject);

                        // Calls the page's "scrollToCurrent" handler with no callback.
                        normalWebFragment.callHandler("scrollToCurrent", dataObj, null);
                    }
                }
            } else if (requestCode == REQUEST_CODE_QUERY_RESULT_AI_QUESTION) {
                /*AI答疑编辑页面成功返回后刷新页面*/
                if (null != data && data.getBooleanExtra("learning_bean_list_need_refresh", false)) {
                    normalWebFragment.reload();
                }
            }
        }
        // Runs for every result. It clears the field, not the local learningBeanId read in the
        // first branch.
        if (null != learningBeanId) {
            LearningBean.removeLearningBean(learningBeanId);
            learningBeanId = null;
        }
    }

    @Override
    @JsBridgeInterface
    public BaseJsHandler getCurrDeviceData() {
        // Answers the page with the device data built from currDatum.
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                mYdkManager.response(message, YdkUtils.INSTANCE.getCurrDeviceData(currDatum));
            }
        };
    }

    @Override
    @JsBridgeInterface
    public BaseJsHandler exportPdf() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // If the message has a "data" member, its JSON is previewed with type 1 under the
                // wrong-book title. Otherwise the whole message data is previewed with type 3
                // under the AI question book title. In both cases the string is stored and only
                // its id is passed on.
                JsonElement data = message.data.get("data");
                if (data == null) {
                    String dataStr = message.data.toString();
                    PdfPreviewActivity.goPdfPreviewActivity(CloudMusicSupervisionActivity.this, PdfPreviewActivity.createPdfStrDataId(dataStr), 3, getString(R.string.ai_question_book));
                } else {
                    String dataStr = data.toString();
                    PdfPreviewActivity.goPdfPreviewActivity(CloudMusicSupervisionActivity.this, PdfPreviewActivity.createPdfStrDataId(dataStr), 1, getString(R.string.wrong_book));
                }
            }
        };
    }

    @JsBridgeInterface
    public BaseJsHandler musicManage() {

        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // "type" defaults to "". Empty values return early and unknown values fall
                // through. "module", "time" and "content" open the function, time and content
                // management screens, and each screen gets the yid, product and SN.
                String type = YDKMsgUtils.optString(message, "type", "");
                if (TextUtils.isEmpty(type)) return;
                if ("module".equals(type)) {
                    //跳转对应设备的权限管理页面
                    CloudMusicFunctionManagementActivity.Companion.goAuthorityManagementActivity(CloudMusicSupervisionActivity.this,
                            yid, currDatum.getDeviceProduct(), currDatum.getDeviceSn());
                } else if ("time".equals(type)) {
                    //跳转对应设备的时间设置页面
                    CloudMusicTimeSupervisionActivity.goCloudMusicTimeSupervisionActivity(CloudMusicSupervisionActivity.this,
                            yid, currDatum.getDeviceProduct(), currDatum.getDeviceSn());
                } else if ("content".equals(type)) {
                    //跳转对应设备的内容管理页面
                    CloudMusicContentActivity.goCloudMusicContentActivity(CloudMusicSupervisionActivity.this, yid,
                            currDatum.getDeviceProduct(), currDatum.getDeviceSn());
                }
            }
        };
    }
}
