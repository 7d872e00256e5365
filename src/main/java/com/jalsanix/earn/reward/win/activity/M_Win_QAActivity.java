/*
 * Shows a list of questions and answers, or a native ad with a "no data" animation when there are
 * none. onCreate locks portrait, inflates the layout, reads the cached home data from shared
 * preferences and starts M_Win_GetQADataAsync with this activity. bindData takes the fetched model
 * and picks one of two branches. If there are questions, it shows an interstitial, builds
 * expandable rows, an optional HTML note and top ads. If there are none, it loads an AppLovin
 * native ad into a placeholder. The loader and the loaded ad are kept in fields so that onStop can
 * destroy the ad when the activity finishes.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_QAAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_QAChildView;
import com.jalsanix.earn.reward.win.adapter.M_Win_QAParentView;
import com.jalsanix.earn.reward.win.async.M_Win_GetQADataAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_QAListItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_QAModel;
import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class M_Win_QAActivity extends AppCompatActivity {

    /**
     * bindData creates this only in the empty-list branch when ads are enabled, so it may stay
     * null; onStop checks it before use.
     */
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Holds the most recent native ad. A new load replaces it only after the old one is destroyed,
     * and onStop releases it.
     */
    public MaxAd nativeAd;
    public FrameLayout adPlaceholder;
    public TextView loadingAdsLabel;
    public LinearLayout adsLayout;

    public RecyclerView faqRecyclerView;
    public M_Win_QAModel qaModel;
    /**
     * Parsed in onCreate from the "HomeData" preference. Only the native ad unit id is read from
     * it, in bindData.
     */
    public M_Win_HomeDataResponseModel homeData;

    public LottieAnimationView noDataAnimation;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(M_Win_QAActivity.this);
        setContentView(R.layout.m_win_activity_qa);
        // This must run before bindData, because the empty-list branch calls
        // homeData.getLovinNativeID().
        homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"),
                M_Win_HomeDataResponseModel.class);
        noDataAnimation = findViewById(R.id.ivLottieNoData);
        faqRecyclerView = findViewById(R.id.rvFAQs);
        ImageView back = findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The task receives this activity. bindData updates views, so it must run on the main
        // thread.
        new M_Win_GetQADataAsync(M_Win_QAActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup happens only when the activity is actually closing. A plain stop, such as going
        // to the background, keeps the ad so it can be shown again.
        if (isFinishing()) {
            try {
                // Both checks are needed: without a loader or a loaded ad there is nothing to
                // destroy.
                if(nativeAd != null && nativeAdLoader != null) {
                    nativeAdLoader.destroy(nativeAd);
                    nativeAd= null;
                    adPlaceholder = null;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    public void bindData(M_Win_QAModel qaModel) {
        this.qaModel = qaModel;
        // The same non-null and non-empty test is repeated at the end of the method to set
        // visibility. For example, an empty list takes the else branch, so the ad area appears
        // instead of the questions.
        if (qaModel.getFAQList() != null && qaModel.getFAQList().size() > 0) {

            M_Win_AdsUtils.showInterstitialAd(M_Win_QAActivity.this, null);
            List<M_Win_QAParentView> parentList = new ArrayList<>();
            // Each question gets exactly one child row with its answer. Three questions therefore
            // give three parents, each with a one-element child list.
            for (M_Win_QAListItem question : qaModel.getFAQList()) {
                List<M_Win_QAChildView> childList = new ArrayList<>();
                M_Win_QAChildView childView = new M_Win_QAChildView();
                childView.answer = question.getAnswer();
                childList.add(childView);
                M_Win_QAParentView parentView = new M_Win_QAParentView();
                parentView.question = question.getQuestion();
                parentView.childList = childList;
                parentList.add(parentView);
            }
            M_Win_QAAdapter faqAdapter = new M_Win_QAAdapter(parentList);
            // The adapter's inflater is set as a field rather than passed to its constructor, so
            // it must be assigned before the adapter is attached.
            faqAdapter.inflater = LayoutInflater.from(M_Win_QAActivity.this);
            faqRecyclerView.setAdapter(faqAdapter);
            faqRecyclerView.setLayoutManager(new LinearLayoutManager(M_Win_QAActivity.this));

            try {
                // The note is loaded with a null base URL as HTML text in UTF-8. The WebView stays
                // hidden unless the note has content.
                if (!M_Win_CommonMethods.isStringNullOrEmpty(qaModel.getHomeNote())) {
                    WebView note = findViewById(R.id.webNote);
                    note.getSettings().setJavaScriptEnabled(true);
                    note.setVisibility(View.VISIBLE);
                    note.loadDataWithBaseURL(null, qaModel.getHomeNote(), "text/html", "UTF-8", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Top ads appear only when an image is present. Each optional block has its own
                // try, so a failure in the note does not stop the top ads.
                if (qaModel.getTopAds() != null && !M_Win_CommonMethods.isStringNullOrEmpty(qaModel.getTopAds().getImage())) {
                    LinearLayout topAdsLayout = findViewById(R.id.layoutTopAds);
                    M_Win_CommonMethods.showTopAds(M_Win_QAActivity.this, topAdsLayout, qaModel.getTopAds());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            loadingAdsLabel = findViewById(R.id.lblLoadingAds);
            adsLayout = findViewById(R.id.layoutAds);
            // The ad container is shown right away, with its loading label, while the native ad
            // loads.
            adsLayout.setVisibility(View.VISIBLE);

            adPlaceholder = findViewById(R.id.fl_adplaceholder);
            if (M_Win_CommonMethods.shouldShowAds()) {
                try {
                    String adUnitId = M_Win_CommonMethods.resolveAdUnitId(homeData.getLovinNativeID());
                    nativeAdLoader = new MaxNativeAdLoader(adUnitId, this);
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

                            // Clean up any pre-existing native ad.
                            adPlaceholder = findViewById(R.id.fl_adplaceholder);
                            if (nativeAd != null) {
                                nativeAdLoader.destroy(nativeAd);
                            }

                            // Save ad for cleanup.
                            nativeAd = ad;

                            // Add ad view to view.
                            adPlaceholder.removeAllViews();
                            // This cast requires the placeholder's parent to be a LinearLayout.
                            // The container is then resized to the dim_300 height at full width,
                            // with dim_10 padding on every side.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adPlaceholder.getLayoutParams();
                            params.height = getResources().getDimensionPixelSize(R.dimen.dim_300);
                            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            adPlaceholder.setLayoutParams(params);
                            adPlaceholder.setPadding(
                                    (int) getResources().getDimension(R.dimen.dim_10),
                                    (int) getResources().getDimension(R.dimen.dim_10),
                                    (int) getResources().getDimension(R.dimen.dim_10),
                                    (int) getResources().getDimension(R.dimen.dim_10));
                            adPlaceholder.addView(nativeAdView);
                            // Once the ad view is attached, the loading label is hidden but the
                            // surrounding layout stays visible.
                            loadingAdsLabel.setVisibility(View.GONE);
                            adsLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                            // On failure the whole ad area is hidden, so no loading label is left
                            // on screen.
                            adsLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {
                            // Optional click callback
                        }
                    });

                    // Loading is asynchronous, and one of the listener callbacks above reports the
                    // result.
                    nativeAdLoader.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When shouldShowAds() is false, no loader is created and the ad area stays hidden.
                adsLayout.setVisibility(View.GONE);
            }
        }
        // With a null list the RecyclerView is GONE and the animation is VISIBLE. With three items
        // it is the reverse.
        faqRecyclerView.setVisibility(qaModel.getFAQList() != null && qaModel.getFAQList().size() > 0 ? View.VISIBLE : View.GONE);
        noDataAnimation.setVisibility(qaModel.getFAQList() == null || (qaModel.getFAQList() != null && qaModel.getFAQList().size() <= 0) ? View.VISIBLE : View.GONE);
        // The animation is started only in the no-data case, matching the visibility set just
        // above.
        if (qaModel.getFAQList() == null || qaModel.getFAQList().size() == 0) {
            noDataAnimation.playAnimation();
        }
    }
}
