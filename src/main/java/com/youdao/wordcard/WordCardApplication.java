package com.youdao.wordcard;

import android.app.Application;

import com.youdao.api.wordcard.IWordCardSupporter;
import com.youdao.api.wordcard.WordCardMessenger;
import com.youdao.baseapp.BaseModuleApplication;

/**
 * The word card module's application: one instance per process, created through getInstance. Its
 * onCreate hands the application to both word card SDKs (gen 1 and Plus); it also holds the host's
 * supporter, which WordCardMessenger registers.
 */
public class WordCardApplication extends BaseModuleApplication<WordCardMessenger> {
    public static volatile WordCardApplication INSTANCE;

    private static IWordCardSupporter wordCardSupporter;

    private WordCardApplication(Application app) {
        super(app);
    }

    /**
     * Only the first call's app is used; later calls return the same instance.
     */
    public static WordCardApplication getInstance(Application app) {
        if (INSTANCE == null) {
            synchronized (WordCardApplication.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WordCardApplication(app);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application app = (Application) This();
        com.torvora.wordcard.blelibrary.WordCardManager.INSTANCE.initContext(app);
        com.youdao.wordcard.sdk.WordCardManager.INSTANCE.initContext(app);
    }

    public static void setWordCardSupporter(IWordCardSupporter supporter) {
        wordCardSupporter = supporter;
    }

    public static IWordCardSupporter getWordCardSupporter() {
        return wordCardSupporter;
    }
}
