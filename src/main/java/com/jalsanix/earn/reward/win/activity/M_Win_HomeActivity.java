/*
 * Runs the app's home screen. It takes its configuration from the HomeData JSON cached in shared
 * preferences, or starts M_Win_GetHomeDataAsync when there is no cache or the screen was opened
 * after login. bindViews then wires the bottom bar, the drawer and the feature flags, and it
 * builds the server-driven sections in layoutInflate through addHomeSection, one section per entry
 * of the home data list. Nearly every method reads the shared homeData field. exitPending,
 * skipExitAd and exitDialog coordinate the two-press exit between onBackPressed and
 * showExitDialog. socialTaskClicked, socialTaskVerified and pendingTaskIndex carry a quick-task
 * reward across a visit to another screen: the item click sets the first and last, the broadcast
 * receiver sets the second, and onResume uses them. When the activity is finishing, onStop
 * releases the receiver, the handler callbacks, the native ads and the timers.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_DailyTargetAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_DrawerMenuChildView;
import com.jalsanix.earn.reward.win.adapter.M_Win_DrawerMenuParentAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_DrawerMenuParentView;
import com.jalsanix.earn.reward.win.adapter.M_Win_EarnWithFunGridAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_HomeGiveawayCodesAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_HomeGridAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_HomeTasksListAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_QuickTasksAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_SingleBigTaskOfferAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_SingleSliderAndGridImageAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_StoryListAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_GetHomeDataAsync;
import com.jalsanix.earn.reward.win.async.M_Win_GetPointBalanceAsync;
import com.jalsanix.earn.reward.win.async.M_Win_SaveSocialTaskAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataListItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_MenuDrawerListItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_MilestoneDataItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_PushNotificationModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_SliderItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_SubMenuListItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_UserProfileDetails;
import com.jalsanix.earn.reward.win.custom_controls.HomeBottomSheet;
import com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers.M_Win_RecyclerViewPager;
import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;
import com.safedk.android.utils.Logger;
import com.skydoves.progressview.ProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Most view fields stay null until bindViews runs, so any method that touches views before then
 * relies on its own try/catch to absorb the NullPointerException.
 */
public class M_Win_HomeActivity extends AppCompatActivity {
    public static final int NO_VALUE = 0;
    public CountDownTimer homeTimer;
    /**
     * Set the first time bindViews reaches the update check, so the update dialog is considered at
     * most once per activity instance even if the views are bound again.
     */
    public boolean versionChecked = false;
    public AppCompatButton btnWithdraw;
    public TextView tvNextPayout, tvWithdrawProgress, tvTimer;
    public ProgressBar progressBarWithdraw;
    /**
     * The filled and remaining halves of the withdraw bar. updateWithdrawProgress splits their
     * widths with layout weights that always add up to 100.
     */
    public View progressFilledView, progressRemainingView;
    public ImageView ivTasks, ivAdjoeLeaderboard, ivReward, ivHome, ivInvite, ivMe, ivStories;
    public CircleImageView ivProfilePic;
    public LottieAnimationView lottieViewTask, lottieScanAndPay;
    public TextView lblGiveawayCode, lblHome, lblReward, tvPoints, lblTasks, lblInvite, lblMe, tvName, tvEmail, tvRewardPoints;
    public LinearLayout layoutHotOffers, layoutTasks, layoutGiveawayCode;
    public RelativeLayout layoutTasksSecondary, layoutSlider;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public M_Win_RecyclerViewPager rvSlider;
    public LinearLayout layoutInflate;
    /**
     * Minute countdown for the daily target section. It is replaced each time that section is
     * built and is cancelled in onStop when the activity finishes.
     */
    public CountDownTimer dailyTargetTimer;
    /**
     * One shared instance that onCreate creates before any binding, because the grid adapter and
     * the section labels in addHomeSection start it.
     */
    public AlphaAnimation blinkAnimation;
    public M_Win_DailyTargetAdapter dailyTargetAdapter;
    /**
     * Minutes left on the daily target countdown. Each timer tick decrements it and the timer text
     * is derived from it.
     */
    public int dailyTargetMinutes;
    // EXIT
    public Dialog exitDialog, exitAfterAdDialog;
    /**
     * Each loader is paired with the ad it delivered so that onStop can destroy them. The exit
     * pair belongs to the exit dialog and the other pair to a nativeAd home section.
     */
    public MaxNativeAdLoader nativeAdLoader, exitNativeAdLoader;
    public MaxAd nativeAd, exitNativeAd;
    /**
     * Container inside the exit dialog that holds either the custom exit content or the exit
     * native ad.
     */
    public FrameLayout exitAdPlaceholder;
    /**
     * Copied from the daily_target section and used only to compute the countdown length.
     */
    public String dailyRewardTodayDate, dailyRewardEndDate;
    public IntentFilter resultFilter;
    public BroadcastReceiver resultReceiver;
    /**
     * onResume reads the reward of the pending quick task from this adapter's items, so it must be
     * the adapter built for the Quicktask section.
     */
    public M_Win_QuickTasksAdapter quickTasksAdapter;
    public View quickTaskView;
    /**
     * Holds only the auto-dismiss callback of the post-ad exit dialog. onStop clears everything
     * posted to it.
     */
    public Handler handler;
    /**
     * Parsed home configuration. It is null until the cache or the async load supplies it, and
     * updateWithdrawProgress replaces it with a freshly parsed copy from preferences.
     */
    public M_Win_HomeDataResponseModel homeData;
    /**
     * True for about two seconds after the first back press on the home tab, or while the exit
     * dialog is open. A back press while it is true takes the exit path in onBackPressed.
     */
    public boolean exitPending = false;
    /**
     * Set when the exit dialog has neither custom content nor a native ad to show. From then on,
     * back presses use the toast-and-press-again path instead of the dialog.
     */
    public boolean skipExitAd = false;
    /**
     * Only selectHomeTab sets this to true. The other tab methods clear it, and onBackPressed uses
     * it to decide between returning to the home tab and exiting.
     */
    public boolean onHomeTab = false;
    /**
     * Index into quickTasksAdapter.items of the last clicked quick task. -1 means no task was ever
     * clicked. It is not reset after a save, so socialTaskClicked is what keeps an old index from
     * being used again.
     */
    public int pendingTaskIndex = -1;
    public boolean socialTaskClicked = false;
    public boolean socialTaskVerified = false;

    public static void runAfterHomeDialog() {
        new Handler().postDelayed(() -> {
        }, 2000L);
    }

