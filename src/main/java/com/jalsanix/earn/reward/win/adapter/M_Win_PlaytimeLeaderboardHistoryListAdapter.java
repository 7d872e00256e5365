/*
 * Shows past playtime leaderboard results as RecyclerView rows, each with a declaration date and
 * up to three winners with a photo, a name and points. onBindViewHolder formats the date, then
 * passes each winner entry and that slot's icon, progress bar, name and points views to
 * bindWinner, which loads the photo through Glide. Every fifth row also carries a native ad. Its
 * loader and current ad live in the SavedHolder, so they stay with the row view through recycling.
 * items, homeData and context must be set before the list is attached. items must hold
 * M_Win_PlaytimeLeaderboardHistoryItem objects whose data lists hold M_Win_PlaytimeLeaderboardItem
 * objects.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_PlaytimeLeaderboardHistoryItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_PlaytimeLeaderboardItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class M_Win_PlaytimeLeaderboardHistoryListAdapter extends RecyclerView.Adapter {


    /**
     * Each element is cast to M_Win_PlaytimeLeaderboardHistoryItem on every bind, and getItemCount
     * reads its size.
     */
    public List items;
    /**
     * Supplies the native ad unit id, and is read only when an ad row's holder first builds its
     * loader.
     */
    public M_Win_HomeDataResponseModel homeData;
    public Context context;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(R.layout.m_win_item_playtime_leaderboard_history, parent, false);

        // Every winner slot's icon, progress bar, name and points views are cached here, together
        // with the layouts of slots two and three, which bind shows or hides.
        SavedHolder ret = new SavedHolder(view);
        ret.icon1 = view.findViewById(R.id.ivIcon1);
        ret.icon2 = view.findViewById(R.id.ivIcon2);
        ret.icon3 = view.findViewById(R.id.ivIcon3);
        ret.progress1 = view.findViewById(R.id.probr1);
        ret.progress2 = view.findViewById(R.id.probr2);
        ret.progress3 = view.findViewById(R.id.probr3);
        ret.name1 = view.findViewById(R.id.tvName1);
        ret.name2 = view.findViewById(R.id.tvName2);
        ret.name3 = view.findViewById(R.id.tvName3);
        ret.points1 = view.findViewById(R.id.tvPoints1);
        ret.points2 = view.findViewById(R.id.tvPoints2);
        ret.points3 = view.findViewById(R.id.tvPoints3);
        ret.dateView = view.findViewById(R.id.tvDate);
        ret.winnerLayout2 = view.findViewById(R.id.layoutWinner2);
        ret.winnerLayout3 = view.findViewById(R.id.layoutWinner3);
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
                    // This runs on every bind of rows 4, 9, 14 and so on (zero-based), with one
                    // loader per holder. A missing homeData is caught here, and the date and
                    // winners are still bound.
                    if (myHolder.adLoader == null) myHolder.adLoader = new MaxNativeAdLoader(M_Win_CommonMethods.resolveAdUnitId(homeData.getLovinNativeID()), context);
                    MaxNativeAdLoader nativeAdLoader = myHolder.adLoader;
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                            // Removes and destroys any ad from an earlier load so a reused
                            // placeholder holds one ad view.
                            adPlaceholder.removeAllViews();
                            if (myHolder.nativeAd != null) nativeAdLoader.destroy(myHolder.nativeAd);
                            myHolder.nativeAd = ad;

                            // The cast needs the placeholder's parent in the row layout to be a
                            // LinearLayout. The ad gets a fixed dim_300 height and the full row
                            // width.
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
                            // On failure only the placeholder is hidden, and the row's date and
                            // winners stay in view.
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
                // nativeAd is assigned only inside this holder's loader listener, so the destroy
                // just above always has a loader. Nulling it prevents a second destroy of the same
                // ad.
                myHolder.nativeAd = null;
                myHolder.adPlaceholder.removeAllViews();
                myHolder.adPlaceholder.setVisibility(View.GONE);
            }
            // A null or empty declaration date leaves dateText empty, and the date view is
            // cleared.
            String declarationDate = ((M_Win_PlaytimeLeaderboardHistoryItem) list.get(position)).getDeclarationDate();
            String dateText = "";
            if (!M_Win_CommonMethods.isStringNullOrEmpty(declarationDate)) {
                // The input is parsed with a 12-hour hour field and the output shows day, short
                // month name and year, both in the device's default locale.
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
                DateFormat outputFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
                Date date;
                try {
                    // A string that does not match the input pattern throws ParseException. The
                    // catch turns that into a null date and an empty label.
                    date = inputFormat.parse(declarationDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    date = null;
                }
                if (date != null) {
                    dateText = outputFormat.format(date);
                }
            }
            // The text is set even when empty, so a recycled row never keeps an older date.
            myHolder.dateView.setText(dateText);

            // get(0) is read without a size check. An empty data list throws here, the outer catch
            // prints it, and the winner views keep what the recycled row showed.
            final M_Win_PlaytimeLeaderboardItem winnerItem1 = (M_Win_PlaytimeLeaderboardItem) ((M_Win_PlaytimeLeaderboardHistoryItem) list.get(position)).getData().get(0);
            bindWinner(winnerItem1, myHolder.icon1, myHolder.progress1, myHolder.name1, myHolder.points1);

            // INVISIBLE keeps the slot's space, so the other winners stay in place. For example, a
            // data list of size 2 fills slots one and two and hides slot three.
            if (((M_Win_PlaytimeLeaderboardHistoryItem) list.get(position)).getData().size() < 2) {
                myHolder.winnerLayout2.setVisibility(View.INVISIBLE);
            } else {
                // The slot is made visible again because a recycled holder may have hidden it for
                // a shorter list.
                myHolder.winnerLayout2.setVisibility(View.VISIBLE);
                final M_Win_PlaytimeLeaderboardItem winnerItem2 = (M_Win_PlaytimeLeaderboardItem) ((M_Win_PlaytimeLeaderboardHistoryItem) list.get(position)).getData().get(1);
                bindWinner(winnerItem2, myHolder.icon2, myHolder.progress2, myHolder.name2, myHolder.points2);
            }

            if (((M_Win_PlaytimeLeaderboardHistoryItem) list.get(position)).getData().size() < 3) {
                myHolder.winnerLayout3.setVisibility(View.INVISIBLE);
            } else {
                // Made visible again here, since an earlier bind with fewer than three winners may
                // have hidden this slot.
                myHolder.winnerLayout3.setVisibility(View.VISIBLE);
                final M_Win_PlaytimeLeaderboardItem winnerItem3 = (M_Win_PlaytimeLeaderboardItem) ((M_Win_PlaytimeLeaderboardHistoryItem) list.get(position)).getData().get(2);
                bindWinner(winnerItem3, myHolder.icon3, myHolder.progress3, myHolder.name3, myHolder.points3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills one winner slot. A non-empty profile image URL is loaded by Glide into the icon, and
     * the slot's progress bar is hidden once that load succeeds or fails. Points and the first and
     * last names joined by a space are set directly.
     */
    public final void bindWinner(final M_Win_PlaytimeLeaderboardItem winnerItem, final ImageView iconView, final ProgressBar progressView, final TextView nameView, final TextView pointsView) {
        try {
            if (!M_Win_CommonMethods.isStringNullOrEmpty(winnerItem.getProfileImage())) {
                Glide.with(context).load(winnerItem.getProfileImage()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        // Returning false leaves the result unhandled, so Glide goes on to update
                        // the target as it normally would.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        return false;
                    }
                }).into(iconView);
            } else {
                // Clears any photo left from a recycled row. With nothing to load, the spinner is
                // hidden at once.
                iconView.setImageResource(0);
                progressView.setVisibility(View.GONE);
            }

            pointsView.setText(winnerItem.getPoints());
            nameView.setText(winnerItem.getFirstName() + " " + winnerItem.getLastName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        // Throws if items has not been set.
        return items.size();
    }


    public class SavedHolder extends RecyclerView.ViewHolder {

        public TextView dateView, name1, name2, name3, points1, points2, points3;
        public ImageView icon1, icon2, icon3;
        public ProgressBar progress1, progress2, progress3;
        public LinearLayout winnerLayout2, winnerLayout3;
        public FrameLayout adPlaceholder;
        public MaxNativeAdLoader adLoader;
        public MaxAd nativeAd;

        public SavedHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
