/*
 * Static helpers: the spacing of native ad rows in the grid, the network check that decides
 * whether ads are requested, and a shortcut to this app's system settings page.
 */
package com.cynozo.srickers.wastickerapps;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

public class AdUtils {
    /**
     * Number of grid items between two native ad rows.
     */
    public static final int adInterval = 4;

    /**
     * Ads are only requested while the device has a connected network.
     */
    public static boolean canShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, so null counts as offline
        // instead of throwing below.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void openSettings(Context context) {
        // The data URI names the app the details screen opens, for example
        // package:com.cynozo.malayalam for this package, as the screen test checks.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
