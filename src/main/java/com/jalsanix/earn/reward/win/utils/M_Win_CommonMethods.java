/*
 * Static helpers shared by the screens. The only state is one static progress dialog plus values
 * in M_Win_SharedPrefs: the cached "HomeData" JSON that gates ads and supplies the ad unit id, the
 * session keys that handleInvalidSession clears, and the open counters. openScreen maps a server
 * screen code to an Intent. Most dialog helpers skip showing when the activity is finishing. The
 * picture helpers choose Lottie or Glide from the address text. Call them from the main thread,
 * because they touch views and share the static dialog without any locking.
 */
package com.jalsanix.earn.reward.win.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.AdjoeLeaderboardActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_AdsLeaderboardActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_ContactActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_DailyCheckinActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_DailyRewardsActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_EarnWithFunActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_GiveawayActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_InviteAndEarnActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_LoginActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_MyRewardActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_PointHistoryActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_ProfileActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_QAActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_ScanActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_ScanAndPayActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_ScanAndPayDetailsActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_StoryViewActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_TaskOfferDetailsActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_TaskOfferHistoryActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_TaskOfferListActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_WalletBalanceActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_WatchVideosActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_WithdrawOptionsListActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_WithdrawOptionsSubListActivity;
import com.jalsanix.earn.reward.win.activity.WithdrawInputClickListener;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_WithdrawTypesItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Helpers shared by the app's screens: dialogs, the progress loader, screen routing, session, ads gating and formats.
 */
public class M_Win_CommonMethods {
    // A 10-digit Indian mobile number.
    public static final Pattern validationPattern = Pattern.compile("[6-9][0-9]{9}");

    /**
     * At most one loader is held; showProgressLoader dismisses the old one first. While set, the
     * field keeps its activity referenced until dismissProgressLoader clears it.
     */
    private static Dialog progressDialog;

