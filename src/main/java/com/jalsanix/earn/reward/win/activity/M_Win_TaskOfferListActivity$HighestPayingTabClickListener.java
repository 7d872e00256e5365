/*
 * Mirror of the all-tasks tab handler for the highest-paying tab. It sets the task type to "1" and
 * shows this tab's underline. It colours the coin icon and label in primary dark, greys the
 * all-tasks icon and label, and reloads the list from page one.
 */
package com.jalsanix.earn.reward.win.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalsanix.earn.reward.win.R;

class M_Win_TaskOfferListActivity$HighestPayingTabClickListener implements View.OnClickListener {
    public final M_Win_TaskOfferListActivity activity;

    public M_Win_TaskOfferListActivity$HighestPayingTabClickListener(M_Win_TaskOfferListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.taskType = "1";
        this.activity.highestPayingText.setTextColor(this.activity.getColor(R.color.colorPrimaryDark));
        this.activity.highestPayingUnderline.setVisibility(View.VISIBLE);
        this.activity.allTasksUnderline.setVisibility(View.GONE);
        Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.m_win_ic_coins);
        drawable.setColorFilter(this.activity.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        this.activity.highestPayingIcon.setImageDrawable(drawable);
        drawable = ContextCompat.getDrawable(this.activity, R.drawable.m_win_ic_all_task);
        drawable.setColorFilter(this.activity.getColor(R.color.grey_font), PorterDuff.Mode.SRC_IN);
        this.activity.allTasksIcon.setImageDrawable(drawable);
        this.activity.allTasksText.setTextColor(this.activity.getColor(R.color.grey_font));
        // The reload resets paging, clears the list and requests page one with the task type
        // assigned at the top of this method, so that assignment has to come first.
        M_Win_TaskOfferListActivity.reloadTaskOffers(this.activity);
    }
}
