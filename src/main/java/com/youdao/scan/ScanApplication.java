/*
 * Module application singleton for the scan module; its supporter gives the scan screen access to
 * host events such as opening the scan help.
 */
package com.youdao.scan;

import android.app.Application;
import android.content.Context;

import com.youdao.api.scan.ScanMessenger;
import com.youdao.baseapp.BaseModuleApplication;

public class ScanApplication extends BaseModuleApplication<ScanMessenger> {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    public static volatile ScanApplication INSTANCE;
    private Application application;


    private ScanApplication(Application application) {
        super(application);
        this.application = application;
    }



    @Override
    public void onCreate() {

    }

    /**
     * Creates the instance on the first call; the argument passed on later calls is ignored.
     */
    public static ScanApplication getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ScanApplication.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ScanApplication(application);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Requires getInstance to have run first, since it reads through INSTANCE.
     */
    public static Context Context() {
        return INSTANCE.application;
    }

}
