/*
 * Fetches the withdrawal options from the server as soon as an instance is constructed. The
 * constructor shows a loader, builds a JSON body from stored user values, device settings and app
 * counters, encrypts it and queues a Retrofit call. The reply is decrypted by the same cipher,
 * parsed by Gson into a withdraw-list model and routed by its status code to a session reset, the
 * calling activity or an alert. A non-empty token in the reply replaces the stored one, and the
 * ad-fail URL is written to a static field on the ads utility.
 */
package com.jalsanix.earn.reward.win.async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.M_Win_WithdrawOptionsListActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_ApiMainResponse;
import com.jalsanix.earn.reward.win.async.models.M_Win_WithdrawListResponseModel;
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

public class M_Win_GetWithdrawOptionsAsync {

    /**
     * The same instance encrypts the request here and later decrypts the reply inside the
     * callback.
     */
    public final M_Win_EncryptionCipher cipher;
    /**
     * Serves as the context for dialogs and resources, and as the target that receives the parsed
     * list.
     */
    public final Activity activity;

    public M_Win_GetWithdrawOptionsAsync(Activity activity) {
        this.activity = activity;
        cipher = new M_Win_EncryptionCipher();

        try {

            // The loader is dismissed in onResponse, in onFailure, or in the outer catch if
            // building the request throws.
            M_Win_CommonMethods.showProgressLoader(activity);

            JSONObject json = new JSONObject();
            // The value is passed to the call as a string, so 4821 is sent as "4821".
            int RANDOM = M_Win_CommonMethods.getRandomNumberBetween(1, 1000000);
            json.put("RANDOM", RANDOM);

            ApiInterface retrofit = M_Win_ApiClient.getRetrofit().create(ApiInterface.class);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("NKJDFTJ", M_Win_SharedPrefs.getInstance().getString("userId"));
            jsonObject.put("FGHGHFG", M_Win_SharedPrefs.getInstance().getString("userToken"));
            jsonObject.put("FGYHGJN", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("MUJYLRZS", M_Win_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("MNTYK", Build.MODEL);
            jsonObject.put("DGYYN", Build.VERSION.RELEASE);
            jsonObject.put("ARTJHN", M_Win_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("IMYTEB", M_Win_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("VTHMNYU", M_Win_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObject.put("VRTYM", M_Win_CommonMethods.getClientInfo(activity));
            jsonObject.put("MOPUY", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The stored token goes as a separate argument, while the JSON body is sent only after
            // it has been encrypted and encoded to a string.
            Call<M_Win_ApiMainResponse> call = retrofit.getWithdrawalType(M_Win_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RANDOM), M_Win_EncryptionCipher.encodeToString(cipher.encrypt(jsonObject.toString())));

            call.enqueue(new Callback<M_Win_ApiMainResponse>() {

                @Override
                public void onResponse(Call<M_Win_ApiMainResponse> call, Response<M_Win_ApiMainResponse> response2) {
                    // body() is null for a non-2xx reply; the decrypt call below then throws, and
                    // the catch shows the failure alert.
                    M_Win_ApiMainResponse response = response2.body();

                    try {

                        // The loader is dismissed before any parsing, so it is gone before a
                        // session reset, an alert or the list is shown.
                        M_Win_CommonMethods.dismissProgressLoader();

                        byte[] decodeEncryptedResponse = cipher.decrypt(response.getEncrypt());
                        String decodedResponse = new String(decodeEncryptedResponse);

                        Gson g = new Gson();
                        final M_Win_WithdrawListResponseModel withdrawResponse = g.fromJson(decodedResponse, M_Win_WithdrawListResponseModel.class);

                        // Status "5" means the session is no longer valid
                        if (withdrawResponse.getStatus().equals("5")) {
                            M_Win_CommonMethods.handleInvalidSession(activity);
                            return;
                        }

                        // This runs for every status except "5", including values that match no
                        // branch below.
                        M_Win_AdsUtils.adFailUrl = withdrawResponse.getAdFailUrl();


                        // An empty or missing token in the reply keeps the stored token unchanged.
                        if (!M_Win_CommonMethods.isStringNullOrEmpty(withdrawResponse.getUserToken())) {
                            M_Win_SharedPrefs.getInstance().putString("userToken", withdrawResponse.getUserToken());
                        }

                        if (withdrawResponse.getStatus().equals("1")) {
                            // Only this activity type gets the list; from any other activity,
                            // status "1" shows nothing.
                            if (activity instanceof M_Win_WithdrawOptionsListActivity) {
                                ((M_Win_WithdrawOptionsListActivity) activity).showWithdrawList(withdrawResponse);
                            }
                        } else if (withdrawResponse.getStatus().equals("0")) {
                            // Statuses "0" and "2" both show the server's message. Any other
                            // status, such as "3", shows no dialog.
                            M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), withdrawResponse.getMessage(),
                                    false);

                        } else if (withdrawResponse.getStatus().equals("2")) {
                            M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), withdrawResponse.getMessage(),
                                    false);
                        }

                        // The event fires after status handling for every status except "5", which
                        // returns earlier.
                        if (!M_Win_CommonMethods.isStringNullOrEmpty(withdrawResponse.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(withdrawResponse.getTigerInApp());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in this block, whether from decryption, JSON parsing or a
                        // missing status, ends in this same connection-worded alert.
                        M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(Call<M_Win_ApiMainResponse> call, Throwable t) {

                    M_Win_CommonMethods.dismissProgressLoader();

                    // A cancelled call still dismisses the loader but shows no alert.
                    if (!call.isCanceled()) {
                        M_Win_CommonMethods.showAlertDialog(activity,
                                activity.getString(R.string.app_name),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }
            });

        } catch (Exception e) {
            // If building or encrypting the request fails, no call is queued and no alert is
            // shown; only the loader is removed.
            e.printStackTrace();
            M_Win_CommonMethods.dismissProgressLoader();
        }
    }

}
