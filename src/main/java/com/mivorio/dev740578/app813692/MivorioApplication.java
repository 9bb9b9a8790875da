/*
 * Publishes the Application as a static singleton for code with no Context at hand; getInstance
 * returns null until onCreate has run.
 */
package com.mivorio.dev740578.app813692;

import android.app.Application;

/**
 * The application object, kept so that code without a Context at hand (FileAssetProvider's error
 * messages, PlatformCheck) can reach the app's resources and services.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
