/*
 * Static helpers for the offer wall, with one piece of shared state: the ApiService that getApi
 * builds once and then returns to every caller. buildParams copies the caller's fields, adds the
 * app, user, token and time fields, and passes the sorted result to sign. persistSession copies
 * the session fields from AppConfig into LocalData's preferences. The other helpers keep no state.
 */
package offerwall.sdk.internal.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.YoumiOffersWallSdk;
import net.youmi.overseas.android.utils.NetworkTypeEnum;

import network.HeaderInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.internal.core.data.local.LocalData;
import offerwall.sdk.internal.core.http.ApiService;

/**
 * The offer wall's helper: its server API and signed request fields, the session's storage, the network type,
 * images, dates and sizes.
 */
public final class OfferWallUtils {
    /**
     * Set on the first getApi call and never reset here, so every later request shares one client
     * and base URL.
     */
    private static ApiService api;

    private OfferWallUtils() {
    }

    /** The server's base URL, a setting (youmi_base_url). */
    public static String baseUrl() {
        return YoumiOffersWallSdk.getApp().getString(R.string.youmi_base_url);
    }

    /**
     * The method is synchronized, so concurrent first calls cannot build two instances. The Gson
     * policy maps a Java field such as fooBar to the JSON key foo_bar.
     */
    public static synchronized ApiService getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor(YoumiOffersWallSdk.getApp())).build();
            api = new Retrofit.Builder().baseUrl(baseUrl()).client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
        }
        return api;
    }

    /**
     * The request's fields with the app, user, session token and time added and signed: "sign" is the HMAC-SHA256
     * of the sorted fields with the session's sign key, or with the app key before registration gave one.
     */
    public static HashMap<String, String> buildParams(Map<String, String> params) {
        // The caller's map is copied, so it is left unchanged; a null map starts an empty one.
        HashMap<String, String> map = params == null ? new HashMap<>() : new HashMap<>(params);
        AppConfig config = AppConfig.getInstance();
        // Null or empty config values become "", so the signed text holds "aid=" rather than
        // "aid=null".
        map.put("aid", TextUtils.isEmpty(config.appId) ? "" : config.appId);
        map.put("uid", TextUtils.isEmpty(config.userId) ? "" : config.userId);
        map.put("token", TextUtils.isEmpty(config.token) ? "" : config.token);
        // Whole seconds, truncated: 123456 ms becomes "123".
        map.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        // This runs only after every other field is in the map, because the signature covers all
        // of them.
        map.put("sign", sign(map, TextUtils.isEmpty(config.signKey) ? config.appKey : config.signKey));
        return map;
    }

    public static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        // A TreeMap orders keys by their String natural order, so insertion order does not matter:
        // {ts=5, aid=7} signs the text "aid=7&ts=5".
        for (Map.Entry<String, String> field : new TreeMap<>(params).entrySet()) {
            if (!field.getKey().equals("sign")) {
                // The "&" goes only between fields, never before the first one.
                text.append(text.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // A null key is treated as an empty string.
            mac.init(new SecretKeySpec((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest gives
                // 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server sends the sign key in Base64. */
    public static String decodeSignKey(String signKey) {
        // The decoded bytes are read as UTF-8. Input that is not Base64 makes Android's decoder
        // throw IllegalArgumentException.
        return new String(Base64.decode(signKey, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * All four fields go in one editor, and apply() writes them asynchronously.
     */
    public static void persistSession(Context context) {
        AppConfig config = AppConfig.getInstance();
        LocalData.prefs().edit().putString("user_id", config.userId).putString("token", config.token)
                .putString("sign_key", config.signKey).putBoolean("new_user", config.newUser).apply();
    }

    public static NetworkTypeEnum getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as no network.
        if (info == null || !info.isConnected()) {
            return NetworkTypeEnum.NO_NETWORK;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkTypeEnum.WIFI;
        }
        // Connected transports other than Wi-Fi and mobile give UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkTypeEnum.UNKNOWN;
        }
        // Mobile subtypes are grouped by generation, and any subtype not listed falls back to
        // plain MOBILE.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkTypeEnum.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkTypeEnum.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkTypeEnum.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkTypeEnum.MOBILE_5G;
            default:
                return NetworkTypeEnum.MOBILE;
        }
    }

    /** The apps the user installed (not the system's). */
    public static ArrayList getInstalledPackages(Context context) {
        ArrayList<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // FLAG_SYSTEM unset means a user-installed app. A package with no applicationInfo is
            // kept as well.
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                names.add(info.packageName);
            }
        }
        return names;
    }

    public static String formatDate(Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat (which is not thread-safe)
        // is shared. It uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25, which becomes 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
