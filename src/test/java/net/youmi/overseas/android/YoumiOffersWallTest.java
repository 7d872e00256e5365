/*
 * Drives the second offer wall through Robolectric as a host app would start it. Each test opens
 * the wall for an app id and a user id with AppDriver.openYoumiWall, clicks views, lets time pass
 * with AppDriver.wait or settle, and then checks what the user would see. The checks look at
 * visible text, the dialogs Robolectric recorded as shown, and the intents the application
 * started. AppDriver.startServer runs before every test. Reward events posted on the default
 * EventBus reach the callbacks list only while the test instance is registered.
 */
package net.youmi.overseas.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalsanix.earn.reward.win.AppDriver;

import net.youmi.overseas.android.base.YoumiWebActivity;
import net.youmi.overseas.android.mvp.model.OfferWallCallbackEntity;
import net.youmi.overseas.android.ui.activity.YoumiGarmeZaActivity;
import net.youmi.overseas.android.ui.activity.YoumiReceivePointDialog;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;
import net.youmi.overseas.android.ui.fragment.YoumiAdsListFragment;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.network.ApiResponseConsumer;
import app.network.TaskRecordListConsumer;

import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.core.internal.base.OfferWebViewClient;
import offerwall.sdk.core.internal.dialog.InfoDialog;
import offerwall.sdk.core.internal.dialog.OffersDialog;
import offerwall.sdk.core.internal.dialog.VpnCheckDialog;
import offerwall.sdk.internal.core.http.ApiResponse;
import offerwall.sdk.internal.core.util.OfferWallUtils;

/** The second offer wall as a host starts it (AppDriver.openYoumiWall), on its server replacement. */
@RunWith(RobolectricTestRunner.class)
public class YoumiOffersWallTest {
    /**
     * Robolectric's application, used to reach shadows of started intents, the package manager and
     * system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onReward; JUnit 4 builds a new test instance for each test method, so each test
     * starts with this list empty.
     */
    private final List<OfferWallCallbackEntity> callbacks = new ArrayList<>();

    /**
     * Runs before every test, ahead of any openYoumiWall call in it.
     */
    @Before
    public void startServer() throws Exception {
        AppDriver.startServer();
    }

    /**
     * EventBus calls this only while the instance is registered, which happens only in the reward
     * test; each posted entity is kept in arrival order so the test can count them and read their
     * points and userId.
     */
    @Subscribe
    public void onReward(OfferWallCallbackEntity reward) {
        callbacks.add(reward);
    }

    /** The row at the index of a list laid out on an 800 px wide screen. */
    private static View row(RecyclerView list, int index) {
        // A RecyclerView has no child views until it is measured and laid out; the width is
        // exactly 800 px and the height at most 1200. Only rows that fit in that height exist, and
        // getChildAt gives null for an index outside them.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        // Lays the list out at its measured height so the children get positions and can take
        // clicks.
        list.layout(0, 0, 800, list.getMeasuredHeight());
        return list.getChildAt(index);
    }

    private static String text(View view) {
        return AppDriver.visibleText(view);
    }

