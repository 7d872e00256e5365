/*
 * On click, closes the OffersDialog. If a close callback is set and the icon is selected, it also
 * sends a submit request built from the common parameters. The request runs through the presenter
 * of the callback's activity.
 */
package offerwall.sdk.core.internal.dialog;

import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import app.network.ApiResponseConsumer;

import offerwall.sdk.internal.core.mvp.presenter.OfferWallPresenter;
import offerwall.sdk.internal.core.util.OfferWallUtils;

public class SubmitClickListener implements View.OnClickListener {
    public final OffersDialog dialog;

    @Override
    public final void onClick(View view) {
        OffersDialog dialog = this.dialog;
        // The dialog is dismissed whether or not anything is submitted.
        dialog.dismiss();
        // Only submit when the option icon is selected
        if (dialog.closeCallback != null && dialog.selectIcon.isSelected()) {
            OfferWallPresenter presenter = dialog.closeCallback.activity.presenter;
            // null is passed instead of a map of extra fields.
            HashMap<String, String> map = OfferWallUtils.buildParams(null);
            // ApiResponseConsumer handles success with mode 0 and errors with mode 1. The request
            // replaces the presenter's subscription, so presenter.clear() cancels it.
            presenter.subscription = OfferWallUtils.getApi().submit(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiResponseConsumer(presenter, map, 0), new ApiResponseConsumer(presenter, map, 1));
        }
    }

    public SubmitClickListener(OffersDialog dialog) {
        this.dialog = dialog;
    }
}
