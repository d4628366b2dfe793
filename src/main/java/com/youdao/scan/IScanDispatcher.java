/*
 * Contract for routing scan results to handlers by the key that register returns.
 */
package com.youdao.scan;

import com.youdao.api.scan.IHandler;

public interface IScanDispatcher {

    String register(IHandler handler);

    void unregister(String scanKey);

    boolean dispatchHandler(String scanKey, String scanResult);


}
