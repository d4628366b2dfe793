/*
 * Runs a full-screen barcode and QR scanner on the camera preview, and can also decode a code from
 * a picture chosen in the gallery. Camera frames go through CaptureHelper, which calls
 * onResultCallback; gallery picks go through onActivityResult and parsePhoto, which decodes off
 * the main thread. Both paths end in dispatch, which hands a non-empty result to the handler
 * registered in ScanDispatcher under the "scan_key" extra, or opens ScanTextActivity when no
 * handler takes it. If the screen closes without a result, onPause sends an empty string under
 * that key. The camera starts in onResume only after the camera permission is granted.
 */
package com.youdao.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.CameraManager;
import com.king.zxing.camera.FrontLightMode;
import com.king.zxing.util.CodeUtils;
import com.youdao.api.scan.IScanSupporter;
import com.youdao.apisupport.IPermissions;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.activity.RootBaseActivity;
import com.youdao.baseapp.log.YLog;
import com.youdao.baseapp.utils.CameraSafelyApi;
import com.youdao.baseapp.utils.DialogUtils;
import com.youdao.baseapp.utils.ImageUtils;
import com.youdao.baseapp.utils.StatusBarUtil;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that owns the camera preview, the torch toggle, the gallery shortcut and the help link,
 * and reports every result through ScanDispatcher.
 */
public class BarcodeScanActivity extends RootBaseActivity implements OnCaptureCallback, View.OnClickListener{

    public static final String KEY_RESULT = "SCAN_RESULT";
    /**
     * Boolean extra; when true, CaptureHelper keeps scanning after a hit and each result is also
     * shown in a toast.
     */
    public static final String KEY_IS_CONTINUOUS = "key_is_continuous";
    public static final String BAR_CODE_SCAN_RESULT = "bar_code_scan_result";
    private static final String TAG = "BarcodeScanActivity";
    /**
     * Created in initCaptureHelper and used by every lifecycle callback, so it must exist before
     * onCreate calls its onCreate.
     */
    private CaptureHelper mCaptureHelper;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;

    private CheckBox cbTorch;
    private View ivTorch;
    private ConstraintLayout clTorchContainer;
    private ConstraintLayout clAlbumContainer;
    private FrameLayout flAlbumLoading;
    private ImageView ivAlbumImage;

    private AppCompatTextView scanHelp;
    /**
     * Key under which the caller registered its handler in ScanDispatcher; null when the extra is
     * missing.
     */
    private String scanKey;
    /**
     * Gallery decode subscription, disposed in onPause when the activity is finishing.
     */
    private Disposable subscribe;
    /**
     * Set once a registered handler accepted the result, so onPause does not send an extra empty
     * result under the same key.
     */
    private boolean isDispatchHandler;

