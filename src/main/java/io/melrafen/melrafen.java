/*
 * Fetches the device advertising ID off the main thread with an AsyncTask, stores it in gaid, and
 * sets initialised to the result on the main thread in onPostExecute. context must be set before
 * initialise, because the background call passes it to AdvertisingIdClient.
 */
package io.melrafen;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class melrafen {

    public Context context;
    public String gaid;
    public boolean initialised;

    public interface InitialisationListener {

    }

    public final void initialise(InitialisationListener listener) {
        // initialised changes only after onPostExecute runs, so code that reads it straight after
        // initialise still sees the earlier value.
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // A null info leaves gaid null and reports failure.
                    gaid = info != null ? info.getId() : null;
                    return info != null;
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
                    Log.e("melrafen", "Initialization failed", e);
                    gaid = null;
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // Set on the main thread, so UI code that reads the field after this point sees
                // the final value.
                initialised = success;
                if (success) {
                    Log.i("melrafen", "melrafen initialized successfully with GAID: " + gaid);
                } else {
                    Log.e("melrafen", "melrafen initialization failed.");
                }
            }

        }.execute();
    }
}
