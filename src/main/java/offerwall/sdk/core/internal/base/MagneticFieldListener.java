/*
 * Keeps the first magnetic-field reading in the fragment's magneticField as three comma-joined
 * values with two decimals, then triggers the fragment's sensor upload. Readings that arrive after
 * the field is set are dropped.
 */
package offerwall.sdk.core.internal.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import java.util.Locale;


import net.youmi.overseas.android.base.YoumiBaseFragment;

public class MagneticFieldListener implements SensorEventListener {
    public final YoumiBaseFragment fragment;

    public MagneticFieldListener(YoumiBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Events from other sensor types are skipped, so only magnetometer data fills this field.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            YoumiBaseFragment fragment = this.fragment;
            // Only the first reading is kept
            if (fragment.magneticField.equals("")) {
                StringBuilder sb = new StringBuilder();
                // The format is fixed to Locale.US, so 12.345, -3, 0.5 become "12.35,-3.00,0.50"
                // whatever the device locale is.
                sb.append(String.format(Locale.US, "%.2f", sensorEvent.values[0])).append(",");
                sb.append(String.format(Locale.US, "%.2f", sensorEvent.values[1])).append(",");
                fragment.magneticField = sb.append(String.format(Locale.US, "%.2f", sensorEvent.values[2])).toString();
                Log.i("garmeZaSdk", "mMagneticField : " + fragment.magneticField);
                // Each listener calls this after filling its own field, so the fragment sees one
                // call per sensor.
                fragment.uploadSensorData();
            }
        }
    }
}
