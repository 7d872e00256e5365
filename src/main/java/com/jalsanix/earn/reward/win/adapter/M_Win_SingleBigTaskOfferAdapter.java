/*
 * Shows the home big-task cards from a list of M_Win_HomeDataItem and passes taps back to the
 * caller as row positions. onCreateViewHolder inflates one card, and its ViewHolder finds the
 * views and registers itself as the card's click handler. onBindViewHolder then copies one item's
 * fields into those views. The image goes to M_Win_CommonMethods.showImageOrLottie together with
 * an ImageView, a Lottie view and a progress bar, so that helper decides which of them is shown.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

/**
 * Big task cards of the home "singleBigTask" section. activity, items and clickListener are set by the caller
 * before the adapter is attached.
 */
public class M_Win_SingleBigTaskOfferAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<M_Win_HomeDataItem> items;
    public ClickListener clickListener;

    @Override
    public int getItemCount() {
        // The row count is the size of the caller's list, so items must not be null before the
        // RecyclerView asks for it.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        M_Win_HomeDataItem item = items.get(position);
        // The JSON image wins over the plain image.
        M_Win_CommonMethods.showImageOrLottie(activity, !M_Win_CommonMethods.isStringNullOrEmpty(item.getJsonImage()) ? item.getJsonImage() : item.getImage(), holder.bannerImage, holder.lottieView, holder.progressBar);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        holder.points.setText(item.getPoints());
        // With no button name the TextView is left alone, so it keeps the layout's text on a new
        // holder, or the previous item's text on a recycled one.
        if (!M_Win_CommonMethods.isStringNullOrEmpty(item.getBtnName())) {
            holder.button.setText(item.getBtnName());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_single_big_task, parent, false));
    }

    public interface ClickListener {
        void onItemClick(int position);
    }

    /**
     * It is an inner (non-static) class so that onClick can reach the adapter's clickListener
     * field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView bannerImage;
        public final LottieAnimationView lottieView;
        public final ProgressBar progressBar;
        public final TextView title, description, points, button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.ivBanner);
            lottieView = itemView.findViewById(R.id.ivLottie);
            progressBar = itemView.findViewById(R.id.probr);
            title = itemView.findViewById(R.id.tvTitle);
            description = itemView.findViewById(R.id.tvDescription);
            points = itemView.findViewById(R.id.tvPoints);
            button = itemView.findViewById(R.id.tvButton);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at tap time, so a recycled holder reports the row it shows
            // now; a null clickListener throws here.
            clickListener.onItemClick(getLayoutPosition());
        }
    }
}
