package com.drarano.keslakay;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Executor;

import org.robolectric.shadows.ShadowBuild;

import app.device.BoxProvider;
import server.BackendServer;
import preferences.AppPreferences;

/**
 * The App of the tests (@Config(application = TestApp.class)). Before App.onCreate it starts the
 * replacement server on a free loopback port, points SOLGC_BASE_URL and SOLGC_DOWNLOAD_URL at it
 * and gives the device the serial the server knows. SaleActivity installs CrashHandler, which ends
 * the process: after each activity is created the JVM's own handler is put back. Robolectric makes a new App for each test
 * and keeps the statics: the previous test's server is stopped and its store closed first, and the
 * answers to its calls that reach the main thread late are dropped.
 */
public class TestApp extends App {
    public static final String SERIAL = "POS-TEST-0001";
    public static BackendServer server;
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onCreate() {
        if (server != null) server.stop();
        if (BoxProvider.getSaleBox() != null) BoxProvider.getSaleBox().getStore().close();
        try {
            server = BackendServer.start(0, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ShadowBuild.setSerial(SERIAL);
        AppPreferences.init(this);
        AppPreferences.getInstance().putString("SOLGC_BASE_URL", server.baseUrl());
        AppPreferences.getInstance().putString("SOLGC_DOWNLOAD_URL", server.downloadUrl());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
            }

            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
        super.onCreate();
    }

    @Override
    public Executor getMainExecutor() {
        Executor main = super.getMainExecutor();
        return task -> main.execute(() -> {
            if (App.getInstance() == this) task.run();
        });
    }
}
