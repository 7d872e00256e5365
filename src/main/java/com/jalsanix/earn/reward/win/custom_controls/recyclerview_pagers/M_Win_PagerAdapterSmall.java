/*
 * Shows slider items in a RecyclerView with the small slider layout, each item wrapping a card
 * container. onBindViewHolder stretches the card to full width. It then plays a looping Lottie
 * animation for a ".json" image string, or loads any other string through Glide with default
 * caching and hides the progress bar when the image is ready. Taps are forwarded with the item's
 * current position to the optional listener. The items and context fields must be assigned before
 * the list binds.
 */
package com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_SliderItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

public class M_Win_PagerAdapterSmall extends RecyclerView.Adapter {

    /**
     * Typed slider list; getItemCount throws if it is null.
     */
    public List<M_Win_SliderItem> items;
    /**
     * Used only for Glide loads, so it must be set before an image item binds.
     */
    public Context context;
    /**
     * Optional; taps do nothing while it is null.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        recyclerView.getLayoutManager();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        View smallItemView;
        try {
            smallItemView = vh.cardLayout;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ProgressBar progressBar = vh.progressBar;
        try {
            // The cast works only when cardMain is the item's root view, because only direct
            // children of a RecyclerView hold RecyclerView.LayoutParams; otherwise the catch below
            // logs it and nothing is shown for the item.
            RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams)smallItemView.getLayoutParams();
            // The params object is changed in place, so the full width takes effect at the item's
            // next layout pass.
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            // A null string throws at the check below; the catch logs it and the views keep what
            // the last bind set.
            String image = items.get(position).getImage();
            // A ".json" image plays as a looping Lottie animation; anything else goes to Glide.
            if (image.contains(".json")) {
                // Both visibilities are set each time because reused holders may still show the
                // other mode.
                vh.bannerImage.setVisibility(View.GONE);
                vh.lottieView.setVisibility(View.VISIBLE);
                M_Win_CommonMethods.setLottieAnimation(vh.lottieView, image);
                vh.lottieView.setRepeatCount(ValueAnimator.INFINITE);
                // The bar is hidden at once for animations, without waiting for them to load.
                progressBar.setVisibility(View.GONE);
            } else {
                vh.bannerImage.setVisibility(View.VISIBLE);
                vh.lottieView.setVisibility(View.GONE);
                // With no cache option applied, Glide's default strategy is used; loading into the
                // view replaces any earlier request on this recycled holder.
                Glide.with(context).load(image).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // False lets Glide handle the failure; the progress bar keeps whatever
                        // state it had.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The captured local is this holder's bar; returning false still lets
                        // Glide set the drawable.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(vh.bannerImage);
            }
        }catch (Exception e){
            // Failures are only logged, leaving the item as far as binding got.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached because RecyclerView adds item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_small_slider, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        vh.getAdapterPosition();


        super.onViewAttachedToWindow(vh);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout cardLayout;
        public final ImageView bannerImage;
        public final LottieAnimationView lottieView;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            cardLayout = view.findViewById(R.id.cardMain);
            bannerImage = view.findViewById(R.id.imgBanner);
            progressBar = view.findViewById(R.id.probrLoder);
            lottieView = view.findViewById(R.id.ivLottie);
            // The position is read when tapped, so reused holders report their current item, or
            // NO_POSITION if it was just removed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
