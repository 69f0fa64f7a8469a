/*
 * Kinds of extra ringtone lists; PreferenceHelper stores each one under its constant name.
 */
package com.dalbevia.iphone_ringtones_remix;

public enum RingtoneExtraType {
    RINGTONE_ON_CLOUD,
    RINGTONE_ON_DEMAND,
    RINGTONE_HOT,
    RINGTONE_ORIGINAL_CUT
}
