/*
 * Runs a back-camera preview with CameraX and, on the capture button or a gallery pick, puts the
 * image in a cache file, uploads it as a multipart form to the marking URL on a single worker
 * thread, and on a usable answer opens the result screen and closes itself. The working flag, the
 * loading spinner and the disabled capture button change together through setWorking. Every
 * failure after an image is chosen ends in showFailure, whose overlay the retake button hides
 * again.
 */
package com.youdao.oralsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.common.util.concurrent.ListenableFuture;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.cipher.SignHelper;
import com.youdao.oralsdk.databinding.OralActivityCameraExamBinding;

import java.util.HashMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Photographs an oral-arithmetic sheet (or takes one from the gallery), has the oral server mark
 * it (Settings.URL_ORAL_JUDGE) and opens the marked sheet in OralResultActivity. "from" tells the
 * statistics which page opened the camera.
 */
public class CameraExamActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_PICK_PICTURE = 2;

    private OralActivityCameraExamBinding binding;
    /**
     * Lifecycle owner the camera use cases are bound to; onCreate registers it as an observer of
     * this activity's lifecycle.
     */
    private final CameraLifecycle cameraLifecycle = new CameraLifecycle();
    /**
     * One thread, so gallery copies and uploads run in order, away from the main thread; onDestroy
     * shuts it down.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Brings worker results back to the main thread, where views may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageCapture imageCapture;
    private Camera camera;
    /**
     * True from the start of a capture or pick until success or failure; takePicture ignores taps
     * while it is set.
     */
    private boolean working;

    public static final String EXTRA_FROM = "from";

    public static void goToCameraExam(Context context) {
        goToCameraExam(context, null);
    }

    public static void goToCameraExam(Context context, String from) {
        // A null context falls back to the application context, and any non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context == null) {
            context = AppContext.context();
        }
        Intent intent = new Intent(context, CameraExamActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.oral_activity_camera_exam);
        getLifecycle().addObserver(cameraLifecycle);
        binding.ivClose.setOnClickListener(this);
        binding.ivHistory.setOnClickListener(this);
        binding.ivPicture.setOnClickListener(this);
        binding.cameraCaptureButton.setOnClickListener(this);
        binding.tvTakePhotoAgain.setOnClickListener(this);
        binding.ivTorch.setOnCheckedChangeListener((button, isChecked) -> {
            // The camera binds asynchronously and stays null if binding failed, so the torch
            // switch does nothing until then.
            if (camera != null) {
                camera.getCameraControl().enableTorch(isChecked);
            }
        });
        binding.flEmptyResultContainer.setVisibility(View.GONE);
        binding.cameraCaptureButtonLoading.setVisibility(View.GONE);
        // The camera starts here only when permission is already granted; otherwise
        // onRequestPermissionsResult starts it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array, as from a cancelled request, counts as a denial: only a
            // toast, no camera, and takePicture keeps returning early because imageCapture stays
            // null.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(this, R.string.oral_no_net_subtitle, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The provider arrives asynchronously; the listener runs on the main executor, so the
        // fields and views are set on the main thread.
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(binding.viewFinder.getSurfaceProvider());
                imageCapture = new ImageCapture.Builder().build();
                // Unbinding first keeps a repeated startCamera from binding the use cases twice.
                provider.unbindAll();
                camera = provider.bindToLifecycle(cameraLifecycle, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture);
            } catch (Exception e) {
                // On any failure both stay null, which leaves capture and the torch inactive.
                camera = null;
                imageCapture = null;
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.iv_history) {
            ExamHistoryActivity.goToExamHistory(this);
        } else if (id == R.id.iv_picture) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_PICTURE);
        } else if (id == R.id.camera_capture_button) {
            takePicture();
        } else if (id == R.id.tv_take_photo_again) {
            // Retake only hides the failure overlay and clears the shown photo; the preview stays
            // bound.
            binding.flEmptyResultContainer.setVisibility(View.GONE);
            binding.ivPhoto.setImageDrawable(null);
        }
    }

    private void takePicture() {
        // Drops taps while a capture or upload runs or before the camera is ready.
        if (working || imageCapture == null) {
            return;
        }
        // A millisecond timestamp in the name gives each shot its own cache file.
        final File photo = new File(getCacheDir(), "oral_photo_" + System.currentTimeMillis() + ".jpg");
        setWorking(true);
        imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(photo).build(),
                ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
                        // The save callback runs on the main executor, so erase can set the photo
                        // view directly.
                        erase(photo);
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        setWorking(false);
                        Toast.makeText(CameraExamActivity.this, R.string.oral_no_server_title, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content URI goes on; a cancelled pick leaves the
        // screen as it was.
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            final Uri uri = data.getData();
            setWorking(true);
            worker.execute(() -> {
                // The picked image is copied into a cache file on the worker, which gives the
                // upload a plain File just like a camera shot.
                File copy = new File(getCacheDir(), "oral_photo_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    copy(in, out);
                    // Both outcomes are posted because erase and showFailure touch views.
                    mainHandler.post(() -> erase(copy));
                } catch (Exception e) {
                    mainHandler.post(() -> showFailure());
                }
            });
        }
    }

    /**
     * Uploads the photo with the signed parameters; a "data" object in the answer is the marked
     * sheet, which OralResultActivity shows over the photo.
     */
    private void erase(final File photo) {
        // The photo is shown at once, before the upload starts.
        binding.ivPhoto.setImageURI(Uri.fromFile(photo));
        worker.execute(() -> {
            try {
                // Parameters come from SignHelper's builder with the guest id and a key id added;
                // each becomes a form field beside the image part.
                HashMap<String, String> params = new SignHelper.ParamsBuilder(SignKey.MDICT_ORAL)
                        .add("guestId", OralSdkApplication.INSTANCE.getGuestID())
                        .withKeyId(true)
                        .build();
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (String key : params.keySet()) {
                    form.addFormDataPart(key, params.get(key));
                }
                // The file goes up as the part named image with a JPEG content type, also for
                // gallery picks.
                form.addFormDataPart("image", photo.getName(), RequestBody.create(photo, MediaType.parse("image/jpeg")));
                Request request = new Request.Builder().url(Settings.URL_ORAL_JUDGE).post(form.build()).build();
                String result;
                try (Response response = OKHttpUtils.getClient().newCall(request).execute()) {
                    // A missing body parses as an empty string, which JSONObject rejects, so it
                    // ends in the catch below.
                    JSONObject json = new JSONObject(response.body() == null ? "" : response.body().string());
                    JSONObject data = json.optJSONObject("data");
                    // The data text is kept only when code is 0 and data is an object; a missing
                    // code reads as -1. Example: {"code":0,"data":{...}} yields the data text,
                    // {"code":1} yields an empty string.
                    result = json.optInt("code", -1) == 0 && data != null ? data.toString() : "";
                }
                if (result.isEmpty()) {
                    // Throwing sends an unusable answer down the same failure path as a network or
                    // parse error.
                    throw new IOException("no marked sheet");
                }
                mainHandler.post(() -> {
                    setWorking(false);
                    // The marked sheet's JSON and the photo path go to the result screen, and this
                    // activity closes behind it.
                    OralResultActivity.goResultActivity(this, result, photo.getAbsolutePath());
                    finish();
                });
            } catch (Exception e) {
                // Any failure while building, sending or parsing ends the working state and shows
                // the overlay.
                mainHandler.post(this::showFailure);
            }
        });
    }

    private void showFailure() {
        setWorking(false);
        binding.flEmptyResultContainer.setVisibility(View.VISIBLE);
    }

    private void setWorking(boolean working) {
        this.working = working;
        binding.cameraCaptureButtonLoading.setVisibility(working ? View.VISIBLE : View.GONE);
        binding.cameraCaptureButton.setEnabled(!working);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // openInputStream can return null; turning that into an IOException sends it to the
        // caller's failure path.
        if (in == null) {
            throw new IOException("nothing to read");
        }
        byte[] buffer = new byte[8192];
        int n;
        // Copies 8 KB at a time until read reports the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow drops queued tasks and interrupts the one running.
        worker.shutdownNow();
    }
}
