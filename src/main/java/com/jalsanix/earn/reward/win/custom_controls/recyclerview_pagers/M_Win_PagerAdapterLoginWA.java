/*
 * Shows slider items as pages in a RecyclerView using the WhatsApp slider layout, with each item's
 * image string choosing how it is drawn. The ViewHolder finds the banner, Lottie view and progress
 * bar in that layout and forwards clicks to the optional listener. On bind the progress bar is
 * shown. A ".json" string then plays as a looping Lottie animation, and any other string loads
 * through Glide with full disk caching, hiding the bar when the image arrives. The items and
 * context fields must be assigned before the list binds.
 */
package com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_SliderItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

public class M_Win_PagerAdapterLoginWA extends RecyclerView.Adapter {

    /**
     * Raw list cast to M_Win_SliderItem entries on bind; getItemCount throws if it was never set.
     */
    public List items;
    /**
     * Needed only by the Glide branch, so it must be set before any image item binds.
     */
    public Context context;
    /**
     * Optional; while null, taps are ignored.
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
        List<M_Win_SliderItem> localData = items;
        boolean isJson;
        try {
            // The bar is made visible before anything can fail; a null item or image string is
            // logged and bind stops there, leaving the bar showing.
            vh.progressBar.setVisibility(View.VISIBLE);
            isJson = localData.get(position).getImage().contains(".json");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ImageView bannerImage = vh.bannerImage;
        LottieAnimationView lottieView = vh.lottieView;
        try {
            // Each branch sets both views' visibility, since a recycled holder may carry the other
            // mode.
            if (isJson) {
                bannerImage.setVisibility(View.GONE);
                lottieView.setVisibility(View.VISIBLE);
                M_Win_CommonMethods.setLottieAnimation(lottieView, localData.get(position).getImage());
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
                // Hidden immediately for animations rather than when the animation finishes
                // loading.
                vh.progressBar.setVisibility(View.GONE);
            } else {
                bannerImage.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
                // Loading into the view replaces any earlier Glide request still running for this
                // recycled holder.
                Glide.with(this.context).load(localData.get(position).getImage())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // False leaves failure handling to Glide, and the bar keeps
                                // spinning.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Hides this holder's bar once the drawable is ready; false lets
                                // Glide still display it.
                                vh.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(bannerImage);
            }
        } catch (Exception e) {
            // Errors in either branch are logged only; the views stay as far as the bind got.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached on inflate; RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_slider_image_whatsapp, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        vh.getAdapterPosition();

        super.onViewAttachedToWindow(vh);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bannerImage;
        public final LottieAnimationView lottieView;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            bannerImage = view.findViewById(R.id.imgBanner);
            progressBar = view.findViewById(R.id.probrLoder);
            lottieView = view.findViewById(R.id.ivLottie);
            // The position is looked up on each tap, so recycled holders report the item they now
            // show, or NO_POSITION if it was just removed.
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
