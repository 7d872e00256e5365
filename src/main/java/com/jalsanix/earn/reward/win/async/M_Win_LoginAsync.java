/*
 * Sends the sign-in account details to the login API and, on a reply, saves the user's session and
 * opens Home. The request model's fields are copied into the shared details JSON, and the reply is
 * parsed as M_Win_UserProfileDetails. The callback then writes the user id, token, raw reply and
 * balance to M_Win_SharedPrefs before starting Home and closing the current screen.
 */
package com.jalsanix.earn.reward.win.async;

import android.app.Activity;
import android.content.Intent;

import com.jalsanix.earn.reward.win.activity.M_Win_HomeActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_LoginRequestModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_UserProfileDetails;
import com.jalsanix.earn.reward.win.network.ApiInterface;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.json.JSONObject;

/**
 * Signs the user in with the account the sign-in returned; on success the user's session is stored and Home opens.
 */
public class M_Win_LoginAsync {

    public final Activity activity;

    public M_Win_LoginAsync(Activity activity, M_Win_LoginRequestModel loginRequest) {
        this.activity = activity;
        try {
            JSONObject jsonObject = M_Win_ApiCall.details(activity);
            // With org.json, putting a null value removes the key, so a getter that returns null
            // leaves that field out of the request.
            jsonObject.put("emailId", loginRequest.getEmailId());
            jsonObject.put("firstName", loginRequest.getFirstName());
            jsonObject.put("lastName", loginRequest.getLastName());
            jsonObject.put("profileImage", loginRequest.getProfileImage());
            jsonObject.put("referralCode", loginRequest.getReferralCode());
            M_Win_ApiCall.send(activity, jsonObject, true, ApiInterface::login, M_Win_UserProfileDetails.class, (model, json) -> {
                M_Win_SharedPrefs.getInstance().putString("userId", model.getUserId());
                M_Win_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                // Stores the raw reply string, not the parsed model, so the full reply text stays
                // available.
                M_Win_SharedPrefs.getInstance().putString("UserDetails", json);
                M_Win_SharedPrefs.getInstance().putString("EarningPoint", model.getEarningPoint());
                M_Win_SharedPrefs.getInstance().putBoolean("isLogin", true);
                Intent intent = new Intent(activity, M_Win_HomeActivity.class);
                intent.putExtra("isFromLogin", true);
                // finish removes this screen, so Back from Home does not return to sign-in.
                activity.startActivity(intent);
                activity.finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