    /**
     * Shows an interstitial through M_Win_AdsUtils and dismisses the given dialog only in
     * onAdDismissed. If the ad fails to load, the dialog stays open.
     */
    public static void showInterstitialAd(M_Win_HomeActivity context, Dialog dialog) {
        M_Win_AdsUtils.showInterstitialAd(context, new M_Win_AdsUtils.M_Win_AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad() {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdDismissed() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a full-screen thank-you dialog that closes the app. The close icon, the OK button,
     * the back key and a 2.5 second auto-dismiss all end in dismiss, and the dismiss listener
     * turns every one of them into exitApp.
     */
    public static void showExitAfterAdDialog(M_Win_HomeActivity context) {
        try {
            context.exitAfterAdDialog = new Dialog(context, android.R.style.Theme_Light);
            context.exitAfterAdDialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
            context.exitAfterAdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            context.exitAfterAdDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            context.exitAfterAdDialog.setContentView(R.layout.m_win_popup_exit_after_ad);
            context.exitAfterAdDialog.setCancelable(true);
            TextView title = context.exitAfterAdDialog.findViewById(R.id.tvTitle);
            title.setText("Thank You For Using\n" + context.getString(R.string.app_name) + "!");
            ImageView ivClose = context.exitAfterAdDialog.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(v -> context.exitAfterAdDialog.dismiss());
            // This is the single place where dismissal becomes exit, so any new way of closing the
            // dialog also ends the app.
            context.exitAfterAdDialog.setOnDismissListener(dialog -> context.exitApp());
            // The back key dismisses the dialog and consumes the event instead of cancelling the
            // dialog, so it also reaches exitApp through the dismiss listener.
            context.exitAfterAdDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            });
            Button btnOk = context.exitAfterAdDialog.findViewById(R.id.btnOk);
            btnOk.setOnClickListener(view -> context.exitAfterAdDialog.dismiss());
            context.exitAfterAdDialog.show();
            ProgressView progressBar = context.exitAfterAdDialog.findViewById(R.id.progressBar);
            // The bar is animated towards 100 right after the dialog is shown, giving a visual
            // countdown over roughly the same time as the auto-dismiss.
            progressBar.progressAnimate();
            progressBar.setProgress(100.0F);
            // A new handler replaces any earlier one, and it is kept in the field so that onStop
            // can drop the pending auto-dismiss if the activity finishes first.
            context.handler = new Handler(Looper.getMainLooper());
            context.handler.postDelayed(() -> {
                context.exitAfterAdDialog.dismiss(); // Auto dismiss
            }, 2500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the call and then starts the activity for a result. A null intent is silently ignored.
     */
    public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same logging wrapper for a plain startActivity. A null intent does nothing.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait before the layout is set, so the screen is never built in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);

        setContentView(R.layout.m_win_activity_home);
        // Initialize blink animation
        blinkAnimation = new AlphaAnimation(0.3f, 1.0f);
        // With reverse mode and infinite repeats, alpha goes 0.3 to 1.0 in 500 ms and back again,
        // so one full pulse takes about a second.
        blinkAnimation.setDuration(500); // Duration for one cycle
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        // Load cached HomeData
        homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);
        // Bind all views
        if (homeData == null || (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isFromLogin"))) {
            new M_Win_GetHomeDataAsync(this);
        } else {
            bindViews();
        }
        // Runs initHomeState either when the app was opened from a notification or when the user
        // is not logged in.
        if (M_Win_SharedPrefs.getInstance().getBoolean("isFromNotification") || !M_Win_SharedPrefs.getInstance().getBoolean("isLogin")) {
            M_Win_CommonMethods.initHomeState();
        }

        // Register task result receiver once
        if (resultReceiver == null) {
            resultReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("DAILY_TARGET_RESULT".equals(action)) {
                        // The adapter exists only if a daily_target section was built, so the
                        // broadcast is ignored otherwise.
                        if (dailyTargetAdapter != null) {
                            dailyTargetAdapter.notifyDataSetChanged();
                        }
                    } else if ("QUICK_TASK_RESULT".equals(action)) {
                        // Lets onResume save the pending social task
                        socialTaskVerified = true;
                    }
                }
            };
            resultFilter = new IntentFilter();
            resultFilter.addAction("DAILY_TARGET_RESULT");
            resultFilter.addAction("QUICK_TASK_RESULT");
            // On API 26 and above, registration goes through
            // NotificationHelper.registerHomeReceiver. Older versions register directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.registerHomeReceiver(this, resultReceiver, resultFilter);
            } else {
                registerReceiver(resultReceiver, resultFilter);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reports the app state to M_Win_CommonMethods each time the screen comes back.
        M_Win_CommonMethods.updateAppState(this, false);
        // Re-reads the stored points and profile, and through it the withdraw progress, each time
        // the screen returns.
        refreshUserProfile();
        // The other tabs open separate activities, so coming back always highlights Home again and
        // re-enables the exit flow.
        selectHomeTab();
        // Both flags are required. A click without a verification broadcast saves nothing, and a
        // broadcast without a preceding click saves nothing.
        if (socialTaskClicked && socialTaskVerified) {
            // Save the reward of the clicked and verified social task
            if (pendingTaskIndex >= 0) {
                // Points and id come from the adapter item at the remembered index. For example,
                // if the third task was tapped, index 2 supplies both values for the save request.
                new M_Win_SaveSocialTaskAsync(this, quickTasksAdapter.items.get(pendingTaskIndex).getPoints(), quickTasksAdapter.items.get(pendingTaskIndex).getId());
            }
        }
        // Reset state always
        socialTaskClicked = false;
        socialTaskVerified = false;
        // Load My Points
        new M_Win_GetPointBalanceAsync(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cleanup runs only when the activity is finishing. A normal trip to the background keeps
        // the receiver, ads and timers alive.
        if (isFinishing()) {
            // Unregister result receiver
            if (resultReceiver != null) {
                unregisterReceiver(resultReceiver);
                // Clearing the reference keeps a second finishing stop from unregistering the same
                // receiver twice.
                resultReceiver = null;
            }
            try {
                if (handler != null) {
                    // A null token removes every pending callback and message on this handler,
                    // including the auto-dismiss of the post-ad exit dialog.
                    handler.removeCallbacksAndMessages(null);
                }
                if (exitNativeAd != null && exitNativeAdLoader != null) {
                    // Destroys the exit native ad and drops the placeholder reference so that a
                    // late ad callback finds no container to fill.
                    exitNativeAdLoader.destroy(exitNativeAd);
                    exitNativeAd = null;
                    exitAdPlaceholder = null;
                }
                if (nativeAd != null && nativeAdLoader != null) {
                    nativeAdLoader.destroy(nativeAd);
                    nativeAd = null;
                }
                if (homeTimer != null) {
                    homeTimer.cancel();
                }
                if (dailyTargetTimer != null) {
                    dailyTargetTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // Order of checks: an open drawer closes first; off the home tab, the press returns to
            // Home; on Home with an exit pending, the app exits, possibly after an ad; otherwise
            // the press arms the exit through showExitDialog.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                if (!onHomeTab) {
                    selectHomeTab();
                } else {
                    if (exitPending) {
                        // An exit ad is considered only when ads are allowed and the flag is
                        // present. "1" selects an interstitial, "2" a full-screen ad, and any
                        // other value exits directly.
                        if (M_Win_CommonMethods.shouldShowAds() && homeData.getIsBackAdsInterstitial() != null) {
                            if (homeData.getIsBackAdsInterstitial().equals("1")) {
                                // Both onAdFailedToLoad and onAdDismissed call exitApp, so the app
                                // exits whether or not the ad is shown.
                                M_Win_AdsUtils.showInterstitialAd(this, new M_Win_AdsUtils.M_Win_AdListener() {
                                    @Override
                                    public void onAdLoaded() {

                                    }

                                    @Override
                                    public void onAdFailedToLoad() {
                                        exitApp();
                                    }

                                    @Override
                                    public void onAdShown() {

                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        exitApp();
                                    }
                                });
                            } else if (homeData.getIsBackAdsInterstitial().equals("2")) {
                                M_Win_AdsUtils.showFullScreenAd(this, new M_Win_AdsUtils.M_Win_AdListener() {
                                    @Override
                                    public void onAdLoaded() {

                                    }

                                    @Override
                                    public void onAdFailedToLoad() {
                                        exitApp();
                                    }

                                    @Override
                                    public void onAdShown() {

                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        exitApp();
                                    }
                                });
                            } else {
                                M_Win_CommonMethods.logEvent(M_Win_HomeActivity.this, "Home", "Interstitial Ad Not Loaded -> Exit");
                                exitApp();
                            }
                        } else {
                            M_Win_CommonMethods.logEvent(M_Win_HomeActivity.this, "Home", "Not Show Ad -> Exit");
                            exitApp();
                        }
                    } else {
                        // First press on the home tab: showExitDialog decides between a tap-again
                        // toast and the exit dialog, and either way sets exitPending.
                        showExitDialog(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-null homeData, since most steps dereference it. It binds the views, wires the
     * navigation, applies every server flag and rebuilds the home sections, in that order.
     */
    public final void bindViews() {
        // Withdraw Progress Card
        btnWithdraw = findViewById(R.id.btnWithdraw);
        btnWithdraw.setOnClickListener(view -> startActivity(new Intent(M_Win_HomeActivity.this, M_Win_WithdrawOptionsListActivity.class)));
        tvNextPayout = findViewById(R.id.tvNextPayout);
        tvWithdrawProgress = findViewById(R.id.tvWithdrawProgress);
        progressBarWithdraw = findViewById(R.id.progressBarWithdraw);
        // view1 and view2 are the two weighted halves of the withdraw bar, resized in
        // updateWithdrawProgress.
        progressFilledView = findViewById(R.id.view1);
        progressRemainingView = findViewById(R.id.view2);
        // Scan & Pay
        ivTasks = findViewById(R.id.ivTasks);
        lottieScanAndPay = findViewById(R.id.ivScanAndPay);
        lottieViewTask = findViewById(R.id.lottieViewTask);

        lblGiveawayCode = findViewById(R.id.lblGiveawayCode);
        layoutGiveawayCode = findViewById(R.id.layoutGiveawayCode);
        rvSlider = findViewById(R.id.rvSlider);
        layoutSlider = findViewById(R.id.layoutSlider);
        // Inflate Multiple Layouts
        layoutInflate = findViewById(R.id.layoutInflate);

        layoutHotOffers = findViewById(R.id.layoutHotOffers);
        ivStories = findViewById(R.id.ivStories);
        // Left Drawer Menu
        findViewById(R.id.ivMenu).setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
        // Bottom Bar
        tvPoints = findViewById(R.id.tvPoints);
        findViewById(R.id.layoutPoints).setOnClickListener(v -> startActivity(new Intent(M_Win_HomeActivity.this, M_Win_DailyRewardsActivity.class)));

        findViewById(R.id.layoutHome).setOnClickListener(v -> selectHomeTab());
        findViewById(R.id.layoutReward).setOnClickListener(view -> selectEarnTab());
        layoutTasks = findViewById(R.id.layoutTasks);
        layoutTasks.setOnClickListener(view -> selectTasksTab());
        layoutTasksSecondary = findViewById(R.id.layoutTasks1);
        layoutTasksSecondary.setOnClickListener(view -> selectTasksTab());
        findViewById(R.id.layoutInvite).setOnClickListener(view -> selectInviteTab());
        // The Me tab does not switch tabs; it opens the drawer, like the menu icon does.
        findViewById(R.id.layoutMe).setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
        //
        ivMe = findViewById(R.id.ivMe);
        ivHome = findViewById(R.id.ivHome);
        ivReward = findViewById(R.id.ivReward);
        ivInvite = findViewById(R.id.ivInvite);
        lblHome = findViewById(R.id.lblHome);
        lblReward = findViewById(R.id.lblReward);
        tvRewardPoints = findViewById(R.id.tvRewardPoints);
        lblTasks = findViewById(R.id.lblTasks);
        lblInvite = findViewById(R.id.lblInvite);
        lblMe = findViewById(R.id.lblMe);
        // An empty label makes the view INVISIBLE rather than GONE, so the bottom bar keeps its
        // spacing.
        if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getRewardLabel())) {
            tvRewardPoints.setText(homeData.getRewardLabel());
        } else {
            tvRewardPoints.setVisibility(View.INVISIBLE);
        }
        // Adjoe Leaderboard
        ivAdjoeLeaderboard = findViewById(R.id.ivAdjoeLeaderboard);
        ivAdjoeLeaderboard.setOnClickListener(v -> startActivity(new Intent(this, AdjoeLeaderboardActivity.class)));

        // NavigationView
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view_left);
        // User Profile Display
        ivProfilePic = navigationView.findViewById(R.id.ivProfilePic);
        navigationView.findViewById(R.id.layoutUserProfile).setOnClickListener(view -> {
            // The profile row opens the profile screen for logged-in users and the welcome screen
            // for others. Only the first path closes the drawer.
            if (M_Win_SharedPrefs.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(M_Win_HomeActivity.this, M_Win_ProfileActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                startActivity(new Intent(M_Win_HomeActivity.this, M_Win_WelcomeActivity.class));
            }
        });
        tvName = navigationView.findViewById(R.id.tvName);
        tvEmail = navigationView.findViewById(R.id.tvEmail);

        // Must come after tvName, tvEmail, ivProfilePic and tvPoints are assigned, because it
        // writes to all of them.
        refreshUserProfile();

        TextView tvVersionName = navigationView.findViewById(R.id.tvVersionName);
        // Stays empty if the package lookup fails, so the label then reads "App Version " with
        // nothing after it.
        String versionName = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersionName.setText("App Version " + versionName);
        //
        ImageView menuAdBanner = navigationView.findViewById(R.id.menuAdBanner);
        // The banner is shown only when it has a non-empty image. Otherwise the view keeps its
        // layout visibility. Its click opens the banner's click action as a URI.
        if (homeData.getMenuBanner() != null && !M_Win_CommonMethods.isStringNullOrEmpty(homeData.getMenuBanner().getImage())) {
            menuAdBanner.setVisibility(View.VISIBLE);
            Glide.with(this).load(homeData.getMenuBanner().getImage()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(menuAdBanner);
            menuAdBanner.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homeData.getMenuBanner().getClickAction()))));
        }
        // Telegram
        navigationView.findViewById(R.id.layoutTelegram).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homeData.getTelegramUrl()))));
        // Youtube
        navigationView.findViewById(R.id.layoutYoutube).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homeData.getYoutubeUrl()))));
        // Instagram
        navigationView.findViewById(R.id.layoutInstagram).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homeData.getInstagramUrl()))));

        RecyclerView rvMenuList = navigationView.findViewById(R.id.rvMenuList);
        // Builds a two-level menu: each category becomes a parent wrapping one child view per
        // sub-menu item. A category with no sub-menu gets an empty child list but is still shown.
        if (homeData.getSideMenuList() != null && homeData.getSideMenuList().size() > 0) {
            ArrayList<Object> drawerItems = new ArrayList<>();
            for (M_Win_MenuDrawerListItem category : homeData.getSideMenuList()) {
                ArrayList<M_Win_DrawerMenuChildView> drawerChild = new ArrayList<>();
                if (category.getSubMenuList() != null && category.getSubMenuList().size() > 0) {
                    for (M_Win_SubMenuListItem item : category.getSubMenuList()) {
                        M_Win_DrawerMenuChildView singleChild = new M_Win_DrawerMenuChildView();
                        singleChild.subMenuItem = item;
                        drawerChild.add(singleChild);
                    }
                }
                M_Win_DrawerMenuParentView parent = new M_Win_DrawerMenuParentView();
                parent.menuItem = category;
                parent.children = drawerChild;
                drawerItems.add(parent);
            }
            M_Win_DrawerMenuParentAdapter adapter = new M_Win_DrawerMenuParentAdapter(drawerItems);
            adapter.inflater = LayoutInflater.from(this);
            adapter.activity = M_Win_HomeActivity.this;
            rvMenuList.setAdapter(adapter);
            rvMenuList.setLayoutManager(new LinearLayoutManager(this));
            rvMenuList.setVisibility(View.VISIBLE);
        } else {
            rvMenuList.setVisibility(View.GONE);
        }
        // Prepare the exit dialog in advance
        showExitDialog(false);

        // Show Adjoe Leaderboard
        if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getIsShowAdjoeLeaderboardIcon()) && homeData.getIsShowAdjoeLeaderboardIcon().equals("1")) {
            ivAdjoeLeaderboard.setVisibility(View.VISIBLE);
        } else {
            ivAdjoeLeaderboard.setVisibility(View.GONE);
        }
        // Footer Task Icon
        try {
            // The footer task buttons are hidden unless the flag is "1". When shown, a URL ending
            // in .json plays as a Lottie animation, any other URL loads as an image, and an empty
            // URL falls back to the bundled raw animation.
            if (M_Win_CommonMethods.isStringNullOrEmpty(homeData.getIsShowFooterTaskIcon()) || !homeData.getIsShowFooterTaskIcon().equals("1")) {
                layoutTasksSecondary.setVisibility(View.GONE);
                layoutTasks.setVisibility(View.GONE);
            } else {
                if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getFooterTaskIcon())) {
                    if (homeData.getFooterTaskIcon().endsWith(".json")) {
                        lottieViewTask.setVisibility(View.VISIBLE);
                        ivTasks.setVisibility(View.GONE);
                        M_Win_CommonMethods.setLottieAnimation(lottieViewTask, homeData.getFooterTaskIcon());
                    } else {
                        Glide.with(M_Win_HomeActivity.this).load(homeData.getFooterTaskIcon()).into(ivTasks);
                        ivTasks.setVisibility(View.VISIBLE);
                        lottieViewTask.setVisibility(View.GONE);
                    }
                } else {
                    lottieViewTask.setVisibility(View.VISIBLE);
                    ivTasks.setVisibility(View.GONE);
                    lottieViewTask.setAnimation(R.raw.ic_tack_anim);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scan & Pay
        try {
            // This flag is compared ignoring case, unlike most flags here.
            if (M_Win_CommonMethods.isStringNullOrEmpty(homeData.getIsScanAndPayShow()) || !homeData.getIsScanAndPayShow().equalsIgnoreCase("1")) {
                lottieScanAndPay.setVisibility(View.GONE);
            } else {
                lottieScanAndPay.setVisibility(View.VISIBLE);
                lottieScanAndPay.playAnimation();
                lottieScanAndPay.setOnClickListener(v -> startActivity(new Intent(M_Win_HomeActivity.this, M_Win_ScanActivity.class)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hot Offers Screen
        try {
            // Hot offers need both a screen number and the flag "1". Missing either hides the
            // button.
            if (M_Win_CommonMethods.isStringNullOrEmpty(homeData.getHotOffersScreenNo()) || M_Win_CommonMethods.isStringNullOrEmpty(homeData.getIsShowHotOffers()) || !homeData.getIsShowHotOffers().equalsIgnoreCase("1")) {
                layoutHotOffers.setVisibility(View.GONE);
            } else {
                layoutHotOffers.setVisibility(View.VISIBLE);
                layoutHotOffers.setOnClickListener(view -> M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, homeData.getHotOffersScreenNo(), "", "", "", "", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The footer image appears only when a URL is given. Otherwise the view keeps its layout
        // visibility.
        try {
            if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getFooterImage())) {
                ImageView ivFooterImage = findViewById(R.id.ivFooterImage);
                Glide.with(M_Win_HomeActivity.this).load(homeData.getFooterImage()).into(ivFooterImage);
                ivFooterImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Open Story View Screen
        try {
            // The stories icon appears only when the story list has at least one entry.
            if (homeData.getStoryView() == null || homeData.getStoryView().size() <= 0) {
                ivStories.setVisibility(View.GONE);
            } else {
                ivStories.setVisibility(View.VISIBLE);
                ivStories.setOnClickListener(view -> startActivity(new Intent(M_Win_HomeActivity.this, M_Win_StoryViewActivity.class)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Giveaway Codes
        try {
            // When the flag is on, a non-empty code string becomes a row of chips split on commas.
            // For example, "A,B" gives two chips, and "A, B" gives "A" and " B", because spaces
            // are kept. With no codes, the chips are hidden and the label changes.
            if (M_Win_CommonMethods.isStringNullOrEmpty(homeData.getIsShowGiveawayCode()) || !homeData.getIsShowGiveawayCode().equals("1")) {
                layoutGiveawayCode.setVisibility(View.GONE);
            } else {
                layoutGiveawayCode.setVisibility(View.VISIBLE);
                RecyclerView rvGiveawayCodes = findViewById(R.id.rvGiveawayCodes);
                if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getGiveawayCode())) {
                    lblGiveawayCode.setText("Apply Giveaway Code");
                    rvGiveawayCodes.setVisibility(View.VISIBLE);
                    List<String> giveawayList = Arrays.asList(homeData.getGiveawayCode().split(","));
                    rvGiveawayCodes.setLayoutManager(new LinearLayoutManager(M_Win_HomeActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    rvGiveawayCodes.setAdapter(new M_Win_HomeGiveawayCodesAdapter(giveawayList, M_Win_HomeActivity.this, giveawayCode -> {
                        //
                        Intent intent = new Intent(M_Win_HomeActivity.this, M_Win_GiveawayActivity.class);
                        // A chip opens the giveaway screen with isApplyCode false and the chip's
                        // code, while the whole card opens it with isApplyCode true and no code.
                        intent.putExtra("isApplyCode", false);
                        intent.putExtra("code", giveawayCode);
                        startActivity(intent);
                    }));
                } else {
                    lblGiveawayCode.setText("Have a Giveaway Code?");
                    rvGiveawayCodes.setVisibility(View.GONE);
                }
                layoutGiveawayCode.setOnClickListener(view -> {
                    Intent intent = new Intent(M_Win_HomeActivity.this, M_Win_GiveawayActivity.class);
                    intent.putExtra("isApplyCode", true);
                    startActivity(intent);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Open Slider
        try {
            if (homeData.getHomeSlider() == null || homeData.getHomeSlider().size() <= 0) {
                layoutSlider.setVisibility(View.GONE);
            } else {
                layoutSlider.setVisibility(View.VISIBLE);
                // Clearing before copying keeps a second bind from duplicating the slides. The
                // cast requires the parsed list to be an ArrayList, and any other list type throws
                // into the catch below.
                rvSlider.sliderItems.clear();
                rvSlider.sliderItems.addAll((ArrayList<M_Win_SliderItem>) homeData.getHomeSlider());
                rvSlider.refreshSlider();
                // The position is looked up in homeData at click time. The try/catch absorbs an
                // index that no longer matches the list.
                rvSlider.setOnItemClickListener((position, itemView) -> {
                    try {
                        M_Win_SliderItem slider = homeData.getHomeSlider().get(position);
                        M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, slider.getType(), slider.getTitle(), slider.getUrl(), "", "", "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Open Web Note
        try {
            if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getHomeNote())) {
                WebView webNote = findViewById(R.id.webNote);
                // JavaScript is enabled and the note is loaded as HTML with no base URL, only when
                // the note text is non-empty.
                webNote.getSettings().setJavaScriptEnabled(true);
                webNote.setVisibility(View.VISIBLE);
                webNote.loadDataWithBaseURL(null, homeData.getHomeNote(), "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clear All Views
        if (layoutInflate != null) {
            // Removing earlier sections keeps a repeated bind from stacking duplicate sections.
            layoutInflate.removeAllViews();
        }
        // Set on Visiblity
        layoutInflate.setVisibility(View.VISIBLE);
        // Add each home section
        try {
            if (homeData.getHomeDataList() != null && homeData.getHomeDataList().size() > 0) {
                // Sections are added in list order, each inside its own try. One bad entry, such
                // as a null type or an unparsable color, skips only that section.
                for (int i = 0; i < homeData.getHomeDataList().size(); i++) {
                    try {
                        String type = homeData.getHomeDataList().get(i).getType();
                        addHomeSection(type, homeData.getHomeDataList().get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Show Home Dialog
        showHomeDialog();
        // Home Bottom Sheet
        try {
            // The bottom sheet needs both a logged-in user and the flag "1".
            if (M_Win_SharedPrefs.getInstance().getBoolean("isLogin") && !M_Win_CommonMethods.isStringNullOrEmpty(homeData.getIsShowHomeBottomSheet()) && homeData.getIsShowHomeBottomSheet().equals("1")) {
                showHomeBottomSheet(homeData.getBottomGrid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Show Update App Dialog
        if (!versionChecked) {
            versionChecked = true;

            if (homeData.getAppVersion() != null) {
                try {
                    String currentVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    String newVersionName = homeData.getAppVersion();

                    // Versions are compared only for equality, so any difference triggers the
                    // dialog, older or newer. For example, "1.2" against "1.10" counts as
                    // different. A null server version skips the check.
                    if (!newVersionName.equals(currentVersionName)) {
                         M_Win_CommonMethods.showUpdateDialog(this, homeData.getIsForceUpdate(), homeData.getAppUrl(), homeData.getUpdateMessage());
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // Open Notification if app open from it
        try {
            if (M_Win_SharedPrefs.getInstance().getBoolean("isFromNotification")) {
                // The flag is cleared before the stored payload is parsed, so a failing payload is
                // not retried on the next bind.
                M_Win_SharedPrefs.getInstance().putBoolean("isFromNotification", false);
                M_Win_PushNotificationModel notificationModel = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("notificationData"), M_Win_PushNotificationModel.class);
                M_Win_CommonMethods.openScreen(this, notificationModel.getScreenNo(), notificationModel.getTitle(), notificationModel.getUrl(), notificationModel.getId(), notificationModel.getTaskId(), notificationModel.getImage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ✅ Show Welcome Bonus Popup (only once)
        if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getIsShowWelcomeBonusPopup()) && homeData.getIsShowWelcomeBonusPopup().equals("1") && !M_Win_SharedPrefs.getInstance().getBoolean("isWelcomePopupShown")) {
            M_Win_CommonMethods.logEvent(this, "Sign_up", "Sign up");
            String welcomeBonus = homeData.getWelcomeBonus();
            Dialog welcomeDialog = new Dialog(this, android.R.style.Theme_Light);
            welcomeDialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
            welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            welcomeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            welcomeDialog.setCancelable(false);
            welcomeDialog.setCanceledOnTouchOutside(false);
            welcomeDialog.setContentView(R.layout.m_win_popup_welcome_points);
            welcomeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            TextView tvPoints = welcomeDialog.findViewById(R.id.tvPoints);
            // 🎁 Show win points animation
            LottieAnimationView lottieAnimationView = welcomeDialog.findViewById(R.id.animation_view);
            // Add listener to trigger animation
            lottieAnimationView.addLottieOnCompositionLoadedListener(composition -> {
                tvPoints.setText(welcomeBonus);
                lottieAnimationView.playAnimation();
            });
            // Load the correct animation asset
            M_Win_CommonMethods.setLottieAnimation(lottieAnimationView, homeData.getCelebrationLottieUrl());
            // Change label -> "Point" or "Points"
            TextView tvLabel = welcomeDialog.findViewById(R.id.lblPoints);
            try {
                // The label becomes "Points" above 1 and "Point" otherwise. For example, "5" gives
                // Points, while "1" and "0" give Point, and non-numeric text falls back to Points.
                int points = Integer.parseInt(welcomeBonus);
                tvLabel.setText(points > 1 ? "Points" : "Point");
            } catch (Exception e) {
                e.printStackTrace();
                tvLabel.setText("Points");
            }
            AppCompatButton btnOk = welcomeDialog.findViewById(R.id.btnOk);
            btnOk.setText("Ok");
            btnOk.setOnClickListener(v -> {
                try {
                    welcomeDialog.dismiss();
                    M_Win_CommonMethods.updateAppState(this, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // The dialog is not shown on a finishing activity. The delayed play starts the
            // animation again half a second after showing.
            if (!isFinishing() && !welcomeDialog.isShowing()) {
                welcomeDialog.show();
                // Manually start the animation
                new Handler().postDelayed(() -> lottieAnimationView.playAnimation(), 500);
                M_Win_SharedPrefs.getInstance().putBoolean("isWelcomePopupShown", true);
            }
        }
        // Update withdraw progress
        updateWithdrawProgress();
    }

    /**
     * Re-parses HomeData from preferences instead of using the field, so the field is replaced by
     * the stored copy. Any parse or format error is caught, and the card is left partly updated.
     */
    public final void updateWithdrawProgress() {
        try {
            homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);
            // Get target points
            String nextPayout = homeData.getNextWithdrawAmount();
            tvNextPayout.setText("Next payout for \u20B9 " + nextPayout);

            // Calculate target in points
            int targetPoints = Integer.parseInt(homeData.getNextWithdrawAmount()) * Integer.parseInt(homeData.getPointValue());
            tvWithdrawProgress.setText(M_Win_SharedPrefs.getInstance().getEarningPoint() + "/" + targetPoints);

            // Compute percentage
            progressBarWithdraw.setMax(100);
            // Get current balance
            int currentPoints = Integer.parseInt(M_Win_SharedPrefs.getInstance().getEarningPoint());
            // The balance is clamped to the target, so the bar never passes full. For example,
            // 1500 against 1000 is treated as 1000.
            int percentage = (currentPoints > targetPoints) ? targetPoints : currentPoints;
            // Integer division gives a whole percentage. For example, 250 of 1000 gives 25, and
            // 999 of 1000 gives 99, so the button stays disabled until the target is fully
            // reached.
            percentage = (percentage * 100) / targetPoints;
            progressBarWithdraw.setProgress(percentage);

            // Enable or disable withdraw button
            if (percentage >= 100) {
                btnWithdraw.setEnabled(true);
            } else {
                btnWithdraw.setEnabled(false);
            }
            // The weights split the row as percentage to 100 minus percentage. For example, 25
            // gives the filled view weight 25 and the remaining view weight 75.
            progressFilledView.setLayoutParams(new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.dim_1), Float.parseFloat(String.valueOf(percentage))));
            progressRemainingView.setLayoutParams(new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.dim_1), Float.parseFloat(String.valueOf(100.0 - Double.parseDouble(String.valueOf(percentage))))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether to show the server's home dialog. It is skipped when there is none, when it
     * was already shown today and is not marked show-every-time, or when the app it promotes is
     * already installed.
     */
    public final void showHomeDialog() {
        try {
            if (homeData.getHomeDialog() == null) {
                runAfterHomeDialog();
                return;
            }
            // Skip when already shown today, unless it is shown every time
            if (M_Win_SharedPrefs.getInstance().getString("homeDialogShownDate" + homeData.getHomeDialog().getId()).length() != 0 && (M_Win_CommonMethods.isStringNullOrEmpty(homeData.getHomeDialog().getIsShowEverytime()) || !homeData.getHomeDialog().getIsShowEverytime().equals("1")) && M_Win_SharedPrefs.getInstance().getString("homeDialogShownDate" + homeData.getHomeDialog().getId()).equals(M_Win_CommonMethods.getCurrentDate())) {
                runAfterHomeDialog();
                return;
            }
            // Skip when the promoted app is already installed
            if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getHomeDialog().getPackagename())) {
                if (M_Win_CommonMethods.isStringNullOrEmpty(homeData.getHomeDialog().getPackagename())) {
                    runAfterHomeDialog();
                    return;
                }
                PackageManager pm = getPackageManager();
                try {
                    // A successful lookup means the package is installed, so the dialog is
                    // skipped. NameNotFoundException means it is not installed and the dialog goes
                    // on to show.
                    pm.getPackageInfo(homeData.getHomeDialog().getPackagename(), 0);
                    runAfterHomeDialog();
                    return;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Today's date is recorded under a key that includes the dialog id before the dialog
            // is shown, so each dialog id has its own once-per-day record.
            M_Win_SharedPrefs.getInstance().putString("homeDialogShownDate" + homeData.getHomeDialog().getId(), M_Win_CommonMethods.getCurrentDate());
            Dialog pop_up_ad = new Dialog(this, android.R.style.Theme_Light);
            pop_up_ad.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
            pop_up_ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pop_up_ad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            pop_up_ad.setContentView(R.layout.m_win_popup_homedata);
            Button btnSubmit = pop_up_ad.findViewById(R.id.btnSubmit);
            TextView txtTitle = pop_up_ad.findViewById(R.id.txtTitle);
            TextView btnCancel = pop_up_ad.findViewById(R.id.btnCancel);
            ProgressBar probrBanner = pop_up_ad.findViewById(R.id.probrBanner);
            ImageView imgBanner = pop_up_ad.findViewById(R.id.imgBanner);
            txtTitle.setText(homeData.getHomeDialog().getTitle());
            TextView txtMessage = pop_up_ad.findViewById(R.id.txtMessage);
            RelativeLayout relPopup = pop_up_ad.findViewById(R.id.relPopup);
            LottieAnimationView ivLottieView = pop_up_ad.findViewById(R.id.ivLottieView);
            txtMessage.setText(homeData.getHomeDialog().getDescription());
            // The cancel button is hidden only when the force flag is "1".
            if (M_Win_CommonMethods.isStringNullOrEmpty(homeData.getHomeDialog().getIsForce()) || !homeData.getHomeDialog().getIsForce().equals("1")) {
                btnCancel.setVisibility(View.VISIBLE);
            } else {
                btnCancel.setVisibility(View.GONE);
            }
            if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getHomeDialog().getBtnName())) {
                btnSubmit.setText(homeData.getHomeDialog().getBtnName());
            }
            if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getHomeDialog().getImage())) {
                // Any image URL containing "json" plays as a looping Lottie animation. Other URLs
                // load with Glide while the progress bar spins.
                if (homeData.getHomeDialog().getImage().contains("json")) {
                    probrBanner.setVisibility(View.GONE);
                    imgBanner.setVisibility(View.GONE);

                    ivLottieView.setVisibility(View.VISIBLE);
                    M_Win_CommonMethods.setLottieAnimation(ivLottieView, homeData.getHomeDialog().getImage());
                    ivLottieView.setRepeatCount(LottieDrawable.INFINITE);
                } else {
                    imgBanner.setVisibility(View.VISIBLE);
                    ivLottieView.setVisibility(View.GONE);

                    // Both callbacks only hide the spinner and return false, so Glide still
                    // handles the result as usual.
                    Glide.with(this).load(homeData.getHomeDialog().getImage()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            probrBanner.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            probrBanner.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(imgBanner);
                }
            } else {
                imgBanner.setVisibility(View.GONE);
                probrBanner.setVisibility(View.GONE);
            }

            btnCancel.setOnClickListener(view -> pop_up_ad.dismiss());
            // Registering a listener makes the popup container clickable, so taps on it are
            // consumed there and do nothing.
            relPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Dismisses first and then opens the screen named by the dialog's type and click
            // action.
            btnSubmit.setOnClickListener(view -> {
                pop_up_ad.dismiss();
                M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, homeData.getHomeDialog().getType(), homeData.getHomeDialog().getTitle(), homeData.getHomeDialog().getClickAction(), "", "", "");
            });
            pop_up_ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    runAfterHomeDialog();
                }
            });
            pop_up_ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the stored point balance, then the name, email and photo from the stored user JSON
     * when logged in. Before bindViews runs, the views are null and the outer catch swallows the
     * error.
     */
    public final void refreshUserProfile() {
        try {
            // Get Reward Points
            M_Win_CommonMethods.setPointsText(tvPoints, M_Win_SharedPrefs.getInstance().getEarningPoint());
            // User Profile Details
            if (M_Win_SharedPrefs.getInstance().getBoolean("isLogin")) {
                try {
                    M_Win_UserProfileDetails model = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("UserDetails"), M_Win_UserProfileDetails.class);
                    tvEmail.setText(model.getEmailId());
                    tvName.setText(model.getFirstName() + " " + model.getLastName());
                    if (model.getProfileImage() != null) {
                        // The photo is requested at a fixed 90dp square size. A null image URL
                        // keeps whatever the view already shows.
                        Glide.with(this).load(model.getProfileImage()).override(getResources().getDimensionPixelSize(R.dimen.dim_90), getResources().getDimensionPixelSize(R.dimen.dim_90)).into(ivProfilePic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A logged-out user gets a login prompt in place of the name, and the email row is
                // hidden.
                tvEmail.setVisibility(View.GONE);
                tvName.setText("Login / Signup");
            }
            // Refreshing the profile also recomputes the withdraw card, so a changed balance moves
            // the bar too.
            updateWithdrawProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only changes icons and colors and sets onHomeTab. The Tasks tab changes only its label
     * color, because its icon can be an image or an animation.
     */
    public final void selectHomeTab() {
        try {
            onHomeTab = true;
            ivInvite.setImageResource(R.drawable.m_win_ic_refer);
            lblInvite.setTextColor(getColor(R.color.light_grey_font));

            ivHome.setImageResource(R.drawable.m_win_ic_home_fill);
            lblHome.setTextColor(getColor(R.color.menu_selected));

            lblTasks.setTextColor(getColor(R.color.light_grey_font));

            ivReward.setImageResource(R.drawable.m_win_ic_earn);
            lblReward.setTextColor(getColor(R.color.light_grey_font));

            ivMe.setImageResource(R.drawable.m_win_ic_me);
            lblMe.setTextColor(getColor(R.color.light_grey_font));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights Invite and then opens the invite screen. onHomeTab stays false until the next
     * resume selects Home again.
     */
    public final void selectInviteTab() {
        try {
            onHomeTab = false;
            ivInvite.setImageResource(R.drawable.m_win_ic_refer_fill);
            lblInvite.setTextColor(getColor(R.color.menu_selected));

            ivHome.setImageResource(R.drawable.m_win_ic_home);
            lblHome.setTextColor(getColor(R.color.light_grey_font));

            lblTasks.setTextColor(getColor(R.color.light_grey_font));

            ivReward.setImageResource(R.drawable.m_win_ic_earn);
            lblReward.setTextColor(getColor(R.color.light_grey_font));

            ivMe.setImageResource(R.drawable.m_win_ic_me);
            lblMe.setTextColor(getColor(R.color.light_grey_font));
            //
            startActivityLogged(M_Win_HomeActivity.this, new Intent(M_Win_HomeActivity.this, M_Win_InviteAndEarnActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights Earn and opens its screen for a result with request code 1500. onActivityResult
     * here reacts only to code 111.
     */
    public final void selectEarnTab() {
        try {
            onHomeTab = false;
            ivInvite.setImageResource(R.drawable.m_win_ic_refer);
            lblInvite.setTextColor(getColor(R.color.light_grey_font));

            ivHome.setImageResource(R.drawable.m_win_ic_home);
            lblHome.setTextColor(getColor(R.color.light_grey_font));

            lblTasks.setTextColor(getColor(R.color.light_grey_font));

            ivReward.setImageResource(R.drawable.m_win_ic_earn_fill);
            lblReward.setTextColor(getColor(R.color.menu_selected));

            ivMe.setImageResource(R.drawable.m_win_ic_me);
            lblMe.setTextColor(getColor(R.color.light_grey_font));
            //
            startActivityForResultLogged(M_Win_HomeActivity.this, new Intent(M_Win_HomeActivity.this, M_Win_EarnWithFunActivity.class), 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by both task buttons in the footer. It highlights the Tasks label and opens the task
     * offer list.
     */
    public final void selectTasksTab() {
        try {
            onHomeTab = false;
            ivInvite.setImageResource(R.drawable.m_win_ic_refer);
            lblInvite.setTextColor(getColor(R.color.light_grey_font));

            ivHome.setImageResource(R.drawable.m_win_ic_home);
            lblHome.setTextColor(getColor(R.color.light_grey_font));

            lblTasks.setTextColor(getColor(R.color.menu_selected));

            ivReward.setImageResource(R.drawable.m_win_ic_earn);
            lblReward.setTextColor(getColor(R.color.light_grey_font));

            ivMe.setImageResource(R.drawable.m_win_ic_me);
            lblMe.setTextColor(getColor(R.color.light_grey_font));
            //
            startActivityLogged(M_Win_HomeActivity.this, new Intent(M_Win_HomeActivity.this, M_Win_TaskOfferListActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void closeDrawer() {
        try {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one home section from its type string and appends it to layoutInflate. Matching is
     * exact and case-sensitive, unknown types add nothing, and a null type throws, which the
     * caller's per-section try absorbs.
     */
    public final void addHomeSection(String type, M_Win_HomeDataListItem model) {
        switch (type) {
            // Unlike most cases, grid does not check for an empty list. The column count must
            // parse as an integer, or the section is dropped before it is added.
            case "grid":
                try {
                    View gridView = getLayoutInflater().inflate(R.layout.m_win_inflate_reward_grid, layoutInflate, false);
                    RecyclerView rvList = gridView.findViewById(R.id.rvList);
                    M_Win_EarnWithFunGridAdapter rewardGridAdapter = new M_Win_EarnWithFunGridAdapter(this, blinkAnimation, model.getGridData(), new M_Win_EarnWithFunGridAdapter.ItemListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            // The clicked item is read from the model's grid data by position at
                            // click time.
                            M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, model.getGridData().get(position).getType(), model.getGridData().get(position).getTitle(), model.getGridData().get(position).getClickAction(), "", "", "");
                        }
                    });
                    int columnCount = Integer.parseInt(model.getColumnCount());
                    LinearLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvList.setLayoutManager(layoutManager);
                    rvList.setAdapter(rewardGridAdapter);
                    layoutInflate.addView(gridView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // singleslider and twogrid share one adapter: here with false and a vertical list,
            // there with true and two columns.
            case "singleslider":
                if (model.getData() != null && model.getData().size() > 0) {
                    View inflateView = getLayoutInflater().inflate(R.layout.m_win_inflate_home_general_layout, layoutInflate, false);
                    RecyclerView rvIconlist = inflateView.findViewById(R.id.rvIconlist);
                    TextView txtTitleHeader = inflateView.findViewById(R.id.txtTitleHeader);
                    // Set Title
                    if (model.getTitle() != null && !model.getTitle().isEmpty()) {
                        txtTitleHeader.setVisibility(View.VISIBLE);
                        txtTitleHeader.setText(model.getTitle());
                    } else {
                        txtTitleHeader.setVisibility(View.GONE);
                    }
                    // Create the adapter and set the click listener
                    M_Win_SingleSliderAndGridImageAdapter adapter1 = new M_Win_SingleSliderAndGridImageAdapter(this, model.getData(), false, position -> {
                        try {
                            M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, model.getData().get(position).getType(), model.getData().get(position).getTitle(), model.getData().get(position).getClickAction(), "", "", "");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });

                    rvIconlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvIconlist.setAdapter(adapter1);
                    layoutInflate.addView(inflateView);
                }
                break;
            case "iconlist":
                if (model.getData() != null && model.getData().size() > 0) {
                    View inflateView = getLayoutInflater().inflate(R.layout.m_win_inflate_home_iconlist, layoutInflate, false);
                    RecyclerView rvIconlist = inflateView.findViewById(R.id.rvIconlist);
                    TextView txtTitleHeader = inflateView.findViewById(R.id.txtTitleHeader);
                    // Set Title
                    if (model.getTitle() != null && !model.getTitle().isEmpty()) {
                        txtTitleHeader.setVisibility(View.VISIBLE);
                        txtTitleHeader.setText(model.getTitle());
                    } else {
                        txtTitleHeader.setVisibility(View.GONE);
                    }
                    // Create the data list
                    List<M_Win_HomeDataItem> data = model.getData();
                    // Create the adapter and set the click listener
                    M_Win_StoryListAdapter adapter = new M_Win_StoryListAdapter();
                    // Icon list clicks also pass the item id as the fifth argument to openScreen.
                    adapter.clickListener = position -> M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, data.get(position).getType(), data.get(position).getTitle(), data.get(position).getClickAction(), "", data.get(position).getId(), "");
                    adapter.activity = this;
                    adapter.items = data;
                    // Set up RecyclerView
                    rvIconlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    rvIconlist.setAdapter(adapter);
                    layoutInflate.addView(inflateView);
                }
                break;
            case "taskList":
                if (model.getData() != null && model.getData().size() > 0) {
                    View inflateView = getLayoutInflater().inflate(R.layout.m_win_inflate_home_general_layout, layoutInflate, false);
                    RecyclerView rvIconlist = inflateView.findViewById(R.id.rvIconlist);
                    TextView txtTitleHeader = inflateView.findViewById(R.id.txtTitleHeader);
                    // Set Title
                    if (model.getTitle() != null && !model.getTitle().isEmpty()) {
                        txtTitleHeader.setVisibility(View.VISIBLE);
                        txtTitleHeader.setText(model.getTitle());
                    } else {
                        txtTitleHeader.setVisibility(View.GONE);
                    }
                    // Create the adapter and set the click listener
                    M_Win_HomeTasksListAdapter adapter = new M_Win_HomeTasksListAdapter(model.getData(), this, new M_Win_HomeTasksListAdapter.ItemListener() {
                        @Override
                        public void setClickListener(int position) {
                            // Task list clicks pass both reward type and id, unlike most other
                            // sections.
                            M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, model.getData().get(position).getType(), model.getData().get(position).getTitle(), model.getData().get(position).getClickAction(), model.getData().get(position).getRewardType(), model.getData().get(position).getId(), "");
                        }
                    });

                    rvIconlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvIconlist.setAdapter(adapter);
                    layoutInflate.addView(inflateView);
                }
                break;
            case "singleBigTask":
                if (model.getData() != null && model.getData().size() > 0) {
                    View inflateView = getLayoutInflater().inflate(R.layout.m_win_inflate_home_general_layout, layoutInflate, false);
                    RecyclerView rvIconlist = inflateView.findViewById(R.id.rvIconlist);
                    TextView txtTitleHeader = inflateView.findViewById(R.id.txtTitleHeader);
                    // Set Title
                    if (model.getTitle() != null && !model.getTitle().isEmpty()) {
                        txtTitleHeader.setVisibility(View.VISIBLE);
                        txtTitleHeader.setText(model.getTitle());
                    } else {
                        txtTitleHeader.setVisibility(View.GONE);
                    }
                    final List<M_Win_HomeDataItem> data = model.getData();
                    model.getPointBackgroundColor();
                    model.getPointTextColor();

                    // The adapter receives the same list the click handler indexes, so positions
                    // line up.
                    final M_Win_SingleBigTaskOfferAdapter adapter = new M_Win_SingleBigTaskOfferAdapter();
                    adapter.activity = this;
                    adapter.items = data;
                    adapter.clickListener = position -> {
                        try {
                            M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, data.get(position).getType(), data.get(position).getTitle(), data.get(position).getClickAction(), "", data.get(position).getId(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    };

                    rvIconlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvIconlist.setAdapter(adapter);
                    layoutInflate.addView(inflateView);
                }
                break;
            case "twogrid":
                if (model.getData() != null && model.getData().size() > 0) {
                    View inflateView = getLayoutInflater().inflate(R.layout.m_win_inflate_home_grid, layoutInflate, false);
                    RecyclerView rvIconlist = inflateView.findViewById(R.id.rvIconlist);
                    TextView txtTitleHeader = inflateView.findViewById(R.id.txtTitleHeader);
                    // Set Title
                    if (model.getTitle() != null && !model.getTitle().isEmpty()) {
                        txtTitleHeader.setVisibility(View.VISIBLE);
                        txtTitleHeader.setText(model.getTitle());
                    } else {
                        txtTitleHeader.setVisibility(View.GONE);
                    }
                    // Create the adapter and set the click listener
                    M_Win_SingleSliderAndGridImageAdapter adapter1 = new M_Win_SingleSliderAndGridImageAdapter(this, model.getData(), true, position -> {
                        try {
                            M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, model.getData().get(position).getType(), model.getData().get(position).getTitle(), model.getData().get(position).getClickAction(), "", "", "");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });

                    rvIconlist.setLayoutManager(new GridLayoutManager(this, 2));
                    rvIconlist.setAdapter(adapter1);
                    layoutInflate.addView(inflateView);
                }
                break;
            case "earnGrid":
                if (model.getData() != null && model.getData().size() > 0) {
                    View inflateView = getLayoutInflater().inflate(R.layout.m_win_inflate_home_grid, layoutInflate, false);
                    RecyclerView rvIconlist = inflateView.findViewById(R.id.rvIconlist);
                    TextView txtTitleHeader = inflateView.findViewById(R.id.txtTitleHeader);
                    // Set Title
                    if (model.getTitle() != null && !model.getTitle().isEmpty()) {
                        txtTitleHeader.setVisibility(View.VISIBLE);
                        txtTitleHeader.setText(model.getTitle());
                    } else {
                        txtTitleHeader.setVisibility(View.GONE);
                    }
                    // Create the adapter and set the click listener
                    M_Win_HomeGridAdapter adapter1 = new M_Win_HomeGridAdapter();
                    // Clicks pass the item id. Failures while opening are caught inside the
                    // listener.
                    adapter1.clickListener = position -> {
                        try {
                            M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, model.getData().get(position).getType(), model.getData().get(position).getTitle(), model.getData().get(position).getClickAction(), "", model.getData().get(position).getId(), "");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    };
                    adapter1.activity = this;
                    adapter1.items = model.getData();

                    rvIconlist.setLayoutManager(new GridLayoutManager(this, 2));
                    rvIconlist.setAdapter(adapter1);
                    layoutInflate.addView(inflateView);
                }
                break;
            // Built without checking any data list. The shine animation loops by clearing itself
            // on end and restarting after 4 seconds on a new main-thread handler.
            case "live_contest": {
                View inflaterView = getLayoutInflater().inflate(R.layout.m_win_inflate_home_live_contest, layoutInflate, false);
                TextView tvLabel = inflaterView.findViewById(R.id.tvLabel);
                // Shine On Winning Points Layout
                View viewShineHeader = inflaterView.findViewById(R.id.viewShineHeader);
                Animation animationShine = AnimationUtils.loadAnimation(this, R.anim.m_win_left_to_right_duration);
                animationShine.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewShineHeader.clearAnimation();
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            viewShineHeader.startAnimation(animationShine);
                        }, 4000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                //
                viewShineHeader.setVisibility(View.VISIBLE);
                viewShineHeader.startAnimation(animationShine);
                if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getLabel())) {
                    tvLabel.setText(model.getLabel());
                    tvLabel.setVisibility(View.VISIBLE);
                    // Blinking Feature
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getIsBlink()) && model.getIsBlink().equals("1")) {
                        tvLabel.startAnimation(blinkAnimation);
                    }
                } else {
                    tvLabel.setVisibility(View.GONE);
                }
                // Go to Live Contest Leaderboard
                LinearLayout layoutYourRank = inflaterView.findViewById(R.id.layoutYourRank);
                layoutYourRank.setOnClickListener(v -> startActivity(new Intent(M_Win_HomeActivity.this, M_Win_AdsLeaderboardActivity.class).putExtra("comingFrom", "Live Contest")));
                // Click on Contest View
                LinearLayout layoutContentClick = inflaterView.findViewById(R.id.layoutContentClick);
                layoutContentClick.setOnClickListener(view -> M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, model.getType(), model.getTitle(), model.getClickAction(), model.getRewardType(), model.getId(), ""));
                // Content Color
                LinearLayout layoutContent = inflaterView.findViewById(R.id.layoutContent);
                TextView lblSubTitle = inflaterView.findViewById(R.id.lblSubTitle);
                // Set Stroke Color
                if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getBgColor())) {
                    GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.m_win_rectangle_white);
                    shape.mutate();
                    shape.setStroke(getResources().getDimensionPixelSize(R.dimen.dim_1_5), Color.parseColor(model.getIconBGColor()));
                    shape.setColor(Color.parseColor(model.getBgColor()));
                    layoutContent.setBackground(shape);

                    Drawable arrow = ContextCompat.getDrawable(this, R.drawable.m_win_ad_live_leaderboard_sub_title);
                    arrow.setColorFilter(new PorterDuffColorFilter(Color.parseColor(model.getIconBGColor()), PorterDuff.Mode.SRC_IN));
                    lblSubTitle.setBackground(arrow);
                }
                // Set Title
                TextView lblTitle = inflaterView.findViewById(R.id.lblTitle);
                lblTitle.setText(model.getTitle());
                // Set Sub Title
                if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getSubTitle())) {
                    lblSubTitle.setText(model.getSubTitle());
                } else {
                    lblSubTitle.setVisibility(View.GONE);
                }
                // Lottie Animation View
                if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getLottieBgUrl())) {
                    LottieAnimationView lottieBg = inflaterView.findViewById(R.id.lottieBg);
                    lottieBg.setVisibility(View.VISIBLE);
                    M_Win_CommonMethods.setLottieAnimation(lottieBg, model.getLottieBgUrl());
                }
                // Show Your Rank & Winning Points
                TextView tvYourRank = inflaterView.findViewById(R.id.tvYourRank);
                TextView lblPoints = inflaterView.findViewById(R.id.lblPoints);
                TextView tvPoints = inflaterView.findViewById(R.id.tvPoints);
                // Set Winning Points
                tvPoints.setText(model.getWinningPoints());
                tvYourRank.setText(model.getLeaderboardRank());
                try {
                    // Ranks above 3 read "Chance to Win" and ranks up to 3 read "Win Points". For
                    // example, "2" gives Win Points, and a non-numeric rank such as "-" gives
                    // Chance to Win.
                    int leaderboardRank = Integer.parseInt(model.getLeaderboardRank());
                    if (leaderboardRank > 3) {
                        lblPoints.setText("Chance to Win");
                    } else {
                        lblPoints.setText("Win Points");
                    }
                } catch (NumberFormatException e) {
                    lblPoints.setText("Chance to Win");
                }

                layoutInflate.addView(inflaterView);
                break;
            }
            // The view is added only when ads are allowed. It stays in the list even if loading
            // fails, with its placeholder hidden.
            case "nativeAd":
                View nativeAdView = getLayoutInflater().inflate(R.layout.m_win_inflate_native_ad, layoutInflate, false);
                FrameLayout fl_adplaceholder = nativeAdView.findViewById(R.id.fl_adplaceholder);
                TextView lblLoadingAds = nativeAdView.findViewById(R.id.lblLoadingAds);
                if (M_Win_CommonMethods.shouldShowAds()) {
                    try {
                        String nativeAdId = M_Win_CommonMethods.resolveAdUnitId(homeData.getLovinNativeID());
                        // The newest loader and the ad it returns are stored in the fields that
                        // onStop destroys.
                        nativeAdLoader = new MaxNativeAdLoader(nativeAdId, M_Win_HomeActivity.this);
                        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                            @Override
                            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                                nativeAd = ad;
                                lblLoadingAds.setVisibility(View.GONE);
                                // A loaded ad replaces the loading label and any earlier content
                                // in the placeholder.
                                if (fl_adplaceholder != null) {
                                    fl_adplaceholder.removeAllViews();
                                    fl_adplaceholder.addView(nativeAdView);
                                    fl_adplaceholder.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                                lblLoadingAds.setVisibility(View.GONE);
                                if (fl_adplaceholder != null) {
                                    fl_adplaceholder.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNativeAdClicked(MaxAd ad) {

                            }
                        });
                        nativeAdLoader.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    layoutInflate.addView(nativeAdView);
                }
                break;
            case "daily_target":
                if (model.getDailyTargetList() != null && model.getDailyTargetList().size() > 0) {
                    View inflaterView = getLayoutInflater().inflate(R.layout.m_win_inflate_home_daily_target, layoutInflate, false);
                    // Tagged so the section view can be told apart from the other inflated views.
                    inflaterView.setTag("daily_target");
                    TextView lblTitle = inflaterView.findViewById(R.id.lblTitle);
                    TextView lblSubTitle = inflaterView.findViewById(R.id.lblSubTitle);
                    lblTitle.setText(model.getTitle());
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getSubTitle())) {
                        lblSubTitle.setText(model.getSubTitle());
                    } else {
                        lblSubTitle.setVisibility(View.GONE);
                    }
                    // Content Color
                    LinearLayout layoutContent = inflaterView.findViewById(R.id.layoutContent);
                    // Set Stroke Color
                    GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.m_win_rectangle_white);
                    shape.mutate();
                    shape.setStroke(getResources().getDimensionPixelSize(R.dimen.dim_1_5), Color.parseColor(model.getIconBGColor()));
                    shape.setColor(Color.parseColor(model.getBgColor()));
                    layoutContent.setBackground(shape);

                    TextView tvLabel = inflaterView.findViewById(R.id.tvLabel);
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(model.getLabel())) {
                        tvLabel.setText(model.getLabel());
                        tvLabel.setVisibility(View.VISIBLE);
                        // Blinking Feature
                        tvLabel.startAnimation(blinkAnimation);
                    } else {
                        tvLabel.setVisibility(View.GONE);
                    }

                    dailyRewardTodayDate = model.getDailyRewardTodayDate();
                    dailyRewardEndDate = model.getDailyRewardEndDate();
                    // The countdown starts only when both dates are present.
                    if (dailyRewardTodayDate != null && dailyRewardEndDate != null) {
                        tvTimer = inflaterView.findViewById(R.id.tvTimer);
                        try {
                            // Cancels the previous timer so rebinding the home screen never leaves
                            // two timers writing to the label.
                            if (dailyTargetTimer != null) {
                                dailyTargetTimer.cancel();
                            }
                            dailyTargetMinutes = M_Win_CommonMethods.getMinutesDifference(dailyRewardEndDate, dailyRewardTodayDate);
                            // The timer runs for the whole difference and ticks once a minute. The
                            // remaining-minutes field, not millisUntilFinished, drives the text.
                            long milliseconds = dailyTargetMinutes * 60000L;
                            dailyTargetTimer = new CountDownTimer(milliseconds, 60 * 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // CountDownTimer ticks as soon as it starts, so the first tick
                                    // already subtracts a minute. For example, 125 minutes first
                                    // shows "2 : 04 : 00".
                                    dailyTargetMinutes--;
                                    int hours = dailyTargetMinutes / 60;
                                    int minutes = dailyTargetMinutes % 60;
                                    // Minutes below 10 get a leading zero and seconds always read
                                    // 00. For example, 64 minutes left shows "1 : 04 : 00".
                                    tvTimer.setText(hours + " : " + (minutes <= 9 ? ("0" + minutes) : minutes) + " : 00");
                                }

                                @Override
                                public void onFinish() {
                                    // Only resets the counter. The label keeps its last text.
                                    dailyTargetMinutes = 0;
                                }
                            }.start();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // RecyclerView
                    RecyclerView rvList = inflaterView.findViewById(R.id.rvList);
                    // Kept in a field so the DAILY_TARGET_RESULT broadcast can refresh this list.
                    dailyTargetAdapter = new M_Win_DailyTargetAdapter(model.getDailyTargetList(), M_Win_HomeActivity.this, new M_Win_DailyTargetAdapter.ItemListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            try {
                                M_Win_MilestoneDataItem target = model.getDailyTargetList().get(position);
                                M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, target.getType(), target.getTitle(), target.getClickAction(), target.getRewardType(), target.getId(), "");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    rvList.setAdapter(dailyTargetAdapter);

                    layoutInflate.addView(inflaterView);
                }
                break;
            case "Quicktask":
                if (model.getData() != null && model.getData().size() > 0) {
                    // The view and the adapter are kept in fields because the pending reward logic
                    // in onResume reads the adapter's items later.
                    quickTaskView = getLayoutInflater().inflate(R.layout.m_win_inflate_quick_tasks, layoutInflate, false);
                    RecyclerView rvData = quickTaskView.findViewById(R.id.rvData);
                    TextView txtTitleHeader = quickTaskView.findViewById(R.id.txtTitleHeader);
                    // Set Title
                    if (model.getTitle() != null && !model.getTitle().isEmpty()) {
                        txtTitleHeader.setVisibility(View.VISIBLE);
                        txtTitleHeader.setText(model.getTitle());
                    } else {
                        txtTitleHeader.setVisibility(View.GONE);
                    }

                    // Content Color
                    LinearLayout layoutContent = quickTaskView.findViewById(R.id.layoutContent);
                    // Set Stroke Color
                    GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.m_win_rectangle_white);
                    shape.mutate();
                    shape.setStroke(getResources().getDimensionPixelSize(R.dimen.dim_1_5), Color.parseColor(model.getIconBGColor()));
                    shape.setColor(Color.parseColor(model.getBgColor()));
                    layoutContent.setBackground(shape);

                    quickTasksAdapter = new M_Win_QuickTasksAdapter(model.getData(), M_Win_HomeActivity.this, new M_Win_QuickTasksAdapter.ItemListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            try {
                                M_Win_HomeDataItem task = quickTasksAdapter.items.get(position);
                                // Remember the clicked task so its reward can be saved on return
                                socialTaskClicked = true;
                                pendingTaskIndex = position;
                                M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, task.getType(), task.getTitle(), task.getClickAction(), task.getRewardType(), task.getId(), "");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    rvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvData.setAdapter(quickTasksAdapter);
                    layoutInflate.addView(quickTaskView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom-aligned, full-width dialog with a grid of items. The grid span must parse as
     * an integer. Clicks index homeData's bottom grid, which is the same list bindViews passes in.
     */
    public final void showHomeBottomSheet(List models) {
        Dialog homeBottomDialog = new Dialog(this);
        // on below line we are removing title for our dialog box.
        homeBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        homeBottomDialog.setContentView(R.layout.home_bottom_sheet_layout);
        TextView homeBottomTitle = homeBottomDialog.findViewById(R.id.homeBottomTitle);
        TextView homeBottomDesc = homeBottomDialog.findViewById(R.id.homeBottomDesc);
        ImageView homeBottomClose = homeBottomDialog.findViewById(R.id.homeBottomClose);
        RecyclerView rvHomeBottomList = homeBottomDialog.findViewById(R.id.rvHomeBottomList);

        // on below line we are showing our dialog.
        homeBottomDialog.show();
        // on below line we are setting animations for our bottom dialog.
        homeBottomDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        homeBottomDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_top_white));
        homeBottomDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        homeBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        // on below line we are setting title and description.
        homeBottomTitle.setText(homeData.getBottomGridTitle());
        homeBottomDesc.setText(homeData.getBottomGridDesc());

        HomeBottomSheet homeBottomSheet = new HomeBottomSheet();
        homeBottomSheet.activity = this;
        homeBottomSheet.items = models;
        homeBottomSheet.clickListener = new HomeBottomSheet.ItemListener() {
            @Override
            public void setClickListener(int position) {
                try {
                    M_Win_CommonMethods.openScreen(M_Win_HomeActivity.this, homeData.getBottomGrid().get(position).getTypes(), homeData.getBottomGrid().get(position).getTitle(), homeData.getBottomGrid().get(position).getClickAction(), "", homeData.getBottomGrid().get(position).getId(), "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        rvHomeBottomList.setAdapter(homeBottomSheet);
        rvHomeBottomList.setLayoutManager(new GridLayoutManager(getApplicationContext(), Integer.parseInt(homeData.getBottomGridSpan())));
        homeBottomClose.setOnClickListener(v -> homeBottomDialog.dismiss());
    }

    /**
     * Dismisses any open exit dialogs, then finishes every activity in the task with
     * finishAffinity and ends the process with System.exit(0).
     */
    public final void exitApp() {
        try {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            if (exitAfterAdDialog != null && exitAfterAdDialog.isShowing()) {
                exitAfterAdDialog.dismiss();
            }
            finishAffinity();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three outcomes. With fromBackPress true, it either shows the tap-again toast and opens a 2
     * second exit window, or it shows the exit dialog. With false, it only builds the dialog once
     * and starts loading its content.
     */
    public final void showExitDialog(boolean fromBackPress) {
        try {
            // Show Directly toast if condition false
            if (fromBackPress && M_Win_CommonMethods.shouldShowAds() && homeData.getIsBackAdsInterstitial() != null && !homeData.getIsBackAdsInterstitial().equals("0")) {
                try {
                    exitPending = true;
                    M_Win_CommonMethods.showToast(this, getString(R.string.tap_to_exit));
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        exitPending = false;
                    }, 2000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // && binds tighter than ||, so this reads (no custom exit dialog, native flag present
            // and "0") or skipExitAd. Either way, the toast path is used instead of the dialog.
            if (fromBackPress && (homeData.getExitDialog() == null && homeData.getIsShowNativeAdsOnAppExit() != null && homeData.getIsShowNativeAdsOnAppExit().equals("0") || skipExitAd)) {
                try {
                    exitPending = true;
                    M_Win_CommonMethods.showToast(this, getString(R.string.tap_to_exit));
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        exitPending = false;
                    }, 2000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // The dialog is built only once. Later calls reuse it and only reattach the dismiss
            // and key listeners.
            if (exitDialog == null) {
                exitDialog = new Dialog(this, android.R.style.Theme_Light);
                exitDialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                exitDialog.setContentView(R.layout.m_win_popup_exit);
                exitDialog.setCancelable(false);

                LinearLayout layoutParent = exitDialog.findViewById(R.id.layoutParent);
                exitAdPlaceholder = exitDialog.findViewById(R.id.fl_adplaceholder);
                TextView tvTapAgainToExit = exitDialog.findViewById(R.id.tvTapAgainToExit);

                // Custom exit content takes priority over a native ad. It is inflated separately
                // and placed into the placeholder, although the Lottie view belongs to the
                // dialog's own layout.
                if (homeData.getExitDialog() != null) {
                    View root = getLayoutInflater().inflate(R.layout.m_win_ad_exit_dialog_custom_ad, null);
                    ImageView adMedia = root.findViewById(R.id.ad_media);
                    LottieAnimationView ivLottieView = exitDialog.findViewById(R.id.ivLottieView);
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getExitDialog().getImage())) {
                        // Image URLs containing "json" play in the dialog's Lottie view. Other
                        // images load into the custom ad media. Both open the click action as a
                        // URI.
                        if (homeData.getExitDialog().getImage().contains("json")) {
                            adMedia.setVisibility(View.GONE);
                            ivLottieView.setVisibility(View.VISIBLE);
                            M_Win_CommonMethods.setLottieAnimation(ivLottieView, homeData.getExitDialog().getImage());
                            ivLottieView.setRepeatCount(LottieDrawable.INFINITE);
                            ivLottieView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homeData.getExitDialog().getClickAction()))));
                        } else {
                            Glide.with(this).load(homeData.getExitDialog().getImage()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(adMedia);
                            adMedia.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homeData.getExitDialog().getClickAction()))));
                        }
                    } else {
                        adMedia.setVisibility(View.GONE);
                    }
                    TextView adHeadline = root.findViewById(R.id.ad_headline);
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getExitDialog().getTitle())) {
                        adHeadline.setText(homeData.getExitDialog().getTitle());
                    } else {
                        adHeadline.setVisibility(View.GONE);
                    }
                    TextView adBody = root.findViewById(R.id.ad_body);
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getExitDialog().getDescription())) {
                        adBody.setText(homeData.getExitDialog().getDescription());
                    } else {
                        adBody.setVisibility(View.GONE);
                    }
                    Button adCallToAction = root.findViewById(R.id.ad_call_to_action);
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getExitDialog().getBtnName())) {
                        adCallToAction.setText(homeData.getExitDialog().getBtnName());
                    }
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(homeData.getExitDialog().getBtnColor())) {
                        // Tints the button's existing background only when a color is given. The
                        // color must be parseable by Color.parseColor.
                        adCallToAction.getBackground().setTint(Color.parseColor(homeData.getExitDialog().getBtnColor()));
                    }
                    adCallToAction.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homeData.getExitDialog().getClickAction()))));

                    exitAdPlaceholder.removeAllViews(); // Clear old views
                    exitAdPlaceholder.addView(root);
                    exitAdPlaceholder.setVisibility(View.VISIBLE);
                } else if (homeData.getIsShowNativeAdsOnAppExit() != null && homeData.getIsShowNativeAdsOnAppExit().equals("1")) {
                    try {
                        String nativeAdId = M_Win_CommonMethods.resolveAdUnitId(homeData.getLovinNativeID());
                        exitNativeAdLoader = new MaxNativeAdLoader(nativeAdId, M_Win_HomeActivity.this);
                        exitNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                            @Override
                            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                                exitNativeAd = ad;
                                if (exitAdPlaceholder != null) {
                                    exitAdPlaceholder.removeAllViews();
                                    exitAdPlaceholder.addView(nativeAdView);
                                    exitAdPlaceholder.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                                if (exitAdPlaceholder != null) {
                                    exitAdPlaceholder.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNativeAdClicked(MaxAd ad) {

                            }
                        });
                        exitNativeAdLoader.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With nothing to show, later back presses take the toast branch above instead
                    // of opening an empty dialog.
                    skipExitAd = true;
                }

                // Tapping the "tap again" text exits immediately. Tapping elsewhere in the layout
                // shows an interstitial that closes the dialog once the ad is dismissed.
                tvTapAgainToExit.setOnClickListener(view -> exitApp());

                layoutParent.setOnClickListener(view -> showInterstitialAd(M_Win_HomeActivity.this, exitDialog));
            }

            // After any dismissal, exitPending keeps its current value for 2 more seconds, so a
            // back press in that window can still exit.
            exitDialog.setOnDismissListener(dialog -> {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    exitPending = false;
                }, 2000L);
            });
            // The back key clears exitPending before dismissing, so closing the dialog with back
            // cancels the exit. The 2 second reset above then clears it again.
            exitDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Clear pending exit and dismiss the dialog
                    exitPending = false;
                    dialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            });
            // Showing sets exitPending so the activity treats the exit as armed while the dialog
            // is open.
            if (fromBackPress) {
                if (!exitDialog.isShowing()) {
                    exitPending = true;
                    exitDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles the result of the all-files access request
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 111. On API 30 and above, granted all-files access opens screen
        // "56" through openScreen. Otherwise a toast is shown, and older versions do nothing.
        if (requestCode == 111) {
            // All-files access can only be checked on Android R (API level 30) and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    M_Win_CommonMethods.openScreen(this, "56", "", "", "", "", "");
                } else {
                    M_Win_CommonMethods.showToast(this, "Allow camera permission!");
                }
            }
        }
    }

    // Handles the result of the permission request
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. An empty result array, as when the request is
        // interrupted, shows the toast rather than opening screen "56".
        if (requestCode == 111) {
            // Check the results of the permission request
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Permission is granted, open the requested screen
                M_Win_CommonMethods.openScreen(this, "56", "", "", "", "", "");
            } else {
                M_Win_CommonMethods.showToast(this, "Allow camera permission!");
            }
        }
    }
}
