/*
 * Pairs the hot and new ringtone lists so both travel as one value; the constructor stores the
 * given list references as they are.
 */
package com.dalbevia.iphone_ringtones_remix.data.model;

import java.util.List;

public class HotAndNewRingtones {

    public List<RingtoneItem> hotRingtones;

    public List<RingtoneItem> newRingtones;

    public HotAndNewRingtones(List<RingtoneItem> hotRingtones, List<RingtoneItem> newRingtones) {
        this.hotRingtones = hotRingtones;
        this.newRingtones = newRingtones;
    }
}
