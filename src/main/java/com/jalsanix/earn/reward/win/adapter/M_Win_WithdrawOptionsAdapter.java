/*
 * Fills the withdraw options grid from a list of M_Win_WithdrawType. getItemViewType sends each
 * option to either a title tile or a native ad slot, and onCreateViewHolder and onBindViewHolder
 * branch on that same value. Ad slots build a fresh AppLovin MaxNativeAdLoader on each bind, using
 * the ad unit from homeData. Title tiles forward taps by position to clickListener.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_WithdrawType;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

/**
 * The withdraw options grid: one tile per option (an option that is not active shows faded), and an empty option
 * (no type) is a native ad slot of view type 2, which the screen spans over both columns. Set items, activity,
 * clickListener and homeData before the list is bound.
 */
public class M_Win_WithdrawOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<M_Win_WithdrawType> items;
    public Activity activity;
    public ClickListener clickListener;
    public M_Win_HomeDataResponseModel homeData;

    public interface ClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null type gives view type 2 and any other type gives 0; nothing else ever returns a
        // different view type.
        return items.get(position).getType() == null ? 2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated view.
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.m_win_item_inflate_native_ad, parent, false)) {
            };
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.m_win_item_withdraw_option, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The listener is attached once per holder and reads the position when tapped, so a
        // recycled tile reports its current row. Ad slots get no listener.
        view.setOnClickListener(v -> clickListener.onItemClick(holder.getLayoutPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            View card = holder.itemView.findViewById(R.id.cardNativeMain);
            FrameLayout adLayout = holder.itemView.findViewById(R.id.adLayoutLovinMain);
            // Each bind of an ad slot creates a new loader and asks for a new ad, so scrolling the
            // slot back into view loads again. homeData must already be set.
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(M_Win_CommonMethods.resolveAdUnitId(homeData.getLovinNativeID()), activity);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    // Removing the old views first keeps only the newest ad in a reused slot.
                    adLayout.removeAllViews();
                    adLayout.addView(nativeAdView);
                    card.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    // The card is hidden on failure and is made visible again by a later
                    // successful load.
                    card.setVisibility(View.GONE);
                }
            });
            nativeAdLoader.loadAd();
            return;
        }
        M_Win_WithdrawType option = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(option.getTitle());
        // "1".equals(...) is false for null, so an option with no isActive value shows at 0.5
        // alpha without throwing.
        holder.itemView.setAlpha("1".equals(option.getIsActive()) ? 1f : 0.5f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
