/*
 * A manual end-to-end run. It uses a local server unless ringtones.host already names one,
 * launches MainActivity and waits until each tab's list has rows. It then prints the title, any
 * update banner and each laid-out row with its markers. A timeout is printed, not thrown, so
 * whatever did load still appears.
 */
package com.dalbevia.iphone_ringtones_remix;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalbevia.iphone_ringtones_remix.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: Robolectric launches MainActivity against the stand-in ringtone
 * server (the one that the ringtones.host property names, else stubs/ringtone-host served here),
 * and what each tab shows is printed. Not part of the test run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // When the property is set, requests go to that host and no local server starts.
        if (System.getProperty("ringtones.host") == null) {
            new AppHost().start();
        }
        MainActivity activity = AppHost.launch().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.view_pager);
        PagerAdapter tabs = pager.getAdapter();
        try {
            AppHost.waitUntil(() -> {
                for (int i = 0; i < tabs.getCount(); i++) {
                    // Any empty tab keeps the wait going until AppHost's ten-second limit.
                    if (list(tabs, i).getAdapter().getItemCount() == 0) return false;
                }
                return true;
            });
        } catch (AssertionError timedOut) {
            System.out.println("(some lists stayed empty: is the ringtone server up?)");
        }
        System.out.println("== " + activity.getTitle());
        View update = activity.findViewById(R.id.layout_update);
        if (update.getVisibility() == View.VISIBLE) {
            System.out.println("Update banner: " + ((TextView) activity.findViewById(R.id.tv_update)).getText());
        }
        for (int i = 0; i < tabs.getCount(); i++) {
            System.out.println("-- Tab " + tabs.getPageTitle(i));
            RecyclerView list = list(tabs, i);
            // getChildCount counts only the rows laid out on screen, not every item in the
            // adapter.
            for (int row = 0; row < list.getChildCount(); row++) {
                View item = list.getChildAt(row);
                System.out.println("   " + ((TextView) item.findViewById(R.id.tv_content)).getText()
                        + mark(item, R.id.img_hot, " [hot]") + mark(item, R.id.img_new, " [new]")
                        + mark(item, R.id.img_download, " [download]"));
            }
        }
    }

    private static RecyclerView list(PagerAdapter tabs, int position) {
        View page = ((android.support.v4.app.FragmentPagerAdapter) tabs).getItem(position).getView();
        View list = page.findViewById(R.id.rv_soundboard);
        // A page holds one of two list ids; the soundboard id is tried first.
        return (RecyclerView) (list != null ? list : page.findViewById(R.id.rv_extra_ringtone));
    }

    private static String mark(View item, int id, String text) {
        View mark = item.findViewById(id);
        // A marker prints only when the row has that view and the view is visible.
        return mark != null && mark.getVisibility() == View.VISIBLE ? text : "";
    }
}
