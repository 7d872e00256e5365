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

/**
 * Adapter for social media icon tiles. The caller sets items, activity and listener after
 * construction. items is needed from the first layout, activity for the Glide path, and listener
 * for clicks.
 */
public class M_Win_GiveawaySocialMediaAdapter extends RecyclerView.Adapter {

    public M_Win_GiveawaySocialMediaAdapter.ClickListener listener;
    public List items;
    public Activity activity;

    public M_Win_GiveawaySocialMediaAdapter() {
    }

    public int getItemCount() {
        return items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        M_Win_GiveawaySocialMediaAdapter.ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        // The spinner is shown first, so a recycled holder shows it until the new image arrives.
        // The Lottie path hides it at once. An empty icon hides it with both icon views.
        viewHolder2.progressBar.setVisibility(View.VISIBLE);
        List list = this.items;
        if (!M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_IconItem) list.get(i)).getIcon())) {
            // A ".json" anywhere in the icon string selects Lottie, which loops forever.
            if (((M_Win_IconItem) list.get(i)).getIcon().contains(".json")) {
                viewHolder2.icon.setVisibility(View.GONE);
                viewHolder2.lottie.setVisibility(View.VISIBLE);
                M_Win_CommonMethods.setLottieAnimation(viewHolder2.lottie, ((M_Win_IconItem) list.get(i)).getIcon());
                viewHolder2.lottie.setRepeatCount(LottieDrawable.INFINITE);
                viewHolder2.progressBar.setVisibility(View.GONE);
            } else {
                viewHolder2.icon.setVisibility(View.VISIBLE);
                viewHolder2.lottie.setVisibility(View.GONE);
                Activity activity2 = this.activity;
                Glide.with(activity2).load(((M_Win_IconItem) list.get(i)).getIcon()).override(activity2.getResources().getDimensionPixelSize(R.dimen.dim_50), activity2.getResources().getDimensionPixelSize(R.dimen.dim_50)).listener(new RequestListener<Drawable>() {
                    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                        return false;
                    }

                    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                        viewHolder2.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(viewHolder2.icon);
            }
        } else {
            viewHolder2.icon.setVisibility(View.GONE);
            viewHolder2.lottie.setVisibility(View.GONE);
            viewHolder2.progressBar.setVisibility(View.GONE);
        }
        String title = ((M_Win_IconItem) list.get(i)).getTitle();
        viewHolder2.title.setText(title);
        // The label is shown only when it is non-null and non-empty.
        if (((M_Win_IconItem) list.get(i)).getLabel() != null && ((M_Win_IconItem) list.get(i)).getLabel().length() > 0) {
            viewHolder2.label.setVisibility(View.VISIBLE);
            viewHolder2.label.setText(((M_Win_IconItem) list.get(i)).getLabel());
        } else {
            viewHolder2.label.setVisibility(View.GONE);
        }
        // Blinking is on only for the exact string "1". The alpha goes from 0.3 to 1.0 over 500 ms
        // after a 20 ms offset. Each repeat reverses, so the label fades in and out forever. The
        // return skips the clearAnimation below.
        if (((M_Win_IconItem) list.get(i)).getIsBlink() != null && ((M_Win_IconItem) list.get(i)).getIsBlink().equals("1")) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setStartOffset(20);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            viewHolder2.label.startAnimation(alphaAnimation);
            return;
        }
        // This stops a blink left over from an item this recycled holder showed earlier.
        viewHolder2.label.clearAnimation();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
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


        /**
         * The layout position can differ from the adapter position while updates are still
         * pending.
         */
        public void onClick(View view) {
            listener.onItemClick(getLayoutPosition());
        }
    }
}
