package com.jalsanix.earn.reward.win.custom_controls;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Grid cells of the home bottom sheet. activity, items and clickListener are set by the caller before the adapter
 * is attached.
 */
public class HomeBottomSheet extends RecyclerView.Adapter {

    public Activity activity;
    public List<M_Win_HomeDataItem> items;
    public ItemListener clickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        M_Win_HomeDataItem item = items.get(position);
        holder.progressBar.setVisibility(View.VISIBLE);
        // The JSON image wins over the plain icon.
        String icon = !M_Win_CommonMethods.isStringNullOrEmpty(item.getJsonImage()) ? item.getJsonImage() : item.getIcon();
        if (!M_Win_CommonMethods.isStringNullOrEmpty(icon)) {
            if (icon.contains(".json")) {
                holder.icon.setVisibility(View.GONE);
                holder.lottieIcon.setVisibility(View.VISIBLE);
                M_Win_CommonMethods.setLottieAnimation(holder.lottieIcon, icon);
                holder.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.lottieIcon.setVisibility(View.GONE);
                Glide.with(activity).load(icon).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.icon);
            }
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
        holder.title.setText(item.getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_home_bottom_sheet, parent, false));
    }

    public interface ItemListener {
        void setClickListener(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final LottieAnimationView lottieIcon;
        public final ProgressBar progressBar;
        public final TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            lottieIcon = itemView.findViewById(R.id.ivLottie);
            progressBar = itemView.findViewById(R.id.probr);
            title = itemView.findViewById(R.id.tvTitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.setClickListener(getLayoutPosition());
        }
    }
}
