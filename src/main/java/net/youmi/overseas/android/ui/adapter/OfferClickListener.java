/*
 * Handles a tap on an offer row when the adapter has a click callback, and does nothing when it
 * has none. It cancels the fragment presenter's pending request and builds an anti-cheating URL
 * that carries the offer id. It passes that URL to the presenter's view only if one is attached.
 * It then opens the task detail screen for the offer with the value 2, whether or not a view was
 * attached.
 */
package net.youmi.overseas.android.ui.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.youmi.overseas.android.mvp.model.TaskEntity;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;
import net.youmi.overseas.android.ui.fragment.YoumiAdsListFragment;
import net.youmi.overseas.android.ui.fragment.YoumiAdsListFragment$OfferClickCallback;

import offerwall.sdk.internal.core.mvp.presenter.OfferListPresenter;
import offerwall.sdk.internal.core.util.OfferWallUtils;
import offerwall.sdk.internal.core.mvp.contract.IOfferListView;

public class OfferClickListener implements View.OnClickListener {
    public final TaskAdapter adapter;
    public final TaskEntity entity;

    public OfferClickListener(TaskAdapter adapter, TaskEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        YoumiAdsListFragment$OfferClickCallback listener = adapter.listener;
        if (listener != null) {
            YoumiAdsListFragment f = listener.fragment;
            OfferListPresenter presenter = f.presenter;
            long id = entity.getId();
            presenter.clearRequest();
            // build the anti-cheating request url from the offer id
            HashMap map = new HashMap<>();
            map.put("oid", String.valueOf(id));
            HashMap params = OfferWallUtils.buildParams(map);
            // Each returned parameter is appended as key=value&, in the HashMap's iteration order,
            // so the order of the pairs is not fixed.
            StringBuilder builder = new StringBuilder(OfferWallUtils.baseUrl() + "v1/zz?");
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                builder.append((String) entry.getKey());
                builder.append("=");
                builder.append((String) entry.getValue());
                builder.append("&");
            }
            // Drops the last character: with two pairs this cuts the trailing '&' from
            // "v1/zz?a=1&b=2&"; with no pairs it would cut the '?' instead.
            String url = builder.substring(0, builder.length() - 1);
            if (presenter.hasView()) {
                ((IOfferListView) presenter.view).loadAntiCheating(url);
            }
            YoumiTaskDetailActivity.start(f.requireActivity(), entity.getId(), 2);
        }
    }
}
