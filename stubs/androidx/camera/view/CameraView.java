/*
 * Stand-in for androidx.camera.view.CameraView, which no served camera-view version holds: a
 * PreviewView whose camera (preview and still capture) follows a lifecycle.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class CameraView extends FrameLayout {
    private final PreviewView previewView;
    private final ImageCapture imageCapture = new ImageCapture.Builder().build();
    private Camera camera;
    private boolean torchOn;

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        previewView = new PreviewView(context);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindToLifecycle(@NonNull LifecycleOwner owner) {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(getContext());
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                provider.unbindAll();
                camera = provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture);
            } catch (Exception e) {
                camera = null;
            }
        }, ContextCompat.getMainExecutor(getContext()));
    }

    /**
     * The flag is ignored in this stub, so a pinch never zooms, unlike the library CameraView,
     * which zooms on a pinch once this is enabled.
     */
    public void setPinchToZoomEnabled(boolean enabled) {
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public void enableTorch(boolean on) {
        torchOn = on;
        if (camera != null) camera.getCameraControl().enableTorch(on);
    }

    public void takePicture(@NonNull ImageCapture.OutputFileOptions options, @NonNull Executor executor,
                            @NonNull ImageCapture.OnImageSavedCallback callback) {
        if (camera == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "camera not bound", null)));
            return;
        }
        imageCapture.takePicture(options, executor, callback);
    }
}
