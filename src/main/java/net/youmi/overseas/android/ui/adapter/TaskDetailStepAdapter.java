/*
 * Shows one task's details as a header row followed by one row per task step, all read from
 * detail. Position 0 is the header, and position p shows step p-1. Labels, when present, supply
 * the header and status texts; otherwise string resources are used. The coin icon and colours come
 * from AppConfig, with built-in fallbacks. An empty step list yields no rows at all, not even the
 * header.
 */
package net.youmi.overseas.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.internal.core.model.labels.TaskDetailLabels;
import offerwall.sdk.internal.core.util.OfferWallUtils;

public class TaskDetailStepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both for inflating rows and for loading strings, drawables and colours, instead of the
     * parent's context.
     */
    public Context context;
    /**
     * Must be non-null before the RecyclerView asks for the item count, because getItemCount reads
     * its step list directly.
     */
    public TaskDetailEntity detail;
    /**
     * Optional text overrides; when null, every label falls back to a string resource.
     */
    public TaskDetailLabels labels;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 inflates the header; any other type inflates a step row.
        switch (viewType) {
            case 1:
                return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_youmi_task_detail_header, parent, false));
            default:
                return new StepHolder(LayoutInflater.from(context).inflate(R.layout.item_youmi_task_step, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            if (labels != null)
                ((HeaderHolder) holder).todoView.setText(labels.whatToDoText);
            else
                ((HeaderHolder) holder).todoView.setText(R.string.youmi_what_to_do);
            // The task icon is loaded through the shared image helper into the header's logo view.
            OfferWallUtils.loadImage(context, detail.getIcon(), ((HeaderHolder) holder).logoView);
            ((HeaderHolder) holder).nameView.setText(detail.getName());
            ((HeaderHolder) holder).totalPointView.setText(detail.getTotPayout());
            ((HeaderHolder) holder).idView.setText(context.getString(R.string.youmi_id_format, String.valueOf(detail.getOid())));

            // An empty or null configured colour gives the default background; a malformed one
            // makes Color.parseColor throw.
            if (!TextUtils.isEmpty(AppConfig.getInstance().buttonBgColor))
                ((HeaderHolder) holder).coinBgView.setBackgroundColor(Color.parseColor(AppConfig.getInstance().buttonBgColor));
            else
                ((HeaderHolder) holder).coinBgView.setBackgroundColor(Color.parseColor("#5D5FEF"));

            if (!TextUtils.isEmpty(AppConfig.getInstance().coinIconUrl))
                OfferWallUtils.loadImage(context, AppConfig.getInstance().coinIconUrl, ((HeaderHolder) holder).coinLogoView);
            else
                ((HeaderHolder) holder).coinLogoView.setImageResource(R.mipmap.ic_coin);

            // The header's point text defaults to white, while step point text defaults to the
            // header's default background colour.
            if (!TextUtils.isEmpty(AppConfig.getInstance().buttonTextColor))
                ((HeaderHolder) holder).totalPointView.setTextColor(Color.parseColor(AppConfig.getInstance().buttonTextColor));
            else
                ((HeaderHolder) holder).totalPointView.setTextColor(Color.parseColor("#FFFFFFFF"));

        } else {
            ((StepHolder) holder).numView.setVisibility(detail.getTaskStepList().size() > 1 ? View.VISIBLE : View.GONE);
            // Shifts past the header: position 1 reads list index 0, and position 3 reads index 2.
            TaskDetailEntity.TaskStep s = (TaskDetailEntity.TaskStep) detail.getTaskStepList().get(position - 1);
            ((StepHolder) holder).numView.setText(String.valueOf(s.getStep()));
            ((StepHolder) holder).titleView.setText(s.getTitle());
            ((StepHolder) holder).pointView.setText(context.getString(R.string.youmi_point_format, s.getPayout()));
            // Step points share the configured button text colour with the header but use a
            // different fallback.
            if (!TextUtils.isEmpty(AppConfig.getInstance().buttonTextColor))
                ((StepHolder) holder).pointView.setTextColor(Color.parseColor(AppConfig.getInstance().buttonTextColor));
            else
                ((StepHolder) holder).pointView.setTextColor(Color.parseColor("#5D5FEF"));
            ((StepHolder) holder).contentView.setText(s.getDescription());
            // Status 1 shows a yellow ongoing tag, status 2 a green rewarded tag, and any other
            // status hides the tag so a recycled row keeps no stale tag.
            if (s.getRecordStatus() == 1) {
                if (labels != null)
                    ((StepHolder) holder).tagView.setText(labels.ongoingText);
                else
                    ((StepHolder) holder).tagView.setText(R.string.youmi_ongoing);
                ((StepHolder) holder).tagView.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_fb_rad_11));
                ((StepHolder) holder).tagView.setVisibility(View.VISIBLE);
                ((StepHolder) holder).tagView.setTextColor(context.getResources().getColor(R.color.youmi_yellow_fb80));
            } else if (s.getRecordStatus() == 2) {
                if (labels != null)
                    ((StepHolder) holder).tagView.setText(labels.rewardedText);
                else
                    ((StepHolder) holder).tagView.setText(R.string.youmi_rewarded);
                ((StepHolder) holder).tagView.setBackground(context.getResources().getDrawable(R.drawable.shape_green_e5f_rad_11));
                ((StepHolder) holder).tagView.setVisibility(View.VISIBLE);
                ((StepHolder) holder).tagView.setTextColor(context.getResources().getColor(R.color.youmi_green_26c));
            } else
                ((StepHolder) holder).tagView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a step.
        return position == 0 ? 1 : 2;
    }

    @Override
    public final int getItemCount() {
        // Three steps give 4 rows (a header plus 3); zero steps give 0 rows, so the header is
        // hidden too.
        return detail.getTaskStepList().isEmpty() ? 0 : detail.getTaskStepList().size() + 1;
    }

    /**
     * Looks up the header's views once per inflated layout.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public final ShapeableImageView logoView;
        public final MaterialTextView nameView;
        public final MaterialTextView totalPointView;
        public final MaterialTextView idView;
        public final ShapeableImageView coinBgView;
        public final ImageView coinLogoView;
        public final TextView todoView;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);

            logoView = itemView.findViewById(R.id.iv_task_logo);
            nameView = itemView.findViewById(R.id.tv_task_name);
            totalPointView = itemView.findViewById(R.id.tv_task_total_point);
            idView = itemView.findViewById(R.id.tv_task_id);
            coinBgView = itemView.findViewById(R.id.iv_coin_bg);
            coinLogoView = itemView.findViewById(R.id.iv_coin_logo);
            todoView = itemView.findViewById(R.id.tv_todo);
        }
    }

    /**
     * Looks up a step row's views once per inflated layout.
     */
    public static class StepHolder extends RecyclerView.ViewHolder {

        public final MaterialTextView numView;
        public final MaterialTextView titleView;
        public final MaterialTextView tagView;
        public final MaterialTextView pointView;
        public final MaterialTextView contentView;

        public StepHolder(@NonNull View itemView) {
            super(itemView);

            numView = itemView.findViewById(R.id.tv_task_step_num);
            titleView = itemView.findViewById(R.id.tv_task_step_title);
            tagView = itemView.findViewById(R.id.tv_task_step_tag);
            pointView = itemView.findViewById(R.id.tv_task_step_point);
            contentView = itemView.findViewById(R.id.tv_task_step_content);
        }
    }
}
