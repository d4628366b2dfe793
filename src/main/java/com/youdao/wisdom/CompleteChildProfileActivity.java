/*
 * Collects profile details and submits them either to create a new child account or to update the
 * signed-in user's own profile; the boolean intent extra picks the mode once in initViews. Chosen
 * values live partly in view tags (a TagNode on tvLogTag, an Identity on tvIdentity), partly in
 * fields (curEnglishPublisher, newAvatarUrl), and partly in the widgets themselves. The avatar
 * path runs from a permission check through a pick-or-capture dialog, then a square crop, then an
 * upload that yields newAvatarUrl. Commit runs checkSubmitState, then submitData, which posts on
 * an IO thread and handles the result on the main thread. finish() reports RESULT_CANCELED unless
 * a successful submit set isResultOk first.
 */
package com.youdao.wisdom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youdao.apisupport.FileProviderUtils;
import com.youdao.apisupport.IPermissions;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.log.YLog;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.KeyboardUtils;
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.baseapp.utils.NewStorePathProvider;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.hardware.common.utils.FileUtils;
import com.youdao.wisdom.common.PhotoSelectDialog;
import com.youdao.wisdom.component.WisdomUser;
import com.youdao.wisdom.databinding.ActivityCompleteChildProfileBinding;
import com.youdao.wisdom.identity.Identity;
import com.youdao.wisdom.identity.IdentityUtils;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.services.bean.CreateYAccountResult;
import com.youdao.wisdom.services.bean.EnglishPublisherResult;
import com.youdao.wisdom.tag.EnglishPublisherTagUtil;
import com.youdao.wisdom.tag.LogTag;
import com.youdao.wisdom.tag.TagNode;
import com.youdao.wisdom.tag.TagUtils;
import com.youdao.wisdom.view.SimpleDialog;
import com.youdao.wisdom.widget.CommonDialog;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.base.Utils;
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

public class CompleteChildProfileActivity extends WisdomNormalActivity<ActivityCompleteChildProfileBinding> {
    private static final String TAG = "CompleteChildProfileActivity";
    /**
     * onActivityResult uses these request codes to route results. The crop result is matched by
     * 203 even though startCropImage passes no code, so this value must match the one the cropper
     * uses with start(this).
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    public static final int REQUEST_CODE_SELECT_IMAGE = 5;
    public static final int REQUEST_CODE_CROP_IMAGE = 203;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final String IS_CREATE_NEW_CHILD = "is_create_new_child";
    public static final String YID = "yid";
    /**
     * Assigned by takePicture just before the camera launches, and read back when the camera
     * returns; it stays null if no capture was ever started with storage mounted.
     */
    private File mFileTemp;
    private boolean isCreateNewChild;
    private String newAvatarUrl;
    private SimpleDialog identityModifyDialog;
    private SimpleDialog logTagModifyDialog;
    /**
     * Only the two success branches of submitData set this to true, right after they call
     * setResult(RESULT_OK).
     */
    private boolean isResultOk = false; // 设置何种FinishResult

    /**
     * Starts with all fields null and is reset to all-null whenever the grade changes. submitData
     * sends its key and name, turning empty strings into null.
     */
    private EnglishPublisherResult.EnglishPublisherInfo curEnglishPublisher = new EnglishPublisherResult.EnglishPublisherInfo(null, null, null);

