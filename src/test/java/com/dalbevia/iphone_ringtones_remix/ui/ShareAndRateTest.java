/*
 * Checks the share, rate and request actions. The share dialog offers Share app and Share tone
 * with the selected tone's title. Picking an item starts a chooser that wraps a send intent: the
 * app share carries text ending in the store link, and the tone share carries a FileProvider
 * content URI under tones/. The rate dialog's positive button and the On Demand tab's request
 * button both open the app's store page.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevia.iphone_ringtones_remix.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareAndRateTest extends HostedTest {
    static final String STORE = "market://details?id=com.dalbevia.iphone_ringtones_remix";

    /** Picks an item of the share dialog, which acts on the tap itself. */
    Intent share(View shareButton, int item) throws Exception {
        // Resetting the dialogs makes waitForDialog return the share dialog this call opens, not
        // an earlier one.
        ShadowDialog.reset();
        shareButton.performClick();
        MaterialDialog dialog = waitForDialog();
        // The items live in the dialog's RecyclerView, so row() waits for the item to be bound
        // before tapping it.
        row(dialog.getRecyclerView(), item).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareTheAppOrTheSelectedTone() throws Exception {
        launch();
        FragmentSoundboard marimba = tabs.fragmentRingtone;
        row(marimba.mBinding.rvSoundboard, 0).performClick();
        // Opening the dialog once first checks its item labels, the second naming the selected
        // tone.
        marimba.mBinding.btnShare.performClick();
        assertEquals("[Share app, Share tone: MARIMBA]", waitForDialog().getItems().toString());
        Intent app = share(marimba.mBinding.btnShare, 0);
        assertTrue(app.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dalbevia.iphone_ringtones_remix"));
        Uri tone = share(marimba.mBinding.btnShare, 1).getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's last segment is the tone's cache file name.
        assertEquals("content://com.dalbevia.iphone_ringtones_remix.fileprovider/tones/iphone_marimba.mp3", tone.toString());

        FragmentExtra hot = tabs.fragmentHOT;
        RecyclerView list = hot.mBinding.rvExtraRingtone;
        texts(list, 3);
        row(list, 1).performClick();
        // The action layout becomes visible only once the tapped tone is ready, which gates the
        // share.
        AppHost.waitUntil(() -> hot.mBinding.layoutAction.getVisibility() == View.VISIBLE);
        Uri extra = share(hot.mBinding.btnShare, 1).getParcelableExtra(Intent.EXTRA_STREAM);
        // The file name bell tower.mp3 contains a space, which the content URI percent-encodes as
        // %20.
        assertEquals("content://com.dalbevia.iphone_ringtones_remix.fileprovider/tones/bell%20tower.mp3", extra.toString());
    }

    @Test
    public void rateAndRequestOpenTheStorePage() throws Exception {
        launch();
        row(tabs.fragmentRingtone.mBinding.rvSoundboard, 0).performClick();
        tabs.fragmentRingtone.mBinding.btnRate.performClick();
        MaterialDialog rate = waitForDialog();
        assertEquals("Yep, rate", rate.getActionButton(DialogAction.POSITIVE).getText().toString());
        rate.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        ShadowDialog.reset();
        // The On Demand tab's floating button opens the request dialog, whose positive button
        // leads to the store page.
        tabs.fragmentExtraOnDemand.mBinding.fab.performClick();
        MaterialDialog request = waitForDialog();
        assertEquals("Request ringtones", request.getTitleView().getText().toString());
        request.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
