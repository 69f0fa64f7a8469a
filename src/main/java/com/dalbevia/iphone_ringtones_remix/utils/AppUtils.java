/*
 * Static helpers behind the app's user actions: a rating prompt, opening the store page,
 * registering an audio file as the ringtone, notification or alarm sound, copying a bundled raw
 * sound to the external cache, sharing, and asking for the write-settings permission. Most
 * failures are caught here and reported through stack traces, Crashlytics or a toast.
 * copyRawToExternal is the one that passes its IOException to the caller. The three shareRingtone
 * overloads differ only in how they get a file: by copying the raw resource named by a field, by
 * looking up a downloaded file, or by using the file given.
 */
package com.dalbevia.iphone_ringtones_remix.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.library.core.utils.ShareUtils;
import android.library.core.utils.SystemUtils;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ShareEvent;
import com.dalbevia.iphone_ringtones_remix.R;
import com.dalbevia.iphone_ringtones_remix.data.CallbackListener;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneExtra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import timber.log.Timber;

public class AppUtils {
    /**
     * Both buttons dismiss the dialog; only the positive one goes on to open the store page.
     */
    public static void showRateConfirm(Context context) {
        new MaterialDialog.Builder(context)
                .title("Rate me!")
                .content("Would you like to rate me 5 ★★★★★ ?")
                .negativeText("Not yet")
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .positiveText("Yep, rate")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    openAppOnGooglePlay(context);
                })
                .build()
                .show();
    }

    public static void openAppOnGooglePlay(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * soundType should be one of RingtoneManager's TYPE_ constants and picks which flag is true.
     * For example, TYPE_ALARM sets only IS_ALARM, leaving IS_RINGTONE and IS_NOTIFICATION false.
     */
    public static void setRingtone(Context context, File file, int soundType) {
        ContentValues newValues = new ContentValues();
        newValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        newValues.put(MediaStore.MediaColumns.TITLE, "iphone ringtones remix: " + RingtoneUtils.getRingtoneName(file));
        newValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        newValues.put(MediaStore.MediaColumns.SIZE, file.length());
        newValues.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        newValues.put(MediaStore.Audio.Media.IS_RINGTONE, soundType == RingtoneManager.TYPE_RINGTONE);
        newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, soundType == RingtoneManager.TYPE_NOTIFICATION);
        newValues.put(MediaStore.Audio.Media.IS_ALARM, soundType == RingtoneManager.TYPE_ALARM);
        newValues.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Removing any MediaStore row that already points at this path keeps repeated calls from
        // adding a new row for the same file each time. If the delete fails, it is logged and the
        // insert is still attempted.
        try {
            // Delete old file
            Uri previousUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            context.getContentResolver().delete(previousUri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

        try {
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            Uri newUri = context.getContentResolver().insert(uri, newValues);
            // Changing the default sound writes system settings, so without the write-settings
            // permission this throws. That lands in the catch below, which shows the permission
            // toast.
            RingtoneManager.setActualDefaultRingtoneUri(context, soundType, newUri);
            Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "Failed.Please check permission in App Settings", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The cache file is named after the field, so a field named ring_one gives ring_one.mp3. An
     * existing file is returned as is, which means the copy runs only when the file is missing.
     */
    public static File copyRawToExternal(Context context, Field field) throws IOException {
        File file = new File(context.getExternalCacheDir(), field.getName() + ".mp3");
        Timber.e("filePath=" + file.getPath());
        if (!file.exists()) {
            // The raw resource is looked up by name, so the field name must match a resource in
            // res/raw. The copy below moves 1 KB chunks until read returns no more bytes.
            int rawId = context.getResources().getIdentifier(field.getName(), "raw", context.getPackageName());
            byte[] buff = new byte[1024];
            int read;
            try (InputStream in = context.getResources().openRawResource(rawId);
                 FileOutputStream out = new FileOutputStream(file)) {
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
            } catch (IOException e) {
                // A copy cut short is not kept, so the next call copies again.
                file.delete();
                throw e;
            }
        }
        return file;
    }

    public static void shareApp(Context context) {
        String content = "This ringtone app is lit: https://play.google.com/store/apps/details?id=" + context.getPackageName();
        ShareUtils.shareContent(context, content);
        Answers.getInstance().logShare(new ShareEvent().putMethod("Share App"));
    }

    /**
     * A null field does nothing. If the copy throws an IOException, it is printed and the share is
     * skipped, but the share event is still logged.
     */
    public static void shareRingtone(Context context, Field field) {
        if (field != null) {
            try {
                File file = copyRawToExternal(context, field);
                ShareUtils.shareFile(context, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Answers.getInstance().logShare(new ShareEvent()
                    .putMethod("Share Ringtone")
                    .putContentType("Ringtone")
                    .putContentName(RingtoneUtils.getRingtoneName(field)));
        }
    }

    /**
     * Shares only when checkFileDownloaded returns a file; otherwise nothing is shared or logged.
     */
    public static void shareRingtone(Context context, RingtoneExtra ringtone) {
        File file = RingtoneUtils.checkFileDownloaded(ringtone);
        if (file != null) {
            ShareUtils.shareFile(context, file);
            Answers.getInstance().logShare(new ShareEvent()
                    .putMethod("Share Ringtone")
                    .putContentType("Ringtone")
                    .putContentName(RingtoneUtils.getRingtoneName(file)));
        }
    }

    public static void shareRingtone(Context context, File file) {
        ShareUtils.shareFile(context, file);
        Answers.getInstance().logShare(new ShareEvent()
                .putMethod("Share Ringtone")
                .putContentType("Ringtone")
                .putContentName(RingtoneUtils.getRingtoneName(file)));
    }

    /**
     * callbackRequestAble is called only with false, and only when no activity can handle the
     * settings intent; if the settings screen opens, no callback is made. FLAG_ACTIVITY_NEW_TASK
     * lets the start work from a context that is not an Activity.
     */
    public static void requestAppSettingsPermission(Context context, CallbackListener<Boolean> callbackRequestAble) {
        new MaterialDialog.Builder(context)
                .title("Allow Modify Settings")
                .content(context.getString(R.string.request_write_settings))
                .positiveText("OKEY")
                .onPositive((dialog, which) -> {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                            .setData(Uri.parse("package:" + context.getPackageName()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (SystemUtils.checkActivityHandleIntent(context, intent)) {
                        context.startActivity(intent);
                    } else {
                        callbackRequestAble.onCallback(false);
                    }
                })
                .show();
    }
}
