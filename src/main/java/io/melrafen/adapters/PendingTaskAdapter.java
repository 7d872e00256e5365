/*
 * Shows the list of ongoing tasks with the ongoing-item layout. It binds FetchModel items in the
 * same way as the completed list: name, description, reward coins, a Glide-loaded logo, and a coin
 * icon whose URL is read from the preferences file named by prefsName on each bind. Its fields
 * have no constructor, so items, context and prefsName must be set before the RecyclerView queries
 * the adapter.
 */
package io.melrafen.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import io.melrafen.R;
import io.melrafen.model.FetchModel;

import java.util.List;

public class PendingTaskAdapter extends RecyclerView.Adapter {

    /**
     * A raw list. Each element is cast to FetchModel when bound, so any other type fails with
     * ClassCastException.
     */
    public List items;

    // Context used to load images and preferences.
    public Context context;
    /**
     * Name of the preferences file holding the currencyIcon entry.
     */
    public String prefsName;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context for inflation, so it works even before the context field is
        // used in binding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.melrafen_list_ongoing_item, parent, false);
        return new PendingTaskViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PendingTaskViewHolder viewHolder = (PendingTaskViewHolder) holder;
        FetchModel item = (FetchModel) (items.get(position));


        // Setting the values of the view.

        viewHolder.appName.setText(item.getAppName());
        viewHolder.description.setText(item.getDescription());
        // The reward number is converted to text, for example 75 becomes "75".
        String rewardCoins = String.valueOf(item.getRewardCoins());
        viewHolder.rewardCoins.setText(rewardCoins);
        // Loading the image using Glide.
        Glide.with(context).load(item.getLogoUrl()).into(viewHolder.logo);

        // Loading currency icon stored in shared preferences.
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns an empty string when no icon has been stored, and that value is still passed to
        // Glide.
        String currencyIcon = preferences.getString("currencyIcon", "");
        // Loading the image using Glide.
        Glide.with(context).load(currencyIcon).into(viewHolder.coinIcon);
        // Hiding the divider if the item is last in the list.
        if (position == items.size() - 1) {
            // Both branches are needed because recycled rows keep their old visibility. With 4
            // items, only position 3 is GONE.
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        // Throws NullPointerException if items was never assigned.
        return items.size();
    }

    /**
     * Holds the child views of an ongoing-task row, looked up once when the row is inflated.
     */
    public static class PendingTaskViewHolder extends RecyclerView.ViewHolder {

        public final ShapeableImageView logo;
        public final TextView appName;
        public final TextView description;
        public final TextView rewardCoins;
        public final AppCompatImageView coinIcon;
        public final View divider;

        public PendingTaskViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.ivOngoingTaskLogo);
            appName = itemView.findViewById(R.id.tvOngoingTaskAppName);
            description = itemView.findViewById(R.id.tvOngoingTaskDescription);
            rewardCoins = itemView.findViewById(R.id.tvOngoingTaskRewardCoins);
            divider = itemView.findViewById(R.id.divider);
            coinIcon = itemView.findViewById(R.id.ivOngoingTaskCoin);
        }
    }
}
