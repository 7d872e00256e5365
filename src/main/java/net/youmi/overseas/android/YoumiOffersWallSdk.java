package net.youmi.overseas.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import net.youmi.overseas.android.ui.activity.YoumiGarmeZaActivity;

import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.internal.core.data.local.LocalData;

/**
 * The offer wall's entry for a host app: init with the host's Application, its app id, the host's user id and its
 * app key, then openOffersWall.
 */
public final class YoumiOffersWallSdk {
    private static Application app;

    private YoumiOffersWallSdk() {
    }

    public static void init(Application application, String appId, String userId, String appKey) {
        app = application;
        AppConfig.reset();
        AppConfig.getInstance().appId = appId;
        AppConfig.getInstance().thirdUid = userId;
        AppConfig.getInstance().appKey = appKey;
        LocalData.reload();
    }

    public static Application getApp() {
        return app;
    }

    public static void openOffersWall(Context context) {
        Intent intent = new Intent(context, YoumiGarmeZaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