    private boolean isContinuousScan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view has to be set before initUI, since initUI looks up every view by id and
        // builds CaptureHelper from the surface and viewfinder views.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        if (intent != null) {
            scanKey = intent.getStringExtra("scan_key");
        }
        int layoutId = getLayoutId();
        if (isContentView(layoutId)) {
            setContentView(layoutId);
        }
        initUI();
        // initUI must run first because it is the only place mCaptureHelper gets created.
        mCaptureHelper.onCreate();
        clAlbumContainer = findViewById(R.id.cl_album_container);
        clAlbumContainer.setOnClickListener(this);
        immersiveStatusBar(this, findViewById(R.id.toolbar), 0.2f);
        // Read here, after the helper exists, so the continuous flag can go into the configuration
        // chain below.
        isContinuousScan = getIntent().getBooleanExtra(KEY_IS_CONTINUOUS, false);
        // Beep off and vibrate on; the 45 and 100 lux values are the light thresholds passed to
        // the helper, with the front light forced off.
        getCaptureHelper().playBeep(false).vibrate(true).fullScreenScan(true).supportVerticalCode(true)
                .frontLightMode(FrontLightMode.OFF).tooDarkLux(45f).brightEnoughLux(100f).continuousScan(isContinuousScan)
                .supportLuminanceInvert(true);
        /**
         * 埋点 [扫一扫页面]
         */
        AppContext.stats().doStatistics(Utils.ofMap("show", "scan_shown", "type", "dict"));
    }
    /**
     * Switches the flash between torch and off through the open camera's parameters. It does
     * nothing while the camera is closed, so a toggle made before the preview starts is not
     * applied.
     */
    public void setFlashMode(boolean isOpen) {
        if (mCaptureHelper.getCameraManager().isOpen()) {
            Camera camera = mCaptureHelper.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters parameters = camera.getParameters();
            String mode = isOpen ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            parameters.setFlashMode(mode);
            CameraSafelyApi.setParameters(camera, parameters);
            YLog.d(TAG, "setFlashMode -- " + isOpen);
        }
    }
    public void initUI() {
        surfaceView = (SurfaceView) findViewById(getSurfaceViewId());
        viewfinderView = (ViewfinderView) findViewById(getViewfinderViewId());
        clTorchContainer = findViewById(R.id.cl_torch_container);
        clTorchContainer.setOnClickListener(this);
        cbTorch = (CheckBox) findViewById(R.id.cbTorch);
        flAlbumLoading = (FrameLayout) findViewById(R.id.fl_album_loading);
        ivAlbumImage = (ImageView) findViewById(R.id.iv_album_image);
        scanHelp = findViewById(R.id.tv_scan_help);
        scanHelp.setOnClickListener(this);

        // Devices without a flash get a disabled checkbox and a hidden torch container.
        boolean hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        cbTorch.setEnabled(hasFlash);
        clTorchContainer.setVisibility(hasFlash ? View.VISIBLE : View.GONE);

        initCaptureHelper();
    }

    /**
     * 初始化CaptureHelper，可以在子类重写该方法，定制CaptureHelper
     */
    public void initCaptureHelper(){
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView,null);
        mCaptureHelper.setOnCaptureCallback(this);
        // The listener both applies the flash mode and swaps the checkbox background, so the icon
        // always follows the checked state.
        cbTorch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BarcodeScanActivity.this.setFlashMode(isChecked);
                cbTorch.setBackground(ContextCompat.getDrawable(BarcodeScanActivity.this,
                        isChecked ?R.drawable.scan_icon_wisdom_light_on : R.drawable.scan_icon_wisdom_light_off));
            }
        });
        // CompoundButton fires the listener only when the state changes, so this sets the
        // unchecked state without a flash call when the box is already unchecked.
        cbTorch.setChecked(false);
    }

    public int getIvTorchId() {
        return 0;
    }

    /**
     * 机器视口ID
     * @return
     */
    public int getViewfinderViewId(){
        return R.id.viewfinderView;
    }

    /**
     * 机器视图ID
     * @return
     */
    public int getSurfaceViewId(){
        return R.id.surfaceView;
    }

    /**
     * CaptureHelper,如果需要进行监听等操作
     * @return
     */
    public CaptureHelper getCaptureHelper(){
        return mCaptureHelper;
    }

    /**
     * 获取CameraManager，用于一些相机参数的设置
     * @return
     */
    @Deprecated
    public CameraManager getCameraManager(){
        return mCaptureHelper.getCameraManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCamera();
    }

    private void resumeCamera() {
        // The camera resumes only from onGranted. A permanent denial closes the screen with a
        // toast, and a temporary denial calls this method again to ask once more.
        checkNeedPermissions(0, new String[] {
                Manifest.permission.CAMERA,
        }, new IPermissions.OnPermissionGrantedResultCallback<Activity>() {
            @Override
            public void onGranted(Activity activity, int requestCode) {
                mCaptureHelper.onResume();
            }

            @Override
            public void onDenyPermanent(Activity activity, int requestCode) {
                finish();
                ToastUtils.show(BarcodeScanActivity.this, "扫一扫功能需要相机权限");
            }

            @Override
            public void onDenyTemp(Activity activity, int requestCode) {
                resumeCamera();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The torch is turned off before the helper pauses, while the camera is still open;
        // setFlashMode skips closed cameras, so the order matters.
        if (cbTorch.isEnabled() && cbTorch.isChecked()) {
            cbTorch.setChecked(false);
        }
        mCaptureHelper.onPause();
        // Cleanup only on a real finish: the pending gallery decode is disposed, and the caller's
        // handler gets an empty result unless one was already accepted.
        if (isFinishing()) {
            if (subscribe != null) {
                subscribe.dispose();
            }
            if (!isDispatchHandler) {
                ScanDispatcher.getInstance().dispatchHandler(scanKey, "");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * 布局文件，如果需要进行定制，可以进行重写
     * @return
     */
    public int getLayoutId(){
        return R.layout.scan_activity_scan_barcode;
    }

    /**
     * 是否需要传入布局，可以重写
     * @param layoutId
     * @return
     */
    public boolean isContentView(int layoutId){
        return true;
    }

    /**
     * 处理结果，可以重写
     * @param result
     * @return
     */
    @Override
    public boolean onResultCallback(String result) {
        // In continuous mode the toast shows each result, and dispatch is still called for every
        // one. Returns true in every case.
        if (isContinuousScan) {
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        }
        YLog.d(TAG, "onResultCallback : " + result);
        dispatch(result);
        return true;
    }

    private void dispatch(String result) {
        // An empty result only logs an error event and shows a failure toast; the screen stays
        // open so the user can try again.
        if (TextUtils.isEmpty(result)) {
            Map<String, String> attribs = new HashMap<>();
            AppContext.stats().doStatistics(Utils.ofMap("action", "scan_result", "state", "error", "type", "dict"));
            ToastUtils.show(this, R.string.scanTips_wisdom_scan_failure);
        } else {
            AppContext.stats().doStatistics(Utils.ofMap("action", "scan_result", "state", "success", "type", "dict"));
            // Posted to the UI thread because the result can come from the camera callback or the
            // RxJava observer.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When a handler is registered under scanKey and returns true, the activity
                    // finishes. Otherwise it finishes and shows the raw text in ScanTextActivity;
                    // in that branch isDispatchHandler stays false, so onPause later sends an
                    // empty result under the same key.
                    if (ScanDispatcher.getInstance().dispatchHandler(scanKey, result)) {
                        isDispatchHandler = true;
                        finish();
                    } else {
                        BarcodeScanActivity.this.finish();
                        ScanTextActivity.showScanText(BarcodeScanActivity.this, result);
                    }

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            onBackPressed();
            AppContext.stats().doStatistics(Utils.ofMap("action", "scan_close_click", "type", "dict"));
        } else if (id == R.id.cl_album_container) {
            // Both storage permissions are needed before the gallery opens. A temporary denial
            // only shows a toast; a permanent denial shows a dialog that leads to the app
            // settings.
            checkNeedPermissions(0, new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, new IPermissions.OnPermissionGrantedResultCallback<Activity>() {
                @Override
                public void onGranted(Activity activity, int requestCode) {
                    choosePhoto();;
                }

                @Override
                public void onDenyTemp(Activity activity, int requestCode) {
                    ToastUtils.show(AppContext.context(), R.string.scanTip_need_permission);
                }

                @Override
                public void onDenyPermanent(Activity activity, int requestCode) {
                    DialogUtils.showGoAppPermissionSettingDialog(BarcodeScanActivity.this,
                            buildDenyPermanentText(Arrays.asList(new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            })), null);
                }
            });
            AppContext.stats().doStatistics(Utils.ofMap("action", "scan_page_photo_click"));
        } else if (id == R.id.ll_torch_container) {
            cbTorch.performClick();
        } else if (id == R.id.tv_scan_help) {
            AppContext.stats().doStatistics(Utils.ofMap("action", "scan_page_help_click"));
            if (ScanApplication.INSTANCE != null) {
                IScanSupporter supporter = (IScanSupporter) ScanApplication.INSTANCE.getSupporter();
                if (supporter != null) {
                    supporter.dispatchCustomEvent(CustomEvent.EVENT_OPEN_SCAN_HELP);
                }
            }
        }
    }

    /**
     * Builds the settings-dialog message by putting the names of the denied permission groups into
     * the template. For example, a list with READ_ and WRITE_EXTERNAL_STORAGE gives "存储、"; the
     * trailing separator is removed and "存储" is formatted into the template. A null list returns
     * the plain need-permission text.
     */
    public String buildDenyPermanentText(List<String> deniedPermissions) {
        String message = getString(R.string.scanApp_permission_setting_dialog_template_message);
        String needPermission = getString(R.string.scanTip_need_permission);
        if (deniedPermissions == null) {
            return needPermission;
        }
        StringBuilder sb = new StringBuilder();
        if (deniedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                || deniedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            sb.append("存储、");
        }
        if (deniedPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
            sb.append("录音、");
        }
        if (deniedPermissions.contains(Manifest.permission.INTERNET)) {
            sb.append("联网、");
        }
        if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
            sb.append("相机、");
        }
        if (deniedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            sb.append("获取位置、");
        }
        if (deniedPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
            sb.append("获取设备信息、");
        }
        // When none of the listed permissions match, the builder is empty, lastIndexOf returns -1
        // and the generic need-permission text is used instead.
        int lastSeparatorIndex = sb.lastIndexOf("、");
        if (lastSeparatorIndex <= 0 || lastSeparatorIndex != sb.length() - 1) {
            sb = new StringBuilder(needPermission);
        } else {
            sb.delete(sb.length() - 1, sb.length());
        }
        return String.format(message, sb);
    }

    /**
     * Request code passed when the system picker is started.
     */
    private static final int CHOOSE_PICTURE_FROM_GALLERY = 100;

    /**
     * 调用系统相册
     */
    private void choosePhoto(){
        // ACTION_GET_CONTENT with an image MIME type lets any app that supplies images return a
        // content Uri to onActivityResult.
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, CHOOSE_PICTURE_FROM_GALLERY);
    }

    /**
     * 分析图片
     * @param data
     */
    private void parsePhoto(Intent data){
        // Resolves the picked Uri to a file path; when none can be resolved, nothing is decoded.
        String path = UriUtils.getImagePath(this,data);
        Log.d("ScanPhoto", "path:"+path);
        if (TextUtils.isEmpty(path)){
            return;
        }
        // The decode runs on an io thread and the result is delivered on the main thread. Both
        // success and error hide the loading overlay.
        subscribe = Observable.just(path).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                String result = CodeUtils.parseCode(path);
                // RxJava 2 does not allow null from map, so a failed decode becomes "", which
                // dispatch treats as a failure.
                if (null == result) {
                    return "";
                }
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        flAlbumLoading.setVisibility(View.GONE);
                        dispatch(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        flAlbumLoading.setVisibility(View.GONE);
                        ToastUtils.show(BarcodeScanActivity.this, R.string.scanTips_wisdom_scan_failure);
                        AppContext.stats().doStatistics(Utils.ofMap("action", "scan_result", "state", "error", "type", "dict"));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is handled here; the request code is not compared.
        if (resultCode == Activity.RESULT_OK) {
            try {
                Uri selectImageUri = data.getData();
                // Decodes a preview bitmap bounded to 1.4 times the screen size, for example 1512
                // by 2688 on a 1080 by 1920 screen.
                Bitmap bitmap = ImageUtils.getBitmapFromContentProviderUri(AppContext.context(),
                        selectImageUri, (int) (Utils.getScreenWH().widthPixels * 1.4f),
                        (int) (Utils.getScreenWH().heightPixels * 1.4f));
                if (bitmap == null) {
                    ToastUtils.show(this, R.string.scanOcr_pic_from_system_failure);
                    return;
                }
                String photoPath = ImageUtils.getContentProviderUriPath(AppContext.context(), selectImageUri);
                // The EXIF rotation read from the file is applied so the preview shows the picture
                // upright.
                int degree = ImageUtils.readPictureDegree(photoPath);//旋转角度
                bitmap = ImageUtils.rotateBitmap(bitmap, degree);
                // The overlay and preview stay visible until the parsePhoto observer hides them.
                // Any exception in these steps is printed and swallowed, and no decode starts.
                flAlbumLoading.setVisibility(View.VISIBLE);
                ivAlbumImage.setImageBitmap(bitmap);
                parsePhoto(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void immersiveStatusBar(Activity activity, Toolbar toolbar) {
        immersiveStatusBar(activity, toolbar, 0.0f);
    }

    /**
     * Makes the status bar transparent and draws the layout behind it. On Lollipop and above this
     * uses a transparent status bar colour and full-screen layout flags; on KitKat it uses the
     * translucent flag; below KitKat it does nothing. The toolbar is padded down by the status bar
     * height, and a dimming view is added over the bar.
     */
    public static void immersiveStatusBar(Activity activity, Toolbar toolbar, float alphaValue) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // First child of the content frame; it is told not to fit system windows so the content
        // can extend under the status bar.
        View parentView = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (parentView != null) {
            parentView.setFitsSystemWindows(false);
        }
        if (toolbar != null) {
            toolbar.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0);
        }
        View statusBarView = createStatusBarView(activity, alphaValue);
        decorView.addView(statusBarView);
    }

    private static View createStatusBarView(Activity activity, float alphaValue) {
        View statusBarView = new View(activity);
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity));
        statusBarView.setLayoutParams(layoutParams);
        // The alpha is the darkness of the black overlay: 0.2 from onCreate gives (int) (255 *
        // 0.2) = 51 out of 255, and 0 gives a fully transparent bar.
        statusBarView.setBackgroundColor(Color.argb((int) (255 * alphaValue), 0, 0, 0));
        statusBarView.setId(R.id.bp_translucent_view);
        return statusBarView;
    }

}
