/*
 * Binds home-screen task rows in a RecyclerView. Each element of the raw items list is cast to
 * M_Win_HomeDataItem, and its icon, title, description, points and button color are put into a
 * SavedHolder inflated from m_win_item_home_tasks_list. The icon source is the JSON image when
 * that is non-empty, otherwise the plain icon. A URL containing ".json" plays as a looping Lottie
 * animation, and anything else is loaded by Glide with the shared rounded-corner options. Row taps
 * go through SavedHolder to the ItemListener with the row's layout position.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

public class M_Win_HomeTasksListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to M_Win_HomeDataItem during binding; an element of another
     * type throws ClassCastException in the first try, and that bind returns early.
     */
    public final List items;
    public final ItemListener listener;
    public final Context context;
    /**
     * Built once in the constructor and reused by every Glide load: it center-crops first and then
     * rounds the corners with the dim_5 radius, so the rounding applies to the already cropped
     * bitmap.
     */
    public final RequestOptions roundedOptions;

    public M_Win_HomeTasksListAdapter(List listItems, Context ctx, ItemListener clickListener) {
        RequestOptions options = new RequestOptions();
        items = listItems;
        context = ctx;
        listener = clickListener;
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(
                new CenterCrop(), new RoundedCorners(ctx.getResources().getDimensionPixelSize(R.dimen.dim_5)));
        roundedOptions = options.transform(multi);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only ever returns a SavedHolder.
        SavedHolder holder = (SavedHolder) viewHolder;
        String iconUrlCurrent = null;
        // A non-empty JSON image wins over the icon; if both are null or empty the value stays
        // null, the icon step below is skipped, and the icon views keep the state the recycled row
        // had.
        try {
            if (!M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_HomeDataItem) items.get(i)).getJsonImage())) {
                iconUrlCurrent = ((M_Win_HomeDataItem) items.get(i)).getJsonImage();
            } else if (!M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_HomeDataItem) items.get(i)).getIcon())) {
                iconUrlCurrent = ((M_Win_HomeDataItem) items.get(i)).getIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here, for example on an out-of-range index or a wrong element type, leaves
            // title, description and points unbound for this row.
            return;
        }
        if (iconUrlCurrent != null) {
            try {
                // Any URL that contains ".json" anywhere, not only as a suffix, counts as a Lottie
                // file: ".../star.json" goes to the else branch and ".../star.png" goes to Glide.
                if (!iconUrlCurrent.contains(".json")) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.lottieIcon.setVisibility(View.GONE);
                    // Requests a square image of dim_56 on each side, then applies the
                    // crop-and-round options.
                    Glide.with(context).load(iconUrlCurrent)
                            .override(context.getResources().getDimensionPixelSize(R.dimen.dim_56), context.getResources().getDimensionPixelSize(R.dimen.dim_56))
                            .apply(roundedOptions)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide handle the failure in its usual
                                    // way.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Hides the loading indicator once a drawable is ready;
                                    // returning false still lets Glide set that drawable on the
                                    // ImageView.
                                    holder.progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(holder.icon);
                } else {
                    holder.icon.setVisibility(View.GONE);
                    holder.lottieIcon.setVisibility(View.VISIBLE);
                    M_Win_CommonMethods.setLottieAnimation(holder.lottieIcon, iconUrlCurrent);
                    // The icon loops for as long as it is shown.
                    holder.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
                    // In the Lottie branch the indicator is hidden at once, without waiting for
                    // the animation.
                    holder.progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            holder.title.setText(((M_Win_HomeDataItem) items.get(i)).getTitle());
            holder.description.setText(((M_Win_HomeDataItem) items.get(i)).getDescription());
            // Scratch cards are flagged by the exact string "1". Only then is the scratch
            // animation shown and the points prefixed, so points "25" display as " + 25", while a
            // null or any other flag shows "25" unchanged.
            holder.scratchAnimation.setVisibility(((M_Win_HomeDataItem) items.get(i)).getIsScratchCard() != null && ((M_Win_HomeDataItem) items.get(i)).getIsScratchCard().equals("1") ? View.VISIBLE : View.GONE);
            holder.points.setText(((M_Win_HomeDataItem) items.get(i)).getIsScratchCard() != null && ((M_Win_HomeDataItem) items.get(i)).getIsScratchCard().equals("1") ? " + " + ((M_Win_HomeDataItem) items.get(i)).getPoints() : ((M_Win_HomeDataItem) items.get(i)).getPoints());
            // Without a button color the points background is left as it was.
            if (((M_Win_HomeDataItem) items.get(i)).getBtnColor() != null && ((M_Win_HomeDataItem) items.get(i)).getBtnColor().length() > 0) {
                GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.m_win_ic_btn);
                // mutate() gives this row its own drawable state; without it, setStroke and
                // setColor would change the state shared by every other drawable loaded from
                // m_win_ic_btn.
                drawable.mutate();
                drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.dim_1_5), Color.parseColor(((M_Win_HomeDataItem) items.get(i)).getBtnColor()));
                // The fill is the same color with hex digits 0D inserted as the alpha byte:
                // "#FF8800" becomes "#0DFF8800", a faint fill under a solid "#FF8800" border. A
                // color that already has eight hex digits becomes ten, parseColor throws, and the
                // background is not set.
                drawable.setColor(Color.parseColor(((M_Win_HomeDataItem) items.get(i)).getBtnColor().replace("#", "#0D")));
                holder.pointsLayout.setBackground(drawable);
            }
        } catch (Exception e) {
            // Failures such as an unparseable color are only logged; fields set before the failing
            // step keep their new values.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the adapter's stored context and passes the parent only for layout
        // parameters, without attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.m_win_item_home_tasks_list, viewGroup, false);
        return new SavedHolder(view);
    }

    /**
     * Receives the layout position of the tapped row.
     */
    public interface ItemListener {
        void setClickListener(int position);
    }

    public class SavedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView title;
        public final TextView description;
        public final TextView points;
        public final ImageView icon;
        public final LottieAnimationView lottieIcon;
        public final LottieAnimationView scratchAnimation;
        public final LinearLayout pointsLayout;
        public final ProgressBar progressBar;

        /**
         * Looks up each child view once so that binding reuses the references, and makes the whole
         * row view clickable.
         */
        public SavedHolder(@NonNull View view) {
            super(view);
            scratchAnimation = view.findViewById(R.id.ivLottieScratch);
            pointsLayout = view.findViewById(R.id.layoutPoints);
            lottieIcon = view.findViewById(R.id.ivLottie);
            title = view.findViewById(R.id.tvName);
            description = view.findViewById(R.id.tvDescription);
            icon = view.findViewById(R.id.ivIcon);
            points = view.findViewById(R.id.tvPoints);
            progressBar = view.findViewById(R.id.probr);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition reports where the row is drawn now, which can differ from the
            // adapter position while updates are pending.
            listener.setClickListener(getLayoutPosition());
        }
    }
}
