/*
 * Event value bundling a RingtoneExtra with a RingtoneExtraType; the constructor only stores both
 * references, so receivers see the same objects the sender passed.
 */
package com.dalbevia.iphone_ringtones_remix.data.model.eventbus;

import com.dalbevia.iphone_ringtones_remix.RingtoneExtraType;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneExtra;

public class RingtoneDownloadedEvent {
    public RingtoneExtra ringtoneExtra;
    public RingtoneExtraType extraType;

    public RingtoneDownloadedEvent(RingtoneExtra ringtoneExtra, RingtoneExtraType extraType) {
        this.ringtoneExtra = ringtoneExtra;
        this.extraType = extraType;
    }
}
