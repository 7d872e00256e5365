/*
 * Keeps the first ambient-light reading as a two-decimal string on the shared fragment and then
 * asks the fragment to upload its sensor data.
 */
package offerwall.sdk.internal.core.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import java.util.Locale;

import net.youmi.overseas.android.base.YoumiBaseFragment;

public class LightSensorListener implements SensorEventListener {
    public final YoumiBaseFragment fragment;

    public LightSensorListener(YoumiBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Only the first reading is kept
        if (event.sensor.getType() == Sensor.TYPE_LIGHT && this.fragment.light.equals("")) {
            // The two-decimal US format gives, for example, 123.456 lux as "123.46". Once this
            // field is non-empty, the check above rejects later readings.
            this.fragment.light = String.format(Locale.US, "%.2f", event.values[0]);
            Log.i("youmiGarmeZa", "mLight : " + this.fragment.light);
            this.fragment.uploadSensorData();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
