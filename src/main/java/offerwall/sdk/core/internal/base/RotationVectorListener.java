/*
 * Turns the first rotation-vector reading into a comma-separated string stored on the fragment and
 * then asks the fragment to upload sensor data. Later readings are ignored while that string is
 * non-empty.
 */
package offerwall.sdk.core.internal.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import java.util.Locale;


import net.youmi.overseas.android.base.YoumiBaseFragment;

public class RotationVectorListener implements SensorEventListener {
    /**
     * Shared state: an empty rotationVector means no reading has been stored yet.
     */
    public final YoumiBaseFragment fragment;

    public RotationVectorListener(YoumiBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            YoumiBaseFragment fragment = this.fragment;
            // Only the first reading is kept
            if (fragment.rotationVector.equals("")) {
                StringBuilder sb = new StringBuilder();
                // Locale.US keeps the decimal point a dot, so commas only separate values; for
                // example 0.1234, -0.5, 0.987 gives "0.12,-0.50,0.99".
                sb.append(String.format(Locale.US, "%.2f", sensorEvent.values[0])).append(",");
                sb.append(String.format(Locale.US, "%.2f", sensorEvent.values[1])).append(",");
                fragment.rotationVector = sb.append(String.format(Locale.US, "%.2f", sensorEvent.values[2])).toString();
                Log.i("garmeZaSdk", "mRotationVector : " + fragment.rotationVector);
                // The upload runs only after the string has been filled.
                fragment.uploadSensorData();
            }
        }
    }
}
