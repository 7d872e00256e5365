/*
 * Requests the next page of task offers when the nested scroll view reaches its exact bottom and
 * the activity's last response reported more pages than the current one.
 */
package com.jalsanix.earn.reward.win.activity;

import androidx.core.widget.NestedScrollView;

import com.jalsanix.earn.reward.win.async.M_Win_GetTasksOfferListAsync;

class M_Win_TaskOfferListActivity$LoadMoreScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final M_Win_TaskOfferListActivity activity;

    public M_Win_TaskOfferListActivity$LoadMoreScrollListener(M_Win_TaskOfferListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom is reached when viewport height plus scroll offset equals content height,
        // e.g. 800 + 1200 == 2000; one pixel short does not trigger a request.
        if (v.getMeasuredHeight() + scrollY == v.getChildAt(0).getMeasuredHeight()) {
            if (((long) this.activity.currentPage) < this.activity.totalPages) {
                // The current page is updated from the response, not here.
                new M_Win_GetTasksOfferListAsync(this.activity, this.activity.taskType, String.valueOf(this.activity.currentPage + 1));
            }
        }
    }
}
