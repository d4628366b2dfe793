/*
 * Shows one device's details and lets the user rename it, view or copy diagnostic details, open
 * its update and authority pages, and delete or unbind it. The DeviceInfo comes in as an intent
 * extra and stays in one field that every handler reads and that finishSuccess hands back as the
 * RESULT_OK payload. initViews asks the server whether the device can be deleted or unbound, and
 * the answer sets the text of the delete button. A click on that button picks a confirm dialog by
 * matching that text, and the confirm leads to deleteDevice or unBindDevice. Each network call
 * runs on the io scheduler, delivers its result on the main thread, and is registered with
 * addDisposable.
 */
package com.youdao.wisdom;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.EventBusUtils;
import com.youdao.baseapp.utils.KeyboardUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.basejlwapper.bean.DeviceBean;
import com.youdao.log.YdLog;
import com.youdao.luna.appbase.network.exception.NetworkException;
import com.youdao.luna.businessbase.network.observer.YoudaoSingleObserver;
import com.youdao.luna.router.provider.ModuleAlaIMRouter;
import com.youdao.wisdom.bean.DeviceDeleteID;
import com.youdao.wisdom.bean.HardwareDevice;
import com.youdao.wisdom.component.WisdomWordCardMessenger;
import com.youdao.wisdom.component.WisdomWordCardPlusMessenger;
import com.youdao.wisdom.databinding.ActivityDeviceInfoBinding;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.DeviceCanDeleteResult;
import com.youdao.wisdom.services.bean.DeviceInfo;
import com.youdao.wisdom.view.SimpleDialog;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.Utils;
import com.youdao.wisdombase.service.CommonErrorResult;
import com.youdao.wisdombase.service.SimpleResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DeviceInfoActivity extends WisdomNormalActivity<ActivityDeviceInfoBinding> {


    public static final String TAG = "DeviceInfoActivity";
    /**
     * Extra key used both for the DeviceInfo this page receives and for the DeviceInfo it returns
     * through setResult in finishSuccess.
     */
    public static final String DEVICE_INFO = "device_info";

    /**
     * Set once in doBeforeSetContentView; every later handler dereferences it without a null
     * check, so the page relies on that method having found the extra.
     */
    private DeviceInfo deviceInfo;
    /**
     * Holds the open delete or unbind confirm dialog so a second click can dismiss it before
     * opening a new one, and so onPause can close it when the page finishes.
     */
    private SimpleDialog deleteConfirmDialog;
    private SimpleDialog deviceInfoDialog;
    /**
     * Request code for the update page; onActivityResult matches it to clear the upgrade badge.
     */
    public static final int REQUEST_CODE_4_UPDATE_DETAIL = 1000;


    /**
     * Starts the page without waiting for a result; the DeviceInfo travels as the DEVICE_INFO
     * extra.
     */
    public static void goDeviceInfoActivity(Context from, DeviceInfo deviceInfo) {
        Intent intent = new Intent(from, DeviceInfoActivity.class);
        intent.putExtra(DEVICE_INFO, deviceInfo);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(from instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * Variant for callers that want the outcome: finishSuccess returns RESULT_OK with the possibly
     * updated DeviceInfo under the same DEVICE_INFO key.
     */
    public static void goDeviceInfoActivity4Result(Activity from, int requestCode, DeviceInfo deviceInfo) {
        Intent intent = new Intent(from, DeviceInfoActivity.class);
        intent.putExtra(DEVICE_INFO, deviceInfo);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean doBeforeSetContentView() {
        // A missing extra yields null and fails the instanceof check, as does a Parcelable of
        // another type, so deviceInfo stays null and the method returns false.
        Parcelable parcelableExtra = getIntent().getParcelableExtra(DEVICE_INFO);
        if (parcelableExtra instanceof DeviceInfo) {
            deviceInfo = (DeviceInfo) parcelableExtra;
        }
        return deviceInfo != null;
    }

    @Override
    protected void initViews() {
        // The right option button acts as the save button; its click goes to onRightOptionBtClick.
        setRightOptionsTitle(getString(R.string.save));
        // Asynchronous; until the response arrives, the delete button keeps its layout text and
        // visibility.
        isCanDeleteV2();
        // Passes 20 as the limit for the device name field through the shared Utils helper.
        Utils.setEditTextWordNumber(this, mContentBinding.etDeviceName, 20, null);
        mContentBinding.llDeviceSnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceInfoDialog();
            }
        });
        // The button's meaning is carried only by its text, which isCanDeleteV2 sets to either the
        // delete or the unbind string.
        mContentBinding.tvDeviceDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any confirm dialog still showing so two are never stacked.
                if (deleteConfirmDialog != null && deleteConfirmDialog.isShowing()) {
                    deleteConfirmDialog.dismiss();
                }
                // If the text matches neither string, for example before isCanDeleteV2 has
                // answered, a click does nothing.
                if (getString(R.string.delete_device).equals(mContentBinding.tvDeviceDelete.getText().toString())) {
                    deleteConfirmDialog = new SimpleDialog.Builder(DeviceInfoActivity.this)
                            .setContentView(R.layout.dialog_delete_confirm)
                            .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                                @Override
                                public void initViews(SimpleDialog dialog) {
                                }

                                @Override
                                public void initData(SimpleDialog dialog) {

                                }

                                @Override
                                public void initListeners(SimpleDialog dialog) {
                                    dialog.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // deleteDevice shows the loading indicator and may
                                            // chain several async steps; the dialog is dismissed
                                            // right away and does not wait for them.
                                            deleteDevice();
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .style(R.style.BottomSimpleDialog)
                            .setPreContentSize(false)
                            .windowWidth(Integer.MAX_VALUE)
                            .cancelable(true)
                            .cancelOnTouchout(true)
                            .setGravity(Gravity.BOTTOM)
                            .build();
                    deleteConfirmDialog.show();
                } else if (getString(R.string.unbind_device).equals(mContentBinding.tvDeviceDelete.getText().toString())) {
                    // Unbind confirmation reuses the supervision unbind layout and only swaps its
                    // content text in initViews.
                    deleteConfirmDialog = new SimpleDialog.Builder(DeviceInfoActivity.this)
                            .setContentView(R.layout.view_unbind_supervision).setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                                @Override
                                public void initViews(SimpleDialog dialog) {
                                    // The null check lets the layout lack tv_content without
                                    // crashing; the dialog then shows the layout's own text.
                                    TextView textView = (TextView) dialog.findViewById(R.id.tv_content);
                                    if (textView != null) {
                                        textView.setText(R.string.app_unbind);
                                    }

                                }

                                @Override
                                public void initData(SimpleDialog dialog) {

                                }

                                @Override
                                public void initListeners(SimpleDialog dialog) {
                                    dialog.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // unBindDevice does the server call; dismissing here
                                            // does not cancel it.
                                            unBindDevice();
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .style(R.style.BottomSimpleDialog)
                            .setPreContentSize(false)
                            .windowWidth(Integer.MAX_VALUE)
                            .cancelable(true)
                            .cancelOnTouchout(true)
                            .setGravity(Gravity.BOTTOM)
                            .build();
                    deleteConfirmDialog.show();
                }
            }
        });
        mContentBinding.llDeviceUpdateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the update page for this serial number for a result, so onActivityResult
                // can hide the new-version badge afterwards.
                DeviceUpdateActivity.Companion.goDeviceUpdateActivity(DeviceInfoActivity.this, deviceInfo.getDeviceSN(), REQUEST_CODE_4_UPDATE_DETAIL);
                AppContext.doActionStatistics(null, "device_info_page_ota_click");
            }
        });
        // Uses the non-short-circuit & on two booleans: both getters are called, and the row is
        // visible only when the device is a dict pen and has function control.
        mContentBinding.llDeviceAuthority.setVisibility(deviceInfo.isDictPen() & deviceInfo.isFunctionControl() ? View.VISIBLE : View.GONE);
        mContentBinding.llDeviceAuthority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.doActionStatistics(null, "device_info_page_view_pencontrol_click");
                // Opens the authority page for this device's hid, with an empty string as the
                // second argument.
                AuthorityManagementActivity.Companion.goAuthorityManagementActivity(DeviceInfoActivity.this, deviceInfo.getHid(), "");
            }
        });
    }

    /**
     * Removes the supervision link between the signed-in user's yid and the device's yid. Code 0
     * closes the call service, finishes with a result, posts DeviceDeleteID for the hid, and shows
     * a success toast. Any other code shows a toast with that code and keeps the page open. A
     * thrown error only shows a retry toast.
     */
    private void unBindDevice() {
        showDefaultLoading();
        addDisposable(
                CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).unbindSupervision(AppContext.user().getYid(), deviceInfo.getYid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleResult>() {
                    @Override
                    public void accept(SimpleResult simpleResult) throws Exception {
                        hideDefaultLoading();
                        int code = simpleResult.getCode();
                        if (code == 0) {
                            // Runs before finishSuccess so the call service is closed while this
                            // Activity is still a valid context.
                            closeCallService();
                            //解绑成功
                            finishSuccess(null);
                            // The event carries the device hid, which is the same id used for the
                            // server delete and rename calls.
                            EventBusUtils.post(new DeviceDeleteID(deviceInfo.getHid()));
                            ToastUtils.show(DeviceInfoActivity.this, R.string.unbind_device_success);
                        } else {
                            ToastUtils.show(DeviceInfoActivity.this, getString(R.string.server_error_with_code, code));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                        ToastUtils.show(DeviceInfoActivity.this, R.string.bpServer_exception_retry);
                    }
                }));
    }

    /**
     * Builds a fresh bottom sheet each time so its fields reflect the current deviceInfo, after
     * closing any copy still showing.
     */
    private void showDeviceInfoDialog() {
        if (deviceInfoDialog != null && deviceInfoDialog.isShowing()) {
            deviceInfoDialog.dismiss();
        }
        deviceInfoDialog = new SimpleDialog.Builder(this)
                .setContentView(R.layout.dialog_device_info)
                .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    @Override
                    public void initViews(SimpleDialog dialog) {
                    }

                    // Fills device fields from deviceInfo and app fields from AppContext. The
                    // phone line is formatted as model_Android_mid, so a model "X1" and a mid "11"
                    // give "X1_Android_11".
                    @Override
                    public void initData(SimpleDialog dialog) {
                        ((TextView) dialog.findViewById(R.id.tv_product_name)).setText(deviceInfo.getProductName());
                        ((TextView) dialog.findViewById(R.id.tv_device_sn)).setText(deviceInfo.getDeviceSN());
                        ((TextView) dialog.findViewById(R.id.tv_device_yid)).setText(deviceInfo.getYid());
                        ((TextView) dialog.findViewById(R.id.tv_device_version)).setText(deviceInfo.getDeviceVersion());
                        ((TextView) dialog.findViewById(R.id.tv_user_yid)).setText(AppContext.user().getYid());
                        ((TextView) dialog.findViewById(R.id.tv_app_version)).setText(AppContext.agent().version());
                        ((TextView) dialog.findViewById(R.id.tv_phone_system)).setText(String.format("%s_Android_%s", AppContext.agent().model(), AppContext.agent().mid()));
                    }

                    @Override
                    public void initListeners(SimpleDialog dialog) {
                        dialog.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the same seven values the dialog shows as labeled pairs
                                // joined by commas, ending with the same model_Android_mid text,
                                // then toasts and closes the dialog.
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("设备类型:").append(deviceInfo.getProductName()).append(",")
                                        .append("序列号:").append(deviceInfo.getDeviceSN()).append(",")
                                        .append("设备账号:").append(deviceInfo.getYid()).append(",")
                                        .append("设备系统版本:").append(deviceInfo.getDeviceVersion()).append(",")
                                        .append("APP账号:").append(AppContext.user().getYid()).append(",")
                                        .append("APP版本:").append(AppContext.agent().version()).append(",")
                                        .append("手机系统:").append(AppContext.agent().model()).append("_Android_").append(AppContext.agent().mid());
                                ClipData mClipData = ClipData.newPlainText(null, stringBuilder.toString());
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.show(DeviceInfoActivity.this, R.string.copy_success);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .style(R.style.BottomSimpleDialog)
                .setPreContentSize(false)
                .windowWidth(Integer.MAX_VALUE)
                .cancelable(true)
                .cancelOnTouchout(true)
                .setGravity(Gravity.BOTTOM)
                .build();
        deviceInfoDialog.show();
    }

    /**
     * Word card devices take a different path. isWordCardPlus on the serial number picks which
     * messenger applies. If that messenger's connected device has this serial number, the SDK
     * binding is removed first. Then deleteDeviceYD(true) runs whether the SDK step succeeded,
     * failed or was skipped. All other products go straight to deleteDeviceYD(false).
     */
    private void deleteDevice() {
        showDefaultLoading();
        if (HardwareDevice.WORDCARD.getProductName().equals(deviceInfo.getDeviceProduct())) {
            if (HardwareDevice.WORDCARD.isWordCardPlus(deviceInfo.getDeviceSN())) {
                DeviceBean deviceBean = WisdomWordCardPlusMessenger.INSTANCE.getConnectDevice();
                // Only a device currently connected through the plus messenger has an SDK binding
                // to remove; otherwise the server delete runs directly.
                if (deviceBean != null && deviceInfo.getDeviceSN().equals(deviceBean.getDeviceNo())) {
                    //移除SDK索引
                    addDisposable(
                            Observable.just(AppContext.user().getYid()).map(new Function<String, Boolean>() {
                                @Override
                                public Boolean apply(String s) throws Exception {
                                    // get() blocks until the SDK future completes, which is why
                                    // the chain subscribes on the io scheduler. The Boolean result
                                    // is only logged.
                                    return (Boolean) WisdomWordCardPlusMessenger.INSTANCE.unbindDevice(s, deviceInfo.getDeviceSN()).get();
                                }
                            })
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isWordCardDeviceDelete) throws Exception {
                                    YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), String.valueOf(isWordCardDeviceDelete));
                                    deleteDeviceYD(true);
                                }
                            }, new Consumer<Throwable>() {
                                // An SDK failure is logged and the server delete still runs, so a
                                // failed local unbind never blocks deletion.
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), Utils.getStackTrace(throwable));
                                    deleteDeviceYD(true);
                                }
                            }));
                } else {
                    //直接删除
                    deleteDeviceYD(true);
                }
            } else {
                DeviceBean deviceBean = WisdomWordCardMessenger.INSTANCE.getConnectDevice();
                // Same connected-device check for the non-plus word card, using the other
                // messenger and its unbind method.
                if (deviceBean != null && deviceInfo.getDeviceSN().equals(deviceBean.getDeviceNo())) {
                    //移除SDK索引
                    addDisposable(
                            Observable.just(AppContext.user().getYid()).map(new Function<String, Boolean>() {
                                @Override
                                public Boolean apply(String s) throws Exception {
                                    return (Boolean) WisdomWordCardMessenger.INSTANCE.unbindWCDevice4Java(s, deviceInfo.getDeviceSN()).get();
                                }
                            })
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean isWordCardDeviceDelete) throws Exception {
                                    YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), String.valueOf(isWordCardDeviceDelete));
                                    deleteDeviceYD(true);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), Utils.getStackTrace(throwable));
                                    deleteDeviceYD(true);
                                }
                            }));
                } else {
                    //直接删除
                    deleteDeviceYD(true);
                }
            }
        } else {
            deleteDeviceYD(false);
        }
    }

    /**
     * Deletes the device on the server by hid and hides the loading indicator shown by
     * deleteDevice. isWordCard selects the success path: word cards post the event and may also
     * remove the account binding, while other devices close the call service first. Code 407
     * closes the page with a result and a failure toast. Code 415 only shows a toast and leaves
     * the page open. Any other code calls finish() without setting a result here.
     */
    private void deleteDeviceYD(final boolean isWordCard) {
        addDisposable(
                CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).deleteDevice(deviceInfo.getHid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleResult>() {
                    @Override
                    public void accept(SimpleResult simpleResult) throws Exception {
                        hideDefaultLoading();
                        if (simpleResult.getCode() == 0) {
                            YdLog.INSTANCE.d(TAG, "deleteDevice");
                            if (isWordCard) {
                                EventBusUtils.post(new DeviceDeleteID(deviceInfo.getHid()));
                                // Only non-plus word cards get the account unbind. That call runs
                                // asynchronously, and the page finishes on the next lines without
                                // waiting for it.
                                if (!HardwareDevice.WORDCARD.isWordCardPlus(deviceInfo.getDeviceSN())) {
                                    deleteDeviceTorvoRa();
                                }
                                hideDefaultLoading();
                                finishSuccess(null);
                                ToastUtils.show(DeviceInfoActivity.this, R.string.delete_device_success);
                                return;
                            } else {
                                // Non word card devices close the call service, as unBindDevice
                                // does, before the page finishes.
                                closeCallService();
                                //注销成功
                                finishSuccess(null);
                                EventBusUtils.post(new DeviceDeleteID(deviceInfo.getHid()));
                                ToastUtils.show(DeviceInfoActivity.this, R.string.delete_device_success);
                            }
                        } else if (simpleResult.getCode() == 407) {
                            // With 407 the page still returns RESULT_OK, with the device name
                            // cleared to null by finishSuccess.
                            finishSuccess(null);
                            ToastUtils.show(DeviceInfoActivity.this, R.string.delete_device_failure_no_hid);
                        } else if (simpleResult.getCode() == 415) {
                            ToastUtils.show(DeviceInfoActivity.this, R.string.delete_device_failure_no_right);
                        } else {
                            //注销失败
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or wrapper errors keep the page open with a retry toast, so the user
                    // can confirm again.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                        ToastUtils.show(DeviceInfoActivity.this, R.string.bpServer_exception_retry);
                    }
                }));
    }

    /**
     * Wraps the blocking SDK account unbind in Observable.create, emitting its Boolean and then
     * completing, or emitting the caught exception. Both the success and the error consumer log or
     * ignore the outcome, then finish with a result and a success toast. The server delete has
     * already succeeded before this is called.
     */
    private void deleteDeviceTorvoRa() {
        addDisposable(
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        try {
                            // get() blocks on the SDK future, so the subscribe body runs on the io
                            // scheduler.
                            emitter.onNext((Boolean) WisdomWordCardMessenger.INSTANCE.unbindYDAccount4Java(AppContext.user().getYid(), deviceInfo.getDeviceSN()).get());
                            emitter.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isDeleteWordCardSdk) throws Exception {
                                YdLog.INSTANCE.d(HardwareDevice.WORDCARD.getProductName(), String.format("元德账号删除结果：%s", isDeleteWordCardSdk));
                                hideDefaultLoading();
                                finishSuccess(null);
                                ToastUtils.show(DeviceInfoActivity.this, R.string.delete_device_success);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed account unbind is still reported as a successful
                                // delete, because the server record is already gone.
                                hideDefaultLoading();
                                finishSuccess(null);
                                ToastUtils.show(DeviceInfoActivity.this, R.string.delete_device_success);
                            }
                        })
        );
    }

    /**
     * Looks up the IM module through the router path "/alaim/basic" and asks it to close the call
     * service for this device's product and yid.
     */
    private void closeCallService() {
        YdLog.INSTANCE.d(TAG, "closeCallService " + deviceInfo.getDeviceProduct());
        ModuleAlaIMRouter alaIMRouter = (ModuleAlaIMRouter) ARouter.getInstance()
                .build("/alaim/basic")
                .navigation();
        alaIMRouter.closeCallService(this, deviceInfo.getDeviceProduct(), deviceInfo.getYid());
    }

    /**
     * Loads the device image with a placeholder and fills the name field, serial number and
     * upgrade badge from deviceInfo, then records a page view event.
     */
    @Override
    protected void initData() {
        Glide.with(this)
                .asBitmap()
                .load(Uri.parse(deviceInfo.getDeviceImg()))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_device_img)
                .into(mContentBinding.ivDeviceImg);
        // Pre-fills the editable name, which onRightOptionBtClick later compares with the stored
        // name to skip unchanged saves.
        mContentBinding.etDeviceName.setText(deviceInfo.getDeviceName());
        mContentBinding.tvDeviceSn.setText(deviceInfo.getDeviceSN());
        // INVISIBLE instead of GONE keeps the badge's space in the layout.
        mContentBinding.tvUpdateNew.setVisibility(deviceInfo.isDeviceUpgrade() ? View.VISIBLE : View.INVISIBLE);
        AppContext.stats().doStatistics(com.youdao.baseapp.utils.Utils.ofMap("show", "device_info_page_view"));
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    public String getPageTitle() {
        // Fixed page title text.
        return "设备管理";
    }

    @Override
    public boolean isRightOptionsExits() {
        // Returning true shows the right option button that initViews labels as save.
        return true;
    }

    /**
     * 结束页面并返回设备信息
     */
    public void finishSuccess(String deviceName) {
        // Writes deviceName into the shared deviceInfo before returning it. Rename passes the new
        // name, while the delete and unbind paths pass null, so their result carries a null name.
        // Calls super.finish so this class's finish path is bypassed.
        Intent intent = new Intent();
        deviceInfo.setDeviceName(deviceName);
        intent.putExtra(DEVICE_INFO, deviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialogs are closed only when the page is actually finishing, so their windows do not
        // outlive the Activity; a plain pause leaves them open.
        if (isFinishing()) {
            if (deleteConfirmDialog != null && deleteConfirmDialog.isShowing()) {
                deleteConfirmDialog.dismiss();
                deleteConfirmDialog = null;
            }
            if (deviceInfoDialog != null && deviceInfoDialog.isShowing()) {
                deviceInfoDialog.dismiss();
                deviceInfoDialog = null;
            }
        }
    }

    /**
     * Saves the trimmed name. An empty name shows a toast and reopens the keyboard. A name equal
     * to the stored one only toasts. Otherwise the save goes to the server by hid. Code 0 finishes
     * with the new name. Code 410 toasts and finishes without a result. Other codes toast with the
     * code unless the result is already marked as handled.
     */
    @Override
    protected void onRightOptionBtClick() {
        String deviceNameStr = mContentBinding.etDeviceName.getText().toString().trim();
        // Clears focus before validation so the edit field no longer holds the cursor while the
        // toast or loading indicator shows.
        mContentBinding.etDeviceName.clearFocus();
        if (TextUtils.isEmpty(deviceNameStr)) {
            ToastUtils.show(this, R.string.device_name_empty);
            // Reopens the keyboard on the name field so the user can type a name after the
            // empty-name toast.
            KeyboardUtils.showSoftKeyBoard(this, mContentBinding.etDeviceName);
            return;
        }
        // Both sides are compared after trimming only the input, so a stored name with surrounding
        // spaces never matches.
        if (deviceNameStr.equals(deviceInfo.getDeviceName())) {
            ToastUtils.show(this, R.string.device_name_same);
            return;
        }
        showDefaultLoading();
        addDisposable(
                CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).saveChildDeviceProfile(deviceInfo.getHid(), deviceNameStr))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleResult>() {
                    @Override
                    public void accept(SimpleResult simpleResult) throws Exception {
                        hideDefaultLoading();
                        int code = simpleResult.getCode();
                        if (code == 0) {
                            ToastUtils.show(DeviceInfoActivity.this, R.string.save_success);
                            AppContext.stats().doStatistics(com.youdao.baseapp.utils.Utils.ofMap("action", "device_info_name_update"));
                            // Returns the new name to the caller through finishSuccess, which also
                            // writes it into deviceInfo.
                            finishSuccess(deviceNameStr);
                        } else if (code == 410) {
                            ToastUtils.show(DeviceInfoActivity.this, R.string.supervision_no_exists);
                            finish();
                        } else if (!simpleResult.isErrorProcessed()) {
                            ToastUtils.show(DeviceInfoActivity.this, getString(R.string.server_error_with_code, code));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                        ToastUtils.show(DeviceInfoActivity.this, getString(R.string.bpServer_exception_retry));
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the update page clears the flag; a cancel leaves the badge as it
        // was.
        if (requestCode == REQUEST_CODE_4_UPDATE_DETAIL && resultCode == RESULT_OK) {
            deviceInfo.setDeviceUpgrade(false);
            mContentBinding.tvUpdateNew.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Boolean form of the delete check: with code 0 the data is read as a boolean that shows or
     * hides the delete button. Non-zero codes toast unless already handled, and errors show a
     * retry toast.
     */
    private void isCanDelete() {
        addDisposable(
                CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).isCanDeleteDevice(deviceInfo.getHid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleResult>() {
                    @Override
                    public void accept(SimpleResult simpleResult) throws Exception {
                        int code = simpleResult.getCode();
                        if (code == 0) {
                            if (simpleResult.getData().getAsBoolean()) {
                                mContentBinding.tvDeviceDelete.setVisibility(View.VISIBLE);
                            } else {
                                mContentBinding.tvDeviceDelete.setVisibility(View.GONE);
                            }
                        } else if (!simpleResult.isErrorProcessed()) {
                            ToastUtils.show(DeviceInfoActivity.this, getString(R.string.server_error_with_code, code));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultLoading();
                        ToastUtils.show(DeviceInfoActivity.this, getString(R.string.bpServer_exception_retry));
                    }
                }));
    }

    /**
     * Asks the server whether the device can be deleted or unbound, and sets the delete button's
     * visibility and text. Because the click handler matches that text, this call decides which
     * confirm dialog appears.
     */
    private void isCanDeleteV2() {
        ProviderFactory.getNetServiceProvider().get(AccountService.class).isCanDeleteDeviceV2(deviceInfo.getHid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoudaoSingleObserver<DeviceCanDeleteResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Single hands its Disposable to onSubscribe, so it is registered here
                        // and not through an addDisposable wrapper.
                        addDisposable(d);
                    }

                    @Override
                    public void whenError(NetworkException e) {
                        hideDefaultLoading();
                        ToastUtils.show(DeviceInfoActivity.this, getString(R.string.bpServer_exception_retry));
                    }

                    @Override
                    public void whenSuccess(DeviceCanDeleteResult deviceCanDeleteResult) {
                        // A null body is treated like a network error: the button keeps its
                        // current state and a retry toast appears.
                        if (deviceCanDeleteResult == null) {
                            hideDefaultLoading();
                            ToastUtils.show(DeviceInfoActivity.this, getString(R.string.bpServer_exception_retry));
                            return;
                        }
                        // Delete wins over unbind when the server allows both; when it allows
                        // neither, the button is hidden.
                        if (deviceCanDeleteResult.isCanDelete()) {
                            mContentBinding.tvDeviceDelete.setVisibility(View.VISIBLE);
                            mContentBinding.tvDeviceDelete.setText(getText(R.string.delete_device));
                        } else if (deviceCanDeleteResult.isCanUnbind()) {
                            mContentBinding.tvDeviceDelete.setVisibility(View.VISIBLE);
                            mContentBinding.tvDeviceDelete.setText(getText(R.string.unbind_device));
                        } else {
                            mContentBinding.tvDeviceDelete.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
