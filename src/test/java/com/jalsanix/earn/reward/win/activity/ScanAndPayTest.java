/*
 * Robolectric tests of scan and pay: the drawer's scan item asks for the camera, the scan screen
 * has the server check the UPI ID it reads before opening the pay screen, and a payment spends its
 * points once, shows its status and appears in the payment history and details. The text the scan
 * screen reads is set through the scan.text system property and cleared after each test. payScreen
 * starts the pay screen for a UPI ID, types the amount into cvvInput and submits, leaving a
 * confirm dialog whose OK pays.
 */
package com.jalsanix.earn.reward.win.activity;

import static com.jalsanix.earn.reward.win.activity.WithdrawTest.latestDialogText;
import static com.jalsanix.earn.reward.win.activity.WithdrawTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.AppDriver;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_PointHistoryAdapter;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScanAndPayTest {
    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    @After
    public void putTheCameraAway() {
        // System properties outlive a test in the same JVM, so a leftover scan text would feed the
        // next test's scan.
        System.clearProperty("scan.text");
    }

    private static M_Win_ScanAndPayActivity payScreen(String upiId, String amount) {
        M_Win_ScanAndPayActivity pay = AppDriver.start(M_Win_ScanAndPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), M_Win_ScanAndPayActivity.class).putExtra("upiId", upiId));
        pay.cvvInput.setText(amount);
        pay.submitButton.performClick();
        // AppDriver then waits one second before the confirm dialog is read.
        AppDriver.wait(Duration.ofSeconds(1));
        return pay;
    }

    @Test
    public void theDrawersScanAsksForTheCameraThenOpensTheScanWhereTheServerValidatesTheUpiIdBeforeThePayScreen() {
        M_Win_HomeActivity home = (M_Win_HomeActivity) AppDriver.signIn("Jo Kim <jo.kim@example.com>");
        RecyclerView menu = home.findViewById(R.id.rvMenuList);
        // Row 2 of the drawer menu asks for CAMERA with request code 111.
        row(menu, 2).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The system's permission dialog takes the app's request and answers it: denied.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        // The denial is fed back by hand: a toast asks for the permission and no screen is
        // started.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow camera permission!", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.follow(home));

        // Asked again, and granted this time.
        System.setProperty("scan.text", "upi://pay?pa=nobody@okbank&pn=Nobody");
        // The second click asks again and its pending permission intent is popped before the grant
        // is fed back.
        row(menu, 2).performClick();
        request = shadowOf(home).getLastRequestedPermission();
        shadowOf(home).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Activity scan = AppDriver.follow(home);
        assertTrue(scan instanceof M_Win_ScanActivity);
        // The server cannot verify this UPI ID, so the scan screen shows an error and starts no
        // pay screen.
        assertTrue(latestDialogText().contains("This UPI ID could not be verified."));
        assertNull(AppDriver.follow(scan));

        System.setProperty("scan.text", "upi://pay?pa=cornershop@okbank&pn=Corner%20Shop");
        // With the camera granted, the header's scan icon goes straight to scanning.
        home.findViewById(R.id.ivScanAndPay).performClick();
        // The scan screen validates at once and closes as it opens the pay screen.
        M_Win_ScanAndPayActivity pay = (M_Win_ScanAndPayActivity) AppDriver.follow(home);
        // The link's pa value fills cardNumberInput and its pn value, with %20 decoded to a space,
        // fills nameInput.
        assertEquals("cornershop@okbank", pay.cardNumberInput.getText().toString());
        assertEquals("Corner Shop", pay.nameInput.getText().toString());
    }

    @Test
    public void aPaymentTakesItsPointsOnceShowsItsStatusAndDetailsAndTheFollowUpOpensTheTaskList() {
        Activity home = AppDriver.signIn("Sam Friend <sam.friend@example.com>");
        // The balance is read first, so the check below depends only on the 100 points spent.
        int before = Integer.parseInt(M_Win_SharedPrefs.getInstance().getEarningPoint());
        M_Win_ScanAndPayActivity pay = payScreen("tea.stall@upi", "1");
        // The note is typed after the submit, before Pay is tapped.
        pay.addressInput.setText("Chai");
        assertTrue(latestDialogText().contains("Pay Rs 1 to tea.stall@upi for 100 points?"));
        View payButton = ShadowDialog.getLatestDialog().findViewById(R.id.btnOk);
        // Pay is tapped twice: the form locks and the result view shows before any reply, and only
        // one charge follows.
        payButton.performClick();
        payButton.performClick();
        assertFalse(pay.cardNumberInput.isEnabled());
        assertFalse(pay.cvvInput.isEnabled());
        assertEquals(View.VISIBLE, pay.resultView.getVisibility());
        AppDriver.settle();

        // The balance drops by 100 once, not 200, despite the two taps.
        String after = String.valueOf(before - 100);
        assertEquals(after, M_Win_SharedPrefs.getInstance().getEarningPoint());
        assertEquals("Payment of Rs 1 to tea.stall@upi: Success", pay.contentView.getText().toString());
        WithdrawTest.tapOk();
        // OK on the result dialog opens the task list as a follow-up.
        assertTrue(AppDriver.follow(pay) instanceof M_Win_TaskOfferListActivity);
        // Pausing and resuming home refreshes its points label to the new balance.
        AppDriver.controller(home).pause().resume();
        AppDriver.settle();
        assertEquals(after, ((TextView) home.findViewById(R.id.tvPoints)).getText().toString());

        // openScreen with 11 opens the payment history, which holds this one payment; 13 with its
        // id opens its details.
        M_Win_CommonMethods.openScreen(home, "11", "Payments", "", "18", "", "");
        RecyclerView payments = AppDriver.follow(home).findViewById(R.id.rvHistory);
        assertEquals(1, payments.getAdapter().getItemCount());
        M_Win_CommonMethods.openScreen(home, "13", "", "", "", ((M_Win_PointHistoryAdapter) payments.getAdapter()).items.get(0).getId(), "");
        String details = AppDriver.visibleText(AppDriver.follow(home).getWindow().getDecorView());
        // The details show amount, status, payee name with UPI ID, the 100 points taken and the
        // note typed before Pay.
        assertTrue(details, details.contains("Rs 1\nSuccess\nPaid to: Tea Stall (tea.stall@upi)\nPoints: -100\n"));
        assertTrue(details, details.contains("Note: Chai\n"));
    }

    @Test
    public void offlineOnlyShowsNoConnectionAndTooFewPointsShowTheServersAnswer() {
        AppDriver.signIn("Kay Lu <kay.lu@example.com>");
        // A new account starts at 50 points, below the 100 a payment of Rs 1 needs.
        M_Win_ScanAndPayActivity pay = payScreen("cornershop@okbank", "1");
        ConnectivityManager connectivity = (ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is kept so the same object can be restored below.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // With no active network, tapping OK only shows a toast, and the form stays enabled.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.cardNumberInput.isEnabled());

        // Back online, the newest confirm dialog is tapped again and the server's refusal is shown
        // in contentView with the balance still 50.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        AppDriver.wait(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppDriver.settle();
        assertEquals("You need 100 points to pay Rs 1, you have 50.", pay.contentView.getText().toString());
        assertEquals("50", M_Win_SharedPrefs.getInstance().getEarningPoint());
    }
}
