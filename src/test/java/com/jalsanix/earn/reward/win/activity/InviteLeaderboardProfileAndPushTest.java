/*
 * Robolectric tests for invites, leaderboards, the drawer's profile header and push notifications.
 * An invite test reads the referral code, signs a second account up with it and finds that account
 * in the first one's history; a share test checks the intent sent to each target. Pushes go
 * through OneSignal.deliverNotification and are read back from the NotificationManager shadow.
 * await idles the main looper until work on background threads produces a value. The
 * signin.account system property picks the account the login screen signs in next and is cleared
 * after each test.
 */
package com.jalsanix.earn.reward.win.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.AppDriver;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_UserProfileDetails;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class InviteLeaderboardProfileAndPushTest {
    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    @After
    public void signOut() {
        // System properties outlive a test in the same JVM, so the account set during a test is
        // removed here.
        System.clearProperty("signin.account");
    }

    /** Runs the main thread until the value is there (at most 10 s): for work on background threads. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, idling the main looper each time so posted callbacks
        // run; null means not yet, so a value that may really be null cannot be awaited.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
        }
        throw new AssertionError("timed out");
    }

    /** Lays the view out 800 px wide and as tall as its content. */
    private static <T extends View> T laidOut(T view) {
        // An UNSPECIFIED height lets the view grow as tall as its content, so lists and pagers
        // create their content.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 800, view.getMeasuredHeight());
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The decor view lets the view overload find any id in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static M_Win_InviteAndEarnActivity invite(String account) {
        // Signs the account in and opens its invite screen from home's invite item.
        Activity home = AppDriver.signIn(account);
        home.findViewById(R.id.layoutInvite).performClick();
        return (M_Win_InviteAndEarnActivity) AppDriver.follow(home);
    }

    @Test
    public void aReferralMadeAtSignInShowsInTheReferrersInviteHistory() {
        M_Win_InviteAndEarnActivity invite = invite("Olga Ruiz <olga.ruiz@example.com>");
        String code = text(invite, R.id.tvReferralCode);
        // The shown code equals the referral code in the UserDetails JSON stored in prefs, parsed
        // with Gson.
        assertEquals(new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("UserDetails"), M_Win_UserProfileDetails.class).getReferralCode(), code);
        assertEquals(3, ((RecyclerView) invite.findViewById(R.id.rvInviteGuide)).getAdapter().getItemCount());
        // The invite guide has three steps and the history pager has two pages.
        assertEquals(2, invite.historyPager.getAdapter().getCount());

        // A second account signs in through the login screen with the first account's code typed
        // in; a non-null follow means the login went on to a next screen.
        System.setProperty("signin.account", "Pia Holm <pia.holm@example.com>");
        M_Win_LoginActivity login = AppDriver.start(M_Win_LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.etReferralCode)).setText(code);
        login.findViewById(R.id.layoutLogin).performClick();
        assertNotNull(AppDriver.follow(login));

        // Signing the first account in again reloads the invite screen, so its history holds the
        // new referral.
        invite = invite("Olga Ruiz <olga.ruiz@example.com>");
        // The pager must be laid out before its page views exist; each page's list is then laid
        // out and its first row read.
        laidOut(invite.historyPager);
        for (int tab = 0; tab < 2; tab++) {
            invite.historyPager.setCurrentItem(tab);
            View row = laidOut((RecyclerView) invite.historyPager.getChildAt(tab).findViewById(R.id.rvHistory)).getChildAt(0);
            assertEquals("Pia Holm", text(row, R.id.txtTitle));
            // The earned-points page shows 100 Points for the referral, and the other page shows
            // an empty amount.
            assertEquals(tab == 0 ? "100 Points" : "", text(row, R.id.txtSettleAmt));
        }
        assertEquals("Earned points", invite.historyPager.getAdapter().getPageTitle(0));
    }

    @Test
    public void sharingSendsTheInvitePictureAndTextToTelegramWhatsappOrTheChooser() throws Exception {
        M_Win_InviteAndEarnActivity invite = invite("Ravi Sen <ravi.sen@example.com>");
        // A null package marks the chooser button; the checks below expect no package on the send
        // intent that button sends.
        String[] packages = {"org.telegram.messenger", "com.whatsapp", null};
        int[] buttons = {R.id.btnShareTelegram, R.id.btnShareWhatsapp, R.id.btnShareMore};
        for (int target = 0; target < 3; target++) {
            invite.findViewById(buttons[target]).performClick();
            // The share intent is polled for because it is started only after work that await
            // runs.
            Intent shared = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            if (packages[target] == null) {
                assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
                // The chooser wraps the send intent in EXTRA_INTENT, unwrapped so the same checks
                // apply to all three targets.
                shared = shared.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(packages[target], shared.getPackage());
            assertEquals(Intent.ACTION_SEND, shared.getAction());
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(text(invite, R.id.tvReferralCode)));
            // The picture is shared as a content URI under the app's provider authority.
            assertEquals("com.jalsanix.earn.reward.win.provider", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        }
    }

    @Test
    public void leaderboardsRankUsersByTheServersPointsAndShowPastResults() {
        Activity home = AppDriver.signIn("Quin Ash <quin.ash@example.com>");
        home.findViewById(R.id.ivAdjoeLeaderboard).performClick();
        // The playtime leaderboard shows the top three apart, with ranks from 4 on in ranksView.
        AdjoeLeaderboardActivity playtime = (AdjoeLeaderboardActivity) AppDriver.follow(home);
        View topThree = playtime.findViewById(R.id.layoutTopThree);
        assertEquals("Sam Friend", text(topThree, R.id.tvName1));
        View fourth = laidOut(playtime.ranksView).getChildAt(0);
        assertEquals("4", text(fourth, R.id.tvNumber));
        // Ranks are ordered by the server's points, so the fourth can't have more than the third.
        assertTrue(Integer.parseInt(text(topThree, R.id.tvPoints3)) >= Integer.parseInt(text(fourth, R.id.tvPoints)));
        // The signed-in account is listed with its 50 points.
        assertTrue(AppDriver.visibleText(playtime.ranksView).contains("Quin Ash\n50"));
        View past = laidOut(playtime.historyView).getChildAt(0);
        assertEquals("Rita Gomez", text(past, R.id.tvName1));
        // The first past result shows its third winner.
        assertEquals(View.VISIBLE, past.findViewById(R.id.layoutWinner3).getVisibility());

        home.findViewById(R.id.layoutYourRank).performClick();
        // The your-rank item opens the ads leaderboard, a subclass of the playtime one, titled
        // Live Contest.
        AdjoeLeaderboardActivity ads = (AdjoeLeaderboardActivity) AppDriver.follow(home);
        assertTrue(ads instanceof M_Win_AdsLeaderboardActivity);
        assertEquals("Live Contest", text(ads, R.id.tvLeaderboardTitle));
        assertEquals("Sam Friend", text(ads.findViewById(R.id.layoutTopThree), R.id.tvName1));
        past = laidOut(ads.historyView).getChildAt(0);
        assertEquals("Tom Baker", text(past, R.id.tvName1));
        // This past result hides its third winner slot with INVISIBLE, keeping the slot's space.
        assertEquals(View.INVISIBLE, past.findViewById(R.id.layoutWinner3).getVisibility());
    }

    @Test
    public void theDrawerHeaderLeadsAGuestThroughWelcomeToLoginAndShowsTheProfileWhenLoggedIn() {
        M_Win_LoginActivity login = AppDriver.start(M_Win_LoginActivity.class, null);
        // A guest reaches home through skip; the profile header sends the guest to the welcome
        // screen, whose login button opens the login screen.
        login.findViewById(R.id.layoutSkip).performClick();
        Activity home = AppDriver.follow(login);
        home.findViewById(R.id.layoutUserProfile).performClick();
        Activity welcome = AppDriver.follow(home);
        assertTrue(welcome instanceof M_Win_WelcomeActivity);
        welcome.findViewById(R.id.btnLogin).performClick();
        assertTrue(AppDriver.follow(welcome) instanceof M_Win_LoginActivity);

        home = AppDriver.signIn("Rhea Moon <rhea.moon@example.com>");
        // Signed in, the same header opens the profile with the account's name, email, an
        // 8-character referral code and 50 points.
        home.findViewById(R.id.layoutUserProfile).performClick();
        Activity profile = AppDriver.follow(home);
        assertEquals("Rhea Moon", text(profile, R.id.tvName));
        assertEquals("rhea.moon@example.com", text(profile, R.id.tvEmail));
        assertEquals(8, text(profile, R.id.tvReferralCode).length());
        assertEquals("50", text(profile, R.id.tvPoints));
    }

    @Test
    public void aPushShowsInItsStyleOnTheAppsChannelAndATapOpensItsScreenFromHome() throws Exception {
        AppDriver.signIn("Sia Kerr <sia.kerr@example.com>");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Per style: the layouts of the collapsed and the expanded view (0: none).
        int[][] layouts = {{0, 0},
                {R.layout.m_win_notification_image_title_desc, R.layout.m_win_notification_title_image_desc},
                {R.layout.m_win_notification_image_title_desc, R.layout.m_win_notification_full_image_title_desc_with_transparent_view},
                {R.layout.m_win_notification_only_image, R.layout.m_win_notification_full_image_title_desc_with_transparent_view},
                {R.layout.m_win_notification_task_offer, R.layout.m_win_notification_task_offer},
                {R.layout.m_win_notification_image_title_desc, 0}};
        // Styles 1 to 6 are delivered with the style number as the notification id, so each can be
        // fetched by id; the layout row for a style is style - 1 because the array starts at 0.
        for (int style = 1; style <= 6; style++) {
            OneSignal.deliverNotification("Title " + style, "Body " + style, new JSONObject().put("styleType", String.valueOf(style))
                    .put("image", "").put("icon", "").put("Notification_Id", String.valueOf(style)).put("screenNo", "6"));
            // The lambda needs an effectively final copy, as the loop variable changes.
            int id = style;
            Notification shown = await(() -> shadowOf(manager).getNotification(id));
            assertEquals("channel_01", shown.getChannelId());
            assertEquals(layouts[style - 1][0], shown.contentView == null ? 0 : shown.contentView.getLayoutId());
            assertEquals(layouts[style - 1][1], shown.bigContentView == null ? 0 : shown.bigContentView.getLayoutId());
        }
        // The title given to deliverNotification is set as the notification's title extra.
        assertEquals("Title 1", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));

        // The tap's pending intent carries the push data as JSON in its bundle extra.
        Intent tap = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        assertEquals("6", new JSONObject(tap.getStringExtra("bundle")).getString("screenNo"));
        // Started with that intent, the splash screen goes on to home after 3 s, and home then
        // opens the screen for screenNo 6, the QA activity.
        Activity splash = AppDriver.start(M_Win_SplashScreenActivity.class, tap);
        AppDriver.wait(Duration.ofSeconds(3));
        Activity home = AppDriver.follow(splash);
        assertTrue(home instanceof M_Win_HomeActivity);
        assertTrue(AppDriver.follow(home) instanceof M_Win_QAActivity);
    }

    @Test
    public void aPushWithoutAnIconOrAnIdShowsWithTheDefaultIconAndARandomId() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        OneSignal.deliverNotification("No icon", "Body", new JSONObject().put("styleType", "6").put("image", "").put("Notification_Id", "77"));
        // With no icon field, the small icon is m_win_ic_stat_name.
        assertEquals(R.drawable.m_win_ic_stat_name, await(() -> shadowOf(manager).getNotification(77)).getSmallIcon().getResId());

        // With no Notification_Id the id is random, so this notification is found by its title;
        // its fire icon maps to m_win_ic_chingari.
        OneSignal.deliverNotification("No id", "Body", new JSONObject().put("styleType", "6").put("image", "").put("icon", "fire"));
        assertEquals(R.drawable.m_win_ic_chingari, await(() -> shadowOf(manager).getAllNotifications().stream()
                .filter(shown -> "No id".equals(shown.extras.getString(Notification.EXTRA_TITLE))).findFirst().orElse(null)).getSmallIcon().getResId());
    }
}
