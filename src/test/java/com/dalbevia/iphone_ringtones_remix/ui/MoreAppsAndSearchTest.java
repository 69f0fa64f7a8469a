/*
 * Covers the more-apps list fetched from the server and the toolbar search. The more-apps floating
 * button shows only once a non-empty list is saved. It opens a dialog with one row per app, and
 * tapping a row opens that app's link and closes the dialog. Search text reaches every tab and
 * filters each list after a debounce, with a no-result label where nothing matches. A fragment
 * removed from the activity no longer receives the query.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevia.iphone_ringtones_remix.AppHost;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.RingtoneExtraType;
import com.dalbevia.iphone_ringtones_remix.data.local.PreferenceHelper;
import com.dalbevia.iphone_ringtones_remix.ui.dialog.DialogMoreApps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MoreAppsAndSearchTest extends HostedTest {

    @Test
    public void moreAppsFabOpensDialogWhoseRowsOpenTheirLinks() throws Exception {
        launch();
        // The button appears only after the list has been fetched and saved, so its visibility is
        // polled.
        AppHost.waitUntil(() -> tabs.fragmentRingtone.mBinding.fab.getVisibility() == View.VISIBLE);
        assertEquals(2, new PreferenceHelper(activity).getMoreApps().size());
        tabs.fragmentRingtone.mBinding.fab.performClick();
        // The dialog's custom view holds one child row per saved app inside ll_container.
        LinearLayout rows = (LinearLayout) waitForDialog().getCustomView().findViewById(R.id.ll_container);
        assertEquals(2, rows.getChildCount());
        assertEquals("Loud Alarm Clock", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Short tones for every message", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_description)).getText().toString());
        // Tapping the second row starts ACTION_VIEW on its link and must also close the dialog.
        rows.getChildAt(1).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://apps.example/funny-sms-tones", link.getDataString());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void emptyMoreAppsListHidesFabAndNoSavedListShowsNoDialog() throws Exception {
        // With no more-apps list saved yet, constructing the dialog shows nothing.
        new DialogMoreApps(RuntimeEnvironment.getApplication());
        assertNull(ShadowDialog.getLatestDialog());

        // An empty JSON array is saved as an empty, non-null list, and the button must stay hidden
        // for it.
        host.overrides.put("iphone_ringtones_remix/more_app_ringtones_top_hit.json", new MockResponse().setBody("[]"));
        launch();
        // Waiting for a non-null list proves the empty response was stored; the idle then gives
        // the button time to appear if it would.
        AppHost.waitUntil(() -> new PreferenceHelper(activity).getMoreApps() != null);
        idle();
        assertEquals(View.GONE, tabs.fragmentRingtone.mBinding.fab.getVisibility());
    }

    @Test
    public void searchFiltersEveryTabAfterTheDebounce() throws Exception {
        launch();
        // Loading both lists first makes the filter act on full data, not on lists still arriving.
        texts(tabs.fragmentRingtone.mBinding.rvSoundboard, 3);
        texts(tabs.fragmentHOT.mBinding.rvExtraRingtone, 3);
        Toolbar actionBar = (Toolbar) activity.findViewById(R.id.action_bar);
        SearchView search = (SearchView) actionBar.getMenu().findItem(R.id.item_search).getActionView();

        // With submit false only the text changes; texts() polls until the debounced filter leaves
        // one row.
        search.setQuery("remix", false);
        assertEquals(Arrays.asList("MARIMBA REMIX"), texts(tabs.fragmentRingtone.mBinding.rvSoundboard, 1));
        assertEquals(Arrays.asList("DANCE REMIX"), texts(tabs.fragmentHOT.mBinding.rvExtraRingtone, 1));
        // SMS and On Cloud have no tone matching "remix", so both show their no-result label.
        assertEquals(View.VISIBLE, tabs.fragmentSMS.mBinding.tvNoSearchResult.getVisibility());
        assertEquals(View.VISIBLE, tabs.fragmentExtraOnCloud.mBinding.tvNoSearchResult.getVisibility());

        // Clearing the query brings back each full list and hides the label.
        search.setQuery("", false);
        assertEquals(Arrays.asList("DING", "SMS TONE"), texts(tabs.fragmentSMS.mBinding.rvSoundboard, 2));
        assertEquals(3, texts(tabs.fragmentExtraOnCloud.mBinding.rvExtraRingtone, 3).size());
        assertEquals(View.GONE, tabs.fragmentSMS.mBinding.tvNoSearchResult.getVisibility());
    }

    @Test
    public void searchNoLongerReachesARemovedTab() throws Exception {
        launch();
        // A second HOT fragment is added and then removed before searching, each step followed by
        // an idle so that its attach and detach complete.
        FragmentExtra removed = FragmentExtra.getInstance(RingtoneExtraType.RINGTONE_HOT);
        activity.getSupportFragmentManager().beginTransaction().add(removed, "removed").commitNow();
        idle();
        activity.getSupportFragmentManager().beginTransaction().remove(removed).commitNow();
        idle();
        Toolbar actionBar = (Toolbar) activity.findViewById(R.id.action_bar);
        ((SearchView) actionBar.getMenu().findItem(R.id.item_search).getActionView()).setQuery("remix", false);
        assertEquals(Arrays.asList("DANCE REMIX"), texts(tabs.fragmentHOT.mBinding.rvExtraRingtone, 1));
        // The removed fragment's presenter still holds an empty search value, so the query never
        // reached it after removal.
        assertEquals("", removed.getPresenter().getSearchValue());
    }
}
