package offerwall.sdk.internal.core.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import java.util.Locale;


import net.youmi.overseas.android.base.YoumiBaseFragment;

/**
 * Keeps the first accelerometer reading in the fragment as "x,y,z", each axis with two decimals,
 * then notifies the fragment.
 */
public class AccelerometerListener implements SensorEventListener {
    public final YoumiBaseFragment fragment;

    public AccelerometerListener(YoumiBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Only the first reading is kept
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && this.fragment.coordinate.equals("")) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format(Locale.US, "%.2f", event.values[0])).append(",");
            sb.append(String.format(Locale.US, "%.2f", event.values[1])).append(",");
            // The last axis gets no trailing comma, so (0.1, 9.81, -0.5) is stored as
            // "0.10,9.81,-0.50". The US locale keeps the decimal separator a point in every locale.
            sb.append(String.format(Locale.US, "%.2f", event.values[2]));
            this.fragment.coordinate = sb.toString();
            Log.i("youmiGarmeZa", "mAccelerometer : " + this.fragment.coordinate);
            // The field is no longer empty, so later events skip this block.
            this.fragment.uploadSensorData();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
