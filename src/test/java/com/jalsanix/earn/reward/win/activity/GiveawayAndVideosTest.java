/*
 * Robolectric tests for giveaway codes and video rewards, borrowing row, latestDialogText and
 * tapOk from WithdrawTest. A code chip on home opens the giveaway screen and applies its code. The
 * giveaway card opens a form that accepts typed codes, copies a listed code and follows task and
 * social links. The videos screen credits each video once. Started activities are read from the
 * application shadow, which hands out each started intent once.
 */
package com.jalsanix.earn.reward.win.activity;

import static com.jalsanix.earn.reward.win.activity.WithdrawTest.latestDialogText;
import static com.jalsanix.earn.reward.win.activity.WithdrawTest.row;
import static com.jalsanix.earn.reward.win.activity.WithdrawTest.tapOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.AppDriver;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiveawayAndVideosTest {
    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    /**
     * Pops the next started intent and returns its data URI, so two calls in a row check two
     * different starts.
     */
    private static String nextLink() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void aHomeCodeChipCreditsItsCodeOnceAndTheCardOpensTheCodesToCopyCompleteAndFindMore() {
        Activity home = AppDriver.signIn("Lea Park <lea.park@example.com>");
        row(home.findViewById(R.id.rvGiveawayCodes), 0).performClick();
        M_Win_GiveawayActivity giveaway = (M_Win_GiveawayActivity) AppDriver.follow(home);
        // Opening from a chip applies that chip's code at once: 50 starting points plus the 100
        // won gives 150.
        assertTrue(latestDialogText().startsWith("Congratulations!\nYou won 100 points!"));
        tapOk();
        assertEquals("150", M_Win_SharedPrefs.getInstance().getEarningPoint());
        assertEquals("150", giveaway.pointsLabel.getText().toString());

        // The giveaway card opens the same screen with its code form.
        home.findViewById(R.id.layoutGiveawayCode).performClick();
        giveaway = (M_Win_GiveawayActivity) AppDriver.follow(home);
        // The code the chip just applied is refused as already used, and an unknown code as not
        // valid; neither changes the 150.
        for (String code : new String[]{"win100", "NOSUCH"}) {
            giveaway.codeInput.setText(code);
            giveaway.findViewById(R.id.btnApply).performClick();
            // Each reply is settled before its dialog is read, so the second code's check never
            // sees the first code's dialog.
            AppDriver.settle();
            assertTrue(latestDialogText().contains(code.equals("NOSUCH") ? "This giveaway code is not valid." : "You have already used this giveaway code."));
        }
        assertEquals("150", M_Win_SharedPrefs.getInstance().getEarningPoint());

        View codeRow = row(giveaway.findViewById(R.id.rvCodes), 0);
        // The copy button puts the row's code on the system clipboard, read back through
        // ClipboardManager.
        codeRow.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) giveaway.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FOLLOW20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The task button and the first social row each start a link; every nextLink call pops one
        // intent, so each check sees only its own click.
        codeRow.findViewById(R.id.btnCompleteTask).performClick();
        assertEquals("https://www.instagram.com/rewardwin", nextLink());
        row(giveaway.findViewById(R.id.rvSocialMedia), 0).performClick();
        assertEquals("https://t.me/rewardwin", nextLink());
    }

    @Test
    public void aWatchedVideoCreditsItsPointsAfterTheAdOnce() {
        Activity home = AppDriver.signIn("Max Roy <max.roy@example.com>");
        // Home's "Earn with fun" section, its grid's Watch videos item.
        RecyclerView grid = ((LinearLayout) home.findViewById(R.id.layoutInflate)).getChildAt(1).findViewById(R.id.rvList);
        // Row 3 of that grid is the watch-videos item.
        row(grid, 3).performClick();
        Activity videos = AppDriver.follow(home);
        LinearLayout list = videos.findViewById(R.id.layoutVideos);
        assertEquals(2, list.getChildCount());
        // The first video is watched twice: round one credits 15 (50 to 65), round two keeps 65,
        // and tapOk closes the dialog each watch leaves open.
        for (int round = 0; round < 2; round++) {
            list.getChildAt(0).findViewById(R.id.btnWatch).performClick();
            tapOk();
            assertEquals("65", ((TextView) videos.findViewById(R.id.tvPoints)).getText().toString());
        }
        // No later toast replaced the first round's, and the second round ends on the
        // already-watched dialog.
        assertEquals("You won 15 points!", ShadowToast.getTextOfLatestToast());
        assertTrue(latestDialogText().contains("You have already watched this video."));
    }
}
