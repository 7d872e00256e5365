/*
 * Fetches the details for one ID from the server and shows them on the scan-and-pay details
 * screen. The constructor shows the progress loader, builds a JSON payload of the ID, stored user
 * credentials, open counts and device details, encrypts it with the instance cipher and enqueues a
 * Retrofit call. The callback decrypts the reply with that cipher into an M_Win_PointHistoryModel:
 * status "5" goes to invalid-session handling, "1" passes the model to the activity, and any other
 * status shows the server's message.
 */
package com.jalsanix.earn.reward.win.async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.M_Win_ScanAndPayDetailsActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_ApiMainResponse;
import com.jalsanix.earn.reward.win.async.models.M_Win_PointHistoryModel;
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

public class PaymentDetailsAsync {
    /**
     * The same instance encrypts the request and later decrypts the reply.
     */
    public final M_Win_EncryptionCipher cipher;
    public final Activity activity;

    public PaymentDetailsAsync(final Activity activity, String ID) {
        this.activity = activity;
        cipher = new M_Win_EncryptionCipher();
        try {
            M_Win_CommonMethods.showProgressLoader(activity);

            JSONObject parameter = new JSONObject();
            try {
                parameter.put("SADAS435FG", ID);
                parameter.put("SDF4DFGHDF", M_Win_SharedPrefs.getInstance().getString("userId"));
                parameter.put("SDFSDF", M_Win_SharedPrefs.getInstance().getString("userToken"));
                parameter.put("T7HS87HSGA", M_Win_SharedPrefs.getInstance().getString("AdID"));
                parameter.put("LS8HS6GAAF", Build.MODEL);
                parameter.put("LJKSDF", Build.VERSION.RELEASE);
                parameter.put("SBVYSBTAA", M_Win_SharedPrefs.getInstance().getString("AppVersion"));
                parameter.put("K8JS6GSFVA", M_Win_SharedPrefs.getInstance().getInt("totalOpen"));
                parameter.put("J87JS8SG", M_Win_SharedPrefs.getInstance().getInt("todayOpen"));

                parameter.put("EDRFTG", Settings.Secure.getString(activity.getContentResolver(), "android_id"));
                // Drawn afresh per request and sent twice, inside the encrypted body and as the
                // plain second argument to paymentDetails.
                final int randomNo = M_Win_CommonMethods.getRandomNumberBetween(1, 1000000);
                parameter.put("RANDOM", randomNo);

                ApiInterface apiInterface = M_Win_ApiClient.getRetrofit().create(ApiInterface.class);
                // The request body is the JSON encrypted as hex, like the other scan-and-pay
                // calls; the reply goes through the cipher too.
                Call<M_Win_ApiMainResponse> call = apiInterface.paymentDetails(M_Win_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNo), M_Win_EncryptionCipher.bytesToHex(cipher.encrypt(parameter.toString())));

                parameter.toString();
                call.enqueue(new Callback<M_Win_ApiMainResponse>() {
                    @Override
                    public void onResponse(Call<M_Win_ApiMainResponse> call, Response<M_Win_ApiMainResponse> response) {
                        try {
                            // Dismissed before parsing, so the loader closes even if decryption or
                            // parsing throws and the catch shows the failure alert.
                            M_Win_CommonMethods.dismissProgressLoader();
                            M_Win_ApiMainResponse object = response.body();
                            // A null body (Retrofit's result for a non-2xx reply), a failed
                            // decrypt or malformed JSON throws here and reaches the generic alert
                            // in the catch.
                            String s = new String(cipher.decrypt(object.getEncrypt()));
                            M_Win_PointHistoryModel gson = new Gson().fromJson(s, M_Win_PointHistoryModel.class);

                            // Status "5" skips the ad URL, token and status "1" handling; a null
                            // status makes equals throw here, landing in the catch.
                            if (gson.getStatus().equals("5")) {
                                M_Win_CommonMethods.handleInvalidSession(activity);
                            } else {
                                // Written to a static field on every non-"5" reply, even when the
                                // reply carries null, so the latest reply always replaces it.
                                M_Win_AdsUtils.adFailUrl = gson.getAdFailUrl();
                                // A non-empty token replaces the stored one, which the next
                                // request reads back for both its plain argument and its encrypted
                                // body.
                                if (!M_Win_CommonMethods.isStringNullOrEmpty(gson.getUserToken())) {
                                    M_Win_SharedPrefs.getInstance().putString("userToken", gson.getUserToken());
                                }
                                if (gson.getStatus().equals("1")) {
                                    // Thanks to the instanceof check, another activity gets
                                    // nothing on success and no alert, unlike the unchecked cast
                                    // in M_Win_ValidateUpiAsync.
                                    if (activity instanceof M_Win_ScanAndPayDetailsActivity) {
                                        ((M_Win_ScanAndPayDetailsActivity) activity).setPaymentDetails(gson);
                                    }
                                } else {
                                    // Every status other than "1" and "5" shows the server's
                                    // message text in the dialog.
                                    M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), gson.getMessage(), false);
                                }
                            }


                            // This check sits outside the if-else, so the in-app event fires for
                            // every parsed reply, status "5" included.
                            if (!M_Win_CommonMethods.isStringNullOrEmpty(gson.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(gson.getTigerInApp());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                        }
                    }

                    @Override
                    public void onFailure(Call<M_Win_ApiMainResponse> call, Throwable t) {
                        M_Win_CommonMethods.dismissProgressLoader();
                        // A cancelled call only closes the loader; any other failure shows the
                        // same text as a parse error.
                        if (!call.isCanceled())
                            M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                });
            } catch (Exception e) {
                // Reached only if building, encrypting or enqueueing throws; no callback then
                // runs, so this is where the loader gets closed.
                M_Win_CommonMethods.dismissProgressLoader();
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Covers a throw from showProgressLoader, which runs outside the inner try.
            M_Win_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }
}
