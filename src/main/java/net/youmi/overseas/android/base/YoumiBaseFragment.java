/*
 * Base for the offer wall's tabs. onCreateView inflates getLayoutId, and onViewCreated then calls
 * initView and initData in that order. Each sensor has a manager, a sensor and a listener field.
 * onDestroyView cancels reportTimer, disposes uploadSubscription and unregisters each listener
 * whose manager was set. The six reading fields hold each sensor's first value as text and start
 * empty.
 */
package net.youmi.overseas.android.base;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.Disposable;

import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.core.internal.base.ReportTimer;

/**
 * The offer wall's tabs: the layout, its views, then its data; and the sensor snapshots that the offers list keeps
 * (each sensor's first reading, sent by the ReportTimer while fewer than maxReportCount were sent).
 */
public abstract class YoumiBaseFragment extends Fragment {
    public String coordinate = "";
    public String angle = "";
    public String light = "";
    public String magneticField = "";
    public String orientation = "";
    public String rotationVector = "";
    /** The page that the snapshots are sent for: 2, the offers list. */
    public int pageView = 2;
    public int reportCount;
    public int maxReportCount;
    public int sensorStatus;
    public Disposable uploadSubscription;
    public ReportTimer reportTimer;

    /**
     * One manager, sensor and listener per sensor; onDestroyView pairs each manager with the
     * listener of the same sensor.
     */
    public SensorManager accelerometerManager;
    public Sensor accelerometerSensor;
    public SensorEventListener accelerometerListener;
    public SensorManager gyroscopeManager;
    public Sensor gyroscopeSensor;
    public SensorEventListener gyroscopeListener;
    public SensorManager lightManager;
    public Sensor lightSensor;
    public SensorEventListener lightListener;
    public SensorManager magneticManager;
    public Sensor magneticSensor;
    public SensorEventListener magneticListener;
    public SensorManager orientationManager;
    public Sensor orientationSensor;
    public SensorEventListener orientationListener;
    public SensorManager rotationManager;
    public Sensor rotationSensor;
    public SensorEventListener rotationListener;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /** A sensor's reading arrived; the report timer sends the snapshot at its next tick. */
    public void uploadSensorData() {
    }

    public final void reportError(String path, String params, String message) {
        new BasePresenter<>().reportError(path, params, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer and subscription may never have been created, hence the null checks.
        if (reportTimer != null) {
            reportTimer.cancel();
        }
        if (uploadSubscription != null) {
            uploadSubscription.dispose();
        }
        // Both arrays must list the sensors in the same order, since index i pairs a manager with
        // its listener.
        SensorManager[] managers = {accelerometerManager, gyroscopeManager, lightManager, magneticManager, orientationManager, rotationManager};
        SensorEventListener[] listeners = {accelerometerListener, gyroscopeListener, lightListener, magneticListener, orientationListener, rotationListener};
        for (int i = 0; i < managers.length; i++) {
            // Managers never set are skipped, so tabs that don't collect clean up without error.
            if (managers[i] != null) {
                managers[i].unregisterListener(listeners[i]);
            }
        }
    }
}
