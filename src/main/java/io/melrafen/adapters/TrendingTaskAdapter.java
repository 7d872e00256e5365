/*
 * Shows the trending tasks in a list of TaskList items, using the trending item layout. Each bind
 * sets the name, description and reward coins, and loads the logo and the item's own coin icon
 * through Glide with full disk caching. Each bind also attaches a TaskClickListener with code 1,
 * while the more-tasks list passes 0 to the same class. There is no divider in these rows, so no
 * last-position check is needed.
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

public class TrendingTaskAdapter extends RecyclerView.Adapter {
    // List of tasks to load in trending section.
    public final List tasks;

    // Context used to inflate views and load images.
    public final Context context;

    // View holder class.
    public static class TrendingTaskViewHolder extends RecyclerView.ViewHolder {
        /**
         * Child views of a trending row, looked up once per inflated view.
         */
        public final ShapeableImageView logo;
        public final TextView appName;
        public final TextView description;
        public final TextView rewardCoins;
        public final AppCompatImageView coinIcon;

        public TrendingTaskViewHolder(View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.ivTrendingAppLogo);
            appName = itemView.findViewById(R.id.tvTrendingAppName);
            description = itemView.findViewById(R.id.tvTrendingAppDescription);
            coinIcon = itemView.findViewById(R.id.ivTrendingCoins);
            rewardCoins = itemView.findViewById(R.id.tvTrendingRewardCoins);
        }
    }

    // Task item click listener interface.
    public interface OnTrendingTaskClickListener {
        /**
         * Receives the position of the clicked trending row.
         */
        void onTrendingTaskClick(int position);
    }

    // Task item click listener.
    public OnTrendingTaskClickListener clickListener;


    // Constructor defining initial state of fields.
    public TrendingTaskAdapter(FragmentActivity mainActivity, ArrayList tasks) {

        // The activity is kept as the Context for row inflation and image loading.
        this.context = mainActivity;
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the stored context rather than the parent's, with attachToRoot false so
        // that RecyclerView adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.melrafen_item_trending_2, parent, false);
        return new TrendingTaskViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrendingTaskViewHolder viewHolder = (TrendingTaskViewHolder) holder;
        // The cast fails with ClassCastException if the list holds anything other than TaskList.
        TaskList item = (TaskList) tasks.get(position);

        // Setting the values of the view.
        viewHolder.appName.setText(item.appName);
        viewHolder.description.setText(item.description);
        String rewardCoins = String.valueOf(item.rewardCoins);
        viewHolder.rewardCoins.setText(rewardCoins);
        // Elevation 1 raises the logo above siblings at zero elevation.
        viewHolder.logo.setElevation(1.0f);
        // Loading the image using Glide.
        Glide.with(context)
                .load(item.logoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.logo);
        // The coin icon URL comes from the item itself, not from shared preferences.
        Glide.with(context)
                .load(item.coinIconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.coinIcon);
        // Setting onclick listener on the view.
        viewHolder.itemView.setOnClickListener(new TaskClickListener(this, item, position, 1));
    }

    @Override
    public final int getItemCount() {
        // Reflects the live size of the list passed to the constructor.
        return tasks.size();
    }

}
