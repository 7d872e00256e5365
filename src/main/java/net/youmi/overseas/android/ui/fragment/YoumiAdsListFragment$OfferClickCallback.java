package net.youmi.overseas.android.ui.fragment;

import net.youmi.overseas.android.ui.adapter.TaskAdapter;

/** The offers list's click callback: the list fragment that opens the offer. */
public class YoumiAdsListFragment$OfferClickCallback implements TaskAdapter.OfferListener {
    public final YoumiAdsListFragment fragment;

    public YoumiAdsListFragment$OfferClickCallback(YoumiAdsListFragment fragment) {
        this.fragment = fragment;
    }
}
