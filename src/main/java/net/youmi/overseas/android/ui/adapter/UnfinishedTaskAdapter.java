/*
 * Shows task entries as list rows. onCreateViewHolder inflates the unfinished-task row layout into
 * an ItemHolder that looks up its four views once. onBindViewHolder then fills those views from
 * the TaskEntity at the bound position and attaches a TaskClickListener built from this adapter
 * and that entry.
 */
package net.youmi.overseas.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.mvp.model.TaskEntity;

import offerwall.sdk.core.internal.dialog.AdapterCallback;
import ui.task.TaskClickListener;
import offerwall.sdk.internal.core.util.OfferWallUtils;

public class UnfinishedTaskAdapter extends RecyclerView.Adapter
  
{
    public Context context;
    /**
     * Elements are cast to TaskEntity when bound. The context field must also be set before the
     * first row is created, because inflation and image loading both read it.
     */
    public List entities;
    public AdapterCallback clickListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemHolder instances.
        UnfinishedTaskAdapter.ItemHolder itemHolder = (UnfinishedTaskAdapter.ItemHolder)holder;
        TaskEntity entity = (TaskEntity)this.entities.get(position);

        String icon = entity.getIcon();
        ShapeableImageView iconView =itemHolder.logoView;
        OfferWallUtils.loadImage(this.context, icon, iconView);
        itemHolder.titleView.setText(entity.getName());
        itemHolder.contentView.setText(entity.getConversionFlow());
        itemHolder.coinView.setText(entity.getPayout());
        // A new listener is set on every bind, so a recycled row never keeps the previous entry's
        // click target.
        itemHolder.itemView.setOnClickListener(new TaskClickListener(this, entity));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_youmi_unfinished_task, parent, false);
        return new UnfinishedTaskAdapter.ItemHolder(itemView);
    }

    @Override
    public final int getItemCount()
    {
        List list = this.entities;
        // A null list reports zero rows, so onBindViewHolder is never reached while the data is
        // unset.
        return list == null ? 0 : list.size();
    }

    public interface OnTaskClickListener {
    }

    public static class ItemHolder extends RecyclerView.ViewHolder
     {
        public final ShapeableImageView logoView;
        public final TextView titleView;
        public final TextView contentView;
        public final TextView coinView;

        public ItemHolder(View view) {
            super(view);
            this.logoView = view.findViewById(R.id.iv_task_logo);
            this.titleView = view.findViewById(R.id.tv_unfinished_task_title);
            this.contentView = view.findViewById(R.id.tv_unfinished_task_content);
            this.coinView = view.findViewById(R.id.tv_task_coin);
        }
    }
}
