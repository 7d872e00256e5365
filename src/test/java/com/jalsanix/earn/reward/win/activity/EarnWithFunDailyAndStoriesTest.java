/*
 * Robolectric tests that drive the signed-in app through the earn-with-fun grid, the daily
 * check-in screen, the daily rewards screen behind the points pill and the story screen, checking
 * points, labels and dialogs against the server's replies. Each test signs in a new account
 * through AppDriver, clicks views and follows the activity each click starts. The list helper lays
 * a RecyclerView out before reading rows, because it creates row views only during layout.
 * Balances are compared as strings, the form in which getEarningPoint and the labels return them.
 */
package com.jalsanix.earn.reward.win.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.AppDriver;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_EarnWithFunGridAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_DailyCheckinAsync;
import com.jalsanix.earn.reward.win.async.M_Win_SaveSocialTaskAsync;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class EarnWithFunDailyAndStoriesTest {
    /**
     * Every test reaches the server through the app, so the server is started before each one
     * signs in.
     */
    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    /** The row at the index of a list laid out on an 800 px wide screen. */
    private static View row(RecyclerView list, int index) {
        // Measuring exactly 800 px wide and at most 4000 px tall creates only the rows that fit in
        // that height, so an index past them gives null from getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        // Child indexes match adapter positions here only because the list was just laid out from
        // the top.
        return list.getChildAt(index);
    }

    /**
     * The reward tab on home starts the earn-with-fun screen, and follow returns it so its grid
     * can be read.
     */
    private static RecyclerView earnWithFunGrid(Activity home) {
        home.findViewById(R.id.layoutReward).performClick();
        return AppDriver.follow(home).findViewById(R.id.rvList);
    }

    /**
     * Only the newest dialog is read, so each check must come right after the action that shows
     * the dialog it expects.
     */
    private static String latestDialogText() {
        return AppDriver.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void theEarnTabsDailyCheckinCreditsOnceADayAndItsDialogsCloseAfterTheirAd() {
        // A new account starts at 50 points, so one check-in of 10 brings it to 60, the value
        // checked below.
        Activity home = AppDriver.signIn("Hal Berg <hal.berg@example.com>");
        RecyclerView grid = earnWithFunGrid(home);
        row(grid, 0).performClick();
        Activity checkin = AppDriver.follow((Activity) grid.getContext());
        // The check-in screen builds seven day cells in its days row.
        assertEquals(7, ((LinearLayout) checkin.findViewById(R.id.layoutDays)).getChildCount());

        checkin.findViewById(R.id.btnCheckin).performClick();
        // Settling lets the server's reply run before the dialog, balance and button label are
        // read.
        AppDriver.settle();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(latestDialogText().contains("+10 Points"));
        assertEquals("60", M_Win_SharedPrefs.getInstance().getEarningPoint());
        assertEquals("Checked in today", ((TextView) checkin.findViewById(R.id.btnCheckin)).getText().toString());
        // The reward dialog must be gone as soon as its OK is tapped.
        reward.findViewById(R.id.btnOk).performClick();
        assertFalse(reward.isShowing());

        // The second tap on the same day is read without a settle, so the already-checked-in
        // dialog is shown on the click itself.
        checkin.findViewById(R.id.btnCheckin).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(latestDialogText().contains("already checked in today"));
        again.findViewById(R.id.ivClose).performClick();
        assertFalse(again.isShowing());

        // The server credits one check-in a day whatever the app asks.
        new M_Win_DailyCheckinAsync((M_Win_DailyCheckinActivity) checkin, true);
        AppDriver.settle();
        assertTrue(latestDialogText().contains("You have already checked in today."));
        // After this call the points label still reads 60, so no second credit reached the screen.
        new M_Win_DailyCheckinAsync((M_Win_DailyCheckinActivity) checkin, false);
        AppDriver.settle();
        assertEquals("60", ((TextView) checkin.findViewById(R.id.tvPoints)).getText().toString());
    }

    @Test
    public void anEarnWithFunItemLockedTillTodaysTaskTellsSoAndATaskDoneUnlocksIt() {
        M_Win_HomeActivity home = (M_Win_HomeActivity) AppDriver.signIn("Ida Cole <ida.cole@example.com>");
        RecyclerView grid = earnWithFunGrid(home);
        // A new account's grid has four items, and the fourth starts with its lock shown.
        assertEquals(4, grid.getAdapter().getItemCount());
        View lock = row(grid, 3).findViewById(R.id.layoutLock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        // Tapping the lock opens a balloon held by the adapter instead of opening the item.
        lock.performClick();
        AppDriver.settle();
        M_Win_EarnWithFunGridAdapter adapter = (M_Win_EarnWithFunGridAdapter) grid.getAdapter();
        assertTrue(adapter.getBalloon().isShowing());
        assertEquals("Complete 1 Tasks to UNLOCK Spin\n", AppDriver.visibleText(adapter.getBalloon().getContentView()));

        // Saving one social task completes the single task the balloon asks for.
        new M_Win_SaveSocialTaskAsync(home, "20", "101");
        AppDriver.settle();
        // The lock is checked on a newly opened grid, whose rows are bound after the task was
        // saved.
        grid = earnWithFunGrid(home);
        assertEquals(View.GONE, row(grid, 3).findViewById(R.id.layoutLock).getVisibility());
        // With the lock gone, a tap on the item starts an activity for the item's link, read back
        // as its data string.
        row(grid, 3).performClick();
        assertEquals("https://example.com/spin", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void thePointsPillShowsTheBalanceAndThePointsEarnedEachDay() {
        Activity home = AppDriver.signIn("Jon Reyes <jon.reyes@example.com>");
        // The points pill opens the daily rewards screen.
        home.findViewById(R.id.layoutPoints).performClick();
        Activity rewards = AppDriver.follow(home);
        assertEquals("50", ((TextView) rewards.findViewById(R.id.tvPoints)).getText().toString());
        LinearLayout days = rewards.findViewById(R.id.layoutDays);
        assertEquals(1, days.getChildCount());
        // A new account has one day row: today in LocalDate's ISO form, for example 2024-05-01,
        // with the 50 starting points.
        assertEquals(LocalDate.now() + "\n+50\n", AppDriver.visibleText(days.getChildAt(0)));
    }

    @Test
    public void aStoryShowsItsTitleOpensItsScreenAndClosesAfterTheLast() {
        Activity home = AppDriver.signIn("Kim Soto <kim.soto@example.com>");
        // The stories icon opens the story screen with the story's title.
        home.findViewById(R.id.ivStories).performClick();
        Activity story = AppDriver.follow(home);
        assertEquals("New offers", ((TextView) story.findViewById(R.id.tvTitle)).getText().toString());
        // The open button starts the task list while the story screen stays open.
        story.findViewById(R.id.btnOpen).performClick();
        assertTrue(AppDriver.follow(story) instanceof M_Win_TaskOfferListActivity);
        assertFalse(story.isFinishing());
        // A tap on the story body finishes the screen.
        story.findViewById(R.id.layoutStory).performClick();
        assertTrue(story.isFinishing());
    }
}
