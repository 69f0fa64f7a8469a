package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics (not served here): a logged exception goes to the system log.
 */
public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }
}
