/*
 * Drives a capture view on the android.hardware.Camera API. The camera opens only when the host
 * has called onResume, the preview surface exists and no capture is on screen. It is released on
 * pause, on surface loss, on detach and before each capture is shown. A tap ends in showPicture
 * with a rotated bitmap. A hold records with a MediaRecorder into a timestamped MP4 under the save
 * path, which then loops in the same surface. Confirm hands the result to the CameraListener,
 * while retake deletes any video and reopens the camera; shownType records which of these states
 * is showing.
 */
package com.youdao.aladdin.im.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.youdao.aladdin.im.camera.listener.CameraListener;
import com.youdao.aladdin.im.camera.listener.CaptureListener;
import com.youdao.aladdin.im.camera.listener.ClickListener;
import com.youdao.aladdin.im.camera.listener.ErrorListener;
import com.youdao.aladdin.im.camera.view.ICameraView;
import com.youdao.aladdin.im.databinding.AlaCameraViewBinding;

import java.io.File;

/**
 * The full-screen camera of the chat: a preview with a shutter that takes a photo on a tap and records a
 * video while held, a front/back switch, and after each capture a preview with confirm and retake.
 */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements ICameraView, SurfaceHolder.Callback {

    /**
     * The three values of shownType: TYPE_DEFAULT is the live preview, TYPE_PICTURE and TYPE_VIDEO
     * mean that capture is on screen. Each is a distinct bit: 1, 2 and 4.
     */
    public static final int TYPE_PICTURE = 0x001;
    public static final int TYPE_VIDEO = 0x002;
    public static final int TYPE_DEFAULT = 0x004;

    private final AlaCameraViewBinding binding;
    /**
     * Directory for recordings. While it is null, startRecord reports an error instead of
     * recording.
     */
    private String saveVideoPath;
    /**
     * Bits per second given to setVideoEncodingBitRate. The default of 1600000 is 1.6 Mbit/s.
     */
    private int mediaQuality = 1600000;
    private ErrorListener errorListener;
    private CameraListener cameraListener;
    private ClickListener leftClickListener;
    private Camera camera;
    /**
     * This facing constant is passed directly to Camera.open as the camera id. It also picks the
     * capture rotation: 270 degrees for the front camera, 90 for the back.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Set and cleared by the surface callbacks. Together with resumed, it lets openCamera succeed
     * whichever of the two becomes true last.
     */
    private boolean surfaceReady;
    private boolean resumed;
    private MediaRecorder recorder;
    /**
     * Full path of the current or last recording. It is set to null when that file is deleted.
     */
    private String videoUrl;
    private Bitmap captureBitmap;
    private Bitmap firstFrame;
    private int shownType = TYPE_DEFAULT;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AlaCameraViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The preview's surface callbacks come back to this view as surfaceCreated and
        // surfaceDestroyed, which open and release the camera.
        binding.videoPreview.getHolder().addCallback(this);
        binding.imagePhoto.setVisibility(GONE);
        binding.fouceView.setVisibility(INVISIBLE);
        binding.tvConfirm.setVisibility(GONE);
        binding.imagePreviewBack.setVisibility(GONE);
        binding.imageBack.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        binding.imageSwitch.setOnClickListener(v -> switchCamera());
        binding.imagePreviewBack.setOnClickListener(v -> resetState(shownType));
        binding.tvConfirm.setOnClickListener(v -> confirmState(shownType));
        // Returning true consumes the whole gesture, so the lift arrives here and focus is placed
        // where the finger left the screen.
        binding.videoPreview.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                handlerFoucs(event.getX(), event.getY());
            }
            return true;
        });
        binding.captureButton.setCaptureListener(new CaptureListener() {
            @Override
            public void takePictures() {
                capture();
            }

            @Override
            public void recordStart() {
                startRecord();
            }

            @Override
            public void recordEnd(long time) {
                stopRecord(false);
            }

            @Override
            public void recordShort(long time) {
                stopRecord(true);
                // recordShort first discards the file through stopRecord(true), then shows a tip.
                setTip("录制时间过短");
            }
        });
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
        File dir = new File(path);
        if (!dir.exists()) {
            // Creates any missing parent directories too, so recordings can be written into the
            // path.
            dir.mkdirs();
        }
    }

    /** CaptureButton.BUTTON_STATE_ONLY_CAPTURE, _ONLY_RECORDER or _BOTH. */
    public void setFeatures(int state) {
        binding.captureButton.setButtonFeatures(state);
    }

    /** The video bit rate. */
    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(CameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void onResume() {
        resumed = true;
        openCamera();
    }

    public void onPause() {
        resumed = false;
        // Pausing mid-recording discards the file, because of stopRecord(true), and then frees the
        // camera.
        stopRecord(true);
        releaseCamera();
    }

    private void error() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    private void openCamera() {
        // Returns early when the host is paused, the surface is not ready, a camera is already
        // open, or a capture is on screen. This is why onResume, surfaceCreated, switchCamera and
        // resetState can all call it without checking first.
        if (!resumed || !surfaceReady || camera != null || shownType != TYPE_DEFAULT) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            // A fixed 90 degree display rotation, which assumes the view is shown in portrait.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(binding.videoPreview.getHolder());
            camera.startPreview();
            startPreviewCallback();
        } catch (Exception e) {
            // Any failure releases the half-opened camera, so the next attempt starts again from
            // camera == null.
            releaseCamera();
            error();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // The preview may not have started.
            }
            camera.release();
            camera = null;
        }
    }

    private void switchCamera() {
        // The facing flips and the camera is released and reopened. If openCamera returns early,
        // the new facing is used on the next successful open.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        openCamera();
    }

    private void capture() {
        if (camera == null) {
            error();
            return;
        }
        try {
            // Only the JPEG callback is given; shutter and raw are null. The decoded image is
            // rotated as for recording. For example, a 1600x1200 landscape frame turned 90 degrees
            // becomes 1200x1600.
            camera.takePicture(null, null, (data, cam) -> {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    error();
                    return;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
                showPicture(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), true);
            });
        } catch (RuntimeException e) {
            error();
        }
    }

    private void startRecord() {
        if (camera == null || saveVideoPath == null) {
            error();
            return;
        }
        try {
            // The camera must be unlocked before setCamera so the recorder can use it;
            // releaseRecorder locks it again. The setters follow MediaRecorder's required order:
            // sources, then output format, then encoders and bit rate, then output file, then
            // prepare.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoEncodingBitRate(mediaQuality);
            // Writes a rotation hint into the MP4 for players to apply; the frames themselves stay
            // as captured.
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            // The name is video_ followed by the current epoch milliseconds and .mp4, placed under
            // saveVideoPath.
            videoUrl = saveVideoPath + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
            recorder.setOutputFile(videoUrl);
            recorder.setPreviewDisplay(binding.videoPreview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Whatever step failed, the failure is reported as an audio permission error.
            releaseRecorder();
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // Already locked.
            }
        }
    }

    /**
     * The file is dropped when discard is true or when stop throws. MediaRecorder.stop throws if
     * no valid data was recorded, for example after a very short hold.
     */
    private void stopRecord(boolean discard) {
        if (recorder == null) {
            return;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        if (discard || !ok) {
            if (videoUrl != null) {
                new File(videoUrl).delete();
            }
            videoUrl = null;
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl);
            // getFrameAtTime with no argument returns a frame near the start. If it fails,
            // firstFrame stays null but the video is still played.
            firstFrame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            firstFrame = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to release.
            }
        }
        // The camera is released before the same surface plays the file, so shownType becomes
        // TYPE_VIDEO while no camera is open.
        releaseCamera();
        playVideo(firstFrame, videoUrl);
    }

    @Override
    public void showPicture(Bitmap bitmap, boolean isVertical) {
        captureBitmap = bitmap;
        shownType = TYPE_PICTURE;
        // Releasing here lets openCamera stay blocked until resetState clears shownType.
        releaseCamera();
        binding.imagePhoto.setImageBitmap(bitmap);
        binding.imagePhoto.setVisibility(VISIBLE);
        showConfirm(true);
    }

    @Override
    public void playVideo(Bitmap firstFrame, String url) {
        shownType = TYPE_VIDEO;
        binding.videoPreview.setVideoPath(url);
        // The clip loops until confirm or retake.
        binding.videoPreview.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            binding.videoPreview.start();
        });
        showConfirm(true);
    }

    @Override
    public void stopVideo() {
        binding.videoPreview.stopPlayback();
    }

    private void showConfirm(boolean show) {
        binding.tvConfirm.setVisibility(show ? VISIBLE : GONE);
        binding.imagePreviewBack.setVisibility(show ? VISIBLE : GONE);
        // true swaps the shutter, the switch and the back button for confirm and retake; false
        // restores them.
        binding.captureButton.setVisibility(show ? GONE : VISIBLE);
        binding.imageSwitch.setVisibility(show ? GONE : VISIBLE);
        binding.imageBack.setVisibility(show ? GONE : VISIBLE);
    }

    /** Drops what was captured and goes back to the live preview. */
    @Override
    public void resetState(int type) {
        // For a video, playback stops and the file is deleted; for a photo, only the bitmap
        // reference is dropped. In both cases shownType returns to TYPE_DEFAULT, which lets
        // openCamera proceed.
        if (type == TYPE_VIDEO) {
            stopVideo();
            if (videoUrl != null) {
                new File(videoUrl).delete();
            }
            videoUrl = null;
        }
        binding.imagePhoto.setVisibility(GONE);
        captureBitmap = null;
        shownType = TYPE_DEFAULT;
        showConfirm(false);
        openCamera();
    }

    /** Hands what was captured to the listener. */
    @Override
    public void confirmState(int type) {
        // A picture with no bitmap, or a missing listener, does nothing. A video passes
        // firstFrame, which may be null. Neither branch leaves the confirm state.
        if (type == TYPE_PICTURE && captureBitmap != null && cameraListener != null) {
            cameraListener.captureSuccess(captureBitmap);
        } else if (type == TYPE_VIDEO && cameraListener != null) {
            stopVideo();
            cameraListener.recordSuccess(videoUrl, firstFrame);
        }
    }

    @Override
    public void setTip(String tip) {
        binding.tvTip.setText(tip);
    }

    @Override
    public void startPreviewCallback() {
        // Focuses at the view's centre; for a 1080x1920 view that is (540, 960).
        handlerFoucs(getWidth() / 2f, getHeight() / 2f);
    }

    /** Shows the focus square at (x, y) and lets the camera focus; false when there is no camera. */
    @Override
    public boolean handlerFoucs(float x, float y) {
        if (camera == null) {
            return false;
        }
        FocusView focus = binding.fouceView;
        // Centres the square on the point. With a size of 120 and x of 540, its left edge is at
        // 480.
        focus.setX(x - focus.getFocusSize() / 2f);
        focus.setY(y - focus.getFocusSize() / 2f);
        focus.setVisibility(VISIBLE);
        try {
            // The square hides when focusing ends, whether it succeeded or not. If autoFocus
            // throws, the square hides at once.
            camera.autoFocus((success, cam) -> focus.setVisibility(INVISIBLE));
        } catch (RuntimeException e) {
            focus.setVisibility(INVISIBLE);
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing the camera first sets it to null, so releaseRecorder then frees only the
        // recorder and skips the lock.
        releaseCamera();
        releaseRecorder();
    }
}
