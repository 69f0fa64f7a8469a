/*
 * The contract its presenter fills: bundled tones as reflected Field objects, RingtoneItem lists
 * for hot and new tones, and MoreApp entries.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneItem;

import net.grandcentrix.thirtyinch.TiView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public interface FragmentSoundboardView extends TiView {
    void displayRingtones(ArrayList<Field> ringtones);

    void displayHotRingtones(List<RingtoneItem> hotRingtones);

    void displayNewRingtones(List<RingtoneItem> newRingtones);

    void displayMoreApps(List<MoreApp> moreApps);
}
