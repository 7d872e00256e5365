/*
 * Binds giveaway coupon rows: each M_Win_HomeDataItem fills a complete button, coupon code, title,
 * description and an image that is either a looping Lottie animation or a rounded Glide picture.
 * The first row can also carry an AppLovin MAX native ad. The holder keeps that ad's loader and
 * current ad, so a later bind can destroy the old ad before showing or hiding the slot. The ad
 * unit ID comes from the "HomeData" JSON, read once from shared preferences in the constructor.
 * The copy and complete buttons report the row's adapter position to the ClickListener passed in.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.M_Win_GiveawayActivity;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import java.util.List;

/**
 * Every element of items must be an M_Win_HomeDataItem. The list is kept as given, not copied, so
 * the caller must send a RecyclerView notify call after changing it before rows reflect the
 * change.
 */
public class M_Win_GiveawayCodesAdapter extends RecyclerView.Adapter {

    public final List items;
    public final ClickListener listener;
    public final Context context;
    /**
     * Read only to get the native ad unit ID when a holder first creates its loader. Later changes
     * to the stored "HomeData" are not seen by this adapter.
     */
    public final M_Win_HomeDataResponseModel homeData;
    public final RequestOptions roundedOptions;

    public M_Win_GiveawayCodesAdapter(M_Win_GiveawayActivity giveawayActivity, List list, ClickListener clickListener) {
        this.items = list;
        this.context = giveawayActivity;
        this.listener = clickListener;
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // bitmap. dim_5 gives the corner radius in pixels, and the resulting options are shared by
        // every Glide request in onBindViewHolder.
        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), new RoundedCorners(giveawayActivity.getResources().getDimensionPixelSize(R.dimen.dim_5)));
        roundedOptions = new RequestOptions().transform(multiTransformation);
        // If the stored string is null, Gson returns null and homeData stays null. Each row-0 ad
        // request then throws inside the inner try, so the ad is skipped while the rest of the row
        // still binds.
        this.homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);
    }


    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The outer try only logs an exception, for example an element that is not an
     * M_Win_HomeDataItem. The rest of this row's binding is then skipped, so a recycled holder can
     * keep the previous row's text.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SavedHolder savedHolder = (SavedHolder) viewHolder;
        try {
            // Only position 0 hosts the native ad, and only when shouldShowNativeAd allows it. The
            // holder's one loader requests an ad each time row 0 is bound, including rebinds after
            // scrolling.
            if (i == 0 && M_Win_CommonMethods.shouldShowAds()) {
                final FrameLayout flAdplaceholder = savedHolder.adPlaceholder;
                try {
                    // The loader is created lazily, once per holder, and reused on later binds.
                    // The ad unit ID is therefore resolved from homeData only on that first
                    // creation.
                    if (savedHolder.adLoader == null) savedHolder.adLoader = new MaxNativeAdLoader(M_Win_CommonMethods.resolveAdUnitId(this.homeData.getLovinNativeID()), context);
                    MaxNativeAdLoader maxNativeAdLoader = savedHolder.adLoader;
                    // A new listener is set on the same loader at every bind. It writes into this
                    // holder's placeholder and nativeAd field.
                    maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        public void onNativeAdClicked(MaxAd maxAd) {
                        }

                        // A failed load only hides the slot; the row's other views are bound
                        // regardless.
                        public void onNativeAdLoadFailed(String s, MaxError maxError) {
                            flAdplaceholder.setVisibility(View.GONE);
                        }

                        public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                            // Old children are cleared and their ad destroyed first, so loading
                            // again after a rebind does not stack a second ad view.
                            flAdplaceholder.removeAllViews();
                            if (savedHolder.nativeAd != null) maxNativeAdLoader.destroy(savedHolder.nativeAd);
                            savedHolder.nativeAd = maxAd;
                            // The placeholder's parent in the row layout must be a LinearLayout,
                            // or this cast throws. The slot gets a fixed dim_300 height, full
                            // width and dim_10 padding on all four sides.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flAdplaceholder.getLayoutParams();
                            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dim_300);
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            flAdplaceholder.setLayoutParams(layoutParams);
                            flAdplaceholder.setPadding((int) context.getResources().getDimension(R.dimen.dim_10), (int) context.getResources().getDimension(R.dimen.dim_10), (int) context.getResources().getDimension(R.dimen.dim_10), (int) context.getResources().getDimension(R.dimen.dim_10));
                            flAdplaceholder.addView(maxNativeAdView);
                            flAdplaceholder.setVisibility(View.VISIBLE);
                        }
                    });
                    // Loading is asynchronous, so the text and image below are bound without
                    // waiting for the ad.
                    maxNativeAdLoader.loadAd();
                } catch (Exception e) {
                    // Ad errors stop here so that the row's content binding below still runs.
                    e.printStackTrace();
                }
            } else {
                // A recycled row 0 shows no ad here: its ad is destroyed and the placeholder hidden.
                if (savedHolder.nativeAd != null) savedHolder.adLoader.destroy(savedHolder.nativeAd);
                savedHolder.nativeAd = null;
                savedHolder.adPlaceholder.removeAllViews();
                savedHolder.adPlaceholder.setVisibility(View.GONE);
            }
            // Image source order: jsonImage first, then icon. If both are empty, the icon, Lottie
            // and progress views are hidden.
            String jsonImage = null;
            // The complete button is shown only when isStringNullOrEmpty rejects btnName, and it
            // then carries that text. Otherwise the button is hidden, so a reused holder does not
            // keep an old label.
            if (!M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_HomeDataItem) items.get(i)).getBtnName())) {
                savedHolder.btnComplete.setVisibility(View.VISIBLE);
                savedHolder.btnComplete.setText(((M_Win_HomeDataItem) items.get(i)).getBtnName());
            } else {
                savedHolder.btnComplete.setVisibility(View.GONE);
            }
            if (!M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_HomeDataItem) items.get(i)).getJsonImage())) {
                jsonImage = ((M_Win_HomeDataItem) items.get(i)).getJsonImage();
            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_HomeDataItem) items.get(i)).getIcon())) {
                jsonImage = ((M_Win_HomeDataItem) items.get(i)).getIcon();
            }
            if (jsonImage != null) {
                // A ".json" substring anywhere selects Lottie, so "a.json?v=2" does too. The
                // spinner is hidden at once because this path registers no load listener.
                if (jsonImage.contains(".json")) {
                    savedHolder.icon.setVisibility(View.GONE);
                    savedHolder.lottie.setVisibility(View.VISIBLE);
                    M_Win_CommonMethods.setLottieAnimation(savedHolder.lottie, jsonImage);
                    savedHolder.lottie.setRepeatCount(LottieDrawable.INFINITE);
                    savedHolder.progressBar.setVisibility(View.GONE);
                } else {
                    savedHolder.icon.setVisibility(View.VISIBLE);
                    savedHolder.lottie.setVisibility(View.GONE);
                    // The image is requested at dim_56 by dim_56 pixels with the rounded options.
                    // Returning false from both callbacks lets Glide still put the result, or its
                    // error handling, into the icon. Only a successful load hides the spinner.
                    Glide.with(context).load(jsonImage).override(context.getResources().getDimensionPixelSize(R.dimen.dim_56), context.getResources().getDimensionPixelSize(R.dimen.dim_56)).apply(roundedOptions).listener(new RequestListener<Drawable>() {
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            savedHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(savedHolder.icon);
                }
            } else {
                savedHolder.icon.setVisibility(View.GONE);
                savedHolder.lottie.setVisibility(View.GONE);
                savedHolder.progressBar.setVisibility(View.GONE);
            }
            // These three fields are set last, so a failure earlier in the outer try leaves them
            // showing the holder's previous row.
            savedHolder.couponCode.setText(((M_Win_HomeDataItem) items.get(i)).getCouponCode());
            savedHolder.title.setText(((M_Win_HomeDataItem) items.get(i)).getTitle());
            savedHolder.description.setText(((M_Win_HomeDataItem) items.get(i)).getDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same layout, so each has an ad slot, but only row 0's bind ever
        // fills it.
        return new SavedHolder(LayoutInflater.from(this.context).inflate(R.layout.m_win_item_giveaway_code, viewGroup, false));
    }

    /**
     * Both methods receive getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) while the
     * holder is being removed or not yet laid out. Implementations should expect -1.
     */
    public interface ClickListener {
        void onCompleteClick(int i);

        void onCopyClick(int i);
    }

    /**
     * Besides the row's views, the holder keeps the ad loader and the ad currently shown. These
     * outlive a single bind because RecyclerView reuses the holder for other positions.
     */
    public class SavedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView btnComplete;
        public final TextView couponCode;
        public final FrameLayout adPlaceholder;
        public final LottieAnimationView lottie;
        public final TextView title;
        public final TextView description;
        public final ImageView icon;
        public final ProgressBar progressBar;
        public MaxNativeAdLoader adLoader;
        public MaxAd nativeAd;

        public SavedHolder(View view) {
            super(view);
            this.btnComplete = view.findViewById(R.id.btnCompleteTask);
            this.couponCode = view.findViewById(R.id.tvCouponCode);
            this.adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
            this.lottie = view.findViewById(R.id.ivLottie);
            this.title = view.findViewById(R.id.tvName);
            Button btnCopy = view.findViewById(R.id.btnCopy);
            this.description = view.findViewById(R.id.tvDescription);
            this.icon = view.findViewById(R.id.ivIcon);
            this.progressBar = view.findViewById(R.id.probr);
            view.setOnClickListener(this);
            // The copy and complete buttons have their own click listeners, so taps on them are
            // handled there rather than by the row's onClick.
            btnCopy.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    M_Win_GiveawayCodesAdapter.this.listener.onCopyClick(SavedHolder.this.getAdapterPosition());
                }
            });
            this.btnComplete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    M_Win_GiveawayCodesAdapter.this.listener.onCompleteClick(SavedHolder.this.getAdapterPosition());
                }
            });
        }


        public void onClick(View view) {
            M_Win_GiveawayCodesAdapter.this.listener.getClass();
            getLayoutPosition();
        }
    }
}
