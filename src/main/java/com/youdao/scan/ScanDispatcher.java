/*
 * Holds a single process-wide route table from scan keys to weakly held result handlers. A caller
 * registers a handler and passes the returned key to the scan screen, which calls dispatchHandler
 * with that key when it has a result or closes.
 */
package com.youdao.scan;

import android.util.Pair;

import com.youdao.api.scan.IHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ScanDispatcher implements IScanDispatcher{
    /**
     * Values are weak references, so an entry does not keep its handler alive.
     */
    private HashMap<String, WeakReference<IHandler>> routTable = new HashMap<>();
    public static final String SCAN_KEY = "scan_key";

    private static final class Holder {
        private static ScanDispatcher dispatcher = new ScanDispatcher();
    }



    public static ScanDispatcher getInstance() {
        return Holder.dispatcher;
    }

    @Override
    public String register(IHandler handler) {
        HandlerWrapper wrapper = null;
        // An existing wrapper keeps its own key; any other handler gets a new wrapper and a new
        // UUID key.
        if (handler instanceof  HandlerWrapper) {
            wrapper = (HandlerWrapper) handler;
        } else {
            wrapper = new HandlerWrapper(handler);
        }
        String key = getScanKey(wrapper);
        register(key, wrapper);
        return key;
    }

    public void register(String scanKey, IHandler handler) {
        routTable.put(scanKey, new WeakReference<IHandler>(handler));
    }

    @Override
    public void unregister(String scanKey) {
        routTable.remove(scanKey);
    }

    @Override
    public boolean dispatchHandler(String scanKey, String scanResult) {
        WeakReference<IHandler> iHandlerWeakReference = routTable.get(scanKey);
        if (iHandlerWeakReference != null) {
            IHandler handler = iHandlerWeakReference.get();
            if (handler != null) {
                return handler.handle(scanResult);
            } else {
                unregister(scanKey);
                return true;
            }
        }
        return false;
    }

    public static Pair<String, IHandler> getScanKey(IHandler handler) {
        HandlerWrapper wrapper = new HandlerWrapper(handler);
        return new Pair<String, IHandler>(wrapper.getKey(), wrapper);
    }

    public static String getScanKey(HandlerWrapper handler) {
        return handler.getKey();
    }

}
