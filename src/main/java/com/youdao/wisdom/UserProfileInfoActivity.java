/*
 * Edits the logged-in user's profile: avatar, nickname, gender, learning stage and English
 * textbook version, and it also shows the user's yid and any linked child accounts. Pending edits
 * live in the views and in three fields: newAvatarUrl, curLogTagServerName and
 * curEnglishPublisher. The is…Modify checks compare them against the WisdomUserProfile singleton
 * and AppContext.user(). A new avatar goes through a permission check, then pick or capture, then
 * a square crop, then an upload. Saving sends everything through
 * AccountService.saveUserProfileInfo, writes the accepted values back into WisdomUserProfile, and
 * reloads the profile from the server. finish() is intercepted so that unsaved edits raise a
 * confirmation dialog.
 */
package com.youdao.wisdom;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.youdao.api.baseapp.IUser;
import com.youdao.apisupport.FileProviderUtils;
import com.youdao.apisupport.IPermissions;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.log.YLog;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.KeyboardUtils;
import com.youdao.baseapp.utils.NewStorePathProvider;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.hardware.common.utils.FileUtils;
import com.youdao.wisdom.adapter.ChildAdapter;
import com.youdao.wisdom.common.PhotoSelectDialog;
import com.youdao.wisdom.component.WisdomUser;
import com.youdao.wisdom.component.WisdomUser.WisdomUserProfile;
import com.youdao.wisdom.databinding.ActivityUserInfoBinding;
import com.youdao.wisdom.helper.PointsReportConfig;
import com.youdao.wisdom.helper.PointsReportHelper;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.EnglishPublisherResult;
import com.youdao.wisdom.services.bean.UserProfileInfoResult;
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
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 编辑主页
 */
public class UserProfileInfoActivity extends WisdomNormalActivity<ActivityUserInfoBinding> {
    //request Code
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell the
     * gallery result from the camera result.
     */
    public static final int REQUEST_CODE_SELECT_IMAGE = 5;
    /**
     * startCropImage passes no request code of its own, so onActivityResult matches the cropper's
     * result against this constant.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 203;
    private static final String TAG = "UserProfileInfoActivity";
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Target file for the camera capture; it is set only when external storage is mounted, and
     * onActivityResult skips the crop while it is null.
     */
    private File mFileTemp;

    /**
     * Server values for gender; an empty string means neither option is checked.
     */
    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "2";

    /**
     * Non-empty means the avatar has changed: it holds the local cropped path while uploading,
     * then the uploaded URL, and it is cleared by commitUpdateUserInfo or once the server reports
     * the same avatar.
     */
    private String newAvatarUrl;
    /**
     * Set from the stored profile or from the publisher dialog, and reset to null when the chosen
     * stage differs from the saved one.
     */
    private EnglishPublisherResult.EnglishPublisherInfo curEnglishPublisher = null;// 当前编辑的英语版本（包含选择了学习阶段但是未选择版本的情况）
    /**
     * The publisher dialog is filtered by this value, and when it is null the grade tip dialog is
     * shown instead.
     */
    private String curLogTagServerName = null;// 当前选择的学习阶段（可能用户修改了学段信息但是未保存）

    /**
     * Kept so that a dialog still showing is dismissed before a new one is built.
     */
    private SimpleDialog logTagModifyDialog;
    /**
     * Kept so that repeated finish() calls do not stack several confirmation dialogs.
     */
    private AlertDialog exitCommitDialog;

    /**
     * Tracks which reward keys apply on this page; it is initialised before the content view is
     * set and then consulted on each successful save.
     */
    private PointsReportHelper pointsReportHelper = new PointsReportHelper();

