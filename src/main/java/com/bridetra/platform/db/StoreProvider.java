/*
 * Gives static access to the shared Store without a caller-supplied context. On first use it
 * creates a StoreProvider, which asks StoreManager for its singleton.
 */
package com.bridetra.platform.db;

import com.bridetra.platform.Platform;

public final class StoreProvider {

    private static StoreProvider instance;

    private static final Object LOCK = new Object();

    private StoreManager storeManager;

    private StoreProvider() {
        // Uses the Platform context, so Platform must already hold a context when getStore is
        // first called.
        storeManager = StoreManager.getInstance(Platform.getInstance().getContext());
    }

    public static synchronized Store getStore() {
        return getInstance().loadStore();
    }

    private synchronized Store loadStore() {
        return storeManager.getStore();
    }

    private static StoreProvider getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new StoreProvider();
            }
        }
        return instance;
    }
}