    /**
     * Only null and "" count as empty; a string of spaces does not.
     */
    public static boolean isStringNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Opens the screen a server item points at. screenNo picks the screen; the other values are what that
     * screen may need.
     */
    public static void openScreen(Activity activity, String screenNo, String title, String url, String extra, String id, String image) {
        // Any exception while starting a screen is printed and the tap does nothing. That covers a
        // URL no app can open, and a null screenNo, which throws inside the string switch.
        try {
            // Codes are matched as exact strings, so "03" or " 3" match no case and fall to
            // default.
            switch (screenNo) {
                case "1":
                case "2":
                    // "1" opens url in the browser, "2" in-app; both go through ACTION_VIEW here.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    break;
                case "3":
                    activity.startActivity(new Intent(activity, M_Win_TaskOfferListActivity.class));
                    break;
                case "4":
                    // Code 4 uses only id, sent as taskId; title, url, extra and image are ignored
                    // here.
                    activity.startActivity(new Intent(activity, M_Win_TaskOfferDetailsActivity.class).putExtra("taskId", id));
                    break;
                case "5":
                    activity.startActivity(new Intent(activity, M_Win_TaskOfferHistoryActivity.class));
                    break;
                case "6":
                    activity.startActivity(new Intent(activity, M_Win_QAActivity.class));
                    break;
                case "7":
                    // id goes out as ticketId for the contact screen.
                    activity.startActivity(new Intent(activity, M_Win_ContactActivity.class).putExtra("ticketId", id));
                    break;
                case "8":
                    activity.startActivity(new Intent(activity, M_Win_WithdrawOptionsListActivity.class));
                    break;
                case "9":
                    activity.startActivity(new Intent(activity, M_Win_WalletBalanceActivity.class));
                    break;
                case "10":
                    activity.startActivity(new Intent(activity, M_Win_MyRewardActivity.class));
                    break;
                case "11":
                    // extra becomes the type extra, and title is passed along as title.
                    activity.startActivity(new Intent(activity, M_Win_PointHistoryActivity.class).putExtra("type", extra).putExtra("title", title));
                    break;
                case "12":
                    activity.startActivity(new Intent(activity, M_Win_ScanAndPayActivity.class));
                    break;
                case "13":
                    // Code 13 sends id under the key "id".
                    activity.startActivity(new Intent(activity, M_Win_ScanAndPayDetailsActivity.class).putExtra("id", id));
                    break;
                case "14":
                    // This route always sends isApplyCode true.
                    activity.startActivity(new Intent(activity, M_Win_GiveawayActivity.class).putExtra("isApplyCode", true));
                    break;
                case "15":
                    activity.startActivity(new Intent(activity, M_Win_DailyCheckinActivity.class));
                    break;
                case "16":
                    activity.startActivity(new Intent(activity, M_Win_DailyRewardsActivity.class));
                    break;
                case "17":
                    activity.startActivity(new Intent(activity, M_Win_WatchVideosActivity.class));
                    break;
                case "18":
                    activity.startActivity(new Intent(activity, M_Win_EarnWithFunActivity.class));
                    break;
                case "19":
                    activity.startActivity(new Intent(activity, M_Win_StoryViewActivity.class));
                    break;
                case "20":
                    activity.startActivity(new Intent(activity, M_Win_InviteAndEarnActivity.class));
                    break;
                case "21":
                    activity.startActivity(new Intent(activity, AdjoeLeaderboardActivity.class));
                    break;
                case "22":
                    // title is passed as comingFrom, not as a heading.
                    activity.startActivity(new Intent(activity, M_Win_AdsLeaderboardActivity.class).putExtra("comingFrom", title));
                    break;
                case "23":
                    activity.startActivity(new Intent(activity, M_Win_ProfileActivity.class));
                    break;
                case "56":
                    // The scan screen needs the camera: without it, ask (code 111); the activity's handler reopens it.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 111);
                        break;
                    }
                    activity.startActivity(new Intent(activity, M_Win_ScanActivity.class));
                    break;
                // Unknown codes do nothing, including every code from "24" to "55".
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAlertDialog(Activity activity, String title, String message, boolean isFinish) {
        // A dialog shown on a finishing activity can throw, so this is skipped and nothing
        // appears.
        if (activity.isFinishing()) {
            return;
        }
        // The dialog cannot be cancelled, so Ok is the only way out, and it finishes the activity
        // only when isFinish is true.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", (dialog, which) -> {
                    if (isFinish) {
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * A popup with the title, message and an ok button that the caller handles; cancelText names a button that
     * closes it, null for none.
     */
    public static Dialog showMessagePopup(Activity activity, String title, String message, String okText, String cancelText) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.m_win_popup_message);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close it. Only the cancel button does, or an Ok handler
        // that dismisses the dialog itself.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.txtTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.txtMessage)).setText(message);
        ((TextView) dialog.findViewById(R.id.btnOk)).setText(okText);
        TextView cancelButton = dialog.findViewById(R.id.btnCancel);
        // With a null cancelText the button gets no text and is hidden on the next line anyway.
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        // The dialog is returned even when it is not shown, so callers can still wire its views
        // without a null check.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * After the withdraw confirmation and its ad: asks for the account detail of the chosen amount, which
     * WithdrawInputClickListener checks and sends.
     */
    public static void proceedWithdraw(M_Win_WithdrawOptionsSubListActivity activity) {
        // selectedPosition must be a valid index into items, or get throws before any popup
        // appears.
        M_Win_WithdrawTypesItem item = activity.items.get(activity.selectedPosition);
        // The prompt is "Enter your " plus the hint name; a null hint name reads "Enter your
        // null".
        Dialog dialog = showMessagePopup(activity, item.getTitle(), "Enter your " + item.getHintName(), "Submit", "Cancel");
        EditText input = dialog.findViewById(R.id.etInput);
        // The input field is made visible here so the popup can collect the account detail.
        input.setVisibility(View.VISIBLE);
        input.setHint(item.getHintName());
        // This replaces the Ok behaviour of the popup. The listener receives the input field, the
        // chosen position and the dialog.
        dialog.findViewById(R.id.btnOk).setOnClickListener(new WithdrawInputClickListener(activity, input, activity.selectedPosition, dialog));
    }

    /**
     * Shows the app-wide progress loader, replacing one that is still up.
     */
    public static void showProgressLoader(Activity activity) {
        // Dismissing first keeps a single loader, even when the old one belongs to another
        // activity.
        dismissProgressLoader();
        // A finishing activity gets no loader, and the field stays null from the dismiss above.
        if (activity.isFinishing()) {
            return;
        }
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(new ProgressBar(activity));
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back cannot close it; only dismissProgressLoader does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressLoader() {
        try {
            // The isShowing check skips a dialog that has already been dismissed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // The screen that showed it may already be gone.
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so the old activity is no longer held.
        progressDialog = null;
    }

    /**
     * The ad unit ids come from the server as they are used.
     */
    public static String resolveAdUnitId(String adUnitId) {
        // Returns its argument unchanged, null included.
        return adUnitId;
    }

    /**
     * Status "5" from the server: the session is no longer valid, so the user is signed out and sent to login.
     */
    public static void handleInvalidSession(Activity activity) {
        // Only the session keys are removed; HomeData, openDate and the open counters stay.
        M_Win_SharedPrefs.getInstance().preferences.edit()
                .remove("isLogin")
                .remove("userId")
                .remove("userToken")
                .remove("UserDetails")
                .apply();
        Intent intent = new Intent(activity, M_Win_LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every screen of the task, so pressing back from
        // login cannot reach a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static int getRandomNumberBetween(int min, int max) {
        // Inclusive at both ends. With min 5 and max 7 it computes nextInt(3) + 5, giving 5, 6 or
        // 7. If max is below min the bound is zero or negative and nextInt throws. With min 0 and
        // max Integer.MAX_VALUE the bound overflows to a negative value and nextInt throws as
        // well.
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * Window look shared by the screens: a white status bar with dark icons.
     */
    public static void applyWindowSettings(Activity activity) {
        Window window = activity.getWindow();
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
        // setSystemUiVisibility replaces all UI flags with just this one, so any set earlier on
        // the decor view are cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The cached "HomeData" reply, or null before the first one.
     */
    static M_Win_HomeDataResponseModel getHomeData() {
        // Parsed fresh on every call, so each caller gets its own object, and a newly stored reply
        // shows on the next call.
        return new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);
    }

    /**
     * Ads are on once the cached HomeData carries an ad unit id.
     */
    public static boolean shouldShowAds() {
        M_Win_HomeDataResponseModel homeData = getHomeData();
        // Ads stay off until a home reply with a non-empty ad unit id has been stored.
        return homeData != null && !isStringNullOrEmpty(homeData.getLovinNativeID());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnected means a link is up, not that the API server can be reached.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Plays a Lottie animation from an http(s) URL, or else from the asset of that name.
     */
    public static void setLottieAnimation(LottieAnimationView lottieView, String urlOrName) {
        // Load failures are only printed, so a broken animation leaves an empty view rather than
        // an error.
        lottieView.setFailureListener(Throwable::printStackTrace);
        if (urlOrName.startsWith("http://") || urlOrName.startsWith("https://")) {
            lottieView.setAnimationFromUrl(urlOrName);
        } else {
            // With a String argument, setAnimation looks the name up in the app's assets.
            lottieView.setAnimation(urlOrName);
        }
        lottieView.playAnimation();
    }

    public static void setPointsText(TextView textView, String points) {
        textView.setText(points);
    }

    public static String getCurrentDate() {
        // The day as yyyy-MM-dd in the device's time zone; updateOpenCounters compares it with the
        // stored openDate to notice a new day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Whole minutes from currentDate to endDate, both "yyyy-MM-dd HH:mm:ss"; 0 when either does not parse.
     */
    public static int getMinutesDifference(String endDate, String currentDate) {
        // A new formatter on each call, since SimpleDateFormat must not be shared across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // Positive when endDate is later. Integer division cuts toward zero: 10:30:00 against
            // 10:00:00 on the same day gives 30, and 90 seconds apart gives 1 either way round,
            // with the sign following the order. A null argument makes parse throw
            // NullPointerException, which this catch does not handle.
            return (int) ((format.parse(endDate).getTime() - format.parse(currentDate).getTime()) / 60000L);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * "2024-05-01 14:30:00" -> "01 May 2024, 02:30 PM"; a value that does not parse is returned as it is.
     */
    public static String formatDate(String date) {
        try {
            // Both formats use the default locale, so month names and AM/PM follow the device
            // language.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            // Only parse failures return the input; a null date makes parse throw instead.
            return date;
        }
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID comes from system settings and changes after a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Device and app in one line, e.g. "Google Pixel 7 | Android 14 | com.example 1.0".
     */
    public static String getClientInfo(Context context) {
        // Stays empty if the package lookup fails, so the line then ends with the package name and
        // a trailing space.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Build.MANUFACTURER + " " + Build.MODEL + " | Android " + Build.VERSION.RELEASE + " | " + context.getPackageName() + " " + versionName;
    }

    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view that is not attached has no window token, and then nothing is hidden.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A newer app version is out: "Update" opens appUrl. isForce "1" leaves no way around it and closes the screen.
     */
    public static void showUpdateDialog(Activity activity, String isForce, String appUrl, String message) {
        // Only the exact text "1" forces the update; null, "0" or "true" keep the Later button.
        boolean force = "1".equals(isForce);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update Available")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
                    // When forced, the screen closes right after the link is started, and the
                    // dialog cannot be cancelled, so there is no way to stay on it.
                    if (force) {
                        activity.finish();
                    }
                });
        if (!force) {
            // A null listener still closes the dialog when the button is tapped.
            builder.setNegativeButton("Later", null);
        }
        builder.show();
    }

    /**
     * Analytics is not part of this build; the event goes to the log.
     */
    public static void logEvent(Context context, String name, String value) {
        Log.d("M_Win_Event", name + ": " + value);
    }

    /**
     * Counts one app open into totalOpen and todayOpen, the counters the requests send.
     */
    public static void initHomeState() {
        updateOpenCounters(true);
    }

    /**
     * Keeps the app-open counters current when a screen comes back: todayOpen starts again on a new day, and
     * countOpen also counts an open.
     */
    public static void updateAppState(Activity activity, boolean countOpen) {
        updateOpenCounters(countOpen);
    }

    private static void updateOpenCounters(boolean countOpen) {
        M_Win_SharedPrefs prefs = M_Win_SharedPrefs.getInstance();
        String today = getCurrentDate();
        // On the first run no openDate is stored, so the day counts as new and todayOpen starts
        // from 0.
        if (!today.equals(prefs.getString("openDate"))) {
            prefs.putString("openDate", today);
            prefs.putInt("todayOpen", 0);
        }
        // The reset comes before counting. Example: with the stored openDate a day old, todayOpen
        // 4 and totalOpen 20, a counted open sets todayOpen to 0 and then 1, and totalOpen to 21.
        if (countOpen) {
            prefs.putInt("totalOpen", prefs.getInt("totalOpen") + 1);
            prefs.putInt("todayOpen", prefs.getInt("todayOpen") + 1);
        }
    }

    /**
     * For guests on a screen that needs an account: offers the way to login.
     */
    public static void showLoginPrompt(Activity activity) {
        // Unlike most dialogs here it can be cancelled. Login opens the login screen on top
        // without finishing the current one.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage("Please login to continue.")
                .setPositiveButton("Login", (dialog, which) -> activity.startActivity(new Intent(activity, M_Win_LoginActivity.class)))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Fills the top ads strip with the banner (a ".json" image plays as Lottie); a tap opens its screen.
     */
    public static void showTopAds(Activity activity, LinearLayout layout, M_Win_HomeDataItem topAds) {
        // Clearing first means a second call replaces the banner rather than stacking another.
        layout.removeAllViews();
        View adView;
        // This tests endsWith, while showImageOrLottie tests contains, so an address with ".json"
        // before a query string loads as an image here but plays as Lottie there. A null image
        // throws.
        if (topAds.getImage().endsWith(".json")) {
            LottieAnimationView lottieView = new LottieAnimationView(activity);
            setLottieAnimation(lottieView, topAds.getImage());
            lottieView.setRepeatCount(LottieDrawable.INFINITE);
            adView = lottieView;
        } else {
            ImageView imageView = new ImageView(activity);
            imageView.setAdjustViewBounds(true);
            Glide.with(activity).load(topAds.getImage()).into(imageView);
            adView = imageView;
        }
        // extra and image go as empty strings, so only screen codes that read title, url or id get
        // anything from the ad.
        adView.setOnClickListener(v -> openScreen(activity, topAds.getScreenNo(), topAds.getTitle(), topAds.getUrl(), "", topAds.getId(), ""));
        layout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The strip is shown even if the layout had it hidden.
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * A slider banner: the Lottie URL when there is one, else the image (a ".gif" goes to gifImage). The progress
     * bar goes once something is shown.
     */
    /**
     * An item's picture: a ".json" address plays as a Lottie animation, any other loads into the image view; the
     * progress bar shows until the picture is there, and an item without one shows neither.
     */
    public static void showImageOrLottie(Context context, String image, ImageView imageView, LottieAnimationView lottieView, ProgressBar progressBar) {
        // With no picture only the progress bar changes; the image and Lottie views keep their
        // current visibility.
        if (isStringNullOrEmpty(image)) {
            progressBar.setVisibility(View.GONE);
        } else if (image.contains(".json")) {
            imageView.setVisibility(View.GONE);
            lottieView.setVisibility(View.VISIBLE);
            setLottieAnimation(lottieView, image);
            lottieView.setRepeatCount(LottieDrawable.INFINITE);
            // The bar is hidden at once, before the animation has actually loaded.
            progressBar.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            lottieView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(context).load(image).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide apply its own failure handling to the view; the
                    // progress bar stays visible after a failure.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide still set the drawable on the image view.
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * The progress bar is shown first and is hidden only by whichever load succeeds, so a failed
     * load leaves it up. The Lottie path returns early, and the image views are considered only
     * when jsonImageUrl is null or empty.
     */
    public static void loadBannerImage(Activity activity, String jsonImageUrl, String imageUrl, LottieAnimationView lottieView,
                                       ImageView bannerImage, ImageView gifImage, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        if (!isStringNullOrEmpty(jsonImageUrl)) {
            bannerImage.setVisibility(View.GONE);
            gifImage.setVisibility(View.GONE);
            lottieView.setVisibility(View.VISIBLE);
            // Each call adds one more listener to the same view, and the bar goes when a
            // composition loads.
            lottieView.addLottieOnCompositionLoadedListener(composition -> progressBar.setVisibility(View.GONE));
            setLottieAnimation(lottieView, jsonImageUrl);
            lottieView.setRepeatCount(LottieDrawable.INFINITE);
            return;
        }
        // contains, so "banner.gif?v=2" goes to gifImage. A null imageUrl goes to bannerImage, and
        // Glide treats the null model as a failed load.
        boolean isGif = imageUrl != null && imageUrl.contains(".gif");
        ImageView target = isGif ? gifImage : bannerImage;
        lottieView.setVisibility(View.GONE);
        (isGif ? bannerImage : gifImage).setVisibility(View.GONE);
        target.setVisibility(View.VISIBLE);
        Glide.with(activity)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> glideTarget, boolean isFirstResource) {
                        // Returning false keeps Glide's own failure handling, and the progress bar
                        // remains visible.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> glideTarget, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still set the drawable on the chosen view.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(target);
    }
}
