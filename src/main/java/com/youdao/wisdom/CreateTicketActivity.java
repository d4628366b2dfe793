/*
 * Collects a support-ticket form and posts it as JSON to a ticket-creation service. The form has
 * eight text fields, three yes/no radio groups, a device and a purchase channel picked from a
 * dialog, and up to five picked images. Text watchers and radio listeners call refreshSubmitBt,
 * which uses the commit button's alpha as its enabled flag; onClick submits only when that alpha
 * is exactly 1. Picked images go through onActivityResult, which downsamples and re-encodes them,
 * checks a 50 MB budget in isCanAdd, then appends them to payloads. refreshPayLoad redraws the
 * five slots from that list, and a successful submit finishes the activity with RESULT_OK.
 */
package com.youdao.wisdom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CancellationSignal;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youdao.apisupport.IPermissions;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.DeviceUtils;
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.wisdom.bean.UnicornTicketBean;
import com.youdao.wisdom.databinding.ActivityCreateTicketBinding;
import com.youdao.wisdom.databinding.ItemRvTicketDeviceInfoBinding;
import com.youdao.wisdom.databinding.ItemRvTicketVendorInfoBinding;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.CreateUnicornTicketResult;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdom.view.SimpleDialog;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.GsonInstance;
import com.youdao.wisdombase.base.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * mContentBinding, showDefaultLoading, addDisposable and checkNeedPermissions come from the base
 * activity; this class only wires the form to them.
 */
public class CreateTicketActivity extends WisdomNormalActivity<ActivityCreateTicketBinding> {

    /**
     * Passed to the file picker and matched again in onActivityResult, so both sides must use this
     * same value.
     */
    public static final int REQUEST_CODE_PICK_VIDEO_AND_IMAGE = 100;
    /**
     * Picked attachments in slot order, each pairing a display name with its decoded bitmap. Entry
     * i is drawn in slot i, so the list size (0 to 5) is also the index of the next empty slot.
     */
    private final ArrayList<Pair<String, Bitmap>> payloads = new ArrayList<>();
    /**
     * These three lists are filled in initViews in the same order, so index i in each refers to
     * the same on-screen slot; refreshPayLoad and onClick depend on that alignment.
     */
    private final ArrayList<ImageView> payloadViews = new ArrayList<>();
    private final ArrayList<ViewGroup> payloadContainerViews = new ArrayList<>();
    private final ArrayList<View> payloadDeleteViews = new ArrayList<>();

    public static final int INFO_TYPE_VENDOR = 0;
    public static final int INFO_TYPE_DEVICE = 1;

