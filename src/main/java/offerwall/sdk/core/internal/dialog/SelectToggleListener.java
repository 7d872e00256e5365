package offerwall.sdk.core.internal.dialog;

import android.view.View;

/**
 * Flips the dialog's selectIcon selected state on each click; SubmitClickListener checks that
 * state before submitting.
 */
public class SelectToggleListener implements View.OnClickListener {
    public final OffersDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.selectIcon.setSelected(!this.dialog.selectIcon.isSelected());
    }

    public SelectToggleListener(OffersDialog dialog) {
        this.dialog = dialog;
    }
}
