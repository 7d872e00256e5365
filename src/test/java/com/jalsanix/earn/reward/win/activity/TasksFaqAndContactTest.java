/*
 * Walks the task offer list, its details and history screens, the FAQ screen and the contact
 * screen, each reached from a signed-in home screen through taps or
 * M_Win_CommonMethods.openScreen. The tests read the activities' fields and views directly and
 * check the intents the application records as started, taking them one at a time with
 * nextStarted. A RecyclerView creates rows only once it is laid out, so laidOut measures a list at
 * 800 px wide with unbounded height, making every row a child that getChildAt can reach and tap.
 */
package com.jalsanix.earn.reward.win.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.AppDriver;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_QAModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListResponseModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TasksFaqAndContactTest {
    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    /** Lays the view out 800 px wide and as tall as its content. */
    private static <T extends View> T laidOut(T view) {
        // Without a bound on height a RecyclerView binds every item rather than a screenful, which
        // is what lets tests tap the fourth or fifth row.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 800, view.getMeasuredHeight());
        return view;
    }

    private static Intent nextStarted() {
        // Each call removes the oldest started intent from the application's queue, so successive
        // calls check successive launches in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Signs in, taps the tasks tile on home and returns the offer list that tap opened.
     */
    private static M_Win_TaskOfferListActivity taskList(String account) {
        Activity home = AppDriver.signIn(account);
        home.findViewById(R.id.layoutTasks).performClick();
        return (M_Win_TaskOfferListActivity) AppDriver.follow(home);
    }

    @Test
    public void theTabsShowTheirCountsAndTheHighestPayingTabListsOnlyTheTopOffersMostFirst() {
        M_Win_TaskOfferListActivity list = taskList("Hana Ito <hana.ito@example.com>");
        // The tab counts show 12 offers overall and 3 in the highest paying tab, while the first
        // page holds only 10 rows.
        assertEquals("12", list.allTasksCountText.getText().toString());
        assertEquals("3", list.highestPayingCountText.getText().toString());
        assertEquals(10, list.taskAdapter.getItemCount());

        // Switching tab swaps the adapter's data to the 3 top offers, with the highest paid one at
        // index 0 and this tab's underline shown.
        list.highestPayingText.performClick();
        AppDriver.settle();
        assertEquals(3, list.taskAdapter.getItemCount());
        assertEquals("Survey Sprint", list.taskOffers.get(0).getTitle());
        assertEquals(View.VISIBLE, list.highestPayingUnderline.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        M_Win_TaskOfferListActivity list = taskList("Ivo Petrov <ivo.petrov@example.com>");
        // A fixed 600 px viewport is shorter than the content, so scrolling to the child's full
        // measured height reaches the bottom edge that triggers paging.
        list.scrollView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.scrollView.layout(0, 0, 800, 600);
        list.scrollView.scrollTo(0, list.scrollView.getChildAt(0).getMeasuredHeight());
        AppDriver.settle();
        // The second page adds the remaining 2 offers to the first 10, making 12 with the last at
        // index 11.
        assertEquals(12, list.taskAdapter.getItemCount());
        assertEquals("Chess Daily", list.taskOffers.get(11).getTitle());
    }

    @Test
    public void theStripBannerAndNoteShowAndOpenTheirScreens() {
        M_Win_TaskOfferListActivity list = taskList("Jon Berg <jon.berg@example.com>");
        assertEquals("Trending", text(list, R.id.tvTodayStory));
        // The first strip item opens its link as a data URI intent.
        laidOut(list.adAppListView).getChildAt(0).performClick();
        assertEquals("https://example.com/word-quest", nextStarted().getDataString());
        // A strip task with no points shows no points badge.
        assertEquals(View.GONE, list.adAppListView.getChildAt(1).findViewById(R.id.layoutPoints).getVisibility());

        // The note and banner both show for this account's reply, and tapping the animation view
        // opens the QA screen.
        assertEquals(View.VISIBLE, list.findViewById(R.id.webNote).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layoutBanner).getVisibility());
        list.findViewById(R.id.ivLottie).performClick();
        assertEquals(M_Win_QAActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rowsOpenTheirDetailsOrScreenAndThePillAndHistoryButtonOpenTheirScreens() {
        M_Win_TaskOfferListActivity list = taskList("Kai Lund <kai.lund@example.com>");
        RecyclerView rows = laidOut(list.taskListView);
        // Row 0 opens its link directly while row 3 opens the details screen carrying task id
        // 1004, so a row's action follows the offer's data.
        rows.getChildAt(0).performClick();
        assertEquals("https://example.com/word-quest", nextStarted().getDataString());
        rows.getChildAt(3).performClick();
        Intent details = nextStarted();
        assertEquals(M_Win_TaskOfferDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1004", details.getStringExtra("taskId"));

        // The points pill leads to rewards and the history icon to the task history screen.
        list.findViewById(R.id.layoutPoints).performClick();
        assertEquals(M_Win_MyRewardActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.findViewById(R.id.ivHistory).performClick();
        assertEquals(M_Win_TaskOfferHistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyRepliesShowTheNoDataViewAndAskForTheNativeAd() {
        M_Win_TaskOfferListActivity list = taskList("Lea Roth <lea.roth@example.com>");
        // Clears the rows already loaded so the empty reply passed next is the whole list.
        list.taskOffers.clear();
        list.showTaskOffers(new Gson().fromJson("{\"status\":\"1\",\"taskOffers\":[]}", M_Win_TaskOfferListResponseModel.class));
        assertEquals(View.GONE, list.taskListView.getVisibility());
        assertEquals(View.VISIBLE, list.noDataAnimation.getVisibility());
        // An empty list hides the rows, shows the no-data animation and creates a native ad
        // loader.
        assertNotNull(list.nativeAdLoader);

        // Screen number 6 opens the FAQ screen, whose empty reply is handled the same way.
        M_Win_CommonMethods.openScreen(list, "6", "FAQ", "", "", "", "");
        M_Win_QAActivity faq = (M_Win_QAActivity) AppDriver.follow(list);
        faq.bindData(new Gson().fromJson("{\"status\":\"1\",\"FAQList\":[]}", M_Win_QAModel.class));
        assertEquals(View.GONE, faq.faqRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, faq.noDataAnimation.getVisibility());
        assertNotNull(faq.nativeAdLoader);
        // The native ad stand-in does not fill, so the slot hides again.
        assertEquals(View.GONE, faq.adsLayout.getVisibility());
    }

    @Test
    public void detailsShowTheServersTaskAndHistoryListsTheTasksTheUserOpened() {
        M_Win_TaskOfferListActivity list = taskList("Max Frey <max.frey@example.com>");
        list.findViewById(R.id.ivHistory).performClick();
        M_Win_TaskOfferHistoryActivity history = (M_Win_TaskOfferHistoryActivity) AppDriver.follow(list);
        // Before any task is opened, history shows its no-data animation.
        assertEquals(View.VISIBLE, history.findViewById(R.id.ivLottieNoData).getVisibility());

        // Row 4 opens details rather than a link; Start on details then launches the offer's link.
        laidOut(list.taskListView).getChildAt(4).performClick();
        Activity details = AppDriver.follow(list);
        assertEquals("Puzzle Kingdom", text(details, R.id.tvTitle));
        assertEquals("Reach level 12 within 7 days", text(details, R.id.tvDescription));
        assertEquals("450", text(details, R.id.tvPoints));
        details.findViewById(R.id.btnStart).performClick();
        assertEquals("https://example.com/puzzle-kingdom", nextStarted().getDataString());

        list.findViewById(R.id.ivHistory).performClick();
        history = (M_Win_TaskOfferHistoryActivity) AppDriver.follow(list);
        // History now holds exactly that one task and shows its list instead of the empty state.
        assertEquals(1, history.tasks.size());
        assertEquals("Puzzle Kingdom", history.tasks.get(0).getTitle());
        assertEquals(View.VISIBLE, history.historyView.getVisibility());
    }

    @Test
    public void faqQuestionsExpandToTheirAnswers() {
        Activity home = AppDriver.signIn("Nia Cole <nia.cole@example.com>");
        M_Win_CommonMethods.openScreen(home, "6", "FAQ", "", "", "", "");
        M_Win_QAActivity faq = (M_Win_QAActivity) AppDriver.follow(home);
        // Row 1 is the second question, and its answer starts hidden.
        ViewGroup row = (ViewGroup) laidOut(faq.faqRecyclerView).getChildAt(1);
        assertEquals("How do I withdraw?", ((TextView) row.findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tvAnswer).getVisibility());
        row.performClick();
        // Lays the list out again after the tap and fetches the row anew, so the check sees the
        // rebound row with its answer visible.
        row = (ViewGroup) laidOut(faq.faqRecyclerView).getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvAnswer).getVisibility());
        assertEquals("Open Withdraw once you reach the minimum points.", ((TextView) row.findViewById(R.id.tvAnswer)).getText().toString());
    }

    @Test
    public void contactShowsTheUsersTicketByIdAndTheServersMessageForAnUnknownOne() {
        Activity home = AppDriver.signIn("Sam Friend <sam.friend@example.com>");
        // Screen number 7 opens contact, with T1001 passed as the ticket to show.
        M_Win_CommonMethods.openScreen(home, "7", "Contact", "", "", "T1001", "");
        M_Win_ContactActivity contact = (M_Win_ContactActivity) AppDriver.follow(home);
        assertEquals("Status: answered", text(contact, R.id.tvNote).trim());
        View message = laidOut((RecyclerView) contact.findViewById(R.id.rvMessages)).getChildAt(0);
        assertEquals("We credited 350 points to your account.", ((TextView) message.findViewById(R.id.tvAnswer)).getText().toString());

        ((EditText) contact.findViewById(R.id.etTicketId)).setText("T404");
        contact.findViewById(R.id.btnCheck).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No ticket T404 was found for your account."));
    }
}
