package com.jalsanix.earn.reward.win.activity;

import com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers.M_Win_PagerAdapterSmall;

/**
 * Click listener for slider pager items. It receives the item position.
 */
class M_Win_TaskOfferListActivity$12 implements M_Win_PagerAdapterSmall.OnItemClickListener {
    @Override
    public final void onItemClick(int position) {
        throw null;
    }
}
