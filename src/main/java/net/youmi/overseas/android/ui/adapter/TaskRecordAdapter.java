/*
 * Lists a user's task records in a RecyclerView, with a footer after the last record when
 * hasFooter is set. Each bound row first gets margins chosen by its position. Record rows then
 * show the name, the time, the points prefixed with "+", and the step number and title when the
 * step is non-zero. Taps go to a RecordClickListener, which reads listener at tap time.
 */
package net.youmi.overseas.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.mvp.model.TaskRecordEntity;

import callback.RecordClickCallback;

import offerwall.sdk.internal.core.util.OfferWallUtils;

public class TaskRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds TaskRecordEntity objects; null makes the list show no rows.
     */
    public List records;
    public Context context;
    public RecordClickCallback listener;
    /**
     * When true, one extra footer row follows the last record.
     */
    public boolean hasFooter;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 inflates a record row; any other type inflates the footer.
        switch (viewType) {
            case 1:
                return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youmi_user_task_record, parent, false));
            default:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final List list = records;
        // Margins are left/top/right/bottom in dp: the first row gets 14/0/14/4, the last record
        // 14/4/14/14 and the others 14/4/14/4, so neighbouring rows sit 8 dp apart. With a single
        // record, the first-row case wins and its bottom margin is 4, not 14.
        if (position == 0) {
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(OfferWallUtils.dpToPx(context, 14), OfferWallUtils.dpToPx(context, 0), OfferWallUtils.dpToPx(context, 14), OfferWallUtils.dpToPx(context, 4));
            holder.itemView.setLayoutParams(params);
        } else if (position == list.size() - 1) {
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(OfferWallUtils.dpToPx(context, 14), OfferWallUtils.dpToPx(context, 4), OfferWallUtils.dpToPx(context, 14), OfferWallUtils.dpToPx(context, 14));
            holder.itemView.setLayoutParams(params);
        } else {
            // The footer, at position list.size(), is neither first nor last record, so it gets
            // the middle margins.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(OfferWallUtils.dpToPx(context, 14), OfferWallUtils.dpToPx(context, 4), OfferWallUtils.dpToPx(context, 14), OfferWallUtils.dpToPx(context, 4));
            holder.itemView.setLayoutParams(params);
        }
        // the footer row has no record behind it
        if (!(holder instanceof RecordHolder))
            return;
        // Margins are applied before the footer check, so the footer gets them too but never
        // reaches this lookup.
        TaskRecordEntity entity = (TaskRecordEntity) list.get(position);

        ((RecordHolder) holder).nameView.setText(entity.getName());
        ((RecordHolder) holder).timeView.setText(entity.getTime());
        ((RecordHolder) holder).pointView.setText("+" + entity.getFloatPoints());

        // A step of 0 hides the step block; both branches set visibility explicitly because
        // holders are recycled.
        if (entity.getStep() == 0)
            ((RecordHolder) holder).stepLayout.setVisibility(View.GONE);
        else {
            ((RecordHolder) holder).stepLayout.setVisibility(View.VISIBLE);
            ((RecordHolder) holder).stepNumView.setText(String.valueOf(entity.getStep()));
            ((RecordHolder) holder).stepTitleView.setText(entity.getStepTitle());
        }

        // The listener reads the adapter's callback only when tapped, so a callback set after
        // binding still applies.
        holder.itemView.setOnClickListener(new RecordClickListener(this, position, entity));
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: 5 records with hasFooter give a count of 6, so position 5 is the footer.
        if (hasFooter && position == getItemCount() - 1)
            return 2;
        return 1;
    }

    @Override
    public final int getItemCount() {
        // Returns the size plus one for the footer when hasFooter is set, the plain size
        // otherwise, and 0 for a null list.
        return records != null ? hasFooter ? records.size() + 1 : records.size() : 0;
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up a record row's views once per inflated layout.
     */
    public static class RecordHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView timeView;
        public final TextView pointView;
        public final TextView stepNumView;
        public final TextView stepTitleView;
        public final LinearLayout stepLayout;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_record_name);
            timeView = itemView.findViewById(R.id.tv_record_time);
            pointView = itemView.findViewById(R.id.tv_record_point);
            stepNumView = itemView.findViewById(R.id.tv_record_step_num);
            stepTitleView = itemView.findViewById(R.id.tv_record_step_title);
            stepLayout = itemView.findViewById(R.id.ll_record_step);
        }
    }

    public interface RecordListener {
    }
}
