/*
 * Gives every screen request one path: build the shared JSON fields, encrypt them, send them
 * through a method of ApiInterface, then decrypt and sort the reply. Callers first call details,
 * add their own keys, then call send with an endpoint reference and a Success callback. The loader
 * is shown before the call and dismissed on reply or failure. The reply is read once for the
 * common fields and again as the caller's type. The stored userToken is both sent with each
 * request and replaced by any new token the server returns.
 */
package com.jalsanix.earn.reward.win.async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_ApiMainResponse;
import com.jalsanix.earn.reward.win.async.models.M_Win_FinalWithdrawPointsResponseModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;
import com.jalsanix.earn.reward.win.network.M_Win_ApiClient;
import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_EncryptionCipher;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the login, home, point balance, social task and task list calls share: the user's and device's request
 * fields, the encrypted request, and the reply's handling (status "5" ends the session, other statuses but "1" show
 * the server's message, a failure shows the "Oops!" alert).
 */
final class M_Win_ApiCall {

    /**
     * Callers pass an ApiInterface method reference, for example ApiInterface::getHomeData, so
     * send needs no knowledge of the endpoints.
     */
    interface Request {
        Call<M_Win_ApiMainResponse> send(ApiInterface api, String token, String random, String details);
    }

    /**
     * The raw JSON is passed along with the model so callers can cache it or parse it again as
     * another class.
     */
    interface Success<T> {
        void onSuccess(T model, String json);
    }

    /**
     * Only static members are used, so no instance is ever made.
     */
    private M_Win_ApiCall() {
    }

    /** The request JSON with the user's and device's fields; the caller adds its own. */
    static JSONObject details(Activity activity) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", M_Win_SharedPrefs.getInstance().getString("userId"));
        jsonObject.put("userToken", M_Win_SharedPrefs.getInstance().getString("userToken"));
        // ANDROID_ID is read from the system each time rather than from the preferences.
        jsonObject.put("deviceId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        jsonObject.put("adId", M_Win_SharedPrefs.getInstance().getString("AdID"));
        jsonObject.put("deviceName", Build.MODEL);
        jsonObject.put("osVersion", Build.VERSION.RELEASE);
        jsonObject.put("appVersion", M_Win_SharedPrefs.getInstance().getString("AppVersion"));
        jsonObject.put("totalOpen", M_Win_SharedPrefs.getInstance().getInt("totalOpen"));
        jsonObject.put("todayOpen", M_Win_SharedPrefs.getInstance().getInt("todayOpen"));
        return jsonObject;
    }

    /**
     * Sends the details encrypted with the stored token; with a loader, it shows until the reply or failure.
     * A reply of status "1" goes to success as the given model and as its JSON.
     */
    static <T> void send(Activity activity, JSONObject details, boolean loader, Request request, Class<T> type, Success<T> success) {
        // The same cipher object encrypts the request and, in the callback, decrypts the reply.
        M_Win_EncryptionCipher cipher = new M_Win_EncryptionCipher();
        try {
            if (loader) {
                M_Win_CommonMethods.showProgressLoader(activity);
            }
            // The same number goes inside the encrypted body as "RANDOM" and in the clear as the
            // random argument.
            int random = M_Win_CommonMethods.getRandomNumberBetween(1, 1000000);
            // This writes into the caller's JSONObject, so after this call the caller's object
            // also holds RANDOM.
            details.put("RANDOM", random);
            Call<M_Win_ApiMainResponse> call = request.send(M_Win_ApiClient.getRetrofit().create(ApiInterface.class),
                    M_Win_SharedPrefs.getInstance().getString("userToken"), String.valueOf(random),
                    M_Win_EncryptionCipher.encodeToString(cipher.encrypt(details.toString())));
            call.enqueue(new Callback<M_Win_ApiMainResponse>() {
                @Override
                public void onResponse(Call<M_Win_ApiMainResponse> call, Response<M_Win_ApiMainResponse> response) {
                    try {
                        if (loader) {
                            M_Win_CommonMethods.dismissProgressLoader();
                        }
                        // A reply with no body (for example an HTTP error) throws here and is
                        // caught below. The loader is already gone, but no message is shown.
                        String json = new String(cipher.decrypt(response.body().getEncrypt()));
                        // Every reply is first read as the withdraw-points model just for its
                        // common fields (status, message, token, ad fail URL, in-app event). The
                        // caller's type is parsed only on status "1".
                        M_Win_FinalWithdrawPointsResponseModel reply = new Gson().fromJson(json, M_Win_FinalWithdrawPointsResponseModel.class);
                        // Status "5" hands off to handleInvalidSession and returns before the
                        // token, ad URL or callback are touched.
                        if (reply.getStatus().equals("5")) {
                            M_Win_CommonMethods.handleInvalidSession(activity);
                            return;
                        }
                        // This is overwritten on every reply other than "5", and becomes null when
                        // the reply has no such field.
                        M_Win_AdsUtils.adFailUrl = reply.getAdFailUrl();
                        // A new token from the server replaces the stored one, and the next
                        // request sends that new token.
                        if (!M_Win_CommonMethods.isStringNullOrEmpty(reply.getUserToken())) {
                            M_Win_SharedPrefs.getInstance().putString("userToken", reply.getUserToken());
                        }
                        if (reply.getStatus().equals("1")) {
                            success.onSuccess(new Gson().fromJson(json, type), json);
                        } else {
                            M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), reply.getMessage(), false);
                        }
                        // The in-app messaging event fires after both the success callback and the
                        // error alert.
                        if (!M_Win_CommonMethods.isStringNullOrEmpty(reply.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(reply.getTigerInApp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<M_Win_ApiMainResponse> call, Throwable t) {
                    if (loader) {
                        M_Win_CommonMethods.dismissProgressLoader();
                    }
                    // A cancelled call fails quietly; any other failure shows the timeout alert.
                    if (!call.isCanceled()) {
                        M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Failures before enqueue dismiss the loader even when loader was false.
            M_Win_CommonMethods.dismissProgressLoader();
        }
    }
}
