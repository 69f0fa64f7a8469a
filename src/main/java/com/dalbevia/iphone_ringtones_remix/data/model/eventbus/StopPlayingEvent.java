package com.dalbevia.iphone_ringtones_remix.data.model.eventbus;

/**
 * Posted when an adapter starts a tone, so that every other adapter stops what it plays.
 */
public class StopPlayingEvent {
}
