/*
 * Binds milestone items to m_win_item_daily_target rows that show only each item's title. Each
 * SavedHolder is its own row's click listener and passes the row position to the adapter's
 * ItemListener, so the caller decides what a tap does. The list is kept by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_MilestoneDataItem;

import java.util.List;

/**
 * Target rows of the home "daily_target" section; a tap reports the row's position.
 */
public class M_Win_DailyTargetAdapter extends RecyclerView.Adapter {

    public final List<M_Win_MilestoneDataItem> items;
    public final Context context;
    public final ItemListener listener;

    public M_Win_DailyTargetAdapter(List<M_Win_MilestoneDataItem> items, Context context, ItemListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SavedHolder.
        SavedHolder holder = (SavedHolder) viewHolder;
        holder.title.setText(items.get(position).getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new SavedHolder(LayoutInflater.from(context).inflate(R.layout.m_win_item_daily_target, viewGroup, false));
    }

    public interface ItemListener {
        void onItemClickListener(int position);
    }

    public class SavedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;

        public SavedHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is the position as last laid out, which can lag behind the adapter
            // while updates are pending. It is NO_POSITION (-1) for a holder that is not laid out.
            listener.onItemClickListener(getLayoutPosition());
        }
    }
}
