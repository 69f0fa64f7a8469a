/*
 * Exercises the two soundboard tabs, Marimba and SMS. It covers lists whose hot/new marks come
 * from the server and are kept for offline use, and selection that plays one tone at a time across
 * tabs and stops on pause. It also covers the view-count interstitial that every fifth Marimba
 * selection triggers. Playback is checked through the adapters' players, read by field name and
 * inspected through Robolectric's ShadowMediaPlayer; ad displays are counted from log lines under
 * the Ads tag.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalbevia.iphone_ringtones_remix.AppHost;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.google.android.gms.ads.InterstitialAd;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentSoundboardTest extends HostedTest {

    RecyclerView list(FragmentSoundboard fragment) {
        return fragment.mBinding.rvSoundboard;
    }

    @Test
    public void marimbaAndSmsListTheirTonesWithServerMarksKeptOffline() throws Exception {
        launch();
        RecyclerView marimba = list(tabs.fragmentRingtone);
        assertEquals(Arrays.asList("MARIMBA", "MARIMBA REMIX", "XYLOPHONE"), texts(marimba, 3));
        assertEquals(Arrays.asList("DING", "SMS TONE"), texts(list(tabs.fragmentSMS), 2));
        // The rows appear before the marks arrive from the server, so the marks are polled for
        // rather than asserted right away.
        AppHost.waitUntil(() -> shown(row(marimba, 1), R.id.img_hot) && shown(row(marimba, 2), R.id.img_new));
        assertFalse(shown(row(marimba, 0), R.id.img_hot) || shown(row(marimba, 0), R.id.img_new));

        // A relaunch with the server shut down must still show the marks, so they come from what
        // was saved in the first launch.
        controller.pause().stop().destroy();
        host.server.shutdown();
        launch();
        RecyclerView offline = list(tabs.fragmentRingtone);
        texts(offline, 3);
        assertTrue(shown(row(offline, 1), R.id.img_hot));
        assertTrue(shown(row(offline, 2), R.id.img_new));
    }

    @Test
    public void tapSelectsAndPlaysStoppingOtherTabsUntilPause() throws Exception {
        launch();
        RecyclerView marimba = list(tabs.fragmentRingtone);
        RecyclerView sms = list(tabs.fragmentSMS);
        texts(marimba, 3);
        texts(sms, 2);
        row(marimba, 0).performClick();
        // The short idle lets the selection's layout change and playback settle before the
        // assertions.
        idle();
        assertEquals(View.VISIBLE, tabs.fragmentRingtone.mBinding.layoutAction.getVisibility());
        assertEquals(R.drawable.bg_soundboard_selected, shadowOf(row(marimba, 0).getBackground()).getCreatedFromResId());
        MediaPlayer marimbaPlayer = AppHost.field(tabs.fragmentRingtone.mSoundboardAdapter, "mMediaPlayer");
        assertTrue(marimbaPlayer.isPlaying());

        row(sms, 1).performClick();
        // Selecting a tone in the SMS tab releases the Marimba tab's player, which Robolectric
        // reports as the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(marimbaPlayer).getState());
        MediaPlayer smsPlayer = AppHost.field(tabs.fragmentSMS.mSoundboardAdapter, "mMediaPlayer");
        assertTrue(smsPlayer.isPlaying());

        // Pausing the activity releases the playing SMS player. The HOT adapter stays registered
        // on the default EventBus until stop and destroy, after which it is unregistered.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(smsPlayer).getState());
        assertTrue(EventBus.getDefault().isRegistered(tabs.fragmentHOT.mAdapter));
        controller.stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(tabs.fragmentHOT.mAdapter));
    }

    @Test
    public void everyNthMarimbaSelectionShowsViewCountAdElseUndoesTheCount() throws Exception {
        launch();
        // The server's update data sets view_count_mode to 5, and waiting for it ensures the
        // counting below runs under that mode.
        AppHost.waitUntil(() -> new PreferenceHelper(activity).getViewCountMode() == 5);
        RecyclerView marimba = list(tabs.fragmentRingtone);
        RecyclerView sms = list(tabs.fragmentSMS);
        texts(marimba, 3);
        texts(sms, 2);
        // Each Marimba click adds one view and the SMS clicks add none, so four rounds leave the
        // counter at 4.
        for (int i = 0; i < 4; i++) {
            row(marimba, 0).performClick();
            row(sms, 0).performClick();
        }
        assertEquals(4, viewCount());
        // The fifth Marimba selection reaches a multiple of 5, so the view-count ad is shown once,
        // as one "show ad-unit-view-count" log line, and the counter stays at 5.
        row(marimba, 1).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("show ad-unit-view-count")).count());
        assertEquals(5, viewCount());

        // Four more selections bring the counter to 9, one short of the next multiple.
        for (int i = 0; i < 4; i++) {
            row(marimba, 0).performClick();
        }
        // A fresh InterstitialAd has never loaded, so at count 10 the ad cannot be shown. The
        // click's count is then undone, taking the counter from 10 back to 9.
        tabs.fragmentRingtone.mViewCountAd = new InterstitialAd(activity);
        row(marimba, 0).performClick();
        assertEquals(9, viewCount());
    }

    /**
     * Reads the raw counter stored under KEY_VIEW_COUNT in the default preferences, or 0 if it was
     * never written.
     */
    int viewCount() {
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("KEY_VIEW_COUNT", 0);
    }
}
