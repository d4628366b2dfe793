/*
 * Hosts the app's main screen: a four-tab bar over a three-page pager, plus the dialogs, call
 * setup and deep links that start from it. The Home, discovery and Mine tabs drive the pager,
 * while the Store tab opens a separate store activity and then falls back to Home. onCreate builds
 * the views and registers result launchers through initView, configures the video-call manager,
 * and may show a two-step age and guardian disclaimer. onNewIntent and onResume read extras or URI
 * parameters to pick a tab, a device hid or a chat to open. A LiveData observer decorates the
 * discovery tab with a static or Lottie badge that can loop, be downloaded on demand, and be
 * cleared.
 */
package com.youdao.wisdom;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.xycoding.richtext.RichText;
import com.youdao.aladdin.im.activity.VideoAndAudioActivity;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.activity.RootBaseActivity;
import com.youdao.baseapp.helper.DisposableManagerKt;
import com.youdao.baseapp.utils.StatusBarUtil;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.baseapp.utils.Utils;
import com.youdao.im.nertc.YoudaoRTCVideoManager;
import com.youdao.log.YdLog;
import com.youdao.luna.businessbase.utils.LogUtils;
import com.youdao.luna.businessbase.utils.PreferenceUtil;
import com.youdao.luna.router.provider.ModuleAlaIMRouter;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper;
import com.youdao.wisdom.adapter.MainFragmentAdapter;
import com.youdao.wisdom.base.richtext.ClickSpan;
import com.youdao.wisdom.bean.TabInfo;
import com.youdao.wisdom.databinding.ActivityMainBinding;
import com.youdao.wisdom.databinding.CustomTabIndicatorBinding;
import com.youdao.wisdom.event.DeviceListUpdateEvent;
import com.youdao.wisdom.fragment.HomeFragment;
import com.youdao.wisdom.fragment.PGCFragment;
import com.youdao.wisdom.helper.FoundTagDownload;
import com.youdao.wisdom.helper.FoundTagHelper;
import com.youdao.wisdom.helper.PointsReportHelper;
import com.youdao.wisdom.helper.SimpleDownloadListener;
import com.youdao.wisdom.sentiment.DictSentimentManager;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdom.services.bean.FoundTagResult;
import com.youdao.wisdom.utils.DeviceUtils;
import com.youdao.wisdom.view.SimpleDialog;
import com.youdao.wisdom.youzan.activity.StoreActivity;
import com.youdao.wisdombase.base.Preference;
import com.youdao.wisdombase.base.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MainActivity extends RootBaseActivity {
    /**
     * Tab-bar indexes, not pager indexes: the bar holds one more entry than the pager, because
     * TAB_STORE has no fragment.
     */
    public static final int TAB_MAIN = 0;
    public static final int TAB_STORE = 1;
    public static final int TAB_PGC = 2;
    public static final int TAB_MINE = 3;

    private static final String TAG = "MainActivity";
    private static final String ACCID_KEY = "accid";
    private static final String MESSAGE_TYPE_KEY = "messageType";

    /**
     * Intent extra keys read back in onNewIntent; the default for the tab is -1, meaning no tab.
     */
    private static final String TAB_TARGET = "tab_target";
    private static final String HID_TARGET = "hid_target";
    private ActivityMainBinding binding;
    /**
     * Compared with and replaced in checkLoginHid, and read in onNewIntent. Nothing shown assigns
     * it elsewhere, so those checks see null until then.
     */
    private DeviceListResult.Datum mCurrDatum;

    private ActivityResultLauncher<Intent> storeActivityLauncher;
    private ActivityResultLauncher<Intent> loginActivityLauncher;

    /**
     * Builds the same intent as goToMain without starting it. FLAG_ACTIVITY_NEW_TASK is set only
     * for non-activity contexts, because Android needs it to start an activity from outside an
     * activity.
     */
    public static Intent getMainIntent(@NotNull Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            //当不是activity环境下跳转时,需要额外添加这个标记
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void goToMain(@NotNull Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            //当不是activity环境下跳转时,需要额外添加这个标记
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goToMain(@NotNull Context context, int tabPosition) {
        goToMain(context, tabPosition, "");
    }

    /**
     * An empty hid leaves onNewIntent's device-switch branch skipped, since that branch is guarded
     * by TextUtils.isEmpty.
     */
    public static void goToMain(@NotNull Context context, int tabPosition, String hid) {
        context.startActivity(getIntent(context, tabPosition, hid));
    }

    /**
     * A static overload that differs from Activity.getIntent() only by its parameters. It carries
     * both the tab index and the hid for onNewIntent.
     */
    public static Intent getIntent(@NotNull Context context, int tabPosition, String hid) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(TAB_TARGET, tabPosition);
        intent.putExtra(HID_TARGET, hid);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs only when some other activity has become current. The points bundle is then removed
        // from the intent this activity keeps, so later reads of getIntent() no longer find it.
        Activity currentActivity = AppContext.extension().getCurrActivity();
        if (currentActivity != null && currentActivity != this) {
            Intent intent = getIntent();
            if (PointsReportHelper.isIntentWithPointsBundle(intent)) {
                PointsReportHelper.clearPointsBundle(intent);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one only if it carries a points bundle. Otherwise
        // goAladdinChat in onResume keeps reading the intent the activity was first started with.
        if (PointsReportHelper.isIntentWithPointsBundle(intent)) {
            setIntent(intent);
        }
        int tabPosition = intent.getIntExtra(TAB_TARGET, -1);
        // Only tab indexes 0 through 2 are accepted, so TAB_MINE (3) cannot be chosen this way.
        // For example, tab_target 2 selects the discovery tab, and the tab listener then shows
        // pager page 1.
        if (tabPosition > -1 && tabPosition <= 2) {
            // 2从0开始(主页,商城),2是发现页
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabPosition));
        }
        String hid = intent.getStringExtra(HID_TARGET);
        if (!TextUtils.isEmpty(hid)) {
            // 做切换设备逻辑
            // 检查当前 hid 是否已经登录，
            // Step1: 如果是当前登录hid，那么什么都不做，
            // Step2: 否则切换到对应hid
            DeviceListResult.Datum currHidData = mCurrDatum;
            // If hid already matches the current device, nothing happens; otherwise the cached
            // equipment list is searched.
            if (currHidData != null && currHidData.getHid().equals(hid)) {
                // Step1: 如果是当前登录hid，那么什么都不做，
            } else {
                // Step2: 否则切换到对应hid
                List<DeviceListResult.Datum> datumList = DeviceUtils.INSTANCE.getEquipmentListData();
                if (datumList != null) {
                    int size = datumList.size();
                    // The loop does not break, so DeviceUtils is given every entry whose hid
                    // matches; with duplicates, the last one wins. mCurrDatum itself is left
                    // unchanged here.
                    for (int i = 0; i < size; i++) {
                        DeviceListResult.Datum datum = datumList.get(i);
                        if (datum != null && datum.getHid().equals(hid)) {
                            DeviceUtils.INSTANCE.setCurrDatum(datum);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a hid saved in MMKV under "recent_login_hid", but only when the account saved beside
     * it equals the logged-in user's yid. The device is swapped only if mCurrDatum is non-null,
     * differs from that hid, and the list holds a match. A DeviceListUpdateEvent is then posted,
     * and both keys are removed so the switch happens once.
     */
    public void checkLoginHid(){
        DeviceListResult.Datum currHidData = mCurrDatum;
        String selectHid = Preference.INSTANCE.defaultMMKV().decodeString("recent_login_hid", null);
        String hidAccount = Preference.INSTANCE.defaultMMKV().decodeString("recent_login_hid_4_account", null);
        if (!TextUtils.isEmpty(selectHid) && Objects.equals(AppContext.user().getYid(), hidAccount)) {
            List<DeviceListResult.Datum> datumList = DeviceUtils.INSTANCE.getEquipmentListData();
            if (mCurrDatum != null && !Objects.equals(mCurrDatum.getHid(), selectHid) && datumList != null) {
                for (DeviceListResult.Datum datum : datumList) {
                    if (datum.getHid().equals(selectHid)) {
                        mCurrDatum = datum;
                        // currHidData keeps the device that was current before the swap, so the
                        // preference update receives both the old and the new entry.
                        DeviceUtils.INSTANCE.updateCurrDevicePreference(currHidData, mCurrDatum);
                        EventBus.getDefault().post(new DeviceListUpdateEvent());
                        Preference.INSTANCE.defaultMMKV().remove("recent_login_hid");
                        Preference.INSTANCE.defaultMMKV().remove("recent_login_hid_4_account");
                        break;
                    }
                }
            }
        }
    }

    public Fragment getMainFragment() {
        return getFragment(0);
    }

    /**
     * Returns null before initView creates the adapter. Positions are pager pages, so
     * getMainFragment's 0 is the Home fragment.
     */
    public Fragment getFragment(int position) {
        if (mainFragmentAdapter == null) return null;
        return mainFragmentAdapter.getItem(position);
    }

    YoudaoRTCVideoManager videoManager;

    /**
     * The manager is set up only when it reports state 0. The ring sound is the raw resource
     * hardware_call_ring, addressed through an android.resource URI built from this package name.
     */
    private void configRTC() {
        videoManager = YoudaoRTCVideoManager.getInstance();
        int state = videoManager.getState(this);
        YdLog.INSTANCE.d(TAG, "state:" + state);
        if (state == 0) {
            videoManager.init(this);
            Uri ringServiceUri = Uri.parse("android.resource://" + getPackageName() + "/raw/hardware_call_ring");
            videoManager.configNERtc(this,
                    VideoAndAudioActivity.class,
                    VideoAndAudioActivity.class,
                    R.drawable.ic_launcher_wisdom,
                    R.drawable.ic_launcher_wisdom,
                    ringServiceUri);
        }

    }

    private MainFragmentAdapter mainFragmentAdapter;

    /**
     * Must run after the binding exists and from onCreate. AndroidX requires result launchers to
     * be registered before the activity reaches STARTED.
     */
    protected void initView() {
        List<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(HomeFragment.class, R.string.tab_indicator_main, R.drawable.selector_home_tab_icon));
        tabInfos.add(new TabInfo(PGCFragment.class, R.string.tab_indicator_pcg, R.drawable.selector_pgc_tab_icon));
        tabInfos.add(new TabInfo(MineFragment.class, R.string.tab_indicator_mine, R.drawable.selector_mine_tab_icon));
        mainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), tabInfos);
        binding.viewPager.setAdapter(mainFragmentAdapter);
        // With three pages and a limit of 2, all three fragments stay alive whichever page is
        // showing.
        binding.viewPager.setOffscreenPageLimit(2);
        // Whatever the store activity returns, the bar goes back to the Home tab, so the Store tab
        // never stays selected.
        storeActivityLauncher = PermissionInjectDelegateWrapper.registerForActivityResult(this, new ActivityResultContracts.StartActivityForResult(), result -> {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
        });

        // After the login screen closes, a signed-in user goes on to the store; otherwise the bar
        // returns to Home.
        loginActivityLauncher = PermissionInjectDelegateWrapper.registerForActivityResult(this, new ActivityResultContracts.StartActivityForResult(), result -> {
            if (User.getInstance().isLogin()) {
                Intent intent = StoreActivity.Companion.createIntent(this, "");
                PermissionInjectDelegateWrapper.launch(storeActivityLauncher, intent);
            } else {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The colour-blindness setting is switched on only for the Home tab with a
                // signed-in user, and off for every other tab.
                DictSentimentManager.INSTANCE.setColorBlindness(binding.tabLayout,
                        (tab.getPosition() == 0) && AppContext.user().isLogin(), 1);
                if (tab.getPosition() == 0) {
                    binding.viewPager.setCurrentItem(tab.getPosition());
                } else if (tab.getPosition() == 1) {
                    if (User.getInstance().isLogin()) {
                        Intent intent = StoreActivity.Companion.createIntent(MainActivity.this, "");
                        PermissionInjectDelegateWrapper.launch(storeActivityLauncher, intent);
                    } else {
                        PermissionInjectDelegateWrapper.launch(loginActivityLauncher, AppContext.user().getLoginIntent("有赞商城需要先登录", "store", AppContext.context()));
                    }
                } else {
                    // Tabs after Store are one ahead of their pages: tab 2 (discovery) shows page
                    // 1 and tab 3 (Mine) shows page 2.
                    binding.viewPager.setCurrentItem(tab.getPosition() - 1);
                }
                if (tab.getPosition() == 2) {
                    // Selecting the discovery tab marks its badge as clicked. The observer below
                    // then sees getClicked() and hides it.
                    FoundTagHelper.INSTANCE.markFoundTagClicked();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.d("MainActivity", "onPageScrolled : position = " + position + " , positionOffset = " + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 3) {
                    AppContext.stats().doStatistics(Utils.ofMap("show", "profile_page_view"));
                } else if (position == 0) {
                    AppContext.stats().doStatistics(Utils.ofMap("show", "home_page_view"));
                } else if (position == 2) {
                    AppContext.doActionStatistics(null, "discovery_tab_click");
                } else if (position == 1) {
                    AppContext.doActionStatistics(null, "store_tab_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A shallow copy, so inserting the Store entry changes only the tab-bar list and not the
        // list the adapter already holds. The entry has a null fragment class because the Store
        // tab opens an activity.
        List<TabInfo> tabInfoList = cloneTabInfoList(tabInfos);
        tabInfoList.add(1, new TabInfo(null, R.string.tab_indicator_store, R.drawable.selector_store_tab_icon));
        int tabSize = tabInfoList.size();
        for (int i = 0; i < tabSize; i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            // Each tab uses the custom indicator layout. hideFoundTag and the show methods later
            // look up iv_icon, iv_icon_ad_s and iv_icon_ad inside it.
            CustomTabIndicatorBinding tabIndicatorBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.custom_tab_indicator, null, false);
            tabIndicatorBinding.tvText.setText(tabInfoList.get(i).getIndicatorTextRes());
            tabIndicatorBinding.ivIcon.setImageDrawable(ContextCompat.getDrawable(this, tabInfoList.get(i).getIconRes()));
            tab.setCustomView(tabIndicatorBinding.getRoot());
            binding.tabLayout.addTab(tab);
        }
        // The listener is already attached, so this selection runs onTabSelected for Home. The
        // line after it reports the first home view.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
        AppContext.stats().doStatistics(Utils.ofMap("show", "home_page_view"));
        FoundTagHelper.INSTANCE.getFoundTagData().observe(this, new Observer<FoundTagResult.Data>() {

            @Override
            public void onChanged(FoundTagResult.Data data) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(2);
                if (tab == null) {
                    return;
                }
                // The badge is hidden when there is no data, when it belongs to a different user
                // id, or when it has already been clicked. It is shown only in the remaining case.
                if (data == null || !Objects.equals(data.getUserId(), AppContext.user().getUserId()) || data.getClicked()) {
                    hideFoundTag(tab);
                } else {
                    showFoundTagAd(tab, data);
                }
            }
        });

    }

    private static List<TabInfo> cloneTabInfoList(List<TabInfo> originalList) {
        // Copies references only; the cast is a no-op and no TabInfo is duplicated.
        List<TabInfo> cloneList = new ArrayList<>();;
        for(TabInfo obj : originalList){
            cloneList.add((TabInfo) obj);
        }
        return cloneList;
    }

    /**
     * Undoes both badge forms: the default icon is shown again, both ad views are hidden, and the
     * Lottie animation and its queued replay are stopped.
     */
    final void hideFoundTag(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.iv_icon).setVisibility(View.VISIBLE);
        ((ImageView) tab.getCustomView().findViewById(R.id.iv_icon_ad_s)).setVisibility(View.GONE);
        LottieAnimationView ivIconAd = tab.getCustomView().findViewById(R.id.iv_icon_ad);
        ivIconAd.cancelAnimation();
        ivIconAd.setVisibility(View.GONE);
        clearTagRunnable(ivIconAd);
    }

    private void clearTagRunnable(LottieAnimationView ivIconAd) {
        // The view's tag holds the replay Runnable posted by showFoundTagDynamicAd. Removing it by
        // reference stops a pending delayed replay from restarting the animation.
        Object tag = ivIconAd.getTag();
        if (tag instanceof Runnable) {
            ivIconAd.removeCallbacks((Runnable) tag);
            ivIconAd.setTag(null);
        }
    }

    private void showFoundTagAd(@NonNull TabLayout.Tab tab, FoundTagResult.Data data) {
        // No badge is drawn while the discovery tab itself is selected.
        if (binding.tabLayout.getSelectedTabPosition() == 2) {
            return;
        }
        // "dynamic" resources play as Lottie animations; any other type loads as a static image
        // through Glide, with a default drawable shown until it arrives.
        if ("dynamic".equals(data.getResourceType())) {
            showFoundTagDynamicAd(tab, data);

        } else {
            tab.getCustomView().findViewById(R.id.iv_icon).setVisibility(View.INVISIBLE);
            ImageView ivIconAdS = (ImageView) tab.getCustomView().findViewById(R.id.iv_icon_ad_s);
            ivIconAdS.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.getResourceUrl()).placeholder(R.drawable.ic_tab_pgc_default_ad).into(ivIconAdS);
        }
    }

    /**
     * Any earlier replay Runnable is cleared before a new one is stored in the view's tag, so only
     * one replay can be pending.
     */
    private void showFoundTagDynamicAd(@NonNull TabLayout.Tab tab, FoundTagResult.Data data) {
        LottieAnimationView ivIconAd = tab.getCustomView().findViewById(R.id.iv_icon_ad);
        ivIconAd.setVisibility(View.VISIBLE);
        clearTagRunnable(ivIconAd);
        Runnable runnable = ivIconAd::playAnimation;
        ivIconAd.setTag(runnable);
        ivIconAd.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // Each finished run posts the replay after 1000 ms, so the animation loops with a
                // one-second pause until hideFoundTag removes the callback.
                ivIconAd.postDelayed(runnable, 1000L);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        // Results arrive on the main thread because they touch views. Each subscription is passed
        // to DisposableManagerKt.with together with this activity.
        DisposableManagerKt.with(FoundTagDownload.INSTANCE.getFoundTagFile(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // A cached file counts only if it is non-null and not the empty sentinel. Only
                    // then is the default icon hidden and the animation loaded from the config
                    // JSON and images folder.
                    if (file != FoundTagDownload.INSTANCE.getLottieFileEmpty() && file != null) {
                        tab.getCustomView().findViewById(R.id.iv_icon).setVisibility(View.INVISIBLE);
                        ViewUtils.Companion.loadLottie(ivIconAd, file.getConfigJson().getAbsolutePath(), file.getImagesDir().getAbsolutePath());
                    } else {
                        // With no cached file, the resource is downloaded first and the file is
                        // looked up again afterwards. A cancelled or failed download, or a failed
                        // lookup, hides the badge.
                        FoundTagDownload.INSTANCE.download(data, new SimpleDownloadListener<FoundTagResult.Data>() {

                            @Override
                            public void onDownloadSuccess(@NonNull FoundTagResult.Data data) {
                                DisposableManagerKt.with(FoundTagDownload.INSTANCE.getFoundTagFile(data)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(lottieFile -> {
                                                            if (lottieFile != FoundTagDownload.INSTANCE.getLottieFileEmpty() && lottieFile != null) {
                                                                ViewUtils.Companion.loadLottie(ivIconAd, lottieFile.getConfigJson().getAbsolutePath(), lottieFile.getImagesDir().getAbsolutePath());
                                                            }
                                                        }, throwable -> {
                                                            hideFoundTag(tab);
                                                        }
                                                ), MainActivity.this);
                            }

                            @Override
                            public void onDownloadCanceled(@NonNull FoundTagResult.Data data) {
                                hideFoundTag(tab);
                            }

                            @Override
                            public void onDownloadError(@NonNull FoundTagResult.Data data, Throwable throwable) {
                                hideFoundTag(tab);
                            }
                        });
                    }
                }, throwable -> {
                    hideFoundTag(tab);
                }), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before initView, because every view access goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, 0);
        StatusBarUtil.setSystemStatusBarLightMode(this,true);
        initView();
        configRTC();
        // The disclaimer shows only while both the PreferenceUtil and MMKV flags are true, each
        // defaulting to true. For example, MMKV false with no PreferenceUtil key skips the dialog
        // and writes false to PreferenceUtil, so later launches fail the first check directly.
        if (PreferenceUtil.getBoolean("need_show_child_disclaim", true)
                && Preference.INSTANCE.defaultMMKV().getBoolean("need_show_child_disclaim", true)) {
            showChildDisclaimDialog(false);
        } else if (!PreferenceUtil.contains("need_show_child_disclaim")) {
            PreferenceUtil.putBoolean("need_show_child_disclaim", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chat links in the intent are handled only for a signed-in user. The colour-blindness
        // state is refreshed to match the tab selected on return.
        if (AppContext.user().isLogin()) {
            goAladdinChat();
        }
        DictSentimentManager.INSTANCE.setColorBlindness(binding.tabLayout,
                (binding.tabLayout.getSelectedTabPosition() == 0) && AppContext.user().isLogin(), 1);
    }

    /**
     * Reads accid and messageType from the intent's URI query when there is one, otherwise from
     * extras. Both must be non-empty for the chat page to open.
     */
    private void goAladdinChat() {
        if (loadingPush) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.getData() != null) {
            accid = intent.getData().getQueryParameter(ACCID_KEY);
            messageType = intent.getData().getQueryParameter(MESSAGE_TYPE_KEY);
        } else {
            accid = intent.getStringExtra(ACCID_KEY);
            messageType = intent.getStringExtra(MESSAGE_TYPE_KEY);
        }
        LogUtils.e("Youdao", "accid:" + accid + ",type:" + messageType);
        if (TextUtils.isEmpty(accid) || TextUtils.isEmpty(messageType)) {
            return;
        }
        // Set before navigating, and nothing in this class clears it, so at most one chat page
        // opens per activity instance.
        loadingPush = true;
        // The IM module is reached through ARouter's "/alaim/basic" path and cast to
        // ModuleAlaIMRouter. Only accid is passed to openChatPage.
        ModuleAlaIMRouter followRouter = (ModuleAlaIMRouter) ARouter.getInstance()
                .build("/alaim/basic")
                .navigation();
        followRouter.openChatPage(this, null, null, null, accid);
    }

    private boolean loadingPush = false;

    private String accid;
    private String messageType;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a disclaimer still on screen so its window does not outlive the destroyed
        // activity.
        if (childDisclaimDialog != null && childDisclaimDialog.isShowing()) {
            childDisclaimDialog.dismiss();
            childDisclaimDialog = null;
        }
    }

    private SimpleDialog childDisclaimDialog;

    /**
     * false builds the first step, an age question; true builds the second, guardian terms. Any
     * dialog already showing is dismissed before the replacement is built and stored in
     * childDisclaimDialog.
     */
    private void showChildDisclaimDialog(boolean showTermsDialog) {
        if (childDisclaimDialog != null && childDisclaimDialog.isShowing()) {
            childDisclaimDialog.dismiss();
        }
        childDisclaimDialog = new SimpleDialog.Builder(this)
                .setContentView(R.layout.dialog_child_disclaim)
                .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    @Override
                    public void initViews(SimpleDialog simpleDialog) {
                        // content
                        ((TextView) simpleDialog.findViewById(R.id.tv_content)).setMinHeight(
                                showTermsDialog ? UIUtils.dip2px(MainActivity.this, 96) : UIUtils.dip2px(MainActivity.this, 72));
                        // The guardian step has a taller content minimum, 96 dp against 72 dp. Its
                        // text is rich text whose "c" blocks become a clickable span.
                        if (showTermsDialog) {
                            Resources resources = MainActivity.this.getResources();
                            ClickSpan protectSpan = new ClickSpan(resources.getColor(R.color.c_FFFF333A),
                                    -1,
                                    resources.getColor(R.color.c_FF398DEE),
                                    new ClickSpan.OnClickListener() {
                                        @Override
                                        public void onClick(TextView textView, CharSequence text, float x, float y) {
                                            // Opens the child information protection page in the
                                            // in-app web view; the URL is built through
                                            // YDUrl.Builder.
                                            String url = new YDUrl.Builder("https://c.youdao.com/dict/hardware/law/children_protect.html")
                                                    .build()
                                                    .toUrlString(true);
                                            NormalWebViewActivity.startActivity(MainActivity.this, NormalWebViewActivity.class, url, getResources().getString(R.string.child_info_protect));
                                        }
                                    });
                            Spanned btnYouzanSpanned = new RichText.Builder()
                                    .addBlockTypeSpan(protectSpan, "c")
                                    .build()
                                    .parse(MainActivity.this.getString(R.string.child_disclaim_terms));
                            ((TextView) simpleDialog.findViewById(R.id.tv_content)).setText(btnYouzanSpanned);
                        } else {
                            ((TextView) simpleDialog.findViewById(R.id.tv_content)).setText(MainActivity.this.getString(R.string.child_disclaim));
                        }

                        // commit
                        ((TextView) simpleDialog.findViewById(R.id.tv_commit)).setText(showTermsDialog ? MainActivity.this.getString(R.string.guardian_consent) : MainActivity.this.getString(R.string.already_14));
                        // cancel
                        ((TextView) simpleDialog.findViewById(R.id.tv_cancel)).setText(showTermsDialog ? MainActivity.this.getString(R.string.guardian_no_consent) : MainActivity.this.getString(R.string.under_14));
                    }

                    @Override
                    public void initListeners(SimpleDialog simpleDialog) {
                        simpleDialog.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Agreeing at either step writes false only to PreferenceUtil,
                                // which is enough for onCreate's combined check to skip the dialog
                                // next time.
                                PreferenceUtil.putBoolean("need_show_child_disclaim", false);
                                simpleDialog.dismiss();
                            }
                        });
                        simpleDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Refusing at the guardian step closes the main screen. Refusing
                                // at the age step opens the guardian step instead.
                                if (showTermsDialog) {
                                    MainActivity.this.finish();
                                    simpleDialog.dismiss();
                                } else {
                                    showChildDisclaimDialog(true);
                                }
                            }
                        });
                    }

                    @Override
                    public void initData(SimpleDialog simpleDialog) {

                    }
                })
                .style(R.style.BottomSimpleDialog)
                .setPreContentSize(false)
                .windowWidth(Integer.MAX_VALUE)
                .cancelable(false)
                .cancelOnTouchout(false)
                .setGravity(Gravity.BOTTOM)
                .build();

        // The dialog is non-cancelable and ignores outside touches, so only its two buttons can
        // close it.
        childDisclaimDialog.show();
    }
}
