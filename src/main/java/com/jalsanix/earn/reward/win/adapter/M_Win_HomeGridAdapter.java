/*
 * Binds a grid of home images: each cell shows an M_Win_HomeDataItem picture as either a looping
 * Lottie animation or a Glide-loaded image. A spinner stays up until a Glide load succeeds. The
 * source is chosen from getJsonImage first, then getImage, and a cell with neither hides all three
 * views. A tap on a cell reports its layout position to clickListener.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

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

/**
 * Grid of home images. The caller sets items, activity and clickListener after construction. They must
 * be set before the grid is laid out, an image is loaded, or a cell is clicked.
 */
public class M_Win_HomeGridAdapter extends RecyclerView.Adapter {
    public List items;
    /**
     * Passed to Glide.with, so image loads are tied to this activity's lifecycle.
     */
    public Activity activity;
    public ClickListener clickListener;

    public M_Win_HomeGridAdapter() {
    }

    public int getItemCount() {
        return items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        M_Win_HomeGridAdapter.ViewHolder holder = (M_Win_HomeGridAdapter.ViewHolder) viewHolder;
        // The spinner is shown on every bind, so a reused cell starts from a loading state. The
        // Lottie branch and the empty-source branch hide it again at once.
        holder.progressBar.setVisibility(View.VISIBLE);
        // For example, jsonImage "" with image "b.png" yields "b.png", while jsonImage "a.json"
        // yields "a.json" whatever image holds. When both fail isStringNullOrEmpty, the result is
        // null.
        String jsonImage = !M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_HomeDataItem) items.get(i)).getJsonImage()) ? ((M_Win_HomeDataItem) items.get(i)).getJsonImage() : !M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_HomeDataItem) items.get(i)).getImage()) ? ((M_Win_HomeDataItem) items.get(i)).getImage() : null;
        if (jsonImage != null) {
            // A ".json" anywhere in the string selects Lottie, which loops forever.
            if (jsonImage.contains(".json")) {
                holder.icon.setVisibility(View.GONE);
                holder.lottie.setVisibility(View.VISIBLE);
                M_Win_CommonMethods.setLottieAnimation(holder.lottie, jsonImage);
                holder.lottie.setRepeatCount(LottieDrawable.INFINITE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.lottie.setVisibility(View.GONE);
                // No size override or transform is applied, so Glide sizes the load to the icon
                // view. Only success hides the spinner, and returning false leaves Glide to set
                // the drawable or handle the error.
                Glide.with(this.activity).load(jsonImage).listener(new RequestListener<Drawable>() {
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
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated from the parent's context, so creating cells does not need activity to be set.
        return new M_Win_HomeGridAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.m_win_item_home_grid, viewGroup, false));
    }

    public interface ClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LottieAnimationView lottie;
        public final ImageView icon;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            this.lottie = view.findViewById(R.id.ivLottie);
            this.icon = view.findViewById(R.id.ivIcon);
            this.progressBar = view.findViewById(R.id.progressBar);
            view.setOnClickListener(this);
        }


        public void onClick(View view) {
            // A null clickListener makes this throw. getLayoutPosition can differ from the adapter
            // position while changes are pending.
            clickListener.onItemClick(getLayoutPosition());
        }
    }
}
