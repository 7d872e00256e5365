/*
 * Fetches the details of one support ticket as soon as the object is constructed. It builds a JSON
 * payload of the ticket id, stored session values and device details, encrypts it, and sends it
 * through Retrofit with the stored token and a random number as separate arguments. A progress
 * loader is shown first and dismissed on every path that follows. The response is decrypted with
 * the same cipher into a M_Win_QAModel, whose status decides between session handling, passing the
 * result to the contact screen, or an alert.
 */
package com.jalsanix.earn.reward.win.async;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.M_Win_ContactActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_ApiMainResponse;
import com.jalsanix.earn.reward.win.async.models.M_Win_QAModel;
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

public class M_Win_GetTicketDetailsAsync {

    /**
     * Shared by the request and the response callback, so the reply is decrypted with the same
     * instance that encrypted the payload.
     */
    public final M_Win_EncryptionCipher cipher;
    public final Activity activity;

    /**
     * All work starts here, and results arrive only through the callbacks, so callers need not
     * keep the returned object.
     */
    public M_Win_GetTicketDetailsAsync(Activity activity, String ticketId) {
        this.activity = activity;
        cipher = new M_Win_EncryptionCipher();
        try {
            M_Win_CommonMethods.showProgressLoader(activity);
            JSONObject object = new JSONObject();
            object.put("EDDASD", ticketId);
            object.put("PLED67YH", M_Win_SharedPrefs.getInstance().getString("userId"));
            object.put("SDFSDF", M_Win_SharedPrefs.getInstance().getString("userToken"));
            object.put("ASDASD", M_Win_SharedPrefs.getInstance().getString("AdID"));
            object.put("EFESDD", Build.MODEL);
            object.put("LJKSDF", Build.VERSION.RELEASE);
            object.put("CC577M", M_Win_SharedPrefs.getInstance().getString("AppVersion"));
            object.put("DFGRTVB", M_Win_SharedPrefs.getInstance().getInt("totalOpen"));
            object.put("MNDFWE", M_Win_SharedPrefs.getInstance().getInt("todayOpen"));
            object.put("EDRFTG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same random value goes inside the encrypted payload and as a plain call
            // argument, so the two copies always match.
            int random = M_Win_CommonMethods.getRandomNumberBetween(1, 1000000);
            object.put("RANDOM", random);
            ApiInterface apiInterface = M_Win_ApiClient.getRetrofit().create(ApiInterface.class);

            // The encrypted bytes are sent as a hex string, and the token is passed both here and
            // inside the payload.
            Call<M_Win_ApiMainResponse> call = apiInterface.getTicketDetails(M_Win_SharedPrefs.getInstance().getString("userToken"), String.valueOf(random), M_Win_EncryptionCipher.bytesToHex(cipher.encrypt(object.toString())));
            call.enqueue(new Callback<M_Win_ApiMainResponse>() {

                @Override
                public void onResponse(@NonNull Call<M_Win_ApiMainResponse> call, @NonNull Response<M_Win_ApiMainResponse> response) {
                    // A null body throws at the decrypt step below. The catch prints it and shows
                    // the failure alert, after the loader is dismissed.
                    M_Win_ApiMainResponse apiResponse = response.body();
                    try {

                        M_Win_CommonMethods.dismissProgressLoader();
                        Gson gson = new Gson();
                        M_Win_QAModel responseData = gson.fromJson(new String(cipher.decrypt(apiResponse.getEncrypt())), M_Win_QAModel.class);

                        // Status "5" only runs session handling: the ad fail URL and the stored
                        // token are left unchanged.
                        if (responseData.getStatus().equals("5")) {
                            M_Win_CommonMethods.handleInvalidSession(activity);
                        } else {
                            M_Win_AdsUtils.adFailUrl = responseData.getAdFailUrl();
                            // The stored token is replaced only when the reply carries a non-empty
                            // one, so a reply without a token keeps the current session.
                            if (!M_Win_CommonMethods.isStringNullOrEmpty(responseData.getUserToken())) {
                                M_Win_SharedPrefs.getInstance().putString("userToken", responseData.getUserToken());
                            }
                            if (responseData.getStatus().equals("1")) {
                                // With status "1", only a M_Win_ContactActivity caller is shown
                                // the details; any other activity gets no visible result.
                                if (activity instanceof M_Win_ContactActivity) {
                                    ((M_Win_ContactActivity) activity).showTicketDetails(responseData);
                                }
                            } else {
                                // Every status other than "1" and "5" shows the server's own
                                // message.
                                M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), responseData.getMessage(), false);
                            }
                        }
                        // Runs after the status branches, so the in-app event fires for any
                        // status, including "5".
                        if (!M_Win_CommonMethods.isStringNullOrEmpty(responseData.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(responseData.getTigerInApp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<M_Win_ApiMainResponse> call, @NonNull Throwable t) {
                    M_Win_CommonMethods.dismissProgressLoader();
                    // A cancelled call only dismisses the loader; the timeout alert is kept for
                    // real network failures.
                    if (!call.isCanceled()){
                        M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building or encrypting the request fails, before anything is sent; the
            // user sees the loader close but gets no alert.
            M_Win_CommonMethods.dismissProgressLoader();
            e.printStackTrace();
        }
    }
}
