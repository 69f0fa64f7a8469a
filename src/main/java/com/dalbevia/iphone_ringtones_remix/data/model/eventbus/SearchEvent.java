/*
 * Event carrying one search string, stored as given, possibly null.
 */
package com.dalbevia.iphone_ringtones_remix.data.model.eventbus;

public class SearchEvent {
    public String searchValue;

    public SearchEvent(String searchValue) {
        this.searchValue = searchValue;
    }
}
