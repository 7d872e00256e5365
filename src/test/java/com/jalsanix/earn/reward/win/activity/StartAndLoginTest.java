/*
 * Exercises the splash and login screens under Robolectric against the local server that AppDriver
 * starts before each test. Sign-in takes its account from the signin.account system property,
 * written as a display name followed by an address in angle brackets, so tests set it before
 * tapping login. The @After step clears that property so no later test inherits an account.
 * Preferences written during a test, such as isSkippedLogin, are read by screens started later in
 * the same test, which is how the splash and back-press cases change behaviour.
 */
package com.jalsanix.earn.reward.win.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsanix.earn.reward.win.AppDriver;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    @After
    public void signOut() {
        System.clearProperty("signin.account");
    }

    @Test
    public void splashOpensLoginOnAFirstRunAndHomeOnceLoginWasSkipped() {
        M_Win_SplashScreenActivity splash = AppDriver.start(M_Win_SplashScreenActivity.class, null);
        // Lets three seconds pass so the splash has moved on before follow reads which screen it
        // opened.
        AppDriver.wait(Duration.ofSeconds(3));
        assertTrue(AppDriver.follow(splash) instanceof M_Win_LoginActivity);

        // With the skip flag stored, the same splash start is expected to reach home instead of
        // login.
        M_Win_SharedPrefs.getInstance().putBoolean("isSkippedLogin", true);
        splash = AppDriver.start(M_Win_SplashScreenActivity.class, null);
        AppDriver.wait(Duration.ofSeconds(3));
        assertTrue(AppDriver.follow(splash) instanceof M_Win_HomeActivity);
    }

    @Test
    public void aReferralCodeMustBeSixToTenDigitsOrCapitals() {
        // Each code breaks one rule: lowercase letters, four characters (too short), eleven
        // characters (too long), and a hyphen; a passing code such as FRIEND10 is eight capitals
        // and digits.
        for (String code : new String[]{"ab12cd", "AB12", "AB12CD34EF5", "AB-12CD"}) {
            M_Win_LoginActivity login = AppDriver.start(M_Win_LoginActivity.class, null);
            ((EditText) login.findViewById(R.id.etReferralCode)).setText(code);
            login.findViewById(R.id.layoutLogin).performClick();
            // Settles pending work so the validation dialog exists before its text is read.
            AppDriver.settle();
            assertTrue(code, AppDriver.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please enter valid referral code"));
            // A rejected code must not open any screen.
            assertNull(code, AppDriver.follow(login));
        }
    }

    @Test
    public void signInWithAReferralCodeLandsOnHomeWithTheUsersNameEmailAndPoints() {
        // The name before the angle brackets and the address inside them are what the home
        // drawer's name and email fields are expected to show.
        System.setProperty("signin.account", "Ann Lee <ann.lee@example.com>");
        M_Win_LoginActivity login = AppDriver.start(M_Win_LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.etReferralCode)).setText("FRIEND10");
        login.findViewById(R.id.layoutLogin).performClick();
        Activity home = AppDriver.follow(login);

        assertTrue(home instanceof M_Win_HomeActivity);
        // Login finishes itself once home opens, so back from home does not return to it.
        assertTrue(login.isFinishing());
        assertEquals("Ann Lee", ((TextView) home.findViewById(R.id.nav_view_left).findViewById(R.id.tvName)).getText().toString());
        assertEquals("ann.lee@example.com", ((TextView) home.findViewById(R.id.nav_view_left).findViewById(R.id.tvEmail)).getText().toString());
        // A new account holds 50 points, both in the stored preference and in the home points
        // label.
        assertEquals("50", M_Win_SharedPrefs.getInstance().getEarningPoint());
        assertTrue(((TextView) home.findViewById(R.id.tvPoints)).getText().toString().contains("50"));
    }

    @Test
    public void anAccountWithNoDisplayNameSignsInToo() {
        // An account string with only the bracketed address and no name before it still reaches
        // home.
        Activity home = AppDriver.signIn("<no.name@example.com>");
        assertTrue(home instanceof M_Win_HomeActivity);
        assertEquals("no.name@example.com", ((TextView) home.findViewById(R.id.nav_view_left).findViewById(R.id.tvEmail)).getText().toString());
    }

    @Test
    public void aCancelledSignInOrAnUnknownReferralCodeLeavesTheUserOnLogin() {
        M_Win_LoginActivity login = AppDriver.start(M_Win_LoginActivity.class, null);
        // No signin.account is set, so the tap is expected to open nothing and keep login alive.
        login.findViewById(R.id.layoutLogin).performClick();
        assertNull(AppDriver.follow(login));
        assertTrue(!login.isFinishing());

        System.setProperty("signin.account", "Bo Chen <bo.chen@example.com>");
        ((EditText) login.findViewById(R.id.etReferralCode)).setText("NOSUCH99");
        login.findViewById(R.id.layoutLogin).performClick();
        assertNull(AppDriver.follow(login));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleText(alert.getWindow().getDecorView()).contains("Invalid referral code"));
        assertTrue(!M_Win_SharedPrefs.getInstance().getBoolean("isLogin"));
    }

    @Test
    public void skipOpensHomeAndBackWithNeitherFlagEndsTheApp() {
        M_Win_LoginActivity login = AppDriver.start(M_Win_LoginActivity.class, null);
        // With neither isLogin nor isSkippedLogin set, the test expects exitStatus to report 0 for
        // the back press, meaning the app ends.
        assertEquals(Integer.valueOf(0), AppDriver.exitStatus(login::onBackPressed));

        login = AppDriver.start(M_Win_LoginActivity.class, null);
        login.findViewById(R.id.layoutSkip).performClick();
        Activity home = AppDriver.follow(login);
        assertNotNull(home);
        assertTrue(home instanceof M_Win_HomeActivity);
        assertTrue(M_Win_SharedPrefs.getInstance().getBoolean("isSkippedLogin"));
        // Once skip has stored isSkippedLogin, back no longer ends the app, so exitStatus gives
        // null.
        assertNull(AppDriver.exitStatus(login::onBackPressed));
    }
}
