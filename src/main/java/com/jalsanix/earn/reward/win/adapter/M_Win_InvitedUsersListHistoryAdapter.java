/*
 * Shows invited users' wallet entries as RecyclerView rows, each with a name, a settled point
 * amount and a formatted date. The caller must set items, homeData and context before the list is
 * attached. onCreateViewHolder inflates with context, getItemCount reads items, and ad rows read
 * homeData. onCreateViewHolder looks up each row's views once and keeps them in a SavedHolder,
 * which onBindViewHolder fills on every bind. That holder also keeps its own ad loader and current
 * ad, so an ad stays with the row view through recycling and is destroyed when the view is bound
 * to a row that shows none.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_WalletListItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.List;

public class M_Win_InvitedUsersListHistoryAdapter extends RecyclerView.Adapter {


    /**
     * Read on every bind and by getItemCount. Each element is cast to M_Win_WalletListItem, so the
     * list must hold only that type.
     */
    public List items;
    /**
     * Supplies the native ad unit id, and is read only when an ad row's holder builds its loader
     * for the first time.
     */
    public M_Win_HomeDataResponseModel homeData;
    public Context context;


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.m_win_item_invited_user_list_history, parent, false);

        // The views are found once here, so each bind reuses the cached references instead of
        // searching the view tree again.
        SavedHolder ret = new SavedHolder(view);
        ret.titleView = view.findViewById(R.id.txtTitle);
        ret.settleAmountView = view.findViewById(R.id.txtSettleAmt);
        ret.dateView = view.findViewById(R.id.txtDate);
        ret.adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
        return ret;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        SavedHolder myHolder = (SavedHolder) holder;

        final List list = items;

        try {
            // Every fifth row also loads a native ad into its placeholder
            if ((position + 1) % 5 == 0 && M_Win_CommonMethods.shouldShowAds()) {
                final FrameLayout adPlaceholder = myHolder.adPlaceholder;
                try {
                    // Each holder builds one loader, and zero-based positions 4, 9 and 14 request
                    // an ad on every bind. If homeData is null when the loader is built this
                    // throws, the inner catch handles it, and the row text is still bound.
                    if (myHolder.adLoader == null) myHolder.adLoader = new MaxNativeAdLoader(M_Win_CommonMethods.resolveAdUnitId(homeData.getLovinNativeID()), context);
                    MaxNativeAdLoader nativeAdLoader = myHolder.adLoader;
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                            // Clears and destroys any earlier ad in this placeholder so a reused
                            // row never holds two ad views.
                            adPlaceholder.removeAllViews();
                            if (myHolder.nativeAd != null) nativeAdLoader.destroy(myHolder.nativeAd);
                            myHolder.nativeAd = ad;

                            // The cast needs the placeholder's parent in the row layout to be a
                            // LinearLayout. The ad area then gets a fixed height of dim_300 and
                            // the full row width.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adPlaceholder.getLayoutParams();
                            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dim_300);
                            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            adPlaceholder.setLayoutParams(layoutParams);

                            adPlaceholder.setPadding((int) context.getResources().getDimension(R.dimen.dim_10),
                                    (int) context.getResources().getDimension(R.dimen.dim_10),
                                    (int) context.getResources().getDimension(R.dimen.dim_10),
                                    (int) context.getResources().getDimension(R.dimen.dim_10));
                            adPlaceholder.addView(nativeAdView);
                            adPlaceholder.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                            // A failed load hides the placeholder, so the row shows only its text.
                            adPlaceholder.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNativeAdClicked(final MaxAd ad) {
                        }
                    });
                    nativeAdLoader.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                // A recycled ad row shows no ad here: its ad is destroyed and the placeholder hidden.
                if (myHolder.nativeAd != null) myHolder.adLoader.destroy(myHolder.nativeAd);
                // nativeAd is set only by this holder's loader listener, so a non-null ad always
                // has a loader to destroy it. Clearing the field stops a later load from
                // destroying the same ad a second time.
                myHolder.nativeAd = null;
                myHolder.adPlaceholder.removeAllViews();
                myHolder.adPlaceholder.setVisibility(View.GONE);
            }

            String callerTitle = "";

            // The first and last names are joined with one space, and empty or null parts are
            // skipped. For example, "Ann" and "Lee" give "Ann Lee", only "Lee" gives "Lee", and
            // neither gives an empty title.
            if (((M_Win_WalletListItem) list.get(position)).getFirstName() != null &&
                    ((M_Win_WalletListItem) list.get(position)).getFirstName().length() > 0) {
                callerTitle = ((M_Win_WalletListItem) list.get(position)).getFirstName();
            }
            if (((M_Win_WalletListItem) list.get(position)).getLastName() != null &&
                    ((M_Win_WalletListItem) list.get(position)).getLastName().length() > 0) {
                if (callerTitle.length() > 0)
                    callerTitle += " " + ((M_Win_WalletListItem) list.get(position)).getLastName();
                else
                    callerTitle = ((M_Win_WalletListItem) list.get(position)).getLastName();
            }

            myHolder.titleView.setText(callerTitle);

            if (((M_Win_WalletListItem) list.get(position)).getSettleAmount() != null) {
                // For example, an amount of 50 shows as "50 Points". A null amount shows no text.
                String settleAmt = ((M_Win_WalletListItem) list.get(position)).getSettleAmount() + " Points";
                myHolder.settleAmountView.setText(settleAmt);
            } else {
                myHolder.settleAmountView.setText("");
            }

            if (((M_Win_WalletListItem) list.get(position)).getEntryDate() != null) {
                // Formatting is left to M_Win_CommonMethods.formatDate. Both branches set the
                // text, so a recycled row never keeps an older date.
                myHolder.dateView.setText(M_Win_CommonMethods.formatDate((((M_Win_WalletListItem) list.get(position)).getEntryDate())));
            } else {
                myHolder.dateView.setText("");
            }


        } catch (Exception e) {
            // A bad element, such as a wrong type or a missing index, is printed here. Views not
            // yet set in this bind keep what the recycled holder showed before.
            e.printStackTrace();
        }


    }

    @Override
    public final int getItemCount() {
        // Throws if items has not been set.
        return items.size();
    }


    public class SavedHolder extends RecyclerView.ViewHolder {

        public TextView titleView, settleAmountView, dateView;
        public FrameLayout adPlaceholder;
        public MaxNativeAdLoader adLoader;
        public MaxAd nativeAd;

        public SavedHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
