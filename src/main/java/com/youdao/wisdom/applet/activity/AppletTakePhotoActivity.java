/*
 * Runs a full-screen portrait camera screen where the user either takes a photo with the CameraKit
 * view or picks an image through the document picker. The chosen image is shown under a loading
 * overlay and handed off over EventBus: a Camera event carries the path of a saved JPEG, and an
 * Album event carries the picked Uri. After posting, the screen waits for a
 * ClosePhotoActivityEvent to finish with RESULT_OK, or a five-second timeout finishes it with
 * RESULT_CANCELED. Camera permission is required and storage permission is optional. Storage
 * access also controls whether NewestThumbnailPhotoTaskExt loads the gallery thumbnail, which it
 * reports back through the NewestThumbnailPhotoCallback methods. The preview runs only between
 * onResume and onPause.
 */
package com.youdao.wisdom.applet.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.hms.utils.IOUtils;
import com.wonderkiln.camerakit.CameraKit;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraView;
import com.youdao.apisupport.PermissionUtil;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.activity.RootBaseActivity;
import com.youdao.baseapp.utils.DialogUtils;
import com.youdao.baseapp.utils.ImageUtils;
import com.youdao.baseapp.utils.NewStorePathProvider;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.tools.Toaster;
import com.youdao.wisdom.R;
import com.youdao.wisdom.applet.event.ClosePhotoActivityEvent;
import com.youdao.wisdom.applet.event.PhotoImageEvent;
import com.youdao.wisdom.applet.inteface.NewestThumbnailPhotoCallback;
import com.youdao.wisdom.applet.task.NewestThumbnailPhotoTaskExt;
import com.youdao.wisdom.applet.util.DeviceUtilsExt;
import com.youdao.wisdom.applet.util.ImageProcessAssist;
import com.youdao.wisdom.applet.util.SensorManagerAssist;
import com.youdao.wisdom.common.permissonext.DefActivityPermissionHelperExt;
import com.youdao.wisdom.common.permissonext.PermissionUtilCompat;
import com.youdao.wisdombase.snapshot.AppletLoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppletTakePhotoActivity extends RootBaseActivity implements View.OnClickListener, CameraKitEventCallback, NewestThumbnailPhotoCallback {
    /**
     * Passed to startActivityForResult in choosePhoto and matched in onActivityResult.
     */
    public static final int CHOOSE_PICTURE_FROM_GALLERY_REQUEST_CODE = 8; //打开相册的请求码
    /**
     * Request codes handed to the permission helper for the storage-only request and the combined
     * camera-plus-storage request.
     */
    public static final int REQUEST_STROAGE_PERMISSION_CODE = 2;
    public static final int REQUEST_ALL_PERMISSION_CODE = 4;

    /**
     * Fixed name, so each capture replaces the previous file in the image cache directory.
     */
    public static final String TAKE_PHOTO_PIC_NAME = "essay_correct_pic.jpg";
    public static final String SAVE_PATH = "imagePath";

    /**
     * Milliseconds to wait for a ClosePhotoActivityEvent after an image event is posted; 5 * 1000
     * = 5000.
     */
    private final int MAX_TIMEOUT = 5 * 1000;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity.
     */
    private Handler delayCloseHandler = new Handler();//防止出现的不回调情况
    /**
     * Kept in a field so cancelDelayCloseMsg can remove this exact instance; when it fires, the
     * screen finishes as canceled.
     */
    private Runnable processPhotoTimeout = () -> processPhotoResult(RESULT_CANCELED);

    private CameraView cameraKitView;
    private ImageView ivGallery;
    private ImageView ivFlashSwitch;
    private Button btTakePhoto;
    private TextView tvCancelTakePhoto;
    private ImageView ivImagePreview;
    private AppletLoadingView loading;

    /**
     * Created in onCreate with this activity as its callback and cancelled in onDestroy.
     */
    private NewestThumbnailPhotoTaskExt newestThumbnailPhotoTaskExt;

    /**
     * Must exist before requestAllPermission runs, because checkAllPermissions delegates to it.
     */
    private DefActivityPermissionHelperExt mDefActivityPermissionHelperExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered first so close events can arrive; onDestroy unregisters even when the IdeaHub
        // branch below finishes early.
        EventBus.getDefault().register(this);
        // Window flags are applied before super.onCreate and setContentView.
        configStatusBar();
        super.onCreate(savedInstanceState);
        mDefActivityPermissionHelperExt = new DefActivityPermissionHelperExt(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_applet_take_photo);
        initView();
        setListener();
        newestThumbnailPhotoTaskExt = new NewestThumbnailPhotoTaskExt(this);

        // On this device the screen is unsupported: it shows a toast and finishes, and the zero
        // transition replaces the slide animation set in finish(). The permission request is
        // skipped.
        if (DeviceUtilsExt.isHuaWeiIdeaHub()) {
            Toaster.showMsg(AppContext.application(), getString(R.string.toast_camera_translate_no_support_idea_hub));
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        requestAllPermission();
    }

    private void setListener() {
        ivGallery.setOnClickListener(this);
        btTakePhoto.setOnClickListener(this);
        tvCancelTakePhoto.setOnClickListener(this);
        ivFlashSwitch.setOnClickListener(this);
    }

    private void initView() {
        cameraKitView = findViewById(R.id.camera);
        ivFlashSwitch = findViewById(R.id.iv_flash_switch);
        ivGallery = findViewById(R.id.iv_gallery);
        btTakePhoto = findViewById(R.id.bt_take_photo);
        tvCancelTakePhoto = findViewById(R.id.tv_cancel_take_photo);
        ivImagePreview = findViewById(R.id.ivImagePreview);
        loading = findViewById(R.id.loading);

        // The flash button appears only where flash is supported, and it starts in the off state
        // so the icon and the camera agree.
        if (DeviceUtilsExt.isSupportFlash()) {
            ivFlashSwitch.setVisibility(View.VISIBLE);
            ivFlashSwitch.setImageResource(R.drawable.ic_flash_off_white);
            cameraKitView.setFlash(CameraKit.Constants.FLASH_OFF);
        } else {
            ivFlashSwitch.setVisibility(View.GONE);
        }
    }


    /**
     * Camera is passed as the required permission and the two storage permissions as optional
     * ones. onAfter refreshes the thumbnail whatever the outcome; updateNewestThumbnailPhoto
     * rechecks storage access itself, so the refresh does nothing if storage was denied.
     */
    private void requestAllPermission() {
        checkAllPermissions(
                REQUEST_ALL_PERMISSION_CODE
                , new String[]{Manifest.permission.CAMERA}
                , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , new PermissionUtilCompat.OnAllPermissionGrantedResultCallbackExt<Activity>() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenyTemp() {
                        ToastUtils.show(AppContext.application(), R.string.tip_need_permission);
                    }

                    @Override
                    public void onDenyPermanent(List<String> deniedPermissions, boolean isDenyFirst) {
                        // A first-time permanent denial gets only a toast; later ones open a
                        // dialog that lists the denied permissions and leads to app settings.
                        if (isDenyFirst) {
                            ToastUtils.show(AppContext.application(), R.string.tip_need_permission);
                        } else {
                            DialogUtils.showGoAppPermissionSettingDialog(AppletTakePhotoActivity.this, PermissionUtilCompat.buildDenyPermanentPermissionMessageText(deniedPermissions), null);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        updateNewestThumbnailPhoto();
                    }
                });
    }


    /**
     * Used when the gallery button is tapped without storage access. On grant it only refreshes
     * the thumbnail, so the user must tap again to open the picker.
     */
    private void requestStroagePermission() {
        checkNeedPermissions(
                REQUEST_STROAGE_PERMISSION_CODE
                , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , new PermissionUtilCompat.OnMustPermissionGrantedResultCallbackExt<Activity>() {
                    @Override
                    public void onGranted() {
                        updateNewestThumbnailPhoto();
                    }

                    @Override
                    public void onDenyTemp() {
                        ToastUtils.show(AppContext.application(), R.string.tip_need_permission);
                    }

                    @Override
                    public void onDenyPermanent(List<String> deniedPermissions, boolean isDenyFirst) {
                        if (isDenyFirst) {
                            ToastUtils.show(AppContext.application(), R.string.tip_need_permission);
                        } else {
                            DialogUtils.showGoAppPermissionSettingDialog(AppletTakePhotoActivity.this, PermissionUtilCompat.buildDenyPermanentPermissionMessageText(deniedPermissions), null);
                        }
                    }
                });
    }

    /**
     * Keeps the screen on and hides the status bar, and lets the layout extend under the system
     * bars.
     */
    private void configStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private boolean checkCameraPermission() {
        return PermissionUtil.isPermissionGrantedOnly(this, Manifest.permission.CAMERA);
    }

    private boolean checkStroagePermission() {
        return PermissionUtil.isPermissionGrantedOnly(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * The thumbnail task runs only when both storage permissions are held; its result arrives in
     * onGetNewestPhotoThumbnailSuccess or onGetNewestPhotoThumbnailFail.
     */
    private void updateNewestThumbnailPhoto() {
        if (checkStroagePermission()) {//检测了权限后，更新ui
            newestThumbnailPhotoTaskExt.execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview starts on every resume if camera permission is held, and it is stopped in
        // onPause.
        if (checkCameraPermission()) {
            cameraKitView.start();
        }
        // The sensor helper tracks device rotation, which onImage reads when rotating the captured
        // bitmap.
        SensorManagerAssist.INSTANCE.onResume();
    }

    @Override
    public void onPause() {
        cameraKitView.stop();
        super.onPause();
        SensorManagerAssist.INSTANCE.onPause();
    }

    @Override
    public void onBackPressed() {
        // The cancel button also routes here, so both paths report RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels the thumbnail task so its callbacks do not update views after destruction.
        super.onDestroy();
        if (newestThumbnailPhotoTaskExt != null) {
            newestThumbnailPhotoTaskExt.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the system document picker filtered to any image MIME type; the result is handled in
     * onActivityResult.
     */
    private void choosePhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        startActivityForResult(intent, CHOOSE_PICTURE_FROM_GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled; a cancelled picker leaves the camera screen as it
        // was.
        if (requestCode == CHOOSE_PICTURE_FROM_GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            int loadw = 0;
            int loadh = 0;
            Uri imageUri = data.getData();
            // An empty Uri string shows a failure toast and starts no timeout.
            if (!TextUtils.isEmpty(imageUri.toString())) {
                ivImagePreview.setVisibility(View.VISIBLE);
                Glide.with(ivImagePreview).
                        load(imageUri)
                        .fitCenter()
                        .into(ivImagePreview);
                loading.show(loadw, loadh, () -> Unit.INSTANCE);
                // Disabling cancel keeps the user from backing out while the image is being handed
                // off.
                tvCancelTakePhoto.setEnabled(false);

                // Posts the picked Uri and starts the 5000 ms timeout; an earlier
                // ClosePhotoActivityEvent finishes with RESULT_OK instead.
                EventBus.getDefault().post(new PhotoImageEvent.Album(imageUri));
                sendDelayCloseMsg();
            } else {
                ToastUtils.show(this, "选择图片失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_take_photo:
                // Without camera permission, the tap re-runs the full permission request. The
                // captured image arrives later in callback(CameraKitEvent).
                if (checkCameraPermission()) {
                    cameraKitView.captureImage(this);
                } else {
                    requestAllPermission();
                }
                break;
            case R.id.iv_flash_switch:
                //闪光灯切换
                if (cameraKitView.getFlash() != CameraKit.Constants.FLASH_ON) {
                    cameraKitView.setFlash(CameraKit.Constants.FLASH_ON);
                    ivFlashSwitch.setImageResource(R.drawable.ic_flash_on_white);
                } else {
                    cameraKitView.setFlash(CameraKit.Constants.FLASH_OFF);
                    ivFlashSwitch.setImageResource(R.drawable.ic_flash_off_white);
                }
                break;
            case R.id.iv_gallery:
                if (checkStroagePermission()) {
                    choosePhoto();
                } else {
                    requestStroagePermission();
                }
                break;
            case R.id.tv_cancel_take_photo:
                onBackPressed();
                break;
        }
    }

    @Override
    public void callback(CameraKitEvent event) {
        // Events are dispatched by their type string. Only a captured image is acted on; errors
        // and other types are ignored.
        switch (event.getType()) {
            case "CKImageCapturedEvent":
                onImage(((CameraKitImage) event).getJpeg());
                break;
            case "CameraKitError":
                break;
        }
    }

    /**
     * Decodes the JPEG, rotates it to match the device, and shows it while writing the rotated
     * image to the cache file. It then posts a Camera event with the file's absolute path and
     * starts the timeout. Any exception shows a toast and finishes the screen as canceled, and the
     * stream is closed quietly in every case.
     */
    public void onImage(byte[] jpeg) {
        FileOutputStream os = null;
        try {
            final int realRotate = SensorManagerAssist.INSTANCE.getMSensorRotation();
            // A negative sensor rotation is clamped to zero: for example, -1 becomes 0, while 90
            // stays 90.
            final int finalRotate = realRotate < 0 ? 0 : realRotate;
            final Bitmap bitmap = ImageUtils.rotateBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), finalRotate);
            // The UI changes are queued on the view's thread, and the file work below continues
            // without waiting for them.
            ivImagePreview.post(() -> {
                ivImagePreview.setVisibility(View.VISIBLE);
                ivImagePreview.setImageBitmap(bitmap);

                int loadw = 0;
                int loadh = 0;

                loading.show(loadw, loadh, () -> Unit.INSTANCE);
                tvCancelTakePhoto.setEnabled(false);
            });


            final File dir = new File(NewStorePathProvider.createExtImageCachePath());
            final File baseImageFile = new File(dir, TAKE_PHOTO_PIC_NAME);
            if (baseImageFile.exists()) {
                baseImageFile.delete();
            }

            // The bytes written are re-encoded from the rotated bitmap rather than the raw JPEG,
            // so the saved file keeps the rotation.
            byte[] finalBytes = ImageProcessAssist.Companion.bitmap2ByteArray(bitmap);
            os = new FileOutputStream(baseImageFile);
            os.write(finalBytes);
            os.flush();

            EventBus.getDefault().post(new PhotoImageEvent.Camera(baseImageFile.getAbsolutePath()));
            sendDelayCloseMsg();
        } catch (Exception e) {
            ToastUtils.show(this, "拍照失败,请稍后再试");
            processPhotoResult(RESULT_CANCELED);
        } finally {
            IOUtils.closeQuietly(os);
        }
    }


    /**
     * Each call posts another run of the same Runnable; Handler.removeCallbacks in
     * cancelDelayCloseMsg removes every pending one.
     */
    private void sendDelayCloseMsg() {
        delayCloseHandler.postDelayed(processPhotoTimeout, MAX_TIMEOUT);
    }

    private void cancelDelayCloseMsg() {
        delayCloseHandler.removeCallbacks(processPhotoTimeout);
    }

    /**
     * Sets the result before finishing; the finish override also clears any pending timeout.
     */
    private void processPhotoResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    public void onGetNewestPhotoThumbnailSuccess(Bitmap bitmap) {
        ivGallery.setImageBitmap(bitmap);
    }

    @Override
    public void onGetNewestPhotoThumbnailFail() {
        // When no thumbnail is available, the gallery button shows a solid grey fill.
        ivGallery.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.text_light_grey2)));
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posted the event and ends
     * the screen with RESULT_OK.
     */
    @Subscribe
    public void onClosePhotoActivityEvent(ClosePhotoActivityEvent event) {
        processPhotoResult(RESULT_OK);
    }

    @Override
    public void finish() {
        // Clearing the timeout first stops a pending Runnable from later calling finish again with
        // RESULT_CANCELED.
        cancelDelayCloseMsg();
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    /**
     * Combines required and optional permissions into one request, with required ones first, and
     * records each list on the callback so the callback can tell them apart. A null array is
     * skipped. For example, camera plus two storage permissions gives a three-entry request.
     */
    public void checkAllPermissions(int requestCode, String[] mustPermission, String[] noMustPermission, PermissionUtilCompat.OnAllPermissionGrantedResultCallbackExt<Activity> callback) {
        List<String> allPermission = new ArrayList<>();
        if (mustPermission != null) {
            List<String> m = Arrays.asList(mustPermission);
            allPermission.addAll(m);
            callback.setMustPermission(m);
        }
        if (noMustPermission != null) {
            List<String> n = Arrays.asList(noMustPermission);
            allPermission.addAll(n);
            callback.setNoMustPermission(n);
        }
        mDefActivityPermissionHelperExt.checkNeedPermissions(
                requestCode
                , allPermission.toArray(new String[allPermission.size()])
                , callback);
    }
}
