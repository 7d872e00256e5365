/*
 * Reports whether the active network carries the VPN transport, using ConnectivityManager's
 * network capabilities.
 */
package io.melrafen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Tells whether the active network runs through a VPN.
 */
public final class VpnCheckerUtil {
    private VpnCheckerUtil() {
    }

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The service, the active network and its capabilities can each be null; any null falls
        // through to false instead of throwing.
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
