package github.nisrulz.easydeviceinfo.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for EasyDeviceInfo's EasyNetworkMod (not served here): the network check through
 * ConnectivityManager's active network.
 */
public class EasyNetworkMod {
    private final Context mContext;

    public EasyNetworkMod(Context context) {
        mContext = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
