package offerwall.sdk.internal.core.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import net.youmi.overseas.android.YoumiOffersWallSdk;

import offers.sdk.core.lib.AppConfig;

/** The offer wall's storage on the device: the session, the cached translation and the tracked offer apps. */
public final class LocalData {
    private LocalData() {
    }

    public static SharedPreferences prefs() {
        return YoumiOffersWallSdk.getApp().getSharedPreferences("youmi_offers_wall", Context.MODE_PRIVATE);
    }

    /** Loads the session that OfferWallUtils.persistSession stored into AppConfig. */
    public static void reload() {
        SharedPreferences prefs = prefs();
        AppConfig config = AppConfig.getInstance();
        config.userId = prefs.getString("user_id", config.userId);
        config.token = prefs.getString("token", config.token);
        config.signKey = prefs.getString("sign_key", config.signKey);
        config.newUser = prefs.getBoolean("new_user", config.newUser);
    }
}
