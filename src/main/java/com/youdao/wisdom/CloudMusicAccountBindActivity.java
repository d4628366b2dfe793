/*
 * Runs the page that links a device's music account, working from one device record passed in the
 * launch intent as JSON. doBeforeSetContentView pulls yid, sn and product out of that JSON, and
 * every network call and the tourist-login store are keyed by them. Each onResume asks the server
 * whether yid is already bound. If it is, the page forwards to the supervision page and finishes.
 * Otherwise it decides whether to offer tourist mode. The bind button works only with the policy
 * checkbox ticked; it fetches a login URL and opens it in an external app or in the in-app web
 * view.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.xycoding.richtext.RichText;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.wisdom.base.richtext.ClickSpan;
import com.youdao.wisdom.databinding.ActivityYunAudioBindBinding;
import com.youdao.wisdom.helper.PageSwitchHelper;
import com.youdao.wisdom.services.HardwareService;
import com.youdao.wisdom.services.YunAudioService;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdom.services.bean.SupportTouristResult;
import com.youdao.wisdom.services.bean.YunAudioLoginH5Result;
import com.youdao.wisdom.services.bean.YunAudioLoginStateResult;
import com.youdao.wisdom.utils.CloudMusicTourLoginUtil;
import com.youdao.wisdom.view.SimpleDialog;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.GsonInstance;
import com.youdao.wisdombase.base.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

public class CloudMusicAccountBindActivity extends WisdomNormalActivity<ActivityYunAudioBindBinding> {

    /**
     * Intent extra keys. CURR_DEVICE_DATA holds a Gson-serialized DeviceListResult.Datum, which
     * doBeforeSetContentView parses.
     */
    public static final String CURR_DEVICE_DATA = "curr_device_data";
    public static final String IS_TOUR = "is_tour";
    /**
     * Set only by refreshYunAudioAccountBindActivity and read only in onNewIntent.
     */
    public static final String REFRESH_BIND_STATE = "refresh_bind_state";
    public static final String SUCCESS_LOGIN_RESULT_URL = "success_login_result_url";
    public static final String IS_HAS_BOUND = "is_has_bound";

    /**
     * The raw JSON is kept so it can be handed unchanged to the supervision page in both
     * goYunAudioSupervision and goTourist.
     */
    private String currDeviceData;
    /**
     * Filled from the parsed device JSON; these stay null if parsing fails, and they key every
     * server request and the tourist-login state.
     */
    private String yid;
    private String sn;
    private String product;
    /**
     * When true, checkIsSupportTourist shows the tourist views straight away, with no saved-login
     * lookup and no server query.
     */
    private boolean isTour = false;
    /**
     * When true, initData forwards to the supervision page without waiting for the bind-state
     * check.
     */
    private boolean isHasBound = false;
    private String successLoginResultUrl;

    /**
     * Kept in a field so a dialog that is already showing can be dismissed before a new one
     * replaces it.
     */
    private SimpleDialog touristTipDialog;


    public static void goYunAudioAccountBindActivity(Context context, String currDeviceData, String successLoginResultUrl, boolean isHasBound, boolean isTour) {
        context.startActivity(getIntent(context, currDeviceData, successLoginResultUrl, isHasBound, isTour));
    }

    /**
     * Both launch helpers build their intent here, so the extras always carry the same keys that
     * doBeforeSetContentView reads.
     */
    public static Intent getIntent(Context context, String currDeviceData, String successLoginResultUrl, boolean isHasBound, boolean isTour) {
        Intent intent = new Intent(context, CloudMusicAccountBindActivity.class);
        // A non-Activity context has no task to join, so starting an activity from it without
        // FLAG_ACTIVITY_NEW_TASK makes Android throw.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(CURR_DEVICE_DATA, currDeviceData);
        intent.putExtra(SUCCESS_LOGIN_RESULT_URL, successLoginResultUrl);
        intent.putExtra(IS_HAS_BOUND, isHasBound);
        intent.putExtra(IS_TOUR, isTour);
        return intent;
    }

    /**
     * The intent carries only the refresh flag and no device data. It is useful through
     * onNewIntent on an instance that already holds yid. A fresh instance would read empty device
     * data, and doBeforeSetContentView would return false.
     */
    public static void refreshYunAudioAccountBindActivity(Context context) {
        Intent intent = new Intent(context, CloudMusicAccountBindActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(REFRESH_BIND_STATE, true);
        context.startActivity(intent);
    }


    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_yun_audio_bind;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.yun_audio_account_bind);
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    /**
     * Returns true only when both the device JSON and the parsed yid are non-empty. sn and product
     * are not checked, so they may be null when the server calls later use them.
     */
    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        currDeviceData = intent.getStringExtra(CURR_DEVICE_DATA);
        try {
            // Gson returns null for null input, so a missing extra makes datum.getYid() throw.
            // That exception is caught along with malformed-JSON errors, and the fields stay null.
            DeviceListResult.Datum datum = GsonInstance.INSTANCE.getGson().fromJson(currDeviceData, DeviceListResult.Datum.class);
            yid = datum.getYid();
            sn = datum.getDeviceSn();
            product = datum.getDeviceProduct();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isTour = intent.getBooleanExtra(IS_TOUR, false);
        successLoginResultUrl = intent.getStringExtra(SUCCESS_LOGIN_RESULT_URL);
        isHasBound = intent.getBooleanExtra(IS_HAS_BOUND, false);
        return !TextUtils.isEmpty(currDeviceData) && !TextUtils.isEmpty(yid);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not replace getIntent(), so yid, sn and the other fields keep the
        // values from the first launch.
        boolean refreshBindState = intent.getBooleanExtra(REFRESH_BIND_STATE, false);
        if (refreshBindState) {
            refreshBindState();
        }
    }

    /**
     * Runs on every onResume, so coming back from the external login app re-checks the state. Code
     * 0 and bound: forward and clear the tourist flag. Code 0 and not bound: go on to the tourist
     * check. A non-zero code or a network error only hides the loading indicator.
     */
    private void refreshBindState() {
        showDefaultLoading();
        addDisposable(ProviderFactory.getNetServiceProvider()
                .get(YunAudioService.class)
                .checkLogin(yid, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YunAudioLoginStateResult>() {
                    @Override
                    public void accept(YunAudioLoginStateResult yunAudioLoginStateResult) throws Exception {
                        hideDefaultLoading();
                        if (yunAudioLoginStateResult.getCode() == 0) {
                            if (yunAudioLoginStateResult.isBindSuccess()) {
                                goYunAudioSupervision();
                                // finish() inside goYunAudioSupervision does not stop this
                                // callback, so this line still runs. It marks this yid/sn pair as
                                // no longer logged in as a tourist.
                                CloudMusicTourLoginUtil.INSTANCE.resetTourLoginState(yid, sn, false);

                            }else {
                                checkIsSupportTourist();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                    }
                })

        );
    }

    @Override
    protected void initViews() {
        // Grows the checkbox's touch area by 20dp on each side, which makes the small box easier
        // to tap.
        int touchSpread = UIUtils.dip2px(this, 20);
        Utils.setTouchDelegate(mContentBinding.cbPrivatePolicy, touchSpread, touchSpread, touchSpread, touchSpread);
        ClickSpan.OnClickListener span = new ClickSpan.OnClickListener() {
            @Override
            public void onClick(TextView textView, CharSequence text, float rawX, float rawY) {
                // Links are told apart by their visible text. Text matching the service-items or
                // privacy strings opens those pages, and any other clicked span opens the
                // child-protection page.
                if (text.equals(getString(R.string.service_items))) {
                    NormalWebViewActivity.startActivity(CloudMusicAccountBindActivity.this, NormalWebViewActivity.class, new YDUrl.Builder("https://c.youdao.com/dict/hardware/law/intelligent_learning_terms_service.html").build().toUrlString(true), getString(R.string.service_items));
                } else if (text.equals(getString(R.string.privacy_policy_shadow))) {
                    NormalWebViewActivity.startActivity(CloudMusicAccountBindActivity.this, NormalWebViewActivity.class, new YDUrl.Builder("https://c.youdao.com/dict/hardware/law/smart_learning_privacy.html").build().toUrlString(true), getString(R.string.privacy_policy_shadow));
                } else {
                    NormalWebViewActivity.startActivity(CloudMusicAccountBindActivity.this, NormalWebViewActivity.class, new YDUrl.Builder("https://c.youdao.com/dict/hardware/law/children_protect.html").build().toUrlString(true), getString(R.string.child_info_protect));
                }
            }
        };
        // The first color is passed as the first ClickSpan argument and the second color as the
        // third; -1 fills the second argument.
        ClickSpan mClickSpan = new ClickSpan(getResources().getColor(R.color.c_FFFF333A),
                -1, getResources().getColor(R.color.c_FF398DEE), span);
        // RichText parses the policy string resource, and text marked with the "c" block tag there
        // gets mClickSpan, which routes clicks to the listener above.
        RichText blockTypeSpan = new RichText.Builder()
                .addBlockTypeSpan(mClickSpan, "c")
                .build();

        Spanned spanned = blockTypeSpan.parse(getString(R.string.cloud_music_bind_private_policy));
        mContentBinding.tvPrivacyPolicy.setText(spanned);
        AppContext.doShowStatistics(null, "music_bind_page_view");
    }

    /**
     * Builds a new dialog on each call. Only its OK button is wired up, and tapping it dismisses
     * the dialog; a tap outside also cancels it.
     */
    private void showTouristTipDialog() {
        if (touristTipDialog != null && touristTipDialog.isShowing()) {
            touristTipDialog.dismiss();
        }

        touristTipDialog = new SimpleDialog.Builder(this)
                .setContentView(R.layout.dialog_cloud_music_tourist_tip)
                .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    @Override
                    public void initListeners(SimpleDialog simpleDialog) {
                        simpleDialog.getView(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                simpleDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void initData(SimpleDialog simpleDialog) {

                    }

                    @Override
                    public void initViews(SimpleDialog simpleDialog) {

                    }
                })
                .style(R.style.SimpleDialog)
                .setPreContentSize(false)
                .windowWidth(Integer.MAX_VALUE)
                .cancelable(true)
                .cancelOnTouchout(true)
                .setGravity(Gravity.CENTER)
                .build();

        touristTipDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than once in initData catches a bind finished in another app
        // while this page was in the background.
        refreshBindState();
    }

    @Override
    protected void initData() {
        // The caller already knows the device is bound, so the page forwards at once instead of
        // waiting for the server check.
        if (isHasBound) {
            goYunAudioSupervision();
        }
    }

    private void goYunAudioSupervision() {
        PageSwitchHelper.INSTANCE.goMusicSupervisionActivity(this, currDeviceData, successLoginResultUrl);
        // finish() drops this page from the back stack, so Back from the supervision page skips
        // the bind page.
        finish();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mContentBinding.cvYunAudioBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.doActionStatistics(null, "music_bind_page_app_bind_click");
                // Binding needs the policy checkbox ticked. Without it, a hint image pops up next
                // to the checkbox instead.
                if (mContentBinding.cbPrivatePolicy.isChecked()) {
                    //去绑定
                    bindCloudMusicAccount();
                } else {
                    //弹出提问
                    ImageView pop = new ImageView(CloudMusicAccountBindActivity.this);
                    pop.setImageResource(R.drawable.cloud_music_private_policy_pop);
                    // The popup is 120x56dp and focusable. showAsDropDown places it below the
                    // checkbox, and the -73dp y offset lifts it above the anchor while -20dp moves
                    // it left.
                    PopupWindow popupWindow = new PopupWindow(pop, UIUtils.dip2px(CloudMusicAccountBindActivity.this, 120), UIUtils.dip2px(CloudMusicAccountBindActivity.this, 56), true);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    // Setting a background drawable lets outside touches dismiss the popup on
                    // older Android versions; ColorDrawable(0) keeps that background fully
                    // transparent.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow.setAnimationStyle(android.R.anim.fade_in);
                    popupWindow.showAsDropDown(mContentBinding.cbPrivatePolicy, -UIUtils.dip2px(CloudMusicAccountBindActivity.this, 20), -UIUtils.dip2px(CloudMusicAccountBindActivity.this, 73), Gravity.START);
                }
            }
        });
        mContentBinding.tvYunAudioTourist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTourist();
                AppContext.doActionStatistics(null, "music_bind_page_app_visitor_click");
            }
        });
    }

    /**
     * Checks run in this order: the isTour extra, then a saved tourist login for this yid/sn, and
     * last the server. Only a true server answer shows the tourist views; false or an error leaves
     * them hidden.
     */
    private void checkIsSupportTourist() {
        if (isTour) {
            showTouristViews();
            return;
        }
        if (CloudMusicTourLoginUtil.INSTANCE.isLogin(yid, sn)) {
            // A saved tourist login skips the bind page altogether, the same as tapping the
            // tourist button.
            goTourist();
            return;
        }
        showDefaultLoading();
        addDisposable(ProviderFactory.getNetServiceProvider()
                .get(HardwareService.class)
                .checkIsSupportTourist(sn, product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SupportTouristResult>() {
                    @Override
                    public void accept(SupportTouristResult supportTouristResult) throws Exception {
                        hideDefaultLoading();
                        if (supportTouristResult.getData()) {
                            showTouristViews();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                    }
                })
        );
    }

    /**
     * Saves a tourist login for yid/sn, so the next checkIsSupportTourist jumps straight back
     * here. refreshBindState clears it once a real bind succeeds.
     */
    private void goTourist() {
        PageSwitchHelper.INSTANCE.goMusicSupervisionActivity(this, currDeviceData, successLoginResultUrl);
        CloudMusicTourLoginUtil.INSTANCE.resetTourLoginState(yid, sn, true);
        finish();
    }

    /**
     * Asks the server for a login page URL for yid. Code 0 with a URL opens it; an empty URL shows
     * a retry toast; another code shows a toast with that code; a network failure shows a
     * no-network toast.
     */
    private void bindCloudMusicAccount() {
        showDefaultLoading();
        addDisposable(ProviderFactory.getNetServiceProvider()
                .get(YunAudioService.class)
                .getYunAudioLoginH5("web", "ydwisdom://youdao.com/web?url=", yid, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YunAudioLoginH5Result>() {
                    @Override
                    public void accept(YunAudioLoginH5Result yunAudioLoginH5Result) throws Exception {
                        hideDefaultLoading();
                        int code = yunAudioLoginH5Result.getCode();
                        if (code == 0) {
                            String url = yunAudioLoginH5Result.getData().getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                try {
                                    // The VIEW intent is limited to one external package, so a
                                    // missing app makes resolveActivity return null and the URL
                                    // opens in the in-app web view instead.
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setPackage("com.netease.cloudmusic");
                                    // The login URL is UTF-8 percent-encoded before it goes into
                                    // the url parameter, so its own ? and & characters become %3F
                                    // and %26. Without that they would split the outer query.
                                    intent.setData(Uri.parse(String.format("orpheus://openurl?url=%s", URLEncoder.encode(url, "UTF-8"))));
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
                                    } else {
                                        //使用内置浏览器打开
                                        NormalWebViewActivity.startActivity(CloudMusicAccountBindActivity.this, NormalWebViewActivity.class, url, "");
                                    }
                                } catch (Exception e) {
                                    // Any failure while building or starting the intent is only
                                    // printed. The user gets no toast, and the loading indicator
                                    // is already hidden.
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.show(CloudMusicAccountBindActivity.this, R.string.bpServer_exception_retry);
                            }
                        } else {
                            ToastUtils.show(CloudMusicAccountBindActivity.this, getString(R.string.server_error_with_code, code));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                        ToastUtils.show(CloudMusicAccountBindActivity.this, R.string.bpNo_network_alert);
                    }
                })
        );

    }

    /**
     * Both tourist views are made visible first. The tip text then gets a clickable second part
     * that opens the help dialog.
     */
    private void showTouristViews() {
        mContentBinding.tvYunAudioTouristTip.setVisibility(View.VISIBLE);
        mContentBinding.tvYunAudioTourist.setVisibility(View.VISIBLE);

        // A transparent highlight color stops a colored box from flashing behind the clickable
        // span when it is tapped.
        mContentBinding.tvYunAudioTouristTip.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        SpanUtils.with(mContentBinding.tvYunAudioTouristTip)
                .append(getString(R.string.yun_account_tourist_tip_text_pre))
                .append(getString(R.string.yun_account_tourist_tip_text_last))
                .setClickSpan(ContextCompat.getColor(this, R.color.c_FF4492FF), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTouristTipDialog();
                        AppContext.doActionStatistics(null, "music_bind_page_app_visitor_help_click");
                    }
                })
                .create();
    }

}