    /**
     * Entry point for this page. The four keys in the config are the same ones that
     * submitUserInfoModify reports when each kind of edit is saved.
     */
    public static void goUserInfoActivity(Context context) {
        Intent intent = new Intent(context, UserProfileInfoActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PointsReportHelper.goActivity(context, intent, new PointsReportConfig("all", null,
                Arrays.asList(
                        "changeHeadImage",
                        "changeNickname",
                        "changeLearnStage",
                        "changeEnglishBookVersion"
                )));
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public String getPageTitle() {
        return "编辑主页";
    }

    @Override
    public boolean isRightOptionsExits() {
        return true;
    }

    /**
     * Loads the read state for reward reporting, then returns the login state as the result.
     */
    @Override
    protected boolean doBeforeSetContentView() {
        //初始化积分上报已读
        pointsReportHelper.initPointsReportData(this);
        //进入个人中心页面，必须先登录，所以获取用户登陆状态
        return AppContext.user().isLogin();
    }

    /**
     * Wires the views. The save option, the identity row, the avatar and the publisher row all
     * route through onClick, while gender and the yid use their own listeners.
     */
    @Override
    protected void initViews() {
        setRightOptionsTitle(getString(R.string.save));

        mContentBinding.rvChildInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mContentBinding.rvChildInfo.setNestedScrollingEnabled(false);

        ((WisdomToolbarNormalBinding) mToolbarContentBinding).tvRightOptionsText.setTextColor(ContextCompat.getColor(this, R.color.c_FF333333));
        mContentBinding.llUserIdentity.setOnClickListener(this);
        mContentBinding.civUserHead.setOnClickListener(this);
        mContentBinding.llEnglishPublisher.setOnClickListener(this);
        // A long press on the yid copies its visible text to the clipboard as plain text, with a
        // null label.
        mContentBinding.tvUserYid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText(null, mContentBinding.tvUserYid.getText());
                cm.setPrimaryClip(myClip);
                //toast提示
                ToastUtils.show(UserProfileInfoActivity.this, R.string.copy_success);
                return true;
            }
        });
        // Passes 20 as the word limit for the nickname input.
        Utils.setEditTextWordNumber(this, mContentBinding.etUserName, 20, null);
        // setCompoundDrawables draws with each drawable's own bounds, so both must be given a 16dp
        // square first or they would not show at their intended size.
        int drawableSize = UIUtils.dip2px(this, 16);
        Drawable male = ContextCompat.getDrawable(this, R.drawable.bg_gender_red_dot_radio_bt);
        Drawable female = ContextCompat.getDrawable(this, R.drawable.bg_gender_red_dot_radio_bt);
        male.setBounds(0, 0, drawableSize, drawableSize);
        female.setBounds(0, 0, drawableSize, drawableSize);
        mContentBinding.rdMale.setCompoundDrawables(male, null, null, null);
        mContentBinding.rdFemale.setCompoundDrawables(female, null, null, null);

        // The two gender views act as a radio pair that can also be cleared; see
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
     * Tapping the checked option unchecks it, leaving no gender selected. Tapping the unchecked
     * one checks it and clears the other. At most one of the pair is therefore ever checked.
     */
    private void handleCheckedTextViewClick(CheckedTextView checkedTextView, CheckedTextView anotherCheckedTextView) {
        if (checkedTextView.isChecked()) {
            checkedTextView.setChecked(false);
        } else {
            checkedTextView.setChecked(true);
            anotherCheckedTextView.setChecked(false);
        }
    }

    /**
     * Fills the form from the stored profile; the child list is loaded separately in onResume.
     */
    @Override
    protected void initData() {
        updateUserInfoUI();
    }

    @Override
    public void onClick(View v) {
        // The base class handles shared clicks first, and the ids below are the ones registered in
        // initViews.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_user_identity) {//修改学段
            showIdentityModifyDialog();
        } else if (id == R.id.civ_user_head) {//修改头像
            // Storage and camera permissions are all requested before the photo dialog opens,
            // because that dialog can lead to either the gallery or the camera. A denial, whether
            // temporary or permanent, only shows a toast.
            checkNeedPermissions(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new IPermissions.OnPermissionGrantedResultCallback<Activity>() {
                @Override
                public void onGranted(Activity result, int requestCode) {
                    createSelectPhotoDialog().show();
                }

                @Override
                public void onDenyTemp(Activity result, int requestCode) {
                    ToastUtils.show(UserProfileInfoActivity.this, R.string.tip_need_permission);
                }

                @Override
                public void onDenyPermanent(Activity result, int requestCode) {
                    ToastUtils.show(UserProfileInfoActivity.this, R.string.tip_need_permission);
                }
            });

        } else if (id == R.id.ll_english_publisher) {// 修改英语版本
            // With no learning stage chosen there is nothing to filter publishers by, so the grade
            // tip dialog is shown; its right button only dismisses it, and the left does nothing.
            if (curLogTagServerName == null) {
                EnglishPublisherTagUtil.INSTANCE.getGradeTipDialog(this, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onRightButtonClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftButtonClick(CommonDialog dialog) {

                    }
                }).show();
            } else {
                // Opens the publisher picker for the current, possibly unsaved, stage,
                // preselecting the current publisher key if there is one.
                EnglishPublisherTagUtil.INSTANCE.getEnglishPublisherTagDialog(curLogTagServerName,
                        curEnglishPublisher == null ? null : curEnglishPublisher.getKey(),
                        englishPublisherInfo -> {
                            // A null selection clears the pending publisher and restores the hint
                            // text; a non-null one becomes the pending publisher, but nothing is
                            // saved until the save option is tapped.
                            if (englishPublisherInfo != null) {
                                curEnglishPublisher = englishPublisherInfo;
                                mContentBinding.tvEnglishTag.setText(englishPublisherInfo.getName());
                            } else {
                                curEnglishPublisher = null;
                                mContentBinding.tvEnglishTag.setText(getString(R.string.english_publisher_hint_text));
                            }
                        }).show(getSupportFragmentManager());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the child accounts on every resume, so changes made on other pages show up when
        // the user returns here.
        initChildInfo();
    }

