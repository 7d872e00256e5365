/*
 * Covers withdrawal: the option list opened from home, the amount screen for one payout type,
 * checks on the account detail, the points deducted, and the wallet, rewards and withdrawal
 * history screens opened through openScreen with screen numbers 9, 10 and 11. The withdraw helper
 * starts the amount screen directly, confirms the first amount and then feeds each given input
 * into the same input dialog, so invalid entries can be retried in one call. Dialogs and list rows
 * are checked through their visible text.
 */
package com.jalsanix.earn.reward.win.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.AppDriver;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    /** The row at the index of a list laid out on an 800 px wide screen. */
    static View row(RecyclerView list, int index) {
        // The 4000 px AT_MOST height caps the measure while letting the list take its content
        // height, so rows below a screenful are still laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        return list.getChildAt(index);
    }

    static String latestDialogText() {
        // Joins the visible text of the newest dialog, whichever screen opened it.
        return AppDriver.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps the latest dialog's ok button a second after the last tap, as the screens drop quicker taps. */
    static void tapOk() {
        AppDriver.wait(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppDriver.settle();
    }

    /** Picks the first amount of the option, confirms (the ad shows and closes) and sends the account detail. */
    private static M_Win_WithdrawOptionsSubListActivity withdraw(String type, String... inputs) {
        M_Win_WithdrawOptionsSubListActivity amounts = AppDriver.start(M_Win_WithdrawOptionsSubListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), M_Win_WithdrawOptionsSubListActivity.class).putExtra("type", type).putExtra("title", "Withdraw"));
        // Confirming the first amount is what brings up the input dialog captured next.
        row(amounts.withdrawOptionsList, 0).performClick();
        tapOk();
        Dialog input = ShadowDialog.getLatestDialog();
        // The same dialog is reused for every input, so an invalid entry must leave it open for
        // the next attempt.
        for (String text : inputs) {
            ((EditText) input.findViewById(R.id.etInput)).setText(text);
            AppDriver.wait(Duration.ofSeconds(1));
            input.findViewById(R.id.btnOk).performClick();
            AppDriver.settle();
        }
        return amounts;
    }

    private static Activity history(Activity from, String screenNo, String type) {
        // Screen number and type select which history-style screen opens; the other fields are
        // left empty.
        M_Win_CommonMethods.openScreen(from, screenNo, "History", "", type, "", "");
        return AppDriver.follow(from);
    }

    @Test
    public void homeWithdrawListsTheServersOptionsWhereAnActiveOneTheSliderAndHistoryOpenTheirScreens() {
        // The seed's Sam has the points that enable the button (HomeTest: a new user's 50 don't).
        Activity home = AppDriver.signIn("Sam Friend <sam.friend@example.com>");
        assertTrue(home.findViewById(R.id.btnWithdraw).isEnabled());
        home.findViewById(R.id.btnWithdraw).performClick();
        M_Win_WithdrawOptionsListActivity options = (M_Win_WithdrawOptionsListActivity) AppDriver.follow(home);
        // Paytm, UPI, the inactive gift cards and the ad slot.
        assertEquals(4, options.withdrawOptionsList.getAdapter().getItemCount());
        // Row 2 is inactive and opens nothing.
        row(options.withdrawOptionsList, 2).performClick();
        assertNull(AppDriver.follow(options));

        row(options.withdrawOptionsList, 1).performClick();
        M_Win_WithdrawOptionsSubListActivity amounts = (M_Win_WithdrawOptionsSubListActivity) AppDriver.follow(options);
        assertEquals("UPI", ((TextView) amounts.findViewById(R.id.tvTitle)).getText().toString());
        // The amount row shows the payout and its point price on separate lines.
        assertTrue(AppDriver.visibleText(row(amounts.withdrawOptionsList, 0)).contains("Rs 5\nPay: 500"));

        // The slider's first page leads to the task offer list.
        row(options.sliderPager, 0).performClick();
        assertTrue(AppDriver.follow(options) instanceof M_Win_TaskOfferListActivity);

        options.findViewById(R.id.ivHistory).performClick();
        Activity history = AppDriver.follow(options);
        // The history icon passes type 17, which the screen titles Withdrawal History.
        assertEquals("17", history.getIntent().getStringExtra("type"));
        assertEquals("Withdrawal History", ((TextView) history.findViewById(R.id.tvTitle)).getText().toString());

        // Clearing isLogin makes the same icon ask the user to log in instead of opening history.
        M_Win_SharedPrefs.getInstance().putBoolean("isLogin", false);
        options.findViewById(R.id.ivHistory).performClick();
        assertTrue(latestDialogText().contains("Please login to continue."));
        assertNull(AppDriver.follow(options));
    }

    @Test
    public void aValidWithdrawalTakesItsPointsIsInTheHistoryAndTheFollowUpOpensTheTaskList() {
        Activity home = AppDriver.signIn("Sam Friend <sam.friend@example.com>");
        int before = Integer.parseInt(M_Win_SharedPrefs.getInstance().getEarningPoint());
        // Three rejected numbers in one call: 5 digits, 11 digits, and 10 digits that are still
        // refused; the last dialog shows the error.
        M_Win_WithdrawOptionsSubListActivity amounts = withdraw("1", "98765", "98765432101", "5876543210");
        assertTrue(latestDialogText().contains("Mobile Number is Invalid!"));

        amounts = withdraw("1", "9876543210");
        // Type 1's first amount, Rs 1, costs 100 points, so a balance of 800 would leave 700, both
        // on this screen and later on home.
        String after = String.valueOf(before - 100);
        assertTrue(latestDialogText().startsWith("Withdrawal requested\nYour withdrawal of Rs 1 is requested and will be paid to 9876543210."));
        assertEquals(after, ((TextView) amounts.findViewById(R.id.tvPoints)).getText().toString());
        // OK on the success dialog moves on to the task list.
        tapOk();
        assertTrue(AppDriver.follow(amounts) instanceof M_Win_TaskOfferListActivity);

        // Home is expected to show the new balance only after a pause and resume, so the test runs
        // one before reading it.
        AppDriver.controller(home).pause().resume();
        AppDriver.settle();
        assertEquals(after, ((TextView) home.findViewById(R.id.tvPoints)).getText().toString());
        Activity history = history(home, "11", "17");
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.rvHistory)).getAdapter().getItemCount());
        // The row reads the option and amount, any second line, the Pending state and the 100
        // points taken.
        assertTrue(AppDriver.visibleText(row(history.findViewById(R.id.rvHistory), 0)).matches("Paytm Rs 1\n.*\nPending\n-100\n"));
    }

    @Test
    public void tooFewPointsAnswerTheServersMessageAndTheWalletAndRewardsShowOnlyTheWelcomeBonus() {
        Activity home = AppDriver.signIn("Ivy Ng <ivy.ng@example.com>");
        // The first ID uses " at " in place of "@" and is rejected; the valid one then fails the
        // server's check of 500 points against the 50 a new user has.
        withdraw("2", "ivy.ng at okbank");
        assertTrue(latestDialogText().contains("UPI ID is Invalid!"));
        withdraw("2", "ivy.ng@okbank");
        assertTrue(latestDialogText().contains("You need 500 points for this withdrawal, you have 50."));

        // Screens 9 and 10 both show 50 points with the welcome bonus in the first row, but only
        // screen 9 shows a withdraw button that opens the option list.
        for (String screenNo : new String[]{"9", "10"}) {
            Activity wallet = history(home, screenNo, "");
            assertEquals("50", ((TextView) wallet.findViewById(R.id.tvPoints)).getText().toString());
            assertTrue(AppDriver.visibleText(row(wallet.findViewById(R.id.rvHistory), 0)).matches("Welcome bonus\n.*\n\\+50\n"));
            assertEquals(screenNo.equals("9"), wallet.findViewById(R.id.btnWithdraw).isShown());
            wallet.findViewById(R.id.btnWithdraw).performClick();
            assertEquals(screenNo.equals("9"), AppDriver.follow(wallet) instanceof M_Win_WithdrawOptionsListActivity);
        }
        // With no withdrawal made, the withdrawal history shows its no-data text.
        assertEquals(View.VISIBLE, history(home, "11", "17").findViewById(R.id.tvNoData).getVisibility());
    }
}
