/*
 * Handles a tap on a row of the main task list by reading the item at that position from the
 * activity's shared offer list. Items whose show-details flag equals "1" open the detail screen
 * with their id under the "taskId" extra. Any other item, including one with a null flag, goes to
 * the common screen router with its screen number, title, url, a null fourth argument, id and
 * icon.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.Intent;

import com.jalsanix.earn.reward.win.adapter.M_Win_TaskOfferListAdapter;
import com.jalsanix.earn.reward.win.async.models.M_Win_TaskOfferListItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

class M_Win_TaskOfferListActivity$TaskClickListener implements M_Win_TaskOfferListAdapter.ClickListener {
    public final M_Win_TaskOfferListActivity activity;

    public M_Win_TaskOfferListActivity$TaskClickListener(M_Win_TaskOfferListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        if (this.activity.taskOffers.get(position).getIsShowDetails() != null && ((M_Win_TaskOfferListItem) this.activity.taskOffers.get(position)).getIsShowDetails().equals("1")) {
            Intent myIntent = new Intent(this.activity, M_Win_TaskOfferDetailsActivity.class);
            myIntent.putExtra("taskId", ((M_Win_TaskOfferListItem) this.activity.taskOffers.get(position)).getId());
            this.activity.startActivity(myIntent);
            // Returning here keeps the router call below from also running.
            return;
        }
        M_Win_CommonMethods.openScreen(this.activity, ((M_Win_TaskOfferListItem) this.activity.taskOffers.get(position)).getScreenNo(), ((M_Win_TaskOfferListItem) this.activity.taskOffers.get(position)).getTitle(), ((M_Win_TaskOfferListItem) this.activity.taskOffers.get(position)).getUrl(), null, ((M_Win_TaskOfferListItem) this.activity.taskOffers.get(position)).getId(), ((M_Win_TaskOfferListItem) this.activity.taskOffers.get(position)).getIcon());
    }
}
