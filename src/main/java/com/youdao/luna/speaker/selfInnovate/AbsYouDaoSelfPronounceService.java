/*
 * Abstract base for the self-hosted pronounce services: it keeps a settable HTTP volume and a
 * Handler bound to the main looper.
 */
package com.youdao.luna.speaker.selfInnovate;

import android.os.Handler;
import android.os.Looper;

import com.youdao.luna.speaker.tts.AbsPronounceService;

abstract class AbsYouDaoSelfPronounceService extends AbsPronounceService {
    private float httpVolume = DEFAULT_VOLUME;
    protected Handler mainHandler;

    public AbsYouDaoSelfPronounceService() {
        super();
        // Work posted to mainHandler runs on the main thread, whichever thread calls it.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns this, so calls can be chained; the volume starts at DEFAULT_VOLUME from the parent
     * class.
     */
    public AbsPronounceService setHttpVolume(float httpVolume) {
        this.httpVolume = httpVolume;
        return this;
    }

    public float getHttpVolume() {
        return httpVolume;
    }
}
