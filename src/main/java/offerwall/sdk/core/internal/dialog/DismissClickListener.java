package offerwall.sdk.core.internal.dialog;

import android.view.View;

import offerwall.sdk.core.internal.SdkSession;

public class DismissClickListener implements View.OnClickListener {
    public final InfoDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        SdkSession.getInstance().dialogShowing = false;
    }

    public DismissClickListener(InfoDialog dialog) {
        this.dialog = dialog;
    }
}
