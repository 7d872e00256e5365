/*
 * Shows the "more tasks" list. Rows inflated from the more-task layout are filled from TaskList
 * objects, and the logo and coin images are loaded through Glide with full disk caching. Each bind
 * attaches a new TaskClickListener carrying this adapter, the item, its position and the code 0,
 * while the trending list passes 1 to the same listener class. The divider under the last row is
 * hidden.
 */
package io.melrafen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;

import io.melrafen.R;
import io.melrafen.model.TaskList;

import java.util.ArrayList;
import java.util.List;

import adapter.TaskClickListener;

public class MoreTaskAdapter extends RecyclerView.Adapter {

    /**
     * A raw list. Each element is cast to TaskList when bound.
     */
    public final List tasks;

    // Context used to inflate views and load images.
    public final Context context;

    /**
     * The activity serves as the Context for inflating rows and for the Glide requests.
     */
    public MoreTaskAdapter(FragmentActivity activity, ArrayList tasks) {
        this.context = activity;
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.melrafen_list_item_more_task, parent, false);
        return new MoreTaskViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoreTaskViewHolder viewHolder = (MoreTaskViewHolder) holder;
        // Fields are read directly from the TaskList, not through getters as the FetchModel lists
        // do.
        TaskList item = (TaskList) (tasks.get(position));

        // Setting the values of view.
        viewHolder.appName.setText(item.appName);
        viewHolder.description.setText(item.description);
        String rewardCoins = String.valueOf(item.rewardCoins);
        viewHolder.rewardCoins.setText(rewardCoins);

        // Elevation 1 lifts the coin icon above siblings at zero elevation, so it draws over them
        // if they overlap.
        viewHolder.coinIcon.setElevation(1.0f);

        // Loading the image using Glide.
        Glide.with(context)
                .load(item.logoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.logo);

        // Each task supplies its own coin icon URL, unlike the completed and pending lists, which
        // read one shared icon from preferences.
        Glide.with(context)
                .load(item.coinIconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.coinIcon);

        // Setting onclick listener on the view.
        viewHolder.itemView.setOnClickListener(new TaskClickListener(this, item, position, 0));


        // Hiding the divider if the item is last in the list.
        if (position == tasks.size() - 1) {
            // Recycled rows need both branches. For example, with 3 tasks, position 2 hides the
            // divider while positions 0 and 1 show it.
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        // The count is the current list size, so the position check above agrees with it as long
        // as the list is not changed between notifications.
        return tasks.size();
    }

    /**
     * A callback that receives the clicked row's position.
     */
    public interface OnMoreTaskClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the row's logo, texts, coin icon and divider once per inflated view.
     */
    public static class MoreTaskViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView logo;
        public final TextView appName;
        public final TextView description;
        public final AppCompatImageView coinIcon;
        public final TextView rewardCoins;
        public final View divider;

        public MoreTaskViewHolder(View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.ivMoreTaskLogo);
            appName = itemView.findViewById(R.id.tvMoreTaskAppName);
            description = itemView.findViewById(R.id.tvMoreTaskDescription);
            coinIcon = itemView.findViewById(R.id.ivMoreTaskCoin);
            rewardCoins = itemView.findViewById(R.id.tvMoreTaskRewardCoins);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Public and null until it is assigned from outside.
     */
    public OnMoreTaskClickListener clickListener;

}
