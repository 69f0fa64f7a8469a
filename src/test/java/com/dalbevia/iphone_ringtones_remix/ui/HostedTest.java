/*
 * Base class for the UI tests. Before each test it starts a new AppHost and makes every
 * Robolectric media player report a 1000 ms tone; after each test it tears down a live activity
 * and shuts the server. Subclasses call launch() to create MainActivity and take its pager adapter
 * as tabs. They then use the static helpers, which poll through AppHost.waitUntil, since lists,
 * downloads and dialogs change after the triggering call returns.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevia.iphone_ringtones_remix.AppHost;
import com.dalbevia.iphone_ringtones_remix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests through MainActivity, with the stand-in server's files served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {
    /**
     * Per-test state: host is set before every test, while controller, activity and tabs stay null
     * until launch() runs.
     */
    AppHost host;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    MainActivity.MyPagerAdapter tabs;

    @Before
    public void startHost() throws Exception {
        host = new AppHost().start();
        // Any data source reports a 1000 ms duration with no preparation delay, so selected tones
        // can be prepared and start playing at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopHost() throws Exception {
        // The activity may be missing or already destroyed by the test itself, as in the
        // offline-relaunch tests, so the lifecycle teardown runs only for a live activity.
        if (activity != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        host.server.shutdown();
    }

    void launch() throws Exception {
        // Each call builds a new activity, so a test that relaunches gets fresh activity and tabs
        // references here.
        controller = AppHost.launch();
        activity = controller.get();
        tabs = (MainActivity.MyPagerAdapter) activity.mBinding.viewPager.getAdapter();
    }

    static void idle() throws Exception {
        // Lets about 300 ms of wall-clock time pass through waitUntil, for cases where there is no
        // condition to poll before asserting.
        long end = System.currentTimeMillis() + 300;
        AppHost.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The rows' texts, in adapter order, once the list shows the given count. */
    static List<String> texts(RecyclerView list, int count) throws Exception {
        // Both counts are checked because the adapter can hold all its items before the
        // RecyclerView has laid out that many child views.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.tv_content)).getText().toString());
        }
        return texts;
    }

    static View row(RecyclerView list, int position) throws Exception {
        // A holder exists only once that position is bound and laid out, so this polls until then.
        AppHost.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static MaterialDialog dialog() {
        // Returns the most recently created dialog, which may already be dismissed, or null if
        // none was shown.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether a shown dialog says the text: download alerts and the loading dialog come from different threads. */
    static boolean alertShows(String text) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView content = ((MaterialDialog) shown).getContentView();
            // Dismissed dialogs stay in the shown list, so isShowing is checked as well, and
            // dialogs without a content view are skipped.
            if (shown.isShowing() && content != null && text.equals(content.getText().toString())) return true;
        }
        return false;
    }

    static MaterialDialog waitForDialog() throws Exception {
        // Requires the latest dialog to be showing. Tests call ShadowDialog.reset() beforehand
        // when an earlier dialog could otherwise be returned.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return dialog();
    }
}
