package io.melrafen.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the offer wall's API; its base URL is the host app's melrafen_base_url setting, and replies are
 * handled on the main thread.
 */
public final class RetrofitInstance {
    public static Retrofit retrofit;

    private RetrofitInstance() {
    }

    /** The melrafen_base_url setting, which ends in a slash. */
    public static String baseUrl(Context context) {
        return context.getString(context.getResources().getIdentifier("melrafen_base_url", "string", context.getPackageName()));
    }

    public static synchronized APIServices getApiServices(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl(context))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit.create(APIServices.class);
    }
}
