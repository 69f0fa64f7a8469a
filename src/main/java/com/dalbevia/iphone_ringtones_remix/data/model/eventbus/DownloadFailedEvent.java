/*
 * Carries no data; only its type distinguishes it when posted.
 */
package com.dalbevia.iphone_ringtones_remix.data.model.eventbus;

public class DownloadFailedEvent {
}
