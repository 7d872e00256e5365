/*
 * Saves a giveaway entry for the current user and hands the server's answer back to the giveaway
 * screen. The constructor builds a JSON payload from the giveaway id, stored user values and
 * device details, encrypts it with the `cipher` field and sends it through Retrofit's
 * `saveGiveAway`. Creating the object is enough to start the request. The async callback passes
 * the reply body to `getResponse`, which decrypts it with the same cipher instance and parses it.
 * It then updates shared state, shows the giveaway and may trigger an in-app message.
 */
package com.jalsanix.earn.reward.win.async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.M_Win_GiveawayActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_ApiMainResponse;
import com.jalsanix.earn.reward.win.async.models.M_Win_GiveawayModel;
import com.jalsanix.earn.reward.win.network.ApiInterface;
import com.jalsanix.earn.reward.win.network.M_Win_ApiClient;
import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_EncryptionCipher;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class M_Win_SaveGiveawayAsync {
    /**
     * Stored as a plain Activity, so `getResponse` checks the type before calling `showGiveaway`.
     */
    private final Activity activity;
    /**
     * The same instance encrypts the request and later decrypts the reply in the callback.
     */
    private final M_Win_EncryptionCipher cipher;

    public M_Win_SaveGiveawayAsync(M_Win_GiveawayActivity context, String giveAwayId) {
        activity = context;
        cipher = new M_Win_EncryptionCipher();

        try {

            M_Win_CommonMethods.isNetworkAvailable(activity);

            JSONObject payload = new JSONObject();

            // The payload keys are fixed opaque strings, and renaming any of them changes the
            // request body.
            payload.put("7QW9DW", giveAwayId);
            payload.put("2YNW7D", M_Win_SharedPrefs.getInstance().getString("userId"));
            payload.put("5FGDFDF", M_Win_SharedPrefs.getInstance().getString("userToken"));

            payload.put("45645TR", M_Win_SharedPrefs.getInstance().getString("AdID"));
            payload.put("ETER", android.os.Build.MODEL);
            payload.put("56RETGDF", Build.VERSION.RELEASE);
            payload.put("SDFSFSDF", M_Win_SharedPrefs.getInstance().getString("AppVersion"));

            payload.put("67TFTGF", M_Win_SharedPrefs.getInstance().getInt("totalOpen"));
            payload.put("DFG544", M_Win_SharedPrefs.getInstance().getInt("todayOpen"));
            payload.put("FGHFGHT", M_Win_CommonMethods.getDeviceId(activity));
            payload.put("YMJNBH", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // Encrypted once before the random value is added; the result is not used
            M_Win_EncryptionCipher.encodeToString(cipher.encrypt(payload.toString()));


            // The value is written into the encrypted payload and also sent as a separate plain
            // argument, so both copies match for each request.
            int random = M_Win_CommonMethods.getRandomNumberBetween(1, 1000000);
            payload.put("RANDOM", random);

            ApiInterface apiService = M_Win_ApiClient.getRetrofit().create(ApiInterface.class);
            // The stored `userToken` is read here, so a token saved by an earlier reply in
            // `getResponse` is used.
            Call<M_Win_ApiMainResponse> call = apiService.saveGiveAway(M_Win_SharedPrefs.getInstance().getString("userToken"), String.valueOf(random), M_Win_EncryptionCipher.encodeToString(cipher.encrypt(payload.toString())));
            call.enqueue(new Callback<M_Win_ApiMainResponse>() {
                @Override
                public void onResponse(Call<M_Win_ApiMainResponse> call, Response<M_Win_ApiMainResponse> response) {
                    // On a non-success HTTP code `body()` is null, so `getResponse` throws inside
                    // its try block and shows the failure alert.
                    M_Win_ApiMainResponse resp = response.body();
                    getResponse(resp);
                }

                @Override
                public void onFailure(Call<M_Win_ApiMainResponse> call, Throwable t) {
                    // A cancelled call only clears the progress loader; any other failure also
                    // shows the alert.
                    M_Win_CommonMethods.dismissProgressLoader();
                    if (!call.isCanceled()) {
                         M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or encrypting the payload clears the loader and prints the
            // trace, with no alert.
            M_Win_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }

    private void getResponse(M_Win_ApiMainResponse response) {

        try {
            // Progress is dismissed before decrypting, so a decrypt or parse failure still clears
            // it and then shows the failure alert.
            M_Win_CommonMethods.dismissProgressLoader();
            M_Win_GiveawayModel model;

            // The decrypted bytes become a String using the platform default charset before Gson
            // maps them onto the model.
            model = new Gson().fromJson(new String(cipher.decrypt(response.getEncrypt())), M_Win_GiveawayModel.class);
            String status = model.getStatus();

            // A null status throws here and falls through to the catch alert; status "5" goes to
            // `handleInvalidSession` and skips every later step.
            if (status.equals("5")) {
                M_Win_CommonMethods.handleInvalidSession(activity);
                return;
            }

            // The static field is overwritten on every reply past the status check, even with
            // null.
            M_Win_AdsUtils.adFailUrl = model.getAdFailUrl();

            // The token is replaced only when the reply carries a non-empty one, so an empty value
            // keeps the old token.
            if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getUserToken())) {
                M_Win_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
            }

            if (activity instanceof M_Win_GiveawayActivity) {
                ((M_Win_GiveawayActivity) activity).showGiveaway(model);
            }
            // The in-app event fires after the giveaway is shown, and only when the reply names
            // one.
            if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getTigerInApp())) {
                FirebaseInAppMessaging firebaseInAppMessaging = FirebaseInAppMessaging.getInstance();
                firebaseInAppMessaging.triggerEvent(model.getTigerInApp());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // This uses the same text as the network-failure alert, so decrypt and parse errors
            // look like timeouts to the user.
            M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
