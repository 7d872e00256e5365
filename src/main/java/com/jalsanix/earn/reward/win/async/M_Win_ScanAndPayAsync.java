/*
 * Sends one scan-and-pay request and delivers the server's reply to the calling screen. The
 * constructor builds a JSON object from the scan details plus user, session and device values,
 * encrypts it into a hex string and enqueues it through Retrofit. The reply's encrypted field is
 * decrypted with the same cipher instance, parsed into a response model and routed by its status:
 * either an invalid-session logout, or a token refresh followed by a callback to the activity. Any
 * failure along the way shows a connection alert.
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

public class M_Win_ScanAndPayAsync {
    public final Activity activity;
    /**
     * Kept as a field because the same instance that encrypts the request must decrypt the reply
     * in handleResponse.
     */
    public final M_Win_EncryptionCipher cipher;

    /**
     * Work starts as soon as the object is built; no other call is needed, and the result arrives
     * later through the activity's onScanAndPayResponse.
     */
    public M_Win_ScanAndPayAsync(M_Win_ScanAndPayActivity activity, String codeId, String userCode, String brandType, String categoryType, String brandId, String posId) {
        this.activity = activity;
        cipher = new M_Win_EncryptionCipher();
        try {
            // Sent twice: inside the encrypted payload and as a separate plain argument of the
            // request.
            int random = M_Win_CommonMethods.getRandomNumberBetween(1, 1000000);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LJKOP90", codeId);
            jsonObject.put("WESD1DE", userCode);
            jsonObject.put("JKLPOTF", brandType);
            jsonObject.put("QWSEAZ", categoryType);
            jsonObject.put("MKLOPI", brandId);
            jsonObject.put("SDEFRT", posId);
            // User id, session token, ad id, app version and open counters come from shared
            // preferences, so they reflect whatever was stored last.
            jsonObject.put("ASD34ASD", M_Win_SharedPrefs.getInstance().getString("userId"));
            jsonObject.put("ASDASD", M_Win_SharedPrefs.getInstance().getString("userToken"));
            jsonObject.put("ASDWE12S", M_Win_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("BNMBYHBT", Build.MODEL);
            jsonObject.put("WERET", Build.VERSION.RELEASE);
            jsonObject.put("FNCMYO", M_Win_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("ASAWADS", M_Win_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("EDGDF", M_Win_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObject.put("SXDCERGT", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("RANDOM", random);
            ApiInterface updateApiInterface = M_Win_ApiClient.getRetrofit().create(ApiInterface.class);
            String text = jsonObject.toString();
            M_Win_EncryptionCipher.bytesToHex(cipher.encrypt(text));
            // The JSON text is encrypted, then turned into a hex string, which is what the request
            // carries.
            String finalEncryptedData = M_Win_EncryptionCipher.bytesToHex(cipher.encrypt(text));
            // The stored session token also goes as its own argument, outside the encrypted body.
            updateApiInterface.scanAndPay(M_Win_SharedPrefs.getInstance().getString("userToken"), String.valueOf(random), finalEncryptedData).enqueue(new Callback<M_Win_ApiMainResponse>() {
                @Override
                public void onResponse(Call<M_Win_ApiMainResponse> call, Response<M_Win_ApiMainResponse> response) {
                    // For non-2xx replies Retrofit gives a null body, which then fails in
                    // handleResponse and shows the failure alert there.
                    M_Win_ApiMainResponse updateModel = response.body();
                    handleResponse(updateModel);
                }

                @Override
                public void onFailure(Call<M_Win_ApiMainResponse> call, Throwable t) {
                    // A cancelled call ends quietly, while a real failure tells the user to check
                    // the connection.
                    if (!call.isCanceled()) {
                        M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });

        } catch (Exception ex) {
            // Errors while building the request are only logged, so no request is sent and no
            // alert appears.
            ex.printStackTrace();
        }
    }

    private void handleResponse(M_Win_ApiMainResponse apiMainResponse) {
        try {
            // A null body or a missing encrypted field throws here and reaches the catch block
            // below.
            String decryptedData = new String(cipher.decrypt(apiMainResponse.getEncrypt()));
            Gson gsonNew = new Gson();
            M_Win_FinalWithdrawPointsResponseModel updateModel = gsonNew.fromJson(decryptedData, M_Win_FinalWithdrawPointsResponseModel.class);
            String jsonFinal = new Gson().toJson(updateModel);
            // Status "5" forces a logout and skips everything else. A null status throws here and
            // the catch below shows the failure alert instead of a callback.
            if (updateModel.getStatus().equals("5")) {
                M_Win_CommonMethods.handleInvalidSession(activity);
            } else {
                // Stored in a static field for ad code, overwritten on every non-logout reply even
                // when the value is null.
                M_Win_AdsUtils.adFailUrl = updateModel.getAdFailUrl();
                // An empty or missing token keeps the old one, so the session survives replies
                // without a new token.
                if (!M_Win_CommonMethods.isStringNullOrEmpty(updateModel.getUserToken())) {
                    M_Win_SharedPrefs.getInstance().putString("userToken", updateModel.getUserToken());
                }
                // The cast holds because the constructor only accepts M_Win_ScanAndPayActivity.
                M_Win_ScanAndPayActivity scanAndPayActivity = (M_Win_ScanAndPayActivity) activity;
                scanAndPayActivity.onScanAndPayResponse(updateModel);
                // The value names the in-app messaging event to fire, and nothing is triggered
                // when it is empty.
                if (!M_Win_CommonMethods.isStringNullOrEmpty(updateModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(updateModel.getTigerInApp());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Parse, decrypt and callback errors all show the same message as a network failure.
            M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }

    }

}
