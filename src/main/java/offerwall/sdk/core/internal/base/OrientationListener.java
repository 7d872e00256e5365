/*
 * Stores the first orientation-sensor reading in the fragment's orientation field as "a,b,c" with
 * two decimals each, then asks the fragment to upload. The field stays fixed once filled, so later
 * events change nothing.
 */
package offerwall.sdk.core.internal.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import java.util.Locale;


import net.youmi.overseas.android.base.YoumiBaseFragment;

public class OrientationListener implements SensorEventListener {
    public final YoumiBaseFragment fragment;

    public OrientationListener(YoumiBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Only TYPE_ORIENTATION events are accepted; events from other sensors fall through
        // untouched.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            YoumiBaseFragment fragment = this.fragment;
            // Only the first reading is kept
            if (fragment.orientation.equals("")) {
                StringBuilder sb = new StringBuilder();
                // With values 90.0, -10.456, 3.1, the result is "90.00,-10.46,3.10", with the dot
                // separator forced by Locale.US.
                sb.append(String.format(Locale.US, "%.2f", sensorEvent.values[0])).append(",");
                sb.append(String.format(Locale.US, "%.2f", sensorEvent.values[1])).append(",");
                fragment.orientation = sb.append(String.format(Locale.US, "%.2f", sensorEvent.values[2])).toString();
                Log.i("garmeZaSdk", "mOrientation : " + fragment.orientation);
                // Passes control back to the fragment, which shares these fields with the other
                // listeners and the report timer.
                fragment.uploadSensorData();
            }
        }
    }
}
