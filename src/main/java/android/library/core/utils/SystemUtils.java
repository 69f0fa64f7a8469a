package android.library.core.utils;

import android.content.Context;
import android.content.Intent;

public final class SystemUtils {
    /**
     * Whether some activity on the device resolves the intent.
     */
    public static boolean checkActivityHandleIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
