/*
 * Lazily creates one shared Retrofit factory, one NetServiceStore and one default
 * NetServiceProvider, all under the class lock so concurrent first calls build each piece once.
 * The custom-factory getter reuses the same store.
 */
package com.youdao.baseapp.net;

public class ProviderFactory {

    private static ModelFactory sDefaultFactory;

    private static NetServiceStore sNetServiceStore;
    private static NetServiceProvider sNetServiceProvider;

    private static void initializeIfNeeded() {
        synchronized (ProviderFactory.class) {
            if (sDefaultFactory == null) {
                sDefaultFactory = new NetServiceProvider.RetrofitNetServiceFactory();
            }
            if (sNetServiceStore == null) {
                sNetServiceStore = new NetServiceStore();
            }

            if (sNetServiceProvider==null) {
                sNetServiceProvider = new NetServiceProvider(sNetServiceStore, sDefaultFactory);
            }
        }
    }

    public static NetServiceProvider getNetServiceProvider() {
        initializeIfNeeded();
        return sNetServiceProvider;
    }

    /**
     * Each call returns a new provider, but it shares the global store. A service cached under a
     * key by either provider is therefore returned by the other, as long as the stored object is
     * an instance of the requested interface.
     */
    public static NetServiceProvider getNetServiceProvider(ModelFactory factory) {
        initializeIfNeeded();
        return new NetServiceProvider(sNetServiceStore, factory);
    }

}