    /**
     * The caller receives the outcome in its own onActivityResult under requestCode; in create
     * mode a successful result carries the new id under the YID extra.
     */
    public static void goCompleteChildProfileActivity(Activity activity, int requestCode, boolean isCreateNewChild) {
        Intent intent = new Intent(activity, CompleteChildProfileActivity.class);
        intent.putExtra(IS_CREATE_NEW_CHILD, isCreateNewChild);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // If the extra is missing this defaults to false, which is the edit-own-profile mode with
        // prefilled values and no identity row.
        isCreateNewChild = getIntent().getBooleanExtra(IS_CREATE_NEW_CHILD, false);
        mContentBinding.tvNewChildTip.setVisibility(isCreateNewChild ? View.VISIBLE : View.GONE);

        // setCompoundDrawables draws with the drawable's current bounds, so each icon gets
        // explicit 16dp-square bounds converted to pixels. Each button is given its own drawable
        // instance.
        Drawable drawableFemale = AppCompatResources.getDrawable(this, R.drawable.bg_gender_red_dot_radio_bt);
        int size = UIUtils.dip2px(this, 16);
        drawableFemale.setBounds(0, 0, (int) size, (int) size);
        mContentBinding.rdFemale.setCompoundDrawables(drawableFemale, null, null, null);

        Drawable drawableMale = AppCompatResources.getDrawable(this, R.drawable.bg_gender_red_dot_radio_bt);
        drawableMale.setBounds(0, 0, (int) size, (int) size);
        mContentBinding.rdMale.setCompoundDrawables(drawableMale, null, null, null);

        // In create mode the identity row is visible, and that makes an identity choice mandatory
        // in isParentIdentity4ChildCompleted. Nothing is prefilled for the new child.
        if (isCreateNewChild) {
            mContentBinding.llIdentity.setVisibility(View.VISIBLE);
            mContentBinding.tvAvaterTitle.setText(getString(R.string.avatar_child));
            mContentBinding.tvLogTagTitle.setText(getString(R.string.grade_child));
            mContentBinding.tvEnglishTagTitle.setText(getString(R.string.english_publisher_child));
            mContentBinding.tvGenderTitle.setText(getString(R.string.gender_child));
            mContentBinding.tvNicknameTitle.setText(getString(R.string.nickname_child));

            mContentBinding.tvTitle.setText(R.string.complete_child_profile_title_tip);
            mContentBinding.tvSubtitle.setText(R.string.complete_child_profile_subtitle_tip);
        } else {
            mContentBinding.llIdentity.setVisibility(View.GONE);
            mContentBinding.tvAvaterTitle.setText(getString(R.string.avatar_app));
            mContentBinding.tvLogTagTitle.setText(getString(R.string.grade_app));
            mContentBinding.tvEnglishTagTitle.setText(getString(R.string.english_publisher_app));
            mContentBinding.tvGenderTitle.setText(getString(R.string.gender_app));
            mContentBinding.tvNicknameTitle.setText(getString(R.string.nickname_app));
            mContentBinding.viewLineIdentity.setVisibility(View.GONE);

            mContentBinding.tvTitle.setText(R.string.complete_user_profile_title_tip);
            mContentBinding.tvSubtitle.setText(R.string.complete_user_profile_subtitle_tip);

            // Edit mode prefills the avatar, grade, gender and nickname from the cached user
            // profile. Until a new upload succeeds, newAvatarUrl stays null, so submit sends null
            // for the avatar.
            Glide.with(this)
                    .asBitmap()
                    .load(Uri.parse(AppContext.user().getDictUserProfile().getAvatarUrl()))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_avatar)
                    .into(mContentBinding.civHeadAvatar);
            // A server name that maps to no known grade shows the placeholder text. tvLogTag's tag
            // stays null in this branch, so the English publisher row shows the grade tip until
            // the user picks a grade.
            LogTag logTag = LogTag.getLogTagByServerName(WisdomUser.WisdomUserProfile.INSTANCE.getLogTag());
            if (logTag == null) {
                mContentBinding.tvLogTag.setText("请选择");
            } else {
                mContentBinding.tvLogTag.setText(logTag.getShowName());
            }
            // Falls back to the account gender when the cached one is empty. "1" checks male and
            // "2" checks female; any other value leaves both unchecked.
            String genderInternal = WisdomUser.WisdomUserProfile.INSTANCE.getGenderInternal();
            if (TextUtils.isEmpty(genderInternal)) {
                genderInternal = AppContext.user().getGender();
            }
            mContentBinding.rdMale.setChecked("1".equals(genderInternal));
            mContentBinding.rdFemale.setChecked("2".equals(genderInternal));
            String nickName = WisdomUser.WisdomUserProfile.INSTANCE.getNickName();
            mContentBinding.etUserName.setText(nickName);
        }