    /**
     * Each action starts its intent first and then dismisses the dialog; the result comes back
     * later through onActivityResult.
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

    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    /**
     * Launches the camera with EXTRA_OUTPUT pointing at a FileProvider URI for mFileTemp, so the
     * photo is written to that file rather than returned in the result.
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        try {
            // When storage is not mounted, only a toast is shown; the uri stays null and the
            // capture intent is still launched.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mFileTemp = new File(NewStorePathProvider.createExtImageCachePath(), TEMP_PHOTO_FILE_NAME);
                uri = FileProviderUtils.getUriForFile(this, mFileTemp);
            } else {
                ToastUtils.show(this, getString(R.string.no_sdcard));
            }
            // A missing camera app raises ActivityNotFoundException, which is only logged.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            YLog.d(TAG, "cannot take picture", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result, from any of the three requests, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // mFileTemp is null when storage was unavailable at capture time, so there is no
                // file to crop.
                if (mFileTemp == null) {
                    return;
                }
                startCropImage(mFileTemp.toString());
                break;
            case REQUEST_CODE_SELECT_IMAGE:
                // The gallery returns a content Uri, which is cropped directly; the camera path
                // instead converts its file into a FileProvider Uri.
                Uri uri = data.getData();
                startCropImage(uri);
                break;
            // The cropper returns a file Uri, and its path is uploaded as the new avatar.
            case REQUEST_CODE_CROP_IMAGE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (result == null || result.getUri() == null) {
                    return;
                }
                String newPath = result.getUri().getPath();
                uploadHeadIcon(newPath);
                break;
        }
    }

    /**
     * Records the local path in newAvatarUrl before uploading, so the page counts as changed from
     * this point. If the upload fails, the local path stays in the field.
     */
    private void uploadHeadIcon(final String fileToUpload) {
        if (TextUtils.isEmpty(fileToUpload)) return;
        newAvatarUrl = fileToUpload;
        showDefaultLoading();
        FileUtils.INSTANCE.uploadImage(fileToUpload).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String url) {
                hideDefaultLoading();
                // The upload may finish after the page has closed, so view updates and toasts are
                // skipped once it is finishing.
                if (isFinishing()) return;
                if (!TextUtils.isEmpty(url)) {
                    // Shows the local image first and then the remote URL; newAvatarUrl becomes
                    // the URL that is sent on save.
                    setupAvatar(fileToUpload);
                    newAvatarUrl = url;
                    setupAvatar(url);
                } else {
                    ToastUtils.show(UserProfileInfoActivity.this, getString(R.string.personal_upload_icon_fail));
                }
            }

