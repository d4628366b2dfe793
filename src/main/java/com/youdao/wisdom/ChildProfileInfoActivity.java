/*
 * Shows and edits one child's profile (avatar, nickname, gender, learning stage and English
 * textbook publisher) and lists the parents and devices bound to the child. refreshChildInfo loads
 * the server record into data, which is the baseline. The pending edits live in newAvatarUrl,
 * curLogTagServerName, curEnglishPublisherKey, the nickname field and the two gender checks, and
 * the isNeedUpdate methods compare them with data. Saving through the toolbar option sends the
 * pending values with saveChildProfile, and commitUpdateChildInfo then realigns them with data;
 * finish is intercepted so that a confirmation dialog appears while edits are pending. An avatar
 * change goes from the camera or gallery to the square cropper and then to the upload, and each
 * step comes back through onActivityResult. The nested LogTagAdapter lays out stage tags as header
 * rows, each followed by rows of up to three choices.
 */
package com.youdao.wisdom;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.core.content.ContextCompat;

import com.youdao.apisupport.FileProviderUtils;
import com.youdao.apisupport.IPermissions;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.BaseRVAdapter;
import com.youdao.baseapp.log.YLog;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.KeyboardUtils;
import com.youdao.baseapp.utils.NewStorePathProvider;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.hardware.common.utils.FileUtils;
import com.youdao.oralloginsdk.VirtualAccountBindingActivity;
import com.youdao.wisdom.common.PhotoSelectDialog;
import com.youdao.wisdom.databinding.ActivityChildInfoBinding;
import com.youdao.wisdom.databinding.ItemChildBindDeviceBinding;
import com.youdao.wisdom.databinding.ItemLogtagModifyBinding;
import com.youdao.wisdom.databinding.ItemLogtagModifySubTagBinding;
import com.youdao.wisdom.helper.PointsReportConfig;
import com.youdao.wisdom.helper.PointsReportHelper;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.ChildProfileInfoResult;
import com.youdao.wisdom.services.bean.DeviceInfo;
import com.youdao.wisdom.services.bean.EnglishPublisherResult;
import com.youdao.wisdom.tag.EnglishPublisherTagUtil;
import com.youdao.wisdom.tag.LogTag;
import com.youdao.wisdom.tag.TagNode;
import com.youdao.wisdom.tag.TagUtils;
import com.youdao.wisdom.utils.avatar.AvatarManager;
import com.youdao.wisdom.utils.avatar.LayerProfile;
import com.youdao.wisdom.utils.avatar.LayerSize;
import com.youdao.wisdom.view.SimpleDialog;
import com.youdao.wisdom.widget.CommonDialog;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.Utils;
import com.youdao.wisdombase.databinding.WisdomToolbarNormalBinding;
import com.youdao.wisdombase.service.CommonErrorResult;
import com.youdao.wisdombase.service.SimpleResult;
import com.youdao.ydcropper.CropImage;
import com.youdao.ydcropper.CropImageView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 孩子的基本信息 管理的activity。
 *
 */
public class ChildProfileInfoActivity extends WisdomNormalActivity<ActivityChildInfoBinding> {
    private static final String TAG = "ChildProfileInfoActivity";
    /**
     * Intent extra keys read in doBeforeSetContentView; both extras must be non-empty for that
     * method to return true.
     */
    public static final String CHILD_YID = "child_yid";
    public static final String CHILD_NICK_NAME = "child_nick_name";


    /**
     * Callback that LogTagAdapter's click listener fires with the tapped node; the dialog built in
     * showLogTagModifyDialog takes TagUtils.OnTagChosenListener instead.
     */
    interface OnTagChosenListener {
        void onTagChosen(TagNode currChooseTagNode);
    }

    /**
     * Set once from the intent; every network call and every avatar drawable for the child uses
     * it.
     */
    private String childYid;
    /**
     * Page title and the baseline for isNeedUpdateNickName; it starts as the intent extra and
     * commitUpdateChildInfo replaces it with the field text.
     */
    private String childNickName;
    /**
     * Server record from the last successful refresh and the baseline for the stage, publisher and
     * gender comparisons. It stays null until the first load succeeds, which is why
     * isNeedUpdateChildInfo checks for the CONTENT state before any comparison reads it.
     */
    private ChildProfileInfoResult.Data data;
    /**
     * Kept so that showExitCommitDialog can skip building a second dialog while one is already
     * showing.
     */
    private AlertDialog exitCommitDialog;
    /**
     * Kept so that an open stage dialog can be dismissed before a new one opens, and when the page
     * finishes in onPause.
     */
    private SimpleDialog logTagModifyDialog;

    /**
     * Pending publisher choice. It is never null, it is replaced through copy rather than changed
     * in place, and it holds a null key and name when no publisher is chosen;
     * isNeedUpdateEnglishPublisher compares only its key with data.
     */
    private EnglishPublisherResult.EnglishPublisherInfo curEnglishPublisherKey = new EnglishPublisherResult.EnglishPublisherInfo(null, null,null);//当前英语教材版本 { key value }
    /**
     * Pending stage as a server name; null means no stage, and in that case onClick will not open
     * the publisher dialog.
     */
    private String curLogTagServerName = null;//当前学段 serverName

    /**
     * Reports points for the keys configured in goChildInfoActivity; it is initialised from the
     * intent in doBeforeSetContentView.
     */
    private PointsReportHelper pointsReportHelper = new PointsReportHelper();

    /**
     * Builds the launch intent and hands it to PointsReportHelper with a config that names the
     * same four keys onRightOptionBtClick reports when the matching field changes.
     */
    public static void goChildInfoActivity(Context context, String childYid, String childNickName) {
        PointsReportConfig config = new PointsReportConfig("all", null, Arrays.asList("changeHeadImage", "changeNickname", "changeLearnStage", "changeEnglishBookVersion"));
        PointsReportHelper.goActivity(context, getChildInfoActivityIntent(context, childYid, childNickName), config);
    }

