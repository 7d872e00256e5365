package offerwall.sdk.core.internal.dialog;

import android.app.Dialog;
import android.content.Context;

public class OverlayDialog extends Dialog {

    public OverlayDialog(Context context, int i) {
        super(context, i);
    }
}
