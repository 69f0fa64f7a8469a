package com.dalbevia.iphone_ringtones_remix.ui;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalbevia.iphone_ringtones_remix.AppHost;
import com.dalbevia.iphone_ringtones_remix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost().start();
    }

    @After
    public void tearDown() throws Exception {
        host.server.shutdown();
    }

    @Test
    public void startShowsSixTabsAndSearch() throws Exception {
        MainActivity activity = AppHost.launch().get();
        String[] titles = {"Marimba", "Hot", "On Cloud", "Original Cut", "On Demand", "SMS"};
        assertEquals(titles.length, activity.mBinding.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], activity.mBinding.tabLayout.getTabAt(i).getText());
        }
        Toolbar actionBar = (Toolbar) activity.findViewById(R.id.action_bar);
        assertTrue(actionBar.getMenu().findItem(R.id.item_search).getActionView() instanceof SearchView);
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        MainActivity.MyPagerAdapter adapter = (MainActivity.MyPagerAdapter) activity.mBinding.viewPager.getAdapter();
        assertEquals(Lifecycle.State.RESUMED, adapter.fragmentSMS.getLifecycle().getCurrentState());
        AppHost.waitUntil(() -> activity.mBinding.layoutUpdate.getVisibility() == View.VISIBLE);
    }
}
