/*
 * Drives the four download-backed tabs of the main activity against the test host's server. It
 * covers sorting and hot/new/download marks, relaunching offline from stored data, and downloading
 * into the external cache on a tap, then playing. It also covers deleting a too-small file and the
 * can't-download alert for broken links or no network. Each test launches through HostedTest,
 * reads rows with texts and row, and polls with AppHost.waitUntil, because downloads and alerts
 * finish off the test's thread.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.dalbevia.iphone_ringtones_remix.AppHost;
import com.dalbevia.iphone_ringtones_remix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentExtraTest extends HostedTest {

    /**
     * Every extra tab keeps its list in the same binding field, so this one accessor serves all
     * four tabs.
     */
    RecyclerView list(FragmentExtra fragment) {
        return fragment.mBinding.rvExtraRingtone;
    }

    @Test
    public void eachTabListsItsTypeSortedWithMarksAndKeepsItForOfflineLaunch() throws Exception {
        launch();
        RecyclerView hot = list(tabs.fragmentHOT);
        // Rows are listed alphabetically. ARCADE carries neither mark, BELL TOWER is new, and
        // DANCE REMIX is hot and not yet downloaded.
        assertEquals(Arrays.asList("ARCADE", "BELL TOWER", "DANCE REMIX"), texts(hot, 3));
        assertFalse(shown(row(hot, 0), R.id.img_hot) || shown(row(hot, 0), R.id.img_new));
        assertTrue(shown(row(hot, 1), R.id.img_new));
        assertTrue(shown(row(hot, 2), R.id.img_hot));
        assertTrue(shown(row(hot, 2), R.id.img_download));
        assertEquals(Arrays.asList("BROKEN TONE", "CLOUD NINE", "RAIN DROPS"), texts(list(tabs.fragmentExtraOnCloud), 3));
        assertEquals(Arrays.asList("DANCE REMIX ORIGINAL", "GUITAR CUT"), texts(list(tabs.fragmentOriginalCut), 2));
        assertEquals(Arrays.asList("MISSING TONE", "OLD PHONE"), texts(list(tabs.fragmentExtraOnDemand), 2));

        // Destroying the activity and shutting the server before the second launch proves that the
        // lists and marks then come from what the first launch stored, not from the network.
        controller.pause().stop().destroy();
        host.server.shutdown();
        launch();
        assertEquals(Arrays.asList("ARCADE", "BELL TOWER", "DANCE REMIX"), texts(list(tabs.fragmentHOT), 3));
        assertTrue(shown(row(list(tabs.fragmentHOT), 2), R.id.img_hot));
    }

    @Test
    public void tapDownloadsIntoExternalCacheThenPlays() throws Exception {
        launch();
        RecyclerView hot = list(tabs.fragmentHOT);
        // Waiting for all three rows first means the click lands on the fully loaded, sorted list.
        texts(hot, 3);
        row(hot, 2).performClick();
        // The file is named after the tone's title in its original case, with an .mp3 suffix.
        File file = new File(activity.getExternalCacheDir(), "Dance Remix.mp3");
        // A length above 10000 bytes together with the hidden download icon marks the download as
        // finished.
        AppHost.waitUntil(() -> file.length() > 10000 && !shown(row(hot, 2), R.id.img_download));
        // The adapter only creates its player once playback starts, so the test polls for it by
        // field name before reading it.
        AppHost.waitUntil(() -> AppHost.field(tabs.fragmentHOT.mAdapter, "mMediaPlayer") != null);
        MediaPlayer player = AppHost.field(tabs.fragmentHOT.mAdapter, "mMediaPlayer");
        assertTrue(player.isPlaying());
    }

    @Test
    public void smallFileIsDeletedWithAlertAndRowCanBeTappedAgain() throws Exception {
        launch();
        RecyclerView cloud = list(tabs.fragmentExtraOnCloud);
        // BROKEN TONE is the first row once the list is sorted.
        texts(cloud, 3);
        row(cloud, 0).performClick();
        // The file served for BROKEN TONE is too small, so the app shows this_file_error and
        // removes what it wrote.
        AppHost.waitUntil(() -> alertShows(activity.getString(R.string.this_file_error)));
        assertFalse(new File(activity.getExternalCacheDir(), "Broken Tone.mp3").exists());
        // Comparing request counts around a second tap shows that the failed row is not treated as
        // downloaded: tapping it again sends a new request.
        int requests = host.server.getRequestCount();
        row(cloud, 0).performClick();
        AppHost.waitUntil(() -> host.server.getRequestCount() > requests);
    }

    @Test
    public void brokenLinkOrNoNetworkGivesCanNotDownload() throws Exception {
        launch();
        RecyclerView demand = list(tabs.fragmentExtraOnDemand);
        texts(demand, 2);
        // MISSING TONE's link fails on the server, which must end in the can_not_download alert.
        row(demand, 0).performClick();
        String canNot = activity.getString(R.string.can_not_download);
        AppHost.waitUntil(() -> alertShows(canNot));
        // Dismissing the first alert keeps alertShows from matching it when the same text is
        // awaited below.
        for (Dialog shown : ShadowDialog.getShownDialogs()) shown.dismiss();

        // With a null active network the app sees no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int requests = host.server.getRequestCount();
        row(demand, 1).performClick();
        AppHost.waitUntil(() -> alertShows(canNot));
        // The unchanged request count proves that the connectivity check runs before any request
        // is made.
        assertEquals(requests, host.server.getRequestCount());
    }
}
