/*
 * Shows one task's details from intent extras: the app logo and coin icon through Glide, the app
 * name, the reward, and a RecyclerView of steps parsed from the "events" JSON array. The back, FAQ
 * and help views go to TaskDetailsClickListener, and the install button goes to
 * TaskLinkClickListener with the user and device ids. The inner MyBrowser client follows
 * navigations inside webView and hands the address to an ACTION_VIEW intent in four cases: a Play
 * Store URL, a non-web scheme, a page finishing at the last intercepted URL, or a 10 s timer. The
 * counters and flags that MyBrowser reads and writes are activity fields, and onResume resets them
 * so each return to the screen starts a fresh chain.
 */
package io.melrafen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.safedk.android.utils.Logger;

import io.melrafen.adapters.EventListAdapter;
import io.melrafen.model.Events;
import io.melrafen.utils.CrashReporter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskDetailsActivity extends AppCompatActivity {

    public TextView helpBody , appName , rewardText , faqButton ;
    public ShapeableImageView applicationLogo;
    public LinearLayout installButton , helpButton;
    public WebView webView;
    public AppCompatImageView coinImage , helpArrow;
    public RecyclerView stepsList;
    public static final int DEFAULT_VALUE = 0;
    public AppCompatImageButton backButton;
    /**
     * Posts the 10 s fallback runnables from onPageFinished on the looper of the thread that built
     * the activity; onDestroy clears every callback still queued on it.
     */
    public final Handler timerHandler = new Handler();

    /**
     * Number of shouldOverrideUrlLoading calls since onResume, minus one: -1 means no navigation
     * has been intercepted, and the first one makes it 0.
     */
    public int loadCount = -1;
    /**
     * Last URL passed to shouldOverrideUrlLoading; onPageFinished compares against it and the
     * fallback timer opens it.
     */
    public String currentUrl = "";
    /**
     * Set when a Play Store address is intercepted; it stops both the page-finished hand-offs and
     * the timer from opening anything else.
     */
    public boolean marketOpened = false;
    public Dialog loadingDialog;
    /**
     * Compared with loadCount in onPageFinished; while both sit at -1 from onResume, the first
     * finished page is handed off.
     */
    public int savedLoadCount = -1;
    /**
     * True between onPageStarted and onPageFinished.
     */
    public boolean pageLoading = false;
    /**
     * Set when a non-web scheme sends the WebView back; it blocks the currentUrl-match hand-off in
     * onPageFinished.
     */
    public boolean backNavigated = false;
    /**
     * Set by every openExternal call; a pending timer that sees it returns without opening
     * anything.
     */
    public boolean redirectDone = false;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public final void onResume(){
        super.onResume();
        // Coming back from the store or browser clears the chain state, so the next load counts
        // from -1 again and new timers are not blocked by the previous hand-off.
        loadCount = -1;
        currentUrl = "";
        marketOpened = false;
        savedLoadCount = -1;
        pageLoading = false;
        backNavigated = false;
        redirectDone = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any queued fallback timer so none calls openExternal or touches webView after the
        // activity is gone.
        timerHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);

        new CrashReporter(this);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // One spinner drawable serves as the placeholder for both the logo load and the coin load.
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(this);
        progressDrawable.setCenterRadius(30f); // Adjust radius
        progressDrawable.setStrokeWidth(5f); // Adjust stroke
        progressDrawable.start();


        String events = getIntent().getStringExtra("events");
        String coinsUrl = getIntent().getStringExtra("coinsUrl");
        String applicationLogoLink = getIntent().getStringExtra("applicationLogoLink");
        String applicationName = getIntent().getStringExtra("applicationName");
        getIntent().getStringExtra("taskLink");
        // A missing or non-int extra falls back to DEFAULT_VALUE, so the reward text then reads
        // "0".
        String taskReward =  String.valueOf(getIntent().getIntExtra("taskReward", DEFAULT_VALUE));
        // String.valueOf on an absent string extra yields the text "null", so
        // TaskLinkClickListener gets "null" rather than a null reference for any id that was not
        // supplied.
        String gaId = String.valueOf(getIntent().getStringExtra("gaId"));
        String appId = String.valueOf(getIntent().getStringExtra("appId"));
        String accountId = String.valueOf(getIntent().getStringExtra("accountId"));
        String userId =  String.valueOf(getIntent().getStringExtra("userId"));
        String taskId =  String.valueOf(getIntent().getIntExtra("taskId", DEFAULT_VALUE));
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // A non-cancelable dialog on a transparent background; openExternal dismisses it if it is
        // showing when the hand-off happens.
        loadingDialog = new Dialog(this);

        loadingDialog.setContentView(R.layout.melrafen_loading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        faqButton = findViewById(R.id.faq);
        installButton = findViewById(R.id.btnInstall);
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new MyBrowser());
        applicationLogo = findViewById(R.id.ivDetailsApplicationLogo);
        appName = findViewById(R.id.tvDetailsAppName);
        coinImage = findViewById(R.id.ivDetailsItemCoin);
        rewardText = findViewById(R.id.tvDetailItemRewardCoins);
        stepsList = findViewById(R.id.rvDetailsSteps);
        helpButton = findViewById(R.id.btnDetailsHelp);
        helpArrow = findViewById(R.id.ivDetailsHelpArrow);
        helpBody = findViewById(R.id.tvDetailsHelpBody);
        backButton = findViewById(R.id.btnBackDetails);

        // Glide runs only when a link was passed; otherwise the view keeps whatever the layout
        // gives it.
        if(applicationLogoLink != null) {
            Glide.with(this)
                    .load(applicationLogoLink)
                    .placeholder(progressDrawable)
                    .into(applicationLogo);}

        if(applicationName != null){
            appName.setText(applicationName);
        }

       rewardText.setText(taskReward);

        if(coinsUrl != null) {
            Glide.with(this)
                    .load(coinsUrl)
                    .placeholder(progressDrawable)
                    .into(coinImage);
        }

        // The index chooses the action in TaskDetailsClickListener: 0 goes back, 1 opens the FAQ
        // page, and any other value toggles the help body.
        backButton.setOnClickListener(new TaskDetailsClickListener(this , 0));
        faqButton.setOnClickListener(new TaskDetailsClickListener(this , 1));
        installButton.setOnClickListener(new TaskLinkClickListener(this , userId , taskId , gaId , appId , accountId , deviceId));

        try{

            // Any parse failure lands in the catch below, including a missing events extra and one
            // event lacking a key. In that case the step list gets no layout manager or adapter
            // and stays empty, not partly filled.
            JSONArray jsonArray = new JSONArray(events);
            ArrayList<Events> arrayList = new ArrayList<>();

            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getInt and getString throw when a key is absent, so every one of these ten keys
                // must be present on every event.
                int taskID = jsonObject.getInt("taskId");
                int eventId = jsonObject.getInt("eventId");
                String shortDescription = jsonObject.getString("shortDescription");
                String longDescription = jsonObject.getString("longDescription");
                int eventStatus = jsonObject.getInt("eventStatus");
                int caps = jsonObject.getInt("caps");
                int availableCaps = jsonObject.getInt("availableCaps");
                String revenue = jsonObject.getString("revenue");
                String payout = jsonObject.getString("payout");
                int rewards = jsonObject.getInt("rewards");

                arrayList.add(new Events(taskID, eventId , shortDescription , longDescription , eventStatus , caps, availableCaps , revenue , payout , rewards));
            }

            // Configured only after all events parse, because the adapter needs the finished list.
            stepsList.setLayoutManager(new LinearLayoutManager(this));
            stepsList.setHasFixedSize(true);
            stepsList.setVerticalFadingEdgeEnabled(true);
            stepsList.setFadingEdgeLength(20);
            EventListAdapter adapter = new EventListAdapter(arrayList , coinsUrl);
            stepsList.setAdapter(adapter);

        }
        catch (Exception e){

            e.printStackTrace();
        }

        // The help toggle reads and animates both helpBody and helpArrow, so the listener is
        // attached only when both views were found.
        if(helpButton != null && helpArrow != null){
            helpButton.setOnClickListener(new TaskDetailsClickListener(this , 2));
        }

    }



    /**
     * WebViewClient that keeps each redirect hop inside webView and decides when to leave for an
     * external app. Its state lives in the enclosing activity's fields.
     */
    public class MyBrowser extends WebViewClient {

        /**
         * Ends the in-app chain: dismisses the loading dialog, sets redirectDone, stops webView
         * and fires an ACTION_VIEW intent for url. A failure to launch, such as no app handling
         * the scheme, is caught and printed.
         */
        public final void openExternal(String url) {
            try {

                if(!redirectDone) {
                    if(loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    redirectDone = true;
                    webView.stopLoading();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    loggedStartActivity(TaskDetailsActivity.this , intent);
                } else  {
                    if(loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    redirectDone = true;
                    webView.stopLoading();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    loggedStartActivity(TaskDetailsActivity.this , intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        /**
         * The request-based callback forwards to the string overload, so both callback versions
         * share one path and one loadCount.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Every intercepted hop counts. For example, a tracker that redirects twice before
                // reaching a page brings loadCount from -1 to 1.
                loadCount++;
                currentUrl = url;

                // 1. Direct Redirect to Play Store -> Open and stop
                if (url.startsWith("market://") || url.startsWith("https://play.google.com")) {
                    // Set before the hand-off so later onPageFinished calls and queued timers see
                    // it and do nothing.
                    marketOpened = true;
                    openExternal(url);
                    view.stopLoading();
                    return true;
                }

                // 2. HTTP/HTTPS/Market URLs -> load inside the WebView
                if (url.startsWith("https://") || url.startsWith("http://") || url.startsWith("market://")) {
                    view.loadUrl(url);
                    return true;
                }

                // 3. Any other scheme -> go back and open externally
                else {
                    // Marks the back step so the page that reloads from history is not handed off
                    // a second time through the currentUrl match.
                    backNavigated = true;
                    view.goBack();

                    // Open current or fallback URL externally after back
                    String fallbackUrl = view.getUrl() != null ? view.getUrl() : url;
                    openExternal(fallbackUrl);
                    view.stopLoading();
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when an exception was caught above; returning false lets the WebView
            // load the URL itself.
            return false;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageLoading = true;
        }

        @SuppressLint("DiscouragedApi")
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {

                if(pageLoading == true) {
                    pageLoading = false;
                }

                if (currentUrl.equals(url) && !marketOpened && backNavigated == false) {
                    openExternal(url);
                }

                // With no interception since onResume, both values are -1 and -1 >= -1 holds, so a
                // page that loads with no redirects at all is handed off on its first finish.
                if (savedLoadCount >= loadCount && !marketOpened) {
                    openExternal(url);
                    webView.stopLoading();
                }

                // No navigations, or up to three (loadCount 0 to 2), arm a 10 s fallback; longer
                // chains get none. Each qualifying page finish posts its own timer; onDestroy
                // cancels those still waiting.
                if (loadCount <= 2) {

                    timerHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {


                                // State is read when the timer fires, so a Play Store redirect
                                // or a hand-off within the 10 s wins.
                                if (marketOpened || redirectDone) return;

                                if (loadCount <= 2) {
                                    openExternal(currentUrl);
                                    webView.stopLoading();
                                } else {

                                    openExternal(currentUrl);
                                    webView.stopLoading();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 10000); // 10 sec delay
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loggedStartActivity(Context context, Intent intent) {
        // Logs the call, ignores a null intent, and starts the activity from the given context.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
