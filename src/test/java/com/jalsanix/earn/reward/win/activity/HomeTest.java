/*
 * Robolectric tests of the home screen: the sections built from the server's reply, the popups
 * shown once, the screen behind each header and drawer item, the quick social task credit, the
 * steps of the back button, and the failed-token and server-down paths. dialogsSaying counts every
 * dialog shown so far whose text holds a phrase, so it catches a repeat that a check of the newest
 * dialog would miss. opened and classFor turn the next started intent into the activity class it
 * names.
 */
package com.jalsanix.earn.reward.win.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.AppDriver;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_QuickTasksAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_GetPointBalanceAsync;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    /**
     * ShadowDialog.getShownDialogs lists the dialogs shown so far in the test whether or not they
     * are still open, so a count of 1 means the popup appeared once.
     */
    private static int dialogsSaying(String text) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (AppDriver.visibleText(dialog.getWindow().getDecorView()).contains(text)) {
                count++;
            }
        }
        return count;
    }

    /** The row at the index of a list laid out on an 800 px wide screen. */
    private static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        return list.getChildAt(index);
    }

    /**
     * Returns null when nothing was started or the intent names no component, as with a link
     * opened by its data URI alone.
     */
    private static Class<?> opened(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : classFor(next);
    }

    private static Class<?> classFor(Intent intent) {
        try {
            // A class name that cannot be loaded fails the test, so a null from opened only ever
            // means no component was started.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeShowsTheServersSectionsSliderStoriesCodesPointsAndWithdrawProgress() {
        Activity home = AppDriver.signIn("Cara Diaz <cara.diaz@example.com>");

        LinearLayout sections = home.findViewById(R.id.layoutInflate);
        // The server's reply builds eleven sections; the last one, at index 10, holds the native
        // ad.
        assertEquals(11, sections.getChildCount());
        // The native ad stand-in does not fill, so its section drops the loading label.
        assertEquals(View.GONE, sections.getChildAt(10).findViewById(R.id.lblLoadingAds).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutSlider).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivStories).getVisibility());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rvGiveawayCodes)).getAdapter().getItemCount());
        assertEquals("50", ((TextView) home.findViewById(R.id.tvPoints)).getText().toString());
        // A new account has 50 of the 1000 points needed, and the withdraw button stays disabled
        // below that.
        assertEquals("50/1000", ((TextView) home.findViewById(R.id.tvWithdrawProgress)).getText().toString());
        assertFalse(home.findViewById(R.id.btnWithdraw).isEnabled());
        assertEquals("Cara Diaz", ((TextView) home.findViewById(R.id.nav_view_left).findViewById(R.id.tvName)).getText().toString());
        // The drawer menu starts with five rows.
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.rvMenuList)).getAdapter().getItemCount());
    }

    @Test
    public void theHomePopupShowsOncePerDayTheWelcomePopupOnceAndTheUpdateDialogOnANewerVersion() {
        Activity home = AppDriver.signIn("Dev Patel <dev.patel@example.com>");
        // On the first sign-in the daily popup, the update dialog, the Ok dialog and the welcome
        // popup are each shown once.
        assertEquals(1, dialogsSaying("Daily bonus"));
        assertEquals(1, dialogsSaying("A new version with more tasks is available."));
        assertEquals(1, dialogsSaying("Ok"));
        assertEquals(1, dialogsSaying("Pick a way to earn more points today."));
        // The welcome popup is recorded in prefs so it is not shown again.
        assertTrue(M_Win_SharedPrefs.getInstance().getBoolean("isWelcomePopupShown"));

        ((M_Win_HomeActivity) home).bindViews();
        AppDriver.settle();
        assertEquals(1, dialogsSaying("Daily bonus"));
        assertEquals(1, dialogsSaying("Ok"));
    }

    @Test
    public void theDrawerTabsAndHeaderItemsOpenTheirScreens() {
        Activity home = AppDriver.signIn("Eve Moss <eve.moss@example.com>");
        // Each opened call pops one intent, so every check sees only its own click.
        assertEquals(M_Win_EarnWithFunActivity.class, opened(home, R.id.layoutReward));
        assertEquals(M_Win_InviteAndEarnActivity.class, opened(home, R.id.layoutInvite));
        assertEquals(M_Win_TaskOfferListActivity.class, opened(home, R.id.layoutTasks));
        assertEquals(M_Win_DailyRewardsActivity.class, opened(home, R.id.layoutPoints));
        assertEquals(AdjoeLeaderboardActivity.class, opened(home, R.id.ivAdjoeLeaderboard));
        assertEquals(M_Win_TaskOfferListActivity.class, opened(home, R.id.layoutHotOffers));
        assertEquals(M_Win_StoryViewActivity.class, opened(home, R.id.ivStories));
        assertEquals(M_Win_ProfileActivity.class, opened(home, R.id.layoutUserProfile));
        // The link item starts a view intent by URI, with no component, so it is checked by its
        // data string.
        home.findViewById(R.id.layoutTelegram).performClick();
        assertEquals("https://t.me/rewardwin", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        RecyclerView menu = home.findViewById(R.id.rvMenuList);
        // Row 0 expands the menu from five rows to seven; rows 1, 3 and 5 of the longer menu then
        // start their screens.
        row(menu, 0).performClick();
        assertEquals(7, menu.getAdapter().getItemCount());
        row(menu, 1).performClick();
        assertEquals(M_Win_TaskOfferListActivity.class, classFor(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        row(menu, 3).performClick();
        assertEquals(M_Win_WalletBalanceActivity.class, classFor(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        row(menu, 5).performClick();
        assertEquals(M_Win_ContactActivity.class, classFor(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void aQuickSocialTaskClickedAndVerifiedIsCreditedOnce() {
        M_Win_HomeActivity home = (M_Win_HomeActivity) AppDriver.signIn("Fay Wong <fay.wong@example.com>");
        // Two rounds of the same task: the first credits 20 (50 to 70) and the second leaves 70,
        // so the task is credited once.
        for (int round = 0; round < 2; round++) {
            row(home.quickTaskView.findViewById(R.id.rvData), 0).performClick();
            assertTrue(home.socialTaskClicked);
            // Home is stopped and brought back after more than VERIFY_DELAY_MS, so onResume can
            // claim the clicked task.
            AppDriver.controller(home).pause().stop();
            AppDriver.wait(Duration.ofMillis(M_Win_QuickTasksAdapter.VERIFY_DELAY_MS + 1000));
            AppDriver.controller(home).restart().start().resume();
            AppDriver.settle();
            // onResume also asks for the balance at once, and that reply may overtake the claim; ask again after it.
            new M_Win_GetPointBalanceAsync(home);
            AppDriver.settle();
            assertEquals("70", M_Win_SharedPrefs.getInstance().getEarningPoint());
            assertEquals("70", ((TextView) home.findViewById(R.id.tvPoints)).getText().toString());
        }
    }

    @Test
    public void backGoesToTheHomeTabThenTheExitDialogThenTheAppEnds() {
        M_Win_HomeActivity home = (M_Win_HomeActivity) AppDriver.signIn("Gil Ortiz <gil.ortiz@example.com>");
        // From the earn tab, the first back returns to the home tab without the exit dialog.
        home.selectEarnTab();
        home.onBackPressed();
        assertTrue(home.onHomeTab);
        assertFalse(home.exitDialog.isShowing());

        // The second back shows the exit dialog with its ad area hidden.
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        assertEquals(View.GONE, home.exitAdPlaceholder.getVisibility());
        // Tapping the tap-again label ends the process with status 0, caught by exitStatus.
        assertEquals(Integer.valueOf(0), AppDriver.exitStatus(() -> home.exitDialog.findViewById(R.id.tvTapAgainToExit).performClick()));
    }

    @Test
    public void anInvalidTokenLeadsBackToLoginAndADownServerShowsOops() throws Exception {
        // A stored login with a token the server rejects sends home to the login screen and clears
        // isLogin.
        M_Win_SharedPrefs.getInstance().putBoolean("isLogin", true);
        M_Win_SharedPrefs.getInstance().putString("userToken", "not-a-token");
        Activity home = AppDriver.start(M_Win_HomeActivity.class, null);
        assertTrue(AppDriver.follow(home) instanceof M_Win_LoginActivity);
        assertFalse(M_Win_SharedPrefs.getInstance().getBoolean("isLogin"));

        // With the server stopped, home shows an Oops dialog under the app's name.
        AppServer.stop();
        try {
            AppDriver.start(M_Win_HomeActivity.class, null);
            assertTrue(AppDriver.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith(
                    RuntimeEnvironment.getApplication().getString(R.string.app_name) + "\nOops!"));
        } finally {
            // The server is restarted even when the check fails.
            AppDriver.startServer();
        }
    }
}
