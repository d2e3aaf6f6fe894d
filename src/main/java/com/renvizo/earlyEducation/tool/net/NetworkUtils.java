package com.renvizo.earlyEducation.tool.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.renvizo.earlyEducation.R;

/**
 * The network util.
 */
public final class NetworkUtils {
    /**
     * Index 0 holds 0, not NONE (-1). Entries line up by index with networkEnabled.
     */
    public static final int[] networkTypes = new int[] {
        0,
        NetworkConstants.WIFI,
        NetworkConstants.MOBILE
    };

    /**
     * Public and writable, with indices matching networkTypes.
     */
    public static boolean[] networkEnabled = new boolean[] {
        NetworkConstants.NONE_ENABLED,
        NetworkConstants.WIFI_ENABLED,
        NetworkConstants.MOBILE_ENABLED
    };

    /**
     * NONE is -1, so it never equals the WIFI (1) or MOBILE (2) codes that getNetworkType returns.
     */
    class NetworkConstants {
        public final static int NONE = -1;
        public final static int WIFI = 1;
        public final static int MOBILE = 2;

	    public final static boolean NONE_ENABLED = true;
	    public final static boolean WIFI_ENABLED = true;
	    public final static boolean MOBILE_ENABLED = true;
    }

    /**
     * Check whether the current network is Wifi or not.
     *
     * @return If the current network is Wifi.
     */
    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetworkConstants.WIFI;
    }

    /**
     * Check whether the current network is available or not.
     *
     * @return If the current network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NetworkConstants.NONE;
    }

    /**
     * Get the current network type.
     *
     * @return The current network type.
     */
    public static int getNetworkType(Context context) {
        // A null context, a missing connectivity service, or no available active network all
        // report NONE.
        if (context == null) {
            return NetworkConstants.NONE;
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return NetworkConstants.NONE;
        }

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            // Every type other than Wi-Fi is reported as MOBILE.
            return info.getType() == ConnectivityManager.TYPE_WIFI ?
                    NetworkConstants.WIFI : NetworkConstants.MOBILE;
        }

        return NetworkConstants.NONE;
    }

    /**
     * If network not available, show a Toast
     * @return True if network available, otherwise false
     */
    public static boolean checkAvailableWithToast(Context context) {
        // This shows a Toast, so it must be called on a thread with a Looper, normally the UI
        // thread.
        boolean isAvailable = isNetworkAvailable(context);
        if (!isAvailable) {
            Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        }
        return isAvailable;
    }
}
