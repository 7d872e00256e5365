package com.jalsanix.earn.reward.win.network;

import android.os.Handler;
import android.os.Looper;

import com.jalsanix.earn.reward.win.M_Win_Application;
import com.jalsanix.earn.reward.win.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's API; its base URL is the api_base_url setting, and replies are handled on the main thread.
 */
public class M_Win_ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(M_Win_Application.instance.getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
