/*
 * Base for the offer wall's screens. onCreate sets the layout, then calls initViews and initData,
 * and then fetches the advertising id off the main thread. It stores the id in AppConfig and calls
 * submitDeviceInfo, which also runs if the fetch fails. onResume opens a VPN check dialog when the
 * config asks for a VPN or proxy check. startCollect creates the SnapReporter, which fills the six
 * reading fields and reportCount here, and onDestroy stops it.
 */
package net.youmi.overseas.android.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.youmi.overseas.android.R;

import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.core.internal.dialog.LoadingDialog;
import offerwall.sdk.core.internal.dialog.NetErrorDialog;
import offerwall.sdk.core.internal.dialog.VpnCheckDialog;

/**
 * The offer wall's screens: the layout and its views, then the advertising id; the network error dialog, the VPN
 * check on each return, the debugging warning, and the sensor snapshots of a tab that asks for them (startCollect).
 */
public abstract class YoumiBaseActivity extends AppCompatActivity {
    public Context mContext;
    public LoadingDialog mLoadingDialog;
    /**
     * System UI flags applied to the decor view by applyDisplayMode.
     */
    public int mDisplayMode;
    /** The page that the snapshots are sent for. */
    public int pageView;
    /**
     * Compared by SnapReporter against AppConfig's sensorReportTimes to stop sending.
     */
    public int reportCount;
    /**
     * The six readings start empty; empty means no reading yet, and SnapReporter sends only when
     * none is empty.
     */
    public String coordinate = "";
    public String angle = "";
    public String light = "";
    public String magneticField = "";
    public String orientation = "";
    public String rotationVector = "";
    /**
     * Null until startCollect runs; a non-null value also stops a second startCollect.
     */
    public YoumiBaseActivity$SnapReporter snapReporter;
    private NetErrorDialog netErrDialog;
    private VpnCheckDialog vpnCheckDialog;

    public abstract int getLayoutId();

    public abstract void initViews();

    public void initData() {
    }

    /** Runs once the advertising id is known, or known to be missing. */
    public void submitDeviceInfo() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        initViews();
        initData();
        // The advertising id lookup blocks, so it runs on the io scheduler, and the result is
        // handled on the main thread.
        Observable.fromCallable(() -> AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    AppConfig.getInstance().gaid = id;
                    // The error path calls submitDeviceInfo too, so subclasses go on without a
                    // gaid instead of waiting.
                    submitDeviceInfo();
                }, error -> submitDeviceInfo());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new dialog is made only when none is showing, so coming back to the screen doesn't
        // stack a second one.
        if ((AppConfig.getInstance().checkVpn || AppConfig.getInstance().checkProxy) && (vpnCheckDialog == null || !vpnCheckDialog.isShowing())) {
            vpnCheckDialog = new VpnCheckDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only set when startCollect ran, so screens that never collect skip this cleanup.
        if (snapReporter != null) {
            snapReporter.cancel();
            ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(snapReporter);
        }
    }

    /** The default title background: shown, or hidden (View.INVISIBLE) under a configured title colour. */
    public final void setTitleBackgroundVisibility(int visibility) {
        // The null check lets layouts without this view use the method.
        View background = findViewById(R.id.iv_title_bg);
        if (background != null) {
            background.setVisibility(visibility);
        }
    }

    public final void applyDisplayMode() {
        getWindow().getDecorView().setSystemUiVisibility(mDisplayMode);
    }

    /** The server checks debugging: warns when USB debugging is on. */
    public final void showDebugWarning() {
        // The setting defaults to 0 when absent, so no warning shows then.
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {
            Toast.makeText(this, R.string.youmi_debug_warning, Toast.LENGTH_LONG).show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showNetErrDialog() {
        // A dialog on a finishing or destroyed activity is skipped, and so is a second copy while
        // one is showing.
        if (isFinishing() || isDestroyed() || (netErrDialog != null && netErrDialog.isShowing())) {
            return;
        }
        netErrDialog = new NetErrorDialog(this, R.style.Youmi_DialogTheme);
        netErrDialog.setContentView(R.layout.dialog_youmi_toast);
        ((TextView) netErrDialog.findViewById(R.id.txt_tips)).setText(R.string.youmi_common_no_network);
        netErrDialog.show();
    }

    /** Collects sensor snapshots for the page in pageView, with the configured count and interval. */
    public final void startCollect() {
        AppConfig config = AppConfig.getInstance();
        // Zero or negative count or interval turns collection off.
        if (snapReporter != null || config.sensorReportTimes <= 0 || config.sensorReportInterval <= 0) {
            return;
        }
        // The total is count times interval, in seconds, then in ms. Count 5 and interval 60 give
        // 300000 ms, ticking every 60000 ms.
        snapReporter = new YoumiBaseActivity$SnapReporter(this, config.sensorReportTimes * config.sensorReportInterval * 1000L, config.sensorReportInterval * 1000L);
        SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LIGHT, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION, Sensor.TYPE_ROTATION_VECTOR}) {
            Sensor sensor = sensors.getDefaultSensor(type);
            // getDefaultSensor returns null for a sensor the device lacks; that reading then stays
            // empty.
            if (sensor != null) {
                sensors.registerListener(snapReporter, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // The timer starts after the listeners are registered, so readings can arrive before the
        // ticks.
        snapReporter.start();
    }

    public final void reportRequestError(String path, String params, String message) {
        new BasePresenter<>().reportError(path, params, message);
    }

    /**
     * Formats the first count values to two decimals, joined by commas; count must not exceed the
     * array's length.
     */
    static String format(float[] values, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(i == 0 ? "" : ",").append(String.format("%.2f", values[i]));
        }
        return text.toString();
    }

    /**
     * True when any value is null or empty; with no arguments, false.
     */
    static boolean isEmpty(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }
}
