package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The state of the device's active network. */
public class NetworkUtils {

    /** The active network's state, or null when there is no active network. */
    public static NetworkInfo.State getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? null : info.getState();
    }

    public static boolean isConnected(Context context) {
        return getNetworkState(context) == NetworkInfo.State.CONNECTED;
    }
}
