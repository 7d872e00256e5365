/*
 * Bridges an activity's sensor listener and its countdown timer. startCollect builds this with the
 * total time and the tick interval, then registers it for up to six sensors. onSensorChanged
 * writes each sensor's first reading into the activity's fields. Every tick, and the finish, calls
 * report, which sends the six readings plus the page through OfferWallUtils on an io thread and
 * handles the reply on the main thread. ResetConsumer and SnapErrorConsumer receive the tick type.
 */
package net.youmi.overseas.android.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.CountDownTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import activity.ResetConsumer;
import activity.SnapErrorConsumer;

import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.internal.core.util.OfferWallUtils;

/**
 * An offer wall screen's sensor snapshots: keeps each sensor's first reading in the activity and, on each tick, sends
 * the six once all are known, until the daily limit of snapshots is sent.
 */
public class YoumiBaseActivity$SnapReporter extends CountDownTimer implements SensorEventListener {
    public final YoumiBaseActivity activity;
    /**
     * Set by each report to the newest request's subscription.
     */
    public Disposable subscription;

    public YoumiBaseActivity$SnapReporter(YoumiBaseActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A regular tick sends type 0; the final call from onFinish sends type 1, so the consumers
        // can tell them apart.
        report(0);
    }

    @Override
    public void onFinish() {
        report(1);
    }

    private void report(int type) {
        YoumiBaseActivity a = activity;
        // Nothing is sent until all six readings exist, or once reportCount has reached
        // sensorReportTimes. A device without one of the sensors keeps that field empty, so every
        // tick returns here.
        if (YoumiBaseActivity.isEmpty(a.coordinate, a.angle, a.light, a.magneticField, a.orientation, a.rotationVector)
                || a.reportCount >= AppConfig.getInstance().sensorReportTimes) {
            return;
        }
        HashMap<String, String> snapshot = new HashMap<>();
        snapshot.put("coordinate", a.coordinate);
        snapshot.put("angle", a.angle);
        snapshot.put("light", a.light);
        snapshot.put("magnetic_field", a.magneticField);
        snapshot.put("orientation", a.orientation);
        snapshot.put("rotation_vector", a.rotationVector);
        snapshot.put("page_view", String.valueOf(a.pageView));
        // The raw snapshot goes through buildParams, and that result is what is sent and what the
        // error consumer gets.
        HashMap<String, String> params = OfferWallUtils.buildParams(snapshot);
        subscription = OfferWallUtils.getApi().reportSensors(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResetConsumer(this, type), new SnapErrorConsumer(this, params, type));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        YoumiBaseActivity a = activity;
        // Light reports one value and the rest three. Light [123.456] gives "123.46"; an
        // accelerometer [0.1, 9.81, 0.0] gives "0.10,9.81,0.00".
        String value = YoumiBaseActivity.format(event.values, event.sensor.getType() == Sensor.TYPE_LIGHT ? 1 : 3);
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Only the first reading is kept; once the field is non-empty, later events leave
                // it unchanged.
                a.coordinate = a.coordinate.isEmpty() ? value : a.coordinate;
                break;
            case Sensor.TYPE_GYROSCOPE:
                a.angle = a.angle.isEmpty() ? value : a.angle;
                break;
            case Sensor.TYPE_LIGHT:
                a.light = a.light.isEmpty() ? value : a.light;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                a.magneticField = a.magneticField.isEmpty() ? value : a.magneticField;
                break;
            case Sensor.TYPE_ORIENTATION:
                a.orientation = a.orientation.isEmpty() ? value : a.orientation;
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                a.rotationVector = a.rotationVector.isEmpty() ? value : a.rotationVector;
                break;
            // Types not registered by startCollect are ignored.
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
