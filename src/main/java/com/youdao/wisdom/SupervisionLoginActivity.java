/*
 * Runs the screen that logs a scanned device into an account, using the token from the launch
 * intent: either the signed-in app user or one of that user's child accounts. initData asks the
 * server for login info, loads the device image and decides which login entries are visible. A
 * click reaches onChildItemClickListener, which either calls childLoginDevice (a signed SSO
 * request carrying the child id) or appUserLoginDevice (an unsigned SSO request, or, for the
 * word-card product, the chain bindWordCard → reportWordCardInfo → activeWordCard → bindWordCardYD
 * → loginWordCardDevice). Network work runs on the io scheduler, results are handled on the main
 * thread, and each subscription goes through addDisposable. deviceSn and deviceProduct are set by
 * initData and passed into every later SSO call, while mIsWordCardPlus picks which messenger every
 * word-card step uses.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.log.YLog;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.net.apimonitor.ApiMonitorHelper;
import com.youdao.baseapp.utils.DeviceUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.basejlwapper.bean.DeviceBean;
import com.youdao.log.YdLog;
import com.youdao.luna.businessbase.utils.LogUtils;
import com.youdao.luna.router.provider.ModuleAlaIMRouter;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.oralloginsdk.entity.User;
import com.youdao.oralloginsdk.event.LoginStateEvent;
import com.youdao.wisdom.ab.AbWordCardHelperKt;
import com.youdao.wisdom.bean.HardwareDevice;
import com.youdao.wisdom.childinfo.ChildInfoActivity;
import com.youdao.wisdom.component.WisdomUser;
import com.youdao.wisdom.component.WisdomWordCardMessenger;
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger;
import com.youdao.wisdom.databinding.ActivtiySupervisionLoginBinding;
import com.youdao.wisdom.databinding.ItemSupervisionLoginBinding;
import com.youdao.wisdom.databinding.ViewUserLoginBinding;
import com.youdao.wisdom.event.AddDeviceEvent;
import com.youdao.wisdom.helper.WeChatGuideConfig;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.HardWareActiveService;
import com.youdao.wisdom.services.ShareAccountService;
import com.youdao.wisdom.services.bean.AccountSimpleResult;
import com.youdao.wisdom.services.bean.ActiveVerifyResult;
import com.youdao.wisdom.services.bean.LoginInfoResult;
import com.youdao.wisdom.services.bean.SsoLoginResult;
import com.youdao.wisdom.utils.MD5;
import com.youdao.wisdom.utils.UserInfoUtilsKt;
import com.youdao.wisdom.view.SimpleDialog;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.Preference;
import com.youdao.wisdombase.base.Utils;
import com.youdao.wisdombase.service.CommonErrorResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view binding type parameter gives the base class the layout binding; mContentBinding is used
 * throughout to toggle the login entries and the success panel.
 */
public class SupervisionLoginActivity extends WisdomNormalActivity<ActivtiySupervisionLoginBinding> {

  private static final String TAG = "SupervisionLoginActivity";

  /**
   * Appended as the last '#'-separated part of the text whose MD5 becomes the sign for an SSO
   * request that carries a child or temp-user id.
   */
  public static final String KEY = "YOUR_SIGN_KEY";

  /**
   * Result code of the temp-user login screen; onActivityResult reads the resulting yid, and
   * onEvent compares LoginStateEvent request codes against it.
   */
  private static final int REQUEST_CODE_4_TEMP_USER = 100;

  /**
   * Returned from CompleteChildProfileActivity in create mode; the result intent must carry the
   * new child's id under the "yid" extra.
   */
  private static final int REQUEST_CODE_4_CREATE_NEW_CHILD = 1000;
  /**
   * Returned from CompleteChildProfileActivity when the app user's own profile had to be completed
   * first; only RESULT_OK continues to appUserLoginDevice.
   */
  private static final int REQUEST_CODE_4_USER_PROFILE_COMPLETE = 1001;
  /**
   * Returned from the word-card scan-and-connect screen; onActivityResult then checks that the
   * connected device number equals mToken.
   */
  private static final int REQUEST_CODE_4_WORDCARD_BLE = 1002;

  /**
   * Random client id for this instance; LoginStateEvent objects whose client id differs are
   * ignored, and User.getInstance(true, id) is keyed by it.
   */
  private String id = UUID.randomUUID().toString();

  public static final String TOKEN = "token";
  private static final String PRODUCT = "product";
  private static final String MAC_ADDRESS = "mac_address";

  /**
   * Required launch token. For the word-card product initData sends it as the device serial;
   * otherwise it is sent as the login token. Every SSO request also carries it.
   */
  private String mToken;
  private String mProduct;
  /**
   * Normalised to an empty string in doBeforeSetContentView, so the scan intent and putMacAddress
   * never receive null from this field.
   */
  private String mMacAddress;

  /**
   * Kept so that a repeated 450 result does not stack a second dialog, and so that onPause and
   * onDestroy can dismiss it.
   */
  private AlertDialog failureSameYidDialog;
  /**
   * Filled only when the server allows child login; when null or empty, useChildAccountLogin goes
   * straight to child creation instead of the chooser.
   */
  private List<LoginInfoResult.Data.Child> mChildList;
  private SimpleDialog childListDialog;

  /**
   * Held so that checkDeviceVersion can replace a dialog that is still showing, and so that
   * onDestroy can dismiss it.
   */
  private SimpleDialog deviceUpdateDialog;

  /**
   * Set to the token for the word-card product before the first request, then overwritten with the
   * serial the server returns; it is passed with deviceProduct into the guide-config wrapper of
   * each SSO call.
   */
  private String deviceSn;
  private String deviceProduct;

