package com.dalbevia.iphone_ringtones_remix.utils;

import com.dalbevia.iphone_ringtones_remix.IphoneApplication;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneExtra;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Display names of bundled and downloaded tones, and where downloads are kept.
 */
public class RingtoneUtils {
    private static final String RINGTONE_PREFIX = "iphone";
    private static final String NOTIFICATION_PREFIX = "notification";

    /**
     * Upper-cased, as the search query is: iphone_marimba_remix gives MARIMBA REMIX.
     */
    public static String getRingtoneName(Field field) {
        return toDisplayName(field.getName(), RINGTONE_PREFIX);
    }

    public static String getNotificationName(Field field) {
        return toDisplayName(field.getName(), NOTIFICATION_PREFIX);
    }

    /**
     * The file's name without its extension: iphone_marimba.mp3 gives MARIMBA.
     */
    public static String getRingtoneName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return toDisplayName(dot > 0 ? name.substring(0, dot) : name, RINGTONE_PREFIX);
    }

    public static String getFileName(RingtoneExtra ringtoneExtra) {
        return ringtoneExtra.name + ".mp3";
    }

    /**
     * The downloaded file in the external cache dir, or null when it is not there.
     */
    public static File checkFileDownloaded(RingtoneExtra ringtoneExtra) {
        File file = new File(IphoneApplication.getInstance().getExternalCacheDir(), getFileName(ringtoneExtra));
        return file.exists() ? file : null;
    }

    private static String toDisplayName(String name, String prefix) {
        if (name.startsWith(prefix)) {
            name = name.substring(prefix.length());
        }
        return name.replace('_', ' ').trim().toUpperCase();
    }
}
