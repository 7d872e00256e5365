/*
 * Renders a list of M_Win_HomeDataItem entries in one of two layouts, a grid tile or a single
 * slider banner, chosen once by isTwoGrid. onCreateViewHolder inflates the layout for that mode,
 * and ViewHolder looks up the child views by id. onBindViewHolder then fills those views from the
 * item at the bound position. In grid mode it chooses between a Lottie view, a GIF view and a
 * plain image view and sets the label, points, scratch overlay and colours. In slider mode it
 * hands the image choice to M_Win_CommonMethods.loadBannerImage. A tap on a row is passed to the
 * supplied ClickListener with the row's position.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

public class M_Win_SingleSliderAndGridImageAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Raw list: each element is cast to M_Win_HomeDataItem on bind, so an element of any other
     * type throws ClassCastException when its row is shown.
     */
    public final List items;
    /**
     * Fixed for the adapter's lifetime and used both for inflation and for the bind path;
     * getItemViewType is not overridden, so every row shares the one layout.
     */
    public final boolean isTwoGrid;
    public final ClickListener clickListener;

    public M_Win_SingleSliderAndGridImageAdapter(Activity act, List items, boolean isTwoGrid, ClickListener clickListener) {

        this.activity = act;
        this.items = items;
        this.isTwoGrid = isTwoGrid;
        this.clickListener = clickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Both layouts are bound through the same ViewHolder, so each id it looks up is read from
        // whichever layout is inflated here.
        if (isTwoGrid) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.m_win_item_home_two_grid, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.m_win_item_home_single_slider, parent, false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The progress bar is shown on every bind. It is hidden when the Lottie animation starts,
        // Glide reports a ready resource or the icon is null. After a failed load it stays
        // visible.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        // Grid mode reads getIcon and getTitle, while slider mode reads getJsonImage, getImage and
        // getLable instead.
        if (isTwoGrid) {
            if (((M_Win_HomeDataItem) items.get(position)).getIcon() != null) {
                // The icon type is chosen by substring, and ".json" is tested first, so a URL such
                // as "a.gif?x=.json" goes to Lottie. Anything containing neither goes to the plain
                // image view. Each branch sets all three visibilities so a recycled holder does
                // not keep showing the previous item's view.
                if (((M_Win_HomeDataItem) items.get(position)).getIcon().contains(".json")) {
                    viewHolder.gifImage.setVisibility(View.GONE);
                    viewHolder.bannerImage.setVisibility(View.GONE);
                    viewHolder.lottieView.setVisibility(View.VISIBLE);

                    M_Win_CommonMethods.setLottieAnimation(viewHolder.lottieView, ((M_Win_HomeDataItem) items.get(position)).getIcon());
                    viewHolder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                    // Holders are recycled, so without this each rebind would stack one more
                    // listener on the same view.
                    viewHolder.lottieView.removeAllAnimatorListeners();
                    // Only onAnimationStart does anything; it hides the progress bar once the
                    // animation is actually playing.
                    viewHolder.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animation) {
                            if (viewHolder.progressBar != null) {
                                viewHolder.progressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(@NonNull Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(@NonNull Animator animation) {

                        }
                    });
                } else if (((M_Win_HomeDataItem) items.get(position)).getIcon().contains(".gif")) {
                    viewHolder.gifImage.setVisibility(View.VISIBLE);
                    viewHolder.lottieView.setVisibility(View.GONE);
                    viewHolder.bannerImage.setVisibility(View.GONE);
                    // Both listener methods return false, so Glide still delivers the drawable (or
                    // its failure handling) to the target as usual.
                    Glide.with(activity)
                            .load(((M_Win_HomeDataItem) items.get(position)).getIcon())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (viewHolder.progressBar != null) {
                                        viewHolder.progressBar.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            }).into(viewHolder.gifImage);
                } else {
                    viewHolder.gifImage.setVisibility(View.GONE);
                    viewHolder.lottieView.setVisibility(View.GONE);
                    viewHolder.bannerImage.setVisibility(View.VISIBLE);
                    // Same loading path as the GIF branch but into bannerImage, used for any icon
                    // URL that is neither Lottie JSON nor GIF.
                    Glide.with(activity)
                            .load(((M_Win_HomeDataItem) items.get(position)).getIcon())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (viewHolder.progressBar != null) {
                                        viewHolder.progressBar.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            }).into(viewHolder.bannerImage);
                }
            } else {
                // With no icon there is nothing to load, so the progress bar is hidden here
                // directly instead of by a callback.
                viewHolder.gifImage.setVisibility(View.GONE);
                viewHolder.lottieView.setVisibility(View.GONE);
                viewHolder.bannerImage.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
            }
            // Null and empty titles are both treated as no label.
            if (((M_Win_HomeDataItem) items.get(position)).getTitle() != null && ((M_Win_HomeDataItem) items.get(position)).getTitle().length() > 0) {
                viewHolder.labelText.setVisibility(View.VISIBLE);
                viewHolder.labelText.setText(((M_Win_HomeDataItem) items.get(position)).getTitle());
            } else {
                viewHolder.labelText.setVisibility(View.GONE);
            }
            // The scratch overlay shows only when isScratchCard is exactly "1"; null or any other
            // value hides it.
            viewHolder.scratchView.setVisibility(((M_Win_HomeDataItem) items.get(position)).getIsScratchCard() != null && ((M_Win_HomeDataItem) items.get(position)).getIsScratchCard().equals("1") ? View.VISIBLE : View.GONE);

            // The tinting runs only when a button colour is given.
            if (!M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_HomeDataItem) items.get(position)).getBtnColor())) {
                GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.m_win_ic_btn);
                // Drawables loaded from the same resource share state, so mutate keeps the stroke
                // and fill changes on this copy and off other users of the resource.
                shape.mutate();
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so btnColor must be a valid colour string.
                shape.setStroke(activity.getResources().getDimensionPixelSize(R.dimen.dim_1_5), Color.parseColor((((M_Win_HomeDataItem) items.get(position)).getBtnColor())));
                // Translucent fill of the same colour (alpha 0x1a)
                shape.setColor(Color.parseColor((((M_Win_HomeDataItem) items.get(position)).getBtnColor()).replace("#", "#1a")));
                viewHolder.contentLayout.setBackground(shape);

                // Points badge: white fill with a thinner stroke in the same button colour, again
                // mutated before changing it.
                GradientDrawable pointShape = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.m_win_bg_label_orange);
                pointShape.mutate();
                pointShape.setStroke(activity.getResources().getDimensionPixelSize(R.dimen.dim_1), Color.parseColor((((M_Win_HomeDataItem) items.get(position)).getBtnColor())));
                pointShape.setColor(activity.getColor(R.color.white));
                viewHolder.pointsLayout.setBackground(pointShape);
            }
            if (((M_Win_HomeDataItem) items.get(position)).getPoints() != null && ((M_Win_HomeDataItem) items.get(position)).getPoints().length() > 0) {
                viewHolder.pointsLayout.setVisibility(View.VISIBLE);
                viewHolder.pointsText.setText(((M_Win_HomeDataItem) items.get(position)).getPoints());
                // Example: for points "50", a scratch card item shows " + 50" with the spaces and
                // other items show "50".
                viewHolder.pointsText.setText(((M_Win_HomeDataItem) items.get(position)).getIsScratchCard() != null && ((M_Win_HomeDataItem) items.get(position)).getIsScratchCard().equals("1") ? " + " + ((M_Win_HomeDataItem) items.get(position)).getPoints() : ((M_Win_HomeDataItem) items.get(position)).getPoints());
            } else {
                viewHolder.pointsLayout.setVisibility(View.GONE);
            }
        } else {
            // The holder's three image views and progress bar are all passed to loadBannerImage
            // along with both URLs. The points, scratch and colour views are not touched in this
            // mode.
            String jsonImageUrl = ((M_Win_HomeDataItem) items.get(position)).getJsonImage(), imageUrl = ((M_Win_HomeDataItem) items.get(position)).getImage();
            M_Win_CommonMethods.loadBannerImage(activity, jsonImageUrl, imageUrl, viewHolder.lottieView, viewHolder.bannerImage, viewHolder.gifImage, viewHolder.progressBar);
            if (((M_Win_HomeDataItem) items.get(position)).getLable() != null && ((M_Win_HomeDataItem) items.get(position)).getLable().length() > 0) {
                viewHolder.labelText.setVisibility(View.VISIBLE);
                viewHolder.labelText.setText(((M_Win_HomeDataItem) items.get(position)).getLable());
            } else {
                viewHolder.labelText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Declared as an inner class so onClick can reach the adapter's clickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LinearLayout pointsLayout, contentLayout;
        public final TextView labelText, pointsText;
        public final ImageView bannerImage, gifImage;
        public final LottieAnimationView lottieView, scratchView;
        public final ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            this.scratchView = itemView.findViewById(R.id.ivLottieScratch);
            this.pointsLayout = itemView.findViewById(R.id.layoutPoints);
            this.bannerImage = itemView.findViewById(R.id.ivBanner);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            this.lottieView = itemView.findViewById(R.id.ivLottieView);
            this.labelText = itemView.findViewById(R.id.txtLable);
            this.pointsText = itemView.findViewById(R.id.txtPoints);
            this.gifImage = itemView.findViewById(R.id.ivGIF);
            this.contentLayout = itemView.findViewById(R.id.layoutContent);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // The position is from the latest layout pass, which can differ from the adapter
            // position while list updates are pending.
            clickListener.onItemClick(getLayoutPosition());
        }
    }

    public interface ClickListener {
        void onItemClick(int position);
    }
}
