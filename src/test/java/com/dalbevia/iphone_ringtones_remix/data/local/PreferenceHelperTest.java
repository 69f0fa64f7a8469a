/*
 * Checks the preference helper on a fresh Robolectric application: how the ad-frequency mode falls
 * back and how the view counter drives shouldShowAds, plus what lists that were never saved read
 * back as.
 */
package com.dalbevia.iphone_ringtones_remix.data.local;

import com.dalbevia.iphone_ringtones_remix.RingtoneExtraType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {
    /**
     * JUnit builds a new instance for each test method, and Robolectric gives each test its own
     * application, so every test starts from unset preferences.
     */
    PreferenceHelper pref = new PreferenceHelper(RuntimeEnvironment.getApplication());

    @Test
    public void viewCountModeFallsBackToThirtyAndAdsComeOnEveryMultiple() {
        assertEquals(30, pref.getViewCountMode());
        pref.saveViewCountMode(0);
        // A saved zero is not kept as the mode; the getter still reports the 30 it gives when
        // nothing is set.
        assertEquals(30, pref.getViewCountMode());
        // Trace with mode 2: count 0 shows no ad, count 1 shows none, count 2 shows one, and count
        // 4 shows one. Six decrements from 4 then go below zero, and no ad is due there.
        pref.saveViewCountMode(2);
        assertFalse(pref.shouldShowAds());
        pref.increaseViewCount();
        assertFalse(pref.shouldShowAds());
        pref.increaseViewCount();
        assertTrue(pref.shouldShowAds());
        pref.increaseViewCount();
        pref.increaseViewCount();
        assertTrue(pref.shouldShowAds());
        for (int i = 0; i < 6; i++) {
            pref.decreaseViewCount();
        }
        assertFalse(pref.shouldShowAds());
    }

    @Test
    public void listsNeverSavedReadAsNullButExtrasAsEmpty() {
        assertNull(pref.getHotRingtones());
        assertNull(pref.getMoreApps());
        assertEquals(0, pref.getRingtoneExtras(RingtoneExtraType.RINGTONE_HOT).size());
    }
}