    /**
     * Fixed purchase-channel choices shown in the vendor dialog; the chosen string is sent
     * unchanged as the vendor custom field.
     */
    private final List<String> vendors = Arrays.asList(
            "淘宝/天猫", "京东", "拼多多", "华为智选", "微商", "公众号",
                     "抖音", "快手", "小红书",  "线下实体门店", "其他");
    /**
     * Reloaded from InnerRAMRepository each time the device dialog opens, then de-duplicated by
     * serial before display.
     */
    private List<DeviceListResult.Datum> deviceListData;
    /**
     * Null until the user picks a device. refreshSubmitBt keeps submit dimmed while this is null
     * or the vendor is empty, and submitTicket dereferences it on that basis.
     */
    private DeviceListResult.Datum mCurrDatum;
    private String mCurrVendor;
    /**
     * Most recently built chooser dialog; the choose methods dismiss it, and showChooseInfoDialog
     * dismisses it before building a replacement.
     */
    private SimpleDialog choseInfoDialog;

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on Android,
     * so the flag is added only in that case.
     */
    public static void goCreateTicketActivity(Context starter) {
        Intent intent = new Intent(starter, CreateTicketActivity.class);
        if (!(starter instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    /**
     * Variant for callers that want a result; finish always sets RESULT_OK before closing.
     */
    public static void goCreateTicketActivity(Activity starter, int requestCode) {
        Intent intent = new Intent(starter, CreateTicketActivity.class);
        starter.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean doBeforeSetContentView() {
        return true;
    }

    /**
     * Registers the five slots' image, container and delete views in matching order, and starts
     * the commit button dimmed because every field begins empty.
     */
    @Override
    protected void initViews() {
        payloadViews.add(mContentBinding.ivOne);
        payloadViews.add(mContentBinding.ivTwo);
        payloadViews.add(mContentBinding.ivThree);
        payloadViews.add(mContentBinding.ivFour);
        payloadViews.add(mContentBinding.ivFive);
        payloadContainerViews.add(mContentBinding.rlPayloadOne);
        payloadContainerViews.add(mContentBinding.rlPayloadTwo);
        payloadContainerViews.add(mContentBinding.rlPayloadThree);
        payloadContainerViews.add(mContentBinding.rlPayloadFour);
        payloadContainerViews.add(mContentBinding.rlPayloadFive);
        payloadDeleteViews.add(mContentBinding.viewDeleteOne);
        payloadDeleteViews.add(mContentBinding.viewDeleteTwo);
        payloadDeleteViews.add(mContentBinding.viewDeleteThree);
        payloadDeleteViews.add(mContentBinding.viewDeleteFour);
        payloadDeleteViews.add(mContentBinding.viewDeleteFive);

        mContentBinding.tvCommit.setAlpha(0.75f);
        // 设置工单详情输入框的高度等于scrollview内容容器的高度
        mContentBinding.svInsideDetailContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height is 0 before the first layout pass, so the copy waits for a real value.
                // The listener then removes itself so later layouts do not keep resetting the
                // detail box's height.
                if (mContentBinding.svInsideDetailContainer.getHeight() > 0) {
                    ViewGroup.LayoutParams lp = mContentBinding.etDetail.getLayoutParams();
                    lp.height = mContentBinding.svInsideDetailContainer.getHeight();
                    mContentBinding.etDetail.setLayoutParams(lp);
                    mContentBinding.svInsideDetailContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "创建工单";
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_create_ticket;
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mContentBinding.ivOne.setOnClickListener(this);
        mContentBinding.ivTwo.setOnClickListener(this);
        mContentBinding.ivThree.setOnClickListener(this);
        mContentBinding.ivFour.setOnClickListener(this);
        mContentBinding.ivFive.setOnClickListener(this);
        mContentBinding.viewDeleteOne.setOnClickListener(this);
        mContentBinding.viewDeleteTwo.setOnClickListener(this);
        mContentBinding.viewDeleteThree.setOnClickListener(this);
        mContentBinding.viewDeleteFour.setOnClickListener(this);
        mContentBinding.viewDeleteFive.setOnClickListener(this);
        mContentBinding.tvCommit.setOnClickListener(this);
        mContentBinding.llDeviceInfo.setOnClickListener(this);
        mContentBinding.llVendorInfo.setOnClickListener(this);

        // One watcher is shared by all eight text fields. Only onTextChanged acts, so the button
        // state updates on each keystroke.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSubmitBt();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        mContentBinding.etTitle.addTextChangedListener(textWatcher);
        mContentBinding.etDetail.addTextChangedListener(textWatcher);
        mContentBinding.etPhone.addTextChangedListener(textWatcher);
        mContentBinding.etName.addTextChangedListener(textWatcher);
        mContentBinding.etAddress.addTextChangedListener(textWatcher);
        mContentBinding.etBuyTime.addTextChangedListener(textWatcher);
        mContentBinding.etGetDeviceTime.addTextChangedListener(textWatcher);
        mContentBinding.etGetDeviceAddress.addTextChangedListener(textWatcher);

        // Each of the three yes/no groups must have a selection before submit is enabled, so any
        // change re-evaluates the button.
        RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshSubmitBt();
            }
        };

        mContentBinding.rgGender1.setOnCheckedChangeListener(checkedChangeListener);
        mContentBinding.rgGender2.setOnCheckedChangeListener(checkedChangeListener);
        mContentBinding.rgGender3.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Sets the commit button's alpha, which doubles as its enabled flag. The alpha becomes 1 only
     * when all eight text fields are non-empty, each radio group has a checked button (-1 means
     * none), and both a device and a vendor are chosen; otherwise it becomes 0.75. It runs on text
     * and radio changes.
     */
    private void refreshSubmitBt() {
        String title = mContentBinding.etTitle.getText().toString();
        String detail = mContentBinding.etDetail.getText().toString();
        String phone = mContentBinding.etPhone.getText().toString();
        String userName = mContentBinding.etName.getText().toString();
        String userAddress = mContentBinding.etAddress.getText().toString();
        String buyTime = mContentBinding.etBuyTime.getText().toString();
        String getDeviceTime = mContentBinding.etGetDeviceTime.getText().toString();
        String getDeviceAddress = mContentBinding.etGetDeviceAddress.getText().toString();
        if (TextUtils.isEmpty(title)
                || TextUtils.isEmpty(detail)
                || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(userAddress)
                || TextUtils.isEmpty(buyTime)
                || TextUtils.isEmpty(getDeviceAddress)
                || TextUtils.isEmpty(getDeviceTime)) {

            mContentBinding.tvCommit.setAlpha(0.75f);
            return;
        }

        if (mContentBinding.rgGender1.getCheckedRadioButtonId() == -1
                || mContentBinding.rgGender2.getCheckedRadioButtonId() == -1
                || mContentBinding.rgGender3.getCheckedRadioButtonId() == -1
        ) {
            mContentBinding.tvCommit.setAlpha(0.75f);
            return;
        }

        if (mCurrDatum == null || TextUtils.isEmpty(mCurrVendor)) {
            mContentBinding.tvCommit.setAlpha(0.75f);
            return;
        }

        mContentBinding.tvCommit.setAlpha(1f);
    }

    /**
     * Closes any visible chooser first. For devices it loads the list and returns with a toast,
     * without building a dialog, when the list is null or empty; the vendor dialog is always
     * shown.
     */
    private void showChooseInfoDialog(int infoType) {
        if (choseInfoDialog != null && choseInfoDialog.isShowing())
            choseInfoDialog.dismiss();

        if (infoType == INFO_TYPE_DEVICE) {
            deviceListData = InnerRAMRepository.INSTANCE.getDeviceInfoList();
            if (deviceListData == null || deviceListData.size() == 0) {
                ToastUtils.show(this, "暂无设备");
                return;
            }
        }
        choseInfoDialog = new SimpleDialog.Builder(this)
                .setContentView(R.layout.dialog_ticket_choose_info)
                .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    // Found in initViews and used in initData, so initViews must run before
                    // initData for the adapter to have a view.
                    RecyclerView rvContent;

                    @Override
                    public void initViews(SimpleDialog simpleDialog) {
                        rvContent = simpleDialog.findViewById(R.id.rv_content);
                        rvContent.setLayoutManager(new LinearLayoutManager(CreateTicketActivity.this,
                                RecyclerView.VERTICAL, false));
                    }

                    @Override
                    public void initData(SimpleDialog simpleDialog) {
                        if (infoType == INFO_TYPE_VENDOR)
                            rvContent.setAdapter(new VendorInfoAdapter(vendors));
                        else {
                            // 按设备sn去重
                            Map<String, DeviceListResult.Datum> deviceMap = new HashMap<>();

                            // Keeps the first datum seen for each serial. For example, A(sn1),
                            // B(sn1), C(sn2) shows A and C. Display order then follows HashMap
                            // iteration, not the repository order.
                            for (DeviceListResult.Datum datum : deviceListData) {
                                if (!deviceMap.containsKey(datum.getDeviceSn())) {
                                    deviceMap.put(datum.getDeviceSn(), datum);
                                }
                            }

                            List<DeviceListResult.Datum> showDeviceList = new ArrayList<>();
                            for (Map.Entry<String, DeviceListResult.Datum> entry : deviceMap.entrySet()) {

                                showDeviceList.add(entry.getValue());
                            }

                            rvContent.setAdapter(new DeviceInfoAdapter(showDeviceList));
                        }
                    }

                    @Override
                    public void initListeners(SimpleDialog simpleDialog) {
                    }
                })
                .style(R.style.SimpleDialog)
                .setPreContentSize(false)
                .maxHeight(UIUtils.dip2px(this, 320))
                .windowWidth(Integer.MAX_VALUE)
                .cancelable(true)
                .cancelOnTouchout(true)
                .setGravity(Gravity.CENTER)
                .build();

        choseInfoDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int viewId = v.getId();
        // Only the slot at index payloads.size(), the one showing the upload icon, opens the
        // picker. For example, with two images held, only iv_three reacts; taps on filled slots do
        // nothing.
        if (viewId == R.id.iv_one || viewId == R.id.iv_two || viewId == R.id.iv_three || viewId == R.id.iv_four || viewId == R.id.iv_five) {
            final int size = payloads.size();
            if (size < payloadViews.size()) {
                final ImageView view = payloadViews.get(size);
                if (viewId == view.getId()) {
                    // Storage permission is requested first; the picker opens only in onGranted,
                    // and either kind of denial just shows a toast.
                    checkNeedPermissions(0,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new IPermissions.OnPermissionGrantedResultCallback<Activity>() {
                                @Override
                                public void onGranted(Activity activity, int requestCode) {
                                    Utils.openFileManager4V_I(CreateTicketActivity.this, REQUEST_CODE_PICK_VIDEO_AND_IMAGE);
                                }

                                @Override
                                public void onDenyTemp(Activity activity, int requestCode) {
                                    ToastUtils.show(CreateTicketActivity.this, "该功能需要读写外部存储权限");
                                }

                                @Override
                                public void onDenyPermanent(Activity activity, int requestCode) {
                                    ToastUtils.show(CreateTicketActivity.this, "该功能需要读写外部存储权限");
                                }
                            });
                }
            }
        } else if (viewId == R.id.view_delete_one || viewId == R.id.view_delete_two || viewId == R.id.view_delete_three || viewId == R.id.view_delete_four || viewId == R.id.view_delete_five) {
            removeBitmap(viewId);
        } else if (viewId == R.id.tv_commit) {
            // An exact float comparison works here because refreshSubmitBt only ever sets 0.75f or
            // 1f.
            if (mContentBinding.tvCommit.getAlpha() == 1f) {
                AppContext.doActionStatistics(null, "troubleshoot_page_post_ticket_click");
                submitTicket();
            }
        } else if (viewId == R.id.ll_device_info) {
            showChooseInfoDialog(INFO_TYPE_DEVICE);
        } else if (viewId == R.id.ll_vendor_info) {
            showChooseInfoDialog(INFO_TYPE_VENDOR);
        }
    }

    /**
     * Called from a vendor row's click: stores the choice, shows it in the form and closes the
     * dialog.
     */
    private void chooseVendorInfo(String vendor) {
        mCurrVendor = vendor;
        mContentBinding.tvVendorInfo.setText(mCurrVendor);
        choseInfoDialog.dismiss();
    }

    /**
     * Called from a device row's click: stores the datum, shows its serial and closes the dialog.
     */
    private void chooseDeviceInfo(DeviceListResult.Datum datum) {
        mCurrDatum = datum;
        mContentBinding.tvDeviceInfo.setText(mCurrDatum.getDeviceSn());
        choseInfoDialog.dismiss();
    }

    /**
     * Checks the network and the phone format first, leaving the form untouched if either fails.
     * It then reads every field on the main thread into final locals, and builds and sends the
     * request on the io scheduler.
     */
    private void submitTicket() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.bpNo_network_toast);
            return;
        }

