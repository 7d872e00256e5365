/*
 * Handles clicks on the scan-and-pay screen by action code. Code 0 shows the scan-and-pay ad
 * through the ads utility, with a listener that holds the dialog. Any other code acts as submit:
 * it is debounced against the activity's lastClickTime, needs network, may load a native ad, and
 * dismisses the dialog. It then locks the card and CVV inputs, switches the visible views, marks
 * the activity submitted, and constructs M_Win_ScanAndPayAsync from the trimmed fields. All state
 * is shared through the activity's public fields.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.jalsanix.earn.reward.win.async.M_Win_ScanAndPayAsync;
import com.jalsanix.earn.reward.win.utils.M_Win_AdsUtils;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

/**
 * Handles click listeners on M_Win_ScanAndPayActivity.
 */
public final class ScanAndPayClickListener implements View.OnClickListener {
    /**
     * The Activity.
     */
    public final M_Win_ScanAndPayActivity activity;
    /**
     * The Action to perform on click.
     */
    public final int action;
    /**
     * The Dialog.
     */
    public final Dialog dialog;

    /**
     * @param activity This listener's M_Win_ScanAndPayActivity.
     * @param dialog   The Dialog.
     * @param action   The action to perform on the click.
     */
    public ScanAndPayClickListener(M_Win_ScanAndPayActivity activity, Dialog dialog, int action) {
        // The action picks the branch in onClick: 0 is the ad path, and every other value is
        // submit.
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Performs an action on the selected View.
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:

                // The dialog is handed to the ad listener rather than dismissed here.
                M_Win_AdsUtils.showScanAndPayAd(activity, new M_Win_ScanAndPayActivity$CloseAdListener(dialog));
                break;
            default:


                // A click within 1000 ms of the stored time is ignored, and only accepted clicks
                // update the time. For clicks at 5000, 5600 and 6100 ms, the second is dropped and
                // the third is accepted because 6100 − 5000 = 1100.
                if (SystemClock.elapsedRealtime() - this.activity.lastClickTime < 1000) {
                    return;
                } else {
                    this.activity.lastClickTime = SystemClock.elapsedRealtime();
                    // Without network, only a toast appears: the dialog stays open and no view or
                    // flag changes.
                    if (M_Win_CommonMethods.isNetworkAvailable(activity)) {
                        if (M_Win_CommonMethods.shouldShowAds()) {
                            try {
                                // The native ad unit id comes from the activity's ad config, and
                                // the loader is kept on the activity with a listener bound to it.
                                // Any exception here is printed and swallowed, so the submit
                                // continues without an ad.
                                String nativeId = M_Win_CommonMethods.resolveAdUnitId(this.activity.adConfig.getLovinNativeID());
                                this.activity.nativeAdLoader = new MaxNativeAdLoader(nativeId, this.activity);
                                this.activity.nativeAdLoader.setNativeAdListener(new M_Win_ScanAndPayActivity$NativeAdListener(this.activity));
                                this.activity.nativeAdLoader.loadAd();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else
                            this.activity.adContainer.setVisibility(View.GONE);
                        // Reached on both the ad and no-ad paths, once network is confirmed.
                        this.dialog.dismiss();
                        // Disabling and unfocusing the card number and CVV fields blocks edits
                        // after submit, and invalidate forces a redraw.
                        this.activity.cardNumberInput.setEnabled(false);
                        this.activity.cardNumberInput.setFocusable(false);
                        this.activity.cardNumberInput.invalidate();
                        this.activity.cvvInput.setEnabled(false);
                        this.activity.cvvInput.setFocusable(false);
                        this.activity.cvvInput.invalidate();
                        this.activity.loadingView.setVisibility(View.GONE);
                        // INVISIBLE keeps the button's layout space while hiding it, unlike the
                        // GONE used for the loading view.
                        this.activity.submitButton.setVisibility(View.INVISIBLE);
                        this.activity.resultView.setVisibility(View.VISIBLE);
                        this.activity.resultView.invalidate();
                        this.activity.contentView.setVisibility(View.VISIBLE);
                        // The flag is set before the async object is built.
                        this.activity.submitted = true;
                        this.activity.nameInput.getText().toString().trim();
                        this.activity.cardNumberInput.getText().toString().trim();
                        this.activity.addressInput.getText().toString().trim();
                        this.activity.cvvInput.getText().toString().trim();
                        // The arguments go in this order: name, card number, amount, address, CVV,
                        // points. Amount and points are turned into strings with String.valueOf.
                        new M_Win_ScanAndPayAsync(this.activity,
                                this.activity.nameInput.getText().toString().trim(),
                                this.activity.cardNumberInput.getText().toString().trim(),
                                String.valueOf(this.activity.amount),
                                this.activity.addressInput.getText().toString().trim(),
                                this.activity.cvvInput.getText().toString().trim(),
                                String.valueOf(this.activity.points));
                    } else
                        M_Win_CommonMethods.showToast(this.activity, "No internet connection");
                }
                break;
        }
    }
}