    private static Intent getChildInfoActivityIntent(Context context, String childYid, String childNickName) {
        Intent intent = new Intent(context, ChildProfileInfoActivity.class);
        intent.putExtra(CHILD_YID, childYid);
        intent.putExtra(CHILD_NICK_NAME, childNickName);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Request codes handled by onActivityResult; each one must stay distinct from the others.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    public static final int REQUEST_CODE_SELECT_IMAGE = 5;
    public static final int REQUEST_CODE_CROP_IMAGE = 203;
    public static final int REQUEST_CODE_MODIFY_DEVICE_INFO = 7;
    public static final int REQUEST_CODE_PARENT_LIST = 9;

    /**
     * 设置男性的标识
     */
    public static final String GENDER_MALE = "1";
    /**
     * 设置女性的标识
     */
    public static final String GENDER_FEMALE = "2";
    /**
     * 上传照片的临时文件
     */
    private File mFileTemp;
    /**
     * The name is fixed, so every capture writes to the same file in the external image cache
     * directory.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";


    /**
     * Reads both extras and prepares points reporting before the layout exists; it returns false
     * when either extra is null or empty.
     */
    @Override
    protected boolean doBeforeSetContentView() {
        childYid = getIntent().getStringExtra(CHILD_YID);
        childNickName = getIntent().getStringExtra(CHILD_NICK_NAME);

        pointsReportHelper.initPointsReportData(this);

        return !(TextUtils.isEmpty(childYid) || TextUtils.isEmpty(childNickName));
    }

    /**
     * The toolbar title is the nickname passed in the intent, not the one loaded from the server.
     */
    @Override
    public String getPageTitle() {
        return childNickName;
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_child_info;
    }

    @Override
    public boolean isRightOptionsExits() {
        return true;
    }

    /**
     * Sets up the save option, the reload button of the error state, the nickname length limit and
     * the gender pair.
     */
    @Override
    protected void initViews() {
        setRightOptionsTitle(getString(R.string.save));

        ((WisdomToolbarNormalBinding) mToolbarContentBinding).tvRightOptionsText.setTextColor(ContextCompat.getColor(ChildProfileInfoActivity.this, R.color.c_FF333333));

        // The reload button reruns the whole load, which puts the view back into the LOADING
        // state.
        mContentBinding.msvContent.getView(MultiStateView.ViewState.ERROR)
                .findViewById(R.id.bt_reload)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshChildInfo();
                    }
                });
        // Caps the nickname field at 20 through the shared word-count helper.
        Utils.setEditTextWordNumber(this, mContentBinding.etNickname, 20, null);

        // 16dp converted to pixels, used for the bounds of the gender icons below.
        int iconSize = UIUtils.dip2px(this, 16);

        Drawable boyDrawable = ContextCompat.getDrawable(this, R.drawable.bg_gender_red_dot_radio_bt);
        Drawable girlDrawable = ContextCompat.getDrawable(this, R.drawable.bg_gender_red_dot_radio_bt);

        // setCompoundDrawables draws a drawable using its own bounds, so each icon gets explicit
        // square bounds first.
        boyDrawable.setBounds(0, 0, iconSize, iconSize);
        girlDrawable.setBounds(0, 0, iconSize, iconSize);

        mContentBinding.rdMale.setCompoundDrawables(boyDrawable, null, null, null);
        mContentBinding.rdFemale.setCompoundDrawables(girlDrawable, null, null, null);

        // The two gender views work as a radio pair that can also be cleared; see
        // handleCheckedTextViewClick.
        mContentBinding.rdMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCheckedTextViewClick(mContentBinding.rdMale, mContentBinding.rdFemale);
            }
        });

        mContentBinding.rdFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCheckedTextViewClick(mContentBinding.rdFemale, mContentBinding.rdMale);
            }
        });

    }

    /**
     * Toggles check, and when check turns on, other is cleared. Example: with male checked,
     * tapping male leaves neither checked, and the gender then submits as the empty string;
     * tapping female next turns female on and male off. Through these clicks both can be off, but
     * both cannot be on.
     */
    private void handleCheckedTextViewClick(CheckedTextView check, CheckedTextView other) {
        if(check.isChecked()){
            check.setChecked(false);
        }else {
            check.setChecked(true);
            other.setChecked(false);
        }
    }

    /**
     * First load of the profile; the reload button calls the same method.
     */
    @Override
    protected void initData() {
        refreshChildInfo();
    }

    /**
     * Taps on these rows are routed in onClick below; bound-device rows get their listener when
     * they are built, not here.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        mContentBinding.llChildHeader.setOnClickListener(this);
        mContentBinding.llChildParent.setOnClickListener(this);
        mContentBinding.llLogTag.setOnClickListener(this);
        mContentBinding.llChildYid.setOnClickListener(this);
        mContentBinding.llEnglishPublisher.setOnClickListener(this);
    }

    /**
     * Validates the input, reports points and then sends the pending profile. A nickname that is
     * blank after trimming stops here with a toast, and so does a save with nothing changed.
     */
    @Override
    protected void onRightOptionBtClick() {
        if(TextUtils.isEmpty(mContentBinding.etNickname.getText().toString().trim())) {
            ToastUtils.show(this, R.string.nick_name_empty);
            return;
        }
        mContentBinding.etNickname.clearFocus();
        KeyboardUtils.hideSoftKeyboard(this, mContentBinding.etNickname);
        if(!isNeedUpdateChildInfo()) {
            ToastUtils.show(this, R.string.no_profile_info_modify);
            return;
        }
        showDefaultLoading();
        // The last check wins: neither checked gives the empty string, which is the same mapping
        // isNeedUpdateGender uses.
        String genderOnSubmit = "";
        genderOnSubmit = mContentBinding.rdMale.isChecked() ? GENDER_MALE : genderOnSubmit;
        genderOnSubmit = mContentBinding.rdFemale.isChecked() ? GENDER_FEMALE : genderOnSubmit;

        // Points keys are reported here, before the request is sent, once for each changed field,
        // so a report does not depend on the save result.
        if (isNeedUpdateAvatarUrl()) {
            pointsReportHelper.checkPointsKeyAndReport("changeHeadImage");
        }
        if (isNeedUpdateNickName()) {
            pointsReportHelper.checkPointsKeyAndReport("changeNickname");
        }
        if (isNeedUpdateLogTag()) {
            pointsReportHelper.checkPointsKeyAndReport("changeLearnStage");
        }
        if (isNeedUpdateEnglishPublisher()) {
            pointsReportHelper.checkPointsKeyAndReport("changeEnglishBookVersion");
        }

        // Nickname and avatar are sent only when they changed and are null otherwise; stage,
        // gender and the publisher key and name always carry the current pending values.
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class)
                .saveChildProfile(
                        childYid,
                        isNeedUpdateNickName() ? mContentBinding.etNickname.getText().toString() : null,
                        curLogTagServerName,
                        genderOnSubmit,
                        isNeedUpdateAvatarUrl() ? newAvatarUrl : null, null,null, curEnglishPublisherKey.getKey(),
                        curEnglishPublisherKey.getName()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleResult>() {
                    @Override
                    public void accept(SimpleResult result) throws Exception {
                        // Result codes: 0 means saved. 410 realigns the state and finishes. 700
                        // and 701 reject the nickname and reopen the keyboard on it. 704 is
                        // reached only when the result marks its error as processed. Any other
                        // code not marked as processed shows a toast with the code.
                        hideDefaultLoading();
                        int code = result.getCode();
                        if(code == 0) {
                            commitUpdateChildInfo();
                            ToastUtils.show(ChildProfileInfoActivity.this, "保存成功");
                        } else if (code == 410){
                            ToastUtils.show(ChildProfileInfoActivity.this, R.string.supervision_no_exists_failure_modify);
                            // Realigning before finish() means no change is pending, so the exit
                            // dialog does not appear.
                            commitUpdateChildInfo();
                            finish();
                        } else if (code == 700) {
                            ToastUtils.show(ChildProfileInfoActivity.this, R.string.nick_name_occupy);
                            KeyboardUtils.showSoftKeyBoard(ChildProfileInfoActivity.this, mContentBinding.etNickname);
                        } else if (code == 701) {
                            ToastUtils.show(ChildProfileInfoActivity.this, R.string.nick_name_illegal);
                            KeyboardUtils.showSoftKeyBoard(ChildProfileInfoActivity.this, mContentBinding.etNickname);
                        } else if (!result.isErrorProcessed()) {
                            ToastUtils.show(ChildProfileInfoActivity.this, "服务异常，请稍后再试:" + code);
                        } else if (code == 704) {
                            ToastUtils.show(ChildProfileInfoActivity.this, R.string.avatar_invalid);
                        } else {
                            if(!result.isErrorProcessed()) {
                                ToastUtils.show(ChildProfileInfoActivity.this, getString(R.string.service_error, code));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error in the stream only shows a toast; the pending edits stay, so
                        // the user can save again.
                        hideDefaultLoading();
                        ToastUtils.show(ChildProfileInfoActivity.this, R.string.bpServer_exception_retry);
                    }
                }));
    }

    /**
     * Makes the pending state match data so that every isNeedUpdate check reads false. It clears
     * the avatar, resets stage and publisher to the values held in data, writes the current gender
     * into data and takes the field text as the nickname baseline. It does nothing before the
     * first load.
     */
    private void commitUpdateChildInfo() {
        if(data == null) {
            return;
        }
        newAvatarUrl = null;
        curEnglishPublisherKey = curEnglishPublisherKey.copy(data.getEnglishPublisherKey(), data.getEnglishPublisherName(),null);
        curLogTagServerName = data.getLogTag();

        if(mContentBinding.rdMale.isChecked()) {
            data.setOptionGender(GENDER_MALE);
        } else if (mContentBinding.rdFemale.isChecked()) {
            data.setOptionGender(GENDER_FEMALE);
        } else {
            data.setOptionGender("");
        }
        childNickName = mContentBinding.etNickname.getText().toString();
    }

    /**
     * Routes taps on the header, parent, stage, account id and publisher rows, and on any view
     * tagged with a LoginDevice, which is how bound-device rows are recognised.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.ll_child_header) {
            // Storage and camera permissions are requested up front because the dialog can lead to
            // either the gallery or the camera; both kinds of denial only show a toast.
            checkNeedPermissions(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new IPermissions.OnPermissionGrantedResultCallback<Activity>() {
                @Override
                public void onGranted(Activity requester, int requestCode) {
                    createSelectPhotoDialog().show();
                }

                @Override
                public void onDenyTemp(Activity requester, int requestCode) {
                    ToastUtils.show(ChildProfileInfoActivity.this, R.string.tip_need_permission);
                }

                @Override
                public void onDenyPermanent(Activity requester, int requestCode) {
                    ToastUtils.show(ChildProfileInfoActivity.this, R.string.tip_need_permission);
                }
            });
        } else if (viewId == R.id.ll_child_parent) {
            // The parent list sends its result back under REQUEST_CODE_PARENT_LIST.
            ParentSupervisionActivity.goParentSupervisionActivity(this, childYid, REQUEST_CODE_PARENT_LIST);
        } else if (v.getTag() instanceof ChildProfileInfoResult.LoginDevice) {
            // 绑定的设备列表
            ChildProfileInfoResult.LoginDevice device = (ChildProfileInfoResult.LoginDevice) v.getTag();
            // Builds a DeviceInfo from the row's device and this child's id; DeviceInfoActivity
            // returns an edited copy under REQUEST_CODE_MODIFY_DEVICE_INFO.
            DeviceInfo deviceInfo = new DeviceInfo(
                    device.getHid(),
                    childYid,
                    device.getDeviceName(),
                    device.getDeviceProduct(),
                    device.getDeviceSn(),
                    device.getDeviceImg(),
                    device.getProductName(),
                    device.getDeviceVersion(),
                    device.isDeviceUpgrade(),
                    device.isFunctionControl());
            DeviceInfoActivity.goDeviceInfoActivity4Result(this, REQUEST_CODE_MODIFY_DEVICE_INFO, deviceInfo);
        } else if (viewId == R.id.ll_log_tag) {
            showLogTagModifyDialog();
        } else if (viewId == R.id.ll_child_yid) {
            // refreshChildInfo shows the arrow only for virtual accounts, so only those accounts
            // open the binding page.
            if(mContentBinding.ivRightArrow.getVisibility() == View.VISIBLE) {
                VirtualAccountBindingActivity.goVirtualAccountBindingActivity(this, childYid);
            }
        } else if (viewId == R.id.ll_english_publisher) {
            // The publisher list is tied to the stage, so with no stage chosen a tip dialog
            // appears instead; its left button does nothing and its right button dismisses it.
            if(curLogTagServerName == null) {
                EnglishPublisherTagUtil.INSTANCE.getGradeTipDialog(this, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(CommonDialog dialog) {

                    }

                    @Override
                    public void onRightButtonClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
                return;
            }
            // Opens the publisher picker for the pending stage with the pending key preselected; a
            // null result clears the choice and restores the hint text.
            EnglishPublisherTagUtil.INSTANCE.getEnglishPublisherTagDialog(curLogTagServerName, curEnglishPublisherKey.getKey(), (key) -> {
                if(key != null) {
                    curEnglishPublisherKey = curEnglishPublisherKey.copy(key.getKey(),key.getName(),null);
                    mContentBinding.tvEnglishTag.setText(key.getName());
                } else {
                    curEnglishPublisherKey = curEnglishPublisherKey.copy(null,null,null);
                    mContentBinding.tvEnglishTag.setText(getString(R.string.english_publisher_hint_text));
                }
            }).show(getSupportFragmentManager());
        }
    }

    /**
     * Each action starts the gallery or the camera and then dismisses the dialog; the results
     * arrive in onActivityResult.
     */
    private Dialog createSelectPhotoDialog() {
        return new PhotoSelectDialog(this, new PhotoSelectDialog.ActionListener() {
            @Override
            public void onSelectPhoto(PhotoSelectDialog dialog) {
                selectImage();
                dialog.dismiss();
            }

            @Override
            public void onTakePhoto(PhotoSelectDialog dialog) {
                takePicture();
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        // The gallery returns a data Uri, which goes straight to startCropImage(Uri).
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    /**
     * 拍照
     */
    private void takePicture() {
        // The camera writes to mFileTemp through a FileProvider Uri. If external storage is not
        // mounted, a toast is shown but the intent still starts with a null output Uri, and
        // mFileTemp keeps its earlier value, possibly null, which onActivityResult checks.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = null;
        //若存在sd卡则照片存到sd卡
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mFileTemp = new File(NewStorePathProvider.createExtImageCachePath(), TEMP_PHOTO_FILE_NAME);
                imageUri = FileProviderUtils.getUriForFile(this, mFileTemp);
            } else {
                ToastUtils.show(ChildProfileInfoActivity.this, getString(R.string.no_sdcard));
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            YLog.d(TAG, "cannot take picture", e);
        }
    }

    /**
     * Any result other than RESULT_OK is ignored for every request code. Camera and gallery
     * results go to the cropper, and the cropper's result goes to uploadHeadIcon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CROP_IMAGE:
                // The cropped file's path is uploaded; a missing result or Uri ends the flow
                // without a message.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // 截取图片完成，开始上传
                if (result != null && result.getUri() != null) {
                    uploadHeadIcon(result.getUri().getPath());
                }
                break;
            case REQUEST_CODE_TAKE_PICTURE:
                // With no temp file recorded there is nothing to crop.
                if (mFileTemp == null) {
                    return;
                }
                startCropImage(mFileTemp.toString());
                break;
            case REQUEST_CODE_SELECT_IMAGE: // 图库选取图片之后
                startCropImage(data.getData());
                break;
            case REQUEST_CODE_MODIFY_DEVICE_INFO:
                if (data != null) {
                    Parcelable deviceInfoObj = data.getParcelableExtra("device_info");
                    if (deviceInfoObj instanceof DeviceInfo) {
                        DeviceInfo deviceInfo = (DeviceInfo) deviceInfoObj;
                        // Rebuilds every device row from data's list. A returned device with an
                        // empty name is removed from the list; otherwise the row with the same hid
                        // takes the new name. On removal, i and size both step back so the next
                        // device is not skipped and numbering stays continuous: with devices A, B
                        // and C, removing B shows C as device 2.
                        List<ChildProfileInfoResult.LoginDevice> devices = this.data.getLoginDevices();
                        mContentBinding.llBindDevices.removeAllViews();
                        for (int i = 0, size = devices.size(); i < size; i++) {
                            ChildProfileInfoResult.LoginDevice device = devices.get(i);
                            if(Objects.equals(device.getHid(), deviceInfo.getHid())) {
                                if(TextUtils.isEmpty(deviceInfo.getDeviceName())) {
                                    devices.remove(device);
                                    i--;
                                    size--;
                                    continue;
                                } else {
                                    device.setDeviceName(deviceInfo.getDeviceName());
                                }
                            }
                            ItemChildBindDeviceBinding deviceBinding = ItemChildBindDeviceBinding.inflate(getLayoutInflater());
                            deviceBinding.tvDeviceName.setText(device.getDeviceName());
                            // Rows are numbered from 1 in list order; Locale.US keeps the digits
                            // independent of the device locale.
                            deviceBinding.tvDevicePrefix.setText(String.format(Locale.US, "绑定的设备%d", i + 1));
                            mContentBinding.llBindDevices.addView(deviceBinding.getRoot());
                            deviceBinding.getRoot().setOnClickListener(this);
                            deviceBinding.getRoot().setTag(device);
                        }
                    }
                }
                break;
            case REQUEST_CODE_PARENT_LIST:
                if(data != null) {
                    // When the child has no parents left bound, the page closes; finish still
                    // shows the exit dialog if edits are pending.
                    if(data.getBooleanExtra("child_unbind_all", false)) {
                        finish();
                        break;
                    }
                    List<ChildProfileInfoResult.Parent> parents = new ArrayList<>();
                    // Only Parent entries are kept; if the extra is absent, the parent avatars
                    // stay as they were.
                    ArrayList<Parcelable> parentsArrays = data.getParcelableArrayListExtra("child_parent_result");
                    if(parentsArrays != null) {
                        for(Parcelable p : parentsArrays) {
                            if(p instanceof ChildProfileInfoResult.Parent) {
                                ChildProfileInfoResult.Parent parent = (ChildProfileInfoResult.Parent) p;
                                parents.add(parent);
                            }
                        }

                        updateParentsList(parents);
                    }
                }
                break;
        }
    }


    /**
     * Uploads the cropped image and switches the pending avatar from the local path to the
     * returned URL. newAvatarUrl is set before the upload starts, so while it is non-empty
     * refreshChildInfo leaves the header image alone and isNeedUpdateAvatarUrl already reads true.
     */
    private void uploadHeadIcon(final String iconPath) {
        if(TextUtils.isEmpty(iconPath)) {
            return;
        }
        newAvatarUrl = iconPath;
        showDefaultLoading();
        FileUtils.INSTANCE.uploadImage(iconPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String url) {
                        hideDefaultLoading();
                        // The loading indicator is hidden first; after that, nothing else is
                        // touched if the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(url)) {
                            // The local image is shown first and then the remote URL. An empty URL
                            // counts as a failed upload and leaves newAvatarUrl at the local path.
                            setupAvatar(iconPath);
                            newAvatarUrl = url;
                            setupAvatar(url);
                        } else {
                            ToastUtils.show(ChildProfileInfoActivity.this, getString(R.string.personal_upload_icon_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDefaultLoading();
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.show(ChildProfileInfoActivity.this, getString(R.string.personal_upload_icon_fail));
                    }
                });
    }

    /**
     * Shows url as the child's avatar, or the default avatar when url is empty; if building the
     * drawable throws, the error is printed and the old image stays.
     */
    private void setupAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                mContentBinding.civChildHead.setImageDrawable(getAvatarDrawable(childYid, url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mContentBinding.civChildHead.setImageDrawable(getDefaultAvatarDrawable());
        }
    }

    /**
     * Pending avatar: the local path while uploading, the uploaded URL after success, and null
     * after commitUpdateChildInfo. A non-empty value means an avatar change will be sent.
     */
    private String newAvatarUrl;


    /**
     * 裁剪图片方法实现
     */
    private void startCropImage(Uri uri) {
        // Gallery variant: the picked Uri is cropped as it is, with guidelines on and a fixed 1:1
        // ratio.
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .start(this);
    }

    /**
     * 裁剪图片方法实现
     */
    private void startCropImage(String path) {
        // Camera variant: the file path is wrapped in a FileProvider Uri and then cropped with the
        // same square settings.
        CropImage.activity(FileProviderUtils.getUriForFile(this, new File(path)))
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .start(this);
    }

    /**
     * The dialog preselects the node for the LogTag stored as tvLogTag's tag, which
     * refreshChildInfo and modifyLogTag keep up to date.
     */
    private void showLogTagModifyDialog() {
        // Any dialog already showing is dismissed first, so only one is open at a time.
        if(logTagModifyDialog != null && logTagModifyDialog.isShowing()){
            logTagModifyDialog.dismiss();
        }
        logTagModifyDialog = TagUtils.getLogTagModifyDialog(this, TagNode.getNodeByLogTag(mContentBinding.tvLogTag.getTag()),
                new TagUtils.OnTagChosenListener() {
                    @Override
                    public void onTagChosen(TagNode currChooseTagNode) {
                        modifyLogTag(currChooseTagNode);
                    }
                }, true);
        logTagModifyDialog.show();
    }

    /**
     * Applies a chosen stage: updates the label and its LogTag tag, then sets the pending stage
     * and publisher. Example: data holds stage A with publisher P. Choosing stage B leaves the
     * publisher empty and shows the hint; choosing A again restores P.
     */
    private void modifyLogTag(TagNode currChooseTagNode) {
        // A null node, or a node without a LogTag, changes nothing.
        if(currChooseTagNode != null && currChooseTagNode.getLogTag() != null ) {
            mContentBinding.tvLogTag.setTag(LogTag.getLogTagByServerName(currChooseTagNode.getLogTag().serverName()));
            mContentBinding.tvLogTag.setText(currChooseTagNode.getLogTag().getShowName());
            if(!Objects.equals(data.getLogTag(), currChooseTagNode.getLogTag().serverName())) {//修改了年级，则英语版本默认置空
                curLogTagServerName = currChooseTagNode.getLogTag().serverName();
                curEnglishPublisherKey = curEnglishPublisherKey.copy(null, null,null);
                mContentBinding.tvEnglishTag.setText(getString(R.string.english_publisher_hint_text));
            } else {//年级无修改 则置为初始的年级+英语版本
                curLogTagServerName = data.getLogTag();
                curEnglishPublisherKey = curEnglishPublisherKey.copy(data.getEnglishPublisherKey(), data.getEnglishPublisherName(), null);
                // The hint text shows when the key is empty, or when the key is set but the name
                // is empty; otherwise the name shows.
                if(TextUtils.isEmpty(curEnglishPublisherKey.getKey())) {
                    mContentBinding.tvEnglishTag.setText(getString(R.string.english_publisher_hint_text));
                } else {
                    mContentBinding.tvEnglishTag.setText( TextUtils.isEmpty(curEnglishPublisherKey.getName()) ? getString(R.string.english_publisher_hint_text) : curEnglishPublisherKey.getName());
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Loads the profile, resets the baseline and the pending stage and publisher to it, and fills
     * every field and list. Code 410 shows a toast and closes the page; any other code or error
     * switches to the error state with its reload button.
     */
    private void refreshChildInfo() {
        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.LOADING);
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class)
                .getChildProfileInfo(childYid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChildProfileInfoResult>() {
                    @Override
                    public void accept(ChildProfileInfoResult result) throws Exception {
                        int code = result.getCode();
                        if (code == 0) {
                            data = result.getData();
                            curEnglishPublisherKey = curEnglishPublisherKey.copy(data.getEnglishPublisherKey(), data.getEnglishPublisherName(), null);
                            curLogTagServerName = data.getLogTag();
                            // A pending avatar is not overwritten by the server's avatar.
                            if (TextUtils.isEmpty(newAvatarUrl)) {
                                mContentBinding.civChildHead.setImageDrawable(getAvatarDrawable(data.getYid(), data.getOptionAvatar()));
                            }
                            // The arrow also serves as the flag that lets the account id row open
                            // the binding page.
                            mContentBinding.ivRightArrow.setVisibility(data.isVirtual() ? View.VISIBLE : View.GONE);
                            mContentBinding.etNickname.setText(data.getNickname());
                            if(!TextUtils.isEmpty(data.getEnglishPublisherName())) {
                                mContentBinding.tvEnglishTag.setText(data.getEnglishPublisherName());
                            } else {
                                mContentBinding.tvEnglishTag.setText(getString(R.string.english_publisher_hint_text));
                            }
                            // A gender other than the two constants leaves both checks as they
                            // were; a statistics event is logged for each recognised gender.
                            if (GENDER_MALE.equals(data.getOptionGender())) {
                                AppContext.doShowStatistics(new String[]{"tpye", "1"}, "child_single_page_view_sex");
                                mContentBinding.rdMale.setChecked(true);
                            } else if (GENDER_FEMALE.equals(data.getOptionGender())) {
                                AppContext.doShowStatistics(new String[]{"tpye", "2"}, "child_single_page_view_sex");
                                mContentBinding.rdFemale.setChecked(true);
                            }
                            // An unknown server name leaves the stage label and its tag unchanged.
                            LogTag logTag = LogTag.getLogTagByServerName(data.getLogTag());
                            if(logTag != null) {
                                AppContext.doShowStatistics(new String[]{"tpye", logTag.getShowName()}, "child_single_page_view_grade");
                                mContentBinding.tvLogTag.setText(logTag.getShowName());
                                mContentBinding.tvLogTag.setTag(logTag);
                            }
                            mContentBinding.tvChildYid.setText(childYid);


                            List<ChildProfileInfoResult.Parent> parents = data.getParents();
                            updateParentsList(parents);
                            List<ChildProfileInfoResult.LoginDevice> devices = data.getLoginDevices();
                            // Device rows are rebuilt from scratch, and each row carries its
                            // LoginDevice as its tag so that onClick can recognise it.
                            mContentBinding.llBindDevices.removeAllViews();
                            AppContext.doShowStatistics(new String[]{"count", String.valueOf(devices.size())}, "child_single_page_view_device");
                            for (int i = 0, size = devices.size(); i < size; i++) {
                                ChildProfileInfoResult.LoginDevice device = devices.get(i);
                                ItemChildBindDeviceBinding deviceBinding = ItemChildBindDeviceBinding.inflate(getLayoutInflater());
                                deviceBinding.tvDeviceName.setText(device.getDeviceName());
                                deviceBinding.tvDevicePrefix.setText(String.format(Locale.US, "绑定的设备%d", i + 1));
                                mContentBinding.llBindDevices.addView(deviceBinding.getRoot());
                                deviceBinding.getRoot().setOnClickListener(ChildProfileInfoActivity.this);
                                deviceBinding.getRoot().setTag(device);
                            }
                            mContentBinding.msvContent.setViewState(MultiStateView.ViewState.CONTENT);
                        } else if(code == 410) {
                            ToastUtils.show(ChildProfileInfoActivity.this, R.string.supervision_no_exists);
                            // The state is still LOADING here, so finish() skips the change check
                            // and closes directly.
                            finish();
                        } else {
                            mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mContentBinding.msvContent.setViewState(MultiStateView.ViewState.ERROR);
                    }
                }));
    }

    /**
     * 更新家长信息
     * @param parents
     */
    private void updateParentsList(List<ChildProfileInfoResult.Parent> parents) {
        // Shows at most two parent avatars: with none both are hidden, with one the first shows,
        // and with two or more the first two show. Example: with three parents, only parents 0 and
        // 1 appear.
        int size = parents.size();
        AppContext.doShowStatistics(new String[]{"count", String.valueOf(size)}, "child_parent_page_view");
        if(size == 0) {
            mContentBinding.civParentOne.setVisibility(View.GONE);
            mContentBinding.civParentTwo.setVisibility(View.GONE);
        } else if(size == 1) {
            ChildProfileInfoResult.Parent parent = parents.get(0);
            mContentBinding.civParentOne.setVisibility(View.VISIBLE);
            mContentBinding.civParentTwo.setVisibility(View.GONE);
            mContentBinding.civParentOne.setImageDrawable(getAvatarDrawable(parent.getYid(), parent.getOptionAvatar()));
        } else {
            ChildProfileInfoResult.Parent parent0 = parents.get(0);
            ChildProfileInfoResult.Parent parent1 = parents.get(1);
            mContentBinding.civParentOne.setVisibility(View.VISIBLE);
            mContentBinding.civParentTwo.setVisibility(View.VISIBLE);
            mContentBinding.civParentOne.setImageDrawable(getAvatarDrawable(parent0.getYid(), parent0.getOptionAvatar()));
            mContentBinding.civParentTwo.setImageDrawable(getAvatarDrawable(parent1.getYid(), parent1.getOptionAvatar()));
        }
    }

    @Override
    public void finish() {
        // Without a binding there is nothing to compare, so the page closes at once.
        if (mContentBinding == null) {
            super.finish();
            return;
        }
        // With edits pending, closing is handed to the exit dialog; its positive button realigns
        // the state and calls finish again, and that call then goes through.
        if(isNeedUpdateChildInfo()) {
            showExitCommitDialog();
        } else {
            super.finish();
        }
    }

    /**
     * The CONTENT check comes first and short-circuits, so the stage, publisher and gender checks,
     * which read data, run only after a successful load.
     */
    private boolean isNeedUpdateChildInfo() {
        return mContentBinding.msvContent.getViewState() == MultiStateView.ViewState.CONTENT &&
                (isNeedUpdateAvatarUrl() ||
                        isNeedUpdateNickName() ||
                        isNeedUpdateGender() ||
                        isNeedUpdateLogTag() ||
                        isNeedUpdateEnglishPublisher());
    }

    public boolean isNeedUpdateAvatarUrl(){
        return !TextUtils.isEmpty(newAvatarUrl);
    }

    public boolean isNeedUpdateNickName(){
        // The baseline is childNickName, not data's nickname, and the comparison is exact, so
        // added whitespace counts as a change.
        return !childNickName.equals(mContentBinding.etNickname.getText().toString());
    }

    public boolean isNeedUpdateLogTag() {
        String logTagServerName = data.getLogTag();
        // Objects.equals treats two nulls as equal, so a child with no stage and no pending stage
        // reports no change.
        return !Objects.equals(curLogTagServerName, logTagServerName);
    }

    public boolean isNeedUpdateEnglishPublisher() {
        String englishPublisherKey = data.getEnglishPublisherKey();
        // Only the keys are compared; a different name with the same key does not count as a
        // change.
        return !Objects.equals(curEnglishPublisherKey.getKey(), englishPublisherKey);
    }

    public boolean isNeedUpdateGender(){
        // Same last-wins mapping as the save path: neither checked maps to the empty string, which
        // is compared with data's gender.
        String genderOnSubmit = "";
        genderOnSubmit = mContentBinding.rdMale.isChecked() ? GENDER_MALE : genderOnSubmit;
        genderOnSubmit = mContentBinding.rdFemale.isChecked() ? GENDER_FEMALE : genderOnSubmit;
        return !data.getOptionGender().equals(genderOnSubmit);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the page is finishing, an open stage dialog is dismissed along with it.
        if(isFinishing()) {
            if(logTagModifyDialog != null && logTagModifyDialog.isShowing()) {
                logTagModifyDialog.dismiss();
            }
        }
    }


    private void showExitCommitDialog() {
        // Another finish() call while the dialog is open reuses that dialog instead of stacking a
        // new one.
        if(exitCommitDialog != null && exitCommitDialog.isShowing()) {
            return;
        }
        exitCommitDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.friendly_tips)
                .setMessage(R.string.modify_need_save)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming sends nothing: it realigns the pending state, so the
                        // following finish() sees no change and closes. The negative button only
                        // dismisses the dialog.
                        commitUpdateChildInfo();
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        exitCommitDialog.show();
    }

    /**
     * Builds an avatar with border through AvatarManager for yid, tied to this activity's
     * lifecycle, with default_avatar as the default resource; the avatar layer uses SIZE_36_36 and
     * the border profile uses SIZE_60_60.
     */
    private Drawable getAvatarDrawable(String yid, String avatarUrl) {
        return AvatarManager.INSTANCE.getRefreshAvatarAndBorder(this,
                this.getLifecycle(),
                yid,
                R.drawable.default_avatar,
                new LayerProfile.Builder()
                        .setLayer(avatarUrl)
                        .setSize(LayerSize.SIZE_36_36)
                        .build(),
                new LayerProfile.Builder()
                        .setSize(LayerSize.SIZE_60_60)
                        .build()
        );
    }

    private Drawable getDefaultAvatarDrawable() {
        return getAvatarDrawable(null, null);
    }

    /**
     * Recycler adapter for stage tags with two kinds of row: a named header row for each top-level
     * node, and unnamed rows holding up to three selectable children. The chosen node is kept
     * here, and the whole list rebinds after each tap so that only that node shows as checked.
     */
    class LogTagAdapter extends BaseRVAdapter<BaseRVAdapter.BaseViewHolder> {
        private TagNode currChooseTagNode;
        private final int NODE = 0;
        private final int SUB_NODE = 1;
        /**
         * Top-level nodes, each followed by its children in order; filled in the constructor.
         */
        private final ArrayList<TagNode> flatTagNodes = new ArrayList<>();
        // 子节点按每行三个分组，分组节点名称为空
        private final ArrayList<TagNode> realTagNodes = new ArrayList<>();
        /**
         * Shared by the three checkboxes of every sub-tag row; views whose tag is not a TagNode
         * are ignored.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof TagNode) {
                    currChooseTagNode = (TagNode) tag;
                    if (LogTagAdapter.this.onTagChosenListener != null) {
                        LogTagAdapter.this.onTagChosenListener.onTagChosen(currChooseTagNode);
                    }
                    // A full rebind clears the previously checked box, even when it sits in
                    // another row.
                    notifyDataSetChanged();
                }
            }
        };
        private final ArrayList<TagNode> tagNodes;
        private final OnTagChosenListener onTagChosenListener;

        /**
         * Builds realTagNodes: each top-level node is added as its own header, then its children
         * follow in rows of three under unnamed group nodes, and a top-level node without children
         * gets one row holding itself. Example: a node with six children gives one header and two
         * rows.
         */
        public LogTagAdapter(ArrayList<TagNode> tagNodes, OnTagChosenListener tagChosenListener) {
            this.tagNodes = tagNodes;
            onTagChosenListener = tagChosenListener;
            for (TagNode node : tagNodes) {
                flatTagNodes.add(node);
                realTagNodes.add(node);
                ArrayList<TagNode> nextNodes = node.getNextNodes();
                if (nextNodes != null) {
                    flatTagNodes.addAll(nextNodes);
                    for (int i = 0, size = nextNodes.size(); i < size; i += 3) {
                        // The empty name marks this node as a row, and getItemViewType relies on
                        // that.
                        TagNode rowNode = new TagNode("");
                        rowNode.addTagNode(nextNodes.get(i));
                        rowNode.addTagNode(nextNodes.get(i + 1));
                        rowNode.addTagNode(nextNodes.get(i + 2));
                        realTagNodes.add(rowNode);
                    }
                    continue;
                }
                // A leaf top-level node becomes selectable by appearing in its own row after its
                // header.
                realTagNodes.add(new TagNode("").addTagNode(node));
            }
        }

        public TagNode getCurrChooseTagNode() {
            return currChooseTagNode;
        }

        @Override
        public BaseRVAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Views are inflated without a parent, so LogSubTagHolder sets its own layout params.
            if (viewType == NODE) {
                return new LogTagHolder(ItemLogtagModifyBinding.inflate(getLayoutInflater()).getRoot());
            }
            return new LogSubTagHolder(ItemLogtagModifySubTagBinding.inflate(getLayoutInflater()).getRoot());
        }

        @Override
        public void onBindViewHolder(BaseRVAdapter.BaseViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            // The view type comes from this same node, so header rows bind a title and the other
            // rows bind children.
            TagNode node = realTagNodes.get(position);
            if (viewType == NODE) {
                ((LogTagHolder) holder).bind.tvTitle.setText(node.getName());
            } else {
                ArrayList<TagNode> subNodes = node.getNextNodes();
                LogSubTagHolder subTagHolder = (LogSubTagHolder) holder;
                if (subNodes == null) {
                    return;
                }
                int size = subNodes.size();
                TagNode first = subNodes.get(0);
                subTagHolder.bind.cbSubTagFirst.setText(first.getName());
                subTagHolder.bind.cbSubTagFirst.setTag(first);
                subTagHolder.bind.cbSubTagFirst.setChecked(first.equals(currChooseTagNode));
                // Holders are recycled, so the second and third boxes are hidden first and shown
                // again only when the row has that many children; each box's tag is the node the
                // click listener reads.
                subTagHolder.bind.cbSubTagSecond.setVisibility(View.INVISIBLE);
                subTagHolder.bind.cbSubTagThree.setVisibility(View.INVISIBLE);
                if (size > 1) {
                    TagNode second = subNodes.get(1);
                    subTagHolder.bind.cbSubTagSecond.setText(second.getName());
                    subTagHolder.bind.cbSubTagSecond.setVisibility(View.VISIBLE);
                    subTagHolder.bind.cbSubTagSecond.setTag(second);
                    subTagHolder.bind.cbSubTagSecond.setChecked(second.equals(currChooseTagNode));
                }
                if (size > 2) {
                    TagNode third = subNodes.get(2);
                    subTagHolder.bind.cbSubTagThree.setText(third.getName());
                    subTagHolder.bind.cbSubTagThree.setVisibility(View.VISIBLE);
                    subTagHolder.bind.cbSubTagThree.setTag(third);
                    subTagHolder.bind.cbSubTagThree.setChecked(third.equals(currChooseTagNode));
                }
            }
        }

        @Override
        public int getItemCount() {
            return realTagNodes.size();
        }

        @Override
        public int getItemViewType(int position) {
            // An empty name marks a row node, so a top-level node with an empty name would also be
            // bound as a row.
            return TextUtils.isEmpty(realTagNodes.get(position).getName()) ? SUB_NODE : NODE;
        }

        class LogSubTagHolder extends BaseRVAdapter.BaseViewHolder<ItemLogtagModifySubTagBinding> {
            public LogSubTagHolder(View itemView) {
                super(itemView);
                // The width is set to MATCH_PARENT explicitly because the binding was inflated
                // without a parent.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bind.getRoot().setLayoutParams(params);
                bind.cbSubTagFirst.setOnClickListener(listener);
                bind.cbSubTagSecond.setOnClickListener(listener);
                bind.cbSubTagThree.setOnClickListener(listener);
            }
        }

        class LogTagHolder extends BaseRVAdapter.BaseViewHolder<ItemLogtagModifyBinding> {
            public LogTagHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
