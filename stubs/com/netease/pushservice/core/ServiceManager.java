// Stand-in for com.netease.pushservice.core.ServiceManager of the NetEase push service SDK (not
// served). The NetEase push service is not set up here, so it holds no settings: every property
// is null.
package com.netease.pushservice.core;

public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public String getProperty(String key) {
        return null;
    }
}
