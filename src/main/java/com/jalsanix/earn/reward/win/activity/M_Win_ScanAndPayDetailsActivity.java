/*
 * Shows one scan-and-pay payment. onCreate sets the header and the cached points and starts
 * PaymentDetailsAsync with the "id" extra. setPaymentDetails fills the amount, the status and a
 * multi-line summary from the history model it is given.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.PaymentDetailsAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_PointHistoryModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

/**
 * The details of one scan-and-pay payment (extra id) from the server.
 */
public class M_Win_ScanAndPayDetailsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_scan_and_pay_details);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Payment details");
        // The header balance is the cached EarningPoint; the details request does not refresh it.
        M_Win_CommonMethods.setPointsText(findViewById(R.id.tvPoints), M_Win_SharedPrefs.getInstance().getEarningPoint());
        new PaymentDetailsAsync(this, getIntent().getStringExtra("id"));
    }

    /**
     * Summary lines are joined with newlines, and the date goes through formatDate. Because of
     * string concatenation, a null field prints as "null".
     */
    public void setPaymentDetails(M_Win_PointHistoryModel model) {
        ((TextView) findViewById(R.id.tvAmount)).setText(model.getAmount());
        ((TextView) findViewById(R.id.tvStatus)).setText(model.getPaymentStatus());
        ((TextView) findViewById(R.id.tvDetails)).setText("Paid to: " + model.getName() + " (" + model.getPayTo() + ")\nPoints: " + model.getPoints()
                + "\nDate: " + M_Win_CommonMethods.formatDate(model.getEntryDate()) + "\nNote: " + model.getNote() + "\nPayment ID: " + model.getId());
    }
}
