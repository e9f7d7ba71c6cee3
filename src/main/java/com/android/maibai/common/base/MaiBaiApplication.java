package com.android.maibai.common.base;

import android.app.Application;

/**
 * The application; INSTANCE serves as the app-wide Context.
 */
public class MaiBaiApplication extends Application {

    public static MaiBaiApplication INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }
}
