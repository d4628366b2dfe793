// Stand-in for com.youdao.yaidutil.util.YaidUtil of the maker's advertising-id library (not
// served). The library asks the maker's id service; here each process makes its own random ids.
package com.youdao.yaidutil.util;

import java.util.UUID;

public class YaidUtil {

    private static final YaidUtil INSTANCE = new YaidUtil();

    private final String yaid = UUID.randomUUID().toString();
    private final String yuid = UUID.randomUUID().toString();

    public static YaidUtil getInstance() {
        return INSTANCE;
    }

    public String getYaid() {
        return yaid;
    }

    public String getYuid() {
        return yuid;
    }
}