        String phone = mContentBinding.etPhone.getText().toString();
        if (!Utils.isChinaPhoneLegal(phone)) {
            ToastUtils.show(this, "手机号码格式不正确，请检查");
            KeyboardUtils.showSoftInput(mContentBinding.etPhone);
            return;
        }

        // Hidden again in both the success and the error consumer, so every outcome clears the
        // loading state.
        showDefaultLoading();
        final String title = mContentBinding.etTitle.getText().toString();
        final String detail = mContentBinding.etDetail.getText().toString();
        final String userName = mContentBinding.etName.getText().toString();
        final String userAddress = mContentBinding.etAddress.getText().toString();
        final String buyTime = mContentBinding.etBuyTime.getText().toString();
        final String getDeviceAddress = mContentBinding.etGetDeviceAddress.getText().toString();
        final String getDeviceTime = mContentBinding.etGetDeviceTime.getText().toString();
        // A group yields the yes string only when its first button is checked; any other checked
        // button yields no.
        final String isWaterInChose = mContentBinding.rgGender1.getCheckedRadioButtonId() == R.id.rd_male_1 ? "是" : "否";
        final String isLightOkChose = mContentBinding.rgGender2.getCheckedRadioButtonId() == R.id.rd_male_2 ? "是" : "否";
        final String isWarrantyChose = mContentBinding.rgGender3.getCheckedRadioButtonId() == R.id.rd_male_3 ? "是" : "否";
        final String userVendor = mCurrVendor;
        // Safe to dereference only because submit stays disabled until a device is chosen.
        final String deviceType = mCurrDatum.getDeviceType();
        final String deviceSn = mCurrDatum.getDeviceSn();

