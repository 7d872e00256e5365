/*
 * Shows story rows built from M_Win_HomeDataItem entries, each with an icon, a title and an
 * optional blinking label. There is no constructor, so the caller has to assign activity, items
 * and clickListener before the list binds or is tapped. onBindViewHolder picks a URL from the
 * item, preferring jsonImage over image. It plays that URL in a Lottie view or loads it into an
 * image view with Glide. Taps are reported to ClickListener with the row's layout position.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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

public class M_Win_StoryListAdapter extends RecyclerView.Adapter {

    /**
     * The Activity is used as the Glide context and for the icon's dimension lookup; items
     * elements are cast to M_Win_HomeDataItem on bind and its size drives getItemCount.
     */
    public Activity activity;
    public List items;
    public ClickListener clickListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_win_item_story_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;


        viewHolder.progressBar.setVisibility(View.VISIBLE);
        // A non-empty jsonImage wins, then a non-empty image, otherwise null. Example: jsonImage
        // "" and image "a.png" give "a.png".
        String url = !M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_HomeDataItem) items.get(position)).getJsonImage()) ? ((M_Win_HomeDataItem) items.get(position)).getJsonImage() : !M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_HomeDataItem) items.get(position)).getImage()) ? ((M_Win_HomeDataItem) items.get(position)).getImage() : null;
        // When both are empty, the icon and Lottie views keep the visibility from the holder's
        // previous use, and the progress bar set above stays shown.
        if (url != null) {
            // The progress bar is hidden as soon as the animation is set, without waiting for
            // playback to start.
            if (url.contains(".json")) {
                viewHolder.iconImage.setVisibility(View.GONE);
                viewHolder.lottieView.setVisibility(View.VISIBLE);
                M_Win_CommonMethods.setLottieAnimation(viewHolder.lottieView, url);
                viewHolder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                viewHolder.progressBar.setVisibility(View.GONE);
            } else {
                viewHolder.iconImage.setVisibility(View.VISIBLE);
                viewHolder.lottieView.setVisibility(View.GONE);
                // The icon is decoded at a fixed square size of dim_65 on each side. The progress
                // bar is hidden only when a resource is ready, so it stays visible after a failed
                // load.
                Glide.with(activity)
                        .load(url)
                        .override(activity.getResources().getDimensionPixelSize(R.dimen.dim_65), activity.getResources().getDimensionPixelSize(R.dimen.dim_65))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                viewHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(viewHolder.iconImage);
            }
        }
        // Set on every bind, so a null title shows empty text rather than the previous item's
        // title.
        viewHolder.titleText.setText(((M_Win_HomeDataItem) items.get(position)).getTitle());
        if (((M_Win_HomeDataItem) items.get(position)).getLable() != null && ((M_Win_HomeDataItem) items.get(position)).getLable().length() > 0) {
            viewHolder.labelText.setVisibility(View.VISIBLE);
            viewHolder.labelText.setText(((M_Win_HomeDataItem) items.get(position)).getLable());
        } else {
            viewHolder.labelText.setVisibility(View.GONE);
        }

        // Blinking runs only when isBlink is exactly "1". Alpha goes from 0.3 to 1.0 over 500 ms
        // and then reverses, so one full pulse lasts about one second and repeats without end.
        if (((M_Win_HomeDataItem) items.get(position)).getIsBlink() != null && ((M_Win_HomeDataItem) items.get(position)).getIsBlink().equals("1")) {
            Animation animation = new AlphaAnimation(0.3f, 1.0f);
            animation.setDuration(500);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            viewHolder.labelText.startAnimation(animation);
        } else {
            // A recycled holder may still be blinking from its previous item, so the animation is
            // cleared explicitly.
            viewHolder.labelText.clearAnimation();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView titleText, labelText;
        public final ImageView iconImage;
        public final LottieAnimationView lottieView;
        public final ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            lottieView = itemView.findViewById(R.id.ivLottie);
            iconImage = itemView.findViewById(R.id.ivIcon);
            progressBar = itemView.findViewById(R.id.probr);
            titleText = itemView.findViewById(R.id.txtTitleStory);
            labelText = itemView.findViewById(R.id.tvLabel);
            RelativeLayout layout = itemView.findViewById(R.id.lStory);
            CardView iconCard = itemView.findViewById(R.id.cardIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // Uses the position from the latest layout pass, which can differ from the adapter
            // position while list updates are pending.
            clickListener.onItemClick(getLayoutPosition());
        }
    }

    public interface ClickListener {
        void onItemClick(int position);
    }
}