            @Override
            public void onError(Throwable e) {
                hideDefaultLoading();
                if (isFinishing()) return;
                ToastUtils.show(UserProfileInfoActivity.this, getString(R.string.personal_upload_icon_fail));
            }
        });
    }

    /**
     * An empty value shows the default avatar. Otherwise the avatar is built through
     * getAvatarDrawable, and any exception is printed so that a bad link does not crash the page.
     */
    private void setupAvatar(String avatar) {
        //显示用户头像
        if (!TextUtils.isEmpty(avatar)) {
            try {
                mContentBinding.civUserHead.setImageDrawable(getAvatarDrawable(AppContext.user().getYid(), avatar));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mContentBinding.civUserHead.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * Both overloads open the cropper with guidelines and a fixed 1:1 ratio, so the avatar is
     * always square.
     */
    private void startCropImage(Uri source) {
        CropImage.activity(source).setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1).setFixAspectRatio(true)
                .start(this);
    }

    /**
     * Wraps the camera file in a FileProvider Uri so the cropper can read it.
     */
    private void startCropImage(String path) {
        File file = new File(path);
        Uri cropSource = FileProviderUtils.getUriForFile(this, file);
        CropImage.activity(cropSource).setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1).setFixAspectRatio(true)
                .start(this);
    }

    /**
     * 是否修改了头像
     */
    public boolean isNeedUpdateAvatarUrl() {
        // True while an upload is in progress, after it succeeds, and after it fails, because the
        // local path stays set until something clears the field.
        return !TextUtils.isEmpty(newAvatarUrl);
    }

    /**
     * 展示学段修改Dialog
     */
    private void showIdentityModifyDialog() {
        // Dismisses any dialog still showing before a new one is built, so that only one instance
        // of logTagModifyDialog exists.
        if (logTagModifyDialog != null && logTagModifyDialog.isShowing()) {
            logTagModifyDialog.dismiss();
        }
        // The TagNode stored on the stage label by updateUserInfoUI or modifyLogTag preselects the
        // current stage in the dialog.
        Object tag = mContentBinding.tvUserLogTag.getTag();
        TagNode currChooseTagNode = (tag instanceof TagNode) ? (TagNode) tag : null;
        logTagModifyDialog = TagUtils.getLogTagModifyDialog(this, currChooseTagNode, new TagUtils.OnTagChosenListener() {
            @Override
            public void onTagChosen(TagNode currChooseTagNode) {
                modifyLogTag(currChooseTagNode);
            }
        });
        logTagModifyDialog.show();
    }

    /**
     * Ignores a null choice and any node without a LogTag, so the label and the pending stage
     * never change to an empty value.
     */
    private void modifyLogTag(TagNode currChooseTagNode) {
        if (currChooseTagNode == null || currChooseTagNode.getLogTag() == null) return;

        // The node is kept on the label as its tag so the next dialog opens on this choice.
        mContentBinding.tvUserLogTag.setTag(currChooseTagNode);
        mContentBinding.tvUserLogTag.setText(currChooseTagNode.getLogTag().getShowName());

        //未确定的标签
        String chosenLogTayServerName = null;
        // Reads back the tag that was just set, so the chosen server name comes from the node the
        // user picked.
        Object tag = mContentBinding.tvUserLogTag.getTag();
        if (tag instanceof TagNode) {
            TagNode node = (TagNode) tag;
            LogTag logTag = node.getLogTag();
            chosenLogTayServerName = logTag == null ? null : logTag.serverName();
        }
        //已确定的标签
        String currentLogTag = WisdomUserProfile.INSTANCE.getLogTag();
        // Choosing a stage that differs from the saved one clears the pending publisher, because a
        // book version belongs to a stage. Choosing the saved stage again restores the saved
        // publisher instead.
        if (!Objects.equals(currentLogTag, chosenLogTayServerName)) {// 未确定的与现在的不一致，则要重置英语版本信息
            curLogTagServerName = chosenLogTayServerName;
            curEnglishPublisher = null;
            mContentBinding.tvEnglishTag.setText(getString(R.string.english_publisher_hint_text));
        } else {// 没有改变学段
            curLogTagServerName = currentLogTag;
            curEnglishPublisher = WisdomUserProfile.INSTANCE.getEnglishPublisher();
            if (curEnglishPublisher != null) {
                mContentBinding.tvEnglishTag.setText(TextUtils.isEmpty(curEnglishPublisher.getName()) ? getString(R.string.english_publisher_hint_text) : curEnglishPublisher.getName());
            } else {
                mContentBinding.tvEnglishTag.setText(getString(R.string.english_publisher_hint_text));
            }
        }
    }

    /**
     * 提交编辑信息
     */
    private void submitUserInfoModify(final String nickName, final String logTag, final String gender,
                                      final String avatar, String englishPublisherKey, final String englishPublisherName) {
        // The loading indicator shown here is hidden in both the success and the error consumer.
        showDefaultLoading();
        KeyboardUtils.hideSoftKeyboard(this, mContentBinding.etUserName);
        //头像，昵称，年级，英文书

        if (!TextUtils.isEmpty(avatar)) {
            // Reward keys are reported before the request is sent, based on which arguments were
            // filled in.
            pointsReportHelper.checkPointsKeyAndReport("changeHeadImage");
        }
        if (!TextUtils.isEmpty(nickName)) {
            pointsReportHelper.checkPointsKeyAndReport("changeNickname");
        }
        if (!TextUtils.isEmpty(logTag)) {
            pointsReportHelper.checkPointsKeyAndReport("changeLearnStage");
        }

        if (isEnglishPublisherModify()) {
            pointsReportHelper.checkPointsKeyAndReport("changeEnglishBookVersion");
        }

        // All three nullable fields go to the server as given. A null nickname or avatar is how
        // onRightOptionBtClick marks those fields as unchanged, and the second argument is always
        // passed as null.
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).saveUserProfileInfo(
                nickName, null, gender, avatar, logTag, englishPublisherKey, englishPublisherName)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleResult>() {
                    @Override
                    public void accept(SimpleResult result) throws Exception {
                        final int errorCode = result.getCode();
                        // 0 is success. 700 and 701 are nickname errors, 704 is an avatar error,
                        // and any other code shows a generic message unless the wrapper has
                        // already handled it.
                        if (errorCode == 0) {
                            if (!TextUtils.isEmpty(logTag)) {
                                AppContext.stats().doStatistics(com.youdao.baseapp.utils.Utils.ofMap(
                                        "action", "my_info_identity_update",
                                        "result", "1",
                                        "type", logTag));
                                WisdomUserProfile.INSTANCE.setLogTag(logTag);
                            }
                            if (!TextUtils.isEmpty(nickName)) {
                                AppContext.stats().doStatistics(com.youdao.baseapp.utils.Utils.ofMap(
                                        "action", "my_info_nickname_update",
                                        "result", "1"));
                                WisdomUserProfile.INSTANCE.setNickName(nickName);
                            }
                            if (isNeedUpdateAvatarUrl()) {
                                AppContext.stats().doStatistics(com.youdao.baseapp.utils.Utils.ofMap(
                                        "action", "my_info_avatar_update",
                                        "result", "1"));
                            }
                            // Gender is always written and reported on success, because the caller
                            // always sends the current gender, even when it has not changed.
                            WisdomUserProfile.INSTANCE.setGenderInternal(gender);
                            AppContext.stats().doStatistics(com.youdao.baseapp.utils.Utils.ofMap(
                                    "action", "my_info_gender_update",
                                    "result", "1"));

                            // 使用户英语版本信息生效
                            if (englishPublisherKey != null && englishPublisherName != null) {
                                // Stores the saved publisher locally. commitUpdateUserInfo then
                                // resets the pending fields to these stored values, and
                                // refreshUserInfo reloads the authoritative profile from the
                                // server.
                                WisdomUserProfile.INSTANCE.setEnglishPublisher(
                                        new EnglishPublisherResult.EnglishPublisherInfo(englishPublisherKey, englishPublisherName, null)
                                );
                            } else {
                                WisdomUserProfile.INSTANCE.setEnglishPublisher(null);
                            }

                            // 使本地信息编辑过的信息生效
                            commitUpdateUserInfo();
                            //刷新数据
                            refreshUserInfo();
                            ToastUtils.show(UserProfileInfoActivity.this, R.string.modify_success);
                        } else if (errorCode == 700) {
                            //显示失败提示，并重新唤起软键盘
                            ToastUtils.show(UserProfileInfoActivity.this, R.string.nick_name_occupy);
                            AppContext.stats().doStatistics(com.youdao.baseapp.utils.Utils.ofMap(
                                    "action", "my_info_nickname_update",
                                    "result", "0-4"));
                            // The keyboard is reopened on the nickname field so the user can
                            // correct the rejected name right away.
                            KeyboardUtils.showSoftKeyBoard(UserProfileInfoActivity.this, mContentBinding.etUserName);
                        } else if (errorCode == 701) {
                            ToastUtils.show(UserProfileInfoActivity.this, R.string.nick_name_illegal);
                            AppContext.stats().doStatistics(com.youdao.baseapp.utils.Utils.ofMap(
                                    "action", "my_info_nickname_update",
                                    "result", "0-5"));
                            KeyboardUtils.showSoftKeyBoard(UserProfileInfoActivity.this, mContentBinding.etUserName);
                        } else if (errorCode == 704) {
                            //显示失败提示
                            ToastUtils.show(UserProfileInfoActivity.this, R.string.avatar_invalid);
                            AppContext.stats().doStatistics(com.youdao.baseapp.utils.Utils.ofMap(
                                    "action", "my_info_avatar_update",
                                    "result", "0-3"));
                        } else {
                            // isErrorProcessed means the result wrapper has already shown this
                            // error, so the code only reports a failed stage change when a stage
                            // was sent.
                            if (!result.isErrorProcessed()) {
                                ToastUtils.show(UserProfileInfoActivity.this, getString(R.string.service_error, errorCode));
                            } else {
                                //错误已被处理时，上报学段修改失败的结果
                                if (logTag != null) {
                                    AppContext.stats().doStatistics(com.youdao.baseapp.utils.Utils.ofMap(
                                            "action", "my_info_identity_update",
                                            "result", "0",
                                            "type", logTag));
                                }
                            }
                        }
                        // Runs after every non-exception response, whatever the result code.
                        hideDefaultLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or other exception is shown as a generic retry toast.
                        hideDefaultLoading();
                        ToastUtils.show(UserProfileInfoActivity.this, R.string.bpServer_exception_retry);
                    }
                }));
    }

    private void updateUserInfoUI() {
        // Reloads every view from the stored state, discarding any pending edits shown in the
        // form.
        IUser user = AppContext.user();
        mContentBinding.civUserHead.setImageDrawable(getAvatarDrawable(AppContext.user().getYid(), user.getDictUserProfile().getAvatarUrl()));
        mContentBinding.etUserName.setText(user.getUserName());
        // The stored publisher becomes the pending one, and an empty name falls back to the hint
        // text.
        curEnglishPublisher = WisdomUserProfile.INSTANCE.getEnglishPublisher();
        if (curEnglishPublisher != null) {
            mContentBinding.tvEnglishTag.setText(TextUtils.isEmpty(curEnglishPublisher.getName()) ? getString(R.string.english_publisher_hint_text) : curEnglishPublisher.getName());
        } else {
            mContentBinding.tvEnglishTag.setText(getString(R.string.english_publisher_hint_text));
        }
        // An unknown or null server name gives a null LogTag, so the label shows the placeholder
        // text.
        curLogTagServerName = WisdomUserProfile.INSTANCE.getLogTag();
        LogTag curLogTag = LogTag.getLogTagByServerName(curLogTagServerName);
        mContentBinding.tvUserLogTag.setText((curLogTag == null) ? "请选择" : curLogTag.getShowName());
        // The label's tag is the node that showIdentityModifyDialog reads to preselect the stage.
        mContentBinding.tvUserLogTag.setTag(TagNode.getNodeByLogTag(curLogTag));
        String gender = WisdomUserProfile.INSTANCE.getGenderInternal();
        // Only the values "1" and "2" check a box; any other stored value leaves both unchecked.
        mContentBinding.rdMale.setChecked(GENDER_MALE.equals(gender));
        mContentBinding.rdFemale.setChecked(GENDER_FEMALE.equals(gender));
        mContentBinding.tvUserYid.setText(user.getYid());
    }

    /**
     * 是否修改了性别
     */
    public boolean isGenderModify() {
        // Converts the checkboxes into the server value, using an empty string for neither. For
        // example, with "1" stored and female checked, "2" differs from "1", so the method returns
        // true.
        String currGenderServerValue = "";
        String gender = WisdomUserProfile.INSTANCE.getGenderInternal();
        if (mContentBinding.rdMale.isChecked()) {
            currGenderServerValue = GENDER_MALE;
        } else if (mContentBinding.rdFemale.isChecked()) {
            currGenderServerValue = GENDER_FEMALE;
        }
        return !currGenderServerValue.equals(gender);
    }

    /**
     * 是否修改了昵称
     */
    public boolean isNickNameModify() {
        String nickName = mContentBinding.etUserName.getText().toString();
        // An empty nickname always counts as a change. Saving then stops at the empty-name check,
        // and closing the page raises the confirmation dialog.
        if (TextUtils.isEmpty(nickName)) {
            return true;
        }
        return !nickName.equals(AppContext.user().getUserName());
    }

    /**
     * 是否修改了英语版本
     */
    public boolean isEnglishPublisherModify() {
        // The field is copied into a local that has the same name, so the code below reads this
        // local.
        EnglishPublisherResult.EnglishPublisherInfo curEnglishPublisher = UserProfileInfoActivity.this.curEnglishPublisher;
        EnglishPublisherResult.EnglishPublisherInfo curInternalEnglishPublisher = WisdomUserProfile.INSTANCE.getEnglishPublisher();
        if (curEnglishPublisher == null && curInternalEnglishPublisher == null) {
            return false;
        }
        // Compares object identity first, so two different objects count as a change. The key
        // comparison below runs only when both point to the same object.
        if (curEnglishPublisher != curInternalEnglishPublisher) {
            return true;
        }
        return !Objects.equals(curEnglishPublisher.getKey(), curInternalEnglishPublisher.getKey());
    }

    /**
     * 是否修改了学段标签(已选定确定的)
     */
    public boolean isLogTagModify() {
        // Compares the pending stage with the stored one, using a null-safe comparison.
        String curInternalLogTag = WisdomUserProfile.INSTANCE.getLogTag();
        return !Objects.equals(curLogTagServerName, curInternalLogTag);
    }

    /**
     * 刷新UI显示数据
     */
    public void refreshUserInfo() {
        // Loads the profile from the server and copies it into WisdomUserProfile. Empty identity
        // and stage values leave the stored ones as they are, while the other fields are
        // overwritten.
        showDefaultLoading();
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).getUserProfileInfo()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserProfileInfoResult>() {
            @Override
            public void accept(UserProfileInfoResult result) throws Exception {
                hideDefaultLoading();
                // A non-zero code leaves the stored profile and the form unchanged.
                if (result.getCode() == 0) {
                    UserProfileInfoResult.Data data = result.getData();
                    String appIdentity = data.getAppIdentity();
                    if (!TextUtils.isEmpty(appIdentity)) {
                        WisdomUserProfile.INSTANCE.setIdentity(WisdomUser.Identity.getIdentityByServerName(appIdentity));
                    }
                    String logTag = data.getLogTag();
                    if (!TextUtils.isEmpty(logTag)) {
                        WisdomUserProfile.INSTANCE.setLogTag(logTag);
                    }

                    // 用户英语版本
                    if (data.getEnglishPublisherKey() != null && data.getEnglishPublisherName() != null) {
                        WisdomUserProfile.INSTANCE.setEnglishPublisher(
                                new EnglishPublisherResult.EnglishPublisherInfo(data.getEnglishPublisherKey(), data.getEnglishPublisherName(), null)
                        );
                    } else {
                        WisdomUserProfile.INSTANCE.setEnglishPublisher(null);
                    }

                    WisdomUserProfile.INSTANCE.setGenderInternal(data.getOptionGender());
                    WisdomUserProfile.INSTANCE.setAvatarUrlInternal(data.getOptionAvatar());
                    WisdomUserProfile.INSTANCE.setNickName(data.getNickname());
                    // When the server already reports the uploaded avatar, the pending avatar is
                    // cleared so the page no longer counts it as changed.
                    if (newAvatarUrl != null && newAvatarUrl.equals(data.getOptionAvatar())) {
                        newAvatarUrl = null;
                    }
                    WisdomUserProfile.INSTANCE.setAvatarUrlInternal(data.getOptionAvatar());

                    // Runs after the stored profile has been updated, so the form shows the
                    // server's values.
                    updateUserInfoUI();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideDefaultLoading();
            }
        }));
    }

    /**
     * 加载孩子信息
     */
    private void initChildInfo() {
        // Uses the same profile request as refreshUserInfo, but reads only the child yids and
        // shows no loading indicator of its own.
        addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).getUserProfileInfo()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserProfileInfoResult>() {
            @Override
            public void accept(UserProfileInfoResult result) throws Exception {
                if (result.getCode() == 0) {
                    UserProfileInfoResult.Data data = result.getData();
                    if (data != null) {
                        List<UserProfileInfoResult.Data.ChildYid> childYidList = data.getChildYids();
                        // With no children, the card is hidden and the adapter is removed, so an
                        // earlier list does not remain.
                        if (childYidList == null || childYidList.isEmpty()) {
                            mContentBinding.cvChildInfo.setVisibility(View.GONE);
                            mContentBinding.rvChildInfo.setAdapter(null);
                            return;
                        }
                        // A fresh adapter is built on each load with the returned list.
                        mContentBinding.cvChildInfo.setVisibility(View.VISIBLE);
                        ChildAdapter adapter = new ChildAdapter();
                        adapter.setList(childYidList);
                        mContentBinding.rvChildInfo.setAdapter(adapter);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideDefaultLoading();
            }
        }));

    }

    @Override
    public void finish() {
        // With no bound content there is nothing to compare, so the page closes directly.
        if (mContentBinding == null) {
            super.finish();
            return;
        }
        // Any pending change, including an empty nickname or an avatar still uploading, shows the
        // confirmation dialog instead of closing the page.
        if (isNeedUpdateUserInfo()) {
            showExitCommitDialog();
        } else {
            super.finish();
            setResult(Activity.RESULT_OK);
        }
    }

    private void showExitCommitDialog() {
        // Builds a new dialog only when none is showing, so repeated back presses reuse the one
        // that is open.
        if (exitCommitDialog == null || !exitCommitDialog.isShowing()) {
            exitCommitDialog = new AlertDialog.Builder(this).setTitle(R.string.friendly_tips).setMessage(R.string.modify_need_save)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button does not submit anything: it resets the pending
                            // edits to the stored values and then calls finish() again, which
                            // repeats the change check.
                            commitUpdateUserInfo();
                            finish();
                        }
                    }).setNegativeButton("取消", null).create();
            exitCommitDialog.show();
        }
    }

    private void commitUpdateUserInfo() {
        // Resyncs the pending avatar, stage, publisher, gender and nickname with the stored
        // profile. The stage and publisher labels are left as they are.
        newAvatarUrl = null;
        curLogTagServerName = WisdomUserProfile.INSTANCE.getLogTag();
        curEnglishPublisher = WisdomUserProfile.INSTANCE.getEnglishPublisher();
        String gender = WisdomUserProfile.INSTANCE.getGenderInternal();
        mContentBinding.rdMale.setChecked(GENDER_MALE.equals(gender));
        mContentBinding.rdFemale.setChecked(GENDER_FEMALE.equals(gender));
        mContentBinding.etUserName.setText(AppContext.user().getUserName());
    }

    //编辑信息是否需要更新
    private boolean isNeedUpdateUserInfo() {
        // The checks run left to right and stop at the first change found.
        return isNickNameModify() || isGenderModify() || isNeedUpdateAvatarUrl() || isLogTagModify() || isEnglishPublisherModify();
    }

    @Override
    protected void onRightOptionBtClick() {
        //提交编辑的信息变化
        mContentBinding.etUserName.clearFocus();
        // Clearing focus and hiding the keyboard come first, so the nickname text is final before
        // it is read.
        KeyboardUtils.hideSoftKeyboard(this, mContentBinding.etUserName);
        //检测是否需要保存资料
        if (!isGenderModify() && !isNickNameModify() && !isNeedUpdateAvatarUrl() && !isEnglishPublisherModify() && !isLogTagModify()) {
            // When nothing has changed, only a toast is shown and no request is sent.
            ToastUtils.show(UserProfileInfoActivity.this, R.string.no_profile_info_modify);
            return;
        }
        // The name is trimmed, so a name made only of spaces is rejected here and the keyboard is
        // reopened.
        String nickName = mContentBinding.etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(UserProfileInfoActivity.this, R.string.nick_name_empty);
            KeyboardUtils.showSoftKeyBoard(UserProfileInfoActivity.this, mContentBinding.etUserName);
            return;
        }
        // Empty means no gender is selected; female would win if both were checked, but
        // handleCheckedTextViewClick prevents that.
        String gender = "";
        if (mContentBinding.rdMale.isChecked()) {
            gender = GENDER_MALE;
        }
        if (mContentBinding.rdFemale.isChecked()) {
            gender = GENDER_FEMALE;
        }

        EnglishPublisherResult.EnglishPublisherInfo publisherInfo;
        // The publisher is always sent: the pending one if it changed, otherwise the stored one,
        // so the save does not clear it.
        if (isEnglishPublisherModify()) {
            publisherInfo = curEnglishPublisher;
        } else {
            publisherInfo = WisdomUserProfile.INSTANCE.getEnglishPublisher();
        }
        // The nickname and avatar are sent only when changed and are otherwise null, while the
        // stage, gender and publisher are always sent.
        submitUserInfoModify(isNickNameModify() ? nickName : null, curLogTagServerName, gender, isNeedUpdateAvatarUrl() ? newAvatarUrl : null,
                publisherInfo == null ? null : publisherInfo.getKey(),
                publisherInfo == null ? null : publisherInfo.getName());
    }

    /**
     * Builds the avatar from a 36x36 layer that holds the image link and a 60x60 layer with no
     * link, using default_avatar as the fallback resource.
     */
    private Drawable getAvatarDrawable(String yid, String avatarLink) {
        return AvatarManager.INSTANCE.getRefreshAvatarAndBorder(UserProfileInfoActivity.this,
                getLifecycle(),
                yid,
                R.drawable.default_avatar,
                new LayerProfile.Builder().setLayer(avatarLink).setSize(LayerSize.SIZE_36_36).build(),
                new LayerProfile.Builder().setSize(LayerSize.SIZE_60_60).build()
        );
    }

    /**
     * Passes null for both the yid and the link, so only the layer sizes and the fallback resource
     * are given.
     */
    private Drawable getDefaultAvatarDrawable() {
        return getAvatarDrawable(null, null);
    }
}
