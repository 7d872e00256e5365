/*
 * Turns a list of withdraw-type items into RecyclerView rows of two kinds. Items whose type is
 * null become native ad rows, and all other items become option rows. An option row shows an icon,
 * the item's minimum points and its amount; the icon is a Lottie animation for ".json" paths and a
 * Glide bitmap otherwise. The public fields items, context, homeDataResponse and clickListener are
 * assigned by the caller, and homeDataResponse supplies the native ad unit id. Each ad holder
 * keeps its own loader and current ad across binds, and taps on option rows are passed on through
 * clickListener.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_WithdrawTypesItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

public class M_Win_WithdrawSubOptionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List items;
    public Context context;
    public M_Win_HomeDataResponseModel homeDataResponse;

    @Override
    public int getItemViewType(int position) {
        // A null type marks an ad slot (view type 2) and anything else is an option row (view type
        // 0). The cast means every element of items has to be an M_Win_WithdrawTypesItem.
        if (((M_Win_WithdrawTypesItem) items.get(position)).getType() == null)
            return 2;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.m_win_item_withdraw_sub_options_list, parent, false);

            return new SavedHolder(view);
        } else if (viewType == 2) {
            // Both views are looked up here once, so every later bind of this holder reuses the
            // same frame and card.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_inflate_native_ad,
                    parent, false);
            AdHolder adHolder = new AdHolder(view);
            adHolder.adLayout = view.findViewById(R.id.adLayoutLovinMain);
            adHolder.cardView = view.findViewById(R.id.cardNativeMain);
            return adHolder;
        }
        // getItemViewType only returns 0 or 2, so this line is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final List dataList = items;

        // An exception anywhere in binding is printed and swallowed, so the row keeps whatever
        // state its views had reached.
        try {
            int viewType = getItemViewType(position);

            final Context context = this.context;

            if (viewType == 0) {
                final SavedHolder holder1 = (SavedHolder) holder;
                // A null or empty icon hides the icon views and the progress bar.
                if (!M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_WithdrawTypesItem) dataList.get(position)).getIcon())) {

                    // A ".json" suffix selects the Lottie view. Its progress bar is hidden at once
                    // because nothing here reports when the animation has loaded.
                    if (((M_Win_WithdrawTypesItem) dataList.get(position)).getIcon().endsWith(".json")) {
                        ImageView ivBanner = holder1.iconImage;
                        LottieAnimationView lottieAnimationView = holder1.lottieIcon;
                        ivBanner.setVisibility(View.GONE);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        M_Win_CommonMethods.setLottieAnimation(lottieAnimationView, ((M_Win_WithdrawTypesItem) dataList.get(position)).getIcon());
                        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
                        holder1.progressBar.setVisibility(View.GONE);
                    } else {
                        ImageView ivBanner = holder1.iconImage;
                        ivBanner.setVisibility(View.VISIBLE);
                        holder1.lottieIcon.setVisibility(View.GONE);
                        // The bitmap is sized to the ImageView's current width and height.
                        Glide.with(context).asBitmap().load(((M_Win_WithdrawTypesItem) dataList.get(position)).getIcon()).override(ivBanner.getWidth(), ivBanner.getHeight()).
                                listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                                                boolean isFirstResource) {
                                        // Returning false lets Glide handle the failure its usual
                                        // way. The progress bar is only hidden on success, so it
                                        // stays visible after a failed load.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        holder1.progressBar.setVisibility(View.GONE);
                                        // Returning false lets Glide go on to put the bitmap into
                                        // ivBanner.
                                        return false;
                                    }
                                })
                                .into(ivBanner);

                    }
                } else {
                    // Without an icon, all three icon-related views are hidden, so a recycled row
                    // can't show a previous item's image.
                    holder1.iconImage.setVisibility(View.GONE);
                    holder1.lottieIcon.setVisibility(View.GONE);
                    holder1.progressBar.setVisibility(View.GONE);
                }
                // The row shows the item's minimum points after a "Pay: " prefix.
                holder1.pointsText.setText("Pay: " + ((M_Win_WithdrawTypesItem) dataList.get(position)).getMinPoint());
                holder1.amountText.setText(((M_Win_WithdrawTypesItem) dataList.get(position)).getAmount());
            } else {
                try {
                    AdHolder adHolder = (AdHolder) holder;

                    // Both views are made visible again because a failed load on a recycled holder
                    // hides the card.
                    adHolder.adLayout.setVisibility(View.VISIBLE);
                    adHolder.cardView.setVisibility(View.VISIBLE);

                    final FrameLayout adLayout = adHolder.adLayout;
                    final CardView cardView = adHolder.cardView;

                    try {
                        // The holder's one loader makes a request on every bind of an ad row, so
                        // scrolling the same slot back into view loads another ad.
                        if (adHolder.adLoader == null) adHolder.adLoader = new MaxNativeAdLoader(
                                M_Win_CommonMethods.resolveAdUnitId(homeDataResponse.getLovinSmallNativeID()),
                                context);
                        MaxNativeAdLoader maxNativeAdLoader = adHolder.adLoader;
                        // Setting the listener on each bind points the callbacks at the frame and
                        // card of the current bind.
                        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                            @Override
                            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                                // Clearing and destroying the earlier ad first keeps at most one
                                // ad view in the frame.
                                adLayout.removeAllViews();
                                if (adHolder.nativeAd != null) maxNativeAdLoader.destroy(adHolder.nativeAd);
                                adHolder.nativeAd = ad;
                                // The cast requires adLayout's parent to hand out
                                // FrameLayout.LayoutParams. The frame is given a fixed height from
                                // dimension dim_150, full width, and dim_10 padding on every side.
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
                                params.height = context.getResources().getDimensionPixelSize(R.dimen.dim_150);
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                adLayout.setLayoutParams(params);
                                adLayout.setPadding(
                                        (int) context.getResources().getDimension(R.dimen.dim_10),
                                        (int) context.getResources().getDimension(R.dimen.dim_10),
                                        (int) context.getResources().getDimension(R.dimen.dim_10),
                                        (int) context.getResources().getDimension(R.dimen.dim_10));
                                adLayout.addView(nativeAdView);
                                adLayout.setVisibility(View.VISIBLE);
                                cardView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                                // On failure only the card is hidden; the next bind shows it again
                                // and retries.
                                cardView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNativeAdClicked(MaxAd ad) {
                            }
                        });
                        maxNativeAdLoader.loadAd();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Holder for native ad rows
    public class AdHolder extends RecyclerView.ViewHolder {
        /**
         * The frame that receives the loaded ad view.
         */
        public FrameLayout adLayout;
        public CardView cardView;
        /**
         * Created on first bind and reused afterwards, so one loader serves the holder for its
         * whole life.
         */
        public MaxNativeAdLoader adLoader;
        /**
         * The ad currently on show, kept so it can be destroyed when a newer one arrives.
         */
        public MaxAd nativeAd;

        public AdHolder(View itemView) {
            super(itemView);
        }
    }

    public class SavedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView pointsText;
        public final TextView amountText;
        public final ImageView iconImage;
        public final ProgressBar progressBar;
        public final LottieAnimationView lottieIcon;

        public SavedHolder(View itemView) {
            super(itemView);
            FrameLayout adLayout = itemView.findViewById(R.id.fl_adplaceholder);
            pointsText = itemView.findViewById(R.id.tvPoints);
            amountText = itemView.findViewById(R.id.tvAmount);
            progressBar = itemView.findViewById(R.id.progressBar);
            iconImage = itemView.findViewById(R.id.ivBanner);
            lottieIcon = itemView.findViewById(R.id.ivLottieView);
            // handle item Clicks
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the adapter position of the tapped row. clickListener must be set before any
            // option row is tapped.
            clickListener.onItemClick(getLayoutPosition());
        }
    }

    // to get listener clicks on each items on recycler view
    public ClickListener clickListener;

    /**
     * Implemented by the screen that owns the adapter to react when a withdraw option is chosen.
     */
    public interface ClickListener {
        void onItemClick(int position);
    }

}
