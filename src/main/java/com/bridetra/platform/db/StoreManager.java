/*
 * Keeps one process-wide StoreManager that owns a UserDatabase and hands it out as a Store.
 */
package com.bridetra.platform.db;

import android.content.Context;

public class StoreManager {

    private static Context appContext;

    private static StoreManager instance = null;

    private UserDatabase store;

    public static synchronized StoreManager getInstance(Context context) {
        // Each call overwrites the stored context, but only the context present at the first call
        // builds the UserDatabase.
        appContext = context;
        if (instance == null) {
            instance = new StoreManager();
        }
        return instance;
    }

    private StoreManager() {
        store = new UserDatabase(appContext);
    }

    public Store getStore() {
        return store;
    }
}
