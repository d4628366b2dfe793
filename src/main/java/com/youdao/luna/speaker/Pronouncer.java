/*
 * Routes speech requests to the playback services registered per TTSType and relays each service's
 * playback states to a single current listener. Services are registered with add. Each request
 * method first runs processPronouncerStateListener, which notifies and clears any previous
 * listener, resets the registered players and installs the new listener. Most requests then
 * resolve a playback URL through the chosen service's getPronouncerUrl helper and start its player
 * with a wrapper listener that clears the shared listener field on states 103, 104 and 105 and
 * forwards states to the caller. The control methods (pause, resume, stop, interrupt and others)
 * fan out to the registered services in fixed orders, and onDestroy drops the singleton so the
 * next getInstance builds a fresh, empty instance.
 */
package com.youdao.luna.speaker;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.youdao.luna.speaker.cacheLog.Logger;
import com.youdao.luna.speaker.callbacks.CallBack;
import com.youdao.luna.speaker.tts.AbsPronounceService;
import com.youdao.luna.speaker.tts.IPronouncerStateListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 发音代理，按 TTS 类型分发发音请求
 */
public class Pronouncer implements PronouncerInterface {

    /**
     * The process-wide instance: null before the first getInstance call and again after onDestroy,
     * when the next call builds a new object whose service map is empty again.
     */
    private static Pronouncer pronouncer = null;

    /**
     * Logger tagged "Pronouncer"; its debug switch comes from PronourcerConsts.IS_DEBUG.
     */
    private Logger LOG = new Logger("Pronouncer", PronourcerConsts.IS_DEBUG);

    /**
     * Listener of the request in progress, shared by every request and control method.
     * processPronouncerStateListener sets it, and the player wrappers clear it on states 103, 104
     * and 105; resetPronouncerStateListener, interrupt, the clear methods and onDestroy also clear
     * it. stop(listener) and clearPronouncerStateListener(listener) compare callers against it by
     * reference, so once it is cleared those calls no longer match a non-null listener.
     */
    private IPronouncerStateListener mPronouncerStateListener;

    /**
     * Holds at most one service per TTSType, because add keys each service by its own getTTSType.
     * The map starts empty, so every request and control method looks up each type and skips or
     * reports error 110 when it is absent.
     */
    private Map<TTSType, AbsPronounceService> TTS;

    /**
     * Holds the application context when an Activity was passed, so the singleton keeps no
     * reference to the Activity itself.
     */
    private Context mContext;

    /**
     * 获取发音单例
     *
     * @param context 上下文，为 Activity 时取其 ApplicationContext
     * @return 发音实例
     */
    public static Pronouncer getInstance(Context context) {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops a second thread that waited on the lock from building another one. The
        // context argument only matters on the call that creates the instance; later calls ignore
        // it.
        if (pronouncer == null) {
            synchronized (Pronouncer.class) {
                if (pronouncer == null) {
                    // The constructor throws IllegalStateException for a null context, in which
                    // case pronouncer stays null and a later call may try again.
                    pronouncer = new Pronouncer(context);
                }
            }
        }
        return pronouncer;
    }

    private Pronouncer(Context context) {
        // Starts with no services; callers must add them before any request can play.
        TTS = new HashMap<TTSType, AbsPronounceService>();
        if (context != null) {
            // An Activity is swapped for its application context; any other non-null context is
            // kept as given.
            if (context instanceof Activity) {
                this.mContext = context.getApplicationContext();
            } else {
                this.mContext = context;
            }
        } else {
            // A null context is rejected here, so a Pronouncer never exists with mContext unset.
            throw new IllegalStateException("context不能为null");
        }
    }

    /**
     * 处理发音状态事件
     *
     * @param listener 发音回调接口
     */
    private void processPronouncerStateListener(IPronouncerStateListener listener) {
        // The order matters: the old listener is told 112 while it is still stored, then
        // resetPlayer resets every registered player and sends the old listener 103 before
        // clearing it. Only after that is the new listener installed, so it never receives the 103
        // meant for its predecessor. Example: request A is playing and request B arrives; A gets
        // 112, then 103, and B becomes current.
        pronouncerInterruptedSelfStateListener();
        resetPlayer();
        // The listener is stored before any service check, so it stays current even when the
        // caller then returns with error 110.
        this.mPronouncerStateListener = listener;
    }

