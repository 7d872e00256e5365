/*
 * Looks up the tapped slider item by its position in the activity's sliderPager.sliderItems. It
 * then passes that item's screen number, title, url, id and image to
 * M_Win_CommonMethods.openScreen, with an empty string in the fifth argument.
 */
package com.jalsanix.earn.reward.win.activity;

import com.jalsanix.earn.reward.win.async.models.M_Win_SliderItem;
import com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers.M_Win_PagerAdapterSmall;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

/**
 * Click listener for slider pager items. It receives the item position.
 */
class M_Win_TaskOfferListActivity$SliderClickListener implements M_Win_PagerAdapterSmall.OnItemClickListener {
    /**
     * Held so each click can read the pager's items and start the next screen from this activity.
     */
    public final M_Win_TaskOfferListActivity activity;

    public M_Win_TaskOfferListActivity$SliderClickListener(M_Win_TaskOfferListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        M_Win_SliderItem slider = this.activity.sliderPager.sliderItems.get(position);
        M_Win_CommonMethods.openScreen(this.activity, slider.getScreenNo(), slider.getTitle(), slider.getUrl(), "", slider.getId(), slider.getImage());
    }
}
