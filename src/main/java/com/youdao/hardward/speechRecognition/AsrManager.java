/*
 * Wraps the SDK speech recognizer behind static methods. init stores the context and config;
 * startListening checks permissions and network, then starts an SDK session whose callbacks
 * forward to the single stored AsrListener. Finished sentences collect in a shared StringBuilder,
 * so each partial result is reported as the text so far plus the current fragment. stopListening
 * either cancels a session younger than 300 ms with SPEECH_SHORT or asks the SDK to stop. Audio
 * focus is requested at start and released on stop, error, no voice or the last result, and
 * outcomes are logged as statistics events.
 */
package com.youdao.hardward.speechRecognition;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.youdao.hardward.speechRecognition.common.Util;
import com.youdao.luna.businessbase.statistics.LogHelper;
import com.youdao.luna.businessbase.utils.AudioFocusUtil;
import com.youdao.luna.businessbase.utils.LogUtils;
import com.youdao.ydasr.YDASRApplication;
import com.youdao.ydasr.asrengine.model.AsrErrorMsg;
import com.youdao.ydasr.asrengine.model.AsrResult;

import java.util.HashMap;
import java.util.Map;

public final class AsrManager {

    private AsrManager() {}

    private static Context sContext;
    private static AsrConfig sConfig;
    private static AsrListener listener;
    private static Handler sMainHandler;
    /**
     * Time at which the current session passed its checks. It is 0 when the last start was
     * refused, so stopListening then sees a long duration and calls stop rather than cancel.
     */
    private static long sAsrStartTimeMs;
    /**
     * Start time given to the statistics events; startListening sets it and stopListening moves it
     * to the moment of stopping.
     */
    private static long sAsrRequestStartTimeMs;
    private static com.youdao.ydasr.AsrManager realAsrManager;
    private static Map<String, Object> params;
    /**
     * API name recorded with every success and failure event.
     */
    private static final String API_URL = "asr_Zhiyun";