  /**
   * Compared against the product extra; a match switches initData and appUserLoginDevice to the
   * word-card flow.
   */
  private static final String PRODUCT_WORDCARD = "6";
  /**
   * Local codes shown through local_error_with_code: -100 when SDK account binding fails, -101
   * when device info cannot be read, -102 when the report request errors, -103 when the activation
   * request errors.
   */
  private static final int ERROR_CODE_WORDCARD_SDK = -100;
  private static final int ERROR_CODE_REPORT_DEVICE_INFO = -101;
  private static final int ERROR_CODE_REPORT_DEVICE_INFO_EXCEPTION = -102;
  private static final int ERROR_CODE_ACTIVE_DEVICE_INFO_EXCEPTION = -103;

  /**
   * Defaults to true. initData replaces it with the server's activation flag only on the
   * non-highlighted word-card layout; it is passed to the classic scan intent and set back to true
   * after activeVerify2 returns 0.
   */
  private boolean activation = true;

  private BottomSheetDialog userLoginDialog;
  private SimpleDialog userLoginTipDialog;

  /**
   * Decided once in initData from deviceSn; every word-card step branches on it to use the Plus
   * messenger or the classic one.
   */
  private boolean mIsWordCardPlus;

  /**
   * Starts the screen with only a token. FLAG_ACTIVITY_NEW_TASK is added when the context is not
   * an Activity, because Android needs a new task for a start from such a context.
   */
  public static void goSupervisionLoginActivity(Context context, String token) {
    Intent intent = new Intent(context, SupervisionLoginActivity.class);
    intent.putExtra(TOKEN, token);
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /**
   * Builds the intent without starting it, so the caller can start it or use it for a result;
   * product and MAC may be null, and a null MAC is later replaced by an empty string.
   */
  public static Intent getSupervisionLoginActivity(Context context, String token, String product, String macAddress) {
    Intent intent = new Intent(context, SupervisionLoginActivity.class);
    intent.putExtra(TOKEN, token);
    intent.putExtra(PRODUCT, product);
    intent.putExtra(MAC_ADDRESS, macAddress);
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }

  /**
   * Reads the three extras before the layout is set. The returned value, handed back to the base
   * class, is false when the token is missing or empty.
   */
  @Override
  protected boolean doBeforeSetContentView() {
    Intent intent = getIntent();
    mToken = intent.getStringExtra(TOKEN);
    mProduct = intent.getStringExtra(PRODUCT);
    mMacAddress = intent.getStringExtra(MAC_ADDRESS);
    if (mMacAddress == null) {
      mMacAddress = "";
    }
    return !TextUtils.isEmpty(mToken);
  }

  /**
   * Sets the icon for the right option button and reports that the button exists; initData later
   * controls whether it is visible.
   */
  @Override
  public boolean isRightOptionsExits() {
    setRightOptionsImage(R.drawable.right_options);
    return true;
  }

  @Override
  protected void initViews() {
    // Adapts the success panel once the root has been measured. The listener removes itself only
    // after it sees a positive height, so any earlier layout pass with height 0 runs it again.
    mContentBinding.rlContentRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        int rootHeight = mContentBinding.rlContentRoot.getHeight();
        if (rootHeight > 0) {
          mContentBinding.rlContentRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        int screenWidth = DeviceUtils.getScreenWH(SupervisionLoginActivity.this).widthPixels;
        int screenHeight = DeviceUtils.getScreenWH(SupervisionLoginActivity.this).heightPixels;
        // Height left under a device image assumed to be 1.12 × screen width tall. Example: on a
        // 1080×1920 screen with a 1700 px root, this is 1700 − 1209.6 = 490.4.
        float imageHeight = mContentBinding.rlContentRoot.getHeight() - screenWidth * 1.12f;
        float needMinHeight = screenHeight * 0.3f + UIUtils.dip2px(SupervisionLoginActivity.this, 8);
        YLog.d(TAG, "canUseHeight = " + imageHeight + ",needHeight =  " + needMinHeight);
        // With need ≈ 576 + 8dp (≈ 600 at 3x), 490.4 < 600, so the panel shrinks: the margin is
        // min(211.2 − 109.6, 0) = 0, the height is 364 and the bottom padding is 57. Because of
        // the min with 0, the margin is never positive.
        if (imageHeight < needMinHeight) {
          ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContentBinding.llSupervisionLoginSuccess.getLayoutParams();
          layoutParams.bottomMargin = (int) Math.min(screenHeight * 0.11f - (needMinHeight - imageHeight), 0);
          layoutParams.height = (int) (screenHeight * 0.19f);
          mContentBinding.llSupervisionLoginSuccess.setLayoutParams(layoutParams);
          mContentBinding.llSupervisionLoginSuccess.setPadding(0, 0, 0, (int) (screenHeight * 0.03f));
        }
      }
    });
    // Both app-user entries share the listener used by child rows; their views carry no Child tag
    // here, so they take the app-user branch.
    mContentBinding.rlUserLogin.setOnClickListener(onChildItemClickListener);
    mContentBinding.tvUserLogin.setOnClickListener(onChildItemClickListener);
    mContentBinding.cvOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // The highlighted entry (rlChildLoginS) and the normal entry (rlChildLogin) open the same
    // child chooser.
    View.OnClickListener l = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        useChildAccountLogin();
      }
    };
    mContentBinding.rlChildLoginS.setOnClickListener(l);
    mContentBinding.rlChildLogin.setOnClickListener(l);
  }

  /**
   * Creates a new bottom sheet on each tap. Its user-login item leads to a confirmation tip
   * instead of logging in directly.
   */
  @Override
  protected void onRightOptionBtClick() {
    userLoginDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
    ViewUserLoginBinding binding = ViewUserLoginBinding.inflate(getLayoutInflater());
    binding.tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        userLoginDialog.dismiss();
      }
    });
    binding.tvUserLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        userLoginDialog.dismiss();
        showUserLoginTip();
      }
    });
    userLoginDialog.setContentView(binding.getRoot());
    userLoginDialog.show();
  }

  /**
   * The tip's confirm button passes its own view to onChildItemClickListener. Only child rows get
   * a Child tag in this code, so this view normally takes the app-user login branch.
   */
  private void showUserLoginTip() {
    userLoginTipDialog = new SimpleDialog.Builder(this)
        .setContentView(R.layout.view_user_login_tip)
        .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
          @Override
          public void initViews(SimpleDialog simpleDialog) {

          }

          @Override
          public void initListeners(final SimpleDialog simpleDialog) {
            simpleDialog.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                onChildItemClickListener.onClick(v);
                simpleDialog.dismiss();
              }
            });
            simpleDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                simpleDialog.dismiss();
              }
            });
          }

          @Override
          public void initData(SimpleDialog simpleDialog) {

          }
        })
        .style(R.style.SimpleDialog)
        .setPreContentSize(false)
        .windowWidth(Integer.MAX_VALUE)
        .cancelable(true)
        .cancelOnTouchout(true)
        .setGravity(Gravity.CENTER)
        .build();
    userLoginTipDialog.show();
  }

  /**
   * Only events whose client id matches this instance are handled; the temp-user case reads the
   * user id but does not act on it.
   */
  @Subscribe
  public void onEvent(LoginStateEvent event) {
    if (id.equals(event.getClientId())) {
      int requestCode = event.getRequestCode();
      switch (requestCode) {
        case REQUEST_CODE_4_TEMP_USER:
          String userid = User.getInstance(true, id).getUserid();
          break;
      }
    }
  }

  /**
   * Routes each sub-screen result by request code. resultCode is checked only for profile
   * completion.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_4_TEMP_USER) {
      // The temp user is looked up by this instance's id. An empty yid ends handling silently, and
      // a yid equal to the current user's id is rejected with a toast before any request is sent.
      String yid = User.getInstance(true, id).getYid();
      if (!TextUtils.isEmpty(yid)) {
        if (yid.equals(User.getInstance().getUserid())) {
          ToastUtils.show(this, R.string.private_collect_check_error_tip);
          return;
        }
        showDefaultLoading();
        final String yidInternal = yid;
        // Sign scheme shared with childLoginDevice: MD5 of token, yid and KEY joined by '#'. For
        // token "abc" and yid "42", the hashed text is "abc#42#" followed by KEY.
        String origin = String.format(Locale.US, "%s#%s#%s", mToken, yid, KEY);
        final String sign = MD5.getStringMD5(origin);
        YLog.d(TAG, "sign = " + sign + ", mToken = " + mToken + ", userid = " + yidInternal);
        // 异步监听操作会话成功结果
        addDisposable(WeChatGuideConfig.INSTANCE.withGetWeChatGuideConfig(deviceSn, deviceProduct, ProviderFactory.getNetServiceProvider().get(ShareAccountService.class).sendSSoLogin(mToken, AppContext.agent().keyFrom(), yidInternal, sign))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SsoLoginResult>() {
              @Override
              public void accept(SsoLoginResult ssoLoginResult) throws Exception {
                LogUtils.d("Youdao", "onActivityResult sendSSoLogin result: " + ssoLoginResult.toString());
                hideDefaultLoading();
                int code = ssoLoginResult.getCode();
                // Code 0 with data opens child info when the server asks for it, checks for a
                // device upgrade, posts AddDeviceEvent and shows the success panel. Code 0 without
                // data is treated as a failure.
                if (code == 0) {
                  SsoLoginResult.Data data = ssoLoginResult.getData();
                  if (data != null) {
                    if (data.isIssaveChildyidProfile()) {
                      ChildInfoActivity.goStartChildInfoActivity(SupervisionLoginActivity.this, yidInternal);
                    }
                    checkDeviceVersion(data);
                    ToastUtils.show(SupervisionLoginActivity.this, R.string.sso_login_success_tip);
                    EventBus.getDefault().post(new AddDeviceEvent());
                    showSupervisionLoginSuccess();
                  } else {
                    ToastUtils.show(SupervisionLoginActivity.this, R.string.sso_login_failure_tip);
                  }
                } else if (code == 450) {
                  // A repeated 450 while the earlier dialog is still up does nothing, so only one
                  // dialog is ever on screen.
                  if (failureSameYidDialog != null && failureSameYidDialog.isShowing()) {
                    return;
                  }
                  failureSameYidDialog = new AlertDialog.Builder(SupervisionLoginActivity.this)
                      .setMessage(R.string.sslogin_failure_4_yid_same)
                      .setPositiveButton(R.string.wisdom_ok, null)
                      .create();
                  failureSameYidDialog.show();
                } else if (code == 414) {
                  ToastUtils.show(SupervisionLoginActivity.this, R.string.supervision_failure_4_user_be_bind);
                } else if (code == 413) {
                  ToastUtils.show(SupervisionLoginActivity.this, R.string.supervision_no_confirm_4_binder);
                } else if (code == 610) {
                  ToastUtils.show(SupervisionLoginActivity.this, R.string.app_no_support_equipment);
                } else {
                  ToastUtils.show(SupervisionLoginActivity.this, "授权登录失败，请重试!");
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                ToastUtils.show(SupervisionLoginActivity.this, R.string.bpServer_exception_retry);
                hideDefaultLoading();
              }
            }));
      }
    } else if (requestCode == REQUEST_CODE_4_CREATE_NEW_CHILD) {
      // Child creation fails when no result intent arrives or when it has no "yid"; otherwise the
      // new child logs in at once.
      if (data == null) {
        ToastUtils.show(this, R.string.create_child_fail_try);
        return;
      }
      String childUserId = data.getStringExtra("yid");
      if (TextUtils.isEmpty(childUserId)) {
        ToastUtils.show(this, R.string.create_child_fail_try);
        return;
      }
      childLoginDevice(childUserId);
    } else if (requestCode == REQUEST_CODE_4_USER_PROFILE_COMPLETE) {
      if (resultCode == RESULT_OK) {
        appUserLoginDevice();
      } else {
        ToastUtils.show(this, R.string.please_finish_profile);
      }
    } else if (requestCode == REQUEST_CODE_4_WORDCARD_BLE) {
      // After the scan screen, binding goes ahead only if the messenger's connected device number
      // equals mToken. AddDeviceEvent is posted before the binding chain starts.
      DeviceBean deviceBean;
      if (mIsWordCardPlus) {
        deviceBean = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
        if (deviceBean != null && mToken.equals(deviceBean.getDeviceNo())) {
          EventBus.getDefault().post(new AddDeviceEvent());
          bindWordCard();
        } else {
          ToastUtils.show(this, R.string.wordcard_login_fail_4_ble);
        }
      } else {
        deviceBean = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
        if (deviceBean != null && mToken.equals(deviceBean.getDeviceNo())) {
          EventBus.getDefault().post(new AddDeviceEvent());
          bindWordCard();
        } else {
          ToastUtils.show(this, R.string.wordcard_login_fail_4_ble);
        }
      }
    }
  }

  /**
   * First step of the word-card chain. The Plus device skips SDK account binding and emits true.
   * The classic device blocks on the binding future on the io thread. True continues to
   * reportWordCardInfo with the loading view still shown; false or an error ends with code -100.
   */
  private void bindWordCard() {
    showDefaultLoading();
    addDisposable(Observable
            .create(new ObservableOnSubscribe<Boolean>() {
              @Override
              public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                  // The .get() call blocks until the SDK finishes; running it inside
                  // Observable.create on the io scheduler keeps that wait off the main thread.
                  emitter.onNext(mIsWordCardPlus ? Boolean.TRUE : WisdomWordCardMessenger.INSTANCE.bindYDAccount4Java(AppContext.user().getYid(), mToken).get());
                  emitter.onComplete();
                } catch (Exception e) {
                  e.printStackTrace();
                  emitter.onError(e);
                }
              }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Boolean>() {
              @Override
              public void accept(Boolean aBoolean) throws Exception {
                YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), "bindYDAccount : " + aBoolean);
                if (aBoolean) {
                  reportWordCardInfo();
                } else {
                  ToastUtils.show(SupervisionLoginActivity.this, getString(R.string.local_error_with_code, ERROR_CODE_WORDCARD_SDK));
                  hideDefaultLoading();
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                hideDefaultLoading();
                YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), "bindYDAccount : " + Utils.getStackTrace(throwable));
                ToastUtils.show(SupervisionLoginActivity.this, getString(R.string.local_error_with_code, ERROR_CODE_WORDCARD_SDK));
              }
            })
    );
  }

  /**
   * Second step: reads the firmware version from the messenger and reports it to the server. A
   * missing device emits false, which shows -101; a request error shows -102; a true result moves
   * on to activation.
   */
  private void reportWordCardInfo() {
    showDefaultLoading();
    addDisposable(Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
        String version;
        if (mIsWordCardPlus) {
          DeviceBean deviceBean = WisdomWordCardPlusMessenger.INSTANCE.getDeviceInfo(AppContext.user().getYid(), mToken);
          if (deviceBean == null) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
          }
          version = deviceBean.getVersion();
        } else {
          DeviceBean deviceBean = WisdomWordCardMessenger.INSTANCE.getDeviceInfo(AppContext.user().getYid(), mToken);
          if (deviceBean == null) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
          }
          version = deviceBean.getVersion();
        }

        // Request body example: {"deviceProduct":<word-card product
        // name>,"deviceSn":<token>,"os":{"versionName":<version>,"system":"rtos"}}.
        JSONObject jo = new JSONObject();
        jo.put("deviceProduct", HardwareDevice.WORDCARD.getProductName());
        jo.put("deviceSn", mToken);

        JSONObject osObject = new JSONObject();
        osObject.put("versionName", version);
        osObject.put("system", "rtos");
        jo.put("os", osObject);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        // The outer emitter gets true only when the server returns code 0, and gets an error when
        // the request fails.
        ProviderFactory.getNetServiceProvider().get(AccountService.class).reportDeviceInfo(body).subscribe(new Consumer<AccountSimpleResult>() {
          @Override
          public void accept(AccountSimpleResult accountSimpleResult) throws Exception {
            if (accountSimpleResult.getCode() == 0) {
              emitter.onNext(Boolean.TRUE);
              emitter.onComplete();
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            emitter.onError(throwable);
          }
        });
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean aBoolean) throws Exception {
            YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), "reportWordCardInfo : " + aBoolean);
            if (aBoolean) {
              activeWordCard();
            } else {
              hideDefaultLoading();
              ToastUtils.show(SupervisionLoginActivity.this, getString(R.string.local_error_with_code, ERROR_CODE_REPORT_DEVICE_INFO));
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            hideDefaultLoading();
            YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), "reportWordCardInfo : " + Utils.getStackTrace(throwable));
            ToastUtils.show(SupervisionLoginActivity.this, getString(R.string.local_error_with_code, ERROR_CODE_REPORT_DEVICE_INFO_EXCEPTION));
          }
        })
    );
  }

  /**
   * Third step: activation requires a device record with a non-empty MAC, which is sent both as
   * hid and as macAddress. A non-empty firmware version is first registered with
   * AbWordCardHelperKt under the token.
   */
  private void activeWordCard() {
    String mac, version;
    if (mIsWordCardPlus) {
      DeviceBean deviceBean = WisdomWordCardPlusMessenger.INSTANCE.getDeviceInfo(AppContext.user().getYid(), mToken);
      if (deviceBean == null) {
        ToastUtils.show(this, R.string.bind_fail_4_device_empty);
        return;
      }
      mac = deviceBean.getMac();
      if (TextUtils.isEmpty(mac)) {
        ToastUtils.show(this, R.string.bind_fail_4_device_empty);
        return;
      }
      version = deviceBean.getVersion();
      if (!TextUtils.isEmpty(version)) {
        AbWordCardHelperKt.registerWordCardPlus(mToken, version);
      }
      version = deviceBean.getVersion();
    } else {
      DeviceBean deviceBean = WisdomWordCardMessenger.INSTANCE.getDeviceInfo(AppContext.user().getYid(), mToken);
      if (deviceBean == null) {
        ToastUtils.show(this, R.string.bind_fail_4_device_empty);
        return;
      }
      mac = deviceBean.getMac();
      if (TextUtils.isEmpty(mac)) {
        ToastUtils.show(this, R.string.bind_fail_4_device_empty);
        return;
      }
      version = deviceBean.getVersion();
      if (!TextUtils.isEmpty(version)) {
        AbWordCardHelperKt.registerWordCard(mToken, version);
      }
      version = deviceBean.getVersion();
    }
    showDefaultLoading();
    String token = mToken;
    String hid = mac;
    String macAddress = mac;
    String product = HardwareDevice.WORDCARD.getProductName();
    addDisposable(ProviderFactory.getNetServiceProvider()
            .get(HardWareActiveService.class)
            .activeVerify2(token, hid, macAddress, product, version)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ActiveVerifyResult>() {
              @Override
              public void accept(ActiveVerifyResult verifyResult) throws Exception {
                int code = verifyResult.getCode();
                YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), "activeWordCard : " + code);
                // Code 0 marks the device activated and goes on to the account SSO step; any other
                // code is shown in active_fail_with_code, and an exception shows -103.
                if (code == 0) {
                  activation = true;
                  bindWordCardYD();
                } else {
                  hideDefaultLoading();
                  ToastUtils.show(SupervisionLoginActivity.this, getString(R.string.active_fail_with_code, code));
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                hideDefaultLoading();
                YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), "activeWordCard : " + Utils.getStackTrace(throwable));
                ToastUtils.show(SupervisionLoginActivity.this,
                        getString(R.string.local_error_with_code, ERROR_CODE_ACTIVE_DEVICE_INFO_EXCEPTION));
              }
            })
    );
  }

  /**
   * Fourth step: an SSO request that sends only the token. A non-zero code goes straight to
   * dealWithSSoLoginResult for its toast, while code 0 first binds the device.
   */
  private void bindWordCardYD() {
    showDefaultLoading();
    // 异步监听操作会话成功结果
    addDisposable(WeChatGuideConfig.INSTANCE.withGetWeChatGuideConfig(deviceSn, deviceProduct, ProviderFactory.getNetServiceProvider().get(ShareAccountService.class).sendSSoLoginWordCard(mToken))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SsoLoginResult>() {
          @Override
          public void accept(SsoLoginResult ssoLoginResult) throws Exception {
            YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), "bindWordCardYD : " + ssoLoginResult.getCode());
            if (ssoLoginResult.getCode() == 0) {
              loginWordCardDevice(ssoLoginResult);
            } else {
              dealWithSSoLoginResult(ssoLoginResult);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            hideDefaultLoading();
            YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), "bindWordCardYD : " + Utils.getStackTrace(throwable));
            ToastUtils.show(SupervisionLoginActivity.this, R.string.bpServer_exception_retry);
          }
        }));
  }

  /**
   * Last step: binds the device to the current yid through the messenger. Whatever the bind
   * outcome, including an exception, the earlier SSO result still goes to dealWithSSoLoginResult,
   * so the account login shows as done and a failed bind only adds a retry toast.
   */
  private void loginWordCardDevice(final SsoLoginResult ssoLoginResult) {
    showDefaultLoading();
    addDisposable(Observable.just(AppContext.user().getYid())
            .map(new Function<String, Boolean>() {
              @Override
              public Boolean apply(String yid) throws Exception {
                if (mIsWordCardPlus) {
                  return WisdomWordCardPlusMessenger.INSTANCE.bindDevice4Java(AppContext.user().getYid(), AppContext.user().getUserName(), mToken).get();
                } else {
                  // For the classic device, a background data sync starts only after a successful
                  // bind.
                  boolean success = WisdomWordCardMessenger.INSTANCE.bindWCDevice4Java(yid, mToken).get();
                  if (success) {
                    // 静默同步单词卡设备状态等
                    WisdomWordCardMessenger.INSTANCE.slientSyncData4Java(yid, mToken);
                  }
                  return success;
                }
              }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Boolean>() {
              @Override
              public void accept(Boolean aBoolean) throws Exception {
                hideDefaultLoading();
                YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), "loginWordCardDevice : " + aBoolean);
                dealWithSSoLoginResult(ssoLoginResult);
                if (!aBoolean) {
                  ToastUtils.show(SupervisionLoginActivity.this, "单词卡设备同步状态失败，请重试");
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                hideDefaultLoading();
                dealWithSSoLoginResult(ssoLoginResult);
                YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), "loginWordCardDevice : " + Utils.getStackTrace(throwable));
                ToastUtils.show(SupervisionLoginActivity.this, "单词卡设备同步状态失败，请重试");
              }
            })
    );
  }

  /**
   * Records the logged-in hid and the account yid in MMKV before the SKU checks, so they are saved
   * even when no dialog follows. The upgrade dialog appears only when SKU info exists and reports
   * no device SKU.
   */
  private void checkDeviceVersion(SsoLoginResult.Data data) {
    if (data == null) {
      return;
    }
    String hid = data.getHid();
    Preference.INSTANCE.defaultMMKV().encode("recent_login_hid", hid);
    Preference.INSTANCE.defaultMMKV().encode("recent_login_hid_4_account", AppContext.user().getYid());

    SsoLoginResult.SkuInfo skuInfo = data.getSkuInfo();
    if (skuInfo == null) {
      return;
    }
    boolean haveDeviceSku = skuInfo.isHaveDeviceSku();
    if (haveDeviceSku) {
      return;
    }
    final String urlInternal = skuInfo.getDeviceUpgradeUrl();
    final String contentInternal = skuInfo.getAlert();
    // A dialog still showing from an earlier result is dismissed before the new one replaces the
    // field.
    if (deviceUpdateDialog != null && deviceUpdateDialog.isShowing()) {
      deviceUpdateDialog.dismiss();
    }
    deviceUpdateDialog = new SimpleDialog.Builder(this)
        .setContentView(R.layout.dialog_update_system)
        .style(R.style.SimpleDialog)
        .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
          @Override
          public void initViews(SimpleDialog simpleDialog) {
            TextView tv_msg = simpleDialog.findViewById(R.id.tv_msg);
            tv_msg.setText(contentInternal);
          }

          @Override
          public void initListeners(final SimpleDialog simpleDialog) {
            simpleDialog.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Opens the server-provided upgrade URL in the in-app web view, then closes the
                // dialog.
                NormalWebViewActivity.startActivity(SupervisionLoginActivity.this, NormalWebViewActivity.class, urlInternal, "如何升级");
                simpleDialog.dismiss();
              }
            });
            simpleDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                simpleDialog.dismiss();
              }
            });
          }

          @Override
          public void initData(SimpleDialog simpleDialog) {

          }
        })
        .windowWidth(Integer.MAX_VALUE)
        .setPreContentSize(true)
        .setGravity(Gravity.CENTER)
        .build();
    deviceUpdateDialog.show();
  }

  /**
   * Word-card product: sends a null token with the serial and product name. Any other product:
   * sends only the token, with a null serial. mIsWordCardPlus is computed from that serial, which
   * is null outside the word-card case.
   */
  @Override
  protected void initData() {
    showDefaultLoading();
    deviceSn = null;
    String token = null;
    String product = null;
    if (PRODUCT_WORDCARD.equals(mProduct)) {
      deviceSn = mToken;
      product = HardwareDevice.WORDCARD.getProductName();
    } else {
      token = mToken;
    }
    mIsWordCardPlus = HardwareDevice.WORDCARD.isWordCardPlus(deviceSn);
    String finalToken = token;
    String finalProduct = product;
    // Wrapped for common error handling and for API monitoring under the GET_LOGIN_INFO_WITH_TOKEN
    // name before the schedulers are applied.
    addDisposable(CommonErrorResult.wrapObservableCompat(ApiMonitorHelper.wrapObservable(
        ProviderFactory.getNetServiceProvider()
            .get(AccountService.class)
            .getLoginInfoWithToken(finalToken, finalProduct, deviceSn),
        AccountService.GET_LOGIN_INFO_WITH_TOKEN
    ))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<LoginInfoResult>() {
          @Override
          public void accept(LoginInfoResult loginInfoResult) throws Exception {
            int code = loginInfoResult.getCode();
            if (code == 0) {
              LoginInfoResult.Data data = loginInfoResult.getData();
              // On code 0 this expects data and its device config to be present; the image falls
              // back to the pen placeholder while loading.
              String deviceImgDetail = data.getDeviceConfig().getDeviceImgDetail();
              Glide.with(SupervisionLoginActivity.this)
                  .asBitmap()
                  .load(Uri.parse(deviceImgDetail))
                  .diskCacheStrategy(DiskCacheStrategy.ALL)
                  .placeholder(R.drawable.dictpen_img)
                  .into(mContentBinding.ivDevice);
              // The server's serial and product replace the local values and are used by every
              // later SSO call.
              deviceSn = data.getDeviceSN();
              deviceProduct = data.getDeviceProduct();
              // When child login is allowed, the child list is kept and the IM module logs in with
              // the session cookie and this device before the entry is shown.
              if (data.isShowChildLoginButton()) {
                mChildList = data.getChildList();
                String deviceSN = data.getDeviceSN();
                ((ModuleAlaIMRouter) ARouter.getInstance().build("/alaim/basic")
                        .navigation())
                        .loginIM(SupervisionLoginActivity.this, UserInfoUtilsKt.getCookie(), deviceProduct, deviceSN);
                mContentBinding.rlChildLogin.setVisibility(View.VISIBLE);
              } else {
                mContentBinding.rlChildLogin.setVisibility(View.GONE);
              }
              // The label changes with the child list: without children the entry creates one,
              // with children it offers a choice.
              if (mChildList == null || mChildList.isEmpty()) {
                mContentBinding.tvChildAccountLoginS.setText(R.string.child_account_login_s);
              } else {
                mContentBinding.tvChildAccountLoginS.setText(R.string.child_account_login_choose_s);
              }

              if (data.isShowLoginButton()) {
                mContentBinding.rlUserLogin.setVisibility(View.VISIBLE);
              } else {
                mContentBinding.rlUserLogin.setVisibility(View.GONE);
              }

              // 高亮儿童登录
              if (data.isHighlightTheChildren()) {
                mContentBinding.rlUserLogin.setVisibility(View.GONE);
                mContentBinding.tvUserLogin.setVisibility(View.VISIBLE);
                mContentBinding.rlChildLoginS.setVisibility(View.VISIBLE);
                mContentBinding.rlChildLogin.setVisibility(View.GONE);
                mContentBinding.rlChildLoginS.performClick();
                setRightOptionsBtVisible(View.VISIBLE);
              } else {
                mContentBinding.rlUserLogin.setVisibility(View.VISIBLE);
                mContentBinding.tvUserLogin.setVisibility(View.GONE);
                mContentBinding.rlChildLoginS.setVisibility(View.GONE);
                // On the word-card product child login is hidden, and the server's activation flag
                // is kept for the scan intent.
                if (PRODUCT_WORDCARD.equals(mProduct)) {
                  mContentBinding.rlChildLogin.setVisibility(View.GONE);
                  SupervisionLoginActivity.this.activation = data.isActivation();
                } else {
                  mContentBinding.rlChildLogin.setVisibility(View.VISIBLE);
                }
                setRightOptionsBtVisible(View.GONE);
              }

            } else if (code == 601) {
              ToastUtils.show(SupervisionLoginActivity.this, R.string.login_qrcode_invalid);
              finish();
            } else if (code == 408) {
              ToastUtils.show(SupervisionLoginActivity.this, R.string.sn_no_exits);
              finish();
            } else if (code == 610) {
              ToastUtils.show(SupervisionLoginActivity.this, R.string.app_no_support_equipment);
              finish();
            } else if (code == 1) {
              ToastUtils.show(SupervisionLoginActivity.this, R.string.supervision_login_qrcode_invalid);
              finish();
            } else {
              ToastUtils.show(SupervisionLoginActivity.this, String.format(Locale.US, "%s%d", getString(R.string.server_error_with_code), code));
              finish();
            }
            hideDefaultLoading();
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
   * Without children, the child-creation screen opens directly; otherwise a bottom chooser is
   * rebuilt from the current list, after any chooser still showing is dismissed.
   */
  private void useChildAccountLogin() {
    if (mChildList == null || mChildList.size() == 0) {
      CompleteChildProfileActivity.goCompleteChildProfileActivity(this, REQUEST_CODE_4_CREATE_NEW_CHILD, true);
      return;
    }
    if (childListDialog != null && childListDialog.isShowing()) {
      childListDialog.dismiss();
    }
    final List<LoginInfoResult.Data.Child> childList = this.mChildList;
    childListDialog = new SimpleDialog.Builder(this)
        .setContentView(R.layout.dialog_child_list)
        .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
          @Override
          public void initViews(final SimpleDialog simpleDialog) {
            LinearLayout childListContainer = simpleDialog.findViewById(R.id.ll_child_account_container);
            createChildListItem(childList, childListContainer);
            // measure(0, 0) measures the rows with unspecified bounds, and the scroll view is
            // capped at half the screen. Example on a 1920 px screen: 5 rows of 150 px give 750; 8
            // rows give 1200, which is cut to 960.
            childListContainer.measure(0, 0);
            int containerHeight = childListContainer.getMeasuredHeight();
            int screenHeight = com.youdao.baseapp.utils.Utils.getScreenWH().heightPixels;
            int maxHeight = (int) (screenHeight / 2f);
            ScrollView scrollView = simpleDialog.findViewById(R.id.sv_content_container);
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = Math.min(containerHeight, maxHeight);
            scrollView.setLayoutParams(params);
          }

          @Override
          public void initListeners(final SimpleDialog simpleDialog) {
            // The "new child" row sends the user to child creation with the same request code as
            // the empty-list case.
            simpleDialog.findViewById(R.id.ll_new_child).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                CompleteChildProfileActivity.goCompleteChildProfileActivity(SupervisionLoginActivity.this, REQUEST_CODE_4_CREATE_NEW_CHILD, true);
                simpleDialog.dismiss();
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
        .cancelable(true)
        .cancelOnTouchout(true)
        .setGravity(Gravity.BOTTOM)
        .build();
    childListDialog.show();
  }

  /**
   * Each row is tagged with its Child so the shared click listener can tell child rows from
   * app-user entries. Rows are added at index i, so they keep list order ahead of any views the
   * container already holds.
   */
  private void createChildListItem(List<LoginInfoResult.Data.Child> childList, LinearLayout childListContainer) {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int size = childList.size();
    for (int i = 0; i < size; i++) {
      LoginInfoResult.Data.Child child = childList.get(i);
      ItemSupervisionLoginBinding binding = ItemSupervisionLoginBinding.inflate(getLayoutInflater());
      childListContainer.addView(binding.getRoot(), i, params);
      binding.tvContent.setText(child.getChildNickname());
      View itemView = binding.getRoot();
      itemView.setTag(child);
      itemView.setOnClickListener(onChildItemClickListener);
    }
  }

  /**
   * A Child tag means a child login: the chooser is dismissed first, then the login runs with that
   * child's id. Any other view means an app-user login, which first needs the profile log tag; if
   * it is empty, profile completion opens and its RESULT_OK resumes here.
   */
  private View.OnClickListener onChildItemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v.getTag() instanceof LoginInfoResult.Data.Child) {
        LoginInfoResult.Data.Child child = (LoginInfoResult.Data.Child) v.getTag();
        if (childListDialog != null && childListDialog.isShowing()) {
          childListDialog.dismiss();
        }
        childLoginDevice(child.getChildYid());
      } else {
        if (TextUtils.isEmpty(WisdomUser.WisdomUserProfile.INSTANCE.getLogTag())) {
          CompleteChildProfileActivity.goCompleteChildProfileActivity(SupervisionLoginActivity.this, REQUEST_CODE_4_USER_PROFILE_COMPLETE, false);
        } else {
          appUserLoginDevice();
        }
      }
    }
  };

  /**
   * Word-card product: if the messenger is already connected to the device whose number equals the
   * token, binding starts directly; otherwise the scan screen opens and the loading view is
   * hidden. Any other product sends an SSO request with an empty user id and an empty sign.
   */
  private void appUserLoginDevice() {
    showDefaultLoading();
    if (PRODUCT_WORDCARD.equals(mProduct)) {
      if (mIsWordCardPlus) {
        DeviceBean deviceBean = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
        if (deviceBean != null && deviceBean.getDeviceNo().equals(mToken)) {
          bindWordCard();
        } else {
          Intent intent = WisdomWordCardPlusMessenger.INSTANCE.getScanAndConnectDeviceIntent(this, AppContext.user().getYid(), AppContext.user().getUserName(), mToken, mMacAddress, false, false);
          startActivityForResult(intent, REQUEST_CODE_4_WORDCARD_BLE);
          hideDefaultLoading();
        }
      } else {
        DeviceBean deviceBean = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
        if (deviceBean != null && deviceBean.getDeviceNo().equals(mToken)) {
          bindWordCard();
        } else {
          // Only the classic scanner gets the activation flag; the Plus scanner is always passed
          // false.
          Intent intent = WisdomWordCardMessenger.INSTANCE.getScanAndConnectDeviceIntent(this, AppContext.user().getYid(), AppContext.user().getUserName(), mToken, mMacAddress, activation, false);
          startActivityForResult(intent, REQUEST_CODE_4_WORDCARD_BLE);
          hideDefaultLoading();
        }
      }
      return;
    }
    // 异步监听操作会话成功结果
    addDisposable(WeChatGuideConfig.INSTANCE.withGetWeChatGuideConfig(deviceSn, deviceProduct, ProviderFactory.getNetServiceProvider().get(ShareAccountService.class).sendSSoLogin(mToken, AppContext.agent().keyFrom(), "", ""))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SsoLoginResult>() {
          @Override
          public void accept(SsoLoginResult result) throws Exception {
            dealWithSSoLoginResult(result);
            hideDefaultLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            ToastUtils.show(SupervisionLoginActivity.this, R.string.bpServer_exception_retry);
            hideDefaultLoading();
          }
        })
    );
  }

  /**
   * Shared result handling: code 0 posts AddDeviceEvent, checks for an upgrade and shows success;
   * 610 and all other codes only toast. The boolean is true only for code 0.
   */
  private boolean dealWithSSoLoginResult(SsoLoginResult ssoLoginResult) throws JSONException {
    LogUtils.d("Youdao", "sendSSoLogin result:" + ssoLoginResult);
    int code = ssoLoginResult.getCode();
    if (code == 0) {
      EventBus.getDefault().post(new AddDeviceEvent());
      checkDeviceVersion(ssoLoginResult.getData());
      showSupervisionLoginSuccess();
      return true;
    } else if (code == 610) {
      ToastUtils.show(SupervisionLoginActivity.this, R.string.app_no_support_equipment);
    } else {
      ToastUtils.show(SupervisionLoginActivity.this, getString(R.string.server_error_with_code, code));
    }
    return false;
  }

  /**
   * Uses the same sign scheme as the temp-user path. The child is added as an IM friend before the
   * SSO request is sent, so this happens whatever the request's outcome.
   */
  private void childLoginDevice(final String childUserId) {
    String origin = String.format(Locale.US, "%s#%s#%s", mToken, childUserId, KEY);
    final String sign = MD5.getStringMD5(origin);
    YLog.d(TAG, "sign = " + sign + ", mToken = " + mToken + ", userid = " + childUserId);
    ((ModuleAlaIMRouter) ARouter.getInstance().build("/alaim/basic")
            .navigation())
            .addChildFriend(this, childUserId, deviceProduct);
    showDefaultLoading();
    // 异步监听操作会话成功结果
    addDisposable(WeChatGuideConfig.INSTANCE.withGetWeChatGuideConfig(deviceSn, deviceProduct, ProviderFactory.getNetServiceProvider().get(ShareAccountService.class).sendSSoLogin(mToken, AppContext.agent().keyFrom(), childUserId, sign))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SsoLoginResult>() {
          @Override
          public void accept(SsoLoginResult ssoLoginResult) throws Exception {
            // Code 0 completes the login the same way as dealWithSSoLoginResult; 413, 450, 414 and
            // 610 get their own messages, and any other code is shown with the server-error text.
            int code = ssoLoginResult.getCode();
            if (code == 0) {
              SsoLoginResult.Data data = ssoLoginResult.getData();
              checkDeviceVersion(data);
              EventBus.getDefault().post(new AddDeviceEvent());
              showSupervisionLoginSuccess();
            } else if (code == 413) {
              ToastUtils.show(SupervisionLoginActivity.this, R.string.supervision_no_confirm_4_binder);
            } else if (code == 450) {
              ToastUtils.show(SupervisionLoginActivity.this, R.string.supervision_failure_4_same_id);
            } else if (code == 414) {
              ToastUtils.show(SupervisionLoginActivity.this, R.string.supervision_failure_4_user_be_bind);
            } else if (code == 610) {
              ToastUtils.show(SupervisionLoginActivity.this, R.string.app_no_support_equipment);
            } else {
              ToastUtils.show(SupervisionLoginActivity.this, getString(R.string.server_error_with_code, code));
            }
            hideDefaultLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            ToastUtils.show(SupervisionLoginActivity.this, R.string.bpServer_exception_retry);
            hideDefaultLoading();
          }
        }));
  }

  /**
   * Dismisses the dialogs that are still showing, so their windows are not leaked after the
   * activity is destroyed.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (deviceUpdateDialog != null && deviceUpdateDialog.isShowing()) {
      deviceUpdateDialog.dismiss();
      deviceUpdateDialog = null;
    }
    if (failureSameYidDialog != null && failureSameYidDialog.isShowing()) {
      failureSameYidDialog.dismiss();
      failureSameYidDialog = null;
    }
    if (userLoginDialog != null && userLoginDialog.isShowing()) {
      userLoginDialog.dismiss();
      userLoginDialog = null;
    }
    if (userLoginTipDialog != null && userLoginTipDialog.isShowing()) {
      userLoginTipDialog.dismiss();
      userLoginTipDialog = null;
    }
  }

  /**
   * When the screen is finishing, the same-yid dialog is dismissed at pause rather than waiting
   * for destroy.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (this.isFinishing()) {
      if (failureSameYidDialog != null && failureSameYidDialog.isShowing()) {
        failureSameYidDialog.dismiss();
        failureSameYidDialog = null;
      }
    }
  }

  @Override
  public int getMainContentViewLayoutId() {
    return R.layout.activtiy_supervision_login;
  }

  /**
   * End state of every successful path. A Plus device first stores the MAC under its token; then
   * all account entries are hidden and only the success panel remains.
   */
  private void showSupervisionLoginSuccess() {
    if (mIsWordCardPlus) {
      WisdomWordCardPlusMessenger.INSTANCE.putMacAddress(mToken, mMacAddress);
    }
    mContentBinding.llAccountContainer.setVisibility(View.GONE);
    mContentBinding.rlUserLogin.setVisibility(View.GONE);
    mContentBinding.tvUserLogin.setVisibility(View.GONE);
    mContentBinding.rlChildLoginS.setVisibility(View.GONE);
    mContentBinding.rlChildLogin.setVisibility(View.GONE);

    mContentBinding.llSupervisionLoginSuccess.setVisibility(View.VISIBLE);
  }
}
