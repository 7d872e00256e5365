/*
 * An OkHttp interceptor that rebuilds each outgoing request with headers for device model, brand,
 * app package name and a fixed SDK version, then sends the rebuilt request down the chain.
 */
package network;

import android.content.Context;
import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any existing value with the same name instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("device-model", Build.MODEL)
                .header("device-brand", Build.BRAND)
                .header("app-package", context.getPackageName())
                .header("sdk-version", "1.1.0")
                .build();
        return chain.proceed(request);
    }
}
