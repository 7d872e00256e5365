/*
 * Asks the server for the status of a scan-and-pay payment as soon as an instance is constructed;
 * nothing else needs calling. It builds a JSON payload from the activity name, stored user values,
 * device details, the Android ID and a random number. It then encrypts the payload, hex-encodes it
 * and sends it through Retrofit. The reply's encrypted field is decrypted and parsed into
 * M_Win_FinalWithdrawPointsResponseModel and handed to the activity. The activity must be an
 * M_Win_ScanAndPayActivity, or the cast in the callback throws and the error is only printed.
 */
package com.jalsanix.earn.reward.win.async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.M_Win_ScanAndPayActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_ApiMainResponse;
import com.jalsanix.earn.reward.win.async.models.M_Win_FinalWithdrawPointsResponseModel;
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

public class M_Win_CheckScanAndPayStatusAsync {
    public final Activity activity;
    public final M_Win_EncryptionCipher cipher;

    public M_Win_CheckScanAndPayStatusAsync(final Activity activity, final String activityName) {
        this.activity = activity;
        // The same cipher instance encrypts the request and decrypts the reply.
        this.cipher = new M_Win_EncryptionCipher();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("JKSTDFGH", activityName);
            jsonObject.put("EDTERE", M_Win_SharedPrefs.getInstance().getString("userId"));
            jsonObject.put("LKJTGYU", M_Win_SharedPrefs.getInstance().getString("userToken"));
            jsonObject.put("ASDWE12S", M_Win_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("BNMBYHBT", Build.MODEL);
            jsonObject.put("WERET", Build.VERSION.RELEASE);
            jsonObject.put("FNCMYO", M_Win_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("ASAWADS", M_Win_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("EDGDF", M_Win_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObject.put("SXDCERGT", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The one random number goes both into the encrypted payload and, as text, into a
            // separate argument of the call, so the two always match.
            int randomNumber = M_Win_CommonMethods.getRandomNumberBetween(1, 1000000);
            jsonObject.put("RANDOM", randomNumber);

            ApiInterface apiInterface = M_Win_ApiClient.getRetrofit().create(ApiInterface.class);
            jsonObject.toString();

            M_Win_EncryptionCipher.bytesToHex(cipher.encrypt(jsonObject.toString()));

            // The stored token is passed alongside the encrypted hex payload.
            apiInterface.getPaymentStatus(M_Win_SharedPrefs.getInstance().getString("userToken"),
                    String.valueOf(randomNumber), M_Win_EncryptionCipher.bytesToHex(cipher.encrypt(jsonObject.toString()))).
                    enqueue(new Callback<M_Win_ApiMainResponse>() {
                        @Override
                        public void onResponse(Call<M_Win_ApiMainResponse> call, Response<M_Win_ApiMainResponse> response) {
                            // Retrofit gives a null body for unsuccessful HTTP responses, which
                            // makes the next line throw into the catch below, so nothing reaches
                            // the activity.
                            M_Win_ApiMainResponse apiMainResponse = response.body();
                            try {
                                // The decrypted bytes are turned into a string with the platform
                                // default charset before Gson parses them.
                                M_Win_FinalWithdrawPointsResponseModel model = new Gson().fromJson(new String(cipher.decrypt(apiMainResponse.getEncrypt())), M_Win_FinalWithdrawPointsResponseModel.class);

                                String responseModel = new Gson().toJson(model);

                                // Status "5" goes to invalid-session handling and returns before
                                // any stored value or the activity is touched. A null status
                                // throws into the catch.
                                if (model.getStatus().equals("5")) {
                                    M_Win_CommonMethods.handleInvalidSession(activity);
                                    return;
                                }

                                // Stored in a static field of M_Win_AdsUtils, where it stays for
                                // any code that reads it later.
                                M_Win_AdsUtils.adFailUrl = model.getAdFailUrl();

                                // The token is replaced only when the reply carries a non-empty
                                // one, so an empty value keeps the current session token.
                                if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getUserToken()))
                                    M_Win_SharedPrefs.getInstance().putString("userToken", model.getUserToken());

                                ((M_Win_ScanAndPayActivity) activity).onPaymentStatusResponse(model);
                                // The in-app messaging event is fired only after the activity has
                                // had the response, and only when the server named one.
                                if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getTigerInApp()))
                                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<M_Win_ApiMainResponse> call, Throwable t) {
                            // Cancelled calls show no dialog; any other network failure shows the
                            // timeout message.
                            if (!call.isCanceled())
                                M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name)
                                        , "Oops! This service is taking too much time to respond."
                                                + " please check your internet connection & try again.", false);
                        }
                    });
        } catch (Exception e) {
            // If building or encrypting the payload fails, the error is printed and no request is
            // sent.
            e.printStackTrace();
        }
    }
}
