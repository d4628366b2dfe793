/*
 * Singleton base module that wires app-wide services. The host builds a BaseSettings with its
 * Builder, obtains the instance via getInstance and calls onCreate(settings), which copies the
 * application, context and each service into AppContext. Because it extends BaseModuleApplication
 * as a raw type, the base constructor registers it for no messenger type.
 */
package com.youdao.baseapp;

import android.app.Application;

import com.youdao.api.baseapp.IAgent;
import com.youdao.api.baseapp.IExtension;
import com.youdao.api.baseapp.ISharer;
import com.youdao.api.baseapp.IStats;
import com.youdao.api.baseapp.IUser;

public final class BaseAppApplication extends BaseModuleApplication {


    /**
     * Fields left unset on the Builder stay null and reach AppContext as null; agent must be set,
     * since initAgent reads it.
     */
    public static final class BaseSettings {
        public static final class Builder {
            IStats stats;
            IAgent agent;
            IUser user;
            ISharer sharer;
            IExtension extension;

            public Builder stats(IStats stats) {
                this.stats = stats;
                return this;
            }

            public Builder agent(IAgent agent) {
                this.agent = agent;
                return this;
            }

            public Builder user(IUser user) {
                this.user = user;
                return this;
            }

            public Builder sharer(ISharer sharer) {
                this.sharer = sharer;
                return this;
            }

            public Builder extension(IExtension extension) {
                this.extension = extension;
                return this;
            }

            public BaseSettings build() {
                return new BaseSettings(this);
            }
        }

        IStats stats;
        IAgent agent;
        IUser user;
        ISharer sharer;
        IExtension extension;

        private BaseSettings(Builder builder) {
            this.stats = builder.stats;
            this.agent = builder.agent;
            this.user = builder.user;
            this.sharer = builder.sharer;
            this.extension = builder.extension;
        }
    }

    private static BaseAppApplication instance;

    private BaseAppApplication(Application application) {
        super(application);
    }

    /**
     * The application argument is used only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static BaseAppApplication getInstance(Application application) {
        if (null == instance) {
            synchronized (BaseAppApplication.class) {
                if (null == instance) {
                    instance = new BaseAppApplication(application);
                }
            }
        }
        return instance;
    }

    public void initContext() {
        AppContext.initContext(context());
    }

    /**
     * The base onCreate runs first; context() needs the static application set by the base
     * constructor or init, otherwise it throws NullPointerException.
     */
    public void onCreate(final BaseSettings settings) {
        super.onCreate();
        AppContext.initApplication(INSTANCE);
        AppContext.initContext(context());
        AppContext.initAgent(settings.agent);
        AppContext.initStats(settings.stats);
        AppContext.initUser(settings.user);
        AppContext.initSharer(settings.sharer);
        AppContext.initExtension(settings.extension);
    }
}
