/*
 * Glide listener for the top banner image that only adjusts the surrounding views: a failed load
 * hides the whole banner layout, and a successful one hides its progress bar.
 */
package com.jalsanix.earn.reward.win.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class M_Win_TaskOfferListActivity$BannerLoadListener implements RequestListener<Drawable> {
    public final RelativeLayout bannerLayout;
    public final ProgressBar bannerProgressBar;

    public M_Win_TaskOfferListActivity$BannerLoadListener(RelativeLayout relativeLayout, ProgressBar progressBar) {
        this.bannerLayout = relativeLayout;
        this.bannerProgressBar = progressBar;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.bannerLayout.setVisibility(View.GONE);
        // Returning false leaves Glide's own failure handling in place, so the target still gets
        // whatever error drawable the request defines.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.bannerProgressBar.setVisibility(View.GONE);
        // False lets Glide set the drawable into the banner ImageView as usual after the progress
        // bar is hidden.
        return false;
    }
}
