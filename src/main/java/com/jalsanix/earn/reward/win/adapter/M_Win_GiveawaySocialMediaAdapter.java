/*
 * Binds social-media icon tiles: each M_Win_IconItem supplies an icon, a title, and an optional
 * label that may blink. The icon is shown as a looping Lottie animation or as a Glide image. The
 * adapter takes no constructor arguments; the caller assigns the public fields. items and activity
 * are needed before the first layout and bind, and listener before the first tap. A tap on a tile
 * reports its layout position to the listener.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_IconItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

public class M_Win_GiveawaySocialMediaAdapter extends RecyclerView.Adapter {

    public M_Win_GiveawaySocialMediaAdapter.ClickListener listener;
    public List items;
    /**
     * Passed to Glide.with, so image loads are tied to this activity's lifecycle.
     */
    public Activity activity;

    public M_Win_GiveawaySocialMediaAdapter() {
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Every element of items must be an M_Win_IconItem, because the raw list is cast on each
     * access.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        M_Win_GiveawaySocialMediaAdapter.ViewHolder holder = (ViewHolder) viewHolder;
        // The spinner is shown first, so a recycled holder shows it until the new image arrives.
        // The Lottie path hides it at once. An empty icon hides it with both icon views.
        holder.progressBar.setVisibility(View.VISIBLE);
        if (!M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_IconItem) items.get(i)).getIcon())) {
            // A ".json" anywhere in the icon string selects Lottie, which loops forever.
            if (((M_Win_IconItem) items.get(i)).getIcon().contains(".json")) {
                holder.icon.setVisibility(View.GONE);
                holder.lottie.setVisibility(View.VISIBLE);
                M_Win_CommonMethods.setLottieAnimation(holder.lottie, ((M_Win_IconItem) items.get(i)).getIcon());
                holder.lottie.setRepeatCount(LottieDrawable.INFINITE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.lottie.setVisibility(View.GONE);
                // The image is requested at dim_50 by dim_50 pixels with no other transform. Only
                // a successful load hides the spinner, and returning false lets Glide set the
                // drawable or its error handling on the view.
                Glide.with(activity).load(((M_Win_IconItem) items.get(i)).getIcon()).override(activity.getResources().getDimensionPixelSize(R.dimen.dim_50), activity.getResources().getDimensionPixelSize(R.dimen.dim_50)).listener(new RequestListener<Drawable>() {
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.icon);
            }
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.lottie.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
        String title = ((M_Win_IconItem) items.get(i)).getTitle();
        holder.title.setText(title);
        // The label needs a non-null, non-empty string. An item whose getLabel() returns "" gets a
        // hidden label.
        if (((M_Win_IconItem) items.get(i)).getLabel() != null && ((M_Win_IconItem) items.get(i)).getLabel().length() > 0) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(((M_Win_IconItem) items.get(i)).getLabel());
        } else {
            holder.label.setVisibility(View.GONE);
        }
        // Blinking is on only for the exact string "1". The alpha goes from 0.3 to 1.0 over 500 ms
        // after a 20 ms offset. Each repeat reverses, so the label fades in and out forever. The
        // return skips the clearAnimation below.
        if (((M_Win_IconItem) items.get(i)).getIsBlink() != null && ((M_Win_IconItem) items.get(i)).getIsBlink().equals("1")) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setStartOffset(20);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            holder.label.startAnimation(alphaAnimation);
            return;
        }
        // Needed because holders are reused: without it, a holder that last showed a blinking
        // label would keep blinking on a row whose isBlink is null or, say, "0".
        holder.label.clearAnimation();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout is inflated from the parent's context, so creating holders does not need
        // activity to be set.
        return new M_Win_GiveawaySocialMediaAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.m_win_item_giveaway_social_media, viewGroup, false));
    }

    public interface ClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LottieAnimationView lottie;
        public final ImageView icon;
        public final TextView title;
        public final ProgressBar progressBar;
        public final TextView label;

        public ViewHolder(View view) {
            super(view);
            this.lottie = view.findViewById(R.id.ivLottie);
            this.icon = view.findViewById(R.id.ivIcon);
            this.progressBar = view.findViewById(R.id.probr);
            this.title = view.findViewById(R.id.txtTitleStory);
            this.label = view.findViewById(R.id.tvLabel);
            view.setOnClickListener(this);
        }


        public void onClick(View view) {
            // getLayoutPosition gives the position in the last completed layout, which can differ
            // from the adapter position while updates are pending. A null listener makes this
            // throw.
            listener.onItemClick(getLayoutPosition());
        }
    }
}
