/*
 * Binds horizontal task cards for M_Win_TaskOfferListItem entries. onCreateViewHolder inflates
 * m_win_item_horizontal_tasks, and onBindViewHolder fills the icon, card background, title, title
 * color and points, catching and logging failures. An icon URL containing ".json" plays as a
 * looping Lottie animation, and any other non-null URL is loaded by Glide at a fixed dim_54
 * square. Taps on the card's main frame or on the whole item view both report the layout position
 * to ClickListener.onItemClick.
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
import android.widget.FrameLayout;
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
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.ArrayList;

/**
 * Horizontal task cards. The constructor takes the context, the items and the click listener; the
 * fields stay public.
 */
public class M_Win_HorizontalTasksAdapter extends RecyclerView.Adapter {

    /**
     * May be null, which getItemCount reports as zero rows; after replacing this public list, the
     * caller has to notify the adapter before the RecyclerView shows the change.
     */
    public ArrayList<M_Win_TaskOfferListItem> items;
    public ClickListener listener;
    public Context context;

    public M_Win_HorizontalTasksAdapter(Context context, ArrayList<M_Win_TaskOfferListItem> items, ClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        String iconUrlCurrent = null;
        try {
            // Only the icon field is read, with no fallback source, so a null icon skips the whole
            // icon step.
            iconUrlCurrent = items.get(i).getIcon();
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here leaves the background, title and points of this row unbound.
            return;
        }
        if (iconUrlCurrent != null) {
            try {
                if (!items.get(i).getIcon().contains(".json")) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.lottieIcon.setVisibility(View.GONE);
                    Glide.with(context).load(items.get(i).getIcon())
                            .override(context.getResources().getDimensionPixelSize(R.dimen.dim_54), context.getResources().getDimensionPixelSize(R.dimen.dim_54))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Hides the loading indicator once a drawable is ready;
                                    // returning false still lets Glide put it into the ImageView.
                                    holder.progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(holder.icon);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.lottieIcon.setVisibility(View.VISIBLE);
                    M_Win_CommonMethods.setLottieAnimation(holder.lottieIcon, items.get(i).getIcon());
                    holder.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
                    holder.progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // A non-empty bgColor tints the m_win_rectangle_white shape; otherwise the untinted
            // shape is used.
            if (items.get(i).getBgColor() != null && items.get(i).getBgColor().length() > 0) {
                Drawable shapeDrawable = ContextCompat.getDrawable(context, R.drawable.m_win_rectangle_white);
                String bgColorValue = items.get(i).getBgColor();
                // A white background, matched case-insensitively, is replaced by the button color
                // with hex digits 4D inserted as the alpha byte: bgColor "#ffffff" with btnColor
                // "#3366FF" tints the card "#4D3366FF". If btnColor is empty, the white is kept.
                if (items.get(i).getBgColor().equalsIgnoreCase("#FFFFFF") && !M_Win_CommonMethods.isStringNullOrEmpty(items.get(i).getBtnColor())) {
                    bgColorValue = items.get(i).getBtnColor().replace("#", "#4D");
                }
                // SRC_IN keeps the shape's alpha, so its outline and corners stay, and paints
                // every visible pixel in the chosen color.
                shapeDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(bgColorValue), PorterDuff.Mode.SRC_IN));
                holder.parentLayout.setBackground(shapeDrawable);
            } else {
                // Without this reset, a recycled row would keep the tint it was given for an
                // earlier item.
                holder.parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.m_win_rectangle_white));
            }
            // A null title leaves whatever text the view already shows.
            if (items.get(i).getTitle() != null) {
                holder.title.setText(items.get(i).getTitle());
            }
            if (items.get(i).getTitleTextColor() != null) {
                holder.title.setTextColor(Color.parseColor(items.get(i).getTitleTextColor()));
            } else {
                // Falls back to black_font so a recycled row does not keep another item's custom
                // title color.
                holder.title.setTextColor(context.getColor(R.color.black_font));
            }
            // A null points value or the exact string "0" hides the points, and it returns before
            // the text is set.
            if (items.get(i).getPoints() == null || items.get(i).getPoints().matches("0")) {
                holder.pointsLayout.setVisibility(View.GONE);
                return;
            }
            // Made visible again because a recycled row may have had its points hidden for an
            // earlier item.
            holder.pointsLayout.setVisibility(View.VISIBLE);
            if (items.get(i).getPoints() != null) {
                holder.points.setText(items.get(i).getPoints());
            }
        } catch (Exception e) {
            // Errors such as an invalid color string are logged, and the steps after the failing
            // one are skipped for this row.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_horizontal_tasks, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Reports the layout position of the tapped card.
     */
    public interface ClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView title;
        public final TextView points;
        public final ImageView icon;
        public final LottieAnimationView lottieIcon;
        public final LinearLayout pointsLayout;
        public final ProgressBar progressBar;
        public final LinearLayout parentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            icon = itemView.findViewById(R.id.ivIcon);
            lottieIcon = itemView.findViewById(R.id.ivLottie);
            TextView tvLabel = itemView.findViewById(R.id.tvLabel);
            points = itemView.findViewById(R.id.tvPoints);
            progressBar = itemView.findViewById(R.id.probr);
            pointsLayout = itemView.findViewById(R.id.layoutPoints);
            parentLayout = itemView.findViewById(R.id.layoutParent);
            FrameLayout frameLayout = itemView.findViewById(R.id.layoutMain);
            // The main frame and the item view both use this holder as listener, so a tap on
            // either reports the same position.
            frameLayout.setOnClickListener(this);
            LinearLayout parent = itemView.findViewById(R.id.layoutContent);
            LinearLayout parentBorder = itemView.findViewById(R.id.layoutParentBorder);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getLayoutPosition());
        }
    }
}
