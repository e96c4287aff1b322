package com.bridemex.tataconsumer.api;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has none of its own, such as Utils.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