    /**
     * Must run before any other call, because getContext throws until sContext is set; only the
     * application context is kept.
     */
    public static void init(Context context, AsrConfig config) {
        sContext = context.getApplicationContext();
        sConfig = config;
        YDASRApplication.init(context, "YOUR_APP_KEY");
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("必须调用AsrManager.init()进行初始化。");
        }
        return sContext;
    }

    public static AsrConfig config() {
        return sConfig;
    }

    public static Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * Builds the parameter map once and reuses it. Later calls replace only LANG, so the timeout
     * and duration entries keep their first values.
     */
    private static Map getAsrParams(String language) {
        if (params != null) {
            params.put("LANG", language);
            return params;
        }
        params = new HashMap();
        params.put("LANG", language);
        params.put("SILENT_TIMEOUT_START", 8000L);
        params.put("SILENT_TIMEOUT_END", 2000L);
        params.put("SENTENCE_TIMEOUT", 3000L);
        params.put("CONNECT_TIMEOUT", 10000L);
        params.put("ASR_DURATION_TYPE", "short");
        return params;
    }

    /**
     * Order matters: the previous session is cancelled and its text cleared before the new session
     * starts, and the start time is zeroed so a refused start is not taken for a live one.
     */
    public static void startListening(String language, AsrListener asrListener) {
        requestAudioFocus();
        listener = asrListener;
        cancel();
        sAsrStartTimeMs = 0;

        //No.1 没有权限
        if (noPermissions(listener)) {
            return;
        }

        //No.2 没有网络
        if (!Util.isNetworkAvailable(getContext())) {
            abandonAudioFocus();
            listener.onError(AsrError.NO_NETWORK);
            return;
        }
        sAsrStartTimeMs = System.currentTimeMillis();
        sAsrRequestStartTimeMs = sAsrStartTimeMs;
        // Each callback reads the static listener, so a later startListening or clearListener
        // changes who receives these events.
        realAsrManager = com.youdao.ydasr.AsrManager.getInstance(sContext, new com.youdao.ydasr.AsrListener() {
            @Override
            public void onAsrStart() {
                LogUtils.i("AsrManager", "onAsrStart:" + System.currentTimeMillis());
                listener.onStartedRecording();
            }

            @Override
            public void onAsrStop() {
                LogUtils.i("AsrManager", "onAsrStop");
                abandonAudioFocus();
                listener.onFinishedRecording();
            }

            @Override
            public void onAsrError(com.youdao.ydasr.asrengine.model.AsrError asrError) {
                abandonAudioFocus();
                LogUtils.i("AsrManager", "onAsrError:" + asrError.getAsrDetailError().getCode() + " " + asrError.getAsrErrorMsg());
                String error = "error code = " + asrError.getAsrDetailError().getCode() + " errorMsg = " + asrError.getAsrDetailError().getDes();
                LogHelper.INSTANCE.doApiFailedEvent(API_URL, sAsrRequestStartTimeMs, error + "_" + asrError.getRequestId(), null, null);
                // Maps the SDK error message to the local enum; any message not matched here is
                // reported as UNKNOWN.
                if (asrError.getAsrErrorMsg().equals(AsrErrorMsg.NO_NETWORK)) {
                    listener.onError(AsrError.NO_NETWORK);
                } else if (asrError.getAsrErrorMsg().equals(AsrErrorMsg.NETWORK_TIMEOUT)) {
                    listener.onError(AsrError.NETWORK_TIMEOUT);
                } else if (asrError.getAsrErrorMsg().equals(AsrErrorMsg.DATA_ERROR)) {
                    listener.onError(AsrError.DATA_ERROR);
                } else if (asrError.getAsrErrorMsg().equals(AsrErrorMsg.RECORD_ERROR)) {
                    listener.onError(AsrError.RECORD_ERROR);
                } else if (asrError.getAsrErrorMsg().equals(AsrErrorMsg.NO_VOICE)) {
                    listener.onError(AsrError.NO_VOICE);
                } else if (asrError.getAsrErrorMsg().equals(AsrErrorMsg.SPEECH_SHORT)) {
                    listener.onError(AsrError.SPEECH_SHORT);
                } else {
                    listener.onError(AsrError.UNKNOWN);
                }
            }

            @Override
            public void onAsrSilentStart() {

            }

            @Override
            public void onAsrSilentEnd() {

            }

            @Override
            public void onAsrNext(AsrResult asrResult, boolean isSentence) {
                LogUtils.i("AsrManager", "onAsrNext:" + System.currentTimeMillis() + " " + asrResult.printSentence() + " isLast = " + asrResult.isLast());
                // Only completed sentences are appended; a partial fragment is added just for
                // reporting. For example, result "你好" plus partial "世界" reports "你好世界" with isLast
                // false.
                if (isSentence) {
                    result.append(asrResult.printSentence());
                }
                // A last result with no text at all is reported as NO_VOICE and logged as a
                // failure, and onSuccess is skipped.
                if (asrResult.isLast() && TextUtils.isEmpty(result.toString() + asrResult.printSentence())) {
                    abandonAudioFocus();
                    listener.onError(AsrError.NO_VOICE);
                    LogHelper.INSTANCE.doApiFailedEvent(API_URL, sAsrRequestStartTimeMs, AsrError.NO_VOICE.getError() + "_" + asrResult.getRequestId(), null, null);
                    return;
                }
                listener.onSuccess((isSentence ? result : result.toString() + asrResult.printSentence()).toString(), asrResult.isLast());
                // After the final non-empty result, focus is released and the request id and text
                // are logged as a success event.
                if (asrResult.isLast() && !TextUtils.isEmpty(result.toString() + asrResult.printSentence())) {
                    abandonAudioFocus();
                    String resultText = "requestId = " + asrResult.getRequestId() + " asrResult = " + result.toString() + asrResult.printSentence();
                    LogHelper.INSTANCE.doApiSuccessEvent(API_URL, sAsrRequestStartTimeMs,  resultText, null, null);
                }
            }

            @Override
            public void onAsrReconnecting() {

            }

            @Override
            public void onAsrVolumeChange(float volume) {
                LogUtils.i("AsrManager", "onAsrVolumeChange:" + volume);
                if (listener != null) {
                    listener.onVolumeChanged(volume);
                }
            }

            @Override
            public void onAsrRestart() {

            }

            @Override
            public void onBluetoothAudioConnected() {

            }

            @Override
            public void onBluetoothAudioDisconnected() {

            }
        });

        realAsrManager.setDebugOn(false);
        realAsrManager.start(getAsrParams(language));
    }

    /**
     * Example: a session started at t and stopped at t+250 ms gives 250 < 300, so it is cancelled
     * and SPEECH_SHORT is reported. At t+400 ms the SDK is asked to stop, and the results arrive
     * through the callbacks.
     */
    public static void stopListening() {
        sAsrRequestStartTimeMs = System.currentTimeMillis();
        if (System.currentTimeMillis() - sAsrStartTimeMs < 300L) {
            LogUtils.d("AsrManager", "duration too short");
            if (realAsrManager != null) {
                LogUtils.d("AsrManager", "realAsrManager cancel ");
                realAsrManager.cancel();
            }
            if (listener != null) {
                listener.onError(AsrError.SPEECH_SHORT);
            }
        } else {
            if (realAsrManager != null) {
                LogUtils.d("AsrManager", "realAsrManager stopListening ");
                realAsrManager.stop();
            }
        }
    }

    /**
     * Discards the collected sentences and cancels the SDK session without calling the listener.
     */
    public static void cancel() {
        result.delete(0, result.length());
        if (realAsrManager != null) {
            realAsrManager.cancel();
        }
    }

    public static void clearListener() {
        LogUtils.d("AsrManager", "clearListener");
        listener = null;
    }

    /**
     * Completed sentences of the current session, shared by the callbacks and cleared by cancel.
     */
    private static StringBuilder result = new StringBuilder();

    public static void requestAudioFocus() {
        AudioFocusUtil.Companion.getInstance(getContext()).requestAudioFocus();
    }

    public static void abandonAudioFocus() {
        AudioFocusUtil.Companion.getInstance(getContext()).abandonAudioFocus();
    }

    /**
     * Checks RECORD_AUDIO, then WRITE_EXTERNAL_STORAGE, and reports only the first one missing;
     * true means the caller must not start.
     */
    private static boolean noPermissions(AsrListener listener) {
        //没有权限就立刻提示用户
        if (!Util.checkPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            listener.onError(AsrError.NO_RECORD_PERMISSION);
            return true;
        }
        if (!Util.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            listener.onError(AsrError.NO_WRITE_STORAGE_PERMISSION);
            return true;
        }
        return false;
    }

}
