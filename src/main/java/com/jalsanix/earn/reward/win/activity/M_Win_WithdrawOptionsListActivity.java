/*
 * Shows the withdrawal options as a two-column grid, with an optional slider and a native ad.
 * onCreate parses the stored HomeData JSON, wires the back and history buttons and starts
 * M_Win_GetWithdrawOptionsAsync with this activity. showWithdrawList then takes a response and
 * fills withdrawTypes, adding one empty ad slot when ads are on, and hands that same list to the
 * adapter and click listener. The native ad loader and the loaded ad are shared by the load
 * callback, which swaps them in, and by onStop, which destroys them once the activity finishes.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_WithdrawOptionsAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_GetWithdrawOptionsAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_SliderItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_WithdrawListResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_WithdrawType;
import com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers.M_Win_RecyclerViewPager;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import java.util.ArrayList;

public class M_Win_WithdrawOptionsListActivity extends AppCompatActivity {

    public FrameLayout adPlaceholder;
    public LottieAnimationView noDataAnimation;
    public RelativeLayout sliderContainer;
    public LinearLayout adsLayout;
    public M_Win_HomeDataResponseModel homeData;
    public M_Win_RecyclerViewPager sliderPager;
    public TextView pointsLabel;
    public RecyclerView withdrawOptionsList;
    public TextView loadingAdsLabel;
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * The adapter and the click listener read this same list object, so grid positions are indexes
     * into it, ad slot included. Items are only appended here and never removed.
     */
    public final ArrayList<M_Win_WithdrawType> withdrawTypes = new ArrayList<>();
    public M_Win_WithdrawListResponseModel withdrawListResponse;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        M_Win_CommonMethods.applyWindowSettings(this);

        setContentView(R.layout.m_win_activity_withdraw_options_list);

        // Parsed from the stored "HomeData" string. The native ad unit id below is read from this
        // object.
        homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);

        findViewById(R.id.layoutPoints).setOnClickListener(v -> {
        });
        findViewById(R.id.ivHistory).setOnClickListener(v -> {
            // History opens only for a logged-in user and is passed type "17" and a title. Without
            // a login, the login prompt is shown instead.
            if (M_Win_SharedPrefs.getInstance().getBoolean("isLogin"))
                startActivity(new Intent(this, M_Win_PointHistoryActivity.class).putExtra("type", "17").putExtra("title", "Withdrawal History"));
            else
                M_Win_CommonMethods.showLoginPrompt(this);
        });

        pointsLabel = findViewById(R.id.tvPoints);

        withdrawOptionsList = findViewById(R.id.rvList);

        noDataAnimation = findViewById(R.id.ivLottieNoData);

        sliderPager = findViewById(R.id.rvSlider);
        sliderContainer = findViewById(R.id.layoutSlider);

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());

        // The async object is created and not kept, so the activity holds no reference to the
        // request.
        new M_Win_GetWithdrawOptionsAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the points label picks up the current stored
        // total each time, not only once after onCreate.
        M_Win_CommonMethods.setPointsText(pointsLabel, M_Win_SharedPrefs.getInstance().getEarningPoint());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cleanup runs only when the activity is finishing, so a screen that is merely stopped
        // keeps its loaded ad. Any exception is logged and swallowed.
        if (this.isFinishing()) {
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

    public void showWithdrawList(M_Win_WithdrawListResponseModel withdrawListResponse) {
        this.withdrawListResponse = withdrawListResponse;
        // A null or empty type list skips the grid setup entirely, but the slider, ad and
        // empty-state handling below still run.
        if (withdrawListResponse.getType() != null && withdrawListResponse.getType().size() > 0) {
            withdrawTypes.addAll(withdrawListResponse.getType());
            if (M_Win_CommonMethods.shouldShowAds()) {
                // Insert an empty item as the ad slot: at the fifth position, or at the end of a short list
                if (withdrawTypes.size() > 4) {
                    // Worked example: with 7 items the loop stops at i = 4, because (4 + 1) % 5 ==
                    // 0. The slot goes in at index 4 and the old fifth item moves to index 5. The
                    // break keeps it to a single slot. With exactly 5 items the slot lands before
                    // the last item, and with 3 items it is appended at index 3.
                    for (int i = 0; i < withdrawTypes.size(); i++) {
                        if ((i + 1) % 5 == 0) {
                            withdrawTypes.add(i, new M_Win_WithdrawType());
                            break;
                        }
                    }
                } else
                    withdrawTypes.add(withdrawTypes.size(), new M_Win_WithdrawType());
            }

            M_Win_WithdrawOptionsAdapter.ClickListener clickListener = position -> {
                // Only items whose isActive is "1" react to a click. They open the sub-list with
                // that item's type and title, and all other items ignore the click.
                if (withdrawTypes.get(position).getIsActive() != null && withdrawTypes.get(position).getIsActive().equals("1"))
                    startActivity(new Intent(M_Win_WithdrawOptionsListActivity.this, M_Win_WithdrawOptionsSubListActivity.class).putExtra("type", withdrawTypes.get(position).getType()).putExtra("title", withdrawTypes.get(position).getTitle()));
            };

            M_Win_WithdrawOptionsAdapter adapter = new M_Win_WithdrawOptionsAdapter();
            adapter.items = withdrawTypes;
            adapter.activity = this;
            adapter.clickListener = clickListener;
            // The adapter gets its own fresh parse of the stored HomeData, not the activity's
            // homeData field.
            adapter.homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);

            GridLayoutManager manager = new GridLayoutManager(this, 2);
            manager.setOrientation(RecyclerView.VERTICAL);
            // A view type of 2 spans both columns of the grid, and every other type fills one of
            // the two columns.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.getItemViewType(position) == 2 ? 2 : 1;
                }
            });

            withdrawOptionsList.setLayoutManager(manager);
            withdrawOptionsList.setAdapter(adapter);
        }

        try {
            // The slider is shown only for a non-empty list. Any exception in this block,
            // including a failing cast of the list to ArrayList, is logged, and the ad setup still
            // runs.
            if (withdrawListResponse.getHomeSlider() != null && withdrawListResponse.getHomeSlider().size() > 0) {
                sliderContainer.setVisibility(View.VISIBLE);
                sliderPager.sliderItems.clear();
                sliderPager.sliderItems.addAll((ArrayList<M_Win_SliderItem>) withdrawListResponse.getHomeSlider());
                sliderPager.refreshSlider();
                // The click handler reads the withdrawListResponse field when a click happens, and
                // indexes its slider list by the clicked position.
                sliderPager.setOnItemClickListener((position, itemView) -> M_Win_CommonMethods.openScreen(M_Win_WithdrawOptionsListActivity.this, this.withdrawListResponse.getHomeSlider().get(position).getScreenNo(), this.withdrawListResponse.getHomeSlider().get(position).getTitle(), this.withdrawListResponse.getHomeSlider().get(position).getUrl(), this.withdrawListResponse.getHomeSlider().get(position).getId(), null, this.withdrawListResponse.getHomeSlider().get(position).getImage()));
            } else {
                sliderContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adsLayout = findViewById(R.id.layoutAds);
        // Made visible here, then hidden again below unless a native ad load is started.
        adsLayout.setVisibility(View.VISIBLE);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        loadingAdsLabel = findViewById(R.id.lblLoadingAds);

        // A native ad is requested only when withdrawTypes is empty. When ads are on and the
        // response has types, the list always holds at least the ad slot. So with 0 types the
        // native ad sits beside the no-data animation, and with 2 types the grid shows and this
        // area is hidden.
        if (withdrawTypes.isEmpty() && M_Win_CommonMethods.shouldShowAds()) {
            try {
                nativeAdLoader = new MaxNativeAdLoader(M_Win_CommonMethods.resolveAdUnitId(homeData.getLovinNativeID()), this);
                nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                        // Looked up again because onStop sets the field to null when the activity
                        // finishes.
                        adPlaceholder = findViewById(R.id.fl_adplaceholder);
                        // The previous ad is destroyed before it is replaced, so at most one
                        // loaded ad is held at a time.
                        if (nativeAd != null) {
                            nativeAdLoader.destroy(nativeAd);
                        }
                        nativeAd = ad;
                        adPlaceholder.removeAllViews();
                        // The cast requires the placeholder's parent to be a LinearLayout. The
                        // placeholder then gets a dim_300 height, full width and dim_10 padding on
                        // every side.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adPlaceholder.getLayoutParams();
                        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dim_300);
                        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        adPlaceholder.setLayoutParams(layoutParams);
                        adPlaceholder.setPadding((int) getResources().getDimension(R.dimen.dim_10), (int) getResources().getDimension(R.dimen.dim_10), (int) getResources().getDimension(R.dimen.dim_10), (int) getResources().getDimension(R.dimen.dim_10));
                        adPlaceholder.addView(maxNativeAdView);
                        adsLayout.setVisibility(View.VISIBLE);
                        loadingAdsLabel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNativeAdLoadFailed(String s, MaxError maxError) {
                        // A failed load hides the whole ads area, including the loading label.
                        adsLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNativeAdClicked(MaxAd ad) {
                    }
                });
                nativeAdLoader.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            adsLayout.setVisibility(View.GONE);
        }

        // An empty list hides the grid and shows the no-data animation, which starts playing only
        // in that case.
        withdrawOptionsList.setVisibility(withdrawTypes.isEmpty() ? View.GONE : View.VISIBLE);
        noDataAnimation.setVisibility(withdrawTypes.isEmpty() ? View.VISIBLE : View.GONE);
        if (withdrawTypes.isEmpty())
            noDataAnimation.playAnimation();
    }
}
