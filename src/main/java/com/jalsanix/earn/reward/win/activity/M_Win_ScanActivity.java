/*
 * Reads a QR code through QrCamera, takes a UPI ID out of it and asks the server to validate that
 * ID. onScanned extracts the ID and starts M_Win_ValidateUpiAsync, and onUpiValidated handles the
 * validation model. upiId is the state shared between these two steps, so the ID passed on to
 * M_Win_ScanAndPayActivity is the one from the latest scan.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.M_Win_ValidateUpiAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_GiveawayModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import camera.QrCamera;

/**
 * Scans a UPI QR code ("upi://pay?pa=ID&pn=NAME", or the bare ID) with the camera; the server validates the ID,
 * and a valid one opens the pay screen with it.
 */
public class M_Win_ScanActivity extends AppCompatActivity {

    /**
     * Set on each scan and read when the validation answer is handled; a later scan overwrites it.
     */
    public String upiId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_scan);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Scan & Pay");
        M_Win_CommonMethods.setPointsText(findViewById(R.id.tvPoints), M_Win_SharedPrefs.getInstance().getEarningPoint());
        QrCamera.start(this::onScanned);
    }

    public void onScanned(String text) {
        Uri uri = Uri.parse(text.trim());
        // The scheme test ignores case, so "UPI:" links count too, and such a link yields its pa
        // query value. Any other text is used whole after trimming. A upi link with no pa
        // parameter leaves upiId null.
        upiId = "upi".equalsIgnoreCase(uri.getScheme()) ? uri.getQueryParameter("pa") : text.trim();
        new M_Win_ValidateUpiAsync(this, upiId);
    }

    public void onUpiValidated(M_Win_GiveawayModel model) {
        // Status "1" means the ID is valid: the ID and the name from the server go to the pay
        // screen, and finish() keeps back from returning to the camera. Any other status shows the
        // server's message in an alert, and the user stays on this screen.
        if ("1".equals(model.getStatus())) {
            startActivity(new Intent(this, M_Win_ScanAndPayActivity.class).putExtra("upiId", upiId).putExtra("name", model.getName()));
            finish();
        } else {
            M_Win_CommonMethods.showAlertDialog(this, getString(R.string.app_name), model.getMessage(), false);
        }
    }
}
