/*
 * Stand-in for the common logging helper of the app's shared library (outside code, not served):
 * writes to Android's log under one tag.
 */
package com.common;

import android.util.Log;

public final class Logger {
    private static final String TAG = "WeatherRadar";

    private Logger() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(Object message) {
        if (message instanceof Throwable) {
            logException((Throwable) message);
        } else {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
