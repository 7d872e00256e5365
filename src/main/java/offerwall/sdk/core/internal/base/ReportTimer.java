/*
 * Countdown timer that uploads the fragment's collected sensor strings on each tick and again at
 * the end. An upload happens only when all six readings are non-empty and reportCount is below
 * maxReportCount. Each attempt first disposes the fragment's previous uploadSubscription and
 * stores the new one there, so at most one upload is in flight. The payload holds the six readings
 * plus page_view, expanded by OfferWallUtils.buildParams. Results go to ResetStateConsumer and
 * SnapErrorConsumer, tagged 0 from onFinish and 1 from onTick. reportCount itself is never changed
 * here.
 */
package offerwall.sdk.core.internal.base;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.youmi.overseas.android.base.YoumiBaseFragment;

import app.callbacks.ResetStateConsumer;
import app.callbacks.SnapErrorConsumer;

import offerwall.sdk.internal.core.util.OfferWallUtils;

public class ReportTimer extends CountDownTimer {
    /**
     * The fragment whose fields the sensor listeners fill; this timer only reads them and replaces
     * uploadSubscription.
     */
    public final YoumiBaseFragment fragment;

    @Override
    public final void onFinish() {
        cancel();
        YoumiBaseFragment fragment = this.fragment;
        // Report only once every sensor value is known and the report limit is not reached
        if (!TextUtils.isEmpty(fragment.coordinate) && !TextUtils.isEmpty(fragment.angle) && !TextUtils.isEmpty(fragment.light) && !TextUtils.isEmpty(fragment.magneticField) && !TextUtils.isEmpty(fragment.orientation) && !TextUtils.isEmpty(fragment.rotationVector) && fragment.reportCount < fragment.maxReportCount) {
            Disposable disposable = fragment.uploadSubscription;
            if (disposable != null) {
                disposable.dispose();
                fragment.uploadSubscription = null;
            }
            // page_view is converted to a string so that every value in the map is text.
            HashMap hashMap = new HashMap();
            hashMap.put("coordinate", fragment.coordinate);
            hashMap.put("angle", fragment.angle);
            hashMap.put("light", fragment.light);
            hashMap.put("magnetic_field", fragment.magneticField);
            hashMap.put("orientation", fragment.orientation);
            hashMap.put("rotation_vector", fragment.rotationVector);
            hashMap.put("page_view", String.valueOf(fragment.pageView));
            HashMap<String, String> addCommonParams = OfferWallUtils.buildParams(hashMap);
            // This timer and mode 0 are passed to both consumers, marking the report as sent from
            // onFinish.
            fragment.uploadSubscription = OfferWallUtils.getApi().reportSensors(addCommonParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResetStateConsumer(this, 0), new SnapErrorConsumer(this, addCommonParams, 0));
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Logs the milliseconds that remain, once per countDownInterval.
        Log.i("garmeZaSdk", "onTick : " + millisUntilFinished);
        YoumiBaseFragment fragment = this.fragment;
        // This is the same readiness check as in onFinish. While it holds, every tick starts a new
        // upload and cancels the previous one; with an interval of 10000 ms, a ready fragment
        // triggers a request about every 10 s.
        if (!TextUtils.isEmpty(fragment.coordinate) && !TextUtils.isEmpty(fragment.angle) && !TextUtils.isEmpty(fragment.light) && !TextUtils.isEmpty(fragment.magneticField) && !TextUtils.isEmpty(fragment.orientation) && !TextUtils.isEmpty(fragment.rotationVector) && fragment.reportCount < fragment.maxReportCount) {
            Disposable disposable = fragment.uploadSubscription;
            if (disposable != null) {
                disposable.dispose();
                fragment.uploadSubscription = null;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("coordinate", fragment.coordinate);
            hashMap.put("angle", fragment.angle);
            hashMap.put("light", fragment.light);
            hashMap.put("magnetic_field", fragment.magneticField);
            hashMap.put("orientation", fragment.orientation);
            hashMap.put("rotation_vector", fragment.rotationVector);
            hashMap.put("page_view", String.valueOf(fragment.pageView));
            HashMap<String, String> addCommonParams = OfferWallUtils.buildParams(hashMap);
            // Mode 1 marks reports sent from a tick rather than from the end of the countdown.
            fragment.uploadSubscription = OfferWallUtils.getApi().reportSensors(addCommonParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResetStateConsumer(this, 1), new SnapErrorConsumer(this, addCommonParams, 1));
        }
    }

    /**
     * millisInFuture is the total run time and countDownInterval the spacing between ticks. The
     * countdown does not begin until start() is called on this timer.
     */
    public ReportTimer(YoumiBaseFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }
}
