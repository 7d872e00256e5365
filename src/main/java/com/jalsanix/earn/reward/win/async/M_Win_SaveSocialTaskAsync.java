package com.jalsanix.earn.reward.win.async;

import android.os.Build;
import android.provider.Settings;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.M_Win_HomeActivity;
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

/**
 * Claims the reward of a quick social task the user clicked and verified; the server credits it once.
 */
public class M_Win_SaveSocialTaskAsync {

    public final M_Win_EncryptionCipher cipher;
    public final M_Win_HomeActivity activity;

    public M_Win_SaveSocialTaskAsync(M_Win_HomeActivity activity, String points, String taskId) {
        this.activity = activity;
        cipher = new M_Win_EncryptionCipher();

        try {
            M_Win_CommonMethods.showProgressLoader(activity);

            int random = M_Win_CommonMethods.getRandomNumberBetween(1, 1000000);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", M_Win_SharedPrefs.getInstance().getString("userId"));
            jsonObject.put("userToken", M_Win_SharedPrefs.getInstance().getString("userToken"));
            jsonObject.put("taskId", taskId);
            jsonObject.put("points", points);
            jsonObject.put("deviceId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("adId", M_Win_SharedPrefs.getInstance().getString("AdID"));
            jsonObject.put("deviceName", Build.MODEL);
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            jsonObject.put("appVersion", M_Win_SharedPrefs.getInstance().getString("AppVersion"));
            jsonObject.put("totalOpen", M_Win_SharedPrefs.getInstance().getInt("totalOpen"));
            jsonObject.put("todayOpen", M_Win_SharedPrefs.getInstance().getInt("todayOpen"));
            jsonObject.put("RANDOM", random);

            ApiInterface apiInterface = M_Win_ApiClient.getRetrofit().create(ApiInterface.class);
            Call<M_Win_ApiMainResponse> call = apiInterface.saveSocialTask(M_Win_SharedPrefs.getInstance().getString("userToken"), String.valueOf(random), M_Win_EncryptionCipher.encodeToString(cipher.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<M_Win_ApiMainResponse>() {
                @Override
                public void onResponse(Call<M_Win_ApiMainResponse> call, Response<M_Win_ApiMainResponse> response) {
                    try {
                        M_Win_CommonMethods.dismissProgressLoader();
                        String decodedResponse = new String(cipher.decrypt(response.body().getEncrypt()));
                        M_Win_FinalWithdrawPointsResponseModel model = new Gson().fromJson(decodedResponse, M_Win_FinalWithdrawPointsResponseModel.class);
                        if (model.getStatus().equals("5")) {
                            M_Win_CommonMethods.handleInvalidSession(activity);
                            return;
                        }
                        M_Win_AdsUtils.adFailUrl = model.getAdFailUrl();
                        if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getUserToken())) {
                            M_Win_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                        }
                        if (model.getStatus().equals("1")) {
                            M_Win_SharedPrefs.getInstance().putString("EarningPoint", model.getEarningPoint());
                            activity.refreshUserProfile();
                            M_Win_CommonMethods.showToast(activity, model.getMessage());
                        } else {
                            M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                        }
                        if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<M_Win_ApiMainResponse> call, Throwable t) {
                    M_Win_CommonMethods.dismissProgressLoader();
                    if (!call.isCanceled()) {
                        M_Win_CommonMethods.showAlertDialog(activity, activity.getString(R.string.app_name),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            M_Win_CommonMethods.dismissProgressLoader();
        }
    }
}
