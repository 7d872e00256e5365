package offerwall.sdk.core.internal.dialog;

import android.app.Dialog;
import android.content.Context;

public class ContextDialog extends Dialog {

    public ContextDialog(Context context, int i) {
        super(context, i);
    }
}
