/*
 * Persists cached app data and an ad-display counter in the default shared preferences. Lists of
 * ringtones, more-apps entries and ringtone extras are written as JSON with Gson and parsed back
 * on read. Each extra type is stored under its enum name. A view counter that callers increase is
 * checked against a configurable interval in shouldShowAds. Every write uses apply, so the
 * in-memory preferences change at once and the change reaches disk asynchronously.
 */
package com.dalbevia.iphone_ringtones_remix.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbevia.iphone_ringtones_remix.RingtoneExtraType;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneExtra;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneItem;

import java.lang.reflect.Type;
import java.util.List;

public class PreferenceHelper {
    /**
     * Preference keys. The extras lists use RingtoneExtraType names as keys instead, so these keys
     * must differ from those names or the entries would overwrite each other.
     */
    private String KEY_HOT_RINGTONES = "KEY_HOT_RINGTONES";
    private String KEY_NEW_RINGTONES = "KEY_NEW_RINGTONES";
    private String KEY_MORE_APPS = "KEY_MORE_APPS";
    private String KEY_VIEW_COUNT_MODE = "KEY_VIEW_COUNT_MODE";
    private String KEY_VIEW_COUNT = "KEY_VIEW_COUNT";


    Context mContext;
    SharedPreferences mPref;

    public PreferenceHelper(Context context) {
        mContext = context;
        mPref = PreferenceManager.getDefaultSharedPreferences(context);

    }

    public void saveHotRingtones(List<RingtoneItem> hotRingtones) {
        mPref.edit().putString(KEY_HOT_RINGTONES, new Gson().toJson(hotRingtones)).apply();
    }

    /**
     * With nothing saved, the empty default parses to null, and malformed JSON is caught and also
     * returns null. Callers must therefore handle null rather than expect an empty list.
     */
    public List<RingtoneItem> getHotRingtones() {
        try {
            String data = mPref.getString(KEY_HOT_RINGTONES, "");
            // The anonymous TypeToken subclass keeps the generic List<RingtoneItem> type, which
            // Gson needs to build RingtoneItem elements instead of generic maps.
            Type type = new TypeToken<List<RingtoneItem>>() {
            }.getType();
            return new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveNewRingtones(List<RingtoneItem> newRingtones) {
        mPref.edit().putString(KEY_NEW_RINGTONES, new Gson().toJson(newRingtones)).apply();
    }

    /**
     * Same null result as getHotRingtones when nothing is saved or parsing fails.
     */
    public List<RingtoneItem> getNewRingtones() {
        try {
            String data = mPref.getString(KEY_NEW_RINGTONES, "");
            Type type = new TypeToken<List<RingtoneItem>>() {
            }.getType();
            return new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveMoreApps(List<MoreApp> moreApps) {
        mPref.edit().putString(KEY_MORE_APPS, new Gson().toJson(moreApps)).apply();
    }

    /**
     * Same null result as getHotRingtones when nothing is saved or parsing fails.
     */
    public List<MoreApp> getMoreApps() {
        try {
            String data = mPref.getString(KEY_MORE_APPS, "");
            Type type = new TypeToken<List<MoreApp>>() {
            }.getType();
            return new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveRingtoneExtras(RingtoneExtraType extraType, List<RingtoneExtra> ringtoneExtras) {
        mPref.edit().putString(extraType.name(), new Gson().toJson(ringtoneExtras)).apply();
    }

    public List<RingtoneExtra> getRingtoneExtras(RingtoneExtraType extraType) {
        try {
            // The "[]" default makes an unsaved type give an empty list, so only a parse failure
            // returns null here.
            String data = mPref.getString(extraType.name(), "[]");
            Type type = new TypeToken<List<RingtoneExtra>>() {
            }.getType();
            return new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getViewCountMode() {
        // The interval defaults to 30, and a stored 0 is also replaced by 30, which keeps the
        // modulo in shouldShowAds from dividing by zero.
        int viewCountMode = mPref.getInt(KEY_VIEW_COUNT_MODE, 30);
        if (viewCountMode == 0) {
            viewCountMode = 30;
        }
        return viewCountMode;
    }

    public void saveViewCountMode(int viewCountMode) {
        mPref.edit().putInt(KEY_VIEW_COUNT_MODE, viewCountMode).apply();
    }

    public boolean shouldShowAds() {
        int viewCount = mPref.getInt(KEY_VIEW_COUNT, 0);
        int viewCountMode = getViewCountMode();
        // True at every multiple of the interval above zero. For example, with mode 30, counts 30
        // and 60 return true and 45 returns false. A count of 0 or less never returns true.
        if (viewCount > 0 && viewCount % viewCountMode == 0) {
            return true;
        }
        return false;
    }

    public void increaseViewCount() {
        // Reads the current count, 0 if unset, and writes it back plus one.
        mPref.edit().putInt(KEY_VIEW_COUNT, mPref.getInt(KEY_VIEW_COUNT, 0) + 1).apply();
    }

    public void decreaseViewCount() {
        // The count is not clamped, so it can drop below zero, where shouldShowAds always returns
        // false.
        mPref.edit().putInt(KEY_VIEW_COUNT, mPref.getInt(KEY_VIEW_COUNT, 0) - 1).apply();
    }
}
