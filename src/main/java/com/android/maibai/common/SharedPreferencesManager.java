/*
 * Reads and writes strings in one private preferences file through a single shared instance.
 */
package com.android.maibai.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.maibai.common.base.MaiBaiApplication;

/**
 * The app's one preferences file.
 */
public class SharedPreferencesManager {

    private static final String NAME = "maibai";
    private static final SharedPreferencesManager INSTANCE = new SharedPreferencesManager();

    public static SharedPreferencesManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call through the application object, so MaiBaiApplication.onCreate must
     * already have set INSTANCE.
     */
    private SharedPreferences preferences() {
        return MaiBaiApplication.INSTANCE.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return preferences().getString(key, def);
    }

    public void saveString(String key, String value) {
        // apply writes to disk in the background, but a getString made right after already returns
        // the new value from memory.
        preferences().edit().putString(key, value).apply();
    }
}
