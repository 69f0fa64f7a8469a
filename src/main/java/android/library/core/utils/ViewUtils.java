/*
 * Static view helpers that convert between pixels and density-independent units using the system
 * display metrics, hide the soft keyboard, and show long snackbars. The snackbar action opens a
 * system settings screen for this app so the user can grant a permission there.
 */
package android.library.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtils {
    /**
     * Divides by densityDpi over the 160 dpi baseline; for example, 100 px at 320 dpi gives 100 /
     * 2 = 50 dp. The result is not rounded.
     */
    public static float pxToDp(float px) {
        float densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        return px / (densityDpi / 160f);
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel; for example, 10 dp at
     * density 1.5 gives 15 px.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token stands for the whole activity window, so the caller does
        // not have to pass in the focused view. Flag 0 asks for no special hide conditions.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showSnackbarPermission(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setActionTextColor(Color.parseColor("#FF82B1FF"))
                .setAction("Setting", v -> openAppSettings(view)).show();
    }

    /**
     * Opens this app's system details page, with the package URI built from the view's context.
     * FLAG_ACTIVITY_NEW_TASK lets the start work even when that context is not an activity.
     */
    static void openAppSettings(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", view.getContext().getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    /**
     * Same snackbar as showSnackbarPermission, but its action opens the screen where the user can
     * let this app modify system settings, addressed by a package: URI.
     */
    public static void showSnackbarWriteSettings(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).setActionTextColor(Color.parseColor("#FF82B1FF"))
                .setAction("Setting", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                .setData(Uri.parse("package:" + view.getContext().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                    }
                }).show();
    }
}
