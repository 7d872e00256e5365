/*
 * Binds M_Win_HomeDataItem rows to cells inflated from m_win_item_home_bottom_sheet, each showing
 * a picture and a title, and reports taps back through ItemListener. The caller must set the three
 * public fields before the adapter is used. getItemCount reads items, binding passes activity to
 * the image loader, and a tap calls clickListener, so any field still null throws at that point.
 * The picture goes through M_Win_CommonMethods.showImageOrLottie, which picks Lottie or Glide from
 * the address.
 */
package com.jalsanix.earn.reward.win.custom_controls;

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
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        M_Win_HomeDataItem item = items.get(position);
        // The JSON image wins over the plain icon.
        M_Win_CommonMethods.showImageOrLottie(activity, !M_Win_CommonMethods.isStringNullOrEmpty(item.getJsonImage()) ? item.getJsonImage() : item.getIcon(), holder.icon, holder.lottieIcon, holder.progressBar);
        // The title is set on every bind, so a recycled cell never keeps an older row's text.
        holder.title.setText(item.getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_home_bottom_sheet, parent, false));
    }

    /**
     * Only the position is passed; the listener looks the item up in its own copy of the list.
     */
    public interface ItemListener {
        void setClickListener(int position);
    }

    /**
     * A non-static inner class, so onClick can reach the adapter's clickListener field.
     */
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
            // The whole cell takes the tap, not only the icon.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is the position as last laid out, which can differ from the
            // adapter position while changes are still pending.
            clickListener.setClickListener(getLayoutPosition());
        }
    }
}
