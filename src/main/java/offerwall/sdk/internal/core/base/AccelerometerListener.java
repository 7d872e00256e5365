package offerwall.sdk.internal.core.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.a_2;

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
        // 1 is Sensor.TYPE_ACCELEROMETER; only the first reading is kept
        if (event.sensor.getType() == 1 && this.fragment.accelerometerData.equals("")) {
            StringBuilder sb = new StringBuilder();
            a_2.s("%.2f", new Object[]{Float.valueOf(event.values[0])}, sb, ",");
            a_2.s("%.2f", new Object[]{Float.valueOf(event.values[1])}, sb, ",");
            // The last axis gets no trailing comma, so (0.1, 9.81, -0.5) is stored as
            // "0.10,9.81,-0.50". String.format uses the default locale, so the decimal separator
            // follows it.
            sb.append(String.format("%.2f", new Object[]{Float.valueOf(event.values[2])}));
            this.fragment.accelerometerData = sb.toString();
            Log.i("youmiGarmeZa", "mAccelerometer : " + this.fragment.accelerometerData);
            // The field is no longer empty, so later events skip this block.
            this.fragment.onSensorDataReady();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
