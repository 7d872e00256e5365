/*
 * Converts a rupee amount into points and sends a UPI payment for them, then follows the payment
 * to its final status. onCreate parses the cached "HomeData" JSON and pre-fills the payee name and
 * UPI ID from the intent. confirmPayment checks the input, computes the points and shows the
 * confirm dialog. onScanAndPayResponse takes the send result and, on success, stores the new
 * balance and starts the status check. onPaymentStatusResponse shows the final message and a
 * closing dialog. confirmPayment keeps amount and points in fields rather than locals and passes
 * this activity to the dialog's listener.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.M_Win_CheckScanAndPayStatusAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_FinalWithdrawPointsResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

/**
 * Pays a UPI ID (extras upiId and name, from the scan) an amount in rupees from the user's points, pointValue
 * points a rupee. Pay asks to confirm; ScanAndPayClickListener then locks the inputs and sends the payment, whose
 * result and status show below, followed by a dialog with more ways to earn.
 */
public class M_Win_ScanAndPayActivity extends AppCompatActivity {
    public M_Win_HomeDataResponseModel homeData;
    // The same HomeData, read for its ad unit ids.
    public M_Win_HomeDataResponseModel adConfig;
    public long lastClickTime;
    public boolean submitted;
    /**
     * Rupees parsed from the amount input; set to 0 when the text is not a whole number.
     */
    public int amount;
    /**
     * amount times the home data's point value; for example, 50 rupees at a point value of 10
     * gives 500 points.
     */
    public int points;
    /**
     * The loader and the ad it last delivered; the native ad listener destroys the old ad through
     * this loader before it stores a new one.
     */
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    public LinearLayout adContainer;
    public FrameLayout adPlaceholder;
    public TextView loadingAdsLabel;
    public TextView pointsLabel;
    // Payee name, UPI ID, amount and note.
    public EditText nameInput;
    public EditText cardNumberInput;
    public EditText cvvInput;
    public EditText addressInput;
    public Button submitButton;
    // The result card, its text, and the progress shown while the payment's status is asked.
    public View resultView;
    public TextView contentView;
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_scan_and_pay);
        // Parsed once per screen, so the point value used by confirmPayment comes from this
        // snapshot and is not refreshed while the screen is open.
        homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);
        adConfig = homeData;
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Scan & Pay");
        pointsLabel = findViewById(R.id.tvPoints);
        M_Win_CommonMethods.setPointsText(pointsLabel, M_Win_SharedPrefs.getInstance().getEarningPoint());
        nameInput = findViewById(R.id.etName);
        // confirmPayment reads the UPI ID from the input, not from the extra, so whatever the
        // field holds at tap time is used.
        nameInput.setText(getIntent().getStringExtra("name"));
        cardNumberInput = findViewById(R.id.etUpiId);
        cardNumberInput.setText(getIntent().getStringExtra("upiId"));
        cvvInput = findViewById(R.id.etAmount);
        addressInput = findViewById(R.id.etNote);
        resultView = findViewById(R.id.layoutResult);
        contentView = findViewById(R.id.tvResult);
        loadingView = findViewById(R.id.progressBar);
        adContainer = findViewById(R.id.layoutAds);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        loadingAdsLabel = findViewById(R.id.lblLoadingAds);
        submitButton = findViewById(R.id.btnPay);
        submitButton.setOnClickListener(v -> confirmPayment());
    }

    public void confirmPayment() {
        try {
            // Trimmed text such as "50" parses to 50; empty, decimal or non-numeric text falls to
            // 0 and is rejected below.
            amount = Integer.parseInt(cvvInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        String upiId = cardNumberInput.getText().toString().trim();
        // A blank UPI ID, or an amount of zero or less, stops here with a toast, before any points
        // are computed.
        if (upiId.isEmpty() || amount <= 0) {
            M_Win_CommonMethods.showToast(this, "Enter the UPI ID and an amount");
            return;
        }
        // Recomputed on each tap, so the points in the confirm text match the amount just entered.
        points = amount * Integer.parseInt(homeData.getPointValue());
        Dialog dialog = M_Win_CommonMethods.showMessagePopup(this, "Scan & Pay", "Pay Rs " + amount + " to " + upiId + " for " + points + " points?", "Pay", "Cancel");
        // Only the OK button gets a listener here; the same listener class is built with 1 here
        // and with 0 for the Close button in onPaymentStatusResponse.
        dialog.findViewById(R.id.btnOk).setOnClickListener(new ScanAndPayClickListener(this, dialog, 1));
    }

    public void onScanAndPayResponse(M_Win_FinalWithdrawPointsResponseModel model) {
        // The server's message is shown whatever the status; only status "1" updates the stored
        // and displayed balance and goes on to the status check.
        contentView.setText(model.getMessage());
        if ("1".equals(model.getStatus())) {
            // The new balance is saved before the label is updated, so other screens that read
            // EarningPoint see it too.
            M_Win_SharedPrefs.getInstance().putString("EarningPoint", model.getEarningPoint());
            M_Win_CommonMethods.setPointsText(pointsLabel, model.getEarningPoint());
            loadingView.setVisibility(View.VISIBLE);
            // The payment is checked by the id the send response returned; loadingView stays
            // visible until onPaymentStatusResponse hides it.
            new M_Win_CheckScanAndPayStatusAsync(this, model.getPaymentId());
        }
    }

    public void onPaymentStatusResponse(M_Win_FinalWithdrawPointsResponseModel model) {
        loadingView.setVisibility(View.GONE);
        contentView.setText(model.getMessage());
        // Both buttons get listeners; the dialog repeats the message that the result text now
        // shows.
        Dialog dialog = M_Win_CommonMethods.showMessagePopup(this, "Scan & Pay", model.getMessage(), "Earn more", "Close");
        dialog.findViewById(R.id.btnOk).setOnClickListener(new ActivityActionListener(this, this, dialog, 1));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new ScanAndPayClickListener(this, dialog, 0));
    }
}
