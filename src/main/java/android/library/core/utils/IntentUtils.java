/*
 * Opens a link string in whichever activity handles ACTION_VIEW for the parsed URI.
 */
package android.library.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {
    public static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
