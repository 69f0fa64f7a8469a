/*
 * Tests setting a tone as the system ringtone, notification or alarm from the soundboard and extra
 * tabs. launch() registers an in-memory ContentProvider under the MediaStore authority and gives
 * the write-settings intent a resolvable settings screen. setFlow walks the whole path: the
 * storage permission request, the Allow Modify Settings dialog that opens system settings, and
 * finally the kind chooser. It then checks that the chosen default's URI points at a provider row
 * whose DATA is the tone's cache file. Set-ringtone ad displays are counted from log lines under
 * the Ads tag.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevia.iphone_ringtones_remix.AppHost;
import com.dalbevia.iphone_ringtones_remix.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetRingtoneTest extends HostedTest {
    /**
     * The package name as used in the settings intent's package: URI and in the app-op check.
     */
    static final String PACKAGE = "com.dalbevia.iphone_ringtones_remix";
    /**
     * The kinds the chooser offers for full ringtones, in order, so the last one is Alarm.
     */
    static final List<String> ALL_KINDS = Arrays.asList("Ringtone", "Notification", "Alarm");

    /** The media provider that the system would run: rows kept in memory. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the tests can read the rows the app inserted through the resolver; onCreate
         * clears it, so each registration starts empty.
         */
        static final Map<Uri, ContentValues> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new id is one more than the number of stored rows, so the first insert gets 1
            // and the second gets 2. Rows are never removed, so ids are never reused.
            Uri row = ContentUris.withAppendedId(uri, rows.size() + 1);
            rows.put(row, values);
            return row;
        }

        @Override
        public String getType(Uri uri) {
            // Answers with the stored MIME type of a known row, and null for any other URI.
            return rows.containsKey(uri) ? rows.get(uri).getAsString(MediaStore.MediaColumns.MIME_TYPE) : null;
        }

        /**
         * Delete, query and update do nothing here: query returns null and the others report zero
         * rows changed.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Override
    void launch() throws Exception {
        super.launch();
        // Registered after the activity exists so that the app's MediaStore inserts land in
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Gives the write-settings intent for this package a target activity so that it resolves
        // in Robolectric's package manager.
        ResolveInfo settingsScreen = new ResolveInfo();
        settingsScreen.activityInfo = new ActivityInfo();
        settingsScreen.activityInfo.packageName = "com.android.settings";
        settingsScreen.activityInfo.name = "WriteSettingsActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + PACKAGE)), settingsScreen);
    }

    void allowWriteSettings(boolean allowed) {
        // MODE_ERRORED makes write-settings count as not granted, which sends the flow to the
        // Allow Modify Settings dialog.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                PACKAGE, allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Walks the view tree depth-first and matches a TextView's exact text.
     */
    static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * The set button's whole flow for the selected tone: storage permission, the write-settings
     * grant, then the last offered kind; the tone's file becomes that kind's default.
     */
    void setFlow(Fragment fragment, View setButton, int requestCode, List<String> offered, int type, File file) throws Exception {
        // Starting without the write-settings grant makes the flow pass through the permission and
        // settings steps in order.
        allowWriteSettings(false);
        setButton.performClick();
        // The first tap puts the text Setting on screen and requests storage permission.
        AppHost.waitUntil(() -> showsText(activity.getWindow().getDecorView(), "Setting"));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests by itself, so the grant is delivered to
        // the fragment directly with the request code it used.
        fragment.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        MaterialDialog allow = waitForDialog();
        assertEquals("Allow Modify Settings", allow.getTitleView().getText().toString());
        // The positive button opens the system screen for managing write settings, addressed to
        // this package.
        allow.getActionButton(DialogAction.POSITIVE).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + PACKAGE, settings.getDataString());

        allowWriteSettings(true);
        // Resetting the dialogs makes waitForDialog return the kind chooser rather than the
        // earlier Allow dialog.
        ShadowDialog.reset();
        setButton.performClick();
        MaterialDialog choice = waitForDialog();
        assertEquals(offered.toString(), choice.getItems().toString());
        // Picks the last offered kind: Alarm for the full list and Notification for the SMS list,
        // matching the type the caller passes.
        choice.setSelectedIndex(offered.size() - 1);
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        assertTrue(file.exists());
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, type);
        // The default URI for that type must lead to the provider row whose DATA is the cached
        // tone file.
        assertEquals(file.getAbsolutePath(), MediaProvider.rows.get(uri).getAsString(MediaStore.MediaColumns.DATA));
    }

    long setAdsShown() {
        // Counts the "show ad-unit-set-ringtone" lines logged under the Ads tag.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("show ad-unit-set-ringtone")).count();
    }

    @Test
    public void marimbaToneSetsDefaultThenLaterSetsShowTheInterstitial() throws Exception {
        launch();
        FragmentSoundboard marimba = tabs.fragmentRingtone;
        RecyclerView list = marimba.mBinding.rvSoundboard;
        texts(list, 3);
        // With no tone selected the set button asks for no permission and shows no dialog.
        marimba.mBinding.btnSetRingtone.performClick();
        idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());

        row(list, 0).performClick();
        // The soundboard tabs use request code 4369 for the storage permission.
        setFlow(marimba, marimba.mBinding.btnSetRingtone, 4369, ALL_KINDS, RingtoneManager.TYPE_ALARM,
                new File(activity.getExternalCacheDir(), "iphone_marimba.mp3"));
        // After this first set shouldShowAds is already true, yet no set-ringtone ad has been
        // shown.
        assertTrue(PrefUtils.shouldShowAds(activity));
        assertEquals(0, setAdsShown());

        ShadowDialog.reset();
        // A long press opens the kind chooser for that row directly. Index 0 is Ringtone, so the
        // xylophone file becomes the default ringtone, and this set shows exactly one ad.
        row(list, 2).performLongClick();
        MaterialDialog choice = waitForDialog();
        choice.setSelectedIndex(0);
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, setAdsShown());
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        assertTrue(MediaProvider.rows.get(uri).getAsString(MediaStore.MediaColumns.DATA).endsWith("iphone_xylophone.mp3"));
    }

    @Test
    public void smsToneIsOfferedAsNotificationOnly() throws Exception {
        launch();
        FragmentSoundboard sms = tabs.fragmentSMS;
        row(sms.mBinding.rvSoundboard, 0).performClick();
        setFlow(sms, sms.mBinding.btnSetRingtone, 4369, Arrays.asList("Notification"), RingtoneManager.TYPE_NOTIFICATION,
                new File(activity.getExternalCacheDir(), "notification_ding.mp3"));
    }

    @Test
    public void downloadedExtraToneSetsDefault() throws Exception {
        launch();
        FragmentExtra hot = tabs.fragmentHOT;
        RecyclerView list = hot.mBinding.rvExtraRingtone;
        texts(list, 3);
        row(list, 2).performClick();
        AppHost.waitUntil(() -> hot.mBinding.layoutAction.getVisibility() == View.VISIBLE);
        // The extra tabs use request code 8738, and the tone file is the one the tap downloaded.
        setFlow(hot, hot.mBinding.btnSetRingtone, 8738, ALL_KINDS, RingtoneManager.TYPE_ALARM,
                new File(activity.getExternalCacheDir(), "Dance Remix.mp3"));
    }
}