    /**
     * 重置发音状态监听
     */
    private void resetPronouncerStateListener() {
        // Sends 103 once and drops the listener; with no listener stored it does nothing, so
        // repeated resets never notify twice.
        if (mPronouncerStateListener != null) {
            mPronouncerStateListener.onStateChanged(103);
            mPronouncerStateListener = null;
        }
    }

    /**
     * 被打断后发音状态
     */
    private void pronouncerInterruptedSelfStateListener() {
        // Only notifies with 112 and keeps the listener; processPronouncerStateListener relies on
        // the resetPlayer call that follows to clear it.
        if (mPronouncerStateListener != null) {
            mPronouncerStateListener.onStateChanged(112);
        }
    }

    /**
     * 发音被打断重置
     */
    private void resetPronouncerStateListenerWhenInterrupted() {
        // With a listener stored, it is told 107, then 103, then dropped. With none stored, the
        // services of the five types listed below are asked to reset their own listeners instead.
        if (mPronouncerStateListener != null) {
            mPronouncerStateListener.onStateChanged(107);

            // Checked again because the 107 callback may have cleared the field, for example by
            // calling clearPronouncerStateListener.
            if (mPronouncerStateListener != null) {
                mPronouncerStateListener.onStateChanged(103);
            }

            mPronouncerStateListener = null;
        } else {
            // Each of these five types is handled only if registered; the calls are independent,
            // so their order does not change the result.
            if (TTS.get(TTSType.YOUDAO) != null) {
                TTS.get(TTSType.YOUDAO).resetListenerWhenInterrupted();
            }

            if (TTS.get(TTSType.YOUDAO_SELF) != null) {
                TTS.get(TTSType.YOUDAO_SELF).resetListenerWhenInterrupted();
            }

            if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
                TTS.get(TTSType.YOUDAO_SELF_OFFLINE).resetListenerWhenInterrupted();
            }

            if (TTS.get(TTSType.NUANCE) != null) {
                TTS.get(TTSType.NUANCE).resetListenerWhenInterrupted();
            }

            if (TTS.get(TTSType.GOOGLE) != null) {
                TTS.get(TTSType.GOOGLE).resetListenerWhenInterrupted();
            }
        }
    }

    /**
     * Null services are ignored; a service whose type is already registered replaces the earlier
     * one.
     */
    public <T extends AbsPronounceService> void add(T ttsService) {
        if (ttsService != null) {
            TTS.put(ttsService.getTTSType(), ttsService);
        }
    }

    @Override
    public void asyncPronounceCNWordWithPatch(String word, final IPronouncerStateListener iPronouncerStateListener) {
        // The WithPatch form adds nothing of its own and takes the same path as
        // asyncPronounceCNWord.
        asyncPronounceCNWord(word, iPronouncerStateListener);
    }

    @Override
    public void asyncPronounceCNWord(final String word, final IPronouncerStateListener iPronouncerStateListener) {
        // Installs the caller's listener before anything else, so any playback in progress is
        // reset even if this request then fails the service check.
        processPronouncerStateListener(iPronouncerStateListener);
        // Both the YOUDAO service and its URL helper are required; when either is missing, the
        // caller gets onError(110) and no playback starts. The listener must be non-null on this
        // path because onError is called on it directly.
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }

        // The URL is resolved asynchronously; only onSuccess starts playback, using the YOUDAO
        // service's player with the resolved URL.
        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getAsyncPronounceCNWordUrl(word, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " word:" + word);
                TTS.get(TTSType.YOUDAO).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        // 104, 103 and 105 end the request, so the shared field is cleared and a
                        // later stop(listener) or clearPronouncerStateListener(listener) from this
                        // caller no longer matches. Every state, these three included, is still
                        // forwarded below.
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncPronounceCNWordOfflineWithPatch(final String word, final IPronouncerStateListener iPronouncerStateListener) {
        // Offline form of the Chinese word request: same checks and player wrapper as
        // asyncPronounceCNWord, but the URL comes from getAsyncPronounceCNWordUrlOffline.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }

        // The same YOUDAO service plays the result; only the URL helper method differs from the
        // online form.
        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getAsyncPronounceCNWordUrlOffline(word, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " word:" + word);
                TTS.get(TTSType.YOUDAO).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    /**
     * Neither resets playback nor touches the current listener. With no YOUDAO service or URL
     * helper it returns without calling the callback at all.
     */
    public void asyncHaveUKWordOffline(String word, final CallBack<String> pronouncerResult) {
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            return;
        }

        // Uses the same URL lookup as asyncPronounceUKWord and hands the caller's callback
        // straight to it, so the caller receives the resolved URL string instead of playback.
        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getAsyncPronounceUKWordUrl(word, pronouncerResult);
    }

    @Override
    public void asyncPronounceUKWordWithPatch(String word, final IPronouncerStateListener iPronouncerStateListener) {
        // Delegates unchanged to asyncPronounceUKWord.
        asyncPronounceUKWord(word, iPronouncerStateListener);
    }

    @Override
    public void asyncPronounceUKWord(final String word, final IPronouncerStateListener iPronouncerStateListener) {
        // Same flow as the Chinese word request, with the URL coming from
        // getAsyncPronounceUKWordUrl.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }

        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getAsyncPronounceUKWordUrl(word, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " word:" + word);
                TTS.get(TTSType.YOUDAO).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        // States 104, 103 and 105 clear the shared field; every state is forwarded
                        // to the caller.
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncPronounceUKWordOfflineWithPatch(final String word, final IPronouncerStateListener iPronouncerStateListener) {
        // Offline UK form: after the usual listener handover and service check, the URL comes from
        // getAsyncPronounceUKWordUrlOffline and plays on the YOUDAO service.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }

        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getAsyncPronounceUKWordUrlOffline(word, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " word:" + word);
                TTS.get(TTSType.YOUDAO).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncPronounceUSWordWithPatch(String word, final IPronouncerStateListener iPronouncerStateListener) {
        // Delegates unchanged to asyncPronounceUSWord.
        asyncPronounceUSWord(word, iPronouncerStateListener);
    }

    @Override
    public void asyncPronounceUSWord(final String word, final IPronouncerStateListener iPronouncerStateListener) {
        // Same flow as the other word requests, with the URL coming from
        // getAsyncPronounceUSWordUrl.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }

        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getAsyncPronounceUSWordUrl(word, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " word:" + word);
                TTS.get(TTSType.YOUDAO).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncPronounceUSWordOfflineWithPatch(final String word, final IPronouncerStateListener iPronouncerStateListener) {
        // Offline US form: the URL comes from getAsyncPronounceUSWordUrlOffline; the checks and
        // the player wrapper match the online form.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }

        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getAsyncPronounceUSWordUrlOffline(word, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " word:" + word);

                TTS.get(TTSType.YOUDAO).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncKidPronounceWithPatch(String text, final IPronouncerStateListener iPronouncerStateListener) {
        // Delegates unchanged to asyncKidPronounce.
        asyncKidPronounce(text, iPronouncerStateListener);
    }

    @Override
    public void asyncKidPronounce(String text, final IPronouncerStateListener iPronouncerStateListener) {
        // Same listener handover and YOUDAO check as the word requests; the URL comes from
        // getAsyncPronounceKidWordUrl.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }
        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getAsyncPronounceKidWordUrl(text, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the URL is logged here; the text itself is not.
                LOG.info("url:" + result);
                TTS.get(TTSType.YOUDAO).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncKidPronounceOfflineWithPatch(String text, final IPronouncerStateListener iPronouncerStateListener) {
        // Offline kid form: the URL comes from getAsyncPronounceKidWordUrlOffline, and playback
        // and state handling match asyncKidPronounce.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }
        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getAsyncPronounceKidWordUrlOffline(text, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result);
                TTS.get(TTSType.YOUDAO).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncPronounceText(String text, YoudaoTTSCode type, final IPronouncerStateListener iPronouncerStateListener) {
        // Delegates with offlineTTSSupport set to false, so a failed online playback gets no
        // offline fallback.
        asyncPronounceText(text, type, false, iPronouncerStateListener);
    }

    @Override
    public void asyncPronounceText(final String text, final YoudaoTTSCode languageCode, final boolean offlineTTSSupport, final IPronouncerStateListener iPronouncerStateListener) {
        // The listener is installed first; if the online service is missing, the caller gets error
        // 110 and no fallback is tried, even with offlineTTSSupport set.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }

        // The online URL is built from the text and languageCode; playback runs on the YOUDAO
        // service.
        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getOnlinePronouncerUrl(text, languageCode, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " text:" + text);
                TTS.get(TTSType.YOUDAO).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        // 状态 104/105 时，支持离线则改用离线发音
                        if (105 == statue || 104 == statue) {
                            // The field is cleared before the fallback so that
                            // asyncOfflinePronounceText, which runs processPronouncerStateListener
                            // again, finds no stored listener and sends no 112 or 103. The same
                            // caller listener is then installed again for the offline attempt.
                            mPronouncerStateListener = null;
                            // The fallback uses the service chosen by getOfflinePronouncerService
                            // and synthesizes from the text, not from a URL.
                            if (offlineTTSSupport) {
                                asyncOfflinePronounceText(text, languageCode, iPronouncerStateListener);
                            } else if (iPronouncerStateListener != null) {
                                iPronouncerStateListener.onStateChanged(statue);
                            }
                        } else if (103 == statue) {
                            // 103 only clears the field; the state reaches the caller through the
                            // forward below.
                            mPronouncerStateListener = null;
                        }
                        // This forward runs for every state, including 104 and 105 after the
                        // branch above has handled them.
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }

                    @Override
                    public void onAudioDuration(long duration) {
                        // Of the wrappers in this class, only this one passes audio durations on
                        // to the caller, and it calls the listener without a null check.
                        iPronouncerStateListener.onAudioDuration(duration);
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncOfflinePronounceText(String text, YoudaoTTSCode type,
                                          final IPronouncerStateListener iPronouncerStateListener) {
        // Uses the first registered offline-capable service by getOfflinePronouncerService's
        // priority. If none is registered, the caller gets error 110.
        processPronouncerStateListener(iPronouncerStateListener);
        if (getOfflinePronouncerService() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }
        LOG.info("text:" + text);
        // The text itself goes to the player together with the language code, so no URL lookup
        // happens on this path.
        getOfflinePronouncerService().startPlayer(text, type, new IPronouncerStateListener() {
            @Override
            public void onStateChanged(int statue) {
                if (104 == statue || 103 == statue || 105 == statue) {
                    mPronouncerStateListener = null;
                }
                if (iPronouncerStateListener != null) {
                    iPronouncerStateListener.onStateChanged(statue);
                }
            }
        });
    }

    @Override
    public void asyncIPPronounce(String text, YoudaoTTSCode type, final IPronouncerStateListener iPronouncerStateListener) {
        // Delegates with a null ttsName, leaving the voice choice to the URL helper.
        asyncIPPronounce(text, null, type, iPronouncerStateListener);
    }

    @Override
    public void asyncIPPronounce(final String text, String ttsName, YoudaoTTSCode languageCode, final IPronouncerStateListener iPronouncerStateListener) {
        // Same listener handover and YOUDAO check as the other requests. The URL comes from
        // getAsyncIPPronounceUrl, which receives text, ttsName and languageCode.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO) == null
                || TTS.get(TTSType.YOUDAO).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }

        TTS.get(TTSType.YOUDAO).getPronouncerUrl().getAsyncIPPronounceUrl(text, ttsName, languageCode, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " text:" + text);
                TTS.get(TTSType.YOUDAO).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncPronounceUrl(final String url, final IPronouncerStateListener iPronouncerStateListener) {
        processPronouncerStateListener(iPronouncerStateListener);
        // Only the service is checked, not its URL helper, because the caller supplies the URL.
        if (TTS.get(TTSType.YOUDAO) == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }
        LOG.info("url:" + url);
        // The URL plays on the YOUDAO service without any lookup.
        TTS.get(TTSType.YOUDAO).startPlayer(url, new IPronouncerStateListener() {
            @Override
            public void onStateChanged(int statue) {
                if (104 == statue || 103 == statue || 105 == statue) {
                    mPronouncerStateListener = null;
                }
                if (iPronouncerStateListener != null) {
                    iPronouncerStateListener.onStateChanged(statue);
                }
            }
        });
    }

    @Override
    public void asyncPronounceFile(final String filePath, final IPronouncerStateListener iPronouncerStateListener) {
        processPronouncerStateListener(iPronouncerStateListener);
        // As with asyncPronounceUrl, only the YOUDAO service has to be registered; the file path
        // goes straight to its player.
        if (TTS.get(TTSType.YOUDAO) == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }
        LOG.info("filePath:" + filePath);
        TTS.get(TTSType.YOUDAO).startPlayer(filePath, new IPronouncerStateListener() {
            @Override
            public void onStateChanged(int statue) {
                if (104 == statue || 103 == statue || 105 == statue) {
                    mPronouncerStateListener = null;
                }
                if (iPronouncerStateListener != null) {
                    iPronouncerStateListener.onStateChanged(statue);
                }
            }
        });
    }

    @Override
    public void asyncPronounceFile(final AssetFileDescriptor fileDescriptor, final IPronouncerStateListener iPronouncerStateListener) {
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO) == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }
        // The descriptor must be non-null, because it is dereferenced for logging before playback
        // starts.
        LOG.info("fileDescriptor:" + fileDescriptor.getFileDescriptor().toString());
        // This startPlayer overload takes the AssetFileDescriptor itself rather than a path.
        TTS.get(TTSType.YOUDAO).startPlayer(fileDescriptor, new IPronouncerStateListener() {
            @Override
            public void onStateChanged(int statue) {
                if (104 == statue || 103 == statue || 105 == statue) {
                    mPronouncerStateListener = null;
                }
                if (iPronouncerStateListener != null) {
                    iPronouncerStateListener.onStateChanged(statue);
                }
            }
        });
    }

    @Override
    public void asyncPronounceSelfPost(final String word, final YoudaoTTSCode languageCode, final String voiceName, final IPronouncerStateListener iPronouncerStateListener) {
        // Uses the YOUDAO_SELF service; both it and its URL helper must be registered, or the
        // caller gets error 110.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO_SELF) == null
                || TTS.get(TTSType.YOUDAO_SELF).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }
        // Resolves the URL through the helper's post method; on success the player receives the
        // word, the URL, the voice name and the language code together.
        TTS.get(TTSType.YOUDAO_SELF).getPronouncerUrl().postAsyncPronounceUrl(word, languageCode, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " text:" + word);
                TTS.get(TTSType.YOUDAO_SELF).startPlayer(word, result, voiceName, languageCode, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncPronounceSelfPost(String word, YoudaoTTSCode languageCode, final IPronouncerStateListener iPronouncerStateListener) {
        // Delegates with a null voiceName.
        asyncPronounceSelfPost(word, languageCode, null, iPronouncerStateListener);
    }

    @Override
    public void asyncPronounceSelfGet(final String word, YoudaoTTSCode languageCode, final IPronouncerStateListener iPronouncerStateListener) {
        // GET counterpart of asyncPronounceSelfPost on the same YOUDAO_SELF service.
        processPronouncerStateListener(iPronouncerStateListener);
        if (TTS.get(TTSType.YOUDAO_SELF) == null
                || TTS.get(TTSType.YOUDAO_SELF).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }
        TTS.get(TTSType.YOUDAO_SELF).getPronouncerUrl().getAsyncPronounceUrl(word, languageCode, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " text:" + word);
                // Only the URL reaches the player here, so no voice name or language is passed as
                // in the post form.
                TTS.get(TTSType.YOUDAO_SELF).startPlayer(result, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    @Override
    public void asyncPronounceSelfOfflinePost(final String word, final YoudaoTTSCode languageCode, final IPronouncerStateListener iPronouncerStateListener) {
        // The listener is installed and earlier playback reset before the check below, even when
        // the method then returns without playing.
        processPronouncerStateListener(iPronouncerStateListener);
        // With no YOUDAO_SELF_OFFLINE service, it returns without calling onError, so the caller
        // hears nothing back. The combined check that follows can then only fail on a missing URL
        // helper.
        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) == null) {
            return;
        }

        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) == null
                || TTS.get(TTSType.YOUDAO_SELF_OFFLINE).getPronouncerUrl() == null) {
            LOG.error("当前TTS未初始化");
            iPronouncerStateListener.onError(110);
            return;
        }

        TTS.get(TTSType.YOUDAO_SELF_OFFLINE).getPronouncerUrl().postAsyncPronounceUrl(word, languageCode, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " text:" + word);
                // Plays on YOUDAO_SELF_OFFLINE with word, URL and language code; this overload
                // takes no voice name.
                TTS.get(TTSType.YOUDAO_SELF_OFFLINE).startPlayer(word, result, languageCode, new IPronouncerStateListener() {
                    @Override
                    public void onStateChanged(int statue) {
                        if (104 == statue || 103 == statue || 105 == statue) {
                            mPronouncerStateListener = null;
                        }
                        if (iPronouncerStateListener != null) {
                            iPronouncerStateListener.onStateChanged(statue);
                        }
                    }
                });
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    public boolean isPlaying() {
        // Returns true as soon as any of the five types listed is registered and reports playing,
        // checked in this order; only these five types are consulted.
        if ((TTS.get(TTSType.YOUDAO_SELF) != null && TTS.get(TTSType.YOUDAO_SELF).isPlaying())
                || (TTS.get(TTSType.YOUDAO) != null && TTS.get(TTSType.YOUDAO).isPlaying())
                || (TTS.get(TTSType.NUANCE) != null && TTS.get(TTSType.NUANCE).isPlaying())
                || (TTS.get(TTSType.GOOGLE) != null && TTS.get(TTSType.GOOGLE).isPlaying())
                || (TTS.get(TTSType.YOUDAO_OFFLINE) != null && TTS.get(TTSType.YOUDAO_OFFLINE).isPlaying())) {
            return true;
        } else {
            return false;
        }
    }

    public void interrupt() {
        // The current listener is notified (107 then 103) and dropped before any player stops, so
        // stop-time events from the services do not reach it through the shared field.
        resetPronouncerStateListenerWhenInterrupted();

        // Each of the six types below is stopped only if registered.
        if (TTS.get(TTSType.YOUDAO_SELF) != null) {
            TTS.get(TTSType.YOUDAO_SELF).stopPlayer();
        }

        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_SELF_OFFLINE).stopPlayer();
        }

        if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_OFFLINE).stopPlayer();
        }

        if (TTS.get(TTSType.YOUDAO) != null) {
            TTS.get(TTSType.YOUDAO).stopPlayer();
        }

        if (TTS.get(TTSType.NUANCE) != null) {
            TTS.get(TTSType.NUANCE).stopPlayer();
        }

        if (TTS.get(TTSType.GOOGLE) != null) {
            TTS.get(TTSType.GOOGLE).stopPlayer();
        }
    }

    public void pause() {
        // Pauses each of the six types in turn when registered; a service that is not playing
        // receives the call too.
        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_SELF_OFFLINE).pause();
        }

        if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_OFFLINE).pause();
        }

        if (TTS.get(TTSType.YOUDAO_SELF) != null) {
            TTS.get(TTSType.YOUDAO_SELF).pause();
        }

        if (TTS.get(TTSType.YOUDAO) != null) {
            TTS.get(TTSType.YOUDAO).pause();
        }

        if (TTS.get(TTSType.NUANCE) != null) {
            TTS.get(TTSType.NUANCE).pause();
        }

        if (TTS.get(TTSType.GOOGLE) != null) {
            TTS.get(TTSType.GOOGLE).pause();
        }
    }

    public void resume() {
        // Resumes each registered service of the six types, in a different order from pause; the
        // shared listener is not touched.
        if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_OFFLINE).resume();
        }

        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_SELF_OFFLINE).resume();
        }

        if (TTS.get(TTSType.YOUDAO_SELF) != null) {
            TTS.get(TTSType.YOUDAO_SELF).resume();
        }

        if (TTS.get(TTSType.YOUDAO) != null) {
            TTS.get(TTSType.YOUDAO).resume();
        }

        if (TTS.get(TTSType.NUANCE) != null) {
            TTS.get(TTSType.NUANCE).resume();
        }

        if (TTS.get(TTSType.GOOGLE) != null) {
            TTS.get(TTSType.GOOGLE).resume();
        }
    }

    public void playPause(IPronouncerStateListener iPronouncerStateListener) {
        // The same caller listener goes to every registered service of the six types, so each one
        // may report to it.
        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_SELF_OFFLINE).playPause(iPronouncerStateListener);
        }

        if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_OFFLINE).playPause(iPronouncerStateListener);
        }

        if (TTS.get(TTSType.YOUDAO_SELF) != null) {
            TTS.get(TTSType.YOUDAO_SELF).playPause(iPronouncerStateListener);
        }

        if (TTS.get(TTSType.YOUDAO) != null) {
            TTS.get(TTSType.YOUDAO).playPause(iPronouncerStateListener);
        }

        if (TTS.get(TTSType.NUANCE) != null) {
            TTS.get(TTSType.NUANCE).playPause(iPronouncerStateListener);
        }

        if (TTS.get(TTSType.GOOGLE) != null) {
            TTS.get(TTSType.GOOGLE).playPause(iPronouncerStateListener);
        }
    }

    /**
     * Besides the external callers, processPronouncerStateListener calls this on every new
     * request. All registered players of the six types are reset first; then the current listener
     * gets 103 and is dropped.
     */
    public void resetPlayer() {
        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_SELF_OFFLINE).resetPlayer();
        }

        if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_OFFLINE).resetPlayer();
        }

        if (TTS.get(TTSType.YOUDAO_SELF) != null) {
            TTS.get(TTSType.YOUDAO_SELF).resetPlayer();
        }

        if (TTS.get(TTSType.YOUDAO) != null) {
            TTS.get(TTSType.YOUDAO).resetPlayer();
        }

        if (TTS.get(TTSType.NUANCE) != null) {
            TTS.get(TTSType.NUANCE).resetPlayer();
        }

        if (TTS.get(TTSType.GOOGLE) != null) {
            TTS.get(TTSType.GOOGLE).resetPlayer();
        }

        resetPronouncerStateListener();
    }

    /**
     * Stops every registered player of the six types, then sends 103 to the current listener and
     * drops it.
     */
    public void stop() {
        if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_OFFLINE).stopPlayer();
        }

        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_SELF_OFFLINE).stopPlayer();
        }

        if (TTS.get(TTSType.YOUDAO_SELF) != null) {
            TTS.get(TTSType.YOUDAO_SELF).stopPlayer();
        }

        if (TTS.get(TTSType.YOUDAO) != null) {
            TTS.get(TTSType.YOUDAO).stopPlayer();
        }

        if (TTS.get(TTSType.NUANCE) != null) {
            TTS.get(TTSType.NUANCE).stopPlayer();
        }

        if (TTS.get(TTSType.GOOGLE) != null) {
            TTS.get(TTSType.GOOGLE).stopPlayer();
        }

        resetPronouncerStateListener();
    }

    public void stop(IPronouncerStateListener pronouncerStateListener) {
        // Acts only when the caller passes the listener of the request in progress, compared by
        // reference. Example: after a request reaches 104, the field is null, so
        // stop(sameListener) does nothing; stop(null) at that point stops all players and sends no
        // 103.
        if (mPronouncerStateListener == pronouncerStateListener) {
            if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
                TTS.get(TTSType.YOUDAO_OFFLINE).stopPlayer();
            }

            if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
                TTS.get(TTSType.YOUDAO_SELF_OFFLINE).stopPlayer();
            }

            if (TTS.get(TTSType.YOUDAO_SELF) != null) {
                TTS.get(TTSType.YOUDAO_SELF).stopPlayer();
            }

            if (TTS.get(TTSType.YOUDAO) != null) {
                TTS.get(TTSType.YOUDAO).stopPlayer();
            }

            if (TTS.get(TTSType.NUANCE) != null) {
                TTS.get(TTSType.NUANCE).stopPlayer();
            }

            if (TTS.get(TTSType.GOOGLE) != null) {
                TTS.get(TTSType.GOOGLE).stopPlayer();
            }

            resetPronouncerStateListener();
        }
    }

    /**
     * Clears the listeners held by each registered service of the six types and drops the shared
     * one without notifying it, unlike resetPronouncerStateListener.
     */
    public void clearPronouncerStateListener() {
        if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_OFFLINE).clearListener();
        }

        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_SELF_OFFLINE).clearListener();
        }

        if (TTS.get(TTSType.YOUDAO_SELF) != null) {
            TTS.get(TTSType.YOUDAO_SELF).clearListener();
        }

        if (TTS.get(TTSType.YOUDAO) != null) {
            TTS.get(TTSType.YOUDAO).clearListener();
        }

        if (TTS.get(TTSType.NUANCE) != null) {
            TTS.get(TTSType.NUANCE).clearListener();
        }

        if (TTS.get(TTSType.GOOGLE) != null) {
            TTS.get(TTSType.GOOGLE).clearListener();
        }

        this.mPronouncerStateListener = null;
    }

    public void clearPronouncerStateListener(IPronouncerStateListener pronouncerStateListener) {
        // Same clearing, but only when the caller owns the current request by reference; otherwise
        // nothing changes.
        if (mPronouncerStateListener == pronouncerStateListener) {

            if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
                TTS.get(TTSType.YOUDAO_SELF_OFFLINE).clearListener();
            }

            if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
                TTS.get(TTSType.YOUDAO_OFFLINE).clearListener();
            }

            if (TTS.get(TTSType.YOUDAO_SELF) != null) {
                TTS.get(TTSType.YOUDAO_SELF).clearListener();
            }

            if (TTS.get(TTSType.YOUDAO) != null) {
                TTS.get(TTSType.YOUDAO).clearListener();
            }

            if (TTS.get(TTSType.NUANCE) != null) {
                TTS.get(TTSType.NUANCE).clearListener();
            }

            if (TTS.get(TTSType.GOOGLE) != null) {
                TTS.get(TTSType.GOOGLE).clearListener();
            }

            this.mPronouncerStateListener = null;
        }
    }

    /**
     * Destroys each registered service of the six types and drops the listener; the services stay
     * in this instance's map.
     */
    public void onDestroy() {
        if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_OFFLINE).ttsDestroy();
        }

        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_SELF_OFFLINE).ttsDestroy();
        }

        if (TTS.get(TTSType.YOUDAO_SELF) != null) {
            TTS.get(TTSType.YOUDAO_SELF).ttsDestroy();
        }

        if (TTS.get(TTSType.YOUDAO) != null) {
            TTS.get(TTSType.YOUDAO).ttsDestroy();
        }

        if (TTS.get(TTSType.NUANCE) != null) {
            TTS.get(TTSType.NUANCE).ttsDestroy();
        }

        if (TTS.get(TTSType.GOOGLE) != null) {
            TTS.get(TTSType.GOOGLE).ttsDestroy();
        }

        this.mPronouncerStateListener = null;

        // Drops the singleton so the next getInstance builds a new instance; services must be
        // added to it again.
        pronouncer = null;
    }

    /**
     * Applies the speed to whichever of the five types listed are registered.
     */
    public void setPlaySpeed(float speed) {
        if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_OFFLINE).setPlaySpeed(speed);
        }

        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) != null) {
            TTS.get(TTSType.YOUDAO_SELF_OFFLINE).setPlaySpeed(speed);
        }

        if (TTS.get(TTSType.YOUDAO_SELF) != null) {
            TTS.get(TTSType.YOUDAO_SELF).setPlaySpeed(speed);
        }

        if (TTS.get(TTSType.NUANCE) != null) {
            TTS.get(TTSType.NUANCE).setPlaySpeed(speed);
        }

        if (TTS.get(TTSType.GOOGLE) != null) {
            TTS.get(TTSType.GOOGLE).setPlaySpeed(speed);
        }
    }

    /**
     * Returns null when no YOUDAO_SELF service is registered.
     */
    public AbsPronounceService getYDSelfTTSService() {
        return TTS.get(TTSType.YOUDAO_SELF);
    }

    public AbsPronounceService getOnlineTTSService() {
        return TTS.get(TTSType.YOUDAO);
    }

    /**
     * Returns the service registered for any type, or null if that type is absent.
     */
    public AbsPronounceService getOnlineTTSService(TTSType ttsType) {
        return TTS.get(ttsType);
    }

    /**
     * Priority is YOUDAO_OFFLINE, then NUANCE, then GOOGLE. Example: with only NUANCE and GOOGLE
     * registered, NUANCE is returned; with none of the three, null is returned.
     */
    public AbsPronounceService getOfflinePronouncerService() {
        if (TTS.get(TTSType.YOUDAO_OFFLINE) != null) {
            return TTS.get(TTSType.YOUDAO_OFFLINE);
        } else if (TTS.get(TTSType.NUANCE) != null) {
            return TTS.get(TTSType.NUANCE);
        } else if (TTS.get(TTSType.GOOGLE) != null) {
            return TTS.get(TTSType.GOOGLE);
        }
        return null;
    }

    /**
     * Resolves a URL without playing anything and without touching the current listener; it
     * returns silently when YOUDAO_SELF_OFFLINE or its URL helper is missing.
     */
    public void preCacheYouDaoSelfPost(final String word, final YoudaoTTSCode languageCode) {
        if (TTS.get(TTSType.YOUDAO_SELF_OFFLINE) == null
                || TTS.get(TTSType.YOUDAO_SELF_OFFLINE).getPronouncerUrl() == null) {
            return;
        }
        TTS.get(TTSType.YOUDAO_SELF_OFFLINE).getPronouncerUrl().postAsyncPronounceUrl(word, languageCode, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LOG.info("url:" + result + " text:" + word);
                // The URL comes from the YOUDAO_SELF_OFFLINE helper, but the cache call goes to
                // YOUDAO_SELF, which must also be registered by the time the callback runs,
                // because only YOUDAO_SELF_OFFLINE was checked above.
                TTS.get(TTSType.YOUDAO_SELF).preCache(word, result, languageCode);
            }

            @Override
            public void onError(String err, int code) {

            }
        });
    }

    /**
     * Returns null when no YOUDAO_SELF_OFFLINE service is registered.
     */
    public AbsPronounceService getYDSelfTTSSupportOfflineService() {
        return TTS.get(TTSType.YOUDAO_SELF_OFFLINE);
    }
}
