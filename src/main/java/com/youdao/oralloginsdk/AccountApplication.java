/*
 * Keeps one process-wide instance of this account module. Once the messenger layer hands over its
 * supporter, it stores that supporter as an IAccountSupporter and starts LoginManager with this
 * module. getInstance must run before BaseLoginActivity reads INSTANCE, and onCreate4Messenger
 * must run before anything reads supporter.
 */
package com.youdao.oralloginsdk;

import android.app.Application;

import com.youdao.api.oralloginsdk.AccountMessenger;
import com.youdao.api.oralloginsdk.IAccountSupporter;
import com.youdao.baseapp.BaseModuleApplication;
import com.youdao.baseapp.ISupporter;

public class AccountApplication extends BaseModuleApplication<AccountMessenger> {


    public static volatile AccountApplication INSTANCE;

    /** The supporter handed to this module; LoginPrivacyCheckView reads its agreement URLs. */
    public static volatile IAccountSupporter supporter;

    private AccountApplication(Application application) {
        super(application);
    }


    /**
     * Uses double-checked locking on the volatile INSTANCE. The application argument is used only
     * on the first call; later calls return the existing instance whatever is passed.
     */
    public static AccountApplication getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AccountApplication.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountApplication(application);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onCreate4Messenger(ISupporter supporter) {
        AccountApplication.supporter = (IAccountSupporter) supporter;
        LoginManager.getInstance().init(This());
    }
}
