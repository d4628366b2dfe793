/*
 * Renders the personal tab: the user header and avatar, a points check-in card, up to three bound
 * devices, the first child's name and a five-column grid of service shortcuts, and routes their
 * clicks to other screens. onResume re-pulls every section, and EventBus login and device-list
 * events refresh the affected parts while the view exists. Network data arrives through RxJava
 * subscriptions kept in a DisposableManager. Actions that need a login launch a login intent
 * through result launchers, whose callbacks resume the action once the user is logged in. Methods
 * share the view binding, the host MainActivity, the cached child list and the pending service
 * item.
 */
package com.youdao.wisdom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.helper.DisposableManager;
import com.youdao.baseapp.mvvm.Data;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.StatusBarUtil;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.baseapp.utils.Utils;
import com.youdao.luna.businessbase.utils.LogUtils;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.event.LoginStateEvent;
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper;
import com.youdao.tools.StringUtils;
import com.youdao.wisdom.adapter.ClientServiceAdapter;
import com.youdao.wisdom.bean.ClientServiceData;
import com.youdao.wisdom.bean.ClientServiceResult;
import com.youdao.wisdom.component.WisdomUser;
import com.youdao.wisdom.databinding.FragmentMineBinding;
import com.youdao.wisdom.deeplink.DeepLinkWisdom;
import com.youdao.wisdom.event.DeviceListUpdateEvent;
import com.youdao.wisdom.model.PointsCenterModel;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.NewServiceSystem;
import com.youdao.wisdom.services.bean.CheckInStateResult;
import com.youdao.wisdom.services.bean.DeviceInfo;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdom.services.bean.EnglishPublisherResult;
import com.youdao.wisdom.services.bean.UserProfileInfoResult;
import com.youdao.wisdom.tag.LogTag;
import com.youdao.wisdom.utils.DeviceUtils;
import com.youdao.wisdom.utils.avatar.AvatarManager;
import com.youdao.wisdom.utils.avatar.LayerProfile;
import com.youdao.wisdom.utils.avatar.LayerSize;
import com.youdao.wisdom.viewmodel.PointsCenterViewModel;
import com.youdao.wisdom.youzan.activity.StoreActivity;
import com.youdao.wisdombase.base.Preference;
import com.youdao.wisdombase.service.CommonErrorResult;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the fixed header widgets and as the item callback of the
 * service grid adapter.
 */
public class MineFragment extends Fragment implements View.OnClickListener, ClientServiceAdapter.ClientServiceItemAction {

    public static final String FEED_BACK_CACHE_URL = "feed_back_cache_url";

    /**
     * Column count of the service grid and also the maximum number of service entries shown, so
     * the grid holds a single row.
     */
    private static final int spanCount = 5;

    /**
     * Host activity when it is a MainActivity, otherwise null. It is set in onViewCreated and used
     * as the context for navigation and Glide, and as a readiness check in the login event
     * handler.
     */
    private MainActivity mainActivity;
    /**
     * Children from the latest profile response. It is null when logged out or before the response
     * arrives, and refreshChildInfo reads it.
     */
    private List<UserProfileInfoResult.Data.ChildYid> childYids;
    private FragmentMineBinding binding;
    /**
     * Service item clicked last and its grid position, kept so the action can be replayed after a
     * login round trip.
     */
    private ClientServiceData.Config tempItem = null;
    private int tempItemPosition = 0;
    private PointsCenterViewModel pointsCenterViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The Activity Result API needs result launchers registered before the fragment is
        // started, so they are registered here. Each callback ignores the result code and only
        // checks whether a login now exists.
        super.onCreate(savedInstanceState);

