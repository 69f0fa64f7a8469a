/*
 * Keeps one ads on/off flag in the app's default SharedPreferences.
 */
package com.dalbevia.iphone_ringtones_remix.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtils {
    private static final String KEY_SHOULD_SHOW_ADS = "KEY_SHOULD_SHOW_ADS";

    /**
     * Off until the first setShouldShowAds.
     */
    public static boolean shouldShowAds(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOULD_SHOW_ADS, false);
    }

    public static void setShouldShowAds(Context context, boolean shouldShowAds) {
        // apply saves on a background thread, but reads in this process see the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_SHOULD_SHOW_ADS, shouldShowAds).apply();
    }
}
