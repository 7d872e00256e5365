/*
 * Shows a list of events in a bottom-sheet row layout. Each row gets the event's title, its HTML
 * description rendered as styled text, the reward coin count and a coin image. Unlike the task
 * lists, this adapter gets its list and image URL through the constructor and keeps them final.
 * Every row loads the same imageUrl, with Glide caching both source and resized copies on disk.
 */
package io.melrafen.adapters;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.melrafen.R;
import io.melrafen.model.Events;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter {

    // List of events to show in list.
    public final List<Events> events;

    // URL of coins image.
    public final String imageUrl;

    // Constructor defining initializing states of fields.
    public EventListAdapter(ArrayList<Events> events, String imageUrl) {
        // The caller's list is stored by reference, so later changes to it appear after the
        // adapter is notified.
        this.events = events;
        this.imageUrl = imageUrl;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout parameters are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.melrafen_list_item_bottom_sheet, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventViewHolder viewHolder = (EventViewHolder) holder;

        Events item = events.get(position);
        viewHolder.title.setText(item.getTitle());

        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks; this overload
        // needs API level 24 or later.
        Spanned spanned = Html.fromHtml(item.getDescription(), Html.FROM_HTML_MODE_COMPACT);

        viewHolder.description.setText(spanned);

        // The coin count is turned into text before setText, for example 20 becomes "20".
        String rewardCoins = String.valueOf(item.getRewardCoins());
        viewHolder.rewardCoins.setText(rewardCoins);

        // Loading the image using Glide.
        Glide.with(viewHolder.itemView.getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.coinIcon);
    }

    @Override
    public final int getItemCount() {
        // Counts the events list given to the constructor; an empty list shows no rows.
        return events.size();
    }

    /**
     * Holds the four child views of an event row. Unlike the task rows, there is no divider to
     * toggle.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;
        public final AppCompatImageView coinIcon;
        public final TextView rewardCoins;

        public EventViewHolder(View itemView) {
            super(itemView);
            coinIcon = itemView.findViewById(R.id.bottomSheetItemCoin);
            title = itemView.findViewById(R.id.bottomSheetItemTitle);
            rewardCoins = itemView.findViewById(R.id.bottomSheetItemRewardCoins);
            description = itemView.findViewById(R.id.bottomSheetItemDescription);
        }
    }
}
