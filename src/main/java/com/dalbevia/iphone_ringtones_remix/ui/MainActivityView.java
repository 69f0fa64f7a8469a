/*
 * A single call that a presenter makes to show an update description.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import net.grandcentrix.thirtyinch.TiView;

public interface MainActivityView extends TiView {
    void displayUpdate(String description);
}
