/*
 * Validates the account text typed into the withdrawal dialog. If it is valid, the code records
 * the chosen position on the activity, dismisses the dialog, and constructs
 * M_Win_FinalWithdrawAsync with the item's id, type and the trimmed text. The rule depends on the
 * activity intent's "type" extra: "1" needs exactly 10 characters that match the shared
 * validationPattern, and any other value needs the item's own regex. A failure shows an alert
 * naming the item's hint. Clicks are debounced against the activity's lastClickTime.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.M_Win_FinalWithdrawAsync;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.regex.Pattern;

/**
 * Handles the submit click for the withdrawal details input.
 */
public final class WithdrawInputClickListener implements View.OnClickListener {
    /**
     * The M_Win_WithdrawOptionsSubListActivity.
     */
    public final M_Win_WithdrawOptionsSubListActivity activity;
    /**
     * The position of the selected item.
     */
    public final int position;
    /**
     * The Dialog.
     */
    public final Dialog dialog;
    /**
     * The input.
     */
    public final EditText input;

    /**
     * @param activity The M_Win_WithdrawOptionsSubListActivity.
     * @param input    The input.
     * @param position The position of the selected item.
     * @param dialog   The Dialog.
     */
    public WithdrawInputClickListener(M_Win_WithdrawOptionsSubListActivity activity, EditText input, int position, Dialog dialog) {
        // The position indexes activity.items. If it is out of range at click time, the lookups
        // throw and the exception is caught at the end of onClick.
        this.activity = activity;
        this.input = input;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Clicks within 1000 ms of the last accepted one are dropped. For example, 2000 ms
            // then 2700 ms ignores the second click.
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                return;
            }
            activity.lastClickTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            // If the timing step fails, the click is abandoned before any validation.
            e.printStackTrace();
            return;
        }
        try {
            // For type "1" the length is checked first: 9 characters skip the pattern and fall
            // through to the alert in the inner else. If the "type" extra is absent, equals throws
            // on null and the catch swallows it without an alert.
            if ((activity.getIntent().getStringExtra("type").equals("1")) && (input.getText().toString().trim().length() == 10)) {
                // matches() requires the whole trimmed text to fit validationPattern, not just a
                // part of it.
                if (M_Win_CommonMethods.validationPattern.matcher(input.getText().toString().trim()).matches()) {
                    activity.
                            selectedPosition = position;
                    // The position is stored before the dialog closes and the async object is
                    // constructed.
                    dialog.dismiss();
                    activity.items.get(position).getTitle();
                    new M_Win_FinalWithdrawAsync(activity, activity.items.get(position).getId(), activity.items.get(position).getType(), input.getText().toString
                            ().trim());
                } else {
                    M_Win_CommonMethods.showAlertDialog(activity,
                            activity.getString(R.string.app_name), activity.items.get(position)
                                    .getHintName() + " is Invalid!", false);
                }
            } else {
                if (!activity.getIntent().getStringExtra("type").equals("1")) {
                    // Pattern.matches compiles the item's regex on every click and requires a full
                    // match. A null or malformed regex throws and ends in the catch with no alert.
                    if (Pattern.matches(activity.items.get(position).getRegxPatten(), input.getText().toString().trim())) {
                        activity.selectedPosition = position;
                        dialog.dismiss();
                        activity.items.get(position).getTitle();
                        new M_Win_FinalWithdrawAsync(activity, activity.items.get(position).getId(), activity.items.get(position).getType(), input.getText()
                                .toString().trim());
                        return;
                    } else {
                        M_Win_CommonMethods.showAlertDialog(activity,
                                activity.getString(R.string.app_name), activity.items.get(position)
                                        .getHintName() + " is Invalid!", false);
                    }
                } else {
                    // Reached only for type "1" when the trimmed length is not 10.
                    M_Win_CommonMethods.showAlertDialog(activity,
                            activity.getString(R.string.app_name), activity.items.get(position)
                                    .getHintName() + " is Invalid!", false);
                }
            }
        } catch (Exception e) {
            // Any exception is only printed, and the dialog stays open.
            e.printStackTrace();
        }
    }
}