        // 替换原生registerForActivityResult为新的PermissionInjectDelegate中的
        feedBackActivityLauncher = PermissionInjectDelegateWrapper
                .registerForActivityResult(this,
                        new ActivityResultContracts.StartActivityForResult(),
                        (ActivityResult result) -> {
                            // Returning from login opens the feedback web page only if the user
                            // actually logged in.
                            if (AppContext.user().isLogin()) {
                                NormalWebViewActivity.startActivity(getActivity(), NormalWebViewActivity.class, getFeedBackUrl(), getString(R.string.advice_feed_back));
                            }
                        });
        serviceActivityLauncher = PermissionInjectDelegateWrapper
                .registerForActivityResult(this,
                        new ActivityResultContracts.StartActivityForResult(),
                        (ActivityResult result) -> {
                            // Replays the pending service item after login; onItemClick stored
                            // tempItem before the launch.
                            if (AppContext.user().isLogin() && tempItem != null) {
                                serviceItemAction();
                            }
                        });
        loginActivityLauncher = PermissionInjectDelegateWrapper
                .registerForActivityResult(this,
                        new ActivityResultContracts.StartActivityForResult(),
                        (ActivityResult result) -> {
                            // After a login started from the mall entry, opens the store screen
                            // with an empty second argument, the same call as the direct path in
                            // onClick.
                            if (User.getInstance().isLogin()) {
                                Intent intent = StoreActivity.Companion.createIntent(getActivity(), "");
                                getActivity().startActivity(intent);
                            }
                        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because every refresh method writes into it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        return binding.getRoot();
    }

    private DisposableManager disposableManager;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Created first because refreshUserState, called below, adds its profile request to this
        // manager when the user is logged in.
        disposableManager = new DisposableManager(this);
        // Avatar and nickname share one listener. Logged-in users go to their profile screen and a
        // click event is recorded; others are sent to login.
        View.OnClickListener profileClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.user().isLogin()) {
                    UserProfileInfoActivity.goUserInfoActivity(getActivity());
                    AppContext.stats().doStatistics(Utils.ofMap("action", "profile_page_myinfo_click"));
                } else {
                    AppContext.user().login(getActivity());
                }
            }
        };
        binding.ivHeaderIcon.setOnClickListener(profileClickListener);
        binding.llNickNameEdit.setOnClickListener(profileClickListener);
        binding.tvLoginTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.user().login(getActivity());
            }
        });
        binding.ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.goSettingsActivity(getActivity());
                AppContext.stats().doStatistics(Utils.ofMap("action", "profile_page_set_click"));
            }
        });
        // The app mall row is hidden when the agent vendor is one of these two values.
        if("zhihuiyun".equals(AppContext.agent().vendor()) || "vivo".equals(AppContext.agent().vendor())){
            binding.llWisdomAppMall.setVisibility(View.GONE);
        }
        refreshUserState();
        // Set after refreshUserState has already run once, so code that needs mainActivity must
        // come after this line; the login event handler checks it for null.
        mainActivity = getMainActivity();
        // Registration is paired with the unregister in onDestroyView, so events only reach this
        // fragment while its view and binding exist.
        EventBus.getDefault().register(this);
        initViewListeners();
        // The five columns match spanCount, which is also the cap applied to the service list in
        // refreshService.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), spanCount);
        binding.rvService.setLayoutManager(gridLayoutManager);
        
        //scrollview中嵌套recyclerview,流畅度优化
        binding.rvService.setNestedScrollingEnabled(false);
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        binding.clHeader.setPadding(0, StatusBarUtil.getStatusBarHeight(AppContext.context()),0,0);
    }

    /**
     * Applies a check-in result to the points card. A Loading state returns without touching the
     * card, so the card keeps its last visibility. Only a Success with code 0 and non-null inner
     * data shows the card; every other outcome falls through to the hiding code at the end.
     */
    private void updateCheckInState(Data<CheckInStateResult> checkInStateFromLocal) {
        if (Data.State.Loading == checkInStateFromLocal.getState()) {
            return;
        }
        if (checkInStateFromLocal.getState() == Data.State.Success && checkInStateFromLocal.getData() != null) {
            CheckInStateResult checkInStateResult = checkInStateFromLocal.getData();
            if (checkInStateResult.getCode() == 0) {
                CheckInStateResult.Data ucoinData = checkInStateResult.getData();
                if (ucoinData != null) {
                    binding.cvPointsCenter.setVisibility(View.VISIBLE);
                    binding.vIntegralSystemShadow.setVisibility(View.VISIBLE);
                    // Integrals are shown as a plain number, so 120 becomes the text 120.
                    binding.tvPoints.setText(String.valueOf(ucoinData.getIntegrals()));
                    CheckInStateResult.SignState signState = ucoinData.getSignState();
                    if (signState != null) {
                        // Boolean.parseBoolean is true only for the text true, ignoring case, so
                        // null or any other value takes the award branch. An award of 10 gives
                        // 签到可得10积分.
                        if (Boolean.parseBoolean(signState.getSigned())) {
                            binding.tvPointsCenterTip.setText("今日已签到");
                        } else {
                            binding.tvPointsCenterTip.setText(String.format("签到可得%s积分", signState.getAward()));
                        }
                    }
                    // Returning here keeps the card visible, even when signState is null and the
                    // tip is left unchanged. The hiding code below runs only for failed, empty or
                    // non-zero results.
                    return;
                }
            }
        }

        binding.cvPointsCenter.setVisibility(View.GONE);
        binding.vIntegralSystemShadow.setVisibility(View.GONE);
    }

    /**
     * Routes these views to onClick below, which tells them apart by view id.
     */
    private void initViewListeners() {
        binding.cvPointsCenter.setOnClickListener(this);
        binding.tvChildMore.setOnClickListener(this);
        binding.tvDeviceMore.setOnClickListener(this);
        binding.llCustomerSatisfaction.setOnClickListener(this);
        binding.llChildInfo.setOnClickListener(this);
        binding.clDeviceOne.setOnClickListener(this);
        binding.clDeviceTwo.setOnClickListener(this);
        binding.clDeviceThree.setOnClickListener(this);
        binding.llCustomerService.setOnClickListener(this);
        binding.llDeviceVersionUpdate.setOnClickListener(this);
        binding.llWisdomAppMall.setOnClickListener(this);
        binding.tvServiceMore.setOnClickListener(this);
        binding.ivServiceMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three device cards use the tag; it carries the device record set in
        // refreshDeviceInfo.
        Object tag = v.getTag();
        int id = v.getId();
        if (id == R.id.tv_child_more) {
            ChildListActivity.goChildListActivity(mainActivity);
        } else if (id == R.id.ll_customer_satisfaction) {
            // Opens the app store page for this app's own package name.
            com.youdao.wisdombase.base.Utils.goToMarket(AppContext.context(), AppContext.context().getPackageName());
        } else if (id == R.id.cv_points_center) {
            PointsCenterActivity.goPointsCenterActivity(mainActivity, "profile");
            // The statistics call passes null for the extra parameters, so only the action name is
            // recorded.
            AppContext.doActionStatistics(null, "profile_page_integral_click");
        } else if (id == R.id.tv_device_more) {
            DeviceListActivity.goDeviceListActivity(mainActivity);
        } else if (id == R.id.ll_child_info) {
            ChildListActivity.goChildListActivity(mainActivity);
        } else if (id == R.id.cl_device_one || id == R.id.cl_device_two || id == R.id.cl_device_three) {
            // A card without a device record as its tag does nothing. Otherwise the record's
            // fields are copied into a DeviceInfo for the detail screen.
            if (tag instanceof DeviceListResult.Datum) {
                DeviceListResult.Datum deviceInfoData = (DeviceListResult.Datum) tag;
                DeviceInfo deviceInfo = new DeviceInfo(deviceInfoData.getHid(), deviceInfoData.getYid(),
                        deviceInfoData.getDeviceName(), deviceInfoData.getDeviceProduct(),
                        deviceInfoData.getDeviceSn(), deviceInfoData.getDeviceFrontImg(), deviceInfoData.getProductName(),
                        deviceInfoData.getDeviceVersion(), deviceInfoData.isDeviceUpgrade(), deviceInfoData.isFunctionControl());
                DeviceInfoActivity.goDeviceInfoActivity(mainActivity, deviceInfo);
            }
        } else if (id == R.id.ll_customer_service) {
            // 此处不做处理
        } else if (id == R.id.tv_service_more) {
            AppContext.doActionStatistics(null, "profile_page_feedback_click");
            // Both feedback entries behave the same. Without a login, the login intent goes
            // through feedBackActivityLauncher, whose callback opens the feedback web page
            // afterwards; with a login, the feedback screen opens directly.
            if (!AppContext.user().isLogin()) {
                PermissionInjectDelegateWrapper.launch(feedBackActivityLauncher, AppContext.user().getLoginIntent("帮助与客服需要先登录", "advices", AppContext.extension().getActivityContext()));
            } else {
                FeedbackActivity.startActivity(getActivity(), FeedbackActivity.class, getFeedBackUrl(), getString(R.string.advice_feed_back));
            }
        } else if (id == R.id.iv_service_more) {
            AppContext.doActionStatistics(null, "profile_page_feedback_click");
            if (!AppContext.user().isLogin()) {
                PermissionInjectDelegateWrapper.launch(feedBackActivityLauncher, AppContext.user().getLoginIntent("帮助与客服需要先登录", "advices", AppContext.extension().getActivityContext()));
            } else {
                FeedbackActivity.startActivity(getActivity(), FeedbackActivity.class, getFeedBackUrl(), getString(R.string.advice_feed_back));
            }
        } else if (id == R.id.ll_device_version_update) {
            // Opens the device update list and records the click.
            DeviceUpdateListActivity.Companion.goDeviceUpdateListActivity(getActivity());
            AppContext.doActionStatistics(null, "profile_page_ota_click");
        } else if (id == R.id.ll_wisdom_app_mall) {
            // Login is checked through User.getInstance() here, the same check the
            // loginActivityLauncher callback uses.
            if (User.getInstance().isLogin()) {
                Intent intent = StoreActivity.Companion.createIntent(getActivity(), "");
                getActivity().startActivity(intent);
            } else {
                PermissionInjectDelegateWrapper.launch(loginActivityLauncher, AppContext.user().getLoginIntent("有赞商城需要先登录", "store", AppContext.context()));
            }
        }
    }

    /**
     * Registered in onCreate; each callback finishes the action that needed a login.
     */
    private ActivityResultLauncher<Intent> feedBackActivityLauncher;
    private ActivityResultLauncher<Intent> serviceActivityLauncher;
    private ActivityResultLauncher<Intent> loginActivityLauncher;
    public static final int REQUEST_CODE_LOGIN = 5000;

    /**
     * Prefers a feedback URL saved under feed_back_server_url in the default MMKV store. It falls
     * back to Settings.getAdviceFeedBack() when that value is null or empty.
     */
    private String getFeedBackUrl() {
        final String url = Preference.INSTANCE.defaultMMKV().decodeString("feed_back_server_url");
        if (StringUtils.isEmpty(url)) {
            return Settings.getAdviceFeedBack();
        } else {
            return url;
        }
    }

    /**
     * Returns null when the fragment has no activity or is hosted by a different activity type.
     */
    private MainActivity getMainActivity() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        } else {
            return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateEvent event) {
        // Temporary login state changes are ignored; only final ones refresh the header and the
        // points card.
        if (event.isTemp()) {
            return;
        }
        // The refresh is skipped while no MainActivity host has been recorded.
        if (mainActivity == null) {
            return;
        }
        refreshUserState();
        refreshPointsCenterInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceListUpdateEvent event) {
        // A device list change also refreshes the points card.
        refreshDeviceInfo();
        refreshPointsCenterInfo();
    }


    @Override
    public void onResume() {
        // Every section is re-pulled on each resume, so data changed on other screens shows when
        // the user returns to this tab.
        super.onResume();
        refreshUserState();
        refreshDeviceInfo();
        refreshPointsCenterInfo();
        refreshChildInfo();
        refreshService();
    }

    /**
     * Fills up to three device cards from the device list cached in DeviceUtils, with the current
     * device placed first. A null or empty list hides the whole device card and the red point.
     */
    private void refreshDeviceInfo() {

        List<DeviceListResult.Datum> mDataList = DeviceUtils.INSTANCE.getEquipmentListData();

        if (mDataList == null || mDataList.size() == 0) {
            binding.cvDeviceInfo.setVisibility(View.GONE);
            binding.vDeviceShadow.setVisibility(View.GONE);
            binding.viewRedPoint.setVisibility(View.INVISIBLE);
            return;
        }
        // The red point starts hidden and becomes visible as soon as one device reports an
        // upgrade.
        binding.viewRedPoint.setVisibility(View.INVISIBLE);
        // 拷贝一份数据
        List<DeviceListResult.Datum> mData = new ArrayList<>(mDataList);
        // 检查是否需要显示红点
        for (DeviceListResult.Datum datum : mData) {
            if (datum.isDeviceUpgrade()) {
                binding.viewRedPoint.setVisibility(View.VISIBLE);
                break;
            }
        }

        // 将当前设备置顶
        DeviceListResult.Datum currentDevice = DeviceUtils.INSTANCE.getCurrDatum();
        // indexOf uses equals, so when an equal entry exists, the list's own instance is taken.
        // remove and add(0) then move it to the top: with current device C, the list [A, B, C]
        // becomes [C, A, B].
        if (currentDevice != null) {
            int i = mData.indexOf(currentDevice);
            if (i > -1) {
                currentDevice = mData.get(i);
            }
            mData.remove(currentDevice);
            mData.add(0, currentDevice);
        }

        binding.cvDeviceInfo.setVisibility(View.VISIBLE);
        binding.vDeviceShadow.setVisibility(View.VISIBLE);
        // 更新数据
        int size = mData.size();

        // The first card is always filled because the list is non-empty here. Cards two and three
        // are hidden first and shown only if the list is long enough, so a shorter list leaves no
        // stale cards.
        DeviceListResult.Datum datum1 = mData.get(0);
        // Glide is bound to the host activity, and the placeholder shows until the image arrives;
        // the image is cropped to fill the view.
        Glide.with(mainActivity)
                .asBitmap()
                .load(Uri.parse(datum1.getDeviceImg()))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.dictpen_icon)
                .into(binding.ivIconDeviceOne);
        binding.tvTitleDeviceOne.setText(datum1.getDeviceName());
        updateDeviceSubtitle(datum1, binding.tvSubtitleDeviceOne, binding.viewLineOne);
        binding.tvNicknameDeviceOne.setText(datum1.getDeviceYidNickname());
        binding.tvSnDeviceOne.setText(String.format("SN: %s", datum1.getLimitSn()));
        // The tag carries the record that onClick reads when this card is tapped.
        binding.clDeviceOne.setTag(datum1);
        binding.clDeviceTwo.setVisibility(View.GONE);
        binding.clDeviceThree.setVisibility(View.GONE);

        // 至少两台设备时展示第二台
        if (size > 1) {
            // With five devices, only the first three after reordering get a card; the others are
            // reached through the tv_device_more entry.
            DeviceListResult.Datum datum2 = mData.get(1);
            Glide.with(mainActivity)
                    .asBitmap()
                    .load(Uri.parse(datum2.getDeviceImg()))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.dictpen_icon)
                    .into(binding.ivIconDeviceTwo);
            binding.tvTitleDeviceTwo.setText(datum2.getDeviceName());
            updateDeviceSubtitle(datum2, binding.tvSubtitleDeviceTwo, binding.viewLineTwo);
            binding.tvNicknameDeviceTwo.setText(datum2.getDeviceYidNickname());
            binding.tvSnDeviceTwo.setText(String.format("SN: %s", datum2.getLimitSn()));
            binding.clDeviceTwo.setTag(datum2);
            binding.clDeviceTwo.setVisibility(View.VISIBLE);
        }
        // 至少三台设备时展示第三台
        if (size > 2) {
            DeviceListResult.Datum datum3 = mData.get(2);
            Glide.with(mainActivity)
                    .asBitmap()
                    .load(Uri.parse(datum3.getDeviceImg()))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.dictpen_icon)
                    .into(binding.ivIconDeviceThree);
            binding.tvTitleDeviceThree.setText(datum3.getDeviceName());
            updateDeviceSubtitle(datum3, binding.tvSubtitleDeviceThree, binding.viewLineThree);
            binding.tvNicknameDeviceThree.setText(datum3.getDeviceYidNickname());
            binding.tvSnDeviceThree.setText(String.format("SN: %s", datum3.getLimitSn()));
            binding.clDeviceThree.setTag(datum3);
            binding.clDeviceThree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logged-out users never see the points card. Otherwise PointsCenterModel is asked for the
     * check-in state of the current yid, and each result it delivers is passed to
     * updateCheckInState.
     */
    private void refreshPointsCenterInfo() {
        if (!AppContext.user().isLogin()) {
            binding.cvPointsCenter.setVisibility(View.GONE);
            binding.vIntegralSystemShadow.setVisibility(View.GONE);
            return;
        }
        PointsCenterModel.INSTANCE.refreshCheckInState(AppContext.user().getYid(), new Function1<Data<CheckInStateResult>, Unit>() {
            @Override
            public Unit invoke(Data<CheckInStateResult> checkInStateResultData) {
                updateCheckInState(checkInStateResultData);
                // The Kotlin callback type needs a Unit result, which this Java implementation
                // returns as null.
                return null;
            }
        });
    }

    /**
     * Shows the last-sync text and its divider only when the text is non-empty and, once trimmed,
     * is not 未知. A value of " 未知 " hides both.
     */
    private void updateDeviceSubtitle(DeviceListResult.Datum datum, TextView tvSubtitle, View viewLine) {
        String lastOnline = datum.getSyntime();
        if (!TextUtils.isEmpty(lastOnline) && !lastOnline.trim().equals("未知")) {
            tvSubtitle.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvSubtitle.setText(lastOnline);
        } else {
            tvSubtitle.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, rather than in onDestroy, stops events from reaching the binding
        // after the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches the header between its logged-in and logged-out layouts. The logged-in branch also
     * starts an asynchronous profile request, whose result updates the shared profile singleton,
     * the grade label and the child list.
     */
    private void refreshUserState() {
        if (AppContext.user().isLogin()) {
            binding.ivHeaderIcon.setImageDrawable(getAvatarDrawable(AppContext.user().getYid()));
            binding.tvNickname.setText(AppContext.user().getUserName());
            binding.tvLoginTip.setVisibility(View.GONE);
            binding.llNickNameEdit.setVisibility(View.VISIBLE);
            binding.cvPointsCenter.setVisibility(View.VISIBLE);
            binding.vIntegralSystemShadow.setVisibility(View.VISIBLE);
            // Errors are wrapped by CommonErrorResult. The request runs on the io scheduler, and
            // its result is handled on the main thread, where the binding can be touched.
            disposableManager.add(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider()
                            .get(AccountService.class).getUserProfileInfo())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UserProfileInfoResult>() {
                        @Override
                        public void accept(UserProfileInfoResult userProfileInfoResult) throws Exception {
                            // Only code 0 is applied; any other code leaves the existing profile
                            // data as it is.
                            if (userProfileInfoResult.getCode() == 0) {
                                UserProfileInfoResult.Data data = userProfileInfoResult.getData();
                                //yidList 在UserInfo中获取
                                childYids = data.getChildYids();
                                String appIdentity = data.getAppIdentity();
                                // An empty identity leaves the stored identity untouched.
                                if (!TextUtils.isEmpty(appIdentity)) {
                                    //如果不为空才赋值更新
                                    WisdomUser.WisdomUserProfile.INSTANCE.setIdentity(WisdomUser.Identity.getIdentityByServerName(appIdentity));
                                }

                                //更新 logTag
                                String logTagByServerName = data.getLogTag();
                                if (!TextUtils.isEmpty(logTagByServerName)) {
                                    WisdomUser.WisdomUserProfile.INSTANCE.setLogTag(logTagByServerName);
                                    LogTag logTag = LogTag.getLogTagByServerName(logTagByServerName);
                                    // A server tag with no matching LogTag leaves the grade text
                                    // as it was.
                                    if (logTag != null) {
                                        binding.tvGrade.setText(logTag.getShowName());
                                    }
                                }

                                // 同步英语教材信息
                                if (data.getEnglishPublisherName() == null && data.getEnglishPublisherKey() == null) {
                                    WisdomUser.WisdomUserProfile.INSTANCE.setEnglishPublisher(null);
                                } else {
                                    WisdomUser.WisdomUserProfile.INSTANCE.setEnglishPublisher(new EnglishPublisherResult.EnglishPublisherInfo(data.getEnglishPublisherKey(), data.getEnglishPublisherName(), null));
                                }

                                // 更新 nickname,avatarUrl,gender
                                WisdomUser.WisdomUserProfile.INSTANCE.setNickName(data.getNickname());
                                WisdomUser.WisdomUserProfile.INSTANCE.setAvatarUrlInternal(data.getOptionAvatar());
                                WisdomUser.WisdomUserProfile.INSTANCE.setGenderInternal(data.getOptionGender());

                                // Two show events record the gender and the identity from this
                                // response.
                                AppContext.stats().doStatistics(Utils.ofMap("show", "profile_page_sex", "type", data.getOptionGender()));
                                AppContext.stats().doStatistics(Utils.ofMap("show", "profile_page_identity", "type", data.getAppIdentity()));
                                // Called here because childYids was just replaced, and the
                                // refreshChildInfo call from onResume may have run before the
                                // response arrived.
                                refreshChildInfo();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures are only logged; the header keeps the values set before the
                            // request.
                            LogUtils.e("Youdao", "throwable:" + throwable.toString());
                        }
                    }));
        } else {
            // Clearing the child list makes the next refreshChildInfo hide the child row. The
            // device, child and points cards are hidden right away, and the default avatar
            // replaces the user's.
            childYids = null;
            binding.cvDeviceInfo.setVisibility(View.GONE);
            binding.vDeviceShadow.setVisibility(View.GONE);
            binding.cvChildInfo.setVisibility(View.GONE);
            binding.vChildInfoShadow.setVisibility(View.GONE);
            binding.ivHeaderIcon.setImageDrawable(getDefaultAvatarDrawable());
            binding.tvNickname.setText("");
            binding.tvLoginTip.setVisibility(View.VISIBLE);
            binding.llNickNameEdit.setVisibility(View.GONE);
            binding.cvPointsCenter.setVisibility(View.GONE);
            binding.vIntegralSystemShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first child's nickname in place of the grade label. With no children, or a null
     * first entry, the grade label shows and the child row stays hidden.
     */
    private void refreshChildInfo() {
        List<UserProfileInfoResult.Data.ChildYid> yids = childYids;
        binding.tvGrade.setVisibility(View.VISIBLE);
        binding.llChildInfo.setVisibility(View.GONE);
        if (yids == null || yids.size() == 0) {
            //这里如果yid 为 null 那么说明没有绑定 yid
            return;
        }
        UserProfileInfoResult.Data.ChildYid yid = yids.get(0);
        if (yid != null) {
            binding.tvGrade.setVisibility(View.GONE);
            binding.llChildInfo.setVisibility(View.VISIBLE);
            binding.tvFirstChildName.setText(yid.getNickname());
        }
    }

    private void refreshService() {
        //布局静态设置已经null。服务端数据延迟或者异常，都不显示子项。
        ProviderFactory.getNetServiceProvider().get(NewServiceSystem.class).getServiceNavigation("customer_data_navigations_os")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ClientServiceResult>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription goes into disposableManager, like the profile request.
                        disposableManager.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull ClientServiceResult result) {
                        // A null data field leaves the grid exactly as it was.
                        if (result.getData() != null) {
                            ClientServiceAdapter adapter = new ClientServiceAdapter(MineFragment.this);
                            List<ClientServiceData.Config> dataList = result.getData().getSubList();
                            if (dataList != null && !dataList.isEmpty()) {
                                // Lists longer than spanCount are cut to their first five entries,
                                // so eight entries show the first five in one row.
                                if (dataList.size() > spanCount) {
                                    adapter.setList(dataList.subList(0, spanCount));
                                } else {
                                    adapter.setList(dataList);
                                }
                                binding.rvService.setAdapter(adapter);
                                // With entries, the grid and the text "more" entry show and the
                                // icon "more" entry hides; with none, it is the reverse. Either
                                // way exactly one of the two "more" entries is visible, and both
                                // open feedback.
                                binding.rvService.setVisibility(View.VISIBLE);
                                binding.tvServiceMore.setVisibility(View.VISIBLE);
                                binding.ivServiceMore.setVisibility(View.GONE);
                            } else {
                                binding.rvService.setAdapter(null);
                                binding.rvService.setVisibility(View.GONE);
                                binding.tvServiceMore.setVisibility(View.GONE);
                                binding.ivServiceMore.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // An error gives the same layout as an empty list.
                        binding.rvService.setAdapter(null);
                        binding.rvService.setVisibility(View.GONE);
                        binding.tvServiceMore.setVisibility(View.GONE);
                        binding.ivServiceMore.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Builds the avatar through AvatarManager for the given yid, with default_avatar as fallback.
     * It uses a 60 by 60 layer of the user's avatar URL with a 3 dp white stroke, plus an 80 by 80
     * second layer, and passes the fragment's lifecycle along.
     */
    private Drawable getAvatarDrawable(String yid) {
        return AvatarManager.INSTANCE.getRefreshAvatarAndBorder(
                requireContext(), getLifecycle(), yid,
                R.drawable.default_avatar,
                new LayerProfile.Builder()
                        .setLayer(AppContext.user().getDictUserProfile().getAvatarUrl())
                        .setStrokeWidth(UIUtils.dip2px(requireContext(), 3))
                        .setStrokeColor(R.color.white)
                        .setSize(LayerSize.SIZE_60_60)
                        .build(),
                new LayerProfile.Builder()
                        .setSize(LayerSize.SIZE_80_80)
                        .build()
        );
    }

    private Drawable getDefaultAvatarDrawable() {
        // A null yid gives the logged-out avatar.
        return getAvatarDrawable(null);
    }

    @Override
    public void onItemClick(int position, ClientServiceData.Config item) {
        // The item and its position are stored before the login check, so
        // serviceActivityLauncher's callback can replay the action. The item's data name and code
        // go into the login intent.
        tempItem = item;
        tempItemPosition = position;
        if (!AppContext.user().isLogin()) {
            PermissionInjectDelegateWrapper.launch(serviceActivityLauncher,
                    AppContext.user().getLoginIntent(item.getDataName(), item.getDataCode(), AppContext.extension().getActivityContext()));
        } else {
            serviceItemAction();
        }
    }

    private void serviceItemAction() {
        // Runs the stored item. It first records a location statistic with the 1-based position,
        // so position 0 reports 1. The URL type, compared in lower case, then selects a web page
        // for h5 or a deep-link dispatch for deeplink; other types do nothing.
        if (AppContext.user().isLogin() && tempItem != null) {
            AppContext.doActionStatistics(new String[]{"location", String.valueOf(tempItemPosition + 1)}, "profile_page_feedback_function_click");
            String urlTypeLower = tempItem.getData().getUrlType().toLowerCase();
            if (urlTypeLower.equals("h5")) {
                //启动帮助与反馈页面 h5
                NormalWebViewActivity.startActivity(AppContext.context(), NormalWebViewActivity.class, tempItem.getData().getUrl(), "");
            } else if (urlTypeLower.equals("deeplink")) {
                // The deep link URL is placed in an otherwise empty intent and handed to
                // DeepLinkWisdom for routing.
                Intent intent = new Intent();
                intent.setData(Uri.parse(tempItem.getData().getUrl()));
                DeepLinkWisdom.INSTANCE.dispatch(AppContext.context(), intent);
            }
        }
    }

}
