/*
 * Shows the list of completed tasks. Each row is inflated from the completed-item layout and
 * filled from a FetchModel: app name, description, reward coins and a logo loaded by Glide. On
 * each bind the coin icon URL is read again from the preferences file named by prefsName. There is
 * no constructor, so items, context and prefsName must all be assigned before the RecyclerView
 * asks for a count or binds a row.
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

public class CompleteTaskAdapter extends RecyclerView.Adapter {
    /**
     * A raw list. Each element is cast to FetchModel when bound, so any other type throws
     * ClassCastException.
     */
    public List items;

    // Context used to load images and preferences.
    public Context context;
    /**
     * Name of the shared preferences file that holds the currencyIcon entry.
     */
    public String prefsName;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.melrafen_list_completed_item, parent, false);
        return new CompleteTaskViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompleteTaskViewHolder viewHolder = (CompleteTaskViewHolder) holder;
        // The list is read at the adapter position, so it must not change without a matching
        // notify call.
        FetchModel item = (FetchModel) (items.get(position));


        // Setting the values of the view.
        viewHolder.appName.setText(item.getAppName());
        viewHolder.description.setText(item.getDescription());
        // String.valueOf turns the number into text, for example 150 becomes "150".
        String rewardCoins = String.valueOf(item.getRewardCoins());
        viewHolder.rewardCoins.setText(rewardCoins);
        // Loading the image using Glide.
        Glide.with(context).load(item.getLogoUrl()).into(viewHolder.logo);

        // Loading currency icon stored in shared preferences.
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing entry yields an empty string, and Glide is given that empty string as the
        // model.
        String currencyIcon = preferences.getString("currencyIcon", "");
        // Loading the image using Glide.
        Glide.with(context).load(currencyIcon).into(viewHolder.coinIcon);

        // Hiding the divider if the item is last in the list.
        if (position == items.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        // Throws NullPointerException if items has not been assigned.
        return items.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class CompleteTaskViewHolder extends RecyclerView.ViewHolder {

        public final ShapeableImageView logo;
        public final TextView appName;
        public final TextView description;
        public final TextView rewardCoins;
        public final AppCompatImageView coinIcon;
        public final View divider;

        public CompleteTaskViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.ivCompletedTaskLogo);
            appName = itemView.findViewById(R.id.tvCompletedTaskAppName);
            description = itemView.findViewById(R.id.tvCompletedTaskDescription);
            rewardCoins = itemView.findViewById(R.id.tvCompletedTaskRewardCoins);
            coinIcon = itemView.findViewById(R.id.ivCompletedTaskCoin);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
