/*
 * Shows task offer rows with an icon or Lottie animation, a title, a points label and per-row
 * colours taken from each M_Win_TaskOfferListItem. The list, context and listener are fixed in the
 * constructor. Each ViewHolder registers itself for taps and forwards getLayoutPosition to the
 * listener. onBindViewHolder sets the text and colours, and it tints copies of two drawable
 * resources with the item's colour strings.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.ArrayList;

/**
 * Task offer rows of the task list screen; a tap reports the row's position in items.
 */
public class M_Win_TaskOfferListAdapter extends RecyclerView.Adapter {

    public final ArrayList<M_Win_TaskOfferListItem> items;
    public final Context context;
    public final ClickListener listener;

    /**
     * The adapter keeps the caller's list object itself, so later changes to that list show up on
     * the next bind once the RecyclerView is told of them.
     */
    public M_Win_TaskOfferListAdapter(ArrayList<M_Win_TaskOfferListItem> items, Context context, ClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        M_Win_TaskOfferListItem item = items.get(position);
        M_Win_CommonMethods.showImageOrLottie(context, item.getIcon(), holder.icon, holder.lottieIcon, holder.progressBar);
        holder.title.setText(item.getTitle());
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; an empty or null colour
        // gives R.color.black_font. This parse sits outside the try below.
        holder.title.setTextColor(!M_Win_CommonMethods.isStringNullOrEmpty(item.getTitleTextColor()) ? Color.parseColor(item.getTitleTextColor()) : context.getColor(R.color.black_font));
        holder.points.setText(item.getPoints());
        // Both colours are "#RRGGBB"; a recycled row keeps its background when none is given.
        try {
            if (!M_Win_CommonMethods.isStringNullOrEmpty(item.getBgColor())) {
                // mutate() gives this row its own drawable state, so the colour filter does not
                // change other drawables loaded from the same resource.
                Drawable background = ContextCompat.getDrawable(context, R.drawable.m_win_rectangle_white).mutate();
                // SRC_IN keeps the drawable's shape and alpha but paints it in the given colour.
                // For example, "#FF8800" gives a rectangle of the same shape filled orange.
                background.setColorFilter(new PorterDuffColorFilter(Color.parseColor(item.getBgColor()), PorterDuff.Mode.SRC_IN));
                holder.contentLayout.setBackground(background);
            }
            // The points label is tinted the same way from btnColor, starting from the orange
            // label drawable.
            if (!M_Win_CommonMethods.isStringNullOrEmpty(item.getBtnColor())) {
                Drawable pointsBackground = ContextCompat.getDrawable(context, R.drawable.m_win_bg_label_orange).mutate();
                pointsBackground.setColorFilter(new PorterDuffColorFilter(Color.parseColor(item.getBtnColor()), PorterDuff.Mode.SRC_IN));
                holder.pointsLayout.setBackground(pointsBackground);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_task_offer_list, parent, false));
    }

    public interface ClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Fields are looked up once per holder and reused on every bind of that holder.
         */
        public final LinearLayout contentLayout, pointsLayout;
        public final ImageView icon;
        public final LottieAnimationView lottieIcon;
        public final ProgressBar progressBar;
        public final TextView title, points;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.layoutContent);
            pointsLayout = itemView.findViewById(R.id.layoutPoints);
            icon = itemView.findViewById(R.id.ivIcon);
            lottieIcon = itemView.findViewById(R.id.ivLottie);
            progressBar = itemView.findViewById(R.id.probr);
            title = itemView.findViewById(R.id.tvTitle);
            points = itemView.findViewById(R.id.tvPoints);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener throws on tap; the position is the row's position in the layout at
            // the moment of the tap.
            listener.onItemClick(getLayoutPosition());
        }
    }
}
