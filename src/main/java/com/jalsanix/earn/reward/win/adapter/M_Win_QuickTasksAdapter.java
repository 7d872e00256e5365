package com.jalsanix.earn.reward.win.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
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
 * Rows of the home "Quicktask" section (quick social tasks). A tap hands the task to the listener, which opens it;
 * if the user is still away from the screen VERIFY_DELAY_MS later, the task counts as verified and a
 * QUICK_TASK_RESULT broadcast tells the screen to save it when the user returns.
 */
public class M_Win_QuickTasksAdapter extends RecyclerView.Adapter {

    public static final long VERIFY_DELAY_MS = 10000L;

    public final List<M_Win_HomeDataItem> items;
    public final AppCompatActivity activity;
    public final ItemListener listener;
    public final Handler verifyHandler = new Handler(Looper.getMainLooper());

    public M_Win_QuickTasksAdapter(List<M_Win_HomeDataItem> items, AppCompatActivity activity, ItemListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SavedHolder holder = (SavedHolder) viewHolder;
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
        holder.points.setText(item.getPoints());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new SavedHolder(LayoutInflater.from(activity).inflate(R.layout.m_win_item_quick_task, viewGroup, false));
    }

    public interface ItemListener {
        void onItemClickListener(int position);
    }

    public class SavedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final LottieAnimationView lottieIcon;
        public final ProgressBar progressBar;
        public final TextView title;
        public final TextView points;

        public SavedHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.ivIcon);
            lottieIcon = view.findViewById(R.id.ivLottie);
            progressBar = view.findViewById(R.id.probr);
            title = view.findViewById(R.id.tvTitle);
            points = view.findViewById(R.id.tvPoints);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the last opened task can be verified.
            verifyHandler.removeCallbacksAndMessages(null);
            listener.onItemClickListener(getLayoutPosition());
            verifyHandler.postDelayed(() -> {
                // A user who came back before the delay did not keep the task open long enough.
                if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    activity.sendBroadcast(new Intent("QUICK_TASK_RESULT").setPackage(activity.getPackageName()));
                }
            }, VERIFY_DELAY_MS);
        }
    }
}
