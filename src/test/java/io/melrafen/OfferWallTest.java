/*
 * Drives the offer wall screens in the io.melrafen package: SDK initialisation, the terms screen,
 * the main screen's explore, ongoing and completed tabs, task details and the install click flow.
 * Every path starts at the terms screen with the app, account, user and gaId extras, and accepting
 * stores a flag and opens the main activity, which the main helper builds on. Replies arrive from
 * other threads, so checks on loaded data go through until, which advances time in steps until the
 * condition holds. Some tests also call the local server's click endpoint themselves to record a
 * task or to see its redirect.
 */
package io.melrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.AppDriver;

import io.melrafen.api.RetrofitInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import server.MelrafenServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The io.melrafen offer wall as a host app starts it: initialise, then the terms screen with the four extras, on its
 * part of the server replacement. Each test is a new user of app 101.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    /**
     * Application context shared by the SDK, the intents built here and the shadow that records
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    @Test
    public void initialiseWithoutPlayServicesLogsTheFailureAndStaysNotInitialised() {
        // Initialisation is expected to fail here, log the failure under the melrafen tag and
        // leave initialised false and gaid null.
        melrafen sdk = new melrafen();
        sdk.context = app;
        sdk.initialise(new melrafen.InitialisationListener() {
        });
        // Waits on the log rather than a callback, since the listener here overrides nothing.
        until(() -> ShadowLog.getLogsForTag("melrafen").stream().anyMatch(log -> log.msg.equals("melrafen initialization failed.")));
        assertFalse(sdk.initialised);
        assertNull(sdk.gaid);
    }

    @Test
    public void termsLinksOpenOutsideBackClosesAndAcceptSavesTheFlagAndOpensTheOfferWallWithTheFourExtras() {
        TermAndConditionsActivity terms = terms("ann");
        // Both links open as external view intents carrying their URLs.
        terms.privacyPolicy.performClick();
        assertEquals("https://offerwall.example/privacypolicy", shadowOf(app).getNextStartedActivity().getDataString());
        terms.termsAndConditions.performClick();
        assertEquals("https://offerwall.example/termsandconditions", shadowOf(app).getNextStartedActivity().getDataString());
        terms.back.performClick();
        assertTrue(terms.isFinishing());

        terms = terms("ann");
        terms.findViewById(R.id.btnAcceptTermsAndConditions).performClick();
        // The accepted flag lives in preferences named after the app id, 101.
        assertTrue(app.getSharedPreferences("101", 0).getBoolean("termsAndConditionsAccepted", false));
        Activity main = AppDriver.follow(terms);
        assertTrue(main instanceof melrafenMainActivity);
        assertTrue(terms.isFinishing());
        // All four extras pass through unchanged to the main activity.
        for (String[] extra : new String[][]{{"appId", "101"}, {"accountId", "1"}, {"userId", "ann"}, {"gaId", "gaid-ann"}}) {
            assertEquals(extra[1], main.getIntent().getStringExtra(extra[0]));
        }
    }

    @Test
    public void exploreListsTrendingAndMoreTasksFromTheServerAndARowOpensItsDetails() {
        melrafenMainActivity main = main("bob");
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rvTrendingList)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rvMoreTaskList)).getAdapter().getItemCount());
        // Each row's visible text is name, step text and points, one per line.
        assertEquals("Word Quest\nReach level 10\n300\n", AppDriver.visibleText(((RecyclerView) main.findViewById(R.id.rvTrendingList)).getChildAt(0)));
        assertEquals("Pocket Farm\nHarvest your first crop\n80\n", AppDriver.visibleText(((RecyclerView) main.findViewById(R.id.rvMoreTaskList)).getChildAt(0)));

        ((RecyclerView) main.findViewById(R.id.rvMoreTaskList)).getChildAt(0).performClick();
        Activity details = AppDriver.follow(main);
        assertTrue(details instanceof TaskDetailsActivity);
        assertEquals("Pocket Farm", ((TextView) details.findViewById(R.id.tvDetailsAppName)).getText().toString());
    }

    @Test
    public void taskDetailsShowTheTaskAndItsStepsToggleHelpAndInstallFollowsTheClickLinkToTheStore() throws Exception {
        melrafenMainActivity main = main("cy");
        ((RecyclerView) main.findViewById(R.id.rvTrendingList)).getChildAt(0).performClick();
        TaskDetailsActivity details = (TaskDetailsActivity) AppDriver.follow(main);
        // The logo loads asynchronously, so the test waits for a bitmap before reading the rest.
        until(() -> details.applicationLogo.getDrawable() instanceof BitmapDrawable);
        assertEquals("Word Quest", details.appName.getText().toString());
        assertEquals("300", details.rewardText.getText().toString());
        // The steps list shows each step's title, points and description; 50 plus 250 make the 300
        // total shown above.
        assertEquals("Install and open\n50\nInstall Word Quest and open it once.\nReach level 10\n250\nFinish the first 10 levels within 7 days.\n",
                AppDriver.visibleText(details.stepsList));
        // The help button toggles its body: the first tap shows it, the second hides it.
        details.helpButton.performClick();
        assertEquals(View.VISIBLE, details.helpBody.getVisibility());
        details.helpButton.performClick();
        assertEquals(View.GONE, details.helpBody.getVisibility());

        // Install loads the click URL into the WebView with user, task, gaid, app and account as
        // query parameters.
        details.installButton.performClick();
        WebView web = details.webView;
        String click = shadowOf(web).getLastLoadedUrl();
        assertTrue(click, click.startsWith(RetrofitInstance.baseUrl(app) + "click?userId=cy&taskId=1&gaid=gaid-cy&appId=101&accountId=1"));
        // Fetches the click URL without following redirects to get the server's 302 and its
        // Location, then hands that to the WebView client as a page load would.
        HttpURLConnection connection = (HttpURLConnection) new URL(click).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, connection.getHeaderField("Location"));
        // The client turns the store link into an ACTION_VIEW intent instead of loading it in the
        // WebView.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wordquest", store.getDataString());
    }

    @Test
    public void aClickPageThatFinishesWithoutARedirectOpensOutsideOnceAsItIs() {
        melrafenMainActivity main = main("hal");
        ((RecyclerView) main.findViewById(R.id.rvMoreTaskList)).getChildAt(0).performClick();
        TaskDetailsActivity details = (TaskDetailsActivity) AppDriver.follow(main);
        details.installButton.performClick();
        WebView web = details.webView;
        String click = shadowOf(web).getLastLoadedUrl();
        // When the click page finishes loading with no redirect, the client opens that URL outside
        // once.
        shadowOf(web).getWebViewClient().onPageFinished(web, click);
        assertEquals(click, shadowOf(app).getNextStartedActivity().getDataString());
        // Eleven seconds later no second launch has been queued.
        AppDriver.wait(Duration.ofSeconds(11));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void ongoingShowsTheEmptyImageThenTheClickedTaskWithItsTotals() throws Exception {
        melrafenMainActivity main = main("dee");
        // A new user has no ongoing tasks, so the empty image shows and the list stays hidden.
        main.bottomNav.findViewById(R.id.PendingFragment).performClick();
        until(() -> main.pendingFragment.noItemImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.pendingFragment.pendingTaskList.getVisibility());

        // Hits the click endpoint for task 2 directly, which the server then lists as an ongoing
        // task for this user.
        HttpURLConnection click = (HttpURLConnection) new URL(RetrofitInstance.baseUrl(app) + "click?userId=dee&taskId=2&appId=101").openConnection();
        click.setInstanceFollowRedirects(false);
        assertEquals(302, click.getResponseCode());
        // Leaving and re-entering the tab makes the fragment load again and pick up the new task.
        main.bottomNav.findViewById(R.id.ExploreFragment).performClick();
        AppDriver.settle();
        main.bottomNav.findViewById(R.id.PendingFragment).performClick();
        until(() -> main.pendingFragment.pendingTaskList.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.pendingFragment.noItemImage.getVisibility());
        // One ongoing task worth 120 gives both totals.
        assertEquals("120", main.pendingFragment.earnedCoinsText.getText().toString());
        assertEquals("1", main.pendingFragment.ongoingTasksText.getText().toString());
        assertEquals("Bubble Pop\nPop 500 bubbles\n120\n", AppDriver.visibleText(main.pendingFragment.pendingTaskList));
    }

    @Test
    public void ongoingOnAVpnOrARootedDeviceShowsTheMessageAndGoesBack() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The active network is given the VPN transport, which the ongoing tab refuses.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        melrafenMainActivity main = main("eve");
        main.bottomNav.findViewById(R.id.PendingFragment).performClick();
        AppDriver.settle();
        assertEquals("Please turn off your VPN to see your tasks.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());

        // Clearing the VPN first leaves the test-keys build tag as the only reason for the second
        // refusal.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        ShadowBuild.setTags("test-keys");
        melrafenMainActivity rooted = main("eve");
        rooted.bottomNav.findViewById(R.id.PendingFragment).performClick();
        AppDriver.settle();
        assertEquals("Tasks are not available on a rooted device.", ShadowToast.getTextOfLatestToast());
        assertTrue(rooted.isFinishing());
    }

    @Test
    public void withTheServerDownOngoingAndCompletedStopLoadingAndShowTheEmptyImage() throws Exception {
        melrafenMainActivity main = main("ivy");
        // With the server stopped both tabs' requests fail, and each must stop its shimmer and
        // fall back to the empty image.
        MelrafenServer.stop();
        try {
            main.bottomNav.findViewById(R.id.PendingFragment).performClick();
            until(() -> main.pendingFragment.noItemImage.getVisibility() == View.VISIBLE);
            assertFalse(main.pendingFragment.shimmerLayout.isShimmerStarted());
            main.bottomNav.findViewById(R.id.CompletedFragment).performClick();
            until(() -> main.completedFragment.noItemImage.getVisibility() == View.VISIBLE);
            assertFalse(main.completedFragment.shimmerLayout.isShimmerStarted());
        } finally {
            // Restarted whether or not the checks pass.
            AppDriver.startServer();
        }
    }

    @Test
    public void completedListsTheUsersCompletedTasksWithTheirTotals() {
        melrafenMainActivity main = main("sam");
        main.bottomNav.findViewById(R.id.CompletedFragment).performClick();
        until(() -> main.completedFragment.completedTaskList.getVisibility() == View.VISIBLE);
        // The server holds one completed task worth 60 for this user.
        assertEquals("60", main.completedFragment.earnedCoinsText.getText().toString());
        assertEquals("1", main.completedFragment.completedTasksText.getText().toString());
        assertEquals("Quiz Sprint\nAnswer 20 questions\n60\n", AppDriver.visibleText(main.completedFragment.completedTaskList));
    }

    @Test
    public void theBottomBarSwitchesTabsBackReturnsToExploreAndTwiceOnExploreExits() {
        melrafenMainActivity main = main("fay");
        main.bottomNav.findViewById(R.id.PendingFragment).performClick();
        AppDriver.settle();
        assertTrue(main.pendingFragment.isVisible());
        main.bottomNav.findViewById(R.id.CompletedFragment).performClick();
        AppDriver.settle();
        assertTrue(main.completedFragment.isVisible());

        // Back from another tab returns to explore and selects its bar item instead of closing.
        main.onBackPressed();
        AppDriver.settle();
        assertTrue(main.exploreFragment.isVisible());
        assertEquals(R.id.ExploreFragment, main.bottomNav.getSelectedItemId());
        // On explore the first back only warns; the second finishes the activity.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private TermAndConditionsActivity terms(String userId) {
        // gaId is built from the user id, so the click URL and extras can be checked per user.
        return AppDriver.start(TermAndConditionsActivity.class, new Intent(app, TermAndConditionsActivity.class).putExtra("appId", "101")
                .putExtra("accountId", "1").putExtra("userId", userId).putExtra("gaId", "gaid-" + userId));
    }

    private melrafenMainActivity main(String userId) {
        TermAndConditionsActivity terms = terms(userId);
        terms.findViewById(R.id.btnAcceptTermsAndConditions).performClick();
        Activity main = AppDriver.follow(terms);
        // Advances 100 ms so the main screen settles before a test reads it.
        AppDriver.wait(Duration.ofMillis(100));
        return (melrafenMainActivity) main;
    }

    /** Lets time pass until the condition holds (at most 10 s), as replies arrive from other threads, then a frame. */
    private static void until(BooleanSupplier condition) {
        // The deadline uses the real clock, while each step advances the driver's time by 100 ms.
        long end = System.currentTimeMillis() + 10_000;
        do {
            AppDriver.wait(Duration.ofMillis(100));
            // The extra step after success runs work the arriving data posted.
            if (condition.getAsBoolean()) {
                AppDriver.wait(Duration.ofMillis(100));
                return;
            }
            try {
                // A 20 ms real sleep gives the threads delivering replies a chance to run.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and falls through to the failure.
                break;
            }
        } while (System.currentTimeMillis() < end);
        fail("still waiting after 10 s");
    }
}
