/*
 * Shows the playtime leaderboard entries that follow the top three as RecyclerView rows, each with
 * a rank number, a photo, a name and points. The caller sets items and context before the list is
 * attached, and items must hold M_Win_PlaytimeLeaderboardItem objects. onCreateViewHolder caches
 * each row's views in a SavedHolder. onBindViewHolder fills them, loads the photo through Glide
 * and hides the row's progress bar once the load ends either way.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_PlaytimeLeaderboardItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

public class M_Win_PlaytimeLeaderboardListAdapter extends RecyclerView.Adapter {


    /**
     * Each element is cast to M_Win_PlaytimeLeaderboardItem on every bind. The list's size sets
     * both the row count and which row is last.
     */
    public List items;
    public Context context;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(R.layout.m_win_item_playtime_leaderboard, parent, false);

        SavedHolder ret = new SavedHolder(view);
        ret.icon = view.findViewById(R.id.ivIcon);
        ret.numberView = view.findViewById(R.id.tvNumber);
        ret.nameView = view.findViewById(R.id.tvName);
        ret.pointsView = view.findViewById(R.id.tvPoints);
        ret.progressBar = view.findViewById(R.id.probr);
        ret.separator = view.findViewById(R.id.sep);

        return ret;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        SavedHolder myHolder = (SavedHolder) holder;

        final List list = items;

        try {
            // A null or empty image URL skips Glide, clears any icon left by a recycled row and
            // hides the spinner.
            if (!M_Win_CommonMethods.isStringNullOrEmpty(((M_Win_PlaytimeLeaderboardItem) list.get(position)).getProfileImage())) {
                Glide.with(context).load(((M_Win_PlaytimeLeaderboardItem) list.get(position)).getProfileImage()).listener(new RequestListener<Drawable>() {
                    // Both outcomes hide the spinner and return false, so Glide still updates the
                    // icon as it normally would.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        myHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        myHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(myHolder.icon);
            } else {
                myHolder.icon.setImageResource(0);
                myHolder.progressBar.setVisibility(View.GONE);
            }

            // The top three are shown separately, so this list starts at rank 4
            myHolder.numberView.setText("" + (position + 4));
            // The rank comes from the position, not from the item, so position 0 shows 4 and
            // position 5 shows 9.
            myHolder.pointsView.setText(((M_Win_PlaytimeLeaderboardItem) list.get(position)).getPoints());
            myHolder.nameView.setText(((M_Win_PlaytimeLeaderboardItem) list.get(position)).getFirstName() + " " + ((M_Win_PlaytimeLeaderboardItem) list.get(position)).getLastName());

            // Only the last row hides its separator. With 7 items, position 6 has no line and
            // positions 0 to 5 show one.
            myHolder.separator.setVisibility(position != list.size() - 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // A failed bind is printed, and views not yet set keep what the recycled holder showed
            // before.
            e.printStackTrace();
        }


    }

    @Override
    public final int getItemCount() {
        // Throws if items has not been set.
        return items.size();
    }


    public class SavedHolder extends RecyclerView.ViewHolder {

        public TextView numberView, nameView, pointsView;
        public ImageView icon;
        public ProgressBar progressBar;
        public View separator;

        public SavedHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