    /**
     * Returns the first recorded dialog that is of the given class and still showing, or null when
     * none matches; tests compare against null to show a dialog stayed closed.
     */
    private static Dialog shown(Class<? extends Dialog> kind) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private Intent started() {
        // Each call consumes one started intent and gives null once none remain, which the no-link
        // case relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startRegistersThenShowsUnfinishedTasksTranslatedWithRedPointsAndCanMuteThemForADay() {
        // The unfinished-task OffersDialog is already showing when openYoumiWall returns, so shown
        // finds it without any click.
        Activity wall = AppDriver.openYoumiWall("3001", "player-7");
        Dialog unfinished = shown(OffersDialog.class);
        assertTrue(text(unfinished.getWindow().getDecorView()).contains("Block Blast"));
        assertEquals("My records", ((TextView) wall.findViewById(R.id.tv_record_nav)).getText().toString());
        assertEquals(View.VISIBLE, wall.findViewById(R.id.iv_record_red_point).getVisibility());
        assertEquals(View.VISIBLE, wall.findViewById(R.id.ll_service_nav).getVisibility());

        // The first unfinished row starts the task detail screen with offer id 2 in the oid extra.
        row(unfinished.findViewById(R.id.rv_unfinished_task), 0).performClick();
        Intent task = started();
        assertEquals(YoumiTaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(2, task.getLongExtra("oid", 0));

        // After toggling the recommend image and confirming, the dialog closes, and a second open
        // with the same app and user ids shows no OffersDialog.
        unfinished.findViewById(R.id.iv_unfinished_task_recommend).performClick();
        unfinished.findViewById(R.id.tv_confirm_task).performClick();
        AppDriver.settle();
        assertFalse(unfinished.isShowing());
        AppDriver.openYoumiWall("3001", "player-7");
        assertEquals(null, shown(OffersDialog.class));
    }

    @Test
    public void startErrorsShowTheirViewsAndDialogs() {
        // App id 9999 gets no offer list; instead, the empty view shows the 5003 error string.
        Activity unknownApp = AppDriver.openYoumiWall("9999", "error-user");
        assertTrue(text(unknownApp.findViewById(R.id.empty_view)).contains(unknownApp.getString(R.string.youmi_net_err_code_5003)));

        Activity wall = AppDriver.openYoumiWall("3001", "error-user");
        // Marks the active network as a VPN transport in the connectivity shadow; the wall is then
        // paused and resumed, and a VpnCheckDialog must be showing.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        AppDriver.controller(wall).pause().resume();
        AppDriver.settle();
        assertTrue(shown(VpnCheckDialog.class) != null);

        // With no active network info, a newly opened wall shows a dialog whose visible text is
        // the no-network string plus a newline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = AppDriver.openYoumiWall("3001", "error-user");
        Dialog netError = ShadowDialog.getLatestDialog();
        assertTrue(netError.isShowing());
        assertEquals(offline.getString(R.string.youmi_common_no_network) + "\n", text(netError.getWindow().getDecorView()));
    }

    @Test
    public void repliesWithoutDataOrAfterTheWallStopsOrClosesLeaveItRunning() {
        // Cast to the concrete activity so the test can reach its presenter field.
        YoumiGarmeZaActivity wall = (YoumiGarmeZaActivity) AppDriver.openYoumiWall("3001", "player-7");
        // Opening the records tab and waiting a second gives the record list fragment time to
        // attach; findFragment then reaches it through its RecyclerView.
        wall.findViewById(R.id.cl_record_nav).performClick();
        AppDriver.wait(Duration.ofSeconds(1));
        YoumiUserTaskRecordListFragment ongoing = FragmentManager.findFragment(wall.findViewById(R.id.rv_record));
        // Gson parses a reply that has code 0 but no data field; this reply is then handed
        // straight to the consumers.
        ApiResponse noData = new Gson().fromJson("{\"code\":0,\"message\":\"ok\"}", ApiResponse.class);
        // Given that empty reply, the record list consumer shows the empty view and does not
        // throw.
        new TaskRecordListConsumer(ongoing.presenter, new HashMap(), 0).accept(noData);
        assertEquals(View.VISIBLE, ongoing.emptyView.getVisibility());
        // The same empty reply goes to the wall's consumer with 14 as the third argument; the
        // record nav label stays at the app's own record string.
        new ApiResponseConsumer(wall.presenter, new HashMap(), 14).accept(noData);
        assertEquals(wall.getString(R.string.youmi_record), ((TextView) wall.findViewById(R.id.tv_record_nav)).getText().toString());

        // The wall is paused, has its state saved and is stopped before a config reply reaches its
        // presenter through the consumer with 8.
        AppDriver.controller(wall).pause().saveInstanceState(new Bundle()).stop();
        // blockingFirst waits on the test thread for the first reply from the API call, using
        // parameters from buildParams(null).
        HashMap params = OfferWallUtils.buildParams(null);
        new ApiResponseConsumer(wall.presenter, params, 8).accept(OfferWallUtils.getApi().getConfig(params).blockingFirst());
        AppDriver.controller(wall).start().resume();
        AppDriver.settle();
        // After start and resume, the nav label reads My records.
        assertEquals("My records", ((TextView) wall.findViewById(R.id.tv_record_nav)).getText().toString());

        AppDriver.controller(wall).pause().stop().destroy();
        // The translate reply is handed to a destroyed wall's presenter; with no assertion after
        // it, the test passes as long as this call does not throw.
        new ApiResponseConsumer(wall.presenter, params, 14).accept(OfferWallUtils.getApi().getTranslate(params).blockingFirst());
    }

    @Test
    public void offersListPagesRefreshesAndShowsGuideEmptyAndErrorViews() throws Exception {
        Activity wall = AppDriver.openYoumiWall("3001", "list-user");
        // Opening as this user leaves a guide InfoDialog showing, with its heading and an offer
        // title in its text.
        Dialog guide = shown(InfoDialog.class);
        assertTrue(text(guide.getWindow().getDecorView()).contains("How to earn coins"));
        assertTrue(text(guide.getWindow().getDecorView()).contains("Word Quest"));
        RecyclerView offers = wall.findViewById(R.id.rv_task);
        // The adapter holds 20 offers plus one more item, 21 in all.
        assertEquals(20 + 1, offers.getAdapter().getItemCount());

        // Called only to lay the list out, so the smooth scroll has children to move through.
        row(offers, 0);
        // Scrolling to position 20 and waiting three seconds loads more; the count goes from 21 to
        // 23.
        offers.smoothScrollToPosition(20);
        AppDriver.wait(Duration.ofSeconds(3));
        assertEquals(23, offers.getAdapter().getItemCount());

        SwipeRefreshLayout refresh = wall.findViewById(R.id.swipeRefresh);
        // Reads SwipeRefreshLayout's private mListener by reflection so a refresh can be fired
        // without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppDriver.settle();
        // A refresh reloads the list back to the first page, 21 items.
        assertEquals(20 + 1, offers.getAdapter().getItemCount());

        // A different sign key on the shared AppConfig makes the next refresh end with the 5001
        // string in the empty view.
        AppConfig.getInstance().signKey = "not the session's key";
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppDriver.settle();
        assertTrue(text(wall.findViewById(R.id.empty_view)).contains(wall.getString(R.string.youmi_net_err_code_5001)));

        // Installs every package named under youmi.offers in the seed file. A wall opened
        // afterwards for a new user then shows the 1300 string in its empty view.
        for (JsonElement offer : JsonParser.parseString(Files.readString(Paths.get("stubs", "server", "seed.json"))).getAsJsonObject()
                .getAsJsonObject("youmi").getAsJsonArray("offers")) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = offer.getAsJsonObject().get("package_name").getAsString();
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        Activity allInstalled = AppDriver.openYoumiWall("3001", "installed-user");
        assertTrue(text(allInstalled.findViewById(R.id.empty_view)).contains(wall.getString(R.string.youmi_net_err_code_1300)));
    }

    @Test
    public void aRewardFoundAfterTheListOpensTheReceivePointDialogAndTellsTheHost() {
        // Registers only for the duration of openYoumiWall, so only rewards posted during that
        // call are recorded; unregistering in finally keeps a failed open from leaving the test
        // subscribed.
        EventBus.getDefault().register(this);
        try {
            AppDriver.openYoumiWall("3001", "player-8");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The next started activity is the receive-point screen, and exactly one callback arrived,
        // for 420 points and AppConfig's user id.
        Intent received = started();
        assertEquals(YoumiReceivePointDialog.class.getName(), received.getComponent().getClassName());
        assertEquals(1, callbacks.size());
        assertEquals(420, callbacks.get(0).points);
        assertEquals(AppConfig.getInstance().userId, callbacks.get(0).userId);

        // The receive-point screen shows 420 and has started finishing within five seconds.
        Activity dialog = AppDriver.start(YoumiReceivePointDialog.class, received);
        assertTrue(text(dialog.getWindow().getDecorView()).contains("420"));
        AppDriver.wait(Duration.ofSeconds(5));
        assertTrue(dialog.isFinishing());

        // Opening again for the same user posts no second reward, so the count stays at 1.
        AppDriver.openYoumiWall("3001", "player-8");
        assertEquals(1, callbacks.size());
    }

    @Test
    public void anOfferOpensItsStepsStartsAStepByItsPayoutTypeAndCountsDownToTheNextClick() {
        Activity wall = AppDriver.openYoumiWall("3001", "detail-user");
        // The second offer row leads to a detail screen with three steps and a button reading Earn
        // 440Coins.
        row(wall.findViewById(R.id.rv_task), 1).performClick();
        Activity detail = AppDriver.follow(wall);
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_task_step)).getAdapter().getItemCount());
        TextView doTask = detail.findViewById(R.id.tv_do_task);
        assertEquals("Earn 440Coins", doTask.getText().toString());

        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // With usage-stats access ignored in the AppOps shadow, the do-task click shows the
        // permission tips dialog, and dismissing it starts the usage access settings screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        detail.findViewById(R.id.cl_do_task).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.task_detail_request_permissions_tips) + "\n", text(tips.getWindow().getDecorView()));
        tips.dismiss();
        AppDriver.settle();
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, started().getAction());

        // With access allowed, the same click starts an intent aimed at the store package,
        // carrying the offer's store page as its data.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        detail.findViewById(R.id.cl_do_task).performClick();
        AppDriver.settle();
        Intent store = started();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.blockblast", store.getDataString());

        // After the screen resumes, the button shows a one-minute countdown and stays disabled; 60
        // seconds later it is enabled again.
        AppDriver.controller(detail).pause().resume();
        AppDriver.wait(Duration.ofSeconds(1));
        assertEquals("Available again in 00:01:00", doTask.getText().toString());
        assertFalse(detail.findViewById(R.id.cl_do_task).isEnabled());
        AppDriver.wait(Duration.ofSeconds(60));
        assertTrue(detail.findViewById(R.id.cl_do_task).isEnabled());

        // A detail started with 1 and 2 opens a web activity with the offer's link in the url
        // extra.
        YoumiTaskDetailActivity.start(wall, 1, 2);
        Activity webOffer = AppDriver.follow(wall);
        webOffer.findViewById(R.id.cl_do_task).performClick();
        AppDriver.settle();
        Intent page = started();
        assertEquals(YoumiWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/offers/wordquest", page.getStringExtra("url"));

        // With 23, a do-task click starts nothing and loadOrderFailedTime stays 0.
        YoumiTaskDetailActivity.start(wall, 23, 2);
        YoumiTaskDetailActivity noLink = (YoumiTaskDetailActivity) AppDriver.follow(wall);
        noLink.findViewById(R.id.cl_do_task).performClick();
        AppDriver.settle();
        assertEquals(null, started());
        assertEquals(0, noLink.loadOrderFailedTime);
    }

    @Test
    public void theWebPageOpensStoreLinksInTheStoreAndDownloadsApks() {
        Intent intent = new Intent(app, YoumiWebActivity.class).putExtra("url", "https://example.com/offers/wordquest").putExtra("title", "Word Quest");
        YoumiWebActivity page = AppDriver.start(YoumiWebActivity.class, intent);
        OfferWebViewClient client = new OfferWebViewClient(page);
        // A market link is handled here (true) and started with that link as its data, and the
        // page finishes.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "market://details?id=com.example.wordquest"));
        assertEquals("market://details?id=com.example.wordquest", started().getDataString());
        assertTrue(page.isFinishing());

        YoumiWebActivity apkPage = AppDriver.start(YoumiWebActivity.class, intent);
        // A link whose path ends in .apk, even with a query string after it, becomes one
        // DownloadManager request, and the page finishes.
        new OfferWebViewClient(apkPage).shouldOverrideUrlLoading(apkPage.webView, "https://example.com/files/wordquest.apk?v=2");
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(apkPage.isFinishing());
    }

    @Test
    public void recordsTabListsTheUsersRecordsAndARecordOpensItsTask() {
        Activity wall = AppDriver.openYoumiWall("3001", "player-7");
        // The records tab puts the user id, 100001, in the title and hides the red point that was
        // visible on start.
        wall.findViewById(R.id.cl_record_nav).performClick();
        AppDriver.wait(Duration.ofSeconds(1));
        assertEquals("User ID: 100001", ((TextView) wall.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.INVISIBLE, wall.findViewById(R.id.iv_record_red_point).getVisibility());
        RecyclerView ongoing = wall.findViewById(R.id.rv_record);
        View record = row(ongoing, 0);
        assertTrue(text(record).contains("Block Blast"));
        assertTrue(text(record).contains("Open the app"));

        // A record click starts the detail for offer 2 with fromType 3.
        record.performClick();
        Intent task = started();
        assertEquals(YoumiTaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(2, task.getLongExtra("oid", 0));
        assertEquals(3, task.getIntExtra("fromType", 0));
    }

    @Test
    public void sensorSnapshotsAreSentWithTheConfiguredCountAndIntervalUpToTheDailyLimit() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // All six sensor types are added to the shadow SensorManager before the wall opens, so the
        // list fragment can get each one.
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LIGHT, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION, Sensor.TYPE_ROTATION_VECTOR};
        for (int type : types) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        AppCompatActivity wall = (AppCompatActivity) AppDriver.openYoumiWall("3001", "sensor-user");
        YoumiAdsListFragment list = (YoumiAdsListFragment) wall.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The German locale uses a comma as its decimal mark, yet each reading must come out as
        // 1.50,2.00,9.81, so the formatting cannot follow the default locale; the old locale is
        // put back at the end.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // Four rounds of events, each followed by five seconds; reportCount must read 1, 2, 3 and
        // then 3 again, as Math.min(sent, 3) caps it.
        for (int sent = 1; sent <= 4; sent++) {
            for (int type : types) {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(sensors.getDefaultSensor(type)).setValues(new float[]{1.5f, 2f, 9.81f}).build());
            }
            assertEquals("1.50,2.00,9.81", list.coordinate);
            for (String reading : new String[]{list.angle, list.magneticField, list.orientation, list.rotationVector}) {
                assertEquals("1.50,2.00,9.81", reading);
            }
            // The light reading keeps only the first value, 1.50.
            assertEquals("1.50", list.light);
            AppDriver.wait(Duration.ofSeconds(5));
            assertEquals(Math.min(sent, 3), list.reportCount);
        }
        // The readings are still filled after the last round.
        assertNotEquals("", list.coordinate);
        Locale.setDefault(before);
    }

    @Test
    public void drawerOpensCustomerServiceAndAgreementAndCloseLeavesTheWall() throws Exception {
        Activity wall = AppDriver.openYoumiWall("3001", "drawer-user");
        // The menu icon opens the drawer on the start edge within a second.
        wall.findViewById(R.id.iv_nav_menu).performClick();
        AppDriver.wait(Duration.ofSeconds(1));
        AppDriver.screenshot(wall, new File("target/screens/youmi-drawer.png"));
        AppDriver.screenshot(wall, new File("target/screens/youmi-drawer.png"));
        AppDriver.settle();
        assertTrue(((DrawerLayout) wall.findViewById(R.id.dl_main)).isDrawerOpen(GravityCompat.START));

        // The service and agreement items each start an intent whose data is their page link.
        wall.findViewById(R.id.ll_service_nav).performClick();
        assertEquals("https://example.com/offers-help", started().getDataString());
        wall.findViewById(R.id.ll_agreement_nav).performClick();
        assertEquals("https://example.com/offers-terms", started().getDataString());

        // The close icon finishes the wall activity.
        wall.findViewById(R.id.iv_close).performClick();
        assertTrue(wall.isFinishing());
    }
}