        // The nickname field is capped at 20 through the shared utility.
        Utils.setEditTextWordNumber(this, mContentBinding.etUserName, 20, null);
        mContentBinding.etUserName.setHint(isCreateNewChild ? R.string.nick_name_hint_default : R.string.nick_name_hint);
        // Re-evaluates the gate after every edit so the commit button's alpha follows the
        // nickname; in edit mode, clearing the field dims it.
        mContentBinding.etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitState();
            }
        });
    }

    @Override
    protected void onRightOptionBtClick() {
        DevSettingsActivity.goDevSettingsActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_complete_child_profile;
    }

    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mContentBinding.llLogTag.setOnClickListener(this);
        mContentBinding.llChildHeadAvatar.setOnClickListener(this);
        mContentBinding.llIdentity.setOnClickListener(this);
        mContentBinding.tvCommit.setOnClickListener(this);
        mContentBinding.llEnglishPublisher.setOnClickListener(this);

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
     * Lets the two CheckedTextViews act like a radio pair that can also be fully cleared. For
     * example, with male checked, tapping male leaves neither checked, while tapping female checks
     * female and unchecks male. At most one is ever checked, and an empty selection is submitted
     * as "".
     */
    private void handleCheckedTextViewClick(CheckedTextView selectedCTV, CheckedTextView otherCTV) {
        if (selectedCTV.isChecked()) {
            selectedCTV.setChecked(false);
        } else {
            selectedCTV.setChecked(true);
            otherCTV.setChecked(false);
        }
    }

    /**
     * True only when an upload produced a URL and it differs from the avatar URL already in the
     * cached dictionary profile.
     */
    public boolean isNeedUpdateAvatarUrl() {
        return !TextUtils.isEmpty(newAvatarUrl) && !newAvatarUrl.equals(AppContext.user().getDictUserProfile().getAvatarUrl());
    }

    /**
     * An empty nickname is allowed only in create mode; in edit mode the field must hold at least
     * one character.
     */
    public boolean isNickNameLegal() {
        return !TextUtils.isEmpty(mContentBinding.etUserName.getText().toString()) || isCreateNewChild;
    }


    public boolean isGenderCompleted() {
        return true;
    }

    public boolean isLogTagCompleted() {
        return true;
    }

    /**
     * Satisfied when the identity row is hidden (edit mode) or when modifyIdentity has stored an
     * Identity as tvIdentity's tag. submitData relies on this before it casts that tag in create
     * mode.
     */
    public boolean isParentIdentity4ChildCompleted() {
        return mContentBinding.llIdentity.getVisibility() == View.GONE || mContentBinding.tvIdentity.getTag() instanceof Identity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        if (id == R.id.ll_child_head_avatar) {
            // The photo dialog opens only after storage and camera permissions are granted. A
            // temporary denial and a permanent one both show the same toast and nothing else.
            checkNeedPermissions(0, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }, new IPermissions.OnPermissionGrantedResultCallback<Activity>() {
                @Override
                public void onGranted(Activity data, int returnCode) {
                    createSelectPhotoDialog().show();
                }

                @Override
                public void onDenyTemp(Activity data, int returnCode) {
                    ToastUtils.show(CompleteChildProfileActivity.this, R.string.tip_need_permission);
                }

                @Override
                public void onDenyPermanent(Activity data, int returnCode) {
                    ToastUtils.show(CompleteChildProfileActivity.this, R.string.tip_need_permission);
                }
            });
        } else if (id == R.id.ll_log_tag) {
            showLogTagModifyDialog();
        } else if (id == R.id.ll_identity) {
            showIdentityModifyDialog();
        } else if (id == R.id.tv_commit) {
            // The button stays clickable when dimmed, so the gate is checked again here. On
            // failure, a toast is shown for each unmet condition, and several may appear one after
            // another.
            if (checkSubmitState()) {
                submitData();
            } else {
                if (!isGenderCompleted()) {
                    ToastUtils.show(this, R.string.gender_empty);
                }
                if (!isLogTagCompleted()) {
                    ToastUtils.show(this, R.string.log_tag_empty);
                }
                if (!isParentIdentity4ChildCompleted()) {
                    ToastUtils.show(this, R.string.identity_empty);
                }
                if (!isNickNameLegal()) {
                    ToastUtils.show(this, R.string.nick_name_empty);
                }
            }
        } else if (id == R.id.ll_english_publisher) {
            // The publisher list depends on the chosen grade, so the picker needs the TagNode
            // stored by modifyLogTag. The current key is passed in as the preselection. If no
            // grade is chosen, a tip dialog is shown instead, and only its right button dismisses
            // it.
            if (mContentBinding.tvLogTag.getTag() != null && mContentBinding.tvLogTag.getTag() instanceof TagNode) {
                TagNode tagNode = (TagNode) mContentBinding.tvLogTag.getTag();
                EnglishPublisherTagUtil.INSTANCE.getEnglishPublisherTagDialog(tagNode.getLogTag().serverName(), curEnglishPublisher.getKey(), englishPublisherInfo -> {
                    // A null choice means the user cleared the selection, so the publisher is
                    // reset to all-null and the hint text comes back.
                    if (englishPublisherInfo != null) {
                        this.curEnglishPublisher = curEnglishPublisher.copy(englishPublisherInfo.getKey(), englishPublisherInfo.getName(), null);
                        mContentBinding.tvEnglishTag.setText(englishPublisherInfo.getName());
                    } else {
                        this.curEnglishPublisher = curEnglishPublisher.copy(null, null, null);
                        mContentBinding.tvEnglishTag.setText(getString(R.string.english_publisher_hint_text));
                    }
                }).show(getSupportFragmentManager());
            } else {
                EnglishPublisherTagUtil.INSTANCE.getGradeTipDialog(this, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(CommonDialog dialog) {

                    }

                    @Override
                    public void onRightButtonClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * Closes any dialog still showing before building a new one, so only one grade picker is open
     * at a time. The current TagNode, or null if none has been chosen, becomes the initial
     * selection.
     */
    private void showLogTagModifyDialog() {
        if (logTagModifyDialog != null && logTagModifyDialog.isShowing()) {
            logTagModifyDialog.dismiss();
        }
        Object obj = mContentBinding.tvLogTag.getTag();
        TagNode node = null;
        if (obj instanceof TagNode) {
            node = (TagNode) obj;
        }
        logTagModifyDialog = TagUtils.getLogTagModifyDialog(this, node, new TagUtils.OnTagChosenListener() {
            @Override
            public void onTagChosen(TagNode currChooseTagNode) {
                modifyLogTag(currChooseTagNode);
            }
        });
        logTagModifyDialog.show();
    }

    /**
     * Returns the combined gate and reflects it on the commit button: 1.0 alpha when every check
     * passes, 0.75 otherwise.
     */
    private boolean checkSubmitState() {
        if (isGenderCompleted() && isLogTagCompleted() && isParentIdentity4ChildCompleted() && isNickNameLegal()) {
            mContentBinding.tvCommit.setAlpha(1f);
            return true;
        } else {
            mContentBinding.tvCommit.setAlpha(0.75f);
            return false;
        }
    }

    /**
     * Any finish not preceded by a successful submit reports RESULT_CANCELED, so the launcher
     * never receives a stale or default result.
     */
    @Override
    public void finish() {
        if (!isResultOk) {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    /**
     * Stops with a toast when there is no network. Otherwise it hides the keyboard, reads every
     * field, and sends one of two requests depending on the mode.
     */
    private void submitData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.bpNo_network_toast);
            return;
        }
        KeyboardUtils.hideSoftKeyboard(this, mContentBinding.etUserName);
        final String nickName = mContentBinding.etUserName.getText().toString();
        String logTagName = null;
        // Only modifyLogTag sets this tag, and it always sets a TagNode, so logTag is null exactly
        // when no grade was picked on this screen.
        if (mContentBinding.tvLogTag.getTag() != null) {
            logTagName = ((TagNode) mContentBinding.tvLogTag.getTag()).getLogTag().serverName();
        }
        final String logTag = logTagName;
        // Gives "" when neither gender is checked, "1" for male and "2" for female;
        // handleCheckedTextViewClick never leaves both checked.
        String optionGender = "";
        if (mContentBinding.rdMale.isChecked()) {
            optionGender = "1";
        }
        if (mContentBinding.rdFemale.isChecked()) {
            optionGender = "2";
        }
        final String gender = optionGender;
        final String logTagId;
        // Empty publisher fields are sent as null rather than as empty strings.
        if (TextUtils.isEmpty(curEnglishPublisher.getKey())) {
            logTagId = null;
        } else {
            logTagId = curEnglishPublisher.getKey();
        }
        final String logTagName2;
        if (TextUtils.isEmpty(curEnglishPublisher.getName())) {
            logTagName2 = null;
        } else {
            logTagName2 = curEnglishPublisher.getName();
        }

        if (isCreateNewChild) {
            // In create mode the identity row is visible, so this branch runs only after
            // isParentIdentity4ChildCompleted has confirmed an Identity tag.
            final String identity = ((Identity) mContentBinding.tvIdentity.getTag()).getServerName();
            showDefaultLoading();
            // The request runs on the IO scheduler and the result is handled on the main thread.
            // The subscription is handed to addDisposable.
            addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider()
                    .get(AccountService.class)
                    .createYAccount(nickName,
                            identity,
                            logTag,
                            gender, newAvatarUrl,logTagId,logTagName2))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CreateYAccountResult>() {
                        @Override
                        public void accept(CreateYAccountResult result) throws Exception {
                            hideDefaultLoading();
                            int code = result.getCode();
                            // On success the new id is returned under YID and the screen closes.
                            // If the response carries no data, the loading indicator is hidden and
                            // the screen stays open.
                            if (code == 0) {
                                CreateYAccountResult.Data data = result.getData();
                                if (data != null) {
                                    String yid = data.getYid();
                                    Intent intent = new Intent();
                                    intent.putExtra(YID, yid);
                                    setResult(RESULT_OK, intent);
                                    isResultOk = true;
                                    finish();
                                }
                            } else if (code == 700) {//昵称已经被占用
                                ToastUtils.show(CompleteChildProfileActivity.this, R.string.nick_name_occupy);
                                KeyboardUtils.showSoftKeyBoard(CompleteChildProfileActivity.this, mContentBinding.etUserName);
                            } else if (code == 701) {//昵称不合法
                                ToastUtils.show(CompleteChildProfileActivity.this, R.string.nick_name_illegal);
                                KeyboardUtils.showSoftKeyBoard(CompleteChildProfileActivity.this, mContentBinding.etUserName);
                            } else if (code == 704) {//头像不合法
                                ToastUtils.show(CompleteChildProfileActivity.this, R.string.avatar_invalid);
                            } else {
                                // For other codes a generic message with the code is shown, unless
                                // the result reports that its error was already processed.
                                if (!result.isErrorProcessed()) {
                                    ToastUtils.show(CompleteChildProfileActivity.this, getString(R.string.service_error, code));
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideDefaultLoading();
                            ToastUtils.show(CompleteChildProfileActivity.this, R.string.bpServer_exception_retry);
                        }
                    }));
        } else {
            showDefaultLoading();
            // Same handling as the create path. Identity is passed as null here, and the argument
            // order differs from createYAccount.
            addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider()
                    .get(AccountService.class)
                    .saveUserProfileInfo(nickName, null, gender, newAvatarUrl, logTag,logTagId,logTagName2))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SimpleResult>() {
                        @Override
                        public void accept(SimpleResult result) throws Exception {
                            hideDefaultLoading();
                            int code = result.getCode();
                            // On success only non-empty submitted values overwrite the cached
                            // profile. For example, with no gender checked the "" is skipped and
                            // the stored gender stays. The publisher choice is not cached.
                            if (code == 0) {
                                if (!TextUtils.isEmpty(nickName)) {
                                    WisdomUser.WisdomUserProfile.INSTANCE.setNickName(nickName);
                                }
                                if (!TextUtils.isEmpty(newAvatarUrl)) {
                                    WisdomUser.WisdomUserProfile.INSTANCE.setAvatarUrlInternal(newAvatarUrl);
                                }
                                if (!TextUtils.isEmpty(gender)) {
                                    WisdomUser.WisdomUserProfile.INSTANCE.setGenderInternal(gender);
                                }
                                if (!TextUtils.isEmpty(logTag)) {
                                    WisdomUser.WisdomUserProfile.INSTANCE.setLogTag(logTag);
                                }
                                setResult(RESULT_OK);
                                isResultOk = true;
                                finish();
                            } else if (code == 700) {//昵称已经被占用
                                ToastUtils.show(CompleteChildProfileActivity.this, R.string.nick_name_occupy);
                                KeyboardUtils.showSoftKeyBoard(CompleteChildProfileActivity.this, mContentBinding.etUserName);
                            } else if (code == 701) {//昵称不合法
                                ToastUtils.show(CompleteChildProfileActivity.this, R.string.nick_name_illegal);
                                KeyboardUtils.showSoftKeyBoard(CompleteChildProfileActivity.this, mContentBinding.etUserName);
                            } else if (code == 704) {//头像不合法
                                ToastUtils.show(CompleteChildProfileActivity.this, R.string.avatar_invalid);
                            } else {
                                if (!result.isErrorProcessed()) {
                                    ToastUtils.show(CompleteChildProfileActivity.this, getString(R.string.service_error, code));
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideDefaultLoading();
                            ToastUtils.show(CompleteChildProfileActivity.this, R.string.bpServer_exception_retry);
                        }
                    }));
        }
    }

    /**
     * Follows the same single-dialog rule as showLogTagModifyDialog: any showing instance is
     * closed before a new one is created.
     */
    private void showIdentityModifyDialog() {
        if (identityModifyDialog != null && identityModifyDialog.isShowing()) {
            identityModifyDialog.dismiss();
        }
        identityModifyDialog = IdentityUtils.getIdentityDialog(this, new IdentityUtils.OnIdentityChosenListener() {
            @Override
            public void onIdentityChosen(Identity currIdentity) {
                modifyIdentity(currIdentity);
            }
        });
        identityModifyDialog.show();
    }

    /**
     * Storing the Identity as the view's tag is what satisfies isParentIdentity4ChildCompleted and
     * what submitData reads as the identity server name.
     */
    private void modifyIdentity(Identity currIdentity) {
        mContentBinding.tvIdentity.setText(currIdentity.getShowName());
        mContentBinding.tvIdentity.setTag(currIdentity);
        checkSubmitState();
    }

    /**
     * Ignores null picks and nodes without a grade. A valid new grade clears the English
     * publisher, because the publisher list depends on the grade.
     */
    private void modifyLogTag(TagNode currChooseTagNode) {
        if (currChooseTagNode != null && currChooseTagNode.getLogTag() != null) {
            mContentBinding.tvLogTag.setTag(currChooseTagNode);
            mContentBinding.tvLogTag.setText(currChooseTagNode.getLogTag().getShowName());
            this.curEnglishPublisher = curEnglishPublisher.copy(null, null, null);
            mContentBinding.tvEnglishTag.setText(R.string.english_publisher_hint_text);
            checkSubmitState();
        }
    }

    /**
     * Each action starts the matching intent and then closes the dialog.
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
     * The gallery returns the picked image's URI in the result intent's data, which
     * onActivityResult sends to the cropper.
     */
    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    /**
     * Writes the capture to a fixed file name in the external image cache, shared through a
     * FileProvider URI. Without mounted storage it shows a toast and still launches the camera
     * with a null output URI. If no camera app exists, the launch failure is only logged.
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mFileTemp = new File(NewStorePathProvider.createExtImageCachePath(), TEMP_PHOTO_FILE_NAME);
                uri = FileProviderUtils.getUriForFile(this, mFileTemp);
            } else {
                ToastUtils.show(this, getString(R.string.no_sdcard));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            YLog.d(TAG, "cannot take picture", e);
        }
    }

    /**
     * Cancelled or failed results are ignored. A capture crops the temp file, a gallery pick crops
     * the returned URI, and a finished crop uploads the cropped file's path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                if (mFileTemp == null) {
                    return;
                }
                startCropImage(mFileTemp.toString());
                break;
            case REQUEST_CODE_SELECT_IMAGE:
                startCropImage(data.getData());
                break;
            case REQUEST_CODE_CROP_IMAGE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (result != null && result.getUri() != null) {
                    uploadHeadIcon(result.getUri().getPath());
                }
                break;
        }
    }

    /**
     * Empty paths are ignored. Once the upload finishes, callbacks do nothing when the activity is
     * finishing. On success the local file is shown first, then newAvatarUrl is set and the
     * uploaded URL is loaded. An empty returned URL counts as a failure.
     */
    private void uploadHeadIcon(String fileToUpload) {
        if (!TextUtils.isEmpty(fileToUpload)) {
            showDefaultLoading();
            FileUtils.INSTANCE.uploadImage(fileToUpload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(final String redirectUrl) {
                            hideDefaultLoading();
                            if (isFinishing()) {
                                return;
                            }
                            if (!TextUtils.isEmpty(redirectUrl)) {
                                setupAvatar(fileToUpload);
                                newAvatarUrl = redirectUrl;
                                setupAvatar(redirectUrl);
                            } else {
                                ToastUtils.show(CompleteChildProfileActivity.this, getString(R.string.personal_upload_icon_fail));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideDefaultLoading();
                            if (isFinishing()) {
                                return;
                            }
                            ToastUtils.show(CompleteChildProfileActivity.this, getString(R.string.personal_upload_icon_fail));
                        }
                    });
        }
    }

    /**
     * Loads the given path or URL into the avatar view, showing the default image on load error.
     * An empty input sets the default image directly.
     */
    private void setupAvatar(String fileToUpload) {
        if (!TextUtils.isEmpty(fileToUpload)) {
            try {
                Glide.with(this).load(fileToUpload)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.default_avatar)
                        .into(mContentBinding.civHeadAvatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mContentBinding.civHeadAvatar.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * Both overloads open the same cropper with guidelines shown and a fixed 1:1 aspect ratio, so
     * uploaded avatars are always square.
     */
    private void startCropImage(Uri path) {
        CropImage.activity(path)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .start(this);
    }


    /**
     * A file path from the camera is wrapped in a FileProvider URI before it goes to the cropper.
     */
    private void startCropImage(String path) {
        CropImage.activity(FileProviderUtils.getUriForFile(this, new File(path)))
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .start(this);
    }

}
