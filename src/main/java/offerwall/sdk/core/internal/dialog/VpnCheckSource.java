/*
 * Reads both switches from the shared AppConfig at subscribe time, so a config that arrives later
 * changes only later results. With both switches off, it emits false.
 */
package offerwall.sdk.core.internal.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import net.youmi.overseas.android.YoumiOffersWallSdk;

import offers.sdk.core.lib.AppConfig;

/** Emits whether a VPN (when the server checks VPNs) or a proxy (when it checks proxies) is on. */
public class VpnCheckSource implements ObservableOnSubscribe<Boolean> {
    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        boolean found = false;
        if (AppConfig.getInstance().checkVpn) {
            ConnectivityManager connectivity = (ConnectivityManager) YoumiOffersWallSdk.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = connectivity.getActiveNetwork();
            // No active network gives no capabilities, which counts as no VPN.
            NetworkCapabilities capabilities = network == null ? null : connectivity.getNetworkCapabilities(network);
            // Looks only at the transports of the active network.
            found = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }
        // Reads the JVM system property http.proxyHost, and a null or empty host is not a proxy.
        // This test can only turn the result true, never back to false.
        if (AppConfig.getInstance().checkProxy && !TextUtils.isEmpty(System.getProperty("http.proxyHost"))) {
            found = true;
        }
        emitter.onNext(found);
        emitter.onComplete();
    }
}