          // The outer Observable runs the encoding and request building on Schedulers.io and
          // delivers its result on the main thread. It is registered with addDisposable so the
          // base activity can dispose of it.
          addDisposable(Observable.create(new ObservableOnSubscribe<CreateUnicornTicketResult>() {
            @Override
                public void subscribe(ObservableEmitter<CreateUnicornTicketResult> emitter) throws Exception {
                UnicornTicketBean bean = new UnicornTicketBean();
                // Each bitmap is JPEG-encoded at quality 100 into one shared stream, then
                // Base64-encoded without line breaks and tagged as type 1. The stream is reset
                // after each image so the next attachment does not carry the previous image's
                // bytes.
                if (payloads.size() > 0) {
                    ArrayList<UnicornTicketBean.Attachment> attachments = new ArrayList<>();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    for (Pair<String, Bitmap> pair : payloads) {
                        UnicornTicketBean.Attachment attachment = new UnicornTicketBean.Attachment();
                        attachment.setFileName(pair.first);
                        pair.second.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        attachment.setPayload(Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP));
                        attachment.setType(1);
                        attachments.add(attachment);
                        baos.reset();
                    }
                    bean.setAttachments(attachments);
                }

                // Twelve custom fields built from the values captured on the main thread, keyed by
                // the bean's FieldId constants.
                ArrayList<UnicornTicketBean.CustomField> customFields = new ArrayList<>();
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.DEVICE_TYPE, deviceType));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.DEVICE_SN, deviceSn));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.USER_NAME, userName));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.USER_PHONE, phone));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.USER_BUY_TIME, buyTime));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.USER_ADDRESS, userAddress));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.GET_DEVICE_ADDRESS, getDeviceAddress));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.GET_DEVICE_TIME, getDeviceTime));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.USER_VENDOR, userVendor));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.IS_WATER_IN, isWaterInChose));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.IS_LIGHT_OK, isLightOkChose));
                customFields.add(new UnicornTicketBean.CustomField(UnicornTicketBean.FieldId.IS_WARRANTY, isWarrantyChose));
                bean.setCustomFields(customFields);
                bean.setTitle(title);
                bean.setContent(detail);
                bean.setUid(AppContext.user().getYid());
                bean.setUserMobile(phone);
                bean.setTemplateId(4824156L);

                // The whole bean is serialized with the shared Gson instance and sent as a single
                // body built with the media type given here.
                String json = GsonInstance.INSTANCE.getGson().toJson(bean);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), json);
                // The service call's single result, or its error, is forwarded to the outer
                // emitter, so the outer chain sees exactly one item followed by completion, or one
                // error.
                ProviderFactory.getNetServiceProvider()
                        .get(AccountService.class)
                        .createUnicornTicket(body)
                              .subscribe(new Consumer<CreateUnicornTicketResult>() {
                                  @Override
                                  public void accept(CreateUnicornTicketResult createUnicornTicketResult) throws Exception {
                                      emitter.onNext(createUnicornTicketResult);
                                      emitter.onComplete();
                                  }
                              }, new Consumer<Throwable>() {
                                  @Override
                                  public void accept(Throwable throwable) throws Exception {
                                      emitter.onError(throwable);
                                  }
                              });

            }
        })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<CreateUnicornTicketResult>() {
                    @Override
                      public void accept(CreateUnicornTicketResult result) throws Exception {
                        hideDefaultLoading();
                        // Code 0 means success: the activity shows a toast and finishes. Any other
                        // code shows the server's message and keeps the form open so the user can
                        // edit and resend.
                        if (result.getCode() == 0) {
                            ToastUtils.show(CreateTicketActivity.this, "创建工单成功");
                            finish();
                        } else {
                            ToastUtils.show(CreateTicketActivity.this, result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                          // Transport or encoding failures land here and show a generic retry
                          // message; the form stays filled.
                          hideDefaultLoading();
                          ToastUtils.show(CreateTicketActivity.this, "创建工单失败，请稍后重试");
                    }
                }));
    }

    /**
     * Maps each delete button to an index and removes that entry only if the slot is filled.
     * onClick calls this only with the five delete ids, so the final branch, which checks no id,
     * handles view_delete_five. Later entries shift left; for example, [a,b,c] with
     * view_delete_two becomes [a,c], and refreshPayLoad redraws c in slot two.
     */
    private void removeBitmap(int viewId) {
        if (viewId == R.id.view_delete_one && payloads.size() > 0) {
            payloads.remove(0);
        } else if (viewId == R.id.view_delete_two && payloads.size() > 1) {
            payloads.remove(1);
        } else if (viewId == R.id.view_delete_three && payloads.size() > 2) {
            payloads.remove(2);
        } else if (viewId == R.id.view_delete_four && payloads.size() > 3) {
            payloads.remove(3);
        } else if (payloads.size() > 4) {
            payloads.remove(4);
        }
        refreshPayLoad();
    }

    /**
     * Appends to the end, which is the slot that was showing the upload icon, then redraws.
     */
    private void addBitmap(String name, Bitmap addedBitmap) {
        payloads.add(new Pair<>(name, addedBitmap));
        refreshPayLoad();
    }

    /**
     * Compares decoded pixel memory (getByteCount), not file sizes, against 50 × 1024 × 1024 =
     * 52,428,800 bytes. For example, a 1080×1920 ARGB_8888 bitmap takes 8,294,400 bytes, so five
     * such images total 41,472,000 and still pass.
     */
    private boolean isCanAdd(int willAddBitmapByteSize) {
        int payloadSize = 0;
        for (Pair<String, Bitmap> pair : payloads) {
            payloadSize += pair.second.getByteCount();
        }

        final int maxPayloadSize = 50 * 1024 * 1024;
        return payloadSize + willAddBitmapByteSize <= maxPayloadSize;
    }

    /**
     * Hides every container, then shows each filled slot with its bitmap and delete button. The
     * next slot gets the upload icon and no delete button; later slots stay hidden. For example,
     * size 2 shows images in slots 0–1, the upload icon in slot 2, and hides slots 3–4; size 5
     * shows no upload slot.
     */
    private void refreshPayLoad() {
        for (ViewGroup iv : payloadContainerViews) {
            iv.setVisibility(View.INVISIBLE);
        }

        final int size = payloads.size();
        for (int i = 0; i < size; i++) {
            final ImageView imageView = payloadViews.get(i);
            imageView.setImageBitmap(payloads.get(i).second);
            payloadDeleteViews.get(i).setVisibility(View.VISIBLE);
            payloadContainerViews.get(i).setVisibility(View.VISIBLE);
        }

        if (size < payloadViews.size()) {
            final ImageView imageView = payloadViews.get(size);
            imageView.setImageResource(R.drawable.upload_icon);
            payloadDeleteViews.get(size).setVisibility(View.INVISIBLE);
            payloadContainerViews.get(size).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * One row per vendor string. The current choice is drawn in the highlight color, and the last
     * row hides its divider.
     */
    class VendorInfoAdapter extends BaseRVAdapter<VendorInfoAdapter.VendorInfoHolder> {

        private final List<String> vendorList;
        private final int colorChosen;
        private final int colorNormal;

        public VendorInfoAdapter(List<String> vendorList) {
            this.vendorList = vendorList;
            // Both colors are resolved once per adapter rather than on every bind.
            colorChosen = getResources().getColor(R.color.c_FFFF333A);
            colorNormal = getResources().getColor(R.color.c_FF3A3A3A);
        }

        @NonNull
        @Override
        public VendorInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VendorInfoHolder(ItemRvTicketVendorInfoBinding
                    .inflate(getLayoutInflater(), parent, false)
                    .getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull VendorInfoHolder holder, int position) {
            String vendor = vendorList.get(position);
            holder.bind.tvVendor.setText(vendor);
            holder.bind.tvVendor.setTextColor(vendor.equals(mCurrVendor) ? colorChosen : colorNormal);
            // The tag is rewritten on every bind, so a recycled row's click listener, set once in
            // the holder, reports the item currently shown.
            holder.bind.getRoot().setTag(vendor);
            boolean isLast = position == vendorList.size() - 1;
            holder.bind.viewLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return vendorList.size();
        }

        class VendorInfoHolder extends BaseViewHolder<ItemRvTicketVendorInfoBinding> {

            public VendorInfoHolder(@NonNull View itemView) {
                super(itemView);

                // Reads the row's tag and ignores anything that is not a String.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Object tag = view.getTag();
                        if (tag instanceof String)
                            chooseVendorInfo((String) tag);
                    }
                });
            }
        }
    }

    /**
     * One row per de-duplicated device, showing its image and serial. The row matching mCurrDatum
     * by Datum.equals is highlighted, and the datum is carried in the row tag for the click
     * handler.
     */
    class DeviceInfoAdapter extends BaseRVAdapter<DeviceInfoAdapter.DeviceInfoHolder> {

        private final List<DeviceListResult.Datum> devices;
        private final int colorChosen;
        private final int colorNormal;

        public DeviceInfoAdapter(List<DeviceListResult.Datum> devices) {
            this.devices = devices;
            colorChosen = getResources().getColor(R.color.c_FFFF333A);
            colorNormal = getResources().getColor(R.color.c_FF3A3A3A);
        }

        @NonNull
        @Override
        public DeviceInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DeviceInfoHolder(ItemRvTicketDeviceInfoBinding
                    .inflate(getLayoutInflater(), parent, false)
                    .getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceInfoHolder holder, int position) {
            DeviceListResult.Datum datum = devices.get(position);
            // Loads the device image from its URL string through Glide, with a placeholder until
            // it arrives; DiskCacheStrategy.ALL caches both the source and the transformed image.
            Glide.with(CreateTicketActivity.this).asBitmap()
                    .load(Uri.parse(datum.getDeviceImg()))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_device_img)
                    .into(holder.bind.ivDeviceImg);
            holder.bind.tvSn.setText(datum.getDeviceSn());
            holder.bind.tvSn.setTextColor(datum.equals(mCurrDatum) ? colorChosen : colorNormal);
            holder.bind.getRoot().setTag(datum);

            boolean isLast = position == devices.size() - 1;
            holder.bind.viewLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        class DeviceInfoHolder extends BaseViewHolder<ItemRvTicketDeviceInfoBinding> {

            public DeviceInfoHolder(@NonNull View itemView) {
                super(itemView);

                // Ignores clicks on rows whose tag is not a Datum.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof DeviceListResult.Datum)
                            chooseDeviceInfo((DeviceListResult.Datum) tag);
                    }
                });
            }
        }
    }

    /**
     * Handles only the picker request with non-null data. The display name comes from an
     * OpenableColumns query and the MIME type from ContentResolver.getType; only image types reach
     * the attachment list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_CODE_PICK_VIDEO_AND_IMAGE) {
                Uri selectedVideo = data.getData();
                if (selectedVideo == null) {
                    return;
                }

                Cursor returnCursor = getContentResolver().query(selectedVideo, null, null, null, null);
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                returnCursor.moveToFirst();
                // The name from the first result row becomes the attachment's file name in the
                // request.
                String seletedFileName = returnCursor.getString(nameIndex);
                returnCursor.close();

                String type = getContentResolver().getType(selectedVideo);
                if (type != null && type.contains("video")) {
                    Size size = new Size(96, 96);
                    CancellationSignal signal = new CancellationSignal();
                } else if (type != null && type.contains("image")) {
                    final File file;
                    try {
                        // The Uri is resolved to a File; a null result shows a retry toast and
                        // adds nothing.
                        file = UriUtils.uri2File(selectedVideo);
                        if (file == null) {
                            ToastUtils.show(this, "选择失败，请重新选择");
                            return;
                        }

                        final DisplayMetrics screenWH = DeviceUtils.getScreenWH(this);
                        // Decoding with the screen's width and height as bounds downsamples large
                        // photos before they are held in memory.
                        Bitmap bitmap = ImageUtils.getBitmap(file, screenWH.widthPixels, screenWH.heightPixels);

                        // Only files under the app's cache directory are deleted, so a copy placed
                        // there is removed while the user's own file elsewhere is left alone.
                        if (file.getAbsolutePath().startsWith(com.blankj.utilcode.util.Utils.getApp().getCacheDir().toString())) {
                            file.delete();
                        }

                        // The bitmap is written to a fixed-name temp file as PNG and decoded back.
                        // The size check and the stored attachment both use the re-decoded bitmap,
                        // and the temp file is deleted afterwards.
                        File tempFile = Utils.getFile4Temp(this, "payload_temp.png");
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);

                        bitmap.compress(Bitmap.CompressFormat.PNG, 40, fileOutputStream);
                        Bitmap saveBitmap = ImageUtils.getBitmap(tempFile);

                        // When the budget would be exceeded, the image is dropped with a toast and
                        // the slots stay unchanged.
                        if (isCanAdd(saveBitmap.getByteCount())) {
                            addBitmap(seletedFileName, saveBitmap);
                        } else {
                            ToastUtils.show(this, "文件过大，请重新选择");
                        }

                        tempFile.delete();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Any call to finish, not only the one after a successful submit, reports RESULT_OK to a
     * caller that used the requestCode variant.
     */
    @Override
    public void finish() {
        // 结果须在 finish 之前设置才会回传给调用方
        setResult(Activity.RESULT_OK);
        super.finish();
    }
}
