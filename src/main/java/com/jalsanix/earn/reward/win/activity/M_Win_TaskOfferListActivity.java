/*
 * Shows a paged list of task offers under two tabs, with a top banner, an HTML note, top ads, a
 * horizontal task strip, a slider and a fallback native ad. onCreate wires the views and helper
 * listener classes, then requests page one through the async loader. showTaskOffers applies a
 * response model, appending offers and recording the current and total page. The scroll listener
 * asks for the next page, and the tab handlers call reloadTaskOffers to restart at page one; these
 * listeners work directly on the public fields.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_HorizontalTasksAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_TaskOfferListAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_GetTasksOfferListAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListResponseModel;
import com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers.M_Win_RecyclerViewPagerSmall;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import java.util.ArrayList;

public class M_Win_TaskOfferListActivity extends AppCompatActivity {

    /**
     * Backing list for the main adapter; being final, it is cleared and refilled in place, so the
     * adapter and click handler keep the same reference.
     */
    public final ArrayList<M_Win_TaskOfferListItem> taskOffers = new ArrayList();
    public LinearLayout adsLayout;
    public M_Win_TaskOfferListAdapter taskAdapter;
    /**
     * Page last reported by a response, starting at 1; the scroll listener requests currentPage +
     * 1 while it is below totalPages.
     */
    public int currentPage = 1;
    /**
     * Zero until a response sets it, so 1 < 0 fails and no extra page is requested before the
     * first one loads.
     */
    public long totalPages;
    /**
     * "0" for the all-tasks tab and "1" for the highest-paying tab, as set by the tab handlers;
     * each page request shown here passes it.
     */
    public String taskType = "0";
    public RecyclerView taskListView;
    public LottieAnimationView noDataAnimation;
    public TextView allTasksText, highestPayingText, pointsText;
    /**
     * Latest response, kept so the banner click handlers can read its screen number after the
     * callback returns.
     */
    public M_Win_TaskOfferListResponseModel taskOfferResponse;
    public NestedScrollView scrollView;
    /**
     * Parsed from the "HomeData" string in shared preferences; only its native ad id is read here.
     */
    public M_Win_HomeDataResponseModel homeData;
    public View allTasksUnderline, highestPayingUnderline;
    public ImageView allTasksIcon, highestPayingIcon;
    public M_Win_RecyclerViewPagerSmall sliderPager;

    public RelativeLayout sliderLayout;
    public RecyclerView adAppListView;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    public FrameLayout adPlaceholder;
    public TextView loadingAdsLabel;
    public TextView todayStoryText, allTasksCountText, highestPayingCountText;
    public M_Win_HorizontalTasksAdapter horizontalAdapter;
    public LinearLayout todayStoryLayout, optionsLayout;

    /**
     * Set after the first non-empty page; reloads do not reset it, so the banner, note and top ads
     * are filled once per activity.
     */
    public boolean topContentLoaded;

    /**
     * Resets to page one with no known total and empties the list, telling the adapter. It hides
     * the list, ad area and empty-state animation, scrolls to the top and requests page one for
     * the current task type. Zeroing totalPages keeps the scroll listener from asking for another
     * page while this request is pending.
     */
    public static void reloadTaskOffers(M_Win_TaskOfferListActivity activity) {
        activity.currentPage = 1;
        activity.totalPages = 0;
        activity.taskListView.setVisibility(View.INVISIBLE);
        activity.taskOffers.clear();
        activity.taskAdapter.notifyDataSetChanged();
        activity.adsLayout.setVisibility(View.GONE);
        activity.noDataAnimation.setVisibility(View.GONE);
        activity.scrollView.scrollTo(0, 0);
        new M_Win_GetTasksOfferListAsync(activity, activity.taskType, String.valueOf(activity.currentPage));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_task_offer_list);

        homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"),
                M_Win_HomeDataResponseModel.class);

        allTasksCountText = findViewById(R.id.tvAllTasksCount);
        highestPayingCountText = findViewById(R.id.tvHighestPayingCount);
        adAppListView = findViewById(R.id.rvAdAppList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adAppListView.setLayoutManager(linearLayoutManager);

        todayStoryLayout = findViewById(R.id.layoutTodayStory);

        optionsLayout = findViewById(R.id.layoutOptions);
        // The tab row stays invisible, still taking space, until showTaskOffers makes it visible.
        optionsLayout.setVisibility(View.INVISIBLE);

        allTasksUnderline = findViewById(R.id.viewAll);
        highestPayingUnderline = findViewById(R.id.viewHighestPaying);
        allTasksIcon = findViewById(R.id.ivAll);
        highestPayingIcon = findViewById(R.id.ivHighestPaying);

        adsLayout = findViewById(R.id.layoutAds);

        sliderPager = findViewById(R.id.rvSlider);
        sliderLayout = findViewById(R.id.layoutSlider);

        taskListView = findViewById(R.id.rvTaskList);
        taskListView.setLayoutManager(new LinearLayoutManager(this));

        // The row handler reads from the same taskOffers list the adapter shows, so a click
        // position maps to the same item.
        M_Win_TaskOfferListAdapter.ClickListener clickListener = new M_Win_TaskOfferListActivity$TaskClickListener(this);
        taskAdapter = new M_Win_TaskOfferListAdapter(taskOffers, this, clickListener);
        RequestOptions options = new RequestOptions();
        int sizeMultiplier = getResources().getDimensionPixelSize(R.dimen.dim_5);
        options = options.transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(sizeMultiplier)));
        taskListView.setAdapter(taskAdapter);

        noDataAnimation = findViewById(R.id.ivLottieNoData);

        scrollView = findViewById(R.id.nestedScrollView);
        // Paging is driven by this listener, which compares scroll position with content height.
        scrollView.setOnScrollChangeListener(new M_Win_TaskOfferListActivity$LoadMoreScrollListener(this));

        allTasksText = findViewById(R.id.tvAllTasks);
        allTasksText.setOnClickListener(new M_Win_TaskOfferListActivity$AllTasksTabClickListener(this));
        highestPayingText = findViewById(R.id.tvHighestPayingTask);
        highestPayingText.setOnClickListener(new M_Win_TaskOfferListActivity$HighestPayingTabClickListener(this));

        LinearLayout pointsLayout = findViewById(R.id.layoutPoints);
        pointsLayout.setOnClickListener(view -> startActivity(new Intent(M_Win_TaskOfferListActivity.this, M_Win_MyRewardActivity.class)));
        pointsText = findViewById(R.id.tvPoints);

        ImageView backImage = findViewById(R.id.ivBack);
        backImage.setOnClickListener(v -> onBackPressed());
        ImageView historyImage = findViewById(R.id.ivHistory);
        historyImage.setOnClickListener(v -> startActivity(new Intent(M_Win_TaskOfferListActivity.this, M_Win_TaskOfferHistoryActivity.class)));

        new M_Win_GetTasksOfferListAsync(this, taskType, String.valueOf(currentPage));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The points label is refreshed on every resume so it reflects points earned on screens
        // opened from here; a failure is ignored and leaves the old text.
        try {
            M_Win_CommonMethods.setPointsText(pointsText, M_Win_SharedPrefs.getInstance().getEarningPoint());
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The ad is released only when the activity is finishing, not on a plain stop, so
        // returning to this screen keeps the loaded ad.
        if (isFinishing()) {
            try {
                if (nativeAd != null && nativeAdLoader != null) {
                    nativeAdLoader.destroy(nativeAd);
                    nativeAd = null;
                    adPlaceholder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies one page of results. A non-empty page is appended; a page that arrives on an empty
     * list also fills the counts and the horizontal strip. The first non-empty page of the
     * activity fills the banner, note and top ads. Each section catches and prints its own
     * failures so later sections still run.
     */
    public final void showTaskOffers(M_Win_TaskOfferListResponseModel model) {
        optionsLayout.setVisibility(View.VISIBLE);
        this.taskOfferResponse = model;

        try {
            if (taskOfferResponse.getTaskOffers() != null && taskOfferResponse.getTaskOffers().size() > 0) {
                // The size before appending decides between a full refresh for a fresh list and a
                // range insert for a later page.
                int previousSize = taskOffers.size();
                taskOffers.addAll(taskOfferResponse.getTaskOffers());
                if (previousSize == 0) {
                    taskAdapter.notifyDataSetChanged();
                    // The all-tasks count is updated only while on the all-tasks tab, but the
                    // highest-paying count is updated on either tab.
                    if (taskType.equals("0")) {
                        allTasksCountText.setVisibility(View.VISIBLE);
                        allTasksCountText.setText("" + taskOfferResponse.getAllTaskCount());
                    }
                    highestPayingCountText.setVisibility(View.VISIBLE);
                    highestPayingCountText.setText("" + taskOfferResponse.getHighPointTaskCount());
                    if (taskOfferResponse.getHorizontalTaskList() != null && taskOfferResponse.getHorizontalTaskList().size() > 0) {
                        todayStoryLayout.setVisibility(View.VISIBLE);
                        todayStoryText = findViewById(R.id.tvTodayStory);
                        if (!M_Win_CommonMethods.isStringNullOrEmpty(taskOfferResponse.getHorizontalTaskLabel())) {
                            todayStoryText.setText(taskOfferResponse.getHorizontalTaskLabel());
                            todayStoryText.setVisibility(View.VISIBLE);
                        } else {
                            todayStoryText.setVisibility(View.GONE);
                        }
                        // The strip adapter is built once, around the list from the first response
                        // that had one; later fresh lists only ask it to redraw.
                        if (horizontalAdapter == null) {
                            ArrayList<M_Win_TaskOfferListItem> horizontalTaskList = (ArrayList<M_Win_TaskOfferListItem>) taskOfferResponse.getHorizontalTaskList();
                            // Same routing rule as the main list: flag "1" opens the detail screen
                            // with the task id, anything else goes through the common screen
                            // router.
                            M_Win_HorizontalTasksAdapter.ClickListener listener = position -> {
                                if (horizontalTaskList.get(position).getIsShowDetails() != null && horizontalTaskList.get(position).getIsShowDetails().equals("1")) {
                                    Intent myIntent = new Intent(M_Win_TaskOfferListActivity.this, M_Win_TaskOfferDetailsActivity.class);
                                    myIntent.putExtra("taskId", horizontalTaskList.get(position).getId());
                                    startActivity(myIntent);
                                } else {
                                    M_Win_CommonMethods.openScreen(M_Win_TaskOfferListActivity.this, horizontalTaskList.get(position).getScreenNo(),
                                            horizontalTaskList.get(position).getTitle(),
                                            horizontalTaskList.get(position).getUrl(),
                                            null, horizontalTaskList.get(position).getId(), horizontalTaskList.get(position).getIcon());
                                }
                            };
                            horizontalAdapter = new M_Win_HorizontalTasksAdapter(this, horizontalTaskList, listener);
                            adAppListView.setAdapter(horizontalAdapter);
                        } else horizontalAdapter.notifyDataSetChanged();
                    } else {
                        todayStoryLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Example: with 20 items already shown and 10 arriving, rows 20 to 29 are
                    // announced as inserted.
                    taskAdapter.notifyItemRangeInserted(previousSize, taskOfferResponse.getTaskOffers().size());
                }
                totalPages = taskOfferResponse.getTotalPage();
                // The page number arrives as a string. A non-numeric value throws here, and the
                // outer catch skips the rest of this block, including topContentLoaded; the slider
                // and visibility steps below still run.
                currentPage = Integer.parseInt(taskOfferResponse.getCurrentPage());
                if (!topContentLoaded) {
                    RelativeLayout bannerLayout = findViewById(R.id.layoutBanner);
                    try {
                        if (!M_Win_CommonMethods.isStringNullOrEmpty(taskOfferResponse.getTopBannerImage())) {
                            bannerLayout.setVisibility(View.VISIBLE);
                            ProgressBar bannerProgressBar = findViewById(R.id.progressBar);
                            // A banner url ending in .json is played as a Lottie animation that
                            // loops forever and has its own click handler; any other url is loaded
                            // as an image by Glide with full disk caching.
                            if (taskOfferResponse.getTopBannerImage().endsWith(".json")) {
                                LottieAnimationView lottieAnimationView = findViewById(R.id.ivLottie);
                                lottieAnimationView.setVisibility(View.VISIBLE);
                                M_Win_CommonMethods.setLottieAnimation(lottieAnimationView, taskOfferResponse.getTopBannerImage());
                                lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                                lottieAnimationView.setOnClickListener(v -> M_Win_CommonMethods.openScreen(M_Win_TaskOfferListActivity.this, taskOfferResponse.getTopBannerImageScreenNo(),
                                        "", "", "", "", ""));

                                // The Lottie branch has no load callback, so the progress bar is
                                // hidden right away.
                                bannerProgressBar.setVisibility(View.GONE);
                            } else {
                                ImageView bannerImage = findViewById(R.id.ivBanner);
                                bannerImage.setVisibility(View.VISIBLE);
                                bannerImage.setOnClickListener(new M_Win_TaskOfferListActivity$BannerClickListener(this));
                                Glide.with(M_Win_TaskOfferListActivity.this).load(taskOfferResponse.getTopBannerImage()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).
                                        listener(new M_Win_TaskOfferListActivity$BannerLoadListener(bannerLayout, bannerProgressBar)).into(bannerImage);
                            }
                        } else {
                            bannerLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any failure while building the banner hides it rather than leaving an
                        // empty frame.
                        e.printStackTrace();
                        bannerLayout.setVisibility(View.GONE);
                    }
                    try {
                        if (!M_Win_CommonMethods.isStringNullOrEmpty(taskOfferResponse.getHomeNote())) {
                            WebView note = findViewById(R.id.webNote);
                            note.getSettings().setJavaScriptEnabled(true);
                            note.setVisibility(View.VISIBLE);
                            note.loadDataWithBaseURL(null, taskOfferResponse.getHomeNote(), "text/html", "UTF-8", null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (taskOfferResponse.getTopAds() != null) {
                            // Top ads are shown only when the ad object exists and has a non-empty
                            // image.
                            if (!M_Win_CommonMethods.isStringNullOrEmpty(taskOfferResponse.getTopAds().getImage())) {
                                LinearLayout topAdLayout = findViewById(R.id.layoutTopAds);
                                M_Win_CommonMethods.showTopAds(this, topAdLayout, taskOfferResponse.getTopAds());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached only when the page had offers, so an empty first response leaves the top
                // content to a later one.
                topContentLoaded = true;
            }
            // If the list is still empty, the ad area is shown and, when ads are allowed, a native
            // ad is loaded for the placeholder; otherwise the area is hidden again.
            if (taskOffers.isEmpty()) {
                adsLayout.setVisibility(View.VISIBLE);
                adPlaceholder = findViewById(R.id.fl_adplaceholder);
                loadingAdsLabel = findViewById(R.id.lblLoadingAds);
                if (M_Win_CommonMethods.shouldShowAds()) {
                    try {
                        String adUnitId = M_Win_CommonMethods.resolveAdUnitId(homeData.getLovinNativeID());
                        nativeAdLoader = new MaxNativeAdLoader(adUnitId, this);
                        // The listener class swaps in the loaded ad view or hides the ad area on
                        // failure.
                        nativeAdLoader.setNativeAdListener(new M_Win_TaskOfferListActivity$NativeAdListener(this));
                        nativeAdLoader.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    adsLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The slider is filled only while the pager reports zero items, so it is set up from
            // the first response that carries slides.
            if (sliderPager.getListSize() == 0) {
                if (taskOfferResponse.getHomeSlider() != null && taskOfferResponse.getHomeSlider().size() > 0) {
                    sliderLayout.setVisibility(View.VISIBLE);
                    sliderPager.sliderItems.addAll(taskOfferResponse.getHomeSlider());
                    sliderPager.refreshSlider();
                    sliderPager.setOnItemClickListener(new M_Win_TaskOfferListActivity$SliderClickListener(this));
                } else {
                    sliderLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Final visibility depends on the list alone: with no offers the list is hidden and the
        // empty-state animation plays, otherwise the list is shown.
        taskListView.setVisibility(taskOffers.isEmpty() ? View.GONE : View.VISIBLE);
        noDataAnimation.setVisibility(taskOffers.isEmpty() ? View.VISIBLE : View.GONE);
        if (taskOffers.isEmpty()) {
            noDataAnimation.playAnimation();
        }
    }
}
