package android.library.core.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class ShareUtils {
    public static void shareContent(Context context, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The file goes out as a content URI of the manifest's FileProvider, which is how Android 7 and
     * later let an app hand a file to another.
     */
    public static void shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("audio/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
