/*
 * Sends a UPI ID to the server for validation and hands the decrypted reply to the scan screen.
 * The constructor does all the work: it shows the progress loader, builds a JSON payload of the ID
 * plus stored user credentials and device details, encrypts it with the instance cipher and
 * enqueues a Retrofit call. The callback decrypts the reply with that same cipher, sends status
 * "5" to invalid-session handling, and otherwise stores any refreshed token and calls back into
 * the activity, which must be an M_Win_ScanActivity.
 */
package com.jalsanix.earn.reward.win.async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.M_Win_ScanActivity;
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

public class M_Win_ValidateUpiAsync {
    public final Activity activity;
    /**
     * One instance both encrypts the request and decrypts the reply for this call.
     */
    public final M_Win_EncryptionCipher cipher;

    public M_Win_ValidateUpiAsync(final Activity activity, String upiID) {
        this.activity = activity;
        cipher = new M_Win_EncryptionCipher();
        try {
            M_Win_CommonMethods.showProgressLoader(activity);

            JSONObject parameter = new JSONObject();
            try {
                parameter.put("SDLFKDF", upiID);
                parameter.put("EDTERE", M_Win_SharedPrefs.getInstance().getString("userId"));
                parameter.put("ASDASD", M_Win_SharedPrefs.getInstance().getString("userToken"));
                parameter.put("ASDWE12S", M_Win_SharedPrefs.getInstance().getString("AdID"));
                parameter.put("BNMBYHBT", Build.MODEL);
                parameter.put("WERET", Build.VERSION.RELEASE);
                parameter.put("FNCMYO", M_Win_SharedPrefs.getInstance().getString("AppVersion"));
                parameter.put("ASAWADS", M_Win_SharedPrefs.getInstance().getInt("totalOpen"));
                parameter.put("EDGDF", M_Win_SharedPrefs.getInstance().getInt("todayOpen"));
                parameter.put("SXDCERGT", Settings.Secure.getString(activity.getContentResolver(), "android_id"));
                // The same number is sent twice: inside the encrypted body and as the plain string
                // second argument to validateUpiId.
                final int randomNo = M_Win_CommonMethods.getRandomNumberBetween(1, 1000000);
                parameter.put("RANDOM", randomNo);

                ApiInterface apiInterface = M_Win_ApiClient.getRetrofit().create(ApiInterface.class);
                // The token is read from preferences at send time; this body is encoded with
                // encodeToString, while PaymentDetailsAsync uses bytesToHex for its call.
                Call<M_Win_ApiMainResponse> call = apiInterface.validateUpiId(M_Win_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNo), M_Win_EncryptionCipher.encodeToString(cipher.encrypt(parameter.toString())));

                parameter.toString();
                M_Win_EncryptionCipher.encodeToString(cipher.encrypt(parameter.toString()));
                call.enqueue(new Callback<M_Win_ApiMainResponse>() {
                    @Override
                    public void onResponse(Call<M_Win_ApiMainResponse> call, Response<M_Win_ApiMainResponse> response) {
                        try {
                            // Dismissed first, so the loader closes even when a null body or a
                            // failed decrypt throws and the catch below shows the failure alert.
                            M_Win_CommonMethods.dismissProgressLoader();
                            M_Win_ApiMainResponse object = response.body();
                            // Retrofit gives a null body for a non-2xx reply, so that case, a
                            // failed decrypt or malformed JSON all throw here and reach the
                            // generic alert in the catch.
                            String s = new String(cipher.decrypt(object.getEncrypt()));
                            M_Win_GiveawayModel gson = new Gson().fromJson(s, M_Win_GiveawayModel.class);
                            String gg = new Gson().toJson(gson);

                            // Status "5" skips everything else, including the token update, the
                            // activity callback and the in-app event.
                            if (gson.getStatus().equals("5")) {
                                M_Win_CommonMethods.handleInvalidSession(activity);
                            } else {
                                M_Win_AdsUtils.adFailUrl = gson.getAdFailUrl();
                                // Only a non-empty token replaces the stored one; later requests
                                // read it back from preferences, so without this they keep sending
                                // the old token.
                                if (!M_Win_CommonMethods.isStringNullOrEmpty(gson.getUserToken())) {
                                    M_Win_SharedPrefs.getInstance().putString("userToken", gson.getUserToken());
                                }

                                ((M_Win_ScanActivity) activity).onUpiValidated(gson);


                                // onUpiValidated has already run for every status except "5",
                                // leaving the screen to judge the result; its unchecked cast
                                // throws ClassCastException for any other activity, which the
                                // catch turns into the generic alert.
                                if (!M_Win_CommonMethods.isStringNullOrEmpty(gson.getTigerInApp())) {
                                    FirebaseInAppMessaging.getInstance().triggerEvent(gson.getTigerInApp());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                        }
                    }

                    @Override
                    public void onFailure(Call<M_Win_ApiMainResponse> call, Throwable t) {
                        M_Win_CommonMethods.dismissProgressLoader();
                        // A cancelled call only closes the loader; any other network failure shows
                        // the same text as a parse failure.
                        if (!call.isCanceled())
                            M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Reached only if building, encrypting or enqueueing the request throws; no
                // callback then runs, so this is where the loader gets closed.
                M_Win_CommonMethods.dismissProgressLoader();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers a throw from showProgressLoader, which runs outside the inner try.
            M_Win_CommonMethods.dismissProgressLoader();
        }
    }
}
