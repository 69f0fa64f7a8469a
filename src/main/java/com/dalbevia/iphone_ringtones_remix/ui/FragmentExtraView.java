/*
 * The calls a presenter makes on its view: hand over a list of RingtoneExtra items and show or
 * hide an alert or a loading dialog, which BaseTiFragment already implements with these
 * signatures.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneExtra;

import net.grandcentrix.thirtyinch.TiView;

import java.util.List;

public interface FragmentExtraView extends TiView {
    void displayExtraRingtones(List<RingtoneExtra> ringtones);

    void showAlert(String message);

    void showLoading(boolean cancelable);

    void hideLoading();
}
