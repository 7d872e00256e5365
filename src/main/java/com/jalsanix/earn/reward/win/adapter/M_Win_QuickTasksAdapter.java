package com.jalsanix.earn.reward.win.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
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
        // The JSON image wins over the plain icon.
        M_Win_CommonMethods.showImageOrLottie(activity, !M_Win_CommonMethods.isStringNullOrEmpty(item.getJsonImage()) ? item.getJsonImage() : item.getIcon(), holder.icon, holder.lottieIcon, holder.progressBar);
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
