/*
 * Shows the numbered steps of an invite guide from M_Win_InviteHowToWork items, each with a title,
 * points and an icon. The icon is a looping Lottie animation when its URL contains ".json" and a
 * Glide image otherwise. Rows are numbered from one by position, and the connector view below a
 * step is hidden on the last row so the chain ends there. Only the info icon is clickable, and it
 * passes the position and the tapped view to ClickListener.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_InviteHowToWork;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.ArrayList;

public class M_Win_InviteGuideListAdapter extends RecyclerView.Adapter {

    /**
     * The constructor takes no arguments, so items, listener and activity must all be assigned
     * before the adapter is attached: getItemCount reads items, binding uses activity, and clicks
     * use listener.
     */
    public ArrayList<M_Win_InviteHowToWork> items;
    public ClickListener listener;
    public Activity activity;

    public M_Win_InviteGuideListAdapter() {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        if (items.get(i).getTitle() != null) {
            holder.title.setText(items.get(i).getTitle());
        }
        if (items.get(i).getPoints() != null) {
            holder.points.setText(items.get(i).getPoints());
        }
        // In a three-step list, positions 0 and 1 show the connector and position 2 hides it.
        if (i == (items.size() - 1)) {
            holder.bottomLink.setVisibility(View.GONE);
        } else {
            holder.bottomLink.setVisibility(View.VISIBLE);
        }

        // Step labels follow position, so position 0 shows "1".
        holder.stepNumber.setText(String.valueOf(i + 1));

        // A null or empty icon leaves both icon views as they were.
        if (!M_Win_CommonMethods.isStringNullOrEmpty(items.get(i).getIcon())) {
            if (items.get(i).getIcon().contains(".json")) {
                holder.icon.setVisibility(View.GONE);
                holder.lottieView.setVisibility(View.VISIBLE);
                M_Win_CommonMethods.setLottieAnimation(holder.lottieView, items.get(i).getIcon());
                holder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.lottieView.setVisibility(View.GONE);
                // Glide is tied to the activity, and the requested size is the ImageView's width
                // and height at bind time.
                Glide.with(activity)
                        .load(items.get(i).getIcon())
                        .override(holder.icon.getWidth(), holder.icon.getHeight())
                        .into(holder.icon);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_invite_guide_list, parent, false);
        return new ViewHolder(itemView);
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView title;
        public final TextView points;
        public final TextView stepNumber;
        public final ImageView icon;
        public final LottieAnimationView lottieView;
        public final View bottomLink;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            points = itemView.findViewById(R.id.tvPoints);
            ImageView info = itemView.findViewById(R.id.ivInfo);
            stepNumber = itemView.findViewById(R.id.tvStepNo);
            title = itemView.findViewById(R.id.tvTitle);
            bottomLink = itemView.findViewById(R.id.viewBottomLink);
            lottieView = itemView.findViewById(R.id.ivLottieView);
            // Only the info icon gets this listener; taps elsewhere on the row are not reported.
            info.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped info view as v along with the row's layout position.
            listener.onItemClick(getLayoutPosition(), v);
        }
    }
}
