/*
 * Shows the check-in streak and credits today's check-in. onCreate asks the server for the current
 * state with false. A tap on the button either shows the "already checked in" dialog or asks again
 * with true. showCheckin redraws the days and, for the true request, opens the reward dialog. Each
 * dialog button gets a DailyCheckinClickListener with a mode that says which dialog and which
 * button it is.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.M_Win_DailyCheckinAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_DailyCheckinModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

/**
 * Daily check-in: the streak's days and their points, from the server, which credits one check-in a day. The reward
 * dialog's "Ok" and close button, and the "already checked in" dialog's button, each run an ad, then close.
 */
public class M_Win_DailyCheckinActivity extends AppCompatActivity {

    /**
     * Null until the first response arrives; checkIn ignores taps until then.
     */
    public M_Win_DailyCheckinModel checkin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_daily_checkin);
        ((TextView) findViewById(R.id.tvTitle)).setText("Daily check-in");
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnCheckin).setOnClickListener(v -> checkIn());
        new M_Win_DailyCheckinAsync(this, false);
    }

    public void checkIn() {
        if (checkin == null) {
            return;
        }
        // "1".equals sends a null flag to the check-in branch rather than failing.
        if ("1".equals(checkin.getIsTodayCheckin())) {
            showDialog("Checked in", "You have already checked in today. Come back tomorrow!", 2);
        } else {
            new M_Win_DailyCheckinAsync(this, true);
        }
    }

    /**
     * Shows the days, those checked in marked; after a check-in, its reward dialog.
     */
    public void showCheckin(M_Win_DailyCheckinModel model, boolean checkedIn) {
        checkin = model;
        // The server's balance is saved, so other screens read the new value.
        M_Win_SharedPrefs.getInstance().putString("EarningPoint", model.getEarningPoint());
        ((TextView) findViewById(R.id.tvPoints)).setText(model.getEarningPoint());
        LinearLayout layoutDays = findViewById(R.id.layoutDays);
        // Cleared first, so a second response does not append a second row of days.
        layoutDays.removeAllViews();
        // The day count must be a decimal string, or parseInt throws NumberFormatException. With
        // "3" and seven points, days 1 to 3 are green with white text and days 4 to 7 are white.
        int daysDone = Integer.parseInt(model.getCheckinDay());
        for (int i = 0; i < model.getCheckinPoints().size(); i++) {
            TextView day = new TextView(this);
            day.setText("Day " + (i + 1) + "\n" + model.getCheckinPoints().get(i));
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, 16, 0, 16);
            day.setBackgroundColor(getColor(i < daysDone ? R.color.green : R.color.white));
            day.setTextColor(getColor(i < daysDone ? R.color.white : R.color.black_font));
            // Width 0 with weight 1 gives each day an equal share of the row. Padding and margins
            // are raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(2, 0, 2, 0);
            layoutDays.addView(day, params);
        }
        ((TextView) findViewById(R.id.btnCheckin)).setText("1".equals(model.getIsTodayCheckin()) ? "Checked in today" : "Check in");
        // Only the response to a check-in request shows the reward dialog.
        if (checkedIn) {
            showDialog("+" + model.getPoints() + " Points", model.getMessage(), 0);
        }
    }

    /**
     * mode 0 is the reward dialog (its close button is mode 1), 2 the "already checked in" one.
     */
    public void showDialog(String title, String message, int mode) {
        Dialog dialog = new Dialog(this);
        // A window feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
        // Not cancelable: Back and taps outside leave it open, so only its buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.m_win_popup_daily_checkin);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(message);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new DailyCheckinClickListener(this, dialog, mode));
        // In the reward dialog the close button gets mode 1; mode 2 stays 2 for both buttons.
        dialog.findViewById(R.id.ivClose).setOnClickListener(new DailyCheckinClickListener(this, dialog, mode == 0 ? 1 : mode));
        dialog.show();
    }
}
