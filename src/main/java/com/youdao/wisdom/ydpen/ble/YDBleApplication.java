/*
 * Module application singleton whose constructor stores the host Application in sApplication,
 * which YDBleManager reads when it initialises lazily.
 */
package com.youdao.wisdom.ydpen.ble;

import android.app.Application;

import com.youdao.baseapp.BaseModuleApplication;

public class YDBleApplication extends BaseModuleApplication {
    public static Application sApplication;
    private static YDBleApplication instance;

    protected YDBleApplication(Application application) {
        super(application);
        sApplication = application;
    }

    /**
     * Only the first caller's application is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static YDBleApplication getInstance(Application application) {
        if (instance == null) {
            synchronized(YDBleApplication.class) {
                if (instance == null) {
                    instance = new YDBleApplication(application);
                }
            }
        }
        return instance;
    }

}
