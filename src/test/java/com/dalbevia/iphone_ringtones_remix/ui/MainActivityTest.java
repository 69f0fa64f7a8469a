/*
 * Checks the main screen: six titled tabs with a search action, all resumed after launch, and the
 * update banner that the server's update JSON drives. The app reads the description, min_ver and
 * view_count_mode fields of that JSON. Tests needing other update data put a response for the
 * UPDATE path into host.overrides before launch().
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalbevia.iphone_ringtones_remix.AppHost;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends HostedTest {
    /**
     * The server path of the update JSON, used as the key when replacing its response.
     */
    static final String UPDATE = "iphone_ringtones_remix/update_ringtones_top_hit.json";

    @Test
    public void startShowsSixTabsAndSearch() throws Exception {
        launch();
        String[] titles = {"Marimba", "Hot", "On Cloud", "Original Cut", "On Demand", "SMS"};
        assertEquals(titles.length, activity.mBinding.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], activity.mBinding.tabLayout.getTabAt(i).getText());
        }
        Toolbar actionBar = (Toolbar) activity.findViewById(R.id.action_bar);
        assertTrue(actionBar.getMenu().findItem(R.id.item_search).getActionView() instanceof SearchView);
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // Even the last tab, SMS, reaches RESUMED, not only the tab on screen.
        assertEquals(Lifecycle.State.RESUMED, tabs.fragmentSMS.getLifecycle().getCurrentState());
    }

    @Test
    public void updateBannerShowsServerDescriptionThenDismissOrUpdate() throws Exception {
        launch();
        AppHost.waitUntil(() -> activity.mBinding.layoutUpdate.getVisibility() == View.VISIBLE);
        assertEquals("Version 1.3 brings 50 new ringtones. Tap here to update.", activity.mBinding.tvUpdate.getText().toString());
        // The same update response sets the view-count mode to 5.
        assertEquals(5, new PreferenceHelper(activity).getViewCountMode());

        // Dismissing hides the banner without starting any activity.
        activity.findViewById(R.id.tv_dismiss).performClick();
        assertEquals(View.GONE, activity.mBinding.layoutUpdate.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After an idle, displayUpdate shows the banner again so that a tap on its text can be
        // checked as well.
        idle();
        activity.displayUpdate("again");
        activity.mBinding.tvUpdate.performClick();
        assertEquals(View.GONE, activity.mBinding.layoutUpdate.getVisibility());
        // Tapping the text hides the banner and opens the app's store page through ACTION_VIEW.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalbevia.iphone_ringtones_remix", store.getDataString());
    }

    @Test
    public void noBannerWhenInstalledVersionIsTheMinimum() throws Exception {
        // A min_ver of 12 matches the installed version, so no banner is expected, while the mode
        // of 7 shows that this response was the one read.
        host.overrides.put(UPDATE, new MockResponse().setBody("{\"min_ver\": 12, \"view_count_mode\": 7, \"description\": \"x\"}"));
        launch();
        // Waiting for mode 7 proves the response arrived; the idle then gives a banner time to
        // appear if one were going to.
        AppHost.waitUntil(() -> new PreferenceHelper(activity).getViewCountMode() == 7);
        idle();
        assertEquals(View.GONE, activity.mBinding.layoutUpdate.getVisibility());
    }
}
